package unnamed;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * 服务注册表：名字 (通常是服务抽象类的类名) 到服务实现
 */
public class ServiceFactory extends ServiceLocator2 {

    private static final ServiceFactory instance = new ServiceFactory();
    private final Map<String, MicroService> services = new ConcurrentHashMap<>();

    public static ServiceFactory getInstance() {
        return instance;
    }

    public void register(String name, MicroService service) {
        services.put(name, service);
    }

    @SuppressWarnings("unchecked")
    @Override
    public <T extends MicroService> T getService(String serviceName) {
        return (T) services.get(serviceName);
    }

    public <T extends MicroService> T findService(String serviceName) {
        return getService(serviceName);
    }

    public <T extends MicroService> T findServiceByName(String serviceName) {
        return getService(serviceName);
    }

    public <T extends MicroService> T findServiceByInterface(String serviceName) {
        return getService(serviceName);
    }
}
