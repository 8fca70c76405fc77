package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.view.View;

import java.nio.ByteBuffer;

/**
 * 显示解码后的 YUV420（I420）画面：转成位图，铺满整个 view
 */
public class YuvRenderer extends View {

    private Bitmap frame;
    private int[] pixels;
    private final Rect dst = new Rect();

    public YuvRenderer(Context context) {
        super(context);
    }

    // 解码线程送来一帧，转好后在主线程重画
    public synchronized void renderFrame(ByteBuffer y, ByteBuffer u, ByteBuffer v, int width, int height) {
        if (width <= 0 || height <= 0) {
            return;
        }
        if (frame == null || frame.getWidth() != width || frame.getHeight() != height) {
            frame = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
            pixels = new int[width * height];
        }
        int uvWidth = width / 2;
        for (int row = 0; row < height; row++) {
            for (int col = 0; col < width; col++) {
                int yy = (y.get(row * width + col) & 0xff) - 16;
                int uvIndex = (row / 2) * uvWidth + col / 2;
                int uu = (u.get(uvIndex) & 0xff) - 128;
                int vv = (v.get(uvIndex) & 0xff) - 128;
                int r = clamp((298 * yy + 409 * vv + 128) >> 8);
                int g = clamp((298 * yy - 100 * uu - 208 * vv + 128) >> 8);
                int b = clamp((298 * yy + 516 * uu + 128) >> 8);
                pixels[row * width + col] = 0xff000000 | (r << 16) | (g << 8) | b;
            }
        }
        frame.setPixels(pixels, 0, width, 0, 0, width, height);
        postInvalidate();
    }

    private static int clamp(int value) {
        return value < 0 ? 0 : (value > 255 ? 255 : value);
    }

    @Override
    protected synchronized void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (frame != null) {
            dst.set(0, 0, getWidth(), getHeight());
            canvas.drawBitmap(frame, null, dst, null);
        }
    }
}
