/*
 * Holds the launcher widget's item list and its icon bitmaps for the widget code and the grid
 * service. The item list lives in memory and is also persisted as JSON through KeyValueStore2, so
 * it can be restored after the process restarts. An icon is looked up first in an in-memory bitmap
 * cache, then in a persisted list of id-to-file entries kept in AppPreferences; otherwise Fresco
 * downloads it on the TuyaExecutor pool and it is written as a PNG into the icon folder. A
 * finished download marks its entry DONE, re-persists the list and schedules a debounced
 * icon-update broadcast to ShortcutControlWidgetProvider. The static needsRefresh flag is shared
 * with WidgetHelper, which reads it to decide whether the grid must be rebuilt.
 */
package unnamed;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.support.annotation.Nullable;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.facebook.common.executors.CallerThreadExecutor;
import com.facebook.common.references.CloseableReference;
import com.facebook.datasource.DataSource;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.imagepipeline.datasource.BaseBitmapDataSubscriber;
import com.facebook.imagepipeline.image.CloseableImage;
import com.facebook.imagepipeline.request.ImageRequest;
import com.facebook.imagepipeline.request.ImageRequestBuilder;
import com.tuya.smart.android.common.task.TuyaExecutor;
import com.tuya.smart.android.common.utils.L;
import com.tuya.smart.luncherwidget.bean.IconPathBean;
import com.tuya.smart.luncherwidget.bean.WidgetItemBean;
import com.tuya.smart.luncherwidget.provider.ShortcutControlWidgetProvider;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * One process-wide instance; every piece of state below is reached only through getInstance().
 */
public class IconDataManager {
    /**
     * Created lazily under the class lock in getInstance().
     */
    private static IconDataManager instance;
    /**None device content text.*/
    private static String tipText;
    /**
     * Starts true so the first grid update does a full grid setup. The setter stores the inverse
     * of its argument, and updateWidgetBeans sets it when the list switches between empty and
     * non-empty.
     */
    private static AtomicBoolean needsRefresh = new AtomicBoolean(true);
    /**
     * Stays empty until updateWidgetBeans or loadBeansFromCache fills it; loadBeansFromCache may
     * swap in a new list object.
     */
    private List<WidgetItemBean> widgetBeans = new CopyOnWriteArrayList<>();
    /**Saved icon local paths.*/
    private List<IconPathBean> iconPathBeans = new CopyOnWriteArrayList<>();
    /**Bitmap cache by icon id.*/
    private Map<String, Bitmap> bitmapCache = new ConcurrentHashMap<>();
    /**
     * Bound to the main looper so the delayed icon broadcast in scheduleWidgetRefresh is posted
     * from the UI thread, whichever thread the download finished on.
     */
    private Handler mainHandler = new Handler(Looper.getMainLooper());

    private IconDataManager() {
    }

    public static synchronized IconDataManager getInstance() {
        if (instance == null) {
            instance = new IconDataManager();
        }
        return instance;
    }

    /**
     * Returns null for an empty URL and while the icon is still downloading; the widget then gets
     * its icon from the later icon-update broadcast.
     */
    public Bitmap getBitmap(String id, String imageUrl) {
        if (TextUtils.isEmpty(imageUrl)) {
            return null;
        }
        Bitmap bitmap = null;
        if (bitmapCache.containsKey(id)) {
            bitmap = bitmapCache.get(id);
        }
        if (bitmap != null) {
            return bitmap;
        }
        // May start a download as a side effect when no finished file exists for this id.
        IconPathBean iconPathBean = resolveIconPath(id, imageUrl);
        if (iconPathBean.getStatus() == IconPathBean.STATUS.DONE) {
            bitmap = BitmapFactory.decodeFile(iconPathBean.getPath());
            if (bitmap != null) {
                // Only a successful decode is cached, so a null decode is tried again on the next
                // call.
                bitmapCache.put(id, bitmap);
            }
            return bitmap;
        }
        return null;
    }

    /**
     * A null list counts as empty. The refresh flag is raised only on a change between empty and
     * non-empty: going from 0 to 3 items sets it, going from 3 to 5 does not.
     */
    public void updateWidgetBeans(List<WidgetItemBean> newBeans) {
        if (newBeans == null) {
            newBeans = new ArrayList<>();
        }
        if (widgetBeans.size() > 0 && newBeans.size() == 0) {
            needsRefresh.set(true);
        }
        if (widgetBeans.size() == 0 && newBeans.size() > 0) {
            needsRefresh.set(true);
        }
        // Clears and refills the same list object, so a list already handed out by getWidgetBeans
        // shows the new content.
        widgetBeans.clear();
        widgetBeans.addAll(newBeans);
        saveBeansToCache(newBeans);
    }

