/*
 * Callback a screen implements to learn that an action finished.
 */
package com.valbevik.zspfsc.service.callback;

public interface ActionView {
    void onActionDone();
}
