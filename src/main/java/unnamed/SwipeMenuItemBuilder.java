package unnamed;

import android.content.Context;
import android.view.Gravity;
import android.widget.TextView;

/**
 * 侧滑菜单的一项：背景、文字、文字颜色、宽高
 */
public class SwipeMenuItemBuilder {
    private Context context;
    private int background;
    private int text;
    private int textColor;
    private int width;
    private int height;

    public SwipeMenuItemBuilder(Context context) {
        this.context = context;
    }

    public SwipeMenuItemBuilder setBackground(int background) {
        this.background = background;
        return this;
    }

    public SwipeMenuItemBuilder setText(int text) {
        this.text = text;
        return this;
    }

    public SwipeMenuItemBuilder setTextColor(int textColor) {
        this.textColor = textColor;
        return this;
    }

    public SwipeMenuItemBuilder setWidth(int width) {
        this.width = width;
        return this;
    }

    public SwipeMenuItemBuilder setHeight(int height) {
        this.height = height;
        return this;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }

    /** 菜单项的视图 */
    public TextView build() {
        TextView view = new TextView(context);
        view.setGravity(Gravity.CENTER);
        if (background != 0) {
            view.setBackgroundResource(background);
        }
        if (text != 0) {
            view.setText(text);
        }
        view.setTextColor(textColor);
        return view;
    }
}
