// Stand-in for React Native's LifecycleState: where the host activity is in its lifecycle (PRE_LOAD: created ahead of any activity).
package com.facebook.react.common;

public enum LifecycleState {
    PRE_LOAD,
    BEFORE_CREATE,
    BEFORE_RESUME,
    RESUMED
}
