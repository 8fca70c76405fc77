// Stand-in for React Native's UIImplementationProvider: there is no JS-driven UI here, so it carries nothing.
package com.facebook.react.uimanager;

public class UIImplementationProvider {
}
