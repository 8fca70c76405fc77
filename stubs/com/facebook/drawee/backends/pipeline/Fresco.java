// Stand-in for Fresco's entry point: keeps the application context, the image pipeline and makes controller builders.
package com.facebook.drawee.backends.pipeline;

import android.content.Context;

import com.facebook.imagepipeline.core.ImagePipeline;

public class Fresco {

    private static ImagePipeline sImagePipeline;

    public static synchronized void initialize(Context context) {
        sImagePipeline = new ImagePipeline(context.getApplicationContext());
    }

    public static PipelineDraweeControllerBuilder newDraweeControllerBuilder() {
        return new PipelineDraweeControllerBuilder();
    }

    public static synchronized ImagePipeline getImagePipeline() {
        if (sImagePipeline == null) {
            sImagePipeline = new ImagePipeline(null);
        }
        return sImagePipeline;
    }
}
