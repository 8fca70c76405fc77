package unnamed;

import com.tuya.smart.ipc.debugtool.api.IPCDebugToolService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/**
 * 调试工具服务：按名字注册，开关读自全局的本地加密键值
 */
@RunWith(RobolectricTestRunner.class)
public class SecurityTest {

    @Test
    public void ipcDebugToolReadsTheUiThemeSwitchFromTheGlobalStore() {
        IPCDebugToolService service = ServiceLocator2.getInstance().getService(IPCDebugToolService.class.getName());
        assertNotNull(service);
        assertFalse(service.isIpcUiThemeEnabled());
        GlobalKeyValue.saveGlobalValue("ipc_ui_theme", true);
        assertTrue(service.isIpcUiThemeEnabled());
    }
}
