package unnamed;

import com.tuya.smart.personal.config.bean.LinkBean;

/**
 * "我的"页入口的配置：没有另行配置的入口显示，跳到默认地址
 */
public class LinkManager {

    public static LinkBean getLink(String key, String defaultLink) {
        return new LinkBean(true, defaultLink);
    }
}
