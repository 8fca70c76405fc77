/*
 * Process-wide singleton that keeps a host preloaded with the base bundle, so the next
 * split-bundle screen can start without loading it. preloadBundle runs on a dedicated background
 * queue. It picks a symlink id (a released one first, otherwise the next counter value), links the
 * base bundle under that id, queues a holder and starts the React context on the UI thread.
 * Screens take the holder with pollReadyBundle and later return its id through releaseId.
 * symlinkBundleFiles links business files into the directory of the holder waiting at the head of
 * the queue, and addEnableCallback reports once a host is queued.
 */
package unnamed;

import android.support.annotation.NonNull;

import com.facebook.react.ReactInstanceManager;
import com.facebook.react.bridge.ReactContext;
import com.facebook.react.bridge.UiThreadUtil;
import com.facebook.react.bridge.queue.MessageQueueThread;
import com.facebook.react.bridge.queue.MessageQueueThreadImpl;
import com.facebook.react.bridge.queue.MessageQueueThreadSpec;
import com.facebook.react.bridge.queue.QueueThreadExceptionHandler;
import com.facebook.react.split.SymlinkManager;
import com.facebook.soloader.SoLoader;
import com.tuya.smart.panelsplitcaller.api.EnableSplitCallback;
import com.tuya.smart.panelsplitcaller.api.SymlinkCallback;

import java.io.File;
import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * 基础与业务拆包管理,
 * 注册readyHandler
 * 创建symLink
 */
public class BaseBundleManager {

    private volatile static BaseBundleManager instance;

    /**
     * Passed to SymlinkCallback.onFailure when the native symlink manager could not be created in
     * the constructor.
     */
    private final static int errorCode = -666;

    // callback
    private EnableSplitCallback enableCallback;

    /**
     * A single background thread, so symlink creation and preloading for different ids never run
     * at the same time.
     */
    private MessageQueueThread queueThread = MessageQueueThreadImpl.create(MessageQueueThreadSpec.newBackgroundThreadSpec("BaseBundleThread"), new QueueThreadExceptionHandler() {
        @Override
        public void handleException(Exception e) {
        }
    });

    /**
     * Holders whose host has been created. Normally at most one is waiting, because preloadBundle
     * returns while one is queued.
     */
    private ConcurrentLinkedQueue<BaseBundleHolder> readyBundles = new ConcurrentLinkedQueue<>();
    /**
     * Ids released by destroyed screens. nextBundleId uses these before drawing a new number, so
     * directory names are recycled.
     */
    private ConcurrentLinkedQueue<Integer> freeIds = new ConcurrentLinkedQueue<>();
    private AtomicInteger nextId = new AtomicInteger();

    private String symlinkDir = RnBundleFiles.getRnDir();

    private SymlinkManager symlinkManager;

    /**
     * SoLoader is initialised before SymlinkManager is built. If either step throws,
     * symlinkManager stays null and later symlink steps report failure.
     */
    private BaseBundleManager() {
        try {
            SoLoader.init(ServiceLocator.getApplication(), false);
            symlinkManager = new SymlinkManager(symlinkDir);
        } catch (Exception ignore) {
        }
    }

    /**
     * Double-checked locking; instance is volatile, so a thread that sees it non-null also sees
     * the finished object.
     */
    public static BaseBundleManager getInstance() {
        if (instance == null) {
            synchronized (BaseBundleManager.class) {
                if (instance == null) {
                    instance = new BaseBundleManager();
                }
            }
        }
        return instance;
    }

    /**
     * Removes the head holder, so each preloaded host is handed to one screen only.
     */
    @NonNull
    public BaseBundleHolder pollReadyBundle() {
        return readyBundles.poll();
    }

