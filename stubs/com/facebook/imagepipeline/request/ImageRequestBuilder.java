// Stand-in for Fresco's ImageRequestBuilder: builds an ImageRequest for a uri.
package com.facebook.imagepipeline.request;

import android.net.Uri;

public class ImageRequestBuilder {

    private Uri mSourceUri;
    private boolean mProgressiveRenderingEnabled;

    private ImageRequestBuilder() {
    }

    public static ImageRequestBuilder newBuilderWithSource(Uri uri) {
        return new ImageRequestBuilder().setSource(uri);
    }

    public ImageRequestBuilder setSource(Uri uri) {
        if (uri == null) {
            throw new NullPointerException("source uri is null");
        }
        mSourceUri = uri;
        return this;
    }

    public Uri getSourceUri() {
        return mSourceUri;
    }

    public ImageRequestBuilder setProgressiveRenderingEnabled(boolean enabled) {
        mProgressiveRenderingEnabled = enabled;
        return this;
    }

    public boolean isProgressiveRenderingEnabled() {
        return mProgressiveRenderingEnabled;
    }

    public ImageRequest build() {
        return new ImageRequest(this);
    }
}
