/*
 * Home tab fragment that shows a title, an unread-chat badge on the right toolbar view, a
 * stock-warning link and shortcuts to shopping, client selection and walk-in voice shopping. Each
 * resume or unhide while visible calls loadData, which asks the VoicePresenter for the warning
 * count. The presenter answers through showResult, which toggles tvMessage.
 */
package com.valbevik.zspfsc.service.ui.main.fr;

import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.OnClick;

import com.valbevik.zspfsc.service.R;
import com.valbevik.zspfsc.service.base.FxFragment;
import com.valbevik.zspfsc.service.contants.ModuleRegistry;
import com.valbevik.zspfsc.service.custom.BadgeView;
import com.valbevik.zspfsc.service.presenter.VoicePresenter;
import com.valbevik.zspfsc.service.ui.aishoping.AiShoppingActivity;
import com.valbevik.zspfsc.service.ui.client.bean.BeFriend;
import com.valbevik.zspfsc.service.ui.goods.instock.WarningActivity;
import com.valbevik.zspfsc.service.util.ActivityNavigator;
import com.valbevik.zspfsc.service.util.NumberParser;
import com.hyphenate.chat.EMClient;

/**
 * 首页
 */
public class FrIndex extends FxFragment {
    @BindView(R.id.tool_right)
    TextView toolRight;
    @BindView(R.id.tv_message)
    TextView tvMessage;
    VoicePresenter presenter;
    private BadgeView unreadBadge;

    /**
     * Builds the badge only on the first call, attaching it to that call's view; later calls only
     * change its text and visibility. A count of 5 shows "5", while 0 or a negative count hides it
     * with GONE.
     */
    private void updateBadge(View targetView, int unreadNum) {
        if (unreadBadge == null) {
            unreadBadge = new BadgeView(context);
            unreadBadge.setBadgeGravity(Gravity.TOP | Gravity.RIGHT);
            unreadBadge.setBackgroundResource(R.drawable.fx_sp_circle_index);
            unreadBadge.setTextColor(getResources().getColor(R.color.fx_app_bg));
            unreadBadge.setTargetView(targetView);
        }
        if (unreadNum > 0) {
            unreadBadge.setVisibility(View.VISIBLE);
            unreadBadge.setText(unreadNum + "");
        } else {
            unreadBadge.setVisibility(View.GONE);
        }
    }

    @Override
    public void loadData() {
        super.loadData();
        // The warning count is requested only when the inventory audit module is registered;
        // otherwise tvMessage keeps its current visibility.
        if (ModuleRegistry.getInstance().hasModule(ModuleRegistry.getInstance().inventoryAuditModule))
            presenter.loadWarnCount();
    }

    @Override
    protected View createContentView(LayoutInflater inflater) {
        return inflater.inflate(R.layout.fr_index, null);
    }

    public void refreshUnreadCount() {
        // Total unread messages across all chat conversations held by the Hyphenate client.
        int unreadCount = EMClient.getInstance().chatManager().getUnreadMsgsCount();
        updateBadge(toolRight, unreadCount);
    }

    @Override
    public void showResult(int tab, Object result) {
        super.showResult(tab, result);
        // The result is parsed as the warning count: "3" shows the warning link and "0" hides it.
        if (NumberParser.toInt((String) result) > 0)
            tvMessage.setVisibility(View.VISIBLE);
        else
            tvMessage.setVisibility(View.GONE);
    }

    @OnClick({R.id.im_two, R.id.tv_ck, R.id.tv_message, R.id.tv_sk, R.id.tool_right})
    public void onButClick(View v) {
        switch (v.getId()) {
            case R.id.im_two:
                ActivityNavigator.getInstance().startActivity(activity, AiShoppingActivity.class);
                break;
            case R.id.tv_ck:
                ActivityNavigator.getInstance().openSelectClientById(activity, 1);
                break;
            case R.id.tv_sk:
                // Walk-in sales use a placeholder customer with id "-1" and name 散客 rather than a
                // real client record.
                BeFriend beFriend = new BeFriend();
                beFriend.setId("-1");
                beFriend.setName("散客");
                ActivityNavigator.getInstance().openVoiceShopping(activity, beFriend);
                break;
            case R.id.tv_message:
                ActivityNavigator.getInstance().startActivity(activity, WarningActivity.class);
                break;
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Reads the inherited hidden field after the super call, not the parameter, and reloads
        // only while showing.
        if (!this.hidden) {
            loadData();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (!hidden) {
            loadData();
        }
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setTitleText("首页");
        toolRight.setVisibility(View.GONE);
        // loadData dereferences presenter, so it is created here, before onResume can trigger a
        // load.
        presenter = new VoicePresenter(this);
    }

}
