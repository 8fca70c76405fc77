/*
 * Adapts support-library Transition objects to the FragmentTransitionImpl contract. Transitions
 * arrive as plain Objects and are cast inside each method. Some methods build TransitionSets by
 * wrapping one transition or by merging several, either together or in sequence. Others walk
 * nested sets recursively to add, exclude or swap target views through the transition's g() list
 * and its b and c methods. hasEmptyTargets limits which leaves those walks touch. Two methods
 * attach listeners that change view visibility or target lists when a callback fires. Only
 * canHandle checks the type; every other method throws ClassCastException for a non-Transition,
 * and addTargets and replaceTargets need a TransitionSet specifically.
 */
package unnamed;

import android.graphics.Rect;
import android.support.annotation.NonNull;
import android.support.annotation.RestrictTo;
import android.support.transition.Transition;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

/**
 * Transition support.
 */
@RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
public class TransitionHelperImpl extends FragmentTransitionImpl {

    @Override
    public boolean canHandle(Object transition) {
        // Framework android.transition objects are not support-library Transitions, so they return
        // false.
        return transition instanceof Transition;
    }

    @Override
    public Object cloneTransition(Object transition) {
        // A null input returns null; otherwise the result of o() on the cast transition is
        // returned.
        Transition copy = null;
        if (transition != null) {
            copy = ((Transition) transition).o();
        }
        return copy;
    }

    @Override
    public Object wrapTransitionSet(Object transition) {
        // A null transition stays null. Otherwise the transition becomes the only child of a new
        // TransitionSet.
        if (transition == null) {
            return null;
        }
        TransitionSet transitionSet = new TransitionSet();
        transitionSet.addTransition((Transition) transition);
        return transitionSet;
    }

    @Override
    public void addTargets(Object transitionObject, View view, ArrayList<View> arrayList) {
        // Requires a TransitionSet. The set's g() list is cleared and rebuilt, so any earlier
        // entries are lost.
        TransitionSet set = (TransitionSet) transitionObject;
        List<View> views = set.g();
        views.clear();
        int count = arrayList.size();
        // Each view in arrayList goes through addTransitionTargets into the g() list, and view
        // itself is appended last.
        for (int i = 0; i < count; i++) {
            addTransitionTargets(views, arrayList.get(i));
        }
        views.add(view);
        // view is also appended to the caller's list. After this call, arrayList holds the
        // original views plus view, and excludeTargets runs over all of them.
        arrayList.add(view);
        excludeTargets(set, arrayList);
    }

    @Override
    public void setEpicenter(Object transition, View view) {
        // A null view leaves the transition untouched.
        if (view != null) {
            final Transition transitionObj = (Transition) transition;
            final Rect epicenter = new Rect();
            // getBoundsOnScreen writes the on-screen bounds of view into the Rect created above.
            getBoundsOnScreen(view, epicenter);
            transitionObj.a(new Transition.b() {

            });
        }
    }

    @Override
    public void excludeTargets(Object transitionObject, ArrayList<View> arrayList) {
        // A null transition returns at once.
        Transition transition = (Transition) transitionObject;
        if (transition == null) {
            return;
        }
        // Sets are walked recursively, so the rule below reaches every leaf transition however
        // deeply it is nested.
        if (transition instanceof TransitionSet) {
            TransitionSet set = (TransitionSet) transition;
            int count = set.getTransitionCount();
            for (int i = 0; i < count; i++) {
                Transition child = set.getTransitionAt(i);
                excludeTargets(child, arrayList);
            }
        } else if (!hasEmptyTargets(transition)
                    && isListEmpty(transition.g())) {
            // Only a leaf whose hasEmptyTargets is false and whose g() list is empty gets b
            // called, once per view. Example: a leaf with all lists empty and arrayList [A, B]
            // receives b(A) and then b(B). A leaf that already has g() entries is left alone.
            int count = arrayList.size();
            for (int i = 0; i < count; i++) {
                transition.b(arrayList.get(i));
            }
        }
    }

    /**
     * Returns true when any of the f(), h() or i() lists has entries. excludeTargets and
     * replaceTargetList skip leaves for which it returns true.
     */
    private static boolean hasEmptyTargets(Transition transition) {
        return !isListEmpty(transition.f()) || !isListEmpty(transition.h()) ||
                !isListEmpty(transition.i());
    }

    @Override
    public Object mergeTransitionsTogether(Object transition1, Object transition2,
                                           Object transition3) {
        // Always returns a new set, which is empty when all three inputs are null. Null inputs are
        // skipped, and the others keep their argument order.
        TransitionSet transitionSet = new TransitionSet();
        if (transition1 != null) {
            transitionSet.addTransition((Transition)transition1);
        }
        if (transition2 != null) {
            transitionSet.addTransition((Transition)transition2);
        }
        if (transition3 != null) {
            transitionSet.addTransition((Transition)transition3);
        }
        return transitionSet;
    }

