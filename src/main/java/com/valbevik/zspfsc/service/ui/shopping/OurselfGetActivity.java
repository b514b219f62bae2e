/*
 * Shows a screen that only inflates the activity_ourselfget layout and adds no behavior beyond
 * FxActivity.
 */
package com.valbevik.zspfsc.service.ui.shopping;

import com.valbevik.zspfsc.service.R;
import com.valbevik.zspfsc.service.base.FxActivity;

/**
 * 描述：自取
 */
public class OurselfGetActivity extends FxActivity {
    @Override
    protected void initViews() {
        setContentView(R.layout.activity_ourselfget);
    }
}
