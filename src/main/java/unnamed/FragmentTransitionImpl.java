/*
 * Base for adapters that run fragment transitions: subclasses implement the abstract operations on
 * transitions passed as plain Object, and the shared helpers here collect views and rewrite
 * transition names. Name changes are made at once and then reversed or remapped in a second step
 * deferred through ViewTransitionHelper.runOnPreDraw on the given root view.
 */
package unnamed;

import android.graphics.Rect;
import android.support.annotation.RestrictTo;
import android.support.v4.view.ViewCompat;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

@RestrictTo({RestrictTo.Scope.LIBRARY_GROUP})
public abstract class FragmentTransitionImpl {
    // Transitions are typed as Object throughout, so each subclass settles which transition class
    // it works with, and canHandle reports whether it accepts a given object.
    public abstract boolean canHandle(Object obj);

    public abstract Object cloneTransition(Object obj);

    public abstract void addTarget(Object obj, View view);

    public abstract void addTargets(Object obj, View view, ArrayList<View> arrayList);

    public abstract void beginDelayedTransition(ViewGroup viewGroup, Object obj);

    public abstract void excludeTargets(Object obj, ArrayList<View> arrayList);

    public abstract void removeTarget(Object obj, View view);

    public abstract void replaceTargets(Object obj, ArrayList<View> arrayList, ArrayList<View> arrayList2);

    public abstract void replaceTargetList(Object obj, ArrayList<View> arrayList, ArrayList<View> arrayList2);

    public abstract void setEpicenter(Object obj, View view);

    public abstract void setEpicenter(Object obj, Rect rect);

    public abstract void setTargetViews(Object obj, View view, ArrayList<View> arrayList);

    public abstract Object wrapTransitionSet(Object obj);

    public abstract void mergeTransitionsInOrder(Object exitTransition, Object exitView, ArrayList<View> arrayList, Object enterTransition, ArrayList<View> arrayList2, Object arrayList3, ArrayList<View> transitionSet);

    public abstract Object mergeTransitionsTogether(Object obj, Object obj2, Object obj3);

    public abstract Object mergeTransitionsSequentially(Object sharedView, Object exitView, Object enterView);

    // Writes the view's screen-space bounds into epicenter: a view at screen position (10, 20)
    // sized 100 by 50 gives the rect (10, 20, 110, 70).
    protected void getBoundsOnScreen(View view, Rect epicenter) {
        int[] loc = new int[2];
        view.getLocationOnScreen(loc);
        epicenter.set(loc[0], loc[1], loc[0] + view.getWidth(), loc[1] + view.getHeight());
    }

    // Returns each view's transition name in list order, nulls included, and clears the name on
    // the view, so the caller must set the names back later.
    ArrayList<String> captureTransitionNames(ArrayList<View> views) {
        ArrayList<String> transitionNames = new ArrayList<>();
        int count = views.size();
        for (int i = 0; i < count; i++) {
            View view = views.get(i);
            transitionNames.add(ViewCompat.getTransitionName(view));
            ViewCompat.setTransitionName(view, null);
        }
        return transitionNames;
    }

    // Moves each shared view's name onto the nameOverrides view whose target name matches, then
    // swaps everything back on pre-draw. Example: sharedViews [A named "x"], names ["y"],
    // renamedViews {"x": "y"}, nameOverrides [B]: A loses "x" and B takes it; on pre-draw B
    // becomes "y" and A becomes "x" again. The loop runs nameOverrides.size() times, so
    // sharedViews and names need at least that many entries.
    void swapSharedElements(View sceneRoot, ArrayList<View> sharedViews, ArrayList<View> nameOverrides, ArrayList<String> names,
                            Map<String, String> renamedViews) {
        final int numSharedElements = nameOverrides.size();
        final ArrayList<String> tempNames = new ArrayList<>();
        for (int i = 0; i < numSharedElements; i++) {
            View view = sharedViews.get(i);
            String sharedElementName = ViewCompat.getTransitionName(view);
            tempNames.add(sharedElementName);
            if (sharedElementName != null) {
                ViewCompat.setTransitionName(view, (String) null);
                // Every non-null name must be a key of renamedViews, because equals is called on
                // the value looked up here.
                String newName = renamedViews.get(sharedElementName);
                for (int j = 0; j < numSharedElements; j++) {
                    if (newName.equals(names.get(j))) {
                        ViewCompat.setTransitionName(nameOverrides.get(j), sharedElementName);
                        break;
                    }
                }
            }
        }
        final ArrayList<String> arrayList = names;
        final ArrayList<View> arrayList2 = nameOverrides;
        final ArrayList<View> arrayList3 = sharedViews;
        // restore the original names once the transition has started drawing
        ViewTransitionHelper.runOnPreDraw(sceneRoot, new Runnable() {
            @Override
            public void run() {
                for (int i = 0; i < numSharedElements; i++) {
                    ViewCompat.setTransitionName(arrayList2.get(i), arrayList.get(i));
                    ViewCompat.setTransitionName(arrayList3.get(i), tempNames.get(i));
                }
            }
        });
    }

