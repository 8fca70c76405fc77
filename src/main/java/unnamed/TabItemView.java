/*
 * A tab widget that inflates an icon, title and red-point layout into itself and restyles the icon
 * when its selection changes. Styling is opt-in: setIconResources turns on swapping between two
 * drawables, setIconColors turns on a tint, and setSelected applies whichever is on. Each of these
 * setters also applies the current state at once. Subclasses can supply another layout through
 * getLayoutId; a layout that lacks the icon, title or red_point id leaves that view null, and its
 * setters then do nothing.
 */
package unnamed;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.tuya.smart.api.tab.bar.ITabItemUi;
import com.tuya.smart.appshell.R;

public class TabItemView extends FrameLayout implements ITabItemUi {

    protected Drawable unselectedIcon;
    protected Drawable selectedIcon;
    protected int unselectedColor;
    protected int selectedColor;

    protected ImageView iconView;
    protected TextView titleView;
    protected View redPointView;

    /**
     * Both flags start off, so until a setter turns them on, setSelected only changes the view's
     * selected state.
     */
    protected boolean useColorFilter = false;
    protected boolean useIconSwap = false;

    public TabItemView(Context context) {
        super(context);
        // Called from the constructor, so an overriding getLayoutId runs before the subclass's own
        // fields are initialized.
        initViews(context);
    }

    protected void initViews(Context context) {
        View.inflate(context, getLayoutId(), this);
        iconView = (ImageView) findViewById(R.id.icon);
        titleView = (TextView) findViewById(R.id.title);
        redPointView = findViewById(R.id.red_point);
    }

    protected int getLayoutId() {
        return R.layout.ty_tab_item_mixed;
    }

    @Override
    public void setSelected(boolean selected) {
        // Sets the framework selected state first, which isSelected reads when the icon setters
        // apply the current look.
        super.setSelected(selected);

        if (iconView != null) {
            if (useIconSwap) {
                iconView.setImageDrawable(selected ? selectedIcon : unselectedIcon);
            }
            if (useColorFilter) {
                // setColorFilter with a plain color tints the icon in SRC_ATOP mode.
                iconView.setColorFilter(selected ? selectedColor : unselectedColor);
            }
        }
    }

    public void setContext(Context context){
    }

    /**
     * Sets the icon directly; a later selection change overwrites it when icon swapping is on.
     */
    public void setIconImageResource(int iconResId){
        if(iconView!=null){
            iconView.setImageResource(iconResId);
        }
    }

    @Override
    public void setIconDrawable(Drawable iconDrawable){
        if(iconView!=null){
            iconView.setImageDrawable(iconDrawable);
        }
    }

    @Override
    public void setIconResources(int unselectedIconId, int selectedIconId) {
        unselectedIcon = DrawableLoader.getDrawable(getContext(), unselectedIconId);
        selectedIcon = DrawableLoader.getDrawable(getContext(), selectedIconId);

        if (iconView != null) {
            // Applies at once so an already-selected tab shows the selected icon without another
            // selection change.
            iconView.setImageDrawable(isSelected() ? selectedIcon : unselectedIcon);
        }

        useIconSwap = true;
    }

    @Override
    public void setIconColors(int unselectedColor, int selectedColor) {
        this.unselectedColor = unselectedColor;
        this.selectedColor = selectedColor;

        if (iconView != null) {
            // Applies the tint at once; for example, a tab that is already selected gets
            // selectedColor.
            iconView.setColorFilter(isSelected() ? selectedColor : unselectedColor);
        }

        useColorFilter = true;
    }

    @Override
    public void setTitle(String title) {
        if (titleView != null) {
            titleView.setText(title);
        }
    }

    public void setTitle(int titleId) {
        if (titleView != null) {
            titleView.setText(titleId);
        }
    }

    public void setTitleColor(ColorStateList titleColors) {
        if (titleView != null) {
            titleView.setTextColor(titleColors);
        }
    }

    public TextView getTitleView() {
        return titleView;
    }

    public ImageView getIconView() {
        return iconView;
    }

    public View getRedPointView() {
        return redPointView;
    }

    @Override
    public void setRedPointViewVisible(boolean show) {
        if (redPointView != null) {
            // Uses GONE rather than INVISIBLE, so a hidden red point takes no layout space.
            redPointView.setVisibility(show? VISIBLE : GONE);
        }
    }

    @Override
    public View getContentView() {
        return this;
    }
}
