/*
 * Builds a polyline from a list of PointInfo, with coordinates multiplied by the overlay's scale,
 * and strokes it through the view matrix with rounded corners. setPathList rebuilds the path and
 * takes its colour from the last point, and onScaleChanged calls it again because scale is applied
 * when the path is built. At draw time the stroke width is multiplied by the matrix's x scale, so
 * the line thickens as the map zooms in.
 */
package unnamed;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.CornerPathEffect;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.text.TextUtils;

import com.tuya.reactnativesweeper.bean.PointInfo;
import com.tuya.smart.android.common.utils.L;

import java.util.List;

public class PathLayer extends MapOverlay {

    private Paint paint;
    private Path path;
    private List<PointInfo> pathList;
    private float strokeWidth;


    public PathLayer() {
        // Rounds each turn between segments with a radius of 50.
        CornerPathEffect effect = new CornerPathEffect(50);
        paint = new Paint();
        paint.setStyle(Paint.Style.STROKE);
        paint.setAntiAlias(true);
        paint.setStrokeJoin(Paint.Join.ROUND);
        paint.setStrokeCap(Paint.Cap.ROUND);
        paint.setPathEffect(effect);
    }

    @Override
    public void draw(Canvas canvas, Matrix matrix) {
        if (!isVisible()){
            L.w("VisionMapView","setPathList but  not init  so  draw nothing");
            return;
        }
        if (CollectionUtils.isEmpty(pathList)) {
            return;
        }
        // A width of 0 from setStrokeWidth stops drawing, as does a path that has not been built
        // yet.
        if (strokeWidth == 0 || path == null) {
            return;
        }
        canvas.save();
        Path p = new Path();
        float[] values = new float[9];
        matrix.getValues(values);
        // values[0] is the matrix's x scale: with a width of 4 and a 2x zoom, the stroke is 8.
        float scaleX = values[0];
        paint.setStrokeWidth(strokeWidth * scaleX);
        path.transform(matrix, p);
        canvas.drawPath(p, paint);
        canvas.restore();

    }

    @Override
    public void onScaleChanged() {
        super.onScaleChanged();
        setPathList(pathList);
    }

    public void setPathList(List<PointInfo> pathList) {
        this.pathList = pathList;
        // A fresh Path is assigned before the checks, so a hidden layer or an empty list leaves an
        // empty path, not the old one.
        path = new Path();
        if (!isVisible()){
            return;
        }
        if (CollectionUtils.isEmpty(this.pathList)) {
            L.d("VisionMapView", "PathLayer setPathList size = 0");
            return;
        }
        L.d("VisionMapView","PathLayer setPathList size="+this.pathList.size());
        // The whole line takes the colour of the last point in the list.
        setColor(pathList.get(pathList.size() - 1).getColor());
        for (int i = 0; i < this.pathList.size(); i++) {
            PointInfo pt = this.pathList.get(i);
            float x = pt.getX() * scale;
            float y = pt.getY() * scale;
            if (i == 0) {
                // On the empty path, setLastPoint sets the start point that the following lineTo
                // calls continue from.
                path.setLastPoint(x, y);
            } else {
                path.lineTo(x, y);
            }
        }
    }


    public void setStrokeWidth(float strokeWidth) {
        this.strokeWidth = strokeWidth;
        paint.setStrokeWidth(strokeWidth);
    }

    private void setColor(String c) {
        if (TextUtils.isEmpty(c)) {
            return;
        }
        // "transparent" maps to colour value 0, which is fully transparent; any other text is
        // trimmed and then parsed.
        if ("transparent".equals(c)) {
            paint.setColor(0);
        } else {
            paint.setColor(Color.parseColor(c.trim()));
        }
    }
}
