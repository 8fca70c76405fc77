package unnamed;

import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.tuya.smart.android.common.utils.L;
import com.tuya.smart.mistbase.bean.MistConfigBean;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * 读取 assets 中的界面模板配置；没有配置文件时为默认风格
 */
public class MistConfigManager {
    private static final MistConfigManager INSTANCE = new MistConfigManager();
    private MistConfigBean config = new MistConfigBean();
    private boolean loaded;

    public static MistConfigManager getInstance() {
        return INSTANCE;
    }

    public boolean isLoaded() {
        return loaded;
    }

    public void loadConfig(Context context, String assetName) {
        try {
            InputStream in = context.getAssets().open(assetName);
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buf = new byte[4096];
            int n;
            while ((n = in.read(buf)) > 0) {
                out.write(buf, 0, n);
            }
            in.close();
            MistConfigBean bean = JSON.parseObject(out.toString("UTF-8"), MistConfigBean.class);
            if (bean != null) {
                config = bean;
            }
        } catch (IOException e) {
            L.e("MistConfigManager", "no config " + assetName);
        }
        loaded = true;
    }

    public MistConfigBean getConfig() {
        return config;
    }
}
