package unnamed;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Path;
import android.graphics.PointF;
import android.graphics.RectF;

import com.tuya.reactnativesweeper.bean.MapAreaContentBean;
import com.tuya.reactnativesweeper.bean.MapAreaData;
import com.tuya.reactnativesweeper.bean.PointInfo;
import com.tuya.reactnativesweeper.view.sweepercommon.sticker.StickerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.util.Arrays;
import java.util.Collections;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PanelMapTest {

    private static Bitmap blank() {
        Bitmap bitmap = Bitmap.createBitmap(60, 40, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.WHITE);
        return bitmap;
    }

    /** Cleaned cells become their outline: the edge two cells share is left out; the history layer draws it. */
    @Test
    public void historyCellsParseToAnOutlineTheLayerDraws() {
        // 两个相邻格子 (1,1) (2,1)，边长 10：轮廓 x 5..25, y 5..15
        Path path = HistoryPathParser.parsePath(Arrays.asList(new PointInfo(1, 1), new PointInfo(2, 1), new PointInfo(2, 1)), 10);
        RectF bounds = new RectF();
        path.computeBounds(bounds, true);
        assertEquals(new RectF(5, 5, 25, 15), bounds);

        HistoryPathLayer layer = new HistoryPathLayer();
        layer.setPath(path);
        layer.setColor("#FF0000");
        layer.setLineWidth(2);
        Bitmap bitmap = blank();
        layer.draw(new Canvas(bitmap), new Matrix());
        assertEquals("nothing is drawn before the map has a scale", Color.WHITE, bitmap.getPixel(5, 10));

        layer.setScale(1);
        layer.draw(new Canvas(bitmap), new Matrix());
        assertEquals(Color.RED, bitmap.getPixel(5, 10));
        assertEquals(Color.RED, bitmap.getPixel(25, 10));
        assertEquals("the shared edge is not drawn", Color.WHITE, bitmap.getPixel(15, 10));

        assertNull(HistoryPathParser.parsePath(Collections.<PointInfo>emptyList(), 10));
        assertNull(HistoryPathParser.parsePath(Arrays.asList(new PointInfo(1, 1)), 0));
    }

    /** The robot's path is drawn in the colour of its last point, scaled by the map and its matrix. */
    @Test
    public void pathLayerDrawsTheRobotPath() {
        PathLayer layer = new PathLayer();
        layer.setScale(10);
        layer.setStrokeWidth(2);
        layer.setPathList(Arrays.asList(new PointInfo(1, 1), new PointInfo(3, 1, "#0000FF")));
        Bitmap bitmap = blank();
        Matrix matrix = new Matrix();
        matrix.postTranslate(0, 10);
        layer.draw(new Canvas(bitmap), matrix);
        assertEquals(Color.BLUE, bitmap.getPixel(20, 20));
        assertEquals(Color.WHITE, bitmap.getPixel(20, 10));
    }

    /** The robot icon is centred on its point. */
    @Test
    public void bitmapOverlayCentresTheIconOnItsPoint() {
        BitmapOverlay overlay = new BitmapOverlay();
        Bitmap icon = Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888);
        icon.eraseColor(Color.GREEN);
        overlay.setBitmap(icon);
        overlay.setPoint(new PointInfo(3, 2));
        overlay.setScale(10);
        Bitmap bitmap = blank();
        overlay.draw(new Canvas(bitmap), new Matrix());
        assertEquals(Color.GREEN, bitmap.getPixel(29, 19));
        assertEquals(Color.WHITE, bitmap.getPixel(33, 19));
    }

    /** A forbidden area (type 3) is filled red by default, with its remove and resize icons on the right corners. */
    @Test
    public void areaStickerTakesItsStyle() {
        MapAreaData data = new MapAreaData();
        data.setType(3);
        data.setPoints(Arrays.asList(new PointF(10, 10), new PointF(50, 10), new PointF(50, 30), new PointF(10, 30)));
        MapAreaContentBean content = new MapAreaContentBean();
        content.setText("No-go");
        data.setContent(content);
        StickerView view = new StickerView(RuntimeEnvironment.getApplication());
        MapAreaStickerBinder.bind(data, view);
        assertEquals("No-go", view.getSticker().getText());

        Bitmap bitmap = blank();
        view.draw(new Canvas(bitmap));
        // 半透明红色（#80F53D23）盖在白底上
        int inside = bitmap.getPixel(20, 13);
        assertNotEquals(Color.WHITE, inside);
        assertEquals(157, Color.green(inside), 3);
        assertEquals(250, Color.red(inside), 3);
        // 右上角的删除图标
        assertEquals(Color.rgb(245, 61, 35), bitmap.getPixel(50, 10));
    }
}
