// Stand-in for Fresco's ScalingUtils: scale types for the actual image, mapped onto ImageView's.
package com.facebook.drawee.drawable;

import android.widget.ImageView;

public class ScalingUtils {

    public static final class ScaleType {

        public static final ScaleType CENTER_CROP = new ScaleType(ImageView.ScaleType.CENTER_CROP);

        private final ImageView.ScaleType mImageViewScaleType;

        private ScaleType(ImageView.ScaleType imageViewScaleType) {
            mImageViewScaleType = imageViewScaleType;
        }

        public ImageView.ScaleType getImageViewScaleType() {
            return mImageViewScaleType;
        }
    }
}
