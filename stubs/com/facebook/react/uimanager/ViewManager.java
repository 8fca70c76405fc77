// Stand-in for React Native's ViewManager: names a native view type and creates its views.
package com.facebook.react.uimanager;

import android.view.View;

public abstract class ViewManager<T extends View, C> {

    public abstract String getName();

    protected abstract T createViewInstance(ThemedReactContext reactContext);
}