    /**
     * The size is stored under its own key so loadBeansFromCache can skip parsing the JSON when it
     * is zero.
     */
    public void saveBeansToCache(List<WidgetItemBean> newBeans) {
        String jsonText = JSON.toJSONString(newBeans);
        KeyValueStore2.putInt2("key_pre_cache_beans.size", newBeans.size());
        KeyValueStore2.putString2("key_pre_cache_beans", jsonText);
    }

    /**
     * Reads the cache only while the in-memory list is empty; a stored size of zero or a JSON
     * parse that yields null leaves an empty list.
     */
    public void loadBeansFromCache() {
        if (widgetBeans.size() == 0) {
            int size = KeyValueStore2.getInt2("key_pre_cache_beans.size");
            if (size > 0) {
                String beans = KeyValueStore2.getString2("key_pre_cache_beans");
                List<WidgetItemBean> cached = JSONArray.parseArray(beans, WidgetItemBean.class);
                widgetBeans = cached == null ? null : new CopyOnWriteArrayList<WidgetItemBean>(cached);
                if (widgetBeans == null) {
                    widgetBeans = new CopyOnWriteArrayList<>();
                }
            }
        }
    }

    public List<WidgetItemBean> getWidgetBeans() {
        loadBeansFromCache();
        return widgetBeans;
    }

    public boolean isNeedRefresh() {
        return needsRefresh.get();
    }

    /**
     * Stores the inverse of its argument: callers pass true once the grid has been set up, which
     * clears the flag, and pass false after showing a tip, which raises it.
     */
    public void setNeedRefresh(boolean refreshed) {
        needsRefresh.set(!refreshed);
    }

    public void setTipText(String tipText) {
        IconDataManager.tipText = tipText;
    }

    public String getTipText() {
        return tipText;
    }

    /**
     * A missing or empty preference leaves the current list as it is; otherwise the parsed list
     * replaces it, or an empty list if parsing yields null.
     */
    private void loadIconConfig() {
        String iconJson = AppPreferences.getString("preferance_widget_icon_config", "");
        if (!TextUtils.isEmpty(iconJson)) {
            List<IconPathBean> parsed = JSONArray.parseArray(iconJson, IconPathBean.class);
            iconPathBeans = parsed == null ? null : new CopyOnWriteArrayList<IconPathBean>(parsed);
            if (iconPathBeans == null) {
                iconPathBeans = new CopyOnWriteArrayList<>();
            }
        }
    }

    private void saveIconConfig() {
        AppPreferences.set("preferance_widget_icon_config", JSONArray.toJSONString(iconPathBeans));
    }

    private void addIconPath(IconPathBean iconPathBean) {
        iconPathBeans.add(iconPathBean);
        saveIconConfig();
    }

    /**
     * The saved entries are loaded from preferences only while the in-memory list is empty. The
     * first entry with a matching id is used; if its file exists it is marked DONE and returned,
     * otherwise a new download is started.
     */
    public IconPathBean resolveIconPath(String id, String imageUrl) {
        if (TextUtils.isEmpty(imageUrl)) {
            return new IconPathBean();
        }
        if (iconPathBeans.isEmpty()) {
            loadIconConfig();
        }
        IconPathBean iconPathBean = null;
        for (IconPathBean bean : this.iconPathBeans) {
            if (bean.getId().equals(id)) {
                iconPathBean = bean;
                break;
            }
        }
        if (iconPathBean == null) {
            return startIconDownload(imageUrl, id);
        } else {
            File file = new File(iconPathBean.getPath());
            if (file.exists()) {
                iconPathBean.setStatus(IconPathBean.STATUS.DONE);
                return iconPathBean;
            } else {
                return startIconDownload(imageUrl, id);
            }
        }
    }

    /**
     * The file path is the icon folder followed directly by the id and ".png", so id "a1" becomes
     * the folder string plus "a1.png". The returned entry is already DOWNLOADING, so getBitmap
     * gives null until the background task finishes.
     */
    private IconPathBean startIconDownload(final String imageUrl, final String id) {
        IconPathBean iconPathBean = new IconPathBean();
        iconPathBean.setId(id);
        iconPathBean.setStatus(IconPathBean.STATUS.DOWNLOADING);

        final String dir = PathUtils.getIconFolder();
        final String fileName = id + ".png";
        final String filePath = dir + fileName;
        iconPathBean.setPath(filePath);
        TuyaExecutor.getInstance().getExecutorService().execute(new Runnable() {
            @Override
            public void run() {
                downloadIcon(imageUrl, id, dir, filePath);
            }
        });
        // The entry is added and persisted on the calling thread, after the download task has been
        // handed to the pool.
        addIconPath(iconPathBean);
        return iconPathBean;
    }

