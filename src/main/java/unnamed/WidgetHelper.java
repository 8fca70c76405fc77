/*
 * Draws the launcher widget by building RemoteViews for the shortcut_control_widget layout and
 * pushing them through AppWidgetManager. The widget shows either a tip text with the grid hidden,
 * or a grid backed by GridWidgetService whose item clicks are sent back to
 * ShortcutControlWidgetProvider. The ids of placed widgets are persisted in KeyValueStore2 as
 * numbers joined by "S". Comparing that saved list with the system's current ids, together with
 * IconDataManager's refresh flag, decides whether an update must rebuild the grid or only reload
 * its data. Tip screens raise the refresh flag and grid setups clear it, so after a tip the next
 * update rebuilds the grid.
 */
package unnamed;

import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.RemoteViews;

import com.tuya.smart.android.common.utils.L;
import com.tuya.smart.luncherwidget.R;
import com.tuya.smart.luncherwidget.provider.ShortcutControlWidgetProvider;
import com.tuya.smart.luncherwidget.service.GridWidgetService;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

public class WidgetHelper {
    /**
     * Builds the whole widget from scratch. With no items it shows the no-device tip, otherwise it
     * sets up the grid, and in both cases it pushes the result to every id given.
     */
    public static void initWidgets(final Context context, List<Integer> widgetIds) {
        if (widgetIds == null || widgetIds.size() == 0) {
            return;
        }
        RemoteViews remoteViews = new RemoteViews(context.getPackageName(), R.layout.shortcut_control_widget);
        L.i("WidgetHelper", "initRequestAppWidget: " + widgetIds);
        bindClickIntent(context, remoteViews);
        boolean noneDevice = IconDataManager.getInstance().getWidgetBeans().isEmpty();
        if (noneDevice) {
            // Passing false raises the refresh flag, so the next updateAllWidgets rebuilds the
            // grid instead of only reloading data.
            IconDataManager.getInstance().setNeedRefresh(false);
            remoteViews.setViewVisibility(R.id.gridview, View.GONE);
            remoteViews.setViewVisibility(R.id.tv_tip, View.VISIBLE);
            remoteViews.setTextViewText(R.id.tv_tip, context.getString(R.string.widget_no_device));
            AppWidgetManager.getInstance(context).updateAppWidget(toIntArray(widgetIds), remoteViews);
            return;
        } else {
            // Passing true clears the refresh flag, because the grid is being fully set up here.
            IconDataManager.getInstance().setNeedRefresh(true);
            remoteViews.setViewVisibility(R.id.gridview, View.VISIBLE);
            remoteViews.setViewVisibility(R.id.tv_tip, View.INVISIBLE);

            Intent intent = new Intent(context, GridWidgetService.class);
            remoteViews.setRemoteAdapter(R.id.gridview, intent);

            Intent listClickIntent = new Intent();
            listClickIntent.setAction(WidgetActionConstants.actionGridClick);
            listClickIntent.setClass(context, ShortcutControlWidgetProvider.class);

            //    这是一个Intent广播，因此使用PendingIntent.getBroadcast()
            PendingIntent listClickPI = PendingIntent.getBroadcast(context, 0, listClickIntent, PendingIntent.FLAG_UPDATE_CURRENT);
            remoteViews.setPendingIntentTemplate(R.id.gridview, listClickPI);
            int[] widgetCollection = toIntArray(widgetIds);
            AppWidgetManager.getInstance(context).notifyAppWidgetViewDataChanged(widgetCollection, R.id.gridview);
            AppWidgetManager.getInstance(context).updateAppWidget(widgetCollection, remoteViews);
        }
    }

    /**
     * Shows the tip text stored in IconDataManager, which may still be null if setTipText has not
     * been called yet.
     */
    public static void showErrorTip(final Context context, final List<Integer> widgets) {
        if (widgets == null || widgets.size() == 0) {
            return;
        }
        IconDataManager.getInstance().setNeedRefresh(false);
        RemoteViews remoteViews = new RemoteViews(context.getPackageName(), R.layout.shortcut_control_widget);
        remoteViews.setViewVisibility(R.id.gridview, View.GONE);
        remoteViews.setViewVisibility(R.id.tv_tip, View.VISIBLE);
        remoteViews.setTextViewText(R.id.tv_tip, IconDataManager.getInstance().getTipText());
        bindClickIntent(context, remoteViews);
        AppWidgetManager.getInstance(context).updateAppWidget(toIntArray(widgets), remoteViews);
    }

