package unnamed;

import android.widget.ImageView;

/**
 * 手势密码图上的一个点：它在图上占的区域、它的按钮和它代表的数字
 */
public class GestureNode {
    private final int startX;
    private final int endX;
    private final int startY;
    private final int endY;
    private final ImageView image;
    private final int num;

    public GestureNode(int startX, int endX, int startY, int endY, ImageView image, int num) {
        this.startX = startX;
        this.endX = endX;
        this.startY = startY;
        this.endY = endY;
        this.image = image;
        this.num = num;
    }

    public boolean contains(float x, float y) {
        return x >= startX && x < endX && y >= startY && y < endY;
    }

    public int getCenterX() {
        return (startX + endX) / 2;
    }

    public int getCenterY() {
        return (startY + endY) / 2;
    }

    public ImageView getImage() {
        return image;
    }

    public int getNum() {
        return num;
    }
}
