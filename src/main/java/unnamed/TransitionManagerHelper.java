package unnamed;

import android.support.transition.Transition;
import android.view.ViewGroup;

/**
 * 开始一次延后的转场：这里没有转场动画引擎，场景的变化直接显示
 */
public class TransitionManagerHelper {

    public static void beginDelayedTransition(ViewGroup sceneRoot, Transition transition) {
        sceneRoot.invalidate();
    }
}
