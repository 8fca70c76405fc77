package unnamed;

public class ClassLoaderProvider {

    public static ClassLoader getClassLoader() {
        return ClassLoaderProvider.class.getClassLoader();
    }

    public static ClassLoader getInstance() {
        return getClassLoader();
    }
}
