/*
 * Base activity for screens that have a toolbar edit mode. Once setupMenuClick installs the
 * dispatcher, toolbar menu clicks go to a list of listeners that subclasses add. enterEditMode
 * inflates a tinted Complete item on first use and posts CompleteEditEvent on the SDK event bus
 * when that item is tapped. While resumed, the activity listens on the same bus and retitles
 * itself from MessageEditStateEvent counts before calling the subclass's refreshEditMode.
 */
package unnamed;

import android.support.annotation.IdRes;
import android.support.v7.widget.Toolbar;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.MenuItem;

import com.tuya.smart.personal.R;
import com.tuya.smart.sdk.TuyaSdk;

import java.util.ArrayList;
import java.util.List;

public abstract class EditableActivity extends BaseActivity {
    /**
     * Created lazily by addMenuItemListener and dropped in onDestroy; it is consulted only after
     * setupMenuClick has run.
     */
    private List<Toolbar.OnMenuItemClickListener> menuListeners;

    @Override
    protected void onResume() {
        super.onResume();
        // Registering here and unregistering in onPause means onEvent is delivered only while the
        // activity is in the foreground.
        TuyaSdk.getEventBus().register(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        TuyaSdk.getEventBus().unregister(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (menuListeners != null) {
            menuListeners = null;
        }
    }

    protected void addMenuItemListener(Toolbar.OnMenuItemClickListener menuItemListener) {
        if (menuListeners == null){
            menuListeners = new ArrayList<>();
        }

        // The contains check stops the same listener object from being dispatched twice.
        if (!menuListeners.contains(menuItemListener)){
            menuListeners.add(menuItemListener);
        }
    }

    protected void setupMenuClick(){
        if (getToolBar() != null) {
            getToolBar().setOnMenuItemClickListener(new Toolbar.OnMenuItemClickListener() {
                @Override
                public boolean onMenuItemClick(MenuItem item) {

                    if (menuListeners != null && menuListeners.size() > 0) {
                        for (Toolbar.OnMenuItemClickListener menuItemClickListener : menuListeners) {
                            // Listeners are tried in the order they were added, and the first one
                            // that returns true ends dispatch for that click.
                            if (menuItemClickListener.onMenuItemClick(item)) {
                                return true;
                            }
                        }
                    }
                    return false;
                }
            });
        }
    }

    protected void enterEditMode(boolean isShow) {
        // getToolBar() is used here before any null check, so the toolbar must already exist.
        MenuItem completeItem = getToolBar().getMenu().findItem(R.id.complete);
        // A null item means the edit menu has not been inflated yet, so inflating, listener
        // registration and tinting each happen only once.
        if (completeItem == null) {
            if (getToolBar() != null) {
                getToolBar().inflateMenu(R.menu.personal_msg_center_edit_complete);
                addMenuItemListener(new Toolbar.OnMenuItemClickListener() {
                    @Override
                    public boolean onMenuItemClick(MenuItem item) {
                        if (item.getItemId() == R.id.complete) {
                            TuyaSdk.getEventBus().post(new CompleteEditEvent());
                            return true;
                        }
                        return false;
                    }
                });
            }
            completeItem = getToolBar().getMenu().findItem(R.id.complete);
            SpannableString spanString = new SpannableString(completeItem.getTitle());
            ForegroundColorSpan span = new ForegroundColorSpan(getResources().getColor(R.color.primary_button_bg_color));
            // Colors the whole title, from index 0 to its length, with the primary button color.
            spanString.setSpan(span, 0, spanString.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
            completeItem.setTitle(spanString);
        }
        setItemVisible(completeItem, isShow);
    }

    protected void setMenuItemVisible(@IdRes int id, boolean isShow) {
        MenuItem item = getToolBar().getMenu().findItem(id);
        setItemVisible(item, isShow);
    }

    protected void setItemVisible(MenuItem item, boolean isShow) {
        if (item != null) {
            // Skips setVisible when the item already has the requested state.
            if (item.isVisible() != isShow){
                item.setVisible(isShow);
            }
        }
    }

    protected void hideNavigationIcon() {
        if (getToolBar() != null) {
            getToolBar().setNavigationIcon(null);
        }
    }

    public void onEvent(MessageEditStateEvent messageEditStateEvent) {
        String title;
        // A positive count shows, for example for 3, the selected-items string formatted with 3;
        // zero or a negative count falls back to the plain edit title.
        if (messageEditStateEvent.count > 0) {
            title = String.format(getResources().getString(R.string.ty_message_item_selected), messageEditStateEvent.count);
        } else {
            title = getString(R.string.edit);
        }
        setTitle(title);
        refreshEditMode();
    }

    protected abstract void refreshEditMode();
}
