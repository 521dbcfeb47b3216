// Stand-in for the blur library the app calls as e.f.a.a: scales a bitmap down, box-blurs its pixels and scales the result back up.
package e.f.a;

import android.content.Context;
import android.graphics.Bitmap;

public class a {
    private int maxSide = 800;
    private int radius = 10;

    private a() {
    }

    /** Makes a blurrer. */
    public static a g(Context context) {
        return new a();
    }

    /** Sets the largest side, in px, the bitmap is scaled down to before blurring. */
    public a f(int maxSide) {
        this.maxSide = Math.max(1, maxSide);
        return this;
    }

    /** Sets the blur radius in px, kept within 1..25. */
    public a c(int radius) {
        this.radius = Math.max(1, Math.min(25, radius));
        return this;
    }

    /** Returns a new, blurred bitmap of the input's size; the input is left as it is. */
    public Bitmap d(Bitmap input) {
        int width = input.getWidth();
        int height = input.getHeight();
        float scale = Math.min(1f, (float) maxSide / Math.max(width, height));
        int w = Math.max(1, Math.round(width * scale));
        int h = Math.max(1, Math.round(height * scale));
        Bitmap small = (w == width && h == height) ? input : Bitmap.createScaledBitmap(input, w, h, true);

        int[] pixels = new int[w * h];
        small.getPixels(pixels, 0, w, 0, 0, w, h);
        int[] temp = new int[w * h];
        for (int y = 0; y < h; y++) {
            blurLine(pixels, temp, y * w, 1, w);   // rows
        }
        for (int x = 0; x < w; x++) {
            blurLine(temp, pixels, x, w, h);       // columns
        }

        Bitmap blurred = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        blurred.setPixels(pixels, 0, w, 0, 0, w, h);
        if (w == width && h == height) {
            return blurred;
        }
        return Bitmap.createScaledBitmap(blurred, width, height, true);
    }

    /**
     * Box blur along one line of len pixels starting at start, stride apart: each output pixel is
     * the mean, channel by channel (A, R, G, B), of the pixels within radius of it on the line.
     */
    private void blurLine(int[] src, int[] dst, int start, int stride, int len) {
        // sums[c][i] is the sum of channel c over the first i pixels of the line.
        long[][] sums = new long[4][len + 1];
        for (int i = 0; i < len; i++) {
            int p = src[start + i * stride];
            for (int c = 0; c < 4; c++) {
                sums[c][i + 1] = sums[c][i] + ((p >>> (24 - 8 * c)) & 0xFF);
            }
        }
        for (int i = 0; i < len; i++) {
            int from = Math.max(0, i - radius);
            int to = Math.min(len - 1, i + radius);
            int count = to - from + 1;
            int out = 0;
            for (int c = 0; c < 4; c++) {
                int mean = (int) ((sums[c][to + 1] - sums[c][from] + count / 2) / count);
                out |= mean << (24 - 8 * c);
            }
            dst[start + i * stride] = out;
        }
    }
}