    /**
     * A cheaper update than initWidgets: when the saved ids still match the system's and no
     * refresh is flagged, only the grid data is reloaded and the RemoteViews are left as they are.
     */
    public static void updateAllWidgets(final Context context, List<Integer> widgets) {
        if (widgets == null || widgets.size() == 0) {
            return;
        }
        RemoteViews remoteViews = new RemoteViews(context.getPackageName(), R.layout.shortcut_control_widget);
        boolean noneDevice = IconDataManager.getInstance().getWidgetBeans().isEmpty();
        if (noneDevice) {
            IconDataManager.getInstance().setNeedRefresh(false);
            remoteViews.setViewVisibility(R.id.gridview, View.GONE);
            remoteViews.setViewVisibility(R.id.tv_tip, View.VISIBLE);
            remoteViews.setTextViewText(R.id.tv_tip, context.getString(R.string.widget_no_device));
            bindClickIntent(context, remoteViews);
            AppWidgetManager.getInstance(context).updateAppWidget(toIntArray(widgets), remoteViews);
        } else {
            // needsGridInit is true when the placed widgets changed or the refresh flag is raised;
            // otherwise the existing adapter only needs to reload.
            if (!needsGridInit(context)) {
                L.i("WidgetHelper", "updateAllAppWidget: notify data");
                AppWidgetManager.getInstance(context).notifyAppWidgetViewDataChanged(toIntArray(widgets), R.id.gridview);
            } else {
                L.i("WidgetHelper", "updateAllAppWidget: init grid view");
                IconDataManager.getInstance().setNeedRefresh(true);
                remoteViews.setViewVisibility(R.id.gridview, View.VISIBLE);
                remoteViews.setViewVisibility(R.id.tv_tip, View.INVISIBLE);

                Intent intent = new Intent(context, GridWidgetService.class);
                remoteViews.setRemoteAdapter(R.id.gridview, intent);

                bindClickIntent(context, remoteViews);

                Intent listClickIntent = new Intent();
                listClickIntent.setAction(WidgetActionConstants.actionGridClick);
                listClickIntent.setClass(context, ShortcutControlWidgetProvider.class);
                PendingIntent listClickPI = PendingIntent.getBroadcast(context, 0, listClickIntent, PendingIntent.FLAG_UPDATE_CURRENT);
                remoteViews.setPendingIntentTemplate(R.id.gridview, listClickPI);

                AppWidgetManager.getInstance(context).notifyAppWidgetViewDataChanged(toIntArray(widgets), R.id.gridview);
                AppWidgetManager.getInstance(context).updateAppWidget(toIntArray(widgets), remoteViews);
            }
        }
    }

    /**
     * Returns null when the saved ids match the system's ids; otherwise it replaces the saved list
     * with the system ids and returns them. Position by position, the differences are summed over
     * the shorter list. For example, system ids [5, 7, 9] against saved [5, 7] give a sum of 0,
     * but the lengths differ, so [5, 7, 9] is saved and returned.
     */
    public static int[] getAppWidgetIds2(Context context) {
        AppWidgetManager appWidgetManager = AppWidgetManager.getInstance(context);
        ComponentName componentName = new ComponentName(context, ShortcutControlWidgetProvider.class);
        int[] appWidgetIds = appWidgetManager.getAppWidgetIds(componentName);
        List<Integer> widgetIds = loadWidgetIds();
        int minLength;
        if (appWidgetIds.length < widgetIds.size()) {
            minLength = appWidgetIds.length;
        } else {
            minLength = widgetIds.size();
        }
        int valueSum = 0;
        for (int i = 0; i < minLength; i++) {
            valueSum += appWidgetIds[i] - widgetIds.get(i);
        }
        if (valueSum == 0 && widgetIds.size() == appWidgetIds.length) {
            return null;
        }
        // The saved ids are cleared first because saveWidgetIds merges with what is stored, and
        // here the system ids must replace them.
        WidgetHelper.clearWidgetIds();
        WidgetHelper.saveWidgetIds(appWidgetIds);
        return appWidgetIds;
    }

    /**
     * Returns true when the counts differ, when the position-by-position differences do not sum to
     * 0, or when IconDataManager's refresh flag is raised.
     */
    private static boolean needsGridInit(final Context context) {
        boolean needsInit = false;
        AppWidgetManager appWidgetManager = AppWidgetManager.getInstance(context);
        ComponentName componentName = new ComponentName(context, ShortcutControlWidgetProvider.class);
        int[] appWidgetIds = appWidgetManager.getAppWidgetIds(componentName);
        List<Integer> widgetIds = loadWidgetIds();
        if (appWidgetIds.length != widgetIds.size()) {
            needsInit = true;
        } else {
            int sum = 0;
            for (int i = 0; i < widgetIds.size(); i++) {
                sum += appWidgetIds[i] - widgetIds.get(i);
            }
            if (sum != 0) {
                needsInit = true;
            } else {
                boolean needRefresh = IconDataManager.getInstance().isNeedRefresh();
                if (needRefresh) {
                    needsInit = true;
                }
            }
        }
        return needsInit;
    }

    public static void showNotRegistered(final Context context, final List<Integer> widgets) {
        showTip(context, widgets, context.getString(R.string.widgt_not_regist));
    }

