/*
 * Receives StartPresenter's next-step code: 0 on first launch, 1 without saved credentials.
 */
package com.valbevik.zspfsc.service.presenter.start.view;

public interface StartCallback {
    void onNextStep(int nextSep);
}
