// Stand-in for Fresco's ImageRequest: which uri to load and how.
package com.facebook.imagepipeline.request;

import android.net.Uri;

public class ImageRequest {

    private final Uri mSourceUri;
    private final boolean mProgressiveRenderingEnabled;

    ImageRequest(ImageRequestBuilder builder) {
        mSourceUri = builder.getSourceUri();
        mProgressiveRenderingEnabled = builder.isProgressiveRenderingEnabled();
    }

    public Uri getSourceUri() {
        return mSourceUri;
    }

    public boolean getProgressiveRenderingEnabled() {
        return mProgressiveRenderingEnabled;
    }
}
