/*
 * Process-wide single-thread executor: tasks passed to execute run one at a time in submission
 * order. shutdown stops it and clears the singleton, so the next getInstance call creates a new
 * manager with a new executor.
 */
package unnamed;

import com.tuya.smart.android.common.utils.L;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class ThreadPoolManager {
    private static ThreadPoolManager instance = new ThreadPoolManager();
    long startTime = System.currentTimeMillis();
    private ExecutorService executor;

    public static final synchronized ThreadPoolManager getInstance() {
        if (instance == null) {
            instance = new ThreadPoolManager();
        }
        return instance;
    }

    private ThreadPoolManager() {
        L.d("UPThreadPoolManager", "start time " + startTime);
        executor = Executors.newSingleThreadExecutor();
    }

    public void execute(Runnable runnable){
        // Null tasks are ignored.
        if(runnable == null){
            return;
        }
        if(!executor.isShutdown()){
            executor.execute(runnable);
        }

    }

    public void shutdown() {
        try {
            if(executor != null){
                executor.shutdown();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }finally {
            // Cleared in finally, so even a failing shutdown lets getInstance build a replacement.
            executor =null;
            instance =null;
        }

    }
}
