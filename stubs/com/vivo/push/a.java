/*
 * Stand-in for the vivo push SDK (com.vivo.push.a): hears the state changes of a push request.
 */
package com.vivo.push;

public interface a {
    void onStateChanged(int state);
}
