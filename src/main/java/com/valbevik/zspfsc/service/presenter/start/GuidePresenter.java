/*
 * Supplies the guide-page image resources to a GuideView. showGuide passes the whole array from
 * getGuideImages to it in one call.
 */
package com.valbevik.zspfsc.service.presenter.start;

import com.valbevik.zspfsc.service.R;
import com.valbevik.zspfsc.service.base.BaseRepositoryPresenter;
import com.valbevik.zspfsc.service.base.BaseView;
import com.valbevik.zspfsc.service.presenter.start.view.GuideView;

public class GuidePresenter extends BaseRepositoryPresenter {
    /**
     * Separate from the BaseView given to super, and showGuide talks only to this one.
     */
    GuideView guideView;

    public GuidePresenter(BaseView v, GuideView gv) {
        super(v);
        guideView = gv;
    }

    /**
     * 引导页
     */
    public void showGuide() {
        guideView.showGuideImages(getGuideImages());
    }

    /**
     * Returns five drawable ids in display order. It is protected, so a subclass can supply a
     * different set.
     */
    protected Integer[] getGuideImages() {
        return new Integer[]{
                R.drawable.ico_wel1,
                R.drawable.ico_wel2,
                R.drawable.ico_wel3,
                R.drawable.ico_wel4,
                R.drawable.ico_wel5};
    }
}
