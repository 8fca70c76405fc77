// Stand-in for the support transition library's Transition (obfuscated API): keeps its targets and listeners; no animation engine runs here.
package android.support.transition;

import android.graphics.Rect;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

public class Transition implements Cloneable {
    private ArrayList<View> mTargets = new ArrayList<>();
    private ArrayList<Integer> mTargetIds = new ArrayList<>();
    private ArrayList<String> mTargetNames = new ArrayList<>();
    private ArrayList<Class> mTargetTypes = new ArrayList<>();
    private ArrayList<TransitionListener> mListeners = new ArrayList<>();
    private b mEpicenterCallback;

    // Listener of a transition's progress (obfuscated names).
    public interface TransitionListener {
        // onTransitionEnd
        void a(Transition transition);

        // onTransitionCancel
        void b(Transition transition);

        // onTransitionPause
        void c(Transition transition);

        // onTransitionStart
        void d(Transition transition);
    }

    // Obfuscated EpicenterCallback: gives the rectangle the transition radiates from.
    public abstract static class b {
        public Rect a(Transition transition) {
            return null;
        }
    }

    @Override
    public Transition clone() {
        try {
            Transition copy = (Transition) super.clone();
            copy.mTargets = new ArrayList<>(mTargets);
            copy.mTargetIds = new ArrayList<>(mTargetIds);
            copy.mTargetNames = new ArrayList<>(mTargetNames);
            copy.mTargetTypes = new ArrayList<>(mTargetTypes);
            copy.mListeners = new ArrayList<>(mListeners);
            return copy;
        } catch (CloneNotSupportedException e) {
            throw new AssertionError(e);
        }
    }

    // Obfuscated name of clone().
    public Transition o() {
        return clone();
    }

    // Obfuscated name of setEpicenterCallback(EpicenterCallback).
    public void a(b epicenterCallback) {
        mEpicenterCallback = epicenterCallback;
    }

    // Obfuscated name of addListener(TransitionListener).
    public Transition a(TransitionListener listener) {
        mListeners.add(listener);
        return this;
    }

    // Obfuscated name of removeListener(TransitionListener).
    public Transition b(TransitionListener listener) {
        mListeners.remove(listener);
        return this;
    }

    // Obfuscated name of addTarget(View).
    public Transition b(View target) {
        mTargets.add(target);
        return this;
    }

    // Obfuscated name of removeTarget(View).
    public Transition c(View target) {
        mTargets.remove(target);
        return this;
    }

    // Obfuscated name of getTargetIds().
    public List<Integer> f() {
        return mTargetIds;
    }

    // Obfuscated name of getTargets().
    public List<View> g() {
        return mTargets;
    }

    // Obfuscated name of getTargetNames().
    public List<String> h() {
        return mTargetNames;
    }

    // Obfuscated name of getTargetTypes().
    public List<Class> i() {
        return mTargetTypes;
    }
}
