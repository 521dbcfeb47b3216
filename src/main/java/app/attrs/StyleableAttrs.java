/*
 * Declares fixed data and no behaviour: a long run of int constants valued from 0 to 73, and a set
 * of int arrays of 32-bit values. Every member is public static final. The only run-time work is
 * the static initialiser that builds the arrays when the class is first used, so there is no call
 * order to keep. The code links no constant to any array. If a caller uses a constant as a
 * position into an array, that position is correct only for the array the caller pairs it with,
 * and only when it is below that array's length.
 */
package app.attrs;

/**
 * The class is marked abstract although it has no abstract methods and no constructor. The
 * compiler rejects new StyleableAttrs(), but a subclass could still be instantiated. Every member
 * is static, so readers reach them through the class name and need no instance.
 */
public abstract class StyleableAttrs {
    
	   /**
	    * These int fields are constant variables in the Java language sense, meaning static final
	    * with a constant initialiser. Other classes that read them get the value copied into their
	    * own compiled code. A changed value here therefore reaches those classes only after they
	    * are rebuilt too.
	    */
	   public static final int ATTR_INDEX_A0 = 12;
	   /**
	    * Names that share a final digit tend to climb by one in letter order, and a run can cross
	    * from lower case to upper case. Here z1 is 36 and A1 is 37; likewise z9 is 51 and A9 is
	    * 52. Each value is written out literally, so renaming or reordering a field never
	    * renumbers its neighbours.
	    */
	   public static final int ATTR_INDEX_A1 = 37;
	   /**
	    * Values repeat freely across names. A2 and A8 are both 0, and A1 and l9 are both 37, so a
	    * value cannot be mapped back to a single name. A switch that used two such constants as
	    * case labels would not compile, because their values clash.
	    */
	   public static final int ATTR_INDEX_A2 = 0;
	   public static final int ATTR_INDEX_A3 = 19;
	   public static final int ATTR_INDEX_A4 = 1;
	   public static final int ATTR_INDEX_A5 = 6;
	   public static final int ATTR_INDEX_A6 = 7;
	   /**
	    * The names ending in 8 from A8 to Z8 run without a break from 0 to 25, one per letter; for
	    * example, H8 is 7 and Z8 is 25. The lower-case a8 starts again at 18, so a8 and S8 hold
	    * the same value.
	    */
	   public static final int ATTR_INDEX_A8 = 0;
	   /**
	    * A9 carries on from z9. The upper-case 9 run then climbs to T9 at 73, the largest value
	    * among these constants. An array used with T9 needs at least 74 entries for position 73 to
	    * exist.
	    */
	   public static final int ATTR_INDEX_A9 = 52;
	   /**
	    * The upper-case 0 run continues from z0 at 11: A0 is 12, B0 is 13, and so on one per
	    * letter to J0 at 21.
	    */
	   public static final int ATTR_INDEX_B0 = 13;
	   /**
	    * Adjacent names are not always one apart: A1 is 37 but B1 is 39. A value cannot be worked
	    * out by adding one to the previous name's value.
	    */
	   public static final int ATTR_INDEX_B1 = 39;
	   public static final int ATTR_INDEX_B2 = 1;
	   public static final int ATTR_INDEX_B3 = 20;
	   public static final int ATTR_INDEX_B4 = 2;
	   public static final int ATTR_INDEX_B5 = 7;
	   public static final int ATTR_INDEX_B6 = 8;
	   public static final int ATTR_INDEX_B8 = 1;
	   public static final int ATTR_INDEX_B9 = 53;
	   public static final int ATTR_INDEX_C0 = 14;
	   public static final int ATTR_INDEX_C1 = 40;
	   public static final int ATTR_INDEX_C2 = 2;
	   public static final int ATTR_INDEX_C3 = 21;
	   public static final int ATTR_INDEX_C5 = 8;
	   public static final int ATTR_INDEX_C6 = 9;
	   /**
	    * The names ending in 7 restart at 0 more than once. C7 and E7 are both 0, and I7 starts at
	    * 0 again and climbs to Z7 at 17. The lower-case a7 begins at 16, so a7 equals Y7 and b7
	    * equals Z7.
	    */
	   public static final int ATTR_INDEX_C7 = 0;
	   public static final int ATTR_INDEX_C8 = 2;
	   public static final int ATTR_INDEX_C9 = 54;
	   public static final int ATTR_INDEX_D0 = 15;
	   public static final int ATTR_INDEX_D1 = 41;
	   /**
	    * Several short runs begin at 0. D4, I4 and X4 are each 0, as are the lower-case f4, s4, v4
	    * and z4. Any of them compares equal to every other zero-valued constant here.
	    */
	   public static final int ATTR_INDEX_D4 = 0;
	   public static final int ATTR_INDEX_D5 = 9;
	   public static final int ATTR_INDEX_D8 = 3;
	   public static final int ATTR_INDEX_D9 = 55;
	   public static final int ATTR_INDEX_E0 = 16;
	   public static final int ATTR_INDEX_E3 = 0;
	   public static final int ATTR_INDEX_E4 = 1;
	   public static final int ATTR_INDEX_E5 = 10;
	   public static final int ATTR_INDEX_E7 = 0;
	   public static final int ATTR_INDEX_E8 = 4;
	   public static final int ATTR_INDEX_E9 = 56;
	   public static final int ATTR_INDEX_F0 = 17;
	   public static final int ATTR_INDEX_F3 = 1;
	   public static final int ATTR_INDEX_F4 = 2;
	   public static final int ATTR_INDEX_F5 = 11;
	   public static final int ATTR_INDEX_F6 = 2;
	   public static final int ATTR_INDEX_F7 = 1;
	   public static final int ATTR_INDEX_F8 = 5;
	   public static final int ATTR_INDEX_F9 = 57;
	   /**
	    * The single-letter names from G to Z run from 0 to 19 in letter order; for example, M is 6
	    * and Z is 19.
	    */
	   public static final int ATTR_INDEX_G = 0;
	   public static final int ATTR_INDEX_G0 = 18;
	   public static final int ATTR_INDEX_G3 = 2;
	   public static final int ATTR_INDEX_G5 = 12;
	   public static final int ATTR_INDEX_G6 = 3;
	   public static final int ATTR_INDEX_G7 = 2;
	   public static final int ATTR_INDEX_G8 = 6;
	   public static final int ATTR_INDEX_G9 = 58;
	   public static final int ATTR_INDEX_H = 1;
	   public static final int ATTR_INDEX_H0 = 19;
	   /**
	    * H1 and K1 are both 0, and I1 and L1 are both 1. These short runs overlap each other and
	    * are separate from the longer 1 run that reaches A1 at 37.
	    */
	   public static final int ATTR_INDEX_H1 = 0;
	   public static final int ATTR_INDEX_H3 = 3;
	   public static final int ATTR_INDEX_H5 = 13;
	   public static final int ATTR_INDEX_H6 = 4;
	   public static final int ATTR_INDEX_H8 = 7;
	   public static final int ATTR_INDEX_H9 = 59;
	   public static final int ATTR_INDEX_I = 2;
	   public static final int ATTR_INDEX_I0 = 20;
	   public static final int ATTR_INDEX_I1 = 1;
	   public static final int ATTR_INDEX_I4 = 0;
	   public static final int ATTR_INDEX_I5 = 14;
	   public static final int ATTR_INDEX_I6 = 5;
	   public static final int ATTR_INDEX_I7 = 0;
	   public static final int ATTR_INDEX_I8 = 8;
	   public static final int ATTR_INDEX_I9 = 60;
	   public static final int ATTR_INDEX_J = 3;
	   public static final int ATTR_INDEX_J0 = 21;
	   public static final int ATTR_INDEX_J3 = 1;
	   public static final int ATTR_INDEX_J4 = 1;
	   public static final int ATTR_INDEX_J5 = 15;
	   public static final int ATTR_INDEX_J6 = 6;
	   public static final int ATTR_INDEX_J7 = 1;
	   public static final int ATTR_INDEX_J8 = 9;
	   public static final int ATTR_INDEX_J9 = 61;
	   public static final int ATTR_INDEX_K = 4;
	   /**
	    * J0 is 21 and K0 is 23. The value 22 is held here only by c0, which belongs to the
	    * separate run a0 to g0 at 20 to 26. That run overlaps I0, J0 and K0: a0 equals I0, b0
	    * equals J0, and d0 equals K0.
	    */
	   public static final int ATTR_INDEX_K0 = 23;
	   public static final int ATTR_INDEX_K1 = 0;
	   public static final int ATTR_INDEX_K3 = 2;
	   public static final int ATTR_INDEX_K4 = 2;
	   public static final int ATTR_INDEX_K5 = 16;
	   public static final int ATTR_INDEX_K7 = 2;
	   public static final int ATTR_INDEX_K8 = 10;
	   /**
	    * J9 is 61 and K9 is 64, so no name in this run holds 62 or 63. From K9 onward, each value
	    * is three more than the letter-count step from J9 would give.
	    */
	   public static final int ATTR_INDEX_K9 = 64;
	   public static final int ATTR_INDEX_L = 5;
	   public static final int ATTR_INDEX_L1 = 1;
	   public static final int ATTR_INDEX_L3 = 3;
	   public static final int ATTR_INDEX_L4 = 3;
	   public static final int ATTR_INDEX_L5 = 17;
	   /**
	    * The names ending in 6 form separate runs. L6 is 0, and M6 to Z6 climb one per letter from
	    * 2 to 15. The lower-case a6 and b6 sit at 34 and 35, while i6, n6, p6 and t6 each restart
	    * at 0.
	    */
	   public static final int ATTR_INDEX_L6 = 0;
	   public static final int ATTR_INDEX_L7 = 3;
	   public static final int ATTR_INDEX_L8 = 11;
	   public static final int ATTR_INDEX_L9 = 65;
	   public static final int ATTR_INDEX_M = 6;
	   public static final int ATTR_INDEX_M1 = 2;
	   public static final int ATTR_INDEX_M3 = 4;
	   public static final int ATTR_INDEX_M4 = 4;
	   public static final int ATTR_INDEX_M5 = 18;
	   public static final int ATTR_INDEX_M6 = 2;
	   public static final int ATTR_INDEX_M7 = 4;
	   public static final int ATTR_INDEX_M8 = 12;
	   public static final int ATTR_INDEX_M9 = 66;
	   public static final int ATTR_INDEX_N = 7;
	   public static final int ATTR_INDEX_N3 = 5;
	   public static final int ATTR_INDEX_N5 = 19;
	   public static final int ATTR_INDEX_N6 = 3;
	   public static final int ATTR_INDEX_N7 = 5;
	   public static final int ATTR_INDEX_N8 = 13;
	   public static final int ATTR_INDEX_N9 = 67;
	   public static final int ATTR_INDEX_O = 8;
	   public static final int ATTR_INDEX_O3 = 7;
	   public static final int ATTR_INDEX_O5 = 20;
	   public static final int ATTR_INDEX_O6 = 4;
	   public static final int ATTR_INDEX_O7 = 6;
	   public static final int ATTR_INDEX_O8 = 14;
	   public static final int ATTR_INDEX_O9 = 68;
	   public static final int ATTR_INDEX_P = 9;
	   public static final int ATTR_INDEX_P3 = 8;
	   public static final int ATTR_INDEX_P5 = 21;
	   public static final int ATTR_INDEX_P6 = 5;
	   public static final int ATTR_INDEX_P7 = 7;
	   public static final int ATTR_INDEX_P8 = 15;
	   public static final int ATTR_INDEX_P9 = 69;
	   public static final int ATTR_INDEX_Q = 10;
	   /**
	    * Q0 starts a run at 0. R0 is 1 and S0 is 3, and from there the run climbs one per letter
	    * to Z0 at 10. The lower-case k0, o0 and p0 open further short runs at 0, 0 and 1.
	    */
	   public static final int ATTR_INDEX_Q0 = 0;
	   public static final int ATTR_INDEX_Q3 = 9;
	   public static final int ATTR_INDEX_Q5 = 22;
	   public static final int ATTR_INDEX_Q6 = 6;
	   public static final int ATTR_INDEX_Q7 = 8;
	   public static final int ATTR_INDEX_Q8 = 16;
	   public static final int ATTR_INDEX_Q9 = 70;
	   public static final int ATTR_INDEX_R = 11;
	   public static final int ATTR_INDEX_R0 = 1;
	   public static final int ATTR_INDEX_R3 = 10;
	   public static final int ATTR_INDEX_R5 = 23;
	   public static final int ATTR_INDEX_R6 = 7;
	   public static final int ATTR_INDEX_R7 = 9;
	   public static final int ATTR_INDEX_R8 = 17;
	   public static final int ATTR_INDEX_R9 = 71;
	   public static final int ATTR_INDEX_S = 12;
	   public static final int ATTR_INDEX_S0 = 3;
	   public static final int ATTR_INDEX_S5 = 24;
	   public static final int ATTR_INDEX_S6 = 8;
	   public static final int ATTR_INDEX_S7 = 10;
	   public static final int ATTR_INDEX_S8 = 18;
	   public static final int ATTR_INDEX_S9 = 72;
	   public static final int ATTR_INDEX_T = 13;
	   public static final int ATTR_INDEX_T0 = 4;
	   public static final int ATTR_INDEX_T3 = 0;
	   public static final int ATTR_INDEX_T5 = 25;
	   public static final int ATTR_INDEX_T6 = 9;
	   public static final int ATTR_INDEX_T7 = 11;
	   public static final int ATTR_INDEX_T8 = 19;
	   public static final int ATTR_INDEX_T9 = 73;
	   public static final int ATTR_INDEX_U = 14;
	   public static final int ATTR_INDEX_U0 = 5;
	   public static final int ATTR_INDEX_U2 = 0;
	   public static final int ATTR_INDEX_U3 = 1;
	   public static final int ATTR_INDEX_U5 = 26;
	   public static final int ATTR_INDEX_U6 = 10;
	   public static final int ATTR_INDEX_U7 = 12;
	   public static final int ATTR_INDEX_U8 = 20;
	   public static final int ATTR_INDEX_V = 15;
	   public static final int ATTR_INDEX_V0 = 6;
	   public static final int ATTR_INDEX_V2 = 1;
	   public static final int ATTR_INDEX_V3 = 2;
	   public static final int ATTR_INDEX_V5 = 27;
	   public static final int ATTR_INDEX_V6 = 11;
	   public static final int ATTR_INDEX_V7 = 13;
	   public static final int ATTR_INDEX_V8 = 21;
	   /**
	    * V9, W9 and X9 hold 0, 1 and 2. They are unrelated to the 9 run that reaches T9 at 73, so
	    * V9 shares its value with A2, A8 and the other zeros.
	    */
	   public static final int ATTR_INDEX_V9 = 0;
	   public static final int ATTR_INDEX_W = 16;
	   public static final int ATTR_INDEX_W0 = 7;
	   public static final int ATTR_INDEX_W2 = 2;
	   public static final int ATTR_INDEX_W3 = 3;
	   public static final int ATTR_INDEX_W5 = 28;
	   public static final int ATTR_INDEX_W6 = 12;
	   public static final int ATTR_INDEX_W7 = 14;
	   public static final int ATTR_INDEX_W8 = 22;
	   public static final int ATTR_INDEX_W9 = 1;
	   public static final int ATTR_INDEX_X = 17;
	   public static final int ATTR_INDEX_X0 = 8;
	   public static final int ATTR_INDEX_X2 = 3;
	   public static final int ATTR_INDEX_X3 = 4;
	   public static final int ATTR_INDEX_X4 = 0;
	   /**
	    * The 5 run steps one per letter from A5 at 6 to W5 at 28, then jumps to X5 at 31 and
	    * continues to Z5 at 33. The lower-case a6 and b6, at 34 and 35, sit directly above it.
	    */
	   public static final int ATTR_INDEX_X5 = 31;
	   public static final int ATTR_INDEX_X6 = 13;
	   public static final int ATTR_INDEX_X7 = 15;
	   public static final int ATTR_INDEX_X8 = 23;
	   public static final int ATTR_INDEX_X9 = 2;
	   public static final int ATTR_INDEX_Y = 18;
	   public static final int ATTR_INDEX_Y0 = 9;
	   public static final int ATTR_INDEX_Y2 = 4;
	   public static final int ATTR_INDEX_Y3 = 5;
	   public static final int ATTR_INDEX_Y4 = 1;
	   public static final int ATTR_INDEX_Y5 = 32;
	   public static final int ATTR_INDEX_Y6 = 14;
	   public static final int ATTR_INDEX_Y7 = 16;
	   public static final int ATTR_INDEX_Y8 = 24;
	   public static final int ATTR_INDEX_Z = 19;
	   public static final int ATTR_INDEX_Z0 = 10;
	   public static final int ATTR_INDEX_Z3 = 6;
	   public static final int ATTR_INDEX_Z4 = 2;
	   public static final int ATTR_INDEX_Z5 = 33;
	   public static final int ATTR_INDEX_Z6 = 15;
	   public static final int ATTR_INDEX_Z7 = 17;
	   public static final int ATTR_INDEX_Z8 = 25;
	   public static final int ATTR_INDEX_a0 = 20;
	   public static final int ATTR_INDEX_a1 = 11;
	   public static final int ATTR_INDEX_a4 = 7;
	   public static final int ATTR_INDEX_a5 = 3;
	   public static final int ATTR_INDEX_a6 = 34;
	   public static final int ATTR_INDEX_a7 = 16;
	   public static final int ATTR_INDEX_a8 = 18;
	   public static final int ATTR_INDEX_a9 = 26;
	   /**
	    * The names aa, ba, ca, da, ea, fa, ga and ha run from 0 to 7, one per name.
	    */
	   public static final int ATTR_INDEX_aa = 0;
	   public static final int ATTR_INDEX_b0 = 21;
	   public static final int ATTR_INDEX_b1 = 12;
	   public static final int ATTR_INDEX_b3 = 0;
	   public static final int ATTR_INDEX_b4 = 8;
	   public static final int ATTR_INDEX_b5 = 4;
	   public static final int ATTR_INDEX_b6 = 35;
	   public static final int ATTR_INDEX_b7 = 17;
	   public static final int ATTR_INDEX_b8 = 19;
	   public static final int ATTR_INDEX_b9 = 27;
	   public static final int ATTR_INDEX_ba = 1;
	   public static final int ATTR_INDEX_c0 = 22;
	   public static final int ATTR_INDEX_c1 = 13;
	   /**
	    * c2 and d2 give 0 and 1. f2 then restarts at 0 and climbs one per letter to r2 at 12,
	    * after which s2 is 15 and t2 is 16.
	    */
	   public static final int ATTR_INDEX_c2 = 0;
	   public static final int ATTR_INDEX_c3 = 1;
	   public static final int ATTR_INDEX_c4 = 9;
	   public static final int ATTR_INDEX_c7 = 18;
	   public static final int ATTR_INDEX_c8 = 20;
	   public static final int ATTR_INDEX_c9 = 28;
	   public static final int ATTR_INDEX_ca = 2;
	   public static final int ATTR_INDEX_d0 = 23;
	   public static final int ATTR_INDEX_d1 = 14;
	   public static final int ATTR_INDEX_d2 = 1;
	   public static final int ATTR_INDEX_d3 = 2;
	   /**
	    * The lower-case 5 run goes one per letter from d5 at 0 to s5 at 15, so s5 and s2 share the
	    * value 15. The names v5 to z5 start again at 1 and climb to 5.
	    */
	   public static final int ATTR_INDEX_d5 = 0;
	   public static final int ATTR_INDEX_d7 = 19;
	   public static final int ATTR_INDEX_d8 = 21;
	   public static final int ATTR_INDEX_d9 = 29;
	   public static final int ATTR_INDEX_da = 3;
	   public static final int ATTR_INDEX_e0 = 24;
	   public static final int ATTR_INDEX_e1 = 15;
	   public static final int ATTR_INDEX_e3 = 3;
	   public static final int ATTR_INDEX_e5 = 1;
	   public static final int ATTR_INDEX_e7 = 20;
	   public static final int ATTR_INDEX_e8 = 22;
	   public static final int ATTR_INDEX_e9 = 30;
	   public static final int ATTR_INDEX_ea = 4;
	   public static final int ATTR_INDEX_f0 = 25;
	   public static final int ATTR_INDEX_f1 = 16;
	   public static final int ATTR_INDEX_f2 = 0;
	   public static final int ATTR_INDEX_f3 = 4;
	   public static final int ATTR_INDEX_f4 = 0;
	   public static final int ATTR_INDEX_f5 = 2;
	   public static final int ATTR_INDEX_f7 = 21;
	   public static final int ATTR_INDEX_f8 = 23;
	   public static final int ATTR_INDEX_f9 = 31;
	   public static final int ATTR_INDEX_fa = 5;
	   public static final int ATTR_INDEX_g0 = 26;
	   public static final int ATTR_INDEX_g1 = 17;
	   public static final int ATTR_INDEX_g2 = 1;
	   public static final int ATTR_INDEX_g3 = 5;
	   public static final int ATTR_INDEX_g4 = 1;
	   public static final int ATTR_INDEX_g5 = 3;
	   public static final int ATTR_INDEX_g7 = 22;
	   public static final int ATTR_INDEX_g8 = 24;
	   public static final int ATTR_INDEX_g9 = 32;
	   public static final int ATTR_INDEX_ga = 6;
	   public static final int ATTR_INDEX_h1 = 18;
	   public static final int ATTR_INDEX_h2 = 2;
	   public static final int ATTR_INDEX_h3 = 6;
	   public static final int ATTR_INDEX_h4 = 2;
	   public static final int ATTR_INDEX_h5 = 4;
	   public static final int ATTR_INDEX_h7 = 23;
	   public static final int ATTR_INDEX_h8 = 25;
	   public static final int ATTR_INDEX_h9 = 33;
	   public static final int ATTR_INDEX_ha = 7;
	   public static final int ATTR_INDEX_i1 = 19;
	   public static final int ATTR_INDEX_i2 = 3;
	   public static final int ATTR_INDEX_i4 = 3;
	   public static final int ATTR_INDEX_i5 = 5;
	   public static final int ATTR_INDEX_i6 = 0;
	   public static final int ATTR_INDEX_i7 = 24;
	   public static final int ATTR_INDEX_i8 = 26;
	   public static final int ATTR_INDEX_i9 = 34;
	   public static final int ATTR_INDEX_j1 = 20;
	   public static final int ATTR_INDEX_j2 = 4;
	   public static final int ATTR_INDEX_j3 = 0;
	   public static final int ATTR_INDEX_j4 = 4;
	   public static final int ATTR_INDEX_j5 = 6;
	   public static final int ATTR_INDEX_j9 = 35;
	   public static final int ATTR_INDEX_k0 = 0;
	   public static final int ATTR_INDEX_k1 = 21;
	   public static final int ATTR_INDEX_k2 = 5;
	   public static final int ATTR_INDEX_k3 = 1;
	   /**
	    * j4 is 4 and k4 is 6; the run then continues one per letter to o4 at 10.
	    */
	   public static final int ATTR_INDEX_k4 = 6;
	   public static final int ATTR_INDEX_k5 = 7;
	   /**
	    * k8 to u8 run from 0 to 10. After that v8 is 12, w8 is 14, and y8 drops back to 0.
	    */
	   public static final int ATTR_INDEX_k8 = 0;
	   public static final int ATTR_INDEX_k9 = 36;
	   /**
	    * The single-letter lower-case names l to t run from 0 to 8. w, x and y start again at 0, 1
	    * and 2.
	    */
	   public static final int ATTR_INDEX_l = 0;
	   public static final int ATTR_INDEX_l0 = 1;
	   public static final int ATTR_INDEX_l1 = 22;
	   public static final int ATTR_INDEX_l2 = 6;
	   public static final int ATTR_INDEX_l3 = 2;
	   public static final int ATTR_INDEX_l4 = 7;
	   public static final int ATTR_INDEX_l5 = 8;
	   /**
	    * l7 restarts the lower-case 7 names at 0 and runs to u7 at 9. Meanwhile a7 to i7 hold 16
	    * to 24, which overlaps the upper-case 7 run.
	    */
	   public static final int ATTR_INDEX_l7 = 0;
	   public static final int ATTR_INDEX_l8 = 1;
	   public static final int ATTR_INDEX_l9 = 37;
	   public static final int ATTR_INDEX_m = 1;
	   public static final int ATTR_INDEX_m0 = 2;
	   public static final int ATTR_INDEX_m1 = 23;
	   public static final int ATTR_INDEX_m2 = 7;
	   public static final int ATTR_INDEX_m3 = 3;
	   public static final int ATTR_INDEX_m4 = 8;
	   public static final int ATTR_INDEX_m5 = 9;
	   public static final int ATTR_INDEX_m7 = 1;
	   public static final int ATTR_INDEX_m8 = 2;
	   public static final int ATTR_INDEX_m9 = 38;
	   public static final int ATTR_INDEX_n = 2;
	   public static final int ATTR_INDEX_n1 = 24;
	   public static final int ATTR_INDEX_n2 = 8;
	   public static final int ATTR_INDEX_n3 = 4;
	   public static final int ATTR_INDEX_n4 = 9;
	   public static final int ATTR_INDEX_n5 = 10;
	   public static final int ATTR_INDEX_n6 = 0;
	   public static final int ATTR_INDEX_n7 = 2;
	   public static final int ATTR_INDEX_n8 = 3;
	   public static final int ATTR_INDEX_n9 = 39;
	   public static final int ATTR_INDEX_o = 3;
	   public static final int ATTR_INDEX_o0 = 0;
	   public static final int ATTR_INDEX_o1 = 25;
	   public static final int ATTR_INDEX_o2 = 9;
	   public static final int ATTR_INDEX_o3 = 5;
	   public static final int ATTR_INDEX_o4 = 10;
	   public static final int ATTR_INDEX_o5 = 11;
	   public static final int ATTR_INDEX_o7 = 3;
	   public static final int ATTR_INDEX_o8 = 4;
	   public static final int ATTR_INDEX_o9 = 40;
	   public static final int ATTR_INDEX_p = 4;
	   public static final int ATTR_INDEX_p0 = 1;
	   public static final int ATTR_INDEX_p1 = 26;
	   public static final int ATTR_INDEX_p2 = 10;
	   public static final int ATTR_INDEX_p3 = 6;
	   public static final int ATTR_INDEX_p5 = 12;
	   public static final int ATTR_INDEX_p6 = 0;
	   public static final int ATTR_INDEX_p7 = 4;
	   public static final int ATTR_INDEX_p8 = 5;
	   public static final int ATTR_INDEX_p9 = 41;
	   public static final int ATTR_INDEX_q = 5;
	   public static final int ATTR_INDEX_q0 = 2;
	   public static final int ATTR_INDEX_q1 = 27;
	   public static final int ATTR_INDEX_q2 = 11;
	   public static final int ATTR_INDEX_q3 = 7;
	   public static final int ATTR_INDEX_q5 = 13;
	   public static final int ATTR_INDEX_q7 = 5;
	   public static final int ATTR_INDEX_q8 = 6;
	   public static final int ATTR_INDEX_q9 = 42;
	   public static final int ATTR_INDEX_r = 6;
	   public static final int ATTR_INDEX_r0 = 3;
	   public static final int ATTR_INDEX_r1 = 28;
	   public static final int ATTR_INDEX_r2 = 12;
	   public static final int ATTR_INDEX_r3 = 8;
	   public static final int ATTR_INDEX_r5 = 14;
	   public static final int ATTR_INDEX_r7 = 6;
	   public static final int ATTR_INDEX_r8 = 7;
	   public static final int ATTR_INDEX_r9 = 43;
	   public static final int ATTR_INDEX_s = 7;
	   public static final int ATTR_INDEX_s0 = 4;
	   public static final int ATTR_INDEX_s1 = 29;
	   public static final int ATTR_INDEX_s2 = 15;
	   public static final int ATTR_INDEX_s3 = 9;
	   public static final int ATTR_INDEX_s4 = 0;
	   public static final int ATTR_INDEX_s5 = 15;
	   public static final int ATTR_INDEX_s7 = 7;
	   public static final int ATTR_INDEX_s8 = 8;
	   public static final int ATTR_INDEX_s9 = 44;
	   public static final int ATTR_INDEX_t = 8;
	   public static final int ATTR_INDEX_t0 = 5;
	   public static final int ATTR_INDEX_t1 = 30;
	   public static final int ATTR_INDEX_t2 = 16;
	   public static final int ATTR_INDEX_t3 = 10;
	   public static final int ATTR_INDEX_t4 = 1;
	   public static final int ATTR_INDEX_t6 = 0;
	   public static final int ATTR_INDEX_t7 = 8;
	   public static final int ATTR_INDEX_t8 = 9;
	   public static final int ATTR_INDEX_t9 = 45;
	   public static final int ATTR_INDEX_u0 = 6;
	   public static final int ATTR_INDEX_u1 = 31;
	   public static final int ATTR_INDEX_u3 = 11;
	   public static final int ATTR_INDEX_u6 = 1;
	   public static final int ATTR_INDEX_u7 = 9;
	   public static final int ATTR_INDEX_u8 = 10;
	   public static final int ATTR_INDEX_u9 = 46;
	   public static final int ATTR_INDEX_v0 = 7;
	   public static final int ATTR_INDEX_v1 = 32;
	   public static final int ATTR_INDEX_v2 = 0;
	   public static final int ATTR_INDEX_v3 = 12;
	   public static final int ATTR_INDEX_v4 = 0;
	   public static final int ATTR_INDEX_v5 = 1;
	   public static final int ATTR_INDEX_v6 = 2;
	   public static final int ATTR_INDEX_v8 = 12;
	   
