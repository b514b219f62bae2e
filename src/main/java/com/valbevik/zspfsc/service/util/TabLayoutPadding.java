/*
 * Gives every tab of a Material TabLayout equal width with left and right margins. It reads the
 * private mTabStrip field through reflection and replaces each tab view's layout params. If the
 * field is absent or unreadable, it prints the stack trace and leaves the tabs as they were.
 */
package com.valbevik.zspfsc.service.util;

import android.content.res.Resources;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.google.android.material.tabs.TabLayout;

import java.lang.reflect.Field;

public class TabLayoutPadding {

    // 通过反射取得 tab 容器，为每个 tab 设置左右间距
    public void setTabPadding(final TabLayout tabLayout, final int padding) {
        // Posting defers the work to the view's message queue, so it runs after tabs already added
        // are in the strip.
        tabLayout.post(new Runnable() {
            @Override
            public void run() {
                Class<?> tabLayoutClass = tabLayout.getClass();
                Field tabStrip = null;
                try {
                    tabStrip = tabLayoutClass.getDeclaredField("mTabStrip");
                } catch (NoSuchFieldException e) {
                    e.printStackTrace();
                    return;
                }
                tabStrip.setAccessible(true);
                LinearLayout ll_tab = null;
                try {
                    ll_tab = (LinearLayout) tabStrip.get(tabLayout);
                } catch (IllegalAccessException e) {
                    e.printStackTrace();
                    return;
                }
                // padding is in dp and is converted with the system display metrics. At density
                // 2.0, 8 dp gives 16 px, and the cast drops any fraction.
                int left = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, padding, Resources.getSystem().getDisplayMetrics());
                int right = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, padding, Resources.getSystem().getDisplayMetrics());
                for (int i = 0; i < ll_tab.getChildCount(); i++) {
                    View child = ll_tab.getChildAt(i);
                    child.setPadding(0, 0, 0, 0);
                    // Width 0 with weight 1 splits the strip's width evenly among the tabs. Inner
                    // padding was zeroed just above, so only these margins separate them.
                    LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1);
                    params.leftMargin = left;
                    params.rightMargin = right;
                    child.setLayoutParams(params);
                    child.invalidate();
                }
            }
        });
    }
}
