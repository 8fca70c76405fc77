/*
 * Draws a stored Path as a rounded, anti-aliased stroke, mapping it through the view matrix given
 * to draw on each frame. Colour and width are set from outside, and an optional listener is told
 * once, after the first frame that actually draws the path.
 */
package unnamed;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.text.TextUtils;

import com.tuya.reactnativesweeper.view.visionmap.layer.VisionGlobalLayer;
import com.tuya.smart.android.common.utils.L;

public class HistoryPathLayer extends MapOverlay {

    private Paint paint = new Paint();
    private Path path;
    private VisionGlobalLayer.MapInitListener listener;

    public HistoryPathLayer() {
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeJoin(Paint.Join.ROUND);
        paint.setStrokeCap(Paint.Cap.ROUND);
        paint.setAntiAlias(true);
    }

    /**
     * Builds the same stroke paint as the no-argument constructor and also keeps a listener for
     * the first drawn frame.
     */
    public HistoryPathLayer(VisionGlobalLayer.MapInitListener listener) {
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeJoin(Paint.Join.ROUND);
        paint.setStrokeCap(Paint.Cap.ROUND);
        paint.setAntiAlias(true);
        this.listener = listener;
    }

    public void setPath(Path path) {
        this.path = path;
    }



    /**
     * Null or empty text keeps the current colour; any other text goes to Color.parseColor, which
     * throws on text it cannot parse.
     */
    public void setColor(String c) {
        if (TextUtils.isEmpty(c)) {
            return;
        }

        paint.setColor(Color.parseColor(c));
    }

    public void setLineWidth(float width) {
        paint.setStrokeWidth(width);
    }

    @Override
    public void draw(Canvas canvas, Matrix matrix) {
        if (!isVisible()){
            L.w("VisionMapView","Draw HistoryLayer but  not init  so  draw nothing");
            return;
        }
        if (path == null) {
            return;
        }
        // The transformed copy goes into a new Path, so the stored path keeps its own coordinates
        // for later frames.
        Path p = new Path();
        path.transform(matrix, p);
        canvas.drawPath(p, paint);
        L.d("VisionMapView","historypath:"+matrix.toShortString());
        // notify once after the first drawn frame
        if(listener!=null){
            listener.onMapInit();
            // Clearing the field makes later draws skip this block; it is not reached while the
            // layer is hidden or has no path.
            listener=null;
        }
    }

}
