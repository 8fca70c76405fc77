/*
 * Keeps the scene-widget data behind one shared instance: the scene list, local icon files and a
 * memory cache of processed icon bitmaps. Scene beans are held in memory and mirrored to a
 * key-value store as JSON plus a separate size entry, and getBeans restores them lazily when
 * memory is empty. Icons are looked up by the Base64 MD5 of their URL; an unknown icon, or one
 * whose file is gone, is fetched through Fresco on a background executor and written as a PNG.
 * When the write succeeds the entry is marked DONE, the list is persisted and a widget refresh
 * broadcast is scheduled on the main thread. The static changed flag tells the widget helper
 * whether the grid must be fully rebuilt or only refreshed.
 */
package unnamed;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.LruCache;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.facebook.common.executors.CallerThreadExecutor;
import com.facebook.common.references.CloseableReference;
import com.facebook.datasource.DataSource;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.imagepipeline.core.ImagePipeline;
import com.facebook.imagepipeline.datasource.BaseBitmapDataSubscriber;
import com.facebook.imagepipeline.image.CloseableImage;
import com.facebook.imagepipeline.request.ImageRequest;
import com.facebook.imagepipeline.request.ImageRequestBuilder;
import com.tuya.smart.android.common.task.TuyaExecutor;
import com.tuya.smart.android.common.utils.L;
import com.tuya.smart.android.common.utils.MD5Util;
import com.tuya.smart.scenewidget.bean.IconPathBean;
import com.tuya.smart.scenewidget.bean.WidgetItemBean;
import com.tuya.smart.scenewidget.provider.SceneControlWidgetProvider;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicBoolean;

public class SceneDataManager2 {
    private static final String TAG = "SceneDataManager";
    /**
     * The bean list is stored under this key, and its count under the same key plus ".size", which
     * loadBeans reads before parsing anything.
     */
    private static final String KEY_SCENE_BEANS = "key_pre_cache_beans_scene";
    private static final String KEY_PREFS_ICON_PATHS_LIST = "preferance_scene_widget_icon_config";

    private static SceneDataManager2 instance;
    /**
     * Static and starts true, so the first full widget update rebuilds the grid; updateBeans
     * raises it when the list switches between empty and non-empty, and setChanged stores the
     * inverse of its argument.
     */
    private static AtomicBoolean changed = new AtomicBoolean(true);
    private List<WidgetItemBean> sceneBeans = new CopyOnWriteArrayList<>();
    private List<IconPathBean> iconPaths = new CopyOnWriteArrayList<>();
    private static String headerText;
    private static String tipText;
    /**
     * Keys are built from the URL hash, the corner pixels and the source bitmap's hash code; sizes
     * are counted in kilobytes through sizeOf.
     */
    private LruCache<String, Bitmap> bitmapCache;
    private Handler mainHandler = new Handler(Looper.getMainLooper());

    private SceneDataManager2() {
        // The budget is one eighth of the heap limit in kilobytes, with a floor of 4096 KB; for
        // example a 256 MB limit gives 262144 / 8 = 32768 KB.
        int memoryCacheSize = (int) (Runtime.getRuntime().maxMemory() / 1024);
        int queueMemorySize = Math.max(memoryCacheSize / 8, 4096);
        bitmapCache = new LruCache<String, Bitmap>(queueMemorySize) {

            @Override
            protected int sizeOf(String key, Bitmap value) {
                // Each entry counts as its byte size in kilobytes, so eviction follows memory use
                // rather than entry count; a bitmap under 1024 bytes counts as zero.
                return bitmapSize(key, value);
            }

            protected int bitmapSize(String key, Bitmap value) {
                // The cache size will be measured in kilobytes rather than number of items.
                return value.getByteCount() / 1024;
            }
        };
    }



    /**
     * Synchronized lazy creation, so concurrent callers get the same instance and share one cache
     * and one scene list.
     */
    public static synchronized SceneDataManager2 getInstance() {
        if (instance == null) {
            instance = new SceneDataManager2();
        }
        return instance;
    }

    /**
     * A null list is treated as empty. The changed flag is raised only when the list goes from
     * empty to non-empty or back; new contents of the same emptiness leave it as it is. The list
     * is replaced in place and then persisted.
     */
    public void updateBeans(List<WidgetItemBean> beans) {
        if (beans == null) {
            beans = new ArrayList<>();
        }
        if (sceneBeans.size() > 0 && beans.size() == 0) {
            changed.set(true);
        }
        if (sceneBeans.size() == 0 && beans.size() > 0) {
            changed.set(true);
        }
        sceneBeans.clear();
        sceneBeans.addAll(beans);

        saveBeans(beans);
    }

