/*
 * Models a four-corner sticker area and draws it. setPoints builds a closed Path through the
 * corners, and when the shape is tilted it derives a rotation angle and a matrix about the centre.
 * draw strokes a dashed border, fills the same path and centres wrapped text in the path's
 * bounding box. applyMatrix and applyMatrixToPoints map the corners through a matrix and rebuild
 * only the path, leaving the angle and matrix unchanged.
 */
package unnamed;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PointF;
import android.graphics.RectF;
import android.text.TextUtils;
import android.util.Pair;

import com.facebook.react.uimanager.PixelUtil;
import com.tuya.smart.android.common.utils.L;

import java.util.ArrayList;
import java.util.List;

public class StickerOutline {

    private final String logTag = "Sticker";

    /**
     * points[0] is -top left
     * points[1] is -top right
     * points[2] is -bottom right
     * points[3] is -bottom left
     */
    private List<PointF> points;
    private Path outlinePath;
    private Paint borderPaint;
    private Paint fillPaint;
    private Paint textPaint;

    private float angle;
    private Matrix matrix = new Matrix();

    private static int defaultSize = 10;

    /**
     * The border is a 1 dp dashed stroke, 10 px on and 5 px off, in white. Fill and text use
     * Paint's default black until setColors and setTextWithStyle run.
     */
    public StickerOutline() {

        borderPaint = new Paint();
        borderPaint.setAntiAlias(true);
        borderPaint.setStyle(Paint.Style.STROKE);
        borderPaint.setColor(Color.WHITE);
        borderPaint.setStrokeWidth(PixelUtil.toPixelFromDIP(1));
        borderPaint.setPathEffect(new DashPathEffect(new float[]{10, 5, 10, 5}, 0));

        fillPaint = new Paint();
        fillPaint.setAntiAlias(true);
        fillPaint.setStyle(Paint.Style.FILL);

        textPaint = new Paint();
        textPaint.setAntiAlias(true);
        textPaint.setTextAlign(Paint.Align.CENTER);

    }

    /**
     * Stores the list reference itself. A null or empty list is stored, but the method returns
     * before rebuilding, so the previous outline path stays. The rotation check reads indices 0 to
     * 2, so a non-empty list needs at least three points.
     */
    public void setPoints(List<PointF> points) {
        this.points = points;
        if (CollectionUtils.isEmpty(this.points)) {
            return;
        }
        outlinePath = new Path();

        for (int i = 0; i < this.points.size(); i++) {
            // 初始化第一次记录点
            if (i == 0) {
                // On a fresh path, setLastPoint sets the starting point, the same as moveTo here.
                outlinePath.setLastPoint(this.points.get(i).x, this.points.get(i).y);
            } else {
                // 绘制各点连线
                outlinePath.lineTo(this.points.get(i).x, this.points.get(i).y);
            }
        }
        outlinePath.close();
        // Only a tilted shape updates the angle and matrix; an axis-aligned shape keeps whatever
        // values were there before.
        if (isRotated(points)) {
            updateRotation();
        }
    }

    /**
     * Same path rebuild as setPoints but without the rotation step. The matrix-apply methods use
     * it so that mapping the corners does not recompute the angle.
     */
    public void setPointsOnly(List<PointF> points) {
        this.points = points;
        if (CollectionUtils.isEmpty(this.points)) {
            return;
        }
        outlinePath = new Path();

        for (int i = 0; i < this.points.size(); i++) {
            // 初始化第一次记录点
            if (i == 0) {
                outlinePath.setLastPoint(this.points.get(i).x, this.points.get(i).y);
            } else {
                // 绘制各点连线
                outlinePath.lineTo(this.points.get(i).x, this.points.get(i).y);
            }
        }
        outlinePath.close();
    }

    void setColors(String fillColor, String borderColor) {
        fillPaint.setColor(Color.parseColor(fillColor));
        borderPaint.setColor(Color.parseColor(borderColor));
    }

    void setTextWithStyle(String text, String colorValue, int size) {
        this.text = text;
        textPaint.setTextSize(PixelUtil.toPixelFromSP(size));
        textPaint.setColor(Color.parseColor(colorValue));
    }

    private String text;//字符串

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public void setAlpha(int alpha) {

    }


    /**
     * Rebuilds the unrotated top-left corner from the centre and side lengths, measures its signed
     * angle to the real corner 0, and rotates the matrix by that angle about the centre. Example:
     * the diamond (10,0), (20,10), (10,20), (0,10) has centre (10,10) and sides truncated to 14.
     * That gives an unrotated corner of (3,3) and an angle of +45, and rotating (3,3) by 45
     * degrees lands near (10,0).
     */
    private void updateRotation() {
        PointF origin = getTopLeftCorner();
        L.d(logTag, "origin left:" + origin.x + " y:" + origin.y + "  now left x:" + points.get(0).x + " y:" + points.get(0).y);
        angle = angleAt(getCenter(), origin, points.get(0));
        L.d(logTag, "orgin angle:" +  angle);
        matrix.setRotate(angle, getCenter().x, getCenter().y);
    }

