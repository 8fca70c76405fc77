package unnamed;

import android.view.ViewGroup;

/**
 * 一组视图在转场里是否作为一个整体
 */
public class TransitionGroupChecker {

    public static boolean isTransitionGroup(ViewGroup group) {
        return group.isTransitionGroup();
    }
}
