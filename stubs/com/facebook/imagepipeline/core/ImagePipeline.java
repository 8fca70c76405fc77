// Stand-in for Fresco's ImagePipeline: decodes local images (res:, file:, content:, android.resource:, asset:)
// with BitmapFactory on a background thread; remote images are not fetched here and fail.
package com.facebook.imagepipeline.core;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;

import com.facebook.common.references.CloseableReference;
import com.facebook.common.util.UriUtil;
import com.facebook.datasource.DataSource;
import com.facebook.datasource.SimpleDataSource;
import com.facebook.imagepipeline.image.CloseableImage;
import com.facebook.imagepipeline.image.CloseableStaticBitmap;
import com.facebook.imagepipeline.request.ImageRequest;

import java.io.IOException;
import java.io.InputStream;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;

public class ImagePipeline {

    private static final int DEFAULT_DRAWABLE_SIZE = 96;

    private final Context mAppContext;
    private final ExecutorService mDecodeExecutor = Executors.newFixedThreadPool(2, new ThreadFactory() {
        @Override
        public Thread newThread(Runnable r) {
            Thread thread = new Thread(r, "ImagePipelineDecode");
            thread.setDaemon(true);
            return thread;
        }
    });

    public ImagePipeline(Context appContext) {
        mAppContext = appContext;
    }

    public DataSource<CloseableReference<CloseableImage>> fetchDecodedImage(final ImageRequest imageRequest, Object callerContext) {
        final SimpleDataSource<CloseableReference<CloseableImage>> dataSource = SimpleDataSource.create();
        final Context context = callerContext instanceof Context ? (Context) callerContext : mAppContext;
        mDecodeExecutor.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    Bitmap bitmap = decode(context, imageRequest.getSourceUri());
                    CloseableImage image = new CloseableStaticBitmap(bitmap);
                    dataSource.setResult(CloseableReference.of(image));
                } catch (IOException | RuntimeException e) {
                    dataSource.setFailure(e);
                }
            }
        });
        return dataSource;
    }

    private static Bitmap decode(Context context, Uri uri) throws IOException {
        String scheme = uri.getScheme();
        Bitmap bitmap;
        if (UriUtil.isNetworkUri(uri)) {
            throw new IOException("remote images are not fetched by this stand-in: " + uri);
        } else if (scheme == null || UriUtil.LOCAL_FILE_SCHEME.equals(scheme)) {
            bitmap = BitmapFactory.decodeFile(uri.getPath());
        } else {
            if (context == null) {
                throw new IOException("Fresco is not initialized and no Context was given for " + uri);
            }
            if (UriUtil.isLocalResourceUri(uri)) {
                bitmap = decodeResource(context, Integer.parseInt(uri.getLastPathSegment()));
            } else if (UriUtil.LOCAL_ASSET_SCHEME.equals(scheme)) {
                bitmap = decodeStream(context.getAssets().open(uri.getPath().substring(1)));
            } else if (UriUtil.LOCAL_CONTENT_SCHEME.equals(scheme) || UriUtil.QUALIFIED_RESOURCE_SCHEME.equals(scheme)) {
                bitmap = decodeStream(context.getContentResolver().openInputStream(uri));
            } else {
                throw new IOException("unsupported uri: " + uri);
            }
        }
        if (bitmap == null) {
            throw new IOException("cannot decode " + uri);
        }
        return bitmap;
    }

    private static Bitmap decodeStream(InputStream in) throws IOException {
        if (in == null) {
            return null;
        }
        try {
            return BitmapFactory.decodeStream(in);
        } finally {
            in.close();
        }
    }

    private static Bitmap decodeResource(Context context, int resId) {
        Drawable drawable = context.getResources().getDrawable(resId, context.getTheme());
        if (drawable instanceof BitmapDrawable && ((BitmapDrawable) drawable).getBitmap() != null) {
            return ((BitmapDrawable) drawable).getBitmap();
        }
        int width = drawable.getIntrinsicWidth() > 0 ? drawable.getIntrinsicWidth() : DEFAULT_DRAWABLE_SIZE;
        int height = drawable.getIntrinsicHeight() > 0 ? drawable.getIntrinsicHeight() : DEFAULT_DRAWABLE_SIZE;
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        drawable.setBounds(0, 0, width, height);
        drawable.draw(new Canvas(bitmap));
        return bitmap;
    }
}
