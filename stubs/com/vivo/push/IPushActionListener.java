// Stand-in for the Vivo push SDK's action listener: state 0 is success, anything else a failure code.
package com.vivo.push;

public interface IPushActionListener {
    void onStateChanged(int state);
}
