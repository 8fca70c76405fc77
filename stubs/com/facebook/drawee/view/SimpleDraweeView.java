// Stand-in for Fresco's SimpleDraweeView: an ImageView that shows a uri through a drawee controller
// (local images are decoded; remote ones show nothing) and can be clipped to a circle.
package com.facebook.drawee.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Path;
import android.net.Uri;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.facebook.common.util.UriUtil;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.controller.AbstractDraweeController;
import com.facebook.drawee.drawable.ScalingUtils;
import com.facebook.drawee.generic.GenericDraweeHierarchy;
import com.facebook.drawee.generic.RoundingParams;

public class SimpleDraweeView extends ImageView {

    private static final String ANDROID_NS = "http://schemas.android.com/apk/res/android";

    private final GenericDraweeHierarchy mHierarchy;
    private final Path mClipPath = new Path();
    private AbstractDraweeController mController;

    public SimpleDraweeView(Context context) {
        this(context, null);
    }

    public SimpleDraweeView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SimpleDraweeView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        mHierarchy = new GenericDraweeHierarchy(this);
        if (attrs == null || attrs.getAttributeValue(ANDROID_NS, "scaleType") == null) {
            mHierarchy.setActualImageScaleType(ScalingUtils.ScaleType.CENTER_CROP);
        }
    }

    public GenericDraweeHierarchy getHierarchy() {
        return mHierarchy;
    }

    public AbstractDraweeController getController() {
        return mController;
    }

    public void setController(AbstractDraweeController controller) {
        if (mController != null) {
            mController.onDetach();
        }
        mController = controller;
        if (controller != null) {
            controller.onAttach(mHierarchy, getContext());
        }
    }

    @Override
    public void setImageURI(Uri uri) {
        setController(Fresco.newDraweeControllerBuilder().setUri(uri).build());
    }

    public void setImageURI(String uriString) {
        setImageURI(uriString == null || uriString.isEmpty() ? null : Uri.parse(uriString));
    }

    public void setActualImageResource(int resourceId) {
        setImageURI(new Uri.Builder().scheme(UriUtil.LOCAL_RESOURCE_SCHEME).path(String.valueOf(resourceId)).build());
    }

    @Override
    public void setImageResource(int resId) {
        detachController();
        super.setImageResource(resId);
    }

    @Override
    public void setImageBitmap(Bitmap bm) {
        detachController();
        super.setImageBitmap(bm);
    }

    private void detachController() {
        if (mController != null) {
            mController.onDetach();
            mController = null;
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        RoundingParams rounding = mHierarchy == null ? null : mHierarchy.getRoundingParams();
        if (rounding == null || !rounding.getRoundAsCircle()) {
            super.onDraw(canvas);
            return;
        }
        float width = getWidth();
        float height = getHeight();
        mClipPath.reset();
        mClipPath.addCircle(width / 2f, height / 2f, Math.min(width, height) / 2f, Path.Direction.CW);
        int save = canvas.save();
        canvas.clipPath(mClipPath);
        super.onDraw(canvas);
        canvas.restoreToCount(save);
    }
}
