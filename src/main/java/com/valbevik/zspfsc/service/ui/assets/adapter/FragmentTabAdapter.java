/*
 * Pages a fixed list of fragments and supplies a title for each tab. getCount and getItem read the
 * list, and getPageTitle indexes the titles array by the same position. setFragments removes the
 * old fragments from the manager, commits that at once, and then notifies the pager. Because
 * getItemPosition reports every page as gone, the pager then rebuilds all its pages from the new
 * list.
 */
package com.valbevik.zspfsc.service.ui.assets.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.fragment.app.FragmentTransaction;

import java.util.List;

public class FragmentTabAdapter<T extends Fragment> extends FragmentPagerAdapter {
    private FragmentManager fragmentManager;

    private List<T> fragments;
    /**
     * Placeholder titles used until setTitles is called. Positions beyond the array's length throw
     * in getPageTitle.
     */
    String[] titles = new String[]{"tab1", "tab2", "tab3"};

    public FragmentTabAdapter(FragmentManager fm, List<T> fragments) {
        super(fm);

        fragmentManager = fm;

        this.fragments = fragments;
    }

    @Override
    public T getItem(int position) {
        // When the list is null, getCount is 0, so the pager does not ask for items.
        if (fragments != null) {
            return fragments.get(position);
        }
        return null;
    }

    public void setFragments(List<T> fragments) {
        if (this.fragments != null) {
            FragmentTransaction ft = fragmentManager.beginTransaction();
            for (T f : this.fragments) {
                ft.remove(f);
            }
            ft.commit();
            // Runs the removal now, so the new fragments are not added while the old ones are
            // still attached.
            fragmentManager.executePendingTransactions();
        }

        this.fragments = fragments;

        notifyDataSetChanged();
    }

    public void setTitles(String[] titles) {
        this.titles = titles;
    }

    @Override
    public int getCount() {
        return fragments == null ? 0 : fragments.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return titles[position];
    }

    @Override
    public int getItemPosition(Object object) {
        // POSITION_NONE: pages are always recreated
        return -2;
    }
}
