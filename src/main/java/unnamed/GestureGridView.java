/*
 * Lays out nine node images in a 3 by 3 square grid and pairs the grid with a Drawl view that
 * receives the same node list and the gesture callback. The constructor sizes the grid from the
 * screen width, creates the nodes, then builds Drawl. setParentView gives both views the same
 * square layout params and adds Drawl first and the grid after it. reset and showError simply
 * forward to Drawl.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.tuya.smart.personal.R;
import com.tuya.smart.personal.base.gesturePassword.view.Drawl;

import java.util.ArrayList;
import java.util.List;

/**
 * 手势密码图
 */

public class GestureGridView extends ViewGroup {
    private Drawl pattern;
    private int sideLength;
    private List<GestureNode> nodes;
    private int cellSize;
    private Context context;

    public GestureGridView(Context context, Drawl.GestureCallBack gestureCallback) {
        super(context);
        // The side is the screen width minus a sixth of it, and each cell is a third of the side:
        // a 1080 px screen gives 900 and 300.
        sideLength = DensityUtils2.getScreenWidth(context);
        sideLength = sideLength - sideLength / 6;
        //单个小格的大小
        cellSize = sideLength / 3;
        nodes = new ArrayList<>();
        //生成按钮
        this.context = context;
        initNodes();
        pattern = new Drawl(context, nodes, gestureCallback);
    }

    /**
     * 生成九个按钮
     */
    private void initNodes() {
        for (int i = 0; i < 9; i++) {
            ImageView nodeImage = new ImageView(context);
            nodeImage.setContentDescription(getContext().getString(R.string.auto_test_gesture_password_button));
            nodeImage.setBackgroundResource(R.drawable.personal_gesture_node_normal);
            addView(nodeImage);
            //获得该child的第几行和第几列
            int rowLine = i / 3;
            int columnLine = i % 3;
            // Each node is inset by a sixth of a cell on every side. Index 4 (row 1, column 1)
            // with cellSize 300 spans 350 to 550 on both axes and gets node number 5.
            int nodeViewStartX = columnLine * cellSize + cellSize / 6;
            int nodeViewStartY = rowLine * cellSize + cellSize / 6;
            int nodeViewEndX = columnLine * cellSize + cellSize - cellSize / 6;
            int nodeViewEndY = rowLine * cellSize + cellSize - cellSize / 6;
            GestureNode node = new GestureNode(nodeViewStartX, nodeViewEndX, nodeViewStartY, nodeViewEndY, nodeImage, i + 1);
            nodes.add(node);
        }
    }

    /**
     * 将手势图添加到父布局中
     */
    public void setParentView(ViewGroup parentView) {
        LayoutParams layoutParams = new LayoutParams(sideLength, sideLength);
        this.setLayoutParams(layoutParams);
        pattern.setLayoutParams(layoutParams);
        parentView.addView(pattern);
        parentView.addView(this);
    }

    public void reset() {
        pattern.reset();
    }

    public void showError() {
        pattern.showError();
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        // Children are placed at the same rectangles recorded in each GestureNode by initNodes;
        // changing one formula without the other makes a drawn node and its stored bounds
        // disagree.
        for (int i = 0; i < getChildCount(); i++) {
            int rowLine = i / 3;
            int columnLine = i % 3;
            View view = getChildAt(i);
            view.layout(columnLine * cellSize + cellSize / 6, rowLine * cellSize + cellSize / 6, columnLine * cellSize + cellSize - cellSize / 6, rowLine * cellSize + cellSize - cellSize / 6);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        for (int i = 0; i < getChildCount(); i++) {
            View nodeView = getChildAt(i);
            // Every node is measured with the grid's own specs; the final bounds come from
            // onLayout.
            nodeView.measure(widthMeasureSpec, heightMeasureSpec);
        }
    }
}
