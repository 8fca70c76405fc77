package unnamed;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.text.style.ReplacementSpan;

/**
 * 文字后的向下小三角（右侧按键带下拉时用）
 */
public class TrailingMarkSpan extends ReplacementSpan {

    private final int margin;
    private final int width;
    private final int height;

    public TrailingMarkSpan(int margin, int width, int height) {
        this.margin = margin;
        this.width = width;
        this.height = height;
    }

    @Override
    public int getSize(Paint paint, CharSequence text, int start, int end, Paint.FontMetricsInt fm) {
        return margin + width;
    }

    @Override
    public void draw(Canvas canvas, CharSequence text, int start, int end, float x, int top, int y, int bottom,
            Paint paint) {
        float left = x + margin;
        float centerY = (top + bottom) / 2f;
        Path path = new Path();
        path.moveTo(left, centerY - height / 2f);
        path.lineTo(left + width, centerY - height / 2f);
        path.lineTo(left + width / 2f, centerY + height / 2f);
        path.close();
        canvas.drawPath(path, paint);
    }
}
