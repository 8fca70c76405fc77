package unnamed;

import android.app.Application;

import com.tuya.smart.api.service.SchemeService;
import com.tuya.smart.appshell.AppShellApp;
import com.tuya.smart.commonbiz.api.login.AbsLoginEventService;
import com.tuya.smart.home.sdk.TuyaHomeSdk;
import com.tuya.smart.login.base.LoginEventService;

/**
 * 应用入口：初始化 SDK，按名字注册服务，登记路由表
 */
public class SmartApplication extends Application {

    @Override
    public void onCreate() {
        super.onCreate();
        ServiceLocator.init(this);
        TuyaHomeSdk.init(this);

        SchemeServiceImpl schemeService = new SchemeServiceImpl();
        schemeService.register(new AppShellApp(), "home");

        ServiceFactory services = ServiceLocator.getInstance();
        services.register(SchemeService.class.getName(), schemeService);
        services.register(AbsLoginEventService.class.getName(), new LoginEventService());
    }
}