    // 对角点 0 和 2 的中点，作为旋转中心
    private PointF getCenter() {
        return new PointF((points.get(0).x + points.get(2).x) / 2,
                (points.get(0).y + points.get(2).y) / 2);
    }

    public List<PointF> getPoints() {
        return points;
    }


    /**
     * True when the top edge is not horizontal, or when corner 0 lies right of and below corner 2,
     * as for a shape turned 180 degrees.
     */
    private boolean isRotated(List<PointF> points) {
        return ( points.get(1).y - points.get(0).y != 0 ) || ( points.get(0).x > points.get(2).x && points.get(0).y > points.get(2).y);
    }

    private PointF getTopLeftCorner() {

        // Side lengths are truncated to int and halved with integer division, so a side of 15.8 px
        // gives an offset of 7.
        int alongsideSide = (int) distance(points.get(0), points.get(1));
        int verticalSide = (int) distance(points.get(1), points.get(2));
        PointF center = getCenter();
        L.d(logTag, "acrossSide:" + alongsideSide + " verticalSide:" + verticalSide);
        L.d(logTag, "center:" + center.x + " y:" + center.y);
        return new PointF(center.x - alongsideSide / 2, center.y - verticalSide / 2);

    }

    public void draw(Canvas canvas) {
        if (outlinePath == null) {
            return;
        }
        Path clone = new Path();
        clone.addPath(outlinePath);
        canvas.drawPath(clone, borderPaint);
        // The fill is drawn after the stroke, so it covers the inner half of the border line.
        canvas.drawPath(clone, fillPaint);
        //绘制字符串
        if (!TextUtils.isEmpty(text)) {
            drawText(canvas);
        }
    }


    private void drawText(Canvas canvas) {
        Paint.FontMetrics fontMetrics = textPaint.getFontMetrics();
        // The line height is the full font extent from top to bottom, and it is also the step
        // between baselines.
        float atom = (fontMetrics.bottom - fontMetrics.top);
        RectF rectF = getBounds();
        float w = rectF.right - rectF.left;
        String[] split = splitText(text, textPaint, w);
        split = filterEmptyLines(split);//去掉内容为空的行
        if (null == split) {
            return;
        }
        //字体过长时换行,使多个字符串在Rect区域内居中(垂直居中)
        float posY = rectF.centerY() - (split.length / 2f - 1) * atom;
        int len = split.length;
        String t;
        for (int i = 0; i < len; i++) {
            t = split[i];
            if (!TextUtils.isEmpty(t)) {
                canvas.drawText(t, rectF.centerX(), posY, textPaint);//绘制文字
                posY += atom;
            }
        }
    }

    /**
     * Wraps at a fixed DEFAULT_MAX_TEXT_SIZE dp. The array gets ceil(text width / limit) slots:
     * 300 px of text against 240 px (120 dp at density 2) gives 2. A line is cut just after the
     * character that pushes it past the limit, so a line can run slightly over. Unfilled slots
     * stay null, and empty text returns null.
     */
    private String[] splitText(String str, Paint paint, float rectWidth) {
        if (TextUtils.isEmpty(str)) {
            return null;
        }
        int strLen = str.length();
        float textWidth = paint.measureText(str);
        // 每行最大宽度固定，按总宽度估算行数
        float detailMaxSize = PixelUtil.toPixelFromDIP(DEFAULT_MAX_TEXT_SIZE + 0);
        int detaiLen = (int) Math.ceil((textWidth / detailMaxSize));
        if (0 >= detaiLen) {
            return null;
        }
        String[] strs = new String[detaiLen];
        int i = 0, pos = 0;
        int line = 0;
        while (i < strLen) {
            float endW = paint.measureText(str, pos, i + 1);
            if (endW > detailMaxSize) {
                strs[line] = (String) str.subSequence(pos, i + 1);
                pos = i + 1;
                line++;
            }
            // The tail after the last cut is stored at the final character. If the cut landed
            // exactly there, pos equals strLen and the loop ends through the normal increment.
            if (i == (strLen - 1) && pos < strLen) {
                strs[line] = (String) str.subSequence(pos, i + 1);
                break;
            }
            i++;
        }
        return strs;
    }
    /**
     * Drops null and empty entries, including slots splitText left unfilled; a null input gives an
     * empty array.
     */
    private String[] filterEmptyLines(String[] origin){
        List<String> finalList = new ArrayList<>();
        if(null != origin){
            for(String item :origin){
                if(!TextUtils.isEmpty(item)){
                    finalList.add(item);
                }
            }
        }
        return finalList.toArray(new String[finalList.size()]);
    }

    /**
     * Wrap width in dp used by splitText.
     */
    public static final int DEFAULT_MAX_TEXT_SIZE = 120;//DIP宽度


    /**
     * Each corner getter indexes the stored list directly and throws when the list is too short
     * for that index.
     */
    public PointF getCorner0() {
        return points.get(0);
    }

    public PointF getCorner1() {
        return points.get(1);
    }

