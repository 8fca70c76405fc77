// Stand-in for Fresco's PipelineDraweeController: gets its uri's image, resources directly and the rest from the ImagePipeline.
package com.facebook.drawee.backends.pipeline;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;

import com.facebook.common.executors.UiThreadImmediateExecutorService;
import com.facebook.common.references.CloseableReference;
import com.facebook.common.util.UriUtil;
import com.facebook.datasource.DataSource;
import com.facebook.drawee.controller.AbstractDraweeController;
import com.facebook.drawee.controller.ControllerListener;
import com.facebook.imagepipeline.datasource.BaseBitmapDataSubscriber;
import com.facebook.imagepipeline.image.CloseableImage;
import com.facebook.imagepipeline.image.ImageInfo;
import com.facebook.imagepipeline.request.ImageRequestBuilder;

public class PipelineDraweeController extends AbstractDraweeController {

    private final Uri mUri;

    PipelineDraweeController(String id, Uri uri, boolean autoPlayAnimations,
                             ControllerListener<? super ImageInfo> controllerListener) {
        super(id, autoPlayAnimations, controllerListener);
        mUri = uri;
    }

    @Override
    protected void submitRequest(final Context context) {
        if (mUri == null || mUri.toString().isEmpty()) {
            onFailureInternal(new IllegalArgumentException("no uri"));
            return;
        }
        if (UriUtil.isLocalResourceUri(mUri)) {
            try {
                Drawable drawable = context.getResources().getDrawable(
                        Integer.parseInt(mUri.getLastPathSegment()), context.getTheme());
                onNewResultInternal(drawable, new Size(drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight()));
            } catch (Resources.NotFoundException | NumberFormatException e) {
                onFailureInternal(e);
            }
            return;
        }
        Fresco.getImagePipeline()
                .fetchDecodedImage(ImageRequestBuilder.newBuilderWithSource(mUri).build(), context)
                .subscribe(new BaseBitmapDataSubscriber() {
                    @Override
                    protected void onNewResultImpl(Bitmap bitmap) {
                        if (bitmap == null) {
                            onFailureInternal(new IllegalStateException("not a bitmap: " + mUri));
                        } else {
                            onNewResultInternal(new BitmapDrawable(context.getResources(), bitmap),
                                    new Size(bitmap.getWidth(), bitmap.getHeight()));
                        }
                    }

                    @Override
                    protected void onFailureImpl(DataSource<CloseableReference<CloseableImage>> dataSource) {
                        onFailureInternal(dataSource.getFailureCause());
                    }
                }, UiThreadImmediateExecutorService.getInstance());
    }

    private static final class Size implements ImageInfo {
        private final int mWidth;
        private final int mHeight;

        Size(int width, int height) {
            mWidth = width;
            mHeight = height;
        }

        @Override
        public int getWidth() {
            return mWidth;
        }

        @Override
        public int getHeight() {
            return mHeight;
        }
    }
}