    public void saveBeans(List<WidgetItemBean> beans) {
        String result = JSON.toJSONString(beans);
        // The count is written as its own entry so loadBeans can skip parsing when nothing was
        // saved.
        KeyValueStore2.putInt2(KEY_SCENE_BEANS + ".size", beans.size());
        KeyValueStore2.putString2(KEY_SCENE_BEANS, result);
    }

    /**
     * Restores only while memory holds nothing and the stored count is positive; a parse that
     * returns null leaves an empty list, so later calls try the store again.
     */
    public void loadBeans() {
        if (sceneBeans.size() == 0) {
            int size = KeyValueStore2.getInt2(KEY_SCENE_BEANS + ".size");
            if (size > 0) {
                String json = KeyValueStore2.getString2(KEY_SCENE_BEANS);
                //要注意还原之后是否元素是对的
                sceneBeans = JSONArray.parseArray(json, WidgetItemBean.class);
                if (sceneBeans == null) {
                    sceneBeans = new CopyOnWriteArrayList<>();
                }
            }
        }
    }

    public List<WidgetItemBean> getBeans() {
        loadBeans();
        return sceneBeans;
    }

    //先加载sceneBeans，然后把按id匹配到的新状态设置到对应的bean上
    public void applyStatus(HashMap<String, WidgetScenePresenter.ExecutionState> status) {
        // A null map changes nothing; beans whose id has no entry keep their previous status.
        if (status == null) {
            status = new HashMap<>();
        }
        getBeans();
        // The status is set on the shared bean objects themselves, so any later getBeans caller
        // sees it.
        for (WidgetItemBean bean : sceneBeans) {
            WidgetScenePresenter.ExecutionState newStatus = status.get(bean.getId());
            if (newStatus != null) {
                bean.status = newStatus;
            }
        }
    }

    public boolean isChanged() {
        return changed.get();
    }

    //参数为true表示网格已初始化，之后不需要重新初始化
    public void setChanged(boolean changed2) {
        // Stores the inverse: true clears the flag and false raises it, which makes the next
        // needsGridInit call ask for a full rebuild.
        changed.set(!changed2);
    }

    public void setHeaderText(String headerText2) {
        SceneDataManager2.headerText = headerText2;
    }

    public void setTipText(String tipText2) {
        SceneDataManager2.tipText = tipText2;
    }

    public String getHeaderText() {
        return headerText;
    }

    public String getTipText() {
        return tipText;
    }

    private void loadIconPaths() {
        String jsonList = AppPreferences.getString(
                KEY_PREFS_ICON_PATHS_LIST, "");
        // Missing or empty stored text keeps the current list; a value that parses to null leaves
        // an empty list.
        if (!TextUtils.isEmpty(jsonList)) {
            List<IconPathBean> parsed = JSONArray.parseArray(jsonList, IconPathBean.class);
            iconPaths = parsed == null ? null : new CopyOnWriteArrayList<>(parsed);
            if (iconPaths == null) {
                iconPaths = new CopyOnWriteArrayList<>();
            }
        }
    }

    private void saveIconPaths() {
        String jsonList = com.alibaba.fastjson.JSONArray.toJSONString(iconPaths);
        AppPreferences.set(KEY_PREFS_ICON_PATHS_LIST, jsonList);
    }

    private void addIconPath(IconPathBean iconPath) {
        iconPaths.add(iconPath);
        saveIconPaths();
    }

    /**
     * An empty URL gets a fresh bean and leaves the list untouched. Entries match on the Base64
     * MD5 of the URL, and the stored list is read from preferences only while memory holds none. A
     * known entry whose file still exists is marked DONE; otherwise a download is started and its
     * new bean is returned.
     */
    public IconPathBean getIconPath(String url) {
        if (TextUtils.isEmpty(url)) {
            return new IconPathBean();
        }
        if (iconPaths.isEmpty()) {
            loadIconPaths();
        }
        IconPathBean path = null;
        for (IconPathBean icon : iconPaths) {
            if (TextUtils.equals(icon.getIdMd5(), MD5Util.md5AsBase64(url))) {
                path = icon;
                break;
            }
        }
        if (path == null) {
            path = downloadIcon2(url);
        } else {
            File file = new File(path.getPath());
            if (!file.exists()) {
                path = downloadIcon2(url);
            } else {
                path.setStatus(IconPathBean.STATUS.DONE);
            }
        }
        return path;
    }

