package unnamed;

import android.app.Activity;
import android.app.ActivityOptions;
import android.view.View;

/**
 * 页面切换的共享元素动画参数
 */
public class TransitionOptions {

    @SafeVarargs
    public static ActivityOptions makeSceneTransitionAnimation(Activity activity, IntPair<View, String>... sharedElements) {
        android.util.Pair<View, String>[] pairs = new android.util.Pair[sharedElements.length];
        for (int i = 0; i < sharedElements.length; i++) {
            pairs[i] = android.util.Pair.create(sharedElements[i].first, sharedElements[i].second);
        }
        return ActivityOptions.makeSceneTransitionAnimation(activity, pairs);
    }
}
