/*
 * Broadcast actions and Intent extra keys shared by the widget code, each built from the app
 * package name plus a fixed suffix. The values are computed when the class is first initialized,
 * so ServiceLocator must already hold the application context before any constant here is read.
 */
package unnamed;

public final class WidgetActionConstants {
    /**
     * Actions on broadcasts sent to ShortcutControlWidgetProvider, plus the extra key and values
     * that say which part of the widget to update.
     */
    public static final String actionStartApp = ServiceLocator.getAppContext().getPackageName() +".widget_action_start_app";
    public static final String actionGridClick = ServiceLocator.getAppContext().getPackageName() +".widget_action_grid_click";
    public static final String actionUiUpdate = ServiceLocator.getAppContext().getPackageName() +".widget_action_ui_update";
    public static final String actionUiUpdateKey = ServiceLocator.getAppContext().getPackageName() +".widget_action_ui_update_key";
    public static final String actionUiUpdateIcon = ServiceLocator.getAppContext().getPackageName() +".widget_action_ui_update_icon";
    public static final String actionUiUpdateGrid = ServiceLocator.getAppContext().getPackageName() +".widget_action_ui_update_grid";
    public static final String actionUiUpdateName = ServiceLocator.getAppContext().getPackageName() +".widget_action_ui_update_name";
    public static final String actionUiUpdateTip = ServiceLocator.getAppContext().getPackageName() +".widget_action_ui_update_tip";
    public static final String actionUiUpdateEvent = ServiceLocator.getAppContext().getPackageName() +".widget_action_ui_update_event";

    /**
     * The operate key is the Intent extra that ShortcutControlExecutor reads to choose a command;
     * the following values are matched against it, and operateClickData names the extra that
     * carries the click JSON.
     */
    public static final String operateKey = ServiceLocator.getAppContext().getPackageName()+".widget_operate_key";
    public static final String operateUpdate = ServiceLocator.getAppContext().getPackageName()+".widget_operate_update";
    public static final String operateClick = ServiceLocator.getAppContext().getPackageName()+".widget_operate_click";
    public static final String operateEvent = ServiceLocator.getAppContext().getPackageName()+".widget_operate_event";
    public static final String operateStartApp = ServiceLocator.getAppContext().getPackageName()+".widget_operate_start_app";
    public static final String operateClickData = ServiceLocator.getAppContext().getPackageName()+".widget_operate_click_data";
    public static final String operateClickOnline = ServiceLocator.getAppContext().getPackageName()+".widget_operate_click_online";


}
