/*
 * A process-wide singleton holding bottom tab bar settings: title string-resource ids per tab
 * name, title colors, padding, and tab icons. Icons come from the custom map when an entry is
 * complete. Otherwise they come from drawables named by convention for the four known tabs, looked
 * up by name at runtime. The nav bar and tab item views come from an AbsTabStyleService when one
 * is found, with built-in defaults otherwise. createTabItemUi also keeps the service's style name,
 * which later calls reuse.
 */
package unnamed;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.support.annotation.UiThread;

import com.tuya.smart.api.tab.bar.AbsTabStyleService;
import com.tuya.smart.api.tab.bar.INavBar;
import com.tuya.smart.api.tab.bar.ITabItemUi;

import java.util.Map;

public class TabConfig2 {
    /**
     * volatile makes the double-checked locking in getInstance publish a fully built object.
     */
    private static volatile TabConfig2 instance;
    private boolean customized = false;
    private Map<String, Integer> defaultTitles;
    /**
     * Per tab name, first is the selected drawable id and second is the normal one, matching how
     * getTabDrawable passes them.
     */
    private Map<String, IntPair<Integer, Integer>> customDrawables;
    private String configFileName = "tab_config.json";
    private int normalColor;
    private int selectedColor;
    private int paddingTop;
    private int paddingBottom;

    /**
     * Set from the service in createTabItemUi and kept for later calls.
     */
    private String customStyle;

    private TabConfig2() {
    }

    public static TabConfig2 getInstance() {
        if (instance == null) {
            synchronized (TabConfig2.class) {
                // The second check stops two threads that both passed the first check from
                // creating two instances.
                if (instance == null) {
                    instance = new TabConfig2();
                }
            }
        }
        return instance;
    }

    public String getConfigFileName() {
        return configFileName;
    }

    public void setDefaultTitles(Map<String, Integer> defaultTitles) {
        this.defaultTitles = defaultTitles;
    }

    public void setTabColors(int normal, int selected) {
        normalColor = normal;
        selectedColor = selected;
    }

    public ColorStateList getTitleColors(Context context) {
        // StateListDrawable-style matching takes the first match: the negative attribute matches
        // not-selected, and the second entry matches selected.
        int[][] states = new int[][]{
                new int[]{-android.R.attr.state_selected},
                new int[]{android.R.attr.state_selected},
        };

        int[] colors = new int[]{
                normalColor,
                selectedColor
        };

        ColorStateList colorList = new ColorStateList(states, colors);

        return colorList;
    }

    public String getTitle(Context context, String tabName) {
        // Returns "" when no map is set or the tab name has no entry.
        if (defaultTitles != null && defaultTitles.get(tabName) != null) {
            return context.getString(defaultTitles.get(tabName));
        } else {
            AppLog.d("TabConfig", "no default title found: " + tabName);
            return "";
        }
    }

    public void setPadding(int top, int bottom){
        paddingTop = top;
        paddingBottom = bottom;
    }

    public int getPaddingTop() {
        return paddingTop;
    }

    public int getPaddingBottom() {
        return paddingBottom;
    }

    public Drawable getTabDrawable(Context context, String tabName) {
        if (customDrawables != null) {
            IntPair<Integer, Integer> pair = customDrawables.get(tabName);
            // The custom entry is used only when both ids are present; otherwise the method falls
            // back to the named drawables.
            if (pair != null && pair.first != null && pair.second != null) {
                return TabDrawables.createStateDrawable(context, pair.second, pair.first);
            }
        }

        int normalResId = 0;
        int selectResId = 0;
        int index = -1;
        // Maps the four known names to an index; any other name keeps -1 and falls to default,
        // which returns null.
        switch (tabName) {
            case "home": {
                index = 0;
                break;
            }

            case "scene": {
                index = 1;
                break;
            }

            case "mall": {
                index = 2;
                break;
            }

            case "profile": {
                index = 3;
                break;
            }
        }

        switch (index) {
            case 0: {
                normalResId = getResId(context, "drawable", "tabconfig_ty_nav_home_normal");
                selectResId = getResId(context, "drawable", "tabconfig_ty_nav_home_selected");

                break;
            }

            case 1: {
                normalResId = getResId(context, "drawable", "tabconfig_ty_nav_scene_normal");
                selectResId = getResId(context, "drawable", "tabconfig_ty_nav_scene_selected");
                break;
            }

            case 2: {
                normalResId = getResId(context, "drawable", "tabconfig_ty_nav_mall_normal");
                selectResId = getResId(context, "drawable", "tabconfig_ty_nav_mall_selected");
                break;
            }

            case 3: {
                normalResId = getResId(context, "drawable", "tabconfig_ty_nav_profile_normal");
                selectResId = getResId(context, "drawable", "tabconfig_ty_nav_profile_selected");
                break;
            }

            default:
                break;
        }

        // getIdentifier yields 0 for a missing resource, so both names must resolve; otherwise the
        // method returns null.
        if (normalResId != 0 && selectResId != 0) {
            return TabDrawables.createStateDrawable(context, normalResId, selectResId);
        } else {
            AppLog.i("TabConfig", "no cuntom drawable found: " + tabName);
            return null;
        }
    }

    public boolean isCustomized() {
        return customized;
    }

    @UiThread
    public INavBar getNavBar() {
        AbsTabStyleService service = (AbsTabStyleService) ServiceLocator.findService(AbsTabStyleService.class.getName());
        // If no service is found or it returns no nav bar, a new BottomNavBar is used.
        INavBar navBar = service != null ? service.getNavBar() : null;
        return navBar == null ? new BottomNavBar() : navBar;
    }

    public ITabItemUi createTabItemUi(Context context) {
        // 查找自定义服务
        AbsTabStyleService service = (AbsTabStyleService) ServiceLocator.findService(AbsTabStyleService.class.getName());
        if (service != null) {
            // A view from the service takes precedence; the style name is read only when it
            // returns null.
            ITabItemUi view = service.createTabItemUi(context);
            if (view != null) {
                AppLog.i("TabConfig", "get custom tabItemUi: " + view);
                return view;
            }

            customStyle = service.getCustomStyle();
            AppLog.i("TabConfig", "get custom style: " + customStyle);
        }

        // Only "icon_style" picks the icon layout; any other value, including null, gives the text
        // layout.
        if ("icon_style".equals(customStyle)) {
            return new IconTabItemUi(context);
        }

        return new TextTabItemUi(context);
    }

    /**
     * 获取资源id
     */
    private int getResId(Context context, String type, String name) {
        int resId;
        try {
            // Both a missing resource and an exception give 0, so callers treat them the same.
            resId = context.getResources().getIdentifier(name, type, context.getPackageName());
        } catch (Exception e) {
            AppLog.e("TuyaTabConfig", "getResId error", e);
            resId = 0;
        }
        return resId;
    }
}
