/*
 * Callbacks a screen implements so presenters and subscribers can show loading, errors and
 * results.
 */
package com.valbevik.zspfsc.service.base;

import java.util.List;

public interface BaseView {

    void showError(int errorCode, String msg);

    void showLoading();

    void hideLoading();

    void showResult(int tag, Object result);

    void showListResult(int flag, List data, int firstPage);

}