	   public static final int ATTR_INDEX_v9 = 47;
	   public static final int ATTR_INDEX_w = 0;
	   public static final int ATTR_INDEX_w0 = 8;
	   public static final int ATTR_INDEX_w1 = 33;
	   public static final int ATTR_INDEX_w3 = 13;
	   public static final int ATTR_INDEX_w4 = 1;
	   public static final int ATTR_INDEX_w5 = 2;
	   public static final int ATTR_INDEX_w6 = 3;
	   public static final int ATTR_INDEX_w8 = 14;
	   public static final int ATTR_INDEX_w9 = 48;
	   public static final int ATTR_INDEX_x = 1;
	   public static final int ATTR_INDEX_x0 = 9;
	   public static final int ATTR_INDEX_x1 = 34;
	   public static final int ATTR_INDEX_x3 = 14;
	   public static final int ATTR_INDEX_x5 = 3;
	   public static final int ATTR_INDEX_x6 = 4;
	   public static final int ATTR_INDEX_x9 = 49;
	   public static final int ATTR_INDEX_y = 2;
	   public static final int ATTR_INDEX_y0 = 10;
	   public static final int ATTR_INDEX_y1 = 35;
	   public static final int ATTR_INDEX_y3 = 15;
	   public static final int ATTR_INDEX_y5 = 4;
	   public static final int ATTR_INDEX_y6 = 5;
	   public static final int ATTR_INDEX_y8 = 0;
	   public static final int ATTR_INDEX_y9 = 50;
	   public static final int ATTR_INDEX_z0 = 11;
	   public static final int ATTR_INDEX_z1 = 36;
	   /**
	    * The lower-case 3 run goes one per letter from j3 at 0 to z3 at 16. The upper-case A3
	    * starts at 19, and no name ending in 3 holds 17 or 18.
	    */
	   public static final int ATTR_INDEX_z3 = 16;
	   public static final int ATTR_INDEX_z4 = 0;
	   public static final int ATTR_INDEX_z5 = 5;
	   public static final int ATTR_INDEX_z6 = 6;
	   /**
	    * z9 ends the unbroken lower-case 9 run, which climbs from a9 at 26 to 51. The upper-case
	    * run picks up at A9 with 52.
	    */
	   public static final int ATTR_INDEX_z9 = 51;
	   
	   
    
