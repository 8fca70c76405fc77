// Stand-in for Fresco's CloseableStaticBitmap: a CloseableImage holding one decoded Bitmap.
package com.facebook.imagepipeline.image;

import android.graphics.Bitmap;

public class CloseableStaticBitmap extends CloseableImage {

    private volatile Bitmap mBitmap;

    public CloseableStaticBitmap(Bitmap bitmap) {
        mBitmap = bitmap;
    }

    public Bitmap getUnderlyingBitmap() {
        return mBitmap;
    }

    @Override
    public int getWidth() {
        Bitmap bitmap = mBitmap;
        return bitmap == null ? 0 : bitmap.getWidth();
    }

    @Override
    public int getHeight() {
        Bitmap bitmap = mBitmap;
        return bitmap == null ? 0 : bitmap.getHeight();
    }

    @Override
    public void close() {
        // The bitmap is not pooled here, so it is only dropped, never recycled under a view that shows it.
        mBitmap = null;
    }
}
