// Stand-in for React Native's RedBoxHandler: dev-support error screens do not exist here, so it has no members.
package com.facebook.react.devsupport;

public interface RedBoxHandler {
}
