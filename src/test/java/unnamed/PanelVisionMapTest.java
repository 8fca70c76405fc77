package unnamed;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.PointF;
import android.view.View;

import com.tuya.reactnativesweeper.bean.PointInfo;
import com.tuya.reactnativesweeper.manager.SweeperMapStateManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PanelVisionMapTest {

    /** The vision map draws its cells and the parsed history outline; the first history frame marks the map ready. */
    @Test
    public void visionMapDrawsCellsAndHistoryAndBecomesReady() {
        VisionMapState map = new VisionMapState(RuntimeEnvironment.getApplication());
        List<PointInfo> cells = Arrays.asList(new PointInfo(2, 2, "#00FF00"), new PointInfo(3, 2, "#00FF00"));
        map.setRadius(10);
        map.setGlobalData(cells);
        map.setHistoryPath(HistoryPathParser.parsePath(cells, 10));
        map.setHistoryColor("#FF0000");
        map.setHistoryWidth(2);
        assertFalse(map.isInitMap());

        map.measure(View.MeasureSpec.makeMeasureSpec(60, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(40, View.MeasureSpec.EXACTLY));
        map.layout(0, 0, 60, 40);
        Bitmap bitmap = Bitmap.createBitmap(60, 40, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.WHITE);
        map.draw(new Canvas(bitmap));

        assertEquals("a cell", Color.GREEN, bitmap.getPixel(25, 20));
        assertEquals("the outline's left edge", Color.RED, bitmap.getPixel(15, 20));
        assertEquals("outside the map", Color.WHITE, bitmap.getPixel(50, 35));
        assertTrue(map.isInitMap());
    }

    /** A click on the map is handed on in map coordinates once the map is drawn. */
    @Test
    public void clickGoesOnInMapCoordinates() {
        VisionMapState map = new VisionMapState(RuntimeEnvironment.getApplication());
        map.setRadius(10);
        final List<PointF> clicks = new ArrayList<>();
        SweeperMapStateManager.getInstance().setOnMapStateListener(new SweeperMapStateManager.OnMapStateListener() {
            @Override
            public void onMapClick(String mapId, PointF pointInMap) {
                clicks.add(pointInMap);
            }

            @Override
            public void onMapUpdated(String mapId) {
            }
        });
        SweeperMapStateManager.getInstance().handleSingleClick(map, 30, 20);
        assertTrue("not drawn yet", clicks.isEmpty());

        map.setHistoryPath(HistoryPathParser.parsePath(Arrays.asList(new PointInfo(1, 1)), 10));
        map.measure(View.MeasureSpec.makeMeasureSpec(60, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(40, View.MeasureSpec.EXACTLY));
        map.layout(0, 0, 60, 40);
        map.draw(new Canvas(Bitmap.createBitmap(60, 40, Bitmap.Config.ARGB_8888)));
        SweeperMapStateManager.getInstance().handleSingleClick(map, 30, 20);
        assertEquals(new PointF(3, 2), clicks.get(0));
        SweeperMapStateManager.getInstance().setOnMapStateListener(null);
    }
}
