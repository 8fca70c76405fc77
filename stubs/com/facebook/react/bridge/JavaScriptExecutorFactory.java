// Stand-in for React Native's JavaScriptExecutorFactory: no JS engine exists here, so it has no members.
package com.facebook.react.bridge;

public interface JavaScriptExecutorFactory {
}
