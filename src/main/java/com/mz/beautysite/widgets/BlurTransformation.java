/*
 * Blurs a bitmap for Glide at low cost. transform shrinks the source by SAMPLING, copies its
 * pixels into an int array and ping-pongs them between two arrays through boxBlur. Each boxBlur
 * call both blurs rows and transposes, so one pair of calls covers rows and then columns. The
 * radius is shrunk by the same factor as the picture in the constructor, and the blurred result is
 * returned at the reduced size.
 */
package com.mz.beautysite.widgets;

import android.content.Context;
import android.graphics.Bitmap;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;

/**
 * 高斯模糊（近似）: shrinks the picture by SAMPLING and runs a box blur of the given radius three
 * times over it, horizontally and vertically.
 */
public class BlurTransformation extends BitmapTransformation {

    private static final int SAMPLING = 4;
    private int radius;

    public BlurTransformation(Context context, float radius) {
        super(context);
        // The radius is given in full-size pixels, is divided by SAMPLING and is never below 1: a
        // radius of 10 becomes round(2.5) = 3, so each box spans 7 reduced pixels.
        this.radius = Math.max(1, Math.round(radius / SAMPLING));
    }

    @Override
    protected Bitmap transform(BitmapPool pool, Bitmap toTransform, int outWidth, int outHeight) {
        int w = Math.max(1, toTransform.getWidth() / SAMPLING);
        int h = Math.max(1, toTransform.getHeight() / SAMPLING);
        Bitmap small = Bitmap.createScaledBitmap(toTransform, w, h, true);
        int[] a = new int[w * h];
        int[] b = new int[w * h];
        small.getPixels(a, 0, w, 0, 0, w, h);
        // createScaledBitmap can hand back the source itself when no scaling is needed, so only a
        // newly made copy is recycled; its pixels are already in a.
        if (small != toTransform) {
            small.recycle();
        }
        // 每次 pass 横向模糊并转置，两次为一轮横竖
        for (int i = 0; i < 3; i++) {
            // The first call reads a as w x h rows and writes b as h x w. The second reads b's
            // rows, which are the original columns, and writes back into a in the original layout,
            // so a holds the image after every round.
            boxBlur(a, b, w, h);
            boxBlur(b, a, h, w);
        }
        // Reuses a pooled bitmap of this size when Glide has one, otherwise allocates a new one.
        Bitmap result = pool.get(w, h, Bitmap.Config.ARGB_8888);
        if (result == null) {
            result = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        }
        result.setPixels(a, 0, w, 0, 0, w, h);
        return result;
    }

    /**
     * Blurs each row of in (w x h) with a running sum and writes it transposed into out (h x w).
     */
    private void boxBlur(int[] in, int[] out, int w, int h) {
        // The window holds 2 * radius + 1 pixels. Positions past either end are clamped to the
        // edge pixel, so borders repeat rather than fade to black.
        int div = radius * 2 + 1;
        for (int y = 0; y < h; y++) {
            int row = y * w;
            int sa = 0, sr = 0, sg = 0, sb = 0;
            for (int i = -radius; i <= radius; i++) {
                int p = in[row + Math.max(0, Math.min(w - 1, i))];
                // Alpha is shifted without sign, so an opaque pixel adds 255 rather than a
                // negative value.
                sa += p >>> 24;
                sr += (p >> 16) & 0xff;
                sg += (p >> 8) & 0xff;
                sb += p & 0xff;
            }
            for (int x = 0; x < w; x++) {
                out[x * h + y] = (sa / div) << 24 | (sr / div) << 16 | (sg / div) << 8 | (sb / div);
                // Slides the window one step by adding the pixel entering at x + radius + 1 and
                // dropping the one leaving at x - radius, both clamped, so each row costs the same
                // whatever the radius.
                int pin = in[row + Math.min(w - 1, x + radius + 1)];
                int pout = in[row + Math.max(0, x - radius)];
                sa += (pin >>> 24) - (pout >>> 24);
                sr += ((pin >> 16) & 0xff) - ((pout >> 16) & 0xff);
                sg += ((pin >> 8) & 0xff) - ((pout >> 8) & 0xff);
                sb += (pin & 0xff) - (pout & 0xff);
            }
        }
    }

    @Override
    public String getId() {
        // Glide uses this as part of the cache key, so results blurred with different scaled radii
        // are cached apart.
        return "BlurTransformation(radius=" + radius + ")";
    }
}
