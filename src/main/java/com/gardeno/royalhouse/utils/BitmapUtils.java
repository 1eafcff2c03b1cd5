/*
 * Two-pass image loading: it reads only the file's bounds, picks a power-of-two inSampleSize for
 * the requested size, then decodes the reduced bitmap. getInstance returns a new object on every
 * call, and the class holds no fields.
 */
package com.gardeno.royalhouse.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

public class BitmapUtils {

    public static BitmapUtils getInstance() {
        return new BitmapUtils();
    }

    /**
     * Doubles the sample size while both halves divided by it still meet the request. For
     * 4000x3000 at 500x500, sizes 1 and 2 pass, and at 4 the halves are 500x375; 375 < 500 stops
     * the loop, so 4 is returned and the decode is 1000x750.
     */
    public int calculateInSampleSize(BitmapFactory.Options options, int reqWidth, int reqHeight) {
        int height = options.outHeight;
        int width = options.outWidth;
        int inSampleSize = 1;

        if (height > reqHeight || width > reqWidth) {

            int halfHeight = height / 2;
            int halfWidth = width / 2;

            while ((halfHeight / inSampleSize) >= reqHeight
                    && (halfWidth / inSampleSize) >= reqWidth) {
                inSampleSize *= 2;
            }
        }

        return inSampleSize;
    }

    public Bitmap decodeSampledBitmapFromFile(String file, int width, int height) {
        // First decode with inJustDecodeBounds=true to check dimensions
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        // This pass allocates no pixels; it only fills outWidth and outHeight.
        BitmapFactory.decodeFile(file, options);

        // Calculate inSampleSize
        options.inSampleSize = calculateInSampleSize(options, width, height);

        // Decode bitmap with inSampleSize set
        options.inJustDecodeBounds = false;
        return BitmapFactory.decodeFile(file, options);
    }

}
