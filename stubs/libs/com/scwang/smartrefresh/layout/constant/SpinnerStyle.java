package com.scwang.smartrefresh.layout.constant;

/**
 * Shim for the SmartRefreshLayout 1.x SpinnerStyle (1.x is not served): the 1.x name through which
 * the 2.x constants (Translate, Scale, FixedBehind, FixedFront, MatchLayout) are inherited, so they
 * can be passed straight to the 2.x setSpinnerStyle. Not instantiated. Own code, not the vendor's.
 */
public class SpinnerStyle extends com.scwang.smart.refresh.layout.constant.SpinnerStyle {
    private SpinnerStyle() {
        super(0, false, false);
    }
}
