package unnamed;

import java.util.Locale;

/**
 * 录像计时：开始后按秒累计，显示为 mm:ss
 */
public class BusinessEventHelper {

    private long startTime;

    // 开始计时
    public void start() {
        startTime = System.currentTimeMillis();
    }

    // 每秒刷新：还没开始则从现在开始
    public void resume() {
        if (startTime == 0) {
            start();
        }
    }

    public void stop() {
        startTime = 0;
    }

    // 已录时长 mm:ss
    public String getPath() {
        return getState();
    }

    public String getState() {
        long seconds = startTime == 0 ? 0 : (System.currentTimeMillis() - startTime) / 1000;
        return String.format(Locale.US, "%02d:%02d", seconds / 60, seconds % 60);
    }
}
