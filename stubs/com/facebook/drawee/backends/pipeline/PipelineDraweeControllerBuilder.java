// Stand-in for Fresco's PipelineDraweeControllerBuilder: collects uri, animation and listener for a controller.
package com.facebook.drawee.backends.pipeline;

import android.net.Uri;

import com.facebook.drawee.controller.AbstractDraweeController;
import com.facebook.drawee.controller.ControllerListener;
import com.facebook.imagepipeline.image.ImageInfo;

import java.util.concurrent.atomic.AtomicLong;

public class PipelineDraweeControllerBuilder {

    private static final AtomicLong sIdCounter = new AtomicLong();

    private Uri mUri;
    private boolean mAutoPlayAnimations;
    private ControllerListener<? super ImageInfo> mControllerListener;

    PipelineDraweeControllerBuilder() {
    }

    public PipelineDraweeControllerBuilder setUri(Uri uri) {
        mUri = uri;
        return this;
    }

    public PipelineDraweeControllerBuilder setUri(String uriString) {
        return setUri(uriString == null || uriString.isEmpty() ? null : Uri.parse(uriString));
    }

    public PipelineDraweeControllerBuilder setAutoPlayAnimations(boolean enabled) {
        mAutoPlayAnimations = enabled;
        return this;
    }

    public PipelineDraweeControllerBuilder setControllerListener(ControllerListener<? super ImageInfo> controllerListener) {
        mControllerListener = controllerListener;
        return this;
    }

    public AbstractDraweeController build() {
        return new PipelineDraweeController("controller_" + sIdCounter.getAndIncrement(), mUri,
                mAutoPlayAnimations, mControllerListener);
    }
}
