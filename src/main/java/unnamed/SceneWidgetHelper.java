/*
 * Builds the RemoteViews for the scene-control home-screen widgets and keeps a stored copy of
 * their ids. Each view either shows a tip text with the grid hidden or attaches
 * SceneGridWidgetService as the grid's adapter along with a click template, and both kinds bind
 * the panel click that opens the app. Tip views raise SceneDataManager2's changed flag through
 * setChanged(false) and grid setups clear it through setChanged(true). updateAllWidgets uses
 * needsGridInit, which compares AppWidgetManager's current ids with the stored ones, to decide
 * between a full rebuild and a data-only refresh. Stored ids are one "S"-separated string in the
 * key-value store.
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
import com.tuya.smart.scenewidget.R;
import com.tuya.smart.scenewidget.bean.WidgetItemBean;
import com.tuya.smart.scenewidget.provider.SceneControlWidgetProvider;
import com.tuya.smart.scenewidget.service.SceneGridWidgetService;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

public class SceneWidgetHelper {
    private static final String TAG = "SceneWidgetHelper";
    private static final String KEY_WIDGET_IDS = "preferences_scene_widget_ids";

    /**
     * Always rebuilds the whole layout. With no scenes it shows the no-scene tip and raises the
     * changed flag; otherwise it attaches the grid adapter and click template, clears the flag,
     * tells the grid to reload its data and then pushes the views.
     */
    public static void updateWidgets(Context context, List<Integer> widgetIds) {
        if (widgetIds == null || widgetIds.size() == 0) {
            return;
        }
        RemoteViews remoteViews = new RemoteViews(context.getPackageName(), R.layout.widget_scene_control_widget);
        L.i(TAG, "initRequestAppWidget: " + widgetIds);
        bindSwitchClick(context, remoteViews);
        List<WidgetItemBean> results = SceneDataManager2.getInstance().getBeans();
        //场景列表为空时显示提示文字
        if (results.isEmpty()) {
            // setChanged(false) raises the flag, so the next updateAllWidgets rebuilds the grid
            // rather than only refreshing its data.
            SceneDataManager2.getInstance().setChanged(false);
            remoteViews.setViewVisibility(R.id.gridview, View.GONE);
            remoteViews.setViewVisibility(R.id.tv_tip, View.VISIBLE);
            remoteViews.setTextViewText(R.id.tv_tip, context.getString(R.string.widget_scene_no_scene));

            AppWidgetManager.getInstance(context).updateAppWidget(toIntArray(widgetIds), remoteViews);
        } else {
            //结果不是空
            SceneDataManager2.getInstance().setChanged(true);
            remoteViews.setViewVisibility(R.id.gridview, View.VISIBLE);
            remoteViews.setViewVisibility(R.id.tv_tip, View.INVISIBLE);

            Intent serviceIntent = new Intent(context, SceneGridWidgetService.class);
            remoteViews.setRemoteAdapter(R.id.gridview, serviceIntent);

            //在网格中设置item的点击事件
            Intent templateIntent = new Intent();
            templateIntent.setAction(WidgetActionKeys.gridClickAction);
            templateIntent.setClass(context, SceneControlWidgetProvider.class);
            // Request code 0 with FLAG_UPDATE_CURRENT reuses one PendingIntent across calls,
            // updating its extras instead of creating a new one.
            PendingIntent piTemplate = PendingIntent.getBroadcast(context, 0, templateIntent, PendingIntent.FLAG_UPDATE_CURRENT);
            remoteViews.setPendingIntentTemplate(R.id.gridview, piTemplate);

            int[] ids2 = toIntArray(widgetIds);
            AppWidgetManager.getInstance(context).notifyAppWidgetViewDataChanged(ids2, R.id.gridview);
            AppWidgetManager.getInstance(context).updateAppWidget(ids2, remoteViews);
        }
    }

    /**
     * Shows the text last passed to setTipText and raises the changed flag, so the next full
     * update rebuilds the grid.
     */
    public static void updateTextTip2(Context context, List<Integer> widgetIds) {
        L.d(TAG, "updateTextTip() called with: context = [" + context + "], idList = [" + widgetIds + "]");
        if (widgetIds == null || widgetIds.size() == 0) {
            return;
        }
        SceneDataManager2.getInstance().setChanged(false);
        RemoteViews remoteViews = new RemoteViews(context.getPackageName(), R.layout.widget_scene_control_widget);

        remoteViews.setViewVisibility(R.id.gridview, View.GONE);
        remoteViews.setViewVisibility(R.id.tv_tip, View.VISIBLE);
        remoteViews.setTextViewText(R.id.tv_tip, SceneDataManager2.getInstance().getTipText());
        bindSwitchClick(context, remoteViews);
        AppWidgetManager.getInstance(context).updateAppWidget(toIntArray(widgetIds), remoteViews);
    }

    /**
     * Three cases: no scenes shows the tip; unchanged ids with the flag cleared only reload the
     * grid data and keep the existing views; anything else rebuilds the full layout as
     * updateWidgets does.
     */
    public static void updateAllWidgets(Context context, List<Integer> appWidgetList) {
        L.d(TAG, "updateAllAppWidget() called with: context = [" + context + "], appWidgetList = [" + appWidgetList + "]");

        if (appWidgetList == null || appWidgetList.size() == 0) {
            return;
        }
        RemoteViews remoteViews = new RemoteViews(context.getPackageName(), R.layout.widget_scene_control_widget);

        List<WidgetItemBean> results = SceneDataManager2.getInstance().getBeans();
        if (results.isEmpty()) {
            SceneDataManager2.getInstance().setChanged(false);
            remoteViews.setViewVisibility(R.id.gridview, View.GONE);
            remoteViews.setViewVisibility(R.id.tv_tip, View.VISIBLE);
            remoteViews.setTextViewText(R.id.tv_tip, context.getString(R.string.widget_scene_no_scene));
            bindSwitchClick(context, remoteViews);
            AppWidgetManager.getInstance(context).updateAppWidget(toIntArray(appWidgetList), remoteViews);
        } else if (!needsGridInit(context)) {
            L.i(TAG, "updateAllAppWidget: notify data");
            AppWidgetManager.getInstance(context).notifyAppWidgetViewDataChanged(toIntArray(appWidgetList), R.id.gridview);
        } else {
            L.i(TAG, "updateAllAppWidget: init grid view");

            SceneDataManager2.getInstance().setChanged(true);
            remoteViews.setViewVisibility(R.id.gridview, View.VISIBLE);
            remoteViews.setViewVisibility(R.id.tv_tip, View.INVISIBLE);

            Intent serviceIntent = new Intent(context, SceneGridWidgetService.class);

            remoteViews.setRemoteAdapter(R.id.gridview, serviceIntent);
            bindSwitchClick(context, remoteViews);

//            在网格中设置item的点击事件
            Intent templateIntent = new Intent();
            templateIntent.setAction(WidgetActionKeys.gridClickAction);
            templateIntent.setClass(context, SceneControlWidgetProvider.class);
            PendingIntent piTemplate = PendingIntent.getBroadcast(context, 0, templateIntent, PendingIntent.FLAG_UPDATE_CURRENT);
            remoteViews.setPendingIntentTemplate(R.id.gridview, piTemplate);

            AppWidgetManager.getInstance(context).notifyAppWidgetViewDataChanged(toIntArray(appWidgetList), R.id.gridview);
            AppWidgetManager.getInstance(context).updateAppWidget(toIntArray(appWidgetList), remoteViews);

        }
    }

    /**
     * Rewrites the stored ids when the counts differ or when the sum of pairwise differences over
     * the shorter list is nonzero. Example: current [5, 9] against stored [5, 9] sums to 0 with
     * equal counts, so nothing is written; stored [5] differs in count and triggers a rewrite. The
     * key is cleared first because saveWidgetIds merges with what is stored, which would otherwise
     * keep removed ids.
     */
    public static int[] syncWidgetIds(Context context) {
        int[] widgetIds = AppWidgetManager.getInstance(context).getAppWidgetIds(new ComponentName(context, SceneControlWidgetProvider.class));
        List<Integer> savedWidgetIds = loadWidgetIds();

        int matchCount = widgetIds.length < savedWidgetIds.size() ? widgetIds.length : savedWidgetIds.size();
        int idSum = 0;
        for (int i = 0; i < matchCount; i++) {
            idSum += widgetIds[i] - savedWidgetIds.get(i);
        }
        if (idSum != 0 || savedWidgetIds.size() != widgetIds.length) {
            clearWidgetIds();
            saveWidgetIds(widgetIds);
        }

        return widgetIds;
    }

    /**
     * Makes the same comparison as syncWidgetIds but writes nothing. Counts are checked first so
     * the loop index stays inside both lists. The result is also true whenever the changed flag is
     * set.
     */
    private static boolean needsGridInit(Context context) {
        int[] newWidgetIds = AppWidgetManager.getInstance(context).getAppWidgetIds(new ComponentName(context, SceneControlWidgetProvider.class));
        List<Integer> savedWidgetIds = loadWidgetIds();
        if (newWidgetIds.length != savedWidgetIds.size()) {
            return true;
        }
        int idSum = 0;
        for (int i = 0; i < savedWidgetIds.size(); i++) {
            idSum += newWidgetIds[i] - savedWidgetIds.get(i);
        }
        return idSum != 0 || SceneDataManager2.getInstance().isChanged();
    }

    public static void showUnloginTip(Context context, List<Integer> appWidgetList) {
        showTip(context, appWidgetList, context.getString(R.string.widget_scene_unlogin));
    }
    /**
     * A tip-only view: the grid is hidden and the changed flag raised.
     */
    private static void showTip(Context context, List<Integer> appWidgetList, String tip) {
        if (appWidgetList == null || appWidgetList.size() == 0) {
            return;
        }
        SceneDataManager2.getInstance().setChanged(false);
        RemoteViews remoteViews = new RemoteViews(context.getPackageName(), R.layout.widget_scene_control_widget);

        remoteViews.setViewVisibility(R.id.gridview, View.GONE);
        remoteViews.setViewVisibility(R.id.tv_tip, View.VISIBLE);
        remoteViews.setTextViewText(R.id.tv_tip, tip);
        bindSwitchClick(context, remoteViews);
        AppWidgetManager.getInstance(context).updateAppWidget(toIntArray(appWidgetList), remoteViews);
    }
    /**
     * Uses the same request code as the grid template, but the two intents differ in action, so
     * they give distinct PendingIntents.
     */
    private static void bindSwitchClick(Context context, RemoteViews remoteViews) {
        Intent intent = new Intent().setAction(WidgetActionKeys.startAppAction);
        intent.setClass(context, SceneControlWidgetProvider.class);
        PendingIntent clickIntent = PendingIntent.getBroadcast(context, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);
        remoteViews.setOnClickPendingIntent(R.id.ll_switch_panel_content, clickIntent);
    }



    /**
     * Merges the new ids with the stored ones through a HashSet, so duplicates collapse and the
     * order follows the set. Each id is followed by "S" and the last "S" is trimmed; stored [3]
     * plus [3, 7] is saved as "3S7" or "7S3".
     */
    public static void saveWidgetIds(int[] widgetIds) {
        if (widgetIds == null) {
            return;
        }
        HashSet<Integer> values = new HashSet<>();
        values.addAll(loadWidgetIds());
                values.addAll(toIntList(widgetIds));
        StringBuilder sb = new StringBuilder();
        for (Integer id :
                values) {
            sb.append(id);
            sb.append("S");
        }
        if (sb.length() != 0) {
            sb.delete(sb.lastIndexOf("S"), sb.length());
        }
        KeyValueStore2.putString2(KEY_WIDGET_IDS, sb.toString());
    }

    /**
     * Uses the same encoding after removing the given ids; removing every id stores an empty
     * string rather than deleting the key.
     */
    public static void removeWidgetIds(int[] widgetIds) {
        if (widgetIds == null) {
            return;
        }
        HashSet<Integer> values = new HashSet<>();
        values.addAll(loadWidgetIds());
                values.removeAll(toIntList(widgetIds));
        StringBuilder sb = new StringBuilder();
        for (Integer id :
                values) {
            sb.append(id);
            sb.append("S");
        }
        if (sb.length() != 0) {
            sb.delete(sb.lastIndexOf("S"), sb.length());
        }
        KeyValueStore2.putString2(KEY_WIDGET_IDS, sb.toString());
    }

    public static void clearWidgetIds() {
        KeyValueStore2.remove2(KEY_WIDGET_IDS);
    }

    /**
     * 已保存的widget id以"S"分隔存成一个字符串
     */
    public static List<Integer> loadWidgetIds() {
        // Empty and non-numeric pieces are skipped, so a malformed piece drops only itself.
        List<Integer> res = new ArrayList<>();
        String value = KeyValueStore2.getString2(KEY_WIDGET_IDS);
        if (!TextUtils.isEmpty(value)) {
            String[] arrays = value.split("S");
            for (String stringValue :
                    arrays) {
                try {
                    if (!TextUtils.isEmpty(stringValue)) {
                        res.add(Integer.valueOf(stringValue));
                    }
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                }
            }
        }
        return res;
    }

    public static List<Integer> toIntList(int[] array) {
        if (array == null || array.length == 0) {
            return new ArrayList<>();
        }
        List<Integer> res = new ArrayList<>(array.length);
        for (int i = 0; i < array.length; i++) {
            res.add(array[i]);
        }
        return res;
    }

    /**
     * A null element becomes 0; a null or empty list gives an empty array.
     */
    public static int[] toIntArray(List<Integer> list) {
        if (list == null || list.size() == 0) {
            return new int[0];
        }
        int[] res = new int[list.size()];
        for (int i = 0; i < list.size(); i++) {
            res[i] = list.get(i) == null ? 0 : list.get(i);
        }
        return res;
    }


}
