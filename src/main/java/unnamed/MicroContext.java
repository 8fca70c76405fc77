package unnamed;

public class MicroContext {

    public static ServiceFactory getServiceManager() {
        return ServiceLocator.getServiceManager();
    }
}
