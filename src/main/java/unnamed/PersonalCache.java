package unnamed;

/**
 * "我的"页的缓存，随页面销毁
 */
public class PersonalCache {

    public void onDestroy() {
    }
}