    /**
     * Updates only the first entry with this id.
     */
    private void markIconDone(String id) {
        for (IconPathBean iconPathBean : iconPathBeans) {
            if (iconPathBean.getId().equals(id)) {
                iconPathBean.setStatus(IconPathBean.STATUS.DONE);
                break;
            }
        }
    }

    /**
     * True when no entry is DOWNLOADING, which includes an empty list.
     */
    private boolean isAllIconsReady() {
        for (IconPathBean iconPathBean : iconPathBeans) {
            if (iconPathBean.getStatus() == IconPathBean.STATUS.DOWNLOADING) {
                return false;
            }
        }
        return true;
    }

    /**
     * Asks Fresco for a decoded bitmap. The subscriber runs on the caller-thread executor, so its
     * callbacks run on whatever thread Fresco delivers the result on. A failure is only logged,
     * which leaves the entry DOWNLOADING.
     */
    private void downloadIcon(String imageUrl, final String id, final String dir, final String path) {
        Uri imageUri = Uri.parse(imageUrl);
        ImageRequest imageRequest = ImageRequestBuilder.newBuilderWithSource(imageUri)
                .setProgressiveRenderingEnabled(true)
                .build();
        DataSource<CloseableReference<CloseableImage>> dataSource = Fresco.getImagePipeline().fetchDecodedImage(imageRequest, ServiceLocator.getAppContext());
        BaseBitmapDataSubscriber subscriber = new BaseBitmapDataSubscriber() {
            @Override
            public void onNewResultImpl(@Nullable Bitmap bitmap) {
                if (bitmap != null) {
                    // Only a non-null bitmap that was written to disk marks the entry DONE and
                    // triggers a refresh.
                    if (saveBitmap(bitmap, dir, path)) {
                        markIconDone(id);
                        L.d("IconDataManager", "notify update list!!!");
                        // Persists the DONE status so a later loadIconConfig does not see this
                        // icon as still downloading.
                        saveIconConfig();
                        scheduleWidgetRefresh();
                    }
                }
            }

            @Override
            public void onFailureImpl(DataSource dataSource) {
                L.e("IconDataManager", "load icon fail.");
            }
        };
        dataSource.subscribe(subscriber, CallerThreadExecutor.getInstance());
    }

    /**
     * Debounces icon broadcasts. Each call cancels the pending one and posts a new one after 1000
     * ms, or right away once no icon is DOWNLOADING. For example, three icons that finish within a
     * second lead to a single broadcast.
     */
    private void scheduleWidgetRefresh() {
        // A null token removes every callback and message queued on mainHandler, and only this
        // method posts to it.
        mainHandler.removeCallbacksAndMessages(null);
        long delay = 1000;
        if (isAllIconsReady()) {
            delay = 0;
        }
        mainHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                L.w("IconDataManager", "run: real update UI");
                Intent broadCastIntent = new Intent(WidgetActionConstants.actionUiUpdate);
                broadCastIntent.setClass(ServiceLocator.getAppContext(), ShortcutControlWidgetProvider.class);
                broadCastIntent.putExtra(WidgetActionConstants.actionUiUpdateKey, WidgetActionConstants.actionUiUpdateIcon);
                ServiceLocator.getAppContext().sendBroadcast(broadCastIntent);
            }
        }, delay);
    }

    /**
     * An empty path gives false and an existing file gives true without writing. Otherwise the PNG
     * is written to path plus ".tmp" and then renamed, so the final name only appears once the
     * data has been written.
     */
    public Boolean saveBitmap(Bitmap bm, String dir, String path) {
        if (TextUtils.isEmpty(path)) {
            return false;
        }
        File dirFile = new File(dir);
        if (!dirFile.exists()) {
            dirFile.mkdirs();
        }
        File file = new File(path);
        if (file.exists()) {
            return true;
        }
        File tmpFile = new File(path + ".tmp");
        try {
            tmpFile.createNewFile();
        } catch (IOException e) {
            e.printStackTrace();
        }
        try {
            FileOutputStream out = new FileOutputStream(tmpFile);
            // PNG is lossless, so Android ignores the quality value of 100.
            bm.compress(Bitmap.CompressFormat.PNG, 100, out);
            out.flush();
            out.close();
            tmpFile.renameTo(file);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
            return false;
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        }
        return true;
    }
}