    @Override
    public void setTargetViews(Object transitionObject, final View nonExistentView,
                               final ArrayList<View> sharedViewsContainer) {
        Transition transition = (Transition) transitionObject;
        // In its a callback, the listener passes itself to transition.b. It then sets
        // nonExistentView to GONE and every view in sharedViewsContainer to VISIBLE. The b, c and
        // d callbacks do nothing.
        transition.a(new Transition.TransitionListener() {
            @Override
            public void a(@NonNull Transition transition) {
                transition.b(this);
                nonExistentView.setVisibility(View.GONE);
                int n = sharedViewsContainer.size();
                for (int i = 0; i < n; i++) {
                    sharedViewsContainer.get(i).setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void b(@NonNull Transition transition) {

            }

            @Override
            public void c(@NonNull Transition transition) {

            }

            @Override
            public void d(@NonNull Transition transition) {

            }
        });
    }

    @Override
    public Object mergeTransitionsSequentially(Object exitTransitionObject,
                                                  Object sharedElementsTransitionObject,
                                                  Object enterTransitionObject) {
        Transition staggered = null;
        Transition exitTransition = (Transition) exitTransitionObject;
        Transition sharedElementsTransition = (Transition) sharedElementsTransitionObject;
        Transition enterTransition = (Transition) enterTransitionObject;

        // The exit and shared-element transitions are staggered only when both exist. If just one
        // exists, that one is used unchanged.
        if (exitTransition != null && sharedElementsTransition != null) {
            // ordering 1: play one after the other
            staggered = new TransitionSet().addTransition(exitTransition)
                    .addTransition(sharedElementsTransition).setOrdering(1);
        } else if (exitTransition != null) {
            staggered = exitTransition;
        } else if (sharedElementsTransition != null) {
            staggered = sharedElementsTransition;
        }
        // The enter transition is grouped together with whatever was built above. Example: exit
        // and enter present with shared null gives a set holding exit and enter. All three null
        // returns null.
        if (enterTransition != null) {
            TransitionSet together = new TransitionSet();
            if (staggered != null) {
                together.addTransition(staggered);
            }
            together.addTransition(enterTransition);
            return together;
        } else {
            return staggered;
        }
    }

    @Override
    public void beginDelayedTransition(ViewGroup sceneRoot, Object transition) {
        // Casts the transition and delegates to TransitionManagerHelper.
        TransitionManagerHelper.beginDelayedTransition(sceneRoot, (Transition) transition);
    }

    @Override
    public void mergeTransitionsInOrder(Object seamlessTransition, final Object exitTransitionObject,
                                    final ArrayList<View> exitingViews,
                                    final Object enterTransitionObject,
                                    final ArrayList<View> enteringViews,
                                    final Object sharedElementTransition,
                                    final ArrayList<View> sharedElementsIn) {
        Transition seamlessTransition1 = (Transition) seamlessTransition;
        // Only the listener's d callback does work; a, b and c are empty.
        seamlessTransition1.a(new Transition.TransitionListener() {
            @Override
            public void a(@NonNull Transition transition) {

            }

            @Override
            public void b(@NonNull Transition transition) {

            }

            @Override
            public void c(@NonNull Transition transition) {

            }

            @Override
            public void d(@NonNull Transition transition) {
                // Each non-null transition passes its own view list as the old targets and null as
                // the new ones. In matching leaves, replaceTargetList therefore makes only c
                // calls.
                if (exitTransitionObject != null) {
                    replaceTargetList(exitTransitionObject, exitingViews, null);
                }
                if (enterTransitionObject != null) {
                    replaceTargetList(enterTransitionObject, enteringViews, null);
                }
                if (sharedElementTransition != null) {
                    replaceTargetList(sharedElementTransition, sharedElementsIn, null);
                }
            }
        });
    }

    @Override
    public void replaceTargets(Object transitionObject, ArrayList<View> outNames,
                               ArrayList<View> inNames) {
        // Requires a TransitionSet, and a null object does nothing. The set's own g() list is
        // replaced with inNames before its children are processed.
        TransitionSet transition = (TransitionSet) transitionObject;
        if (transition != null) {
            transition.g().clear();
            transition.g().addAll(inNames);
            replaceTargetList(transition, outNames, inNames);
        }
    }

    @Override
    public void replaceTargetList(Object transitionObject, ArrayList<View> oldTargets,
                                  ArrayList<View> newTargets) {

        Transition transition = (Transition) transitionObject;
        // Nested sets recurse, so every leaf is checked against oldTargets.
        if (transition instanceof TransitionSet) {
            TransitionSet set = (TransitionSet) transition;
            int count = set.getTransitionCount();
            for (int i = 0; i < count; i++) {
                Transition child = set.getTransitionAt(i);
                replaceTargetList(child, oldTargets, newTargets);
            }
        } else if (!hasEmptyTargets(transition)) {
            List<View> targets = transition.g();
            // A leaf matches only when its g() list has exactly as many entries as oldTargets and
            // contains all of them, in any order. Example: targets [A, B], old [B, A] and new [C]
            // give b(C), then c(A) and c(B).
            if (targets.size() == oldTargets.size() && targets.containsAll(oldTargets)) {
                // A null newTargets counts as zero, so only the c calls run.
                int newTargetsSize = newTargets == null ? 0 : newTargets.size();
                for (int i = 0; i < newTargetsSize; i++) {
                    transition.b(newTargets.get(i));
                }
                // oldTargets is walked from its last entry to its first.
                for (int i = oldTargets.size() - 1; i >= 0; i--) {
                    transition.c(oldTargets.get(i));
                }
            }
        }

    }

    @Override
    public void addTarget(Object transition, View view) {
        // A null transition does nothing; otherwise b is called with view.
        if (transition != null) {
            Transition transitionObj = (Transition) transition;
            transitionObj.b(view);
        }
    }

    @Override
    public void removeTarget(Object transition, View view) {
        // A null transition does nothing; otherwise c is called with view.
        if (transition != null) {
            Transition transitionObj = (Transition) transition;
            transitionObj.c(view);
        }
    }

    @Override
    public void setEpicenter(Object transition, final Rect epicenter) {
        // A null transition does nothing. Otherwise an anonymous Transition.b is registered
        // through a.
        if (transition != null) {
            Transition transitionObj = (Transition) transition;
            transitionObj.a(new Transition.b() {

            });
        }
    }
}
