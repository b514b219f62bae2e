package com.scwang.smartrefresh.layout.header;

import android.content.Context;
import android.util.AttributeSet;

/**
 * Shim for the SmartRefreshLayout 1.x ClassicsHeader (1.x is not served): the 1.x name on top of the
 * 2.x refresh-header-classics implementation. Own code, not the vendor's.
 */
public class ClassicsHeader extends com.scwang.smart.refresh.header.ClassicsHeader {
    public ClassicsHeader(Context context) {
        super(context);
    }

    public ClassicsHeader(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