    /**
     * Returns at once with a DOWNLOADING bean whose path is the icon folder plus the hash and
     * ".png". The fetch runs on a shared executor while the entry is added and persisted straight
     * away, so callers see DOWNLOADING until fetchIcon marks it DONE.
     */
    private IconPathBean downloadIcon2(String url) {
        L.d(TAG, "downloadIcon() called with: url = [" + url + "], id = [" + MD5Util.md5AsBase64(url) + "]");
        final IconPathBean iconPath = new IconPathBean();
        iconPath.setIdMd5(MD5Util.md5AsBase64(url));
        iconPath.setStatus(IconPathBean.STATUS.DOWNLOADING);
        final String fileFolder = PathUtils.getIconFolder();
        final String localFilePath = fileFolder + iconPath.getIdMd5() + ".png";
        iconPath.setPath(localFilePath);
        TuyaExecutor.getInstance().getExecutorService().execute(new Runnable() {
            @Override
            public void run() {
                fetchIcon(url, fileFolder, localFilePath);
            }
        });
        addIconPath(iconPath);

        return iconPath;
    }

    /**
     * The cache key joins the URL hash, the corner pixels and the given bitmap's hash code, so the
     * same icon on another bitmap or radius is cached separately; bitmap must be non-null. While
     * the icon is still downloading this returns null, and the refresh broadcast sent after the
     * download lets the widget ask again.
     */
    public Bitmap loadScaledIconBitmap(String url, int scaledWidth, int scaledHeight, int pixels, Bitmap bitmap) {
        if (TextUtils.isEmpty(url)) {
            return null;
        }
        Bitmap result = bitmapCache.get(MD5Util.md5AsBase64(url) + pixels + bitmap.hashCode());
        if (result != null) {
            return result;
        }
        IconPathBean path = getIconPath(url);
        if (path.getStatus() == IconPathBean.STATUS.DONE) {
            result = WidgetBitmapUtils.loadRoundedBitmap(path.getPath(), scaledWidth, scaledHeight, pixels, bitmap);
            if (result != null) {
                bitmapCache.put(MD5Util.md5AsBase64(url) + pixels + bitmap.hashCode(), result);
            }
            return result;
        }

        return null;
    }

    public Bitmap transformBitmap(int color, int colorResId, int pixels, Bitmap bitmap) {
        if (bitmap == null) {
            return null;
        }
        // Only pixels and the bitmap's hash code form the key; color and colorResId are not part
        // of it, so a cached result for the same bitmap and radius is returned whatever they are.
        Bitmap result = bitmapCache.get(pixels + "" + bitmap.hashCode());
        if (result != null) {
            return result;
        }
        result = WidgetBitmapUtils.createRoundedImage(color, color, colorResId, pixels, bitmap);
        if (result != null) {
            bitmapCache.put(pixels + "" + bitmap.hashCode(), result);
        }
        return result;
    }

    public Bitmap loadIconBitmap(String url, int colorResId) {
        if (TextUtils.isEmpty(url)) {
            return null;
        }
        // Cached by URL hash alone, so colorResId plays no part in the lookup.
        Bitmap result = bitmapCache.get(MD5Util.md5AsBase64(url));
        if (result != null) {
            return result;
        }
        IconPathBean path = getIconPath(url);
        if (path.getStatus() == IconPathBean.STATUS.DONE) {
            result = WidgetBitmapUtils.loadTintedBitmap(path.getPath(), colorResId);
            if (result != null) {
                bitmapCache.put(MD5Util.md5AsBase64(url), result);
            }

            return result;
        }

        return null;
    }

    public Bitmap whiten(Bitmap bitmap) {
        // SRC_ATOP with opaque white paints white only where the source has alpha, keeping the
        // icon's shape and transparency but dropping its colors; the result is a new ARGB_8888
        // bitmap of the same size.
        Bitmap res = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(res);
        Paint paint = new Paint();
        paint.setAntiAlias(true);
        ColorFilter filter = new PorterDuffColorFilter(
                0xffffffff, PorterDuff.Mode.SRC_ATOP);
        paint.setColorFilter(filter);
        canvas.drawBitmap(bitmap, 0.0f, 0.0f, paint);

        return res;
    }