    public PointF getCorner2() {
        return points.get(2);
    }

    public PointF getCorner3() {
        return points.get(3);
    }

    /**
     * Uses the list passed in, not the stored points, and returns the lengths of edge 0-1 and edge
     * 1-2.
     */
    public Pair<Float, Float> getSideLengths(List<PointF> points) {
        PointF corner0 = points.get(0);
        PointF corner1 = points.get(1);
        PointF corner2 = points.get(2);
        float ab = (float) Math.sqrt(Math.pow((corner0.x - corner1.x), 2) + Math.pow((corner0.y - corner1.y), 2));
        float bc = (float) Math.sqrt(Math.pow((corner1.x - corner2.x), 2) + Math.pow((corner1.y - corner2.y), 2));
        return Pair.create(ab, bc);
    }

    public float distance(PointF point1, PointF point2) {
        return (float) Math.sqrt(Math.pow((point1.x - point2.x), 2) + Math.pow((point1.y - point2.y), 2));
    }


    /**
     * Requires a path already built by setPoints or setPointsOnly; the exact bounds are computed
     * on a copy.
     */
    public RectF getBounds() {
        Path clone = new Path();
        clone.addPath(outlinePath);
        RectF rectF = new RectF();
        clone.computeBounds(rectF, true);
        return rectF;
    }


    /**
     * Returns the live object, which updateRotation rewrites in place with setRotate. After
     * setMatrix, that rewrite lands in the caller's instance.
     */
    public Matrix getMatrix() {
        return matrix;
    }

    public void setMatrix(Matrix matrix) {
        this.matrix = matrix;
    }

    /**
     * Calculates the angle at the vertex y formed by the points
     * x, y and z. i.e. the angle formed between the two vectors
     * yx and yz.
     *
     * @param y The vertex point y.
     * @param x The first point.
     * @param z The second point.
     * @return The angle at the vertex formed by the two points.
     */
    public float angleAt(PointF y, PointF x, PointF z) {
        final float yx = (float) Math.pow(y.x - x.x, 2) + (float) Math.pow(y.y - x.y, 2);
        final float yz = (float) Math.pow(y.x - z.x, 2) + (float) Math.pow(y.y - z.y, 2);
        final float xz = (float) Math.pow(x.x - z.x, 2) + (float) Math.pow(x.y - z.y, 2);

        // Law of cosines on squared distances. The clamp absorbs rounding just past ±1, which
        // would make acos return NaN. If x or z coincides with y, the division is 0/0 and the
        // result is NaN.
        final double value = (yx + yz - xz) / (2f * Math.sqrt(yx) * Math.sqrt(yz));
        final double valueClipped = (value > 1) ? 1 : (value < -1) ? -1 : value;

        final double arccos = Math.acos(valueClipped);
        // The sign of the cross product of yx and yz decides the direction: if it is positive, the
        // angle is returned as is; otherwise it is negated.
        final double sign = ((x.x - y.x) * (z.y - y.y) - (x.y - y.y) * (z.x - y.x));

        return (float) ((sign > 0) ? Math.toDegrees(arccos) : -Math.toDegrees(arccos));
    }


    /**
     * Needs at least four stored points. The mapped corners go into a new list passed to
     * setPointsOnly.
     */
    public void applyMatrix(Matrix matrix) {
        List<PointF> list = new ArrayList<>();
        float[] dst = new float[8];
        matrix.mapPoints(dst, new float[]{points.get(0).x, points.get(0).y, points.get(1).x, points.get(1).y, points.get(2).x, points.get(2).y, points.get(3).x, points.get(3).y});
        PointF corner0 = new PointF(dst[0], dst[1]);
        PointF corner1 = new PointF(dst[2], dst[3]);
        PointF corner2 = new PointF(dst[4], dst[5]);
        PointF corner3 = new PointF(dst[6], dst[7]);
        list.add(corner0);
        list.add(corner1);
        list.add(corner2);
        list.add(corner3);
        setPointsOnly(list);
    }

    /**
     * A null list changes nothing; otherwise the mapped copies of the first four given points
     * replace the stored points.
     */
    public void applyMatrixToPoints(Matrix matrix, List<PointF> listPoints) {
        if (listPoints == null) {
            return;
        }
        List<PointF> list = new ArrayList<>();
        float[] dst = new float[8];
        matrix.mapPoints(dst, new float[]{listPoints.get(0).x, listPoints.get(0).y,
                listPoints.get(1).x, listPoints.get(1).y,
                listPoints.get(2).x, listPoints.get(2).y,
                listPoints.get(3).x, listPoints.get(3).y});
        PointF corner0 = new PointF(dst[0], dst[1]);
        PointF corner1 = new PointF(dst[2], dst[3]);
        PointF corner2 = new PointF(dst[4], dst[5]);
        PointF corner3 = new PointF(dst[6], dst[7]);
        list.add(corner0);
        list.add(corner1);
        list.add(corner2);
        list.add(corner3);
        setPointsOnly(list);
    }
}
