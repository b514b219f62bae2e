/*
 * Callback that receives authentication details to show and a completion signal.
 */
package com.valbevik.zspfsc.service.callback;

import com.valbevik.zspfsc.service.ui.security.bean.BeAuthInfo;

public interface AuthView {
    void showAuthInfo(BeAuthInfo value);

    void onAuthDone();
}