    /**
     * Marks only the first entry with this hash.
     */
    private void markIconDone(String fileIdMd5) {
        for (IconPathBean icon :
                iconPaths) {
            if (icon.getIdMd5().equals(fileIdMd5)) {
                icon.setStatus(IconPathBean.STATUS.DONE);
                break;
            }
        }
    }

    /**
     * True when no entry is DOWNLOADING; an empty list counts as ready.
     */
    private boolean allIconsReady() {
        for (IconPathBean icon :
                iconPaths) {
            if (icon.getStatus() == IconPathBean.STATUS.DOWNLOADING) {
                return false;
            }
        }
        return true;
    }

    private void fetchIcon(final String url, final String fileFolder, final String localFilePath) {
        // Progressive rendering is off, so only the final decoded bitmap is delivered.
        ImageRequest imageRequest = ImageRequestBuilder.newBuilderWithSource(Uri.parse(url))
                .setProgressiveRenderingEnabled(false)
                .build();

        ImagePipeline imagePipeline = Fresco.getImagePipeline();
        DataSource<CloseableReference<CloseableImage>> dataSource = imagePipeline.fetchDecodedImage(imageRequest, ServiceLocator.getAppContext());
        // The bitmap is used only inside onNewResultImpl, which is why it is saved to disk right
        // there. CallerThreadExecutor runs the callbacks on the thread that delivers the result.
        dataSource.subscribe(new BaseBitmapDataSubscriber() {

            @Override
            public void onNewResultImpl(@Nullable Bitmap bitmap) {
                L.d(TAG, "onNewResultImpl() called with: url = [" + url + "]");
                if (bitmap != null) {
                    // Only a successful write marks the entry DONE, persists the list and
                    // schedules a refresh; a failed decode or write only logs and leaves the entry
                    // DOWNLOADING.
                    Boolean res = saveBitmap(bitmap, fileFolder, localFilePath);
                    if (res) {
                        markIconDone(MD5Util.md5AsBase64(url));
                        L.d(TAG, "notify update list!!!");
                        saveIconPaths();
                        scheduleWidgetUpdate();
                    } else {
                        L.e(TAG, "load icon fail. save fail. ");
                    }
                } else {
                    L.e(TAG, "load icon fail. bitmap fail. ");
                }
            }

            @Override
            public void onFailureImpl(DataSource dataSource) {
                L.e(TAG, "load icon fail.");
            }
        }, CallerThreadExecutor.getInstance());
    }

    /**
     * Removing all pending callbacks folds bursts of finished downloads into one broadcast. While
     * other icons still download, the broadcast waits 1000 ms, so each completion pushes it back;
     * once all are ready it is posted with no delay.
     */
    private void scheduleWidgetUpdate() {
        mainHandler.removeCallbacksAndMessages(null);
        long delay = 0;
        if (!allIconsReady()) {
            delay = 1000;
        }
        mainHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                L.w(TAG, "run: real update UI");
                Intent intent = new Intent(WidgetActionKeys.uiUpdateAction);
                intent.setClass(ServiceLocator.getAppContext(), SceneControlWidgetProvider.class);
                intent.putExtra(WidgetActionKeys.uiUpdateKeyAction, WidgetActionKeys.uiUpdateIconAction);
                ServiceLocator.getAppContext().sendBroadcast(intent);
            }
        }, delay);
    }

    /**
     * Synchronized so that two downloads do not write files at the same time. An existing file
     * counts as success and is not rewritten. The PNG goes to a ".tmp" sibling that is renamed
     * afterwards, so the final path appears only once the write has finished.
     */
    public synchronized Boolean saveBitmap(Bitmap bitmap, String fileFolder, String localFilePath) {
        if (TextUtils.isEmpty(localFilePath)) {
            return false;
        }
        File fileDir = new File(fileFolder);
        if (!fileDir.exists()) {
            fileDir.mkdirs();
        }
        File file = new File(localFilePath);
        if (file.exists()) {
            return true;
        }
        File nf = new File(localFilePath + ".tmp");
        try {
            // A failure here is only logged; FileOutputStream then either creates the file itself
            // or throws, which returns false.
            nf.createNewFile();
        } catch (IOException e) {
            e.printStackTrace();
        }

        try {
            FileOutputStream out = new FileOutputStream(nf);
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            out.flush();
            out.close();
            nf.renameTo(file);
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
