/*
 * Hosts one fragment per bottom-navigation tab in the container R.id.tab_fragment. A tab switch
 * hides the shown fragment and adds or shows the chosen one from fragments, so hidden fragments
 * keep their state. currentFragment tracks what is on screen. currentPosition is saved under the
 * key position and selected again by initTabs after re-creation. Subclasses fill fragments and
 * supply the first one through createFragment.
 */
package com.valbevik.zspfsc.service.base;

import android.os.Bundle;
import android.os.PersistableBundle;

import androidx.fragment.app.FragmentTransaction;

import com.ashokvarma.bottomnavigation.BottomNavigationBar;
import com.valbevik.zspfsc.service.R;
import com.valbevik.zspfsc.service.platforms.jpush.JPushManager;

import java.util.ArrayList;
import java.util.List;

/**
 * 带有底部导航栏的Fragment切换基类
 */
public abstract class FxTabActivity extends LocationActivity implements BottomNavigationBar.OnTabSelectedListener {
    protected FxFragment currentFragment;

    public List<FxFragment> fragments = new ArrayList<>();

    public int currentPosition = 0;

    @Override
    public void onTabSelected(int pos) {
        // The position is recorded even when it is outside the list, and in that case only the
        // options menu is refreshed.
        currentPosition = pos;
        if (pos < fragments.size()) {
            FragmentTransaction t = getSupportFragmentManager().beginTransaction();
            FxFragment fragment = fragments.get(pos);
            // Selecting the fragment already on screen returns early, which also skips the menu
            // refresh.
            if (fragment == currentFragment) return;
            if (currentFragment != null)
                t.hide(currentFragment);
            // A fragment is added with its class name as tag the first time, and only shown after
            // that.
            if (!fragment.isAdded()) {
                t.add(R.id.tab_fragment, fragment, fragment.getClassName()).commit();
            } else {
                t.show(fragment).commit();
            }
            currentFragment = fragment;
        }
        invalidateOptionsMenu();
    }

    @Override
    public void onTabUnselected(int pos) {
        // Positions outside the list are ignored.
        if (fragments != null && pos < fragments.size())
            getSupportFragmentManager().beginTransaction().hide(fragments.get(pos)).commit();
    }

    @Override
    public void onTabReselected(int position) {

    }

    protected abstract FxFragment createFragment();

    @Override
    public void onPause() {
        super.onPause();
        // Pause and resume are forwarded to JPushManager after the activity's own handling.
        JPushManager.onPause(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        JPushManager.onResume(this);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Stored under the same key that initTabs reads back; both overloads write it.
        outState.putInt("position", currentPosition);
    }

    @Override
    public void onSaveInstanceState(Bundle outState, PersistableBundle outPersistentState) {
        super.onSaveInstanceState(outState, outPersistentState);
        outState.putInt("position", currentPosition);
    }

    public void initTabs(Bundle savedInstanceState) {
        // A fresh start builds the first fragment through createFragment; otherwise the saved tab
        // position is selected again.
        if (savedInstanceState == null) {
            FragmentTransaction t = getSupportFragmentManager().beginTransaction();
            currentFragment = createFragment();
            t.replace(R.id.tab_fragment, currentFragment, currentFragment.getClassName()).commit();
        } else {
            onTabSelected(savedInstanceState.getInt("position", currentPosition));
        }
    }

}