    /**
     * The linking runs on the queue thread and the result is delivered on the UI thread. A return
     * value of 0 counts as success, and any other value is passed to onFailure as the error code.
     */
    public void symlinkBundleFiles(final String dir, final SymlinkCallback callback) {
        queueThread.runOnQueue(new Runnable() {
            @Override
            public void run() {
                if (symlinkManager == null) {
                    callback.onFailure(errorCode);
                    return;
                }
                // Uses the id of the holder still waiting in the queue, so the business files land
                // in the directory of the host the next screen will poll.
                String linkId = "" + readyBundles.peek().symlinkId;
                final int symlinkFilesInsideDir = symlinkManager.symlinkFilesInsideDir(dir, linkId);
                UiThreadUtil.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (callback != null) {
                            if (symlinkFilesInsideDir == 0) {
                                callback.onSuccess();
                            } else {
                                callback.onFailure(symlinkFilesInsideDir);
                            }
                        }
                    }
                });
            }
        });
    }

    /**
     * 销毁组件时,释放软链id
     *
     * @param linkId 软链id
     */
    public void releaseId(int linkId) {
        // The id is picked up again by the next preloadBundle through nextBundleId.
        freeIds.add(linkId);
    }

    /**
     * Becomes true only once the base bundle has been ensured, so a failed attempt is retried on
     * the next preload.
     */
    private boolean initialized;

    private void ensureSplitInit() {
        if (!initialized) {
            RnBundleFiles.ensureRnDir();
            initialized = RnBundleFiles.ensureBaseBundle();
        }
    }

    /**
     * For id 2, targetDir is symlinkDir/2. Old links for the id are removed first, so a recycled
     * id keeps nothing from the previous screen. The base bundle is then linked in, and the method
     * reports success only if both native calls returned 0.
     */
    private boolean prepareSymlinks(String targetDir, int symlinkId) {
        if (symlinkManager == null) {
            return false;
        }
        File dir = new File(targetDir);
        if (!dir.exists()) {
            dir.mkdir();
        }
        int unlinkFiles = symlinkManager.unlinkFiles("" + symlinkId);
        String bundlePath = RnBundleFiles.getBundlePath();
        int createSymlink = symlinkManager.createSymlink(bundlePath, "" + symlinkId);
        return unlinkFiles == 0 && createSymlink == 0;
    }

    /**
     * 预加载bundle
     */
    public void preloadBundle() {
        // 一次最多只处理一个
        if (readyBundles.size() > 0) {
            // A holder still in the queue means a host is already waiting, so no second one is
            // built.
            return;
        }

        // queue thread
        queueThread.runOnQueue(new Runnable() {
            @Override
            public void run() {
                // prepare files
                ensureSplitInit();
                // With no released ids and the counter at 0, id is 0 and dir is symlinkDir/0. The
                // next call would get 1, unless 0 has been released by then.
                final int id = nextBundleId();
                String dir = symlinkDir + File.separator + id;
                boolean formationSuccess = prepareSymlinks(dir, id);
                if (formationSuccess) {
                    // The bundle id is the symlink id as a string. BaseBundleReactNativeHost turns
                    // it into the base bundle path inside that id's directory.
                    final BaseBundleReactNativeHost reactNativeHost = new BaseBundleReactNativeHost(ServiceLocator.getApplication(),
                            HostConfig.create()
                                    .setBundleId("" + id));

                    final BaseBundleHolder holder = new BaseBundleHolder(id, reactNativeHost);
                    // Queued before the context is built. The holder becomes pollable at once, and
                    // ready is set only later by the listener.
                    readyBundles.add(holder);

                    ReactInstanceManager instanceManager = reactNativeHost.getReactInstanceManager();
                    // addReactInstanceEventListener
                    instanceManager.addReactInstanceEventListener(new ReactInstanceManager.ReactInstanceEventListener() {
                        @Override
                        public void onReactContextInitialized(ReactContext context) {
                            holder.setReady(true);

                            // A pending enable callback fires once on the first context
                            // initialisation and is then dropped.
                            if (enableCallback != null) {
                                enableCallback.onEnabled();
                                enableCallback = null;
                            }
                        }
                    });

                    // 创建reactContext
                    UiThreadUtil.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // createReactContextInBackground is called from the UI thread, and the
                            // listener above fires when the context is built.
                            reactNativeHost.getReactInstanceManager().createReactContextInBackground();
                        }
                    });
                }
            }
        });
    }

    /**
     * If a holder is queued, the callback runs at once on the caller's thread. Otherwise it is
     * stored, replacing any earlier pending one, and runs on the next context initialisation.
     */
    public void addEnableCallback(EnableSplitCallback callback) {
        if (readyBundles.size() > 0) {
            callback.onEnabled();
        } else {
            enableCallback = callback;
        }
    }

    /**
     * Released ids are reused before a new number is taken from the counter.
     */
    private int nextBundleId() {
        if (freeIds.isEmpty()) {
            return nextId.getAndIncrement();
        } else {
            return freeIds.poll();
        }
    }
}
