/*
 * Guide screen that pages through full-screen images in a ViewPager with a circle indicator.
 * onCreate asks GuidePresenter for the guide. The presenter calls back showGuideImages with the
 * image resource ids, and only then are the ids stored and the adapter attached. The screen
 * detects leaving the last page when a drag that starts on that page settles back onto it. The
 * welcome extra then decides whether the screen only closes or opens login first.
 */
package com.valbevik.zspfsc.service.ui.first;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.valbevik.zspfsc.service.R;
import com.valbevik.zspfsc.service.base.FxActivity;
import com.valbevik.zspfsc.service.custom.viewpage.CirclePageIndicator;
import com.valbevik.zspfsc.service.presenter.start.GuidePresenter;
import com.valbevik.zspfsc.service.presenter.start.view.GuideView;
import com.valbevik.zspfsc.service.ui.first.fragment.WelcomeFragment;
import com.valbevik.zspfsc.service.ui.login.LoginActivity;
import com.valbevik.zspfsc.service.util.ActivityNavigator;

/**
 * 欢迎界面
 *
 */


public class WelcomeActivity extends FxActivity implements GuideView {

    @BindView(R.id.wl_pager)
    ViewPager wlPager;
    @BindView(R.id.wl_indicator)
    CirclePageIndicator wlIndicator;

    GuidePresenter presenter;

    // 页面总数
    public int pageCount = 0;

    /**
     * Set only when a drag begins while the last page is current; the next settled scroll on that
     * page consumes it.
     */
    private boolean pageScrolledToEnd;
    private Integer[] pageIds;

    /**
     * Read from the welcome intent extra. When true, the guide closes without opening login.
     */
    public boolean fromWelcome;

    @Override
    protected void initViews() {
        setContentView(R.layout.activity_welcome);
        fromWelcome = getIntent().getBooleanExtra("welcome", false);
        shakeEnabled = false;
    }

    /**
     * Created when the field is initialized, but it reads pageIds on every call, so it must be
     * attached only after showGuideImages has stored the ids.
     */
    FragmentPagerAdapter pagerAdapter = new FragmentPagerAdapter(getSupportFragmentManager()) {

        @Override
        public int getCount() {
            return pageIds.length;
        }

        @Override
        public Fragment getItem(int pos) {
            Fragment fragment = new WelcomeFragment();
            Bundle bundle = new Bundle();
            // Each page gets its image resource id and its position; the fragment compares the
            // position with pageCount to find the last page.
            bundle.putInt("id", pageIds[pos]);
            bundle.putInt("position", pos);
            fragment.setArguments(bundle);
            return fragment;
        }
    };

    @Override
    public void showGuideImages(Integer[] idList) {
        pageIds = idList;
        pageCount = idList.length;
        wlPager.setAdapter(pagerAdapter);
        wlIndicator.setViewPager(wlPager);
        wlPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            @Override
            public void onPageSelected(int arg0) {
            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                // Zero offset at the last position means the pager is resting there. Together with
                // the flag, this fires when the user drags past the end and the page snaps back.
                if (position == (pageIds.length - 1) && positionOffset == 0 &&
                        positionOffsetPixels == 0) {
                    if (pageScrolledToEnd) {
                        pageScrolledToEnd = false;
                        if (fromWelcome) {
                            finishActivity();
                        } else {
                            onGuideFinished();
                        }
                        finishActivity();
                    }
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                if (state == ViewPager.SCROLL_STATE_DRAGGING && wlPager.getCurrentItem() ==
                        pageIds.length - 1) {
                    pageScrolledToEnd = true;
                } else {
                    pageScrolledToEnd = false;
                }
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        presenter = new GuidePresenter(this, this);
        presenter.showGuide();
    }


    @Override
    public void onGuideFinished() {
        ActivityNavigator.getInstance().startActivity(context, LoginActivity.class);
    }
}