    void addVisibleViews(ArrayList<View> views, View view) {
        // Only views whose visibility is 0 are collected; any other value skips the view together
        // with its whole subtree.
        if (view.getVisibility() == 0) {
            if (view instanceof ViewGroup) {
                ViewGroup viewGroup = (ViewGroup) view;
                // A transition group is added as one unit and its children are not visited; any
                // other ViewGroup is never added itself, only its qualifying descendants.
                if (TransitionGroupChecker.isTransitionGroup(viewGroup)) {
                    views.add(viewGroup);
                } else {
                    int count = viewGroup.getChildCount();
                    for (int i = 0; i < count; i++) {
                        addVisibleViews(views, viewGroup.getChildAt(i));
                    }
                }
            } else {
                views.add(view);
            }
        }
    }

    void findNamedViews(Map<String, View> namedViews, View view) {
        // Views are visited in pre-order, so when two visible views share a transition name, the
        // one visited later replaces the earlier one in the map.
        if (view.getVisibility() == 0) {
            String transitionName = ViewCompat.getTransitionName(view);
            if (transitionName != null) {
                namedViews.put(transitionName, view);
            }
            if (view instanceof ViewGroup) {
                ViewGroup viewGroup = (ViewGroup) view;
                int count = viewGroup.getChildCount();
                for (int i = 0; i < count; i++) {
                    findNamedViews(namedViews, viewGroup.getChildAt(i));
                }
            }
        }
    }

    // On pre-draw, each named shared view is renamed to the key whose value equals its current
    // name, a reverse lookup in renamedViews; a name with no matching value becomes null. With
    // {"a": "b"}, a view named "b" becomes "a".
    void setNamesOnViews(View containerView, ArrayList<View> sharedViews, final Map<String, String> renamedViews) {
        final ArrayList<View> arrayList = sharedViews;
        ViewTransitionHelper.runOnPreDraw(containerView, new Runnable() {
            @Override
            public void run() {
                int count = arrayList.size();
                for (int i = 0; i < count; i++) {
                    View sharedView = arrayList.get(i);
                    String transitionName = ViewCompat.getTransitionName(sharedView);
                    if (transitionName != null) {
                        ViewCompat.setTransitionName(sharedView, FragmentTransitionImpl.findKeyByValue(renamedViews, transitionName));
                    }
                }
            }
        });
    }

    // On pre-draw, each view is renamed to originalNames.get(currentName), a forward lookup; a
    // view whose name is not a key ends up with a null name.
    void restoreNamesOnGroup(ViewGroup target, ArrayList<View> sharedElements, final Map<String, String> originalNames) {
        final ArrayList<View> arrayList = sharedElements;
        ViewTransitionHelper.runOnPreDraw(target, new Runnable() {
            @Override
            public void run() {
                int count = arrayList.size();
                for (int i = 0; i < count; i++) {
                    View view = arrayList.get(i);
                    ViewCompat.setTransitionName(view, originalNames.get(ViewCompat.getTransitionName(view)));
                }
            }
        });
    }

    // Appends view and all its descendants in breadth-first order unless view is already among the
    // entries present before the call, in which case nothing is added. Duplicate checks only cover
    // those earlier entries. Example: [P] plus group G with children C1 and C2 gives [P, G, C1,
    // C2].
    protected static void addTransitionTargets(List<View> transitionViews, View view) {
        int originalSize = transitionViews.size();
        if (!containsView(transitionViews, view, originalSize)) {
            transitionViews.add(view);
            // breadth-first walk over the newly added views, appending their direct children
            for (int i = originalSize; i < transitionViews.size(); i++) {
                View currentView = transitionViews.get(i);
                if (currentView instanceof ViewGroup) {
                    ViewGroup viewGroup = (ViewGroup) currentView;
                    int count = viewGroup.getChildCount();
                    for (int j = 0; j < count; j++) {
                        View child = viewGroup.getChildAt(j);
                        if (!containsView(transitionViews, child, originalSize)) {
                            transitionViews.add(child);
                        }
                    }
                }
            }
        }
    }

    private static boolean containsView(List<View> transitionViews, View view, int originalSize) {
        for (int i = 0; i < originalSize; i++) {
            if (transitionViews.get(i) == view) {
                return true;
            }
        }
        return false;
    }

    protected static boolean isListEmpty(List list) {
        return list == null || list.isEmpty();
    }

    // Returns the key of the first entry, in the map's iteration order, whose value equals value,
    // or null when none does; value must not be null.
    static String findKeyByValue(Map<String, String> map, String value) {
        for (Map.Entry<String, String> entry : map.entrySet()) {
            if (value.equals(entry.getValue())) {
                return entry.getKey();
            }
        }
        return null;
    }
}
