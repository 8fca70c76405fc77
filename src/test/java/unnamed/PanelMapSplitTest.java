package unnamed;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Point;
import android.graphics.PointF;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.tuya.reactnativesweeper.bean.IconInfoBean;
import com.tuya.reactnativesweeper.bean.MapSplitData;
import com.tuya.reactnativesweeper.bean.PointInfo;
import com.tuya.reactnativesweeper.manager.SweeperMapStateManager;
import com.tuya.reactnativesweeper.view.sweepercommon.map.MapSplitView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PanelMapSplitTest {

    private MapSplitView splitView;

    /** 一个房间：格点 4..19 为房间色，外面两格厚的墙 (#5B5A69)；格子 4 像素 */
    @Before
    public void showMap() {
        List<PointInfo> cells = new ArrayList<>();
        for (int y = 2; y <= 21; y++) {
            for (int x = 2; x <= 21; x++) {
                boolean wall = x <= 3 || y <= 3 || x >= 20 || y >= 20;
                cells.add(new PointInfo(x, y, wall ? "#5B5A69" : "#00FF00"));
            }
        }
        VisionMapState map = new VisionMapState(RuntimeEnvironment.getApplication());
        map.setRadius(4);
        map.setGlobalData(cells);
        SweeperMapStateManager.getInstance().setEditMode(3);

        splitView = new MapSplitView(RuntimeEnvironment.getApplication());
        splitView.measure(View.MeasureSpec.makeMeasureSpec(100, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(100, View.MeasureSpec.EXACTLY));
        splitView.layout(0, 0, 100, 100);
    }

    @After
    public void clearState() {
        SweeperMapStateManager.getInstance().setMapData(null, null);
        SweeperMapStateManager.getInstance().setEditMode(0);
    }

    private void touch(float... xy) {
        long down = SystemClock.uptimeMillis();
        for (int i = 0; i < xy.length; i += 2) {
            int action = i == 0 ? MotionEvent.ACTION_DOWN
                    : i == xy.length - 2 ? MotionEvent.ACTION_UP : MotionEvent.ACTION_MOVE;
            MotionEvent event = MotionEvent.obtain(down, down + i, action, xy[i], xy[i + 1], 0);
            splitView.dispatchTouchEvent(event);
            event.recycle();
        }
    }

    /** A tap chooses the room (its icon shows); a line across it (slanted or straight) splits it where it crosses the room's walls. */
    @Test
    public void chooseRoomDrawLineAndSplit() {
        touch(48, 48, 48, 48);
        List<IconInfoBean> icons = splitView.getSplitHelper().getIcons();
        assertEquals(1, icons.size());
        assertTrue(icons.get(0).isShowing());
        assertEquals(0xff00ff00, icons.get(0).getColor());
        Bitmap shown = Bitmap.createBitmap(100, 100, Bitmap.Config.ARGB_8888);
        splitView.draw(new Canvas(shown));
        assertEquals("the merge icon on the tapped point", 0xff1e82f0, shown.getPixel(48, 48));

        // 地图坐标 (1,1) -> (23,23) 的斜线
        touch(4, 4, 50, 50, 92, 92);
        assertEquals(Arrays.asList(new PointF(16, 16), new PointF(80, 80)), splitView.getSplitHelper().getSplitPoints());

        MapSplitData data = splitView.getSplitData();
        assertEquals(3, data.getType());
        assertEquals(Arrays.asList(new Point(4, 4), new Point(20, 20)), data.getData().get(0).getPoints());

        // 竖直划线 x = 12
        touch(48, 4, 48, 50, 48, 92);
        assertEquals(Arrays.asList(new Point(12, 4), new Point(12, 20)), splitView.getSplitData().getData().get(0).getPoints());
    }

    /** A horizontal line across the chosen room splits it where it crosses the left and right walls. */
    @Test
    public void horizontalLineAcrossTheRoomSplitsIt() {
        touch(48, 48, 48, 48);
        // 水平划线 y = 12
        touch(4, 48, 50, 48, 92, 48);
        assertEquals(Arrays.asList(new PointF(16, 48), new PointF(80, 48)), splitView.getSplitHelper().getSplitPoints());
        assertEquals(Arrays.asList(new Point(4, 12), new Point(20, 12)), splitView.getSplitData().getData().get(0).getPoints());
    }

    /** A line that ends inside the room is refused: no split points and nothing to send. */
    @Test
    public void lineEndingInsideTheRoomIsRefused() {
        touch(4, 4, 30, 30, 48, 48);
        assertTrue(splitView.getSplitHelper().getSplitPoints().isEmpty());
        assertNull(splitView.getSplitData().getData().get(0).getPoints());
    }
}
