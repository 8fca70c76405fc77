package unnamed;

import android.support.transition.Transition;

import java.util.ArrayList;

/**
 * 一组转场：一起播放，或按顺序一个接一个
 */
public class TransitionSet extends Transition {
    private final ArrayList<Transition> transitions = new ArrayList<>();
    private int ordering;

    // addTransition
    public TransitionSet addTransition(Transition transition) {
        transitions.add(transition);
        return this;
    }

    // setOrdering：0 一起，1 依次
    public TransitionSet setOrdering(int ordering) {
        this.ordering = ordering;
        return this;
    }

    // getTransitionCount
    public int getTransitionCount() {
        return transitions.size();
    }

    // getTransitionAt
    public Transition getTransitionAt(int index) {
        return transitions.get(index);
    }
}
