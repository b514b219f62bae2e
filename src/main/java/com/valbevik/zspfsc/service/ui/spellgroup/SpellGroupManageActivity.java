/*
 * Menu screen with two entries: one opens the group-buy order list and the other opens the
 * group-buy goods list.
 */
package com.valbevik.zspfsc.service.ui.spellgroup;

import android.os.Bundle;
import android.view.View;

import butterknife.OnClick;

import com.valbevik.zspfsc.service.R;
import com.valbevik.zspfsc.service.base.FxActivity;
import com.valbevik.zspfsc.service.util.ActivityNavigator;

public class SpellGroupManageActivity extends FxActivity {

    @Override
    protected void initViews() {
        setContentView(R.layout.activity_spell_group_manage);
    }

    @OnClick({R.id.tv_group_order, R.id.tv_group_goods})
    public void onClick(View view) {
        // Clicks from any other view id fall through without action.
        switch (view.getId()) {
            case R.id.tv_group_order:
                ActivityNavigator.getInstance().startActivity(this, SpellGroupActivity.class);
                break;
            case R.id.tv_group_goods:
                ActivityNavigator.getInstance().startActivity(this, SpellGoodsListActivity.class);
                break;
        }
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        showLeftButton();
        // The title is taken from a string resource rather than a literal, unlike the other two
        // screens.
        setTitle(R.string.fx_tv_speell_group);
    }

}
