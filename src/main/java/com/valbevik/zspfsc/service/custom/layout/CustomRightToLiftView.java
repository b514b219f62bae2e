package com.valbevik.zspfsc.service.custom.layout;

import android.content.Context;
import android.util.AttributeSet;

import com.valbevik.zspfsc.service.contants.MyFlowLayout;

/**
 * Button row filled from the right edge leftwards; buttons that do not fit wrap to a new row.
 */
public class CustomRightToLiftView extends MyFlowLayout {

    public CustomRightToLiftView(Context context, AttributeSet attrs) {
        super(context, attrs);
        rightToLeft = true;
    }
}
