package unnamed;

/**
 * JS Bridge 接口：以 getName() 为命名空间加到网页上，方法形如 (Object args, CompletionHandler handler)
 */
public abstract class JsBridgeModule {

    protected final HybridActivityContext context;

    public JsBridgeModule(HybridActivityContext context) {
        this.context = context;
    }

    public abstract String getName();
}
