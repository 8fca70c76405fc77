package unnamed;

import android.content.Context;

import com.tuya.loguploader.api.LogUploaderService;
import com.tuya.smart.statsdk.AnalysisManager;

import java.util.HashMap;
import java.util.Map;

/**
 * 自定义日志：写入本地加密库的 log 表，随统计数据一起上报
 */
public class LogUploaderServiceImpl extends LogUploaderService {

    public static final int TYPE_LOG = 3;

    @Override
    public Builder customBuilder(Context context) {
        return new Builder() {
            @Override
            public void commit() {
                Map<String, String> content = new HashMap<>();
                content.put("content", data);
                AnalysisManager.record(TYPE_LOG, "custom_log", content, null);
            }
        };
    }
}
