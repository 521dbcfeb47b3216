/*
 * Builds a ColorMatrixColorFilter from three slider-style values. createColorFilter sets
 * saturation on one matrix, then applyHueRotation post-concatenates a second matrix that rotates
 * hue around the luminance axis and adds a brightness offset.
 */
package com.evleno.naturify;

import android.graphics.ColorFilter;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;

abstract class ColorFilterUtils {
    static ColorFilter createColorFilter(float saturation, float brightness, float hue) {
        ColorMatrix finalMatrix = new ColorMatrix();
        // Dividing by 10 means an input of 10 gives saturation 1, which leaves colours unchanged,
        // and 0 gives greyscale.
        finalMatrix.setSaturation((float) saturation / 10);
        // Both map as value*10-100, so 10 gives 0, 5 gives -50 and 20 gives 100.
        applyHueRotation(finalMatrix, (float) (brightness * 10) - 100, (float) (hue * 10) - 100);
        return new ColorMatrixColorFilter(finalMatrix);
    }

    private static void applyHueRotation(ColorMatrix finalMatrix, float brightness, float hue) {
        final float cosVal, sinVal, lumR, lumG, lumB, brightness255;
        // The offset is clamped to -100..100 and added to red, green and blue, which range 0 to
        // 255.
        brightness255 = clamp(brightness, 100);
        float brightnessMatrix[];
        // A hue of exactly 0 skips the rotation and keeps only the brightness offset.
        if (hue == 0) {
            brightnessMatrix = new float[]{
                    1, 0 , 0 , 0 , brightness255,
                    0, 1, 0 , 0 , brightness255,
                    0, 0, 1 , 0 , brightness255,
                    0, 0, 0 , 1 , 0 ,
                    0, 0, 0 , 0 , 1
            };
        } else {
            // Hue is clamped to -180..180 and read as degrees, so 90 gives pi/2.
            double angle = clamp(hue, 180) / 180 * (float) Math.PI;

            // Consider the application of a rotation formula.
            cosVal = (float) Math.cos(angle);
            sinVal = (float) Math.sin(angle);
            lumR = 0.213f;
            lumG = 0.715f;
            lumB = 0.072f;

            brightnessMatrix = new float[] {
                    lumR + cosVal * (1 - lumR) + sinVal * (-lumR), lumG + cosVal * (-lumG) + sinVal * (-lumG), lumB + cosVal * (-lumB) + sinVal * (1 - lumB), 0, brightness255,
                    lumR + cosVal * (-lumR) + sinVal * 0.143f, lumG + cosVal * (1 - lumG) + sinVal * 0.140f, lumB + cosVal * (-lumB) + sinVal * (-0.283f), 0, brightness255,
                    lumR + cosVal * (-lumR) + sinVal * (-(1 - lumR)), lumG + cosVal * (-lumG) + sinVal * lumG, lumB + cosVal * (1 - lumB) + sinVal * lumB, 0, brightness255,
                    0, 0, 0, 1, 0,
                    0, 0, 0, 0, 1
            };
        }
        finalMatrix.postConcat(new ColorMatrix(brightnessMatrix));
    }



    private static float clamp(float color, float limit) {
        return Math.min(limit, Math.max(-limit, color));
    }
}
