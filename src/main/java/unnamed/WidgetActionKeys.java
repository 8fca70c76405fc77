/*
 * Defines string constants, each made of the running app's package name followed by a fixed
 * suffix, so the values differ between apps that build this code. All values are computed once,
 * when the class is first initialized, through ServiceLocator.getContext(). That context must
 * therefore be available before any constant here is first read, or class initialization fails.
 */
package unnamed;

public final class WidgetActionKeys {
    /**
     * Example: with package name com.example.app this value is
     * com.example.app.widget_action_start_app.
     */
    public static final String startAppAction = ServiceLocator.getContext().getPackageName() + ".widget_action_start_app";

    public static final String gridClickAction = ServiceLocator.getContext().getPackageName() + ".widget_action_grid_click";

    public static final String uiUpdateAction = ServiceLocator.getContext().getPackageName() + ".widget_action_ui_update";

    public static final String uiUpdateKeyAction = ServiceLocator.getContext().getPackageName() + ".widget_action_ui_update_key";

    public static final String uiUpdateIconAction = ServiceLocator.getContext().getPackageName() + ".widget_action_ui_update_icon";

    public static final String uiUpdateGridAction = ServiceLocator.getContext().getPackageName() + ".widget_action_ui_update_grid";

    public static final String uiUpdateNameAction = ServiceLocator.getContext().getPackageName() + ".widget_action_ui_update_name";

    public static final String uiUpdateTipAction = ServiceLocator.getContext().getPackageName() + ".widget_action_ui_update_tip";

    public static final String uiUpdateEventAction = ServiceLocator.getContext().getPackageName() + ".widget_action_ui_update_event";

    /**
     * The widget_operate_ constants follow the same package-prefix rule as the widget_action_ ones
     * above, so a change of package name changes both groups.
     */
    public static final String operateKey = ServiceLocator.getContext().getPackageName() + ".widget_operate_key";

    public static final String operateUpdateAction = ServiceLocator.getContext().getPackageName() + ".widget_operate_update";

    public static final String operateEventAction = ServiceLocator.getContext().getPackageName() + ".widget_operate_event";

    public static final String operateStartAppAction = ServiceLocator.getContext().getPackageName() + ".widget_operate_start_app";

    public static final String operateClickAction = ServiceLocator.getContext().getPackageName() + ".widget_operate_click";

    public static final String operateClickDataAction = ServiceLocator.getContext().getPackageName() + ".widget_operate_click_data";

    public static final String operateClickOnlineAction = ServiceLocator.getContext().getPackageName() + ".widget_operate_click_online";
}
