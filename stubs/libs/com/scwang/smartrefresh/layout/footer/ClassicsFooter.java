package com.scwang.smartrefresh.layout.footer;

import android.content.Context;
import android.util.AttributeSet;

/**
 * Shim for the SmartRefreshLayout 1.x ClassicsFooter (1.x is not served): the 1.x name on top of the
 * 2.x refresh-footer-classics implementation. Own code, not the vendor's.
 */
public class ClassicsFooter extends com.scwang.smart.refresh.footer.ClassicsFooter {
    public ClassicsFooter(Context context) {
        super(context);
    }

    public ClassicsFooter(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
