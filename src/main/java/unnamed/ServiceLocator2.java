/*
 * An abstract registry whose getInstance returns the ServiceFactory instance; services are looked
 * up by a name string, and callers here pass the service class name.
 */
package unnamed;

public abstract class ServiceLocator2 {

    public static ServiceLocator2 getInstance() {
        return ServiceFactory.getInstance();
    }

    public abstract <T extends MicroService> T getService(String serviceName);

}
