/*
 * Activity base that shows a title bar above tabs linked to a ViewPager of fragments. Subclasses
 * call setupPages with matching fragment and title lists once the content view from initViews is
 * bound. Title bar clicks come back to the empty listener methods, which subclasses override.
 */
package com.valbevik.zspfsc.service.base;

import android.os.Bundle;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.valbevik.zspfsc.service.R;
import com.valbevik.zspfsc.service.custom.TitleBar;
import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;
import java.util.List;

public class BaseTabActivity extends FxActivity implements TitleBar.TitleBarClickListener {

  @BindView(R.id.mTitleBar)
  public TitleBar mTitleBar;
  @BindView(R.id.tab)
  @Nullable
  public TabLayout tab;
  @BindView(R.id.viewpager)
  public ViewPager viewPager;

  public String title = "";
  List<Fragment> fragments = new ArrayList<>();
  List<String> titles = new ArrayList<>();

  /**
   * fragments and titles must be the same size, because the adapter counts pages from fragments
   * but reads titles at the same index. tab must be present, since its binding is optional and it
   * is used without a check.
   */
  public void setupPages(List<Fragment> fragments, List<String> titles) {
    this.fragments = fragments;
    this.titles = titles;

    viewPager.setAdapter(new androidx.fragment.app.FragmentStatePagerAdapter(getSupportFragmentManager()) {
      @Override
      public Fragment getItem(int position) {
        return fragments.get(position);
      }

      // With this body empty, pages that leave the offscreen range are never removed or
      // state-saved by the adapter, so each fragment stays alive.
      @Override
      public void destroyItem(ViewGroup container, int position, Object object) {

      }

      @Override
      public int getCount() {
        return fragments.size();
      }

      @Nullable
      @Override
      public CharSequence getPageTitle(int position) {
        return titles.get(position);
      }
    });
    tab.setupWithViewPager(viewPager);
  }

  public void selectTab(int index) {
    tab.getTabAt(index).select();
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    mTitleBar.setTitleBarClick(this);
  }

  @Override
  protected void initViews() {
    setContentView(R.layout.activity_base_tab);
  }

  public void onTitleClick(String msg) {

  }

  @Override
  public void onRightClick() {

  }

  @Override
  public void onLeftClick() {

  }
}
