// Stand-in for the architecture components' LifecycleRegistry: keeps an owner's state and walks observers through the events.
package android.arch.lifecycle;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class LifecycleRegistry extends Lifecycle {
    private final WeakReference<LifecycleOwner> mOwner;
    private final Map<LifecycleObserver, State> mObservers = new LinkedHashMap<>();
    private State mState = State.INITIALIZED;

    public LifecycleRegistry(LifecycleOwner owner) {
        mOwner = new WeakReference<>(owner);
    }

    public void handleLifecycleEvent(Event event) {
        markState(stateAfter(event));
    }

    public void markState(State state) {
        mState = state;
        sync();
    }

    @Override
    public void addObserver(LifecycleObserver observer) {
        if (mObservers.containsKey(observer)) {
            return;
        }
        mObservers.put(observer, mState == State.DESTROYED ? State.DESTROYED : State.INITIALIZED);
        sync();
    }

    @Override
    public void removeObserver(LifecycleObserver observer) {
        mObservers.remove(observer);
    }

    @Override
    public State getCurrentState() {
        return mState;
    }

    public int getObserverCount() {
        return mObservers.size();
    }

    private void sync() {
        LifecycleOwner owner = mOwner.get();
        if (owner == null) {
            return;
        }
        List<LifecycleObserver> snapshot = new ArrayList<>(mObservers.keySet());
        for (LifecycleObserver observer : snapshot) {
            State current = mObservers.get(observer);
            while (current != null && current != mState && mObservers.containsKey(observer)) {
                Event event = current.compareTo(mState) < 0 ? upEvent(current) : downEvent(current);
                current = stateAfter(event);
                mObservers.put(observer, current);
                if (observer instanceof GenericLifecycleObserver) {
                    ((GenericLifecycleObserver) observer).onStateChanged(owner, event);
                }
            }
        }
    }

    static State stateAfter(Event event) {
        switch (event) {
            case ON_CREATE:
            case ON_STOP:
                return State.CREATED;
            case ON_START:
            case ON_PAUSE:
                return State.STARTED;
            case ON_RESUME:
                return State.RESUMED;
            case ON_DESTROY:
                return State.DESTROYED;
            default:
                throw new IllegalArgumentException("Unexpected event value " + event);
        }
    }

    private static Event upEvent(State state) {
        switch (state) {
            case INITIALIZED:
            case DESTROYED:
                return Event.ON_CREATE;
            case CREATED:
                return Event.ON_START;
            case STARTED:
                return Event.ON_RESUME;
            default:
                throw new IllegalArgumentException("Unexpected state value " + state);
        }
    }

    private static Event downEvent(State state) {
        switch (state) {
            case CREATED:
            case INITIALIZED:
                return Event.ON_DESTROY;
            case STARTED:
                return Event.ON_STOP;
            case RESUMED:
                return Event.ON_PAUSE;
            default:
                throw new IllegalArgumentException("Unexpected state value " + state);
        }
    }
}
