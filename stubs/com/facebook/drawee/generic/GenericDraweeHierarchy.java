// Stand-in for Fresco's GenericDraweeHierarchy: the image, scale type and rounding of one drawee view.
package com.facebook.drawee.generic;

import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.facebook.drawee.drawable.ScalingUtils;

public class GenericDraweeHierarchy {

    private final ImageView mView;
    private RoundingParams mRoundingParams;

    public GenericDraweeHierarchy(ImageView view) {
        mView = view;
    }

    public void setActualImageScaleType(ScalingUtils.ScaleType scaleType) {
        mView.setScaleType(scaleType.getImageViewScaleType());
    }

    public void setRoundingParams(RoundingParams roundingParams) {
        mRoundingParams = roundingParams;
        mView.invalidate();
    }

    public RoundingParams getRoundingParams() {
        return mRoundingParams;
    }

    public void setImage(Drawable drawable, float progress, boolean immediate) {
        mView.setImageDrawable(drawable);
    }

    public void reset() {
        mView.setImageDrawable(null);
    }
}
