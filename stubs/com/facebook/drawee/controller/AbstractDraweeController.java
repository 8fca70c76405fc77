// Stand-in for Fresco's AbstractDraweeController: loads one image into the hierarchy it is attached to and tells its listener.
package com.facebook.drawee.controller;

import android.content.Context;
import android.graphics.drawable.Animatable;
import android.graphics.drawable.Drawable;
import android.util.Log;

import com.facebook.drawee.generic.GenericDraweeHierarchy;
import com.facebook.imagepipeline.image.ImageInfo;

public abstract class AbstractDraweeController {

    private final String mId;
    private final boolean mAutoPlayAnimations;
    private final ControllerListener<? super ImageInfo> mControllerListener;
    private GenericDraweeHierarchy mHierarchy;
    private boolean mAttached;

    protected AbstractDraweeController(String id, boolean autoPlayAnimations,
                                       ControllerListener<? super ImageInfo> controllerListener) {
        mId = id;
        mAutoPlayAnimations = autoPlayAnimations;
        mControllerListener = controllerListener;
    }

    public String getId() {
        return mId;
    }

    public void onAttach(GenericDraweeHierarchy hierarchy, Context context) {
        if (mAttached) {
            return;
        }
        mAttached = true;
        mHierarchy = hierarchy;
        hierarchy.reset();
        if (mControllerListener != null) {
            mControllerListener.onSubmit(mId, context);
        }
        submitRequest(context);
    }

    public void onDetach() {
        mAttached = false;
        mHierarchy = null;
    }

    protected abstract void submitRequest(Context context);

    protected void onNewResultInternal(Drawable drawable, ImageInfo imageInfo) {
        if (!mAttached) {
            return;
        }
        mHierarchy.setImage(drawable, 1f, true);
        Animatable animatable = drawable instanceof Animatable ? (Animatable) drawable : null;
        if (animatable != null && mAutoPlayAnimations) {
            animatable.start();
        }
        if (mControllerListener != null) {
            mControllerListener.onFinalImageSet(mId, imageInfo, animatable);
        }
    }

    protected void onFailureInternal(Throwable throwable) {
        if (!mAttached) {
            return;
        }
        Log.d("DraweeController", mId + " image not shown: " + throwable);
        if (mControllerListener != null) {
            mControllerListener.onFailure(mId, throwable);
        }
    }
}
