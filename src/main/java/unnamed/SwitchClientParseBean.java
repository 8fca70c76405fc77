package unnamed;

import com.tuya.smart.commonbiz.bean.IClientParseBean;
import com.tuya.smart.commonbiz.bean.IDpDisplayBean;
import com.tuya.smart.commonbiz.bean.IDpParseBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 设备或群组在首页的解析：产品快捷开关 dp 的状态
 */
public class SwitchClientParseBean implements IClientParseBean {

    private final IDpParseBean switchDp;
    private final List<IDpParseBean> dpParseBeans = new ArrayList<>();
    private final List<IDpDisplayBean> dpDisplayBeans = new ArrayList<>();

    public SwitchClientParseBean(IDpParseBean switchDp) {
        this.switchDp = switchDp;
    }

    @Override
    public boolean hasSwitch() {
        return switchDp != null;
    }

    @Override
    public boolean hasDpOperate() {
        return !dpParseBeans.isEmpty();
    }

    @Override
    public int getSwitchStatus() {
        if (switchDp == null) {
            return 0;
        }
        return Boolean.TRUE.equals(switchDp.getCurDpValue()) ? 1 : 2;
    }

    @Override
    public IDpParseBean getSwitchDpParseBean() {
        return switchDp;
    }

    @Override
    public List<IDpParseBean> getDpParseBeanList() {
        return dpParseBeans;
    }

    @Override
    public List<IDpDisplayBean> getDpDisplayBeanList() {
        return dpDisplayBeans;
    }
}
