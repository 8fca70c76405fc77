/*
 * Turns a home's devices into launcher-widget items and keeps them in sync. refresh asks the
 * subclass for the home's devices and the shortcut-capable subset, then builds one WidgetItemBean
 * per device, reusing the item and the WidgetOperator already cached under the same id. The
 * operator supplies online state, name, switch state and icon URL. updateOnlineState and
 * updateSwitchState patch single cached items afterwards, and handleShortcut sends a toggle to the
 * cached operator. It therefore finds an operator only for ids seen by an earlier refresh.
 */
package unnamed;

import com.tuya.smart.android.common.utils.L;
import com.tuya.smart.home.sdk.bean.HomeBean;
import com.tuya.smart.luncherwidget.bean.ShortcutCommandBean;
import com.tuya.smart.luncherwidget.bean.WidgetItemBean;
import com.tuya.smart.luncherwidget.manager.OnUpdateListener;
import com.tuya.smart.sdk.bean.DeviceBean;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * dataManager
 */

public abstract class AbsDataManager<T> {
    /**
     * Handed to subclasses so the operators they create can report changes; this class only stores
     * it.
     */
    OnUpdateListener listener;
    /**
     * Synchronized list so callers of getWidgetItems see a consistent list; iterating it from
     * outside still needs a lock on the list itself.
     */
    private List<WidgetItemBean> widgetItems;
    /**
     * Operators cached by device id across refreshes. It is a plain HashMap, touched by the
     * synchronized refresh and by the unsynchronized handleShortcut.
     */
    private Map<String, WidgetOperator<T>> operators;

    public AbsDataManager(OnUpdateListener listener) {
        this.listener = listener;
        widgetItems = Collections.synchronizedList(new ArrayList<WidgetItemBean>());
        operators = new HashMap<>();
    }

    static boolean isShortcutEnabled(DeviceBean device) {
        // A device counts as shortcut-enabled when its product's shortcut switch dp is a positive
        // number.
        return device.getProductBean().getShortcut().getSwitchDp() > 0;
    }

    public synchronized List<WidgetItemBean> refresh(HomeBean defaultHome) {
        List<T> devices1 = getDevices(defaultHome);
        // Both lists come from the subclass; a null or empty result yields an empty widget list.
        List<T> devices = filterShortcuts(devices1);
        List<WidgetItemBean> itemBeen = new ArrayList<>();
        if (devices != null && !devices.isEmpty()) {
            for (T device : devices) {
                WidgetItemBean item = buildWidgetItem(device);
                itemBeen.add(item);
            }
        }
        // Clearing happens only after all items are built, so findOrCreateItem can still find and
        // reuse the previous beans. Ids missing from the new device list drop out here.
        widgetItems.clear();
        widgetItems.addAll(itemBeen);
        return itemBeen;
    }

    public synchronized boolean updateOnlineState(String id, boolean online) {
        // Changes only the first item with this id whose state differs. For example, item "a"
        // offline, call ("a", true): it sets online and returns true. A repeat call returns false
        // because nothing changed.
        for (WidgetItemBean wb : widgetItems) {
            if (wb.getId().equals(id) && wb.isOnline() != online) {
                wb.setOnline(online);
                return true;
            }
        }
        return false;
    }

    public synchronized boolean updateSwitchState(String id, boolean isOpen) {
        // Same first-match rule as updateOnlineState, applied to the switch flag.
        for (WidgetItemBean wb : widgetItems) {
            if (wb.getId().equals(id) && wb.isSwitchOn() != isOpen) {
                wb.setSwitchOn(isOpen);
                return true;
            }
        }
        return false;
    }

    abstract String getId(T device);

    abstract List<T> getDevices(HomeBean defaultHome);

    abstract List<T> filterShortcuts(List<T> devices1);

    abstract WidgetOperator<T> createOperator(T device);

    /**
     * Returns the live synchronized list, not a copy, so later refreshes and updates show through.
     */
    public List<WidgetItemBean> getWidgetItems() {
        return widgetItems;
    }

    private WidgetItemBean buildWidgetItem(T device) {
        String id = getId(device);
        WidgetItemBean item = findOrCreateItem(id);
        // The first sighting of an id creates and caches an operator. Later refreshes pass the new
        // device bean to the existing operator through update2, so its state carries over.
        WidgetOperator<T> operator = operators.get(id);
        if (operator == null) {
            operator = createOperator(device);
            operators.put(id, operator);
        } else {
            operator.update2(device);
        }
        item.setOnline(operator.isOnline());
        item.setName(operator.getName2());
        item.setSwitchOn(operator.isOn());
        item.setIconUrl(operator.getIconUrl2());
        return item;
    }

    public boolean handleShortcut(ShortcutCommandBean bean) {
        // Lookup by the command's id; it works only after a refresh has cached an operator for
        // that id.
        WidgetOperator<T> operator = operators.get(bean.getId());
        if (operator != null) {
            operator.toggle(bean.getOpenSwitch());
            return true;
        } else {
            L.e("AbsDataManager", "can not found AbsStatusOperator cache." + this + ", bean = " + bean);
            return false;
        }
    }

    private WidgetItemBean findOrCreateItem(String id) {
        WidgetItemBean wb = null;
        for (WidgetItemBean wid : widgetItems) {
            if (wid.getId().equals(id)) {
                wb = wid;
                break;
            }
        }
        // An unknown id gets a new bean that is not yet in widgetItems; refresh adds it when it
        // rebuilds the list.
        if (wb == null) {
            wb = new WidgetItemBean();
            wb.setId(id);
        }
        return wb;
    }

}