    /**
     * Sets up the tip screen and raises the refresh flag, so the grid is rebuilt once items are
     * shown again.
     */
    private static void showTip(final Context context, final List<Integer> widgets, String tip) {
        if (widgets == null || widgets.size() == 0) {
            return;
        }
        IconDataManager.getInstance().setNeedRefresh(false);
        RemoteViews remoteViews = new RemoteViews(context.getPackageName(), R.layout.shortcut_control_widget);
        remoteViews.setViewVisibility(R.id.gridview, View.GONE);
        remoteViews.setViewVisibility(R.id.tv_tip, View.VISIBLE);
        remoteViews.setTextViewText(R.id.tv_tip, tip);
        bindClickIntent(context, remoteViews);
        AppWidgetManager.getInstance(context).updateAppWidget(toIntArray(widgets), remoteViews);
    }

    /**
     * A tap on the panel content sends actionStartApp to the provider.
     */
    private static void bindClickIntent(final Context context, RemoteViews remoteViews) {
        final Intent intent = new Intent().setAction(WidgetActionConstants.actionStartApp);
        intent.setClass(context, ShortcutControlWidgetProvider.class);

        PendingIntent pending = PendingIntent.getBroadcast(context, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);
        remoteViews.setOnClickPendingIntent(R.id.ll_switch_panel_content, pending);
    }

    /*************************widget id save stuff*******************************/
    public static void saveWidgetIds(int[] widgetIds) {
        if (widgetIds == null) {
            return;
        }
        HashSet<Integer> oldIds = new HashSet<>(loadWidgetIds());
        oldIds.addAll(toIntegerList(widgetIds));

        StringBuilder stringBuilder = new StringBuilder();
        for (Integer widgetId : oldIds) {
            stringBuilder.append(widgetId);
            stringBuilder.append("S");
        }
        if (stringBuilder.length() != 0) {
            // Drops the trailing "S" left by the loop; an empty set stores an empty string.
            stringBuilder.delete(stringBuilder.lastIndexOf("S"), stringBuilder.length());
        }
        L.i("WidgetHelper", "saveWidgetIdList: stringBuilder = " + stringBuilder.toString());
        KeyValueStore2.putString2("preferences_widget_ids", stringBuilder.toString());
    }

    /**
     * Removes the given ids from the saved set and writes the rest back in the same "S"-joined
     * form; ids that were not saved are ignored.
     */
    public static void removeWidgetIds(int[] widgetIds) {
        if (widgetIds == null) {
            return;
        }
        HashSet<Integer> oldIds = new HashSet<>(loadWidgetIds());
        oldIds.removeAll(toIntegerList(widgetIds));

        StringBuilder stringBuilder = new StringBuilder();
        for (Integer widgetId : oldIds) {
            stringBuilder.append(widgetId);
            stringBuilder.append("S");
        }
        if (stringBuilder.length() != 0) {
            stringBuilder.delete(stringBuilder.lastIndexOf("S"), stringBuilder.length());
        }
        L.i("WidgetHelper", "deleteIds: stringBuilder = " + stringBuilder.toString());
        KeyValueStore2.putString2("preferences_widget_ids", stringBuilder.toString());
    }

    public static void clearWidgetIds() {
        KeyValueStore2.remove2("preferences_widget_ids");
    }

    /**
     * Splits the stored string on "S" and skips empty or non-numeric pieces, so a missing key or
     * bad data gives a shorter or empty list rather than an exception.
     */
    public static List<Integer> loadWidgetIds() {
        List<Integer> widgetIds = new ArrayList<>();
        final String savedIds = KeyValueStore2.getString2("preferences_widget_ids");
        if (!TextUtils.isEmpty(savedIds)) {
            String[] ids = savedIds.split("S");
            for (String id : ids) {
                try {
                    if (!TextUtils.isEmpty(id)) {
                        widgetIds.add(Integer.valueOf(id));
                    }
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                }
            }
        }
        return widgetIds;
    }

    public static List<Integer> toIntegerList(int[] widgetIds) {
        if (widgetIds == null || widgetIds.length == 0) {
            return new ArrayList<>();
        }
        List<Integer> widgets = new ArrayList<>(widgetIds.length);
        for (int i = 0; i < widgetIds.length; i++) {
            widgets.add(widgetIds[i]);
        }
        return widgets;
    }

    /**
     * Null or empty input gives a zero-length array, and null elements become 0.
     */
    public static int[] toIntArray(List<Integer> widgetIds) {
        if (widgetIds == null || widgetIds.size() == 0) {
            return new int[0];
        }
        int[] widgets = new int[widgetIds.size()];
        for (int i = 0; i < widgetIds.size(); i++) {
            widgets[i] = widgetIds.get(i) == null ? 0 : widgetIds.get(i);
        }
        return widgets;
    }
}
