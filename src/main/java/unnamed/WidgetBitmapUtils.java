/*
 * Draws bitmaps for widget tiles. Image files are decoded at a reduced sample size and then either
 * tinted white or cropped to a centered square. The square is covered with a background color,
 * scaled, clipped to a rounded rectangle and overlaid with an icon. Two separate helpers read the
 * current home id from the family service and check a scene task's extra properties.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.RectF;
import android.graphics.Shader;
import android.text.TextUtils;

import com.tuya.smart.commonbiz.api.family.AbsFamilyService;
import com.tuya.smart.home.sdk.bean.scene.SceneTask;

import java.util.Map;

public class WidgetBitmapUtils {
    /**
     * Returns 0 when no family service is registered; WidgetScenePresenter treats 0 as having no
     * current home and shows its empty tip.
     */
    public static long getCurrentFamilyId() {
        AbsFamilyService familyService = (AbsFamilyService) ServiceLocator.getInstance().getService(AbsFamilyService.class.getName());
        if (familyService != null) {
            return familyService.getCurrentHomeId();
        }
        return 0;
    }

    /**
     * A task passes only when its extra properties hold non-empty gid, gwId and sid values and gid
     * is not the literal text "null". A null task or a null property map fails. The casts throw
     * ClassCastException if any of these values is present but is not a String.
     */
    public static boolean isTaskValid(SceneTask sceneTask) {
        if (sceneTask != null && sceneTask.getExtraProperty() != null) {
            Map<String, Object> propertyMap = sceneTask.getExtraProperty();
            String gid = (String) propertyMap.get("gid");
            String gwId = (String) propertyMap.get("gwId");
            String sid = (String) propertyMap.get("sid");
            if (TextUtils.isEmpty(gid) || TextUtils.isEmpty(gwId) || TextUtils.isEmpty(sid) || TextUtils.equals("null", gid)) {
                return false;
            }
            return true;
        }
        return false;
    }

    /**
     * Doubles the sample size while both halved dimensions, divided by it, still exceed the
     * target. The decoded image therefore stays at least as large as requested. Example: 4000x3000
     * to 500x375 gives halves 2000x1500; 1 passes (2000>500, 1500>375), 2 passes (1000>500,
     * 750>375), and 4 fails (375 is not >375). The result is 4, decoding to 1000x750. An image
     * already within bounds gets 1.
     */
    private static int calculateInSampleSize(BitmapFactory.Options options, int widthPixels, int heightPixels) {
        final int height = options.outHeight;
        final int width = options.outWidth;
        int inSampleSize = 1;

        if (height > heightPixels || width > widthPixels) {
            final int halfHeight = height / 2;
            final int halfWidth = width / 2;

            while ((halfHeight / inSampleSize) > heightPixels && (halfWidth / inSampleSize) > widthPixels) {
                inSampleSize *= 2;
            }
        }

        return inSampleSize;
    }


    /**
     * Decodes in two passes: the bounds-only pass reads the size without allocating pixels, and
     * the second pass decodes with the computed sample size. The result is always width x width.
     * An undecodable file yields null through createOverlayRoundedBitmap's null check.
     */
    public static Bitmap loadRoundedBitmap(String pathName, int width, int cornerRadius, int bgColor, Bitmap icon) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(pathName, options);
        // The height keeps the source aspect ratio: width 200 on an 800x600 image gives 200 * 0.75
        // = 150.
        int height = (int) (width * (options.outHeight * 1.0f / options.outWidth));
        options.inSampleSize = calculateInSampleSize(options, width, height);
        options.inJustDecodeBounds = false;
        Bitmap bmp = BitmapFactory.decodeFile(pathName, options);
        return createOverlayRoundedBitmap(bmp, width, width, cornerRadius, bgColor, icon);
    }

    public static Bitmap loadTintedBitmap(String pathName, int width) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(pathName, options);
        int height = (int) (width * (options.outHeight * 1.0f / options.outWidth));
        options.inSampleSize = calculateInSampleSize(options, width, height);
        options.inJustDecodeBounds = false;
        Bitmap bmp = BitmapFactory.decodeFile(pathName, options);
        if (bmp == null) {
            return null;
        }
        Bitmap whiteBmp = Bitmap.createBitmap(bmp.getWidth(), bmp.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(whiteBmp);
        Paint paint = new Paint();
        paint.setAntiAlias(true);
        // SRC_ATOP with white replaces the color of every drawn pixel but keeps its alpha, so the
        // result is a white silhouette of the image.
        paint.setColorFilter(new PorterDuffColorFilter(Color.WHITE, PorterDuff.Mode.SRC_ATOP));
        canvas.drawBitmap(bmp, 0, 0, paint);
        return whiteBmp;
    }

    /**
     * Returns null without an icon; otherwise fills a width x height rounded rectangle with
     * bgColor, leaving the corners transparent, and draws the icon inside it.
     */
    public static Bitmap createRoundedImage(int width, int height, int cornerRadius, int bgColor, Bitmap icon) {
        if (icon == null) {
            return null;
        }
        Bitmap maskedImage = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        maskedImage.eraseColor(bgColor);
        // The solid-color bitmap serves only as the shader source; drawRoundRect below paints its
        // color clipped to the rounded shape.
        BitmapShader bitmapShader = new BitmapShader(maskedImage, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
        maskedImage = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(maskedImage);
        Paint paint = new Paint();
        paint.setAntiAlias(true);
        paint.setShader(bitmapShader);
        RectF rect = new RectF(0, 0, width, height);
        canvas.drawRoundRect(rect, cornerRadius, cornerRadius, paint);
        RectF dst = new RectF();
        // The icon box spans 15% to 85% of each side; for width 100, left is 0.3 * 100 * 0.5 = 15
        // and right is 85, a centered 70-pixel box.
        dst.left = 0.3f * width * 0.5f;
        dst.top = 0.3f * height * 0.5f;
        dst.right = width * 0.85f;
        dst.bottom = height * 0.85f;
        canvas.drawBitmap(icon, null, dst, null);
        return maskedImage;
    }

    public static Bitmap createOverlayRoundedBitmap(Bitmap overlay, int width, int height, int cornerRadius, int bgColor, Bitmap icon) {
        if (overlay == null) {
            return null;
        }
        Bitmap cropedBitmap;
        // Takes the largest centered square; for a 400x300 image, the x offset is 400/2 - 300/2 =
        // 50 and the side is 300.
        if (overlay.getWidth() >= overlay.getHeight()) {
            cropedBitmap = Bitmap.createBitmap(
                    overlay,
                    overlay.getWidth() / 2 - overlay.getHeight() / 2,
                    0,
                    overlay.getHeight(),
                    overlay.getHeight()
            );
        } else {
            cropedBitmap = Bitmap.createBitmap(
                    overlay,
                    0,
                    overlay.getHeight() / 2 - overlay.getWidth() / 2,
                    overlay.getWidth(),
                    overlay.getWidth()
            );
        }
        Bitmap maskedImage = Bitmap.createBitmap(cropedBitmap.getWidth(), cropedBitmap.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas tempCanvas = new Canvas(maskedImage);
        tempCanvas.drawBitmap(cropedBitmap, 0f, 0f, null);

        // The cover is drawn over the crop with default blending, so an opaque bgColor hides the
        // image completely, while a translucent one leaves it visible as a tint.
        Bitmap coverBitmap = Bitmap.createBitmap(cropedBitmap.getWidth(), cropedBitmap.getHeight(), Bitmap.Config.ARGB_8888);
        coverBitmap.eraseColor(bgColor);

        tempCanvas.drawBitmap(coverBitmap, 0f, 0f, null);
        // The shader matrix stretches the square crop to width x height, so the rounded rectangle
        // is filled with the whole crop rather than its top-left part.
        float scaleX = width * 1.0f / maskedImage.getWidth();
        float scaleY = height * 1.0f / maskedImage.getHeight();
        Matrix matrix = new Matrix();
        matrix.setScale(scaleX, scaleY);
        BitmapShader bitmapShader = new BitmapShader(maskedImage, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
        bitmapShader.setLocalMatrix(matrix);

        maskedImage = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(maskedImage);
        Paint paint = new Paint();
        paint.setAntiAlias(true);
        paint.setShader(bitmapShader);
        RectF rect = new RectF(0, 0, width, height);
        canvas.drawRoundRect(rect, cornerRadius, cornerRadius, paint);
        RectF dst = new RectF();
        // Uses the same 15%–85% icon box as createRoundedImage.
        dst.left = 0.3f * width * 0.5f;
        dst.top = 0.3f * height * 0.5f;
        dst.right = width * 0.85f;
        dst.bottom = height * 0.85f;
        canvas.drawBitmap(icon, null, dst, null);
        return maskedImage;
    }
}
