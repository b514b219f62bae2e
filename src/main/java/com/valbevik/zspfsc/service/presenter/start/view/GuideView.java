package com.valbevik.zspfsc.service.presenter.start.view;

/**
 * 引导页
 */
public interface GuideView {
    /**
     * 显示引导页
     */
    void showGuideImages(Integer[] images);

    /**
     * 引导完成
     */
    void onGuideFinished();
}
