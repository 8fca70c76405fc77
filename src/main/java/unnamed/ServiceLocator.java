package unnamed;

import android.app.Application;
import android.content.Context;

/**
 * 应用上下文与服务查找：服务在启动时按名字注册到 ServiceFactory，之后按名字查找
 */
public class ServiceLocator {

    private static Application application;
    private static final AppConfig config = new AppConfig();

    public static void init(Application app) {
        application = app;
    }

    public static ServiceFactory getInstance() {
        return ServiceFactory.getInstance();
    }

    public static ServiceFactory getServiceManager() {
        return ServiceFactory.getInstance();
    }

    public static Application getApplication() {
        return application;
    }

    public static Context getAppContext() {
        return application;
    }

    public static Context getContext() {
        return application;
    }

    public static AppConfig getConfig() {
        return config;
    }

    public static ProcessInfo getProcessInfo() {
        return new ProcessInfo();
    }

    public static <T extends MicroService> T findService(String name) {
        return ServiceFactory.getInstance().getService(name);
    }

    public static <T extends MicroService> T getService(String name) {
        return ServiceFactory.getInstance().getService(name);
    }
}
