/*
 * Confirmation screen shown after a card is bound or money is withdrawn. The "_type" extra picks
 * the title and the HTML message, and the sure button closes the screen.
 */
package com.valbevik.zspfsc.service.ui.purse;

import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.valbevik.zspfsc.service.R;
import com.valbevik.zspfsc.service.base.FxActivity;
import com.valbevik.zspfsc.service.util.StringUtils;

public class BindCardDoneActivity extends FxActivity {


    @BindView(R.id.sure)
    TextView sure;
    @BindView(R.id.tv_message)
    TextView tv_message;

    @Override
    protected void initViews() {
        setContentView(R.layout.activity_bind_done);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        showLeftButton();
        String type=getIntent().getStringExtra("_type");
        // Only "1" selects the bind-success texts; any other value, including a missing extra,
        // shows the withdrawal texts.
        if(StringUtils.isEquals("1",type)){
            setTitle(R.string.fx_bind_success);
            // The string resource is parsed as HTML, so any markup it contains is rendered rather
            // than shown as text.
            tv_message.setText(Html.fromHtml(getString(R.string.fx_bind_card_success)));
        }else{
            setTitle(R.string.fx_getmoney);
            tv_message.setText(Html.fromHtml(getString(R.string.fx_getMoney_success)));
        }
    }

    @OnClick({R.id.sure})
    public void onFxClick(View v) {
        if (v.getId() == R.id.sure) {
            finishActivity();
        }
    }
}
