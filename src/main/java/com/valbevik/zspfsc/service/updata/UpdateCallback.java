package com.valbevik.zspfsc.service.updata;

/**
 * 回调
 */
public interface UpdateCallback {

    /**
     * 出错
     *
     * @param errorMsg
     */
    void onError(String errorMsg);

    /**
     * 启动安装后回调
     */
    void onInstall();

    /**
     * 当Dialog选择时
     *
     * @param choice 强制更新时为 1，否则为 2
     */
    void onDialogChoice(int choice);
}