   /**
    * This array holds 29 values in strictly ascending order, as does every array in this class. No
    * array repeats a value, and each is valid input for Arrays.binarySearch. Inserting a value
    * anywhere but the end moves every later entry up one position. For example, adding a value
    * between 0x7f030057 and 0x7f030058 would move 0x7f0301ab from position 12 to 13, so a caller
    * reading position 12 would get a different value.
    */
   public static final int[] STYLEABLE_a = new int[]{0x7f03004f, 0x7f030057, 0x7f030058, 0x7f030149, 0x7f03014a, 0x7f03014b, 0x7f03014c, 0x7f03014d, 0x7f03014e, 0x7f030177, 0x7f03018a, 0x7f03018b, 0x7f0301ab, 0x7f030224, 0x7f03022c, 0x7f030232, 0x7f030233, 0x7f030237, 0x7f03024a, 0x7f030260, 0x7f0302dd, 0x7f030361, 0x7f030396, 0x7f0303a2, 0x7f0303a3, 0x7f03042c, 0x7f030430, 0x7f0304b6, 0x7f0304c4};
   /**
    * Every literal in these arrays is below 0x80000000, so each is a positive Java int and
    * ascending order holds under signed comparison. A literal of 0x80000000 or above would become
    * a negative int and sort before all the others.
    */
   public static final int[] STYLEABLE_b = new int[]{0x010100b3};
   /**
    * STYLEABLE_b and STYLEABLE_c each hold one value, so position 0 is the only valid read. Any
    * constant above 0 used as a position here throws ArrayIndexOutOfBoundsException.
    */
   public static final int[] STYLEABLE_c = new int[]{0x0101013f};
   /**
    * This array has length 0. Reading any position throws ArrayIndexOutOfBoundsException, and a
    * for-each loop over it runs zero times. A caller must check length before reading position 0.
    */
   public static final int[] STYLEABLE_d = new int[]{};
   /**
    * This array shares five of its six values with STYLEABLE_a, but at other positions. 0x7f030224
    * is at 3 here and at 13 in STYLEABLE_a, and 0x7f0304c4 is at 5 here and at 28 there. A
    * position taken for one of these arrays does not carry over to the other.
    */
   public static final int[] STYLEABLE_e = new int[]{0x7f03004f, 0x7f030057, 0x7f0300f1, 0x7f030224, 0x7f030430, 0x7f0304c4};
   public static final int[] STYLEABLE_f = new int[]{0x7f0301c6, 0x7f030250};
   /**
    * final fixes which array each field refers to, but not the elements inside it. An assignment
    * such as STYLEABLE_g[0] = 0 changes the value seen by every other reader, because all readers
    * share the one array built by the static initialiser.
    */
   public static final int[] STYLEABLE_g = new int[]{0x010100f2, 0x7f03009b, 0x7f03009e, 0x7f0302d2, 0x7f0302d3, 0x7f03035d, 0x7f0303f3, 0x7f0303fb};
   /**
    * STYLEABLE_h holds the same six values in the same order as STYLEABLE_x7, but the two fields
    * name separate array objects. Writing an element through one leaves the other unchanged, and h
    * == x7 is false while Arrays.equals(h, x7) is true.
    */
   public static final int[] STYLEABLE_h = new int[]{0x0101011c, 0x01010194, 0x01010195, 0x01010196, 0x0101030c, 0x0101030d};
   public static final int[] STYLEABLE_i = new int[]{0x010100d0, 0x01010199};
   /**
    * 0x01010199 is the last value of STYLEABLE_i, the first value of this array, and the only
    * value of STYLEABLE_y7. It therefore sits at position 1, 0 and 0 respectively.
    */
   public static final int[] STYLEABLE_j = new int[]{0x01010199, 0x01010449, 0x0101044a, 0x0101044b};
   public static final int[] STYLEABLE_k = new int[]{0x010100d4, 0x0101048f, 0x01010540, 0x7f0301ab, 0x7f0301c7, 0x7f0302c7, 0x7f0302c8, 0x7f0302c9, 0x7f030422};
   public static final int[] STYLEABLE_u = new int[]{0x7f030419, 0x7f03041a, 0x7f03041e, 0x7f03041f};
   public static final int[] STYLEABLE_v = new int[]{0x7f0302c3, 0x7f0302c4, 0x7f0302c5};
   /**
    * Like STYLEABLE_d, this array is empty. The two are distinct objects, so d == z is false even
    * though Arrays.equals(d, z) is true.
    */
   public static final int[] STYLEABLE_z = new int[]{};
   public static final int[] STYLEABLE_A = new int[]{0x01010119, 0x7f03040e, 0x7f0304b3, 0x7f0304b4};
   public static final int[] STYLEABLE_B = new int[]{0x01010142, 0x7f0304ad, 0x7f0304ae, 0x7f0304af};
   /**
    * This array holds only values beginning 0x0101, while most arrays here mix both prefixes. In
    * mixed arrays, ascending order always puts the 0x0101 values before the 0x7f03 values.
    */
   public static final int[] STYLEABLE_C = new int[]{0x01010034, 0x0101016d, 0x0101016e, 0x0101016f, 0x01010170, 0x01010392, 0x01010393};
   /**
    * This array has 22 entries: 0x01010034 alone at position 0, followed by 21 values beginning
    * 0x7f03. The same 0x01010034 also opens STYLEABLE_C, P0, C4, U9, Z9, q6 and r6 at position 0.
    */
   public static final int[] STYLEABLE_D = new int[]{0x01010034, 0x7f030048, 0x7f030049, 0x7f03004a, 0x7f03004b, 0x7f03004c, 0x7f030197, 0x7f030198, 0x7f030199, 0x7f03019a, 0x7f03019c, 0x7f03019d, 0x7f03019e, 0x7f03019f, 0x7f0301af, 0x7f0301ea, 0x7f03020e, 0x7f030217, 0x7f03027c, 0x7f0302cb, 0x7f03045b, 0x7f030492};
   /**
    * STYLEABLE_E, R1, S1 and U1 each hold more than a hundred values. Together with O2 (76
    * entries) and z8 (74), they are the only arrays here long enough for position 73, the largest
    * constant value.
    */
   public static final int[] STYLEABLE_E = new int[]{0x01010057, 0x010100ae, 0x7f030002, 0x7f030003, 0x7f030004, 0x7f030005, 0x7f030006, 0x7f030007, 0x7f030008, 0x7f030009, 0x7f03000a, 0x7f03000b, 0x7f03000c, 0x7f03000d, 0x7f03000e, 0x7f030010, 0x7f030011, 0x7f030012, 0x7f030013, 0x7f030014, 0x7f030015, 0x7f030016, 0x7f030017, 0x7f030018, 0x7f030019, 0x7f03001a, 0x7f03001b, 0x7f03001c, 0x7f03001d, 0x7f03001e, 0x7f03001f, 0x7f030020, 0x7f030021, 0x7f030022, 0x7f030027, 0x7f03002f, 0x7f030030, 0x7f030031, 0x7f030032, 0x7f030046, 0x7f030080, 0x7f030093, 0x7f030094, 0x7f030095, 0x7f030096, 0x7f030097, 0x7f0300a0, 0x7f0300a1, 0x7f0300bc, 0x7f0300c7, 0x7f0300fe, 0x7f030100, 0x7f030101, 0x7f030103, 0x7f030104, 0x7f030105, 0x7f030107, 0x7f030120, 0x7f030122, 0x7f030139, 0x7f030158, 0x7f030187, 0x7f030188, 0x7f030189, 0x7f03018d, 0x7f030192, 0x7f0301a4, 0x7f0301a5, 0x7f0301a8, 0x7f0301a9, 0x7f0301aa, 0x7f030232, 0x7f030244, 0x7f0302ce, 0x7f0302cf, 0x7f0302d0, 0x7f0302d1, 0x7f0302d4, 0x7f0302d5, 0x7f0302d6, 0x7f0302d7, 0x7f0302d8, 0x7f0302d9, 0x7f0302da, 0x7f0302db, 0x7f0302dc, 0x7f03037d, 0x7f03037e, 0x7f03037f, 0x7f030395, 0x7f030397, 0x7f0303aa, 0x7f0303ac, 0x7f0303ad, 0x7f0303ae, 0x7f0303d8, 0x7f0303d9, 0x7f0303da, 0x7f0303db, 0x7f030405, 0x7f030406, 0x7f030438, 0x7f030472, 0x7f030474, 0x7f030475, 0x7f030476, 0x7f030478, 0x7f030479, 0x7f03047a, 0x7f03047b, 0x7f030486, 0x7f030487, 0x7f0304c7, 0x7f0304c8, 0x7f0304ca, 0x7f0304cb, 0x7f0304f0, 0x7f0304fe, 0x7f0304ff, 0x7f030500, 0x7f030501, 0x7f030502, 0x7f030503, 0x7f030504, 0x7f030505, 0x7f030506, 0x7f030507};
   public static final int[] STYLEABLE_F = new int[]{0x7f030043, 0x7f030050, 0x7f03005b, 0x7f03005c, 0x7f03005d, 0x7f03005e, 0x7f03005f, 0x7f030061, 0x7f030062, 0x7f030063, 0x7f030064, 0x7f030065, 0x7f030066, 0x7f030067, 0x7f030068, 0x7f030069, 0x7f03006a, 0x7f03006b, 0x7f030234, 0x7f030235, 0x7f03027b, 0x7f030317, 0x7f03031b, 0x7f030367, 0x7f030369, 0x7f0304ed, 0x7f0304ee};
   public static final int[] STYLEABLE_h0 = new int[]{0x01010139, 0x7f030229, 0x7f03024b, 0x7f030324, 0x7f0303ec, 0x7f0303ee, 0x7f0304d3, 0x7f0304d6, 0x7f0304db};
   public static final int[] STYLEABLE_i0 = new int[]{0x7f03002e, 0x7f030059, 0x7f0301ab, 0x7f0301d9, 0x7f0301da, 0x7f0301db, 0x7f0301dc, 0x7f0301dd, 0x7f0301de, 0x7f0301df, 0x7f03022d, 0x7f030320, 0x7f030360, 0x7f030375, 0x7f030377, 0x7f030378, 0x7f0303b8};
   public static final int[] STYLEABLE_j0 = new int[]{0x01010140, 0x7f03013f, 0x7f03025a, 0x7f0303df, 0x7f0303e7};
   public static final int[] STYLEABLE_n0 = new int[]{0x0101011f, 0x01010120, 0x01010440, 0x7f030059, 0x7f030072, 0x7f030073, 0x7f030074, 0x7f030075, 0x7f030076, 0x7f030078, 0x7f030079, 0x7f03007a, 0x7f03007b, 0x7f03021e, 0x7f0302e2, 0x7f0302e3, 0x7f0302e4, 0x7f030375, 0x7f030377, 0x7f030378, 0x7f03037c, 0x7f0303df, 0x7f0303e7, 0x7f0303eb};
   public static final int[] STYLEABLE_L0 = new int[]{0x7f030033};
   public static final int[] STYLEABLE_M0 = new int[]{0x7f0303a9, 0x7f0303ea};
   /**
    * N0 opens with 0x0101013f, the single value of STYLEABLE_c, followed by 0x01010140. The
    * ascending order keeps both ahead of its twelve values that begin 0x7f03.
    */
   public static final int[] STYLEABLE_N0 = new int[]{0x0101013f, 0x01010140, 0x7f0300a4, 0x7f0300a5, 0x7f0300a6, 0x7f0300a8, 0x7f0300a9, 0x7f0300ab, 0x7f03014f, 0x7f030150, 0x7f030152, 0x7f030153, 0x7f030155};
   public static final int[] STYLEABLE_O0 = new int[]{0x01010108, 0x7f0300b9, 0x7f0300ba, 0x7f0300bb};
   public static final int[] STYLEABLE_P0 = new int[]{0x01010034, 0x01010095, 0x01010098, 0x010100ab, 0x0101011f, 0x0101014f, 0x010101e5, 0x7f0300bf, 0x7f0300c0, 0x7f0300c4, 0x7f0300c5, 0x7f0300c8, 0x7f0300c9, 0x7f0300ca, 0x7f0300cc, 0x7f0300cd, 0x7f0300ce, 0x7f0300cf, 0x7f0300d0, 0x7f0300d1, 0x7f0300d2, 0x7f0300d7, 0x7f0300d8, 0x7f0300d9, 0x7f0300db, 0x7f0300ea, 0x7f0300eb, 0x7f0300ec, 0x7f0300ed, 0x7f0300ee, 0x7f0300ef, 0x7f0300f0, 0x7f0301bb, 0x7f03022a, 0x7f030238, 0x7f03023c, 0x7f0303bc, 0x7f0303df, 0x7f0303e7, 0x7f0303f0, 0x7f030488, 0x7f030497};
   public static final int[] STYLEABLE_E1 = new int[]{0x7f0300be, 0x7f0300d3, 0x7f0300d4, 0x7f0300d5, 0x7f0303dc, 0x7f0303fc, 0x7f0303fd};
   public static final int[] STYLEABLE_F1 = new int[]{0x7f03024c, 0x7f03024e, 0x7f03024f};
   public static final int[] STYLEABLE_G1 = new int[]{0x7f0300e6, 0x7f0300e9};
   public static final int[] STYLEABLE_J1 = new int[]{0x7f0300e7, 0x7f030301, 0x7f0303dd};
   public static final int[] STYLEABLE_N1 = new int[]{0x7f0300f5, 0x7f0300f6, 0x7f0300f7, 0x7f030156, 0x7f0301c9, 0x7f0301ca, 0x7f0301cb, 0x7f0301cc, 0x7f0301cd, 0x7f0301ce, 0x7f0301cf, 0x7f0301d0, 0x7f0301d8, 0x7f030219, 0x7f03031a, 0x7f0303d1, 0x7f0303d3, 0x7f030423, 0x7f0304b6, 0x7f0304b8, 0x7f0304b9, 0x7f0304c0, 0x7f0304c3, 0x7f0304c6};
   public static final int[] STYLEABLE_O1 = new int[]{0x7f030285, 0x7f030286};
   public static final int[] STYLEABLE_P1 = new int[]{0x010101a5, 0x0101031f, 0x01010647, 0x7f030034, 0x7f030277};
   public static final int[] STYLEABLE_Q1 = new int[]{0x01010107, 0x7f030098, 0x7f0300a2, 0x7f0300a3};
   /**
    * R1, S1 and U1 share a long stretch starting at 0x7f030287, but the stretches are not
    * identical. R1 keeps 0x7f030299 and 0x7f0302b0, which U1 does not hold, while S1 adds
    * 0x7f0302c2, which neither of the others has. Because of this, positions cannot be carried
    * from one of these arrays to another.
    */
   public static final int[] STYLEABLE_R1 = new int[]{0x010100c4, 0x010100d0, 0x010100dc, 0x010100f4, 0x010100f5, 0x010100f7, 0x010100f8, 0x010100f9, 0x010100fa, 0x0101011f, 0x01010120, 0x0101013f, 0x01010140, 0x0101031f, 0x01010320, 0x01010321, 0x01010322, 0x01010323, 0x01010324, 0x01010325, 0x01010326, 0x01010327, 0x01010328, 0x010103b5, 0x010103b6, 0x010103fa, 0x01010440, 0x7f030037, 0x7f03003a, 0x7f03006d, 0x7f03006e, 0x7f03006f, 0x7f0300b8, 0x7f030144, 0x7f030145, 0x7f030196, 0x7f0301fa, 0x7f0301fb, 0x7f0301fc, 0x7f0301fd, 0x7f0301fe, 0x7f0301ff, 0x7f030200, 0x7f030201, 0x7f030202, 0x7f030203, 0x7f030204, 0x7f030205, 0x7f030206, 0x7f030208, 0x7f030209, 0x7f03020a, 0x7f03020b, 0x7f03020c, 0x7f030220, 0x7f030287, 0x7f030288, 0x7f030289, 0x7f03028a, 0x7f03028b, 0x7f03028c, 0x7f03028d, 0x7f03028e, 0x7f03028f, 0x7f030290, 0x7f030291, 0x7f030292, 0x7f030293, 0x7f030294, 0x7f030295, 0x7f030296, 0x7f030297, 0x7f030298, 0x7f030299, 0x7f03029a, 0x7f03029b, 0x7f03029c, 0x7f03029d, 0x7f03029e, 0x7f03029f, 0x7f0302a0, 0x7f0302a1, 0x7f0302a2, 0x7f0302a3, 0x7f0302a4, 0x7f0302a5, 0x7f0302a6, 0x7f0302a7, 0x7f0302a8, 0x7f0302a9, 0x7f0302aa, 0x7f0302ab, 0x7f0302ac, 0x7f0302ad, 0x7f0302ae, 0x7f0302af, 0x7f0302b0, 0x7f0302b1, 0x7f0302b2, 0x7f0302b3, 0x7f0302b4, 0x7f0302b6, 0x7f0302b7, 0x7f0302b8, 0x7f0302b9, 0x7f0302ba, 0x7f0302bb, 0x7f0302bc, 0x7f0302bd, 0x7f0302be, 0x7f0302c1, 0x7f0302c6, 0x7f030357, 0x7f030358, 0x7f030385, 0x7f03038c, 0x7f030393, 0x7f0303a4, 0x7f0303a5, 0x7f0303a6, 0x7f0304de, 0x7f0304e0, 0x7f0304e2, 0x7f0304f5};
   /**
    * S1 holds five values, 0x010100d5 to 0x010100d9, that R1 does not. It also has 0x010103b3,
    * 0x010103b4 and a run from 0x7f0300df, all of which push its later entries to higher positions
    * than in R1.
    */
   public static final int[] STYLEABLE_S1 = new int[]{0x010100c4, 0x010100d5, 0x010100d6, 0x010100d7, 0x010100d8, 0x010100d9, 0x010100dc, 0x010100f4, 0x010100f5, 0x010100f6, 0x010100f7, 0x010100f8, 0x010100f9, 0x010100fa, 0x0101011f, 0x01010120, 0x0101013f, 0x01010140, 0x010103b3, 0x010103b4, 0x010103b5, 0x010103b6, 0x01010440, 0x0101053b, 0x0101053c, 0x7f03006d, 0x7f03006e, 0x7f03006f, 0x7f0300b8, 0x7f0300df, 0x7f0300e0, 0x7f0300e1, 0x7f0300e2, 0x7f0300e3, 0x7f030141, 0x7f030144, 0x7f030145, 0x7f0301fa, 0x7f0301fb, 0x7f0301fc, 0x7f0301fd, 0x7f0301fe, 0x7f0301ff, 0x7f030200, 0x7f030201, 0x7f030202, 0x7f030203, 0x7f030204, 0x7f030205, 0x7f030206, 0x7f030208, 0x7f030209, 0x7f03020a, 0x7f03020b, 0x7f03020c, 0x7f030220, 0x7f03027f, 0x7f030287, 0x7f030288, 0x7f030289, 0x7f03028a, 0x7f03028b, 0x7f03028c, 0x7f03028d, 0x7f03028e, 0x7f03028f, 0x7f030290, 0x7f030291, 0x7f030292, 0x7f030293, 0x7f030294, 0x7f030295, 0x7f030296, 0x7f030297, 0x7f030298, 0x7f030299, 0x7f03029a, 0x7f03029b, 0x7f03029c, 0x7f03029d, 0x7f03029e, 0x7f03029f, 0x7f0302a0, 0x7f0302a1, 0x7f0302a2, 0x7f0302a3, 0x7f0302a4, 0x7f0302a5, 0x7f0302a6, 0x7f0302a7, 0x7f0302a8, 0x7f0302a9, 0x7f0302aa, 0x7f0302ab, 0x7f0302ac, 0x7f0302ad, 0x7f0302ae, 0x7f0302af, 0x7f0302b0, 0x7f0302b1, 0x7f0302b2, 0x7f0302b3, 0x7f0302b4, 0x7f0302b6, 0x7f0302b7, 0x7f0302b8, 0x7f0302b9, 0x7f0302ba, 0x7f0302bb, 0x7f0302bc, 0x7f0302bd, 0x7f0302be, 0x7f0302c1, 0x7f0302c2, 0x7f0302c6};
   public static final int[] STYLEABLE_T1 = new int[]{0x7f030147, 0x7f030392};
   /**
    * Different leading entries shift the shared stretch by different amounts. 0x7f030287 sits at
    * position 55 in R1, at 57 in S1, and at 59 in U1, which has 0x010101b5, 0x010101b6, 0x7f030140
    * and 0x7f030186 ahead of it.
    */
   public static final int[] STYLEABLE_U1 = new int[]{0x010100c4, 0x010100d0, 0x010100dc, 0x010100f4, 0x010100f5, 0x010100f7, 0x010100f8, 0x010100f9, 0x010100fa, 0x0101011f, 0x01010120, 0x0101013f, 0x01010140, 0x010101b5, 0x010101b6, 0x0101031f, 0x01010320, 0x01010321, 0x01010322, 0x01010323, 0x01010324, 0x01010325, 0x01010326, 0x01010327, 0x01010328, 0x010103b5, 0x010103b6, 0x010103fa, 0x01010440, 0x7f030037, 0x7f03003a, 0x7f03006d, 0x7f03006e, 0x7f03006f, 0x7f0300b8, 0x7f030140, 0x7f030144, 0x7f030145, 0x7f030186, 0x7f030196, 0x7f0301fa, 0x7f0301fb, 0x7f0301fc, 0x7f0301fd, 0x7f0301fe, 0x7f0301ff, 0x7f030200, 0x7f030201, 0x7f030202, 0x7f030203, 0x7f030204, 0x7f030205, 0x7f030206, 0x7f030208, 0x7f030209, 0x7f03020a, 0x7f03020b, 0x7f03020c, 0x7f030220, 0x7f030287, 0x7f030288, 0x7f030289, 0x7f03028a, 0x7f03028b, 0x7f03028c, 0x7f03028d, 0x7f03028e, 0x7f03028f, 0x7f030290, 0x7f030291, 0x7f030292, 0x7f030293, 0x7f030294, 0x7f030295, 0x7f030296, 0x7f030297, 0x7f030298, 0x7f03029a, 0x7f03029b, 0x7f03029c, 0x7f03029d, 0x7f03029e, 0x7f03029f, 0x7f0302a0, 0x7f0302a1, 0x7f0302a2, 0x7f0302a3, 0x7f0302a4, 0x7f0302a5, 0x7f0302a6, 0x7f0302a7, 0x7f0302a8, 0x7f0302a9, 0x7f0302aa, 0x7f0302ab, 0x7f0302ac, 0x7f0302ad, 0x7f0302ae, 0x7f0302af, 0x7f0302b1, 0x7f0302b2, 0x7f0302b3, 0x7f0302b4, 0x7f0302b6, 0x7f0302b7, 0x7f0302b8, 0x7f0302b9, 0x7f0302ba, 0x7f0302bb, 0x7f0302bc, 0x7f0302bd, 0x7f0302be, 0x7f0302c1, 0x7f0302c6, 0x7f030357, 0x7f030358, 0x7f030385, 0x7f03038c, 0x7f030393, 0x7f0303a6, 0x7f0304e0, 0x7f0304e2};
   public static final int[] STYLEABLE_V1 = new int[]{0x7f030276, 0x7f030421};
   public static final int[] STYLEABLE_W1 = new int[]{0x010100b3, 0x7f030282, 0x7f030283, 0x7f030284, 0x7f0302b5, 0x7f0302bf, 0x7f0302c0};
   public static final int[] STYLEABLE_X1 = new int[]{0x7f030042, 0x7f030171, 0x7f030172, 0x7f030173, 0x7f030174, 0x7f030175, 0x7f030176, 0x7f030178, 0x7f030179, 0x7f03017a, 0x7f030322};
   public static final int[] STYLEABLE_Y1 = new int[]{0x7f030040, 0x7f030041, 0x7f03006c, 0x7f0300fd, 0x7f03019b, 0x7f03021d, 0x7f030404, 0x7f03049d};
   /**
    * This array holds only 0x7f0301ab, at position 0. STYLEABLE_a keeps the same value at position
    * 12 and STYLEABLE_k at position 3.
    */
   public static final int[] STYLEABLE_Z1 = new int[]{0x7f0301ab};
   public static final int[] STYLEABLE_a2 = new int[]{0x7f0300f4, 0x7f0301ab, 0x7f0301d1, 0x7f0301d2, 0x7f03022a, 0x7f0303f0, 0x7f0303f4};
   public static final int[] STYLEABLE_b2 = new int[]{0x7f030070, 0x7f030071};
   public static final int[] STYLEABLE_e2 = new int[]{0x0101000e, 0x7f030059, 0x7f03005a, 0x7f03007f, 0x7f0301ab, 0x7f0301bb, 0x7f0301e0, 0x7f0301e1, 0x7f03022a, 0x7f030236, 0x7f030319, 0x7f03039e, 0x7f0303bc, 0x7f0303df, 0x7f0303e7, 0x7f0303f0, 0x7f0304e9};
   /**
    * STYLEABLE_u2 holds only the first value of STYLEABLE_b2. Position 0 reads 0x7f030070 in both,
    * while position 1 exists only in b2.
    */
   public static final int[] STYLEABLE_u2 = new int[]{0x7f030070};
   public static final int[] STYLEABLE_w2 = new int[]{0x7f03026b, 0x7f0302cc};
   public static final int[] STYLEABLE_x2 = new int[]{0x7f03020f, 0x7f030210, 0x7f030211, 0x7f030212, 0x7f030213, 0x7f030214, 0x7f030215};
   public static final int[] STYLEABLE_y2 = new int[]{0x01010532, 0x01010533, 0x0101053f, 0x0101056f, 0x01010570, 0x7f03020d, 0x7f030216, 0x7f030217, 0x7f030218, 0x7f0304e7};
   public static final int[] STYLEABLE_z2 = new int[]{0x01010109, 0x01010200, 0x7f03021b};
   public static final int[] STYLEABLE_D2 = new int[]{0x01010003, 0x010100d0, 0x010100d1};
   /**
    * STYLEABLE_E2 equals STYLEABLE_D2 without 0x010100d0. As a result, 0x010100d1 is at position 2
    * in D2 but at position 1 here.
    */
   public static final int[] STYLEABLE_E2 = new int[]{0x01010003, 0x010100d1};
   public static final int[] STYLEABLE_F2 = new int[]{0x0101019d, 0x0101019e, 0x010101a1, 0x010101a2, 0x010101a3, 0x010101a4, 0x01010201, 0x0101020b, 0x01010510, 0x01010511, 0x01010512, 0x01010513};
   public static final int[] STYLEABLE_G2 = new int[]{0x010101a5, 0x01010514};
   public static final int[] STYLEABLE_H2 = new int[]{0x7f030036, 0x7f03007c, 0x7f030092, 0x7f030157, 0x7f03016c, 0x7f030245, 0x7f030246, 0x7f030247, 0x7f030248, 0x7f030372, 0x7f0303be, 0x7f0303c4, 0x7f0303ce, 0x7f0304f7};
   public static final int[] STYLEABLE_I2 = new int[]{0x7f0302e2, 0x7f0302e3, 0x7f0302e4, 0x7f030375, 0x7f030377, 0x7f030378, 0x7f03037a, 0x7f03037c};
   public static final int[] STYLEABLE_J2 = new int[]{0x0101031f, 0x01010320, 0x01010321, 0x01010322, 0x01010323, 0x01010324, 0x01010325, 0x01010326, 0x01010327, 0x01010328, 0x010103fa, 0x01010440, 0x7f030170, 0x7f03021c, 0x7f030357, 0x7f030359, 0x7f0304de, 0x7f0304e0, 0x7f0304e2};
   public static final int[] STYLEABLE_K2 = new int[]{0x0101031f, 0x01010322, 0x01010323, 0x01010324, 0x01010325, 0x01010326, 0x01010327, 0x01010328, 0x010103fa, 0x01010440, 0x7f030170, 0x7f03021c, 0x7f030357, 0x7f030359, 0x7f0304e0, 0x7f0304e2, 0x7f0304f9, 0x7f0304fa, 0x7f0304fb, 0x7f0304fc, 0x7f0304fd};
   public static final int[] STYLEABLE_L2 = new int[]{0x7f030170, 0x7f030196, 0x7f03021c, 0x7f030274, 0x7f030359, 0x7f030385, 0x7f030387, 0x7f030388, 0x7f030389, 0x7f03038a, 0x7f0303fe, 0x7f0304e0};
   public static final int[] STYLEABLE_M2 = new int[]{0x0101031f, 0x01010322, 0x01010323, 0x01010324, 0x01010325, 0x01010326, 0x01010327, 0x01010328, 0x010103fa, 0x01010440, 0x7f030170, 0x7f03021c, 0x7f030357, 0x7f030359, 0x7f0304e0, 0x7f0304e2, 0x7f0304f8, 0x7f0304f9, 0x7f0304fa, 0x7f0304fb, 0x7f0304fc};
   public static final int[] STYLEABLE_N2 = new int[]{0x7f03021c, 0x7f030359, 0x7f03035a, 0x7f03035b, 0x7f03036a, 0x7f03036c, 0x7f03036d, 0x7f0304e4, 0x7f0304e5, 0x7f0304e6, 0x7f0304f2, 0x7f0304f3, 0x7f0304f4};
   public static final int[] STYLEABLE_O2 = new int[]{0x010100c4, 0x010100f4, 0x010100f5, 0x010100f7, 0x010100f8, 0x010100f9, 0x010100fa, 0x010103b5, 0x010103b6, 0x7f03006d, 0x7f03006e, 0x7f03006f, 0x7f0300b8, 0x7f030144, 0x7f030145, 0x7f030220, 0x7f030287, 0x7f030288, 0x7f030289, 0x7f03028a, 0x7f03028b, 0x7f03028c, 0x7f03028d, 0x7f03028e, 0x7f03028f, 0x7f030290, 0x7f030291, 0x7f030292, 0x7f030293, 0x7f030294, 0x7f030295, 0x7f030296, 0x7f030297, 0x7f030298, 0x7f030299, 0x7f03029a, 0x7f03029b, 0x7f03029c, 0x7f03029d, 0x7f03029e, 0x7f03029f, 0x7f0302a0, 0x7f0302a1, 0x7f0302a2, 0x7f0302a3, 0x7f0302a4, 0x7f0302a5, 0x7f0302a6, 0x7f0302a7, 0x7f0302a8, 0x7f0302aa, 0x7f0302ab, 0x7f0302ac, 0x7f0302ad, 0x7f0302ae, 0x7f0302af, 0x7f0302b0, 0x7f0302b1, 0x7f0302b2, 0x7f0302b3, 0x7f0302b4, 0x7f0302b6, 0x7f0302b7, 0x7f0302b8, 0x7f0302b9, 0x7f0302ba, 0x7f0302bb, 0x7f0302bc, 0x7f0302bd, 0x7f0302be, 0x7f0302c1, 0x7f0302c6, 0x7f030318, 0x7f03031d, 0x7f030323, 0x7f030327};
   public static final int[] STYLEABLE_P2 = new int[]{0x010100af, 0x010100c4, 0x01010126, 0x01010127, 0x01010128, 0x7f03018b, 0x7f030190, 0x7f03031e, 0x7f0303ef};
   public static final int[] STYLEABLE_Q2 = new int[]{0x010100b3, 0x010100f4, 0x010100f5, 0x01010181};
   public static final int[] STYLEABLE_R2 = new int[]{0x7f030249, 0x7f03024d};
   public static final int[] STYLEABLE_S2 = new int[]{0x010102ac, 0x010102ad};
   public static final int[] STYLEABLE_T2 = new int[]{0x7f030052, 0x7f030053, 0x7f030054, 0x7f030055, 0x7f030059};
   public static final int[] STYLEABLE_Z2 = new int[]{0x7f0302e5, 0x7f0302e6, 0x7f0302e7, 0x7f0302e8, 0x7f0302e9, 0x7f0302ea};
   public static final int[] STYLEABLE_a3 = new int[]{0x01010220, 0x0101048c, 0x7f0301a3, 0x7f0303f7, 0x7f0303f8, 0x7f0303f9, 0x7f0303fa};
   public static final int[] STYLEABLE_i3 = new int[]{0x010100d4, 0x010101b7, 0x010101b8, 0x010101b9, 0x010101ba, 0x010101e5, 0x7f030059, 0x7f03005a, 0x7f030160, 0x7f0301ab, 0x7f030237, 0x7f030239, 0x7f03023a, 0x7f03023b, 0x7f03023d, 0x7f03023e, 0x7f0303bc, 0x7f0303df, 0x7f0303e7, 0x7f030424, 0x7f030425, 0x7f0304c5};
   public static final int[] STYLEABLE_D3 = new int[]{0x0101000e, 0x7f0300bd, 0x7f0303dc, 0x7f0303fd};
   public static final int[] STYLEABLE_I3 = new int[]{0x0101020d, 0x7f030059, 0x7f03017b, 0x7f03017c, 0x7f03017d, 0x7f03017e, 0x7f030366, 0x7f0303ab, 0x7f03050c, 0x7f03050d, 0x7f03050e};
   public static final int[] STYLEABLE_S3 = new int[]{0x010101b7, 0x010101b8, 0x010101b9, 0x010101ba, 0x7f030258, 0x7f030264, 0x7f030265, 0x7f03026c, 0x7f03026d, 0x7f030272};
   public static final int[] STYLEABLE_d4 = new int[]{0x010101e5, 0x7f0300a7, 0x7f0300bf, 0x7f0300c1, 0x7f0300c2, 0x7f0300c3, 0x7f0300c4, 0x7f0303bc, 0x7f0303df, 0x7f0303e7, 0x7f03041b, 0x7f030424, 0x7f030425};
   public static final int[] STYLEABLE_e4 = new int[]{0x01010107, 0x7f030098, 0x7f03009a, 0x7f03009c, 0x7f03009d, 0x7f0300a2, 0x7f0300b7, 0x7f0300c6, 0x7f0301bc, 0x7f0301c3, 0x7f0304eb};
   public static final int[] STYLEABLE_p4 = new int[]{0x7f03041c, 0x7f03041d};
   public static final int[] STYLEABLE_q4 = new int[]{0x7f03018c, 0x7f03018e, 0x7f03018f, 0x7f030191, 0x7f03027d};
   public static final int[] STYLEABLE_r4 = new int[]{0x7f0300a2, 0x7f0304eb};
   /**
    * This array holds just the pair 0x7f0303df and 0x7f0303e7. The same pair appears side by side
    * in many other arrays, such as j0, P0 and z8, at a different position in each. For example,
    * 0x7f0303df is at 3 in j0 and at 0 here.
    */
   public static final int[] STYLEABLE_u4 = new int[]{0x7f0303df, 0x7f0303e7};
   public static final int[] STYLEABLE_x4 = new int[]{0x7f0304a0, 0x7f0304a1, 0x7f0304a2, 0x7f0304a3, 0x7f0304d7, 0x7f0304d8, 0x7f0304d9};
   public static final int[] STYLEABLE_y4 = new int[]{0x010104b6, 0x0101057f, 0x7f0302cb};
   /**
    * STYLEABLE_y4 and STYLEABLE_C4 differ only in their first value. Positions 1 and 2 hold
    * 0x0101057f and 0x7f0302cb in both.
    */
   public static final int[] STYLEABLE_C4 = new int[]{0x01010034, 0x0101057f, 0x7f0302cb};
   public static final int[] STYLEABLE_G4 = new int[]{0x7f030059, 0x7f0300e8, 0x7f030275};
   public static final int[] STYLEABLE_H4 = new int[]{0x7f0302de, 0x7f0302e0, 0x7f030360, 0x7f03042d, 0x7f0304b7};
   public static final int[] STYLEABLE_N4 = new int[]{0x0101000e, 0x010100d0, 0x01010194, 0x010101de, 0x010101df, 0x010101e0};
   public static final int[] STYLEABLE_O4 = new int[]{0x01010002, 0x0101000e, 0x010100d0, 0x01010106, 0x01010194, 0x010101de, 0x010101df, 0x010101e1, 0x010101e2, 0x010101e3, 0x010101e4, 0x010101e5, 0x0101026f, 0x7f03000f, 0x7f030023, 0x7f030025, 0x7f030035, 0x7f030148, 0x7f03023d, 0x7f03023e, 0x7f030368, 0x7f0303ed, 0x7f0304cd};
   public static final int[] STYLEABLE_P4 = new int[]{0x010100ae, 0x0101012c, 0x0101012d, 0x0101012e, 0x0101012f, 0x01010130, 0x01010131, 0x7f03039c, 0x7f030426};
   public static final int[] STYLEABLE_Q4 = new int[]{0x7f030328, 0x7f030329, 0x7f03032a, 0x7f03032b, 0x7f03032c, 0x7f03032d};
   public static final int[] STYLEABLE_R4 = new int[]{0x7f030037, 0x7f03003a, 0x7f030196, 0x7f030356, 0x7f030358, 0x7f030385, 0x7f0303a4, 0x7f0303a5, 0x7f0303a6, 0x7f0304e0};
   public static final int[] STYLEABLE_S4 = new int[]{0x7f03036b, 0x7f03036e};
   public static final int[] STYLEABLE_T4 = new int[]{0x7f03003e, 0x7f03016d, 0x7f03027f, 0x7f03032f, 0x7f030357, 0x7f0303f1};
   public static final int[] STYLEABLE_U4 = new int[]{0x7f03017f, 0x7f030280};
   public static final int[] STYLEABLE_V4 = new int[]{0x7f030458, 0x7f030459, 0x7f03045a};
   public static final int[] STYLEABLE_W4 = new int[]{0x01010155, 0x01010159, 0x010101a5, 0x7f0302e1, 0x7f0303df};
   public static final int[] STYLEABLE_c5 = new int[]{0x7f030026, 0x7f030059, 0x7f0301ab, 0x7f030256, 0x7f030257, 0x7f03025c, 0x7f03025d, 0x7f030261, 0x7f030262, 0x7f030263, 0x7f03026f, 0x7f030270, 0x7f030271, 0x7f030272, 0x7f03027a, 0x7f03031f};
   public static final int[] STYLEABLE_t5 = new int[]{0x7f030223, 0x7f03025f, 0x7f030321, 0x7f030375, 0x7f03037a, 0x7f03037c, 0x7f0303df, 0x7f0303e7};
   public static final int[] STYLEABLE_u5 = new int[]{0x010100b3, 0x010100d4, 0x010100dd, 0x0101011f, 0x7f030082, 0x7f03018e, 0x7f03018f, 0x7f0301a1, 0x7f0301ab, 0x7f030223, 0x7f030257, 0x7f030259, 0x7f03025b, 0x7f03025c, 0x7f03025d, 0x7f03025e, 0x7f030263, 0x7f030264, 0x7f030265, 0x7f030266, 0x7f030267, 0x7f030268, 0x7f030269, 0x7f03026a, 0x7f03026e, 0x7f030270, 0x7f030272, 0x7f030273, 0x7f03031f, 0x7f0303df, 0x7f0303e7, 0x7f030427, 0x7f030428, 0x7f030429, 0x7f03042a, 0x7f0304ce};
   public static final int[] STYLEABLE_c6 = new int[]{0x7f0300e5, 0x7f030457};
   public static final int[] STYLEABLE_d6 = new int[]{0x7f030045, 0x7f030193, 0x7f030194, 0x7f030195, 0x7f0302ca, 0x7f030314, 0x7f03031c, 0x7f03035c, 0x7f030364, 0x7f030370, 0x7f0303bd, 0x7f030409, 0x7f03040a, 0x7f03040b, 0x7f03040c, 0x7f03040d, 0x7f0304cf, 0x7f0304d0, 0x7f0304d1};
   public static final int[] STYLEABLE_e6 = new int[]{0x01010176, 0x010102c9, 0x7f030371};
   public static final int[] STYLEABLE_f6 = new int[]{0x7f030418};
   public static final int[] STYLEABLE_g6 = new int[]{0x010100dc, 0x0101031f, 0x7f0302a9, 0x7f030357, 0x7f0304f5};
   public static final int[] STYLEABLE_h6 = new int[]{0x7f030301};
   public static final int[] STYLEABLE_j6 = new int[]{0x7f030325, 0x7f0304ec};
   public static final int[] STYLEABLE_k6 = new int[]{0x7f030374, 0x7f03037b};
   public static final int[] STYLEABLE_l6 = new int[]{0x010100c4, 0x010100eb, 0x010100f1, 0x7f0301e5, 0x7f0301e6, 0x7f0301e7, 0x7f0301e8, 0x7f0301e9, 0x7f030281, 0x7f0303bb, 0x7f030403, 0x7f03040f};
   public static final int[] STYLEABLE_m6 = new int[]{0x7f030251};
   public static final int[] STYLEABLE_o6 = new int[]{0x7f030077};
   public static final int[] STYLEABLE_q6 = new int[]{0x01010034, 0x0101014f, 0x01010150, 0x7f030059, 0x7f030180, 0x7f030182, 0x7f0301ab, 0x7f03021a, 0x7f03022b, 0x7f030360, 0x7f030424, 0x7f030425, 0x7f0304b5};
   public static final int[] STYLEABLE_r6 = new int[]{0x01010034, 0x010100da, 0x0101011f, 0x0101014f, 0x01010150, 0x01010220, 0x01010264, 0x7f030038, 0x7f030039, 0x7f030047, 0x7f03004e, 0x7f030059, 0x7f0300ea, 0x7f03013e, 0x7f030181, 0x7f03021f, 0x7f030223, 0x7f03022b, 0x7f03023f, 0x7f03027e, 0x7f0303a7, 0x7f0303a8, 0x7f0303d4, 0x7f0303d5, 0x7f0303d6, 0x7f03042b, 0x7f030434, 0x7f0304ea, 0x7f0304f6};
   public static final int[] STYLEABLE_s6 = new int[]{0x7f03015b, 0x7f03015c, 0x7f03015d, 0x7f03015e, 0x7f03015f, 0x7f030161, 0x7f030162, 0x7f030163, 0x7f030164, 0x7f030165};
   public static final int[] STYLEABLE_D6 = new int[]{0x7f03014f, 0x7f030150, 0x7f030151, 0x7f030152, 0x7f030153, 0x7f030154, 0x7f030155, 0x7f0303df, 0x7f0303e7, 0x7f030424, 0x7f030425};
   public static final int[] STYLEABLE_E6 = new int[]{0x0101011f, 0x01010120, 0x01010440, 0x7f030059, 0x7f030072, 0x7f03015a, 0x7f0303df, 0x7f0303e7};
   public static final int[] STYLEABLE_K6 = new int[]{0x0101000e, 0x01010024, 0x01010146, 0x010102de, 0x010102df, 0x7f030221, 0x7f030222, 0x7f030278, 0x7f030279, 0x7f030326, 0x7f03049e, 0x7f03049f, 0x7f0304a4, 0x7f0304a5, 0x7f0304a6, 0x7f0304aa, 0x7f0304ab, 0x7f0304ac, 0x7f0304b0, 0x7f0304b1, 0x7f0304b2, 0x7f0304d3, 0x7f0304d4, 0x7f0304d5, 0x7f0304da};
   public static final int[] STYLEABLE_j7 = new int[]{0x7f030400, 0x7f030401, 0x7f030402};
   public static final int[] STYLEABLE_k7 = new int[]{0x0101011f, 0x7f030024, 0x7f03003b, 0x7f030056, 0x7f030059, 0x7f03005a, 0x7f0301ab, 0x7f030315, 0x7f0303df, 0x7f0303e7};
   public static final int[] STYLEABLE_v7 = new int[]{0x010100b2, 0x01010176, 0x0101017b, 0x01010262, 0x7f030396};
   public static final int[] STYLEABLE_w7 = new int[]{0x010100d0, 0x7f030146};
   public static final int[] STYLEABLE_x7 = new int[]{0x0101011c, 0x01010194, 0x01010195, 0x01010196, 0x0101030c, 0x0101030d};
   public static final int[] STYLEABLE_y7 = new int[]{0x01010199};
   public static final int[] STYLEABLE_z7 = new int[]{0x7f030183};
   public static final int[] STYLEABLE_A7 = new int[]{0x01010124, 0x01010125, 0x01010142, 0x7f0303f2, 0x7f030408, 0x7f030436, 0x7f030437, 0x7f030439, 0x7f0304a7, 0x7f0304a8, 0x7f0304a9, 0x7f0304d2, 0x7f0304dc, 0x7f0304dd};
   public static final int[] STYLEABLE_B7 = new int[]{0x7f0304eb};
   public static final int[] STYLEABLE_D7 = new int[]{0x01010002, 0x010100f2, 0x0101014f};
   public static final int[] STYLEABLE_H7 = new int[]{0x7f03043a, 0x7f03043b, 0x7f03043c, 0x7f03043d, 0x7f03043e, 0x7f03043f, 0x7f030440, 0x7f030441, 0x7f030442, 0x7f030443, 0x7f030444, 0x7f030445, 0x7f030446, 0x7f030447, 0x7f030448, 0x7f030449, 0x7f03044a, 0x7f03044b, 0x7f03044c, 0x7f03044d, 0x7f03044e, 0x7f03044f, 0x7f030451, 0x7f030452, 0x7f030454, 0x7f030455, 0x7f030456};
   public static final int[] STYLEABLE_j8 = new int[]{0x01010095, 0x01010096, 0x01010097, 0x01010098, 0x0101009a, 0x0101009b, 0x01010161, 0x01010162, 0x01010163, 0x01010164, 0x010103ac, 0x01010585, 0x7f03020e, 0x7f030217, 0x7f03045b, 0x7f030492};
   public static final int[] STYLEABLE_x8 = new int[]{0x7f03048d};
   /**
    * This array holds exactly 74 values, so its last position is 73, the largest value among the
    * int constants above. It is the shortest array in this class that reaches that position.
    */
   public static final int[] STYLEABLE_z8 = new int[]{0x0101000e, 0x0101009a, 0x0101011f, 0x0101013f, 0x01010150, 0x01010157, 0x0101015a, 0x7f030087, 0x7f030088, 0x7f030089, 0x7f03008a, 0x7f03008b, 0x7f03008c, 0x7f03008d, 0x7f03008e, 0x7f03008f, 0x7f030090, 0x7f030091, 0x7f030166, 0x7f030167, 0x7f030168, 0x7f030169, 0x7f03016a, 0x7f03016b, 0x7f03016e, 0x7f03016f, 0x7f0301b1, 0x7f0301b2, 0x7f0301b3, 0x7f0301b4, 0x7f0301b5, 0x7f0301b6, 0x7f0301b7, 0x7f0301b8, 0x7f0301bd, 0x7f0301be, 0x7f0301bf, 0x7f0301c0, 0x7f0301c1, 0x7f0301c2, 0x7f0301c4, 0x7f0301c5, 0x7f0301c8, 0x7f030225, 0x7f030226, 0x7f030227, 0x7f030228, 0x7f03022e, 0x7f03022f, 0x7f030230, 0x7f030231, 0x7f030380, 0x7f030381, 0x7f030382, 0x7f030383, 0x7f030384, 0x7f03038f, 0x7f030390, 0x7f030391, 0x7f030399, 0x7f03039a, 0x7f03039b, 0x7f0303df, 0x7f0303e7, 0x7f030411, 0x7f030412, 0x7f030413, 0x7f030414, 0x7f030415, 0x7f030416, 0x7f030417, 0x7f030431, 0x7f030432, 0x7f030433};
   public static final int[] STYLEABLE_U9 = new int[]{0x01010034, 0x7f0301b9, 0x7f0301ba};
   public static final int[] STYLEABLE_Y9 = new int[]{0x010100af, 0x01010140, 0x7f030099, 0x7f0300f2, 0x7f0300f3, 0x7f030149, 0x7f03014a, 0x7f03014b, 0x7f03014c, 0x7f03014d, 0x7f03014e, 0x7f0302dd, 0x7f0302df, 0x7f030316, 0x7f03031f, 0x7f03035e, 0x7f03035f, 0x7f030396, 0x7f03042c, 0x7f03042e, 0x7f03042f, 0x7f0304b6, 0x7f0304ba, 0x7f0304bb, 0x7f0304bc, 0x7f0304bd, 0x7f0304be, 0x7f0304bf, 0x7f0304c1, 0x7f0304c2};
   public static final int[] STYLEABLE_Z9 = new int[]{0x01010034, 0x01010098, 0x010100d5, 0x010100f6, 0x0101013f, 0x01010140, 0x0101014f, 0x7f030059};
   /**
    * ia holds 0x01010320 at position 0, whereas J2 holds it at position 1 behind 0x0101031f. The
    * shared run up to 0x01010328 therefore sits one position lower here than in J2.
    */
   public static final int[] STYLEABLE_ia = new int[]{0x01010320, 0x01010321, 0x01010322, 0x01010323, 0x01010324, 0x01010325, 0x01010326, 0x01010327, 0x01010328, 0x010103fa, 0x01010440, 0x7f0304de};
   public static final int[] STYLEABLE_ja = new int[]{0x010100d0, 0x7f03004d, 0x7f030142, 0x7f030143, 0x7f0301a6, 0x7f030280, 0x7f030354, 0x7f030385, 0x7f030410, 0x7f0304df, 0x7f0304e1};
   public static final int[] STYLEABLE_ka = new int[]{0x7f030146, 0x7f0303b4, 0x7f0303b5, 0x7f0303b6, 0x7f0303b7};
   /**
    * la opens with 0x01010000, the smallest value held by any array in this class. Its remaining
    * four values follow in ascending order.
    */
   public static final int[] STYLEABLE_la = new int[]{0x01010000, 0x010100da, 0x7f030376, 0x7f030379, 0x7f03049c};
   public static final int[] STYLEABLE_ma = new int[]{0x010100d4, 0x7f030059, 0x7f03005a};
   public static final int[] STYLEABLE_na = new int[]{0x010100c4};
   /**
    * oa is the last array and has three values. Like STYLEABLE_i, w7 and ja, it starts with
    * 0x010100d0, while D2 keeps that value at position 1 behind 0x01010003.
    */
   public static final int[] STYLEABLE_oa = new int[]{0x010100d0, 0x010100f2, 0x010100f3};

}
