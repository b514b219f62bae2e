/*
 * Profile tab fragment showing the user's avatar and name, order-status shortcuts with count
 * badges, a settings menu added into line_mine, and links to settings, user info, the QR code page
 * and the full order list. onViewCreated creates the OrderNumPresenter and tags each status view
 * with an integer order status. Each onResume while visible refreshes user info, requests order
 * counts and builds or refreshes the settings menu. The presenter answers through showResult,
 * which creates the six badges on first use and afterwards only updates their text. onDestroy
 * detaches the presenter and clears it.
 */
package com.valbevik.zspfsc.service.ui.main.fr;

import android.graphics.Color;
import android.os.Bundle;
import android.text.Html;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.valbevik.zspfsc.service.R;
import com.valbevik.zspfsc.service.base.FxFragment;
import com.valbevik.zspfsc.service.contants.BeUser;
import com.valbevik.zspfsc.service.contants.UserSession;
import com.valbevik.zspfsc.service.custom.BadgeView;
import com.valbevik.zspfsc.service.presenter.OrderNumPresenter;
import com.valbevik.zspfsc.service.ui.login.LoginActivity;
import com.valbevik.zspfsc.service.ui.main.bean.BeOrderNum;
import com.valbevik.zspfsc.service.ui.main.bean.BeSetting;
import com.valbevik.zspfsc.service.ui.main.bean.BeSettingType;
import com.valbevik.zspfsc.service.ui.mine.Code2Activity;
import com.valbevik.zspfsc.service.ui.mine.UserInfoActivity;
import com.valbevik.zspfsc.service.ui.mine.menu.MineSettingFactory;
import com.valbevik.zspfsc.service.ui.order.OrderListAactivity;
import com.valbevik.zspfsc.service.ui.setting.SettingActivity;
import com.valbevik.zspfsc.service.util.ActivityNavigator;
import com.valbevik.zspfsc.service.util.StringUtils;
import com.valbevik.zspfsc.service.util.image.ImageLoader;
import com.valbevik.zspfsc.service.widget.MineSectionBuilder;

/**
 * 我的
 */
public class FrMine extends FxFragment {
    @BindView(R.id.imageView)
    ImageView mIcon;
    @BindView(R.id.textView)
    TextView name;
    /**
     * Created in onViewCreated only when null, so the same presenter survives a recreated view,
     * and detached in onDestroy.
     */
    private OrderNumPresenter presenter;
    @BindView(R.id.out_money)
    TextView outMoney;
    @BindView(R.id.stay_distribution)
    TextView stayDistribution;
    @BindView(R.id.order_over)
    TextView stayOver;
    @BindView(R.id.stay_pay)
    TextView stayPay;
    @BindView(R.id.stay_receive)
    TextView stayReceive;
    @BindView(R.id.stay_send)
    TextView staySend;
    @BindView(R.id.tool_right)
    TextView toolRight;
    private ActivityNavigator navigator;
    @BindView(R.id.line_mine)
    LinearLayout line_mine;
    /**
     * Handed to settingMenu once; later resumes change its list in place instead of replacing the
     * object.
     */
    BeSettingType settingType;
    private MineSectionBuilder settingMenu;
    private MineSettingFactory settingMenuBuilder;

    /**
     * Each badge stays null until the first order-count result and is then reused.
     */
    private BadgeView confirmBadge;
    private BadgeView sendBadge;
    private BadgeView receiveBadge;
    private BadgeView distributionBadge;
    private BadgeView cancelBadge;
    private BadgeView overBadge;

    /**
     * Overwrites the HTML company/user text set in onViewCreated, because onResume runs later. A
     * user with nickname Ann shows Ann; with an empty nickname, the login user name is shown
     * instead.
     */
    private void loadUserInfo() {
        BeUser user = UserSession.getInstance().getUser();
        ImageLoader.loadImage(getContext(), user.getAvator(), mIcon, R.drawable.ico_wd_tx);
        if (StringUtils.isEmpty(user.getNickName()))
            name.setText(user.getUserName());
        else
            name.setText(user.getNickName());
    }

    @Override
    protected View createContentView(LayoutInflater inflater) {
        return inflater.inflate(R.layout.fr_mine, null);
    }

    @BindView(R.id.zxing_icon)
    ImageView zxingIcon;

    /**
     * Anchors a badge to the top-right corner of the given view, with a fixed green #05a832
     * background.
     */
    public BadgeView createBadge(View targetView) {
        BadgeView redDotBadgeView = new BadgeView(getContext());
        redDotBadgeView.setTargetView(targetView);
        redDotBadgeView.setBadgeGravity(Gravity.TOP | Gravity.RIGHT);
        redDotBadgeView.setBadgeBackground(12, Color.parseColor("#05a832"));
        return redDotBadgeView;
    }

    @OnClick({R.id.order_all, R.id.tool_right, R.id.zxing_icon, R.id.person})
    public void fxOnclick(View v) {
        switch (v.getId()) {
            case R.id.order_all:
                // The order list and the QR code page open only when ensureLoggedIn returns true;
                // settings and user info open without that check.
                if (navigator.ensureLoggedIn(activity))
                    navigator.startActivity(getContext(), OrderListAactivity.class);
                break;
            case R.id.tool_right:
                ActivityNavigator.getInstance().startActivity(activity, SettingActivity.class);
                break;
            case R.id.zxing_icon:
                if (navigator.ensureLoggedIn(activity))
                    navigator.startActivity(activity, Code2Activity.class);
                break;
            case R.id.person:
                ActivityNavigator.getInstance().startActivity(activity, UserInfoActivity.class);
                break;
        }
    }

    @Override
    public void showResult(int tab, Object result) {
        super.showResult(tab, result);
        // Only BeOrderNum results are handled here; any other result goes no further than the
        // superclass.
        if (result != null && result instanceof BeOrderNum) {
            BeOrderNum orderNum = (BeOrderNum) result;
            // Badges are attached on the first result rather than in onViewCreated, and each one
            // only once, so repeated results do not stack badges on a view.
            if (confirmBadge == null)
                confirmBadge = createBadge(stayPay);
            if (sendBadge == null)
                sendBadge = createBadge(staySend);
            if (receiveBadge == null)
                receiveBadge = createBadge(stayReceive);
            if (distributionBadge == null)
                distributionBadge = createBadge(stayDistribution);
            if (cancelBadge == null)
                cancelBadge = createBadge(outMoney);
            if (overBadge == null)
                overBadge = createBadge(stayOver);

            // Count-to-view pairing: beConfirm on stayPay, beSend on staySend, beForThe on
            // stayReceive, beDistribution on stayDistribution, beCancel on outMoney and beOver on
            // stayOver.
            confirmBadge.setText(orderNum.beConfirm);
            sendBadge.setText(orderNum.beSend);
            receiveBadge.setText(orderNum.beForThe);
            distributionBadge.setText(orderNum.beDistribution);
            cancelBadge.setText(orderNum.beCancel);
            overBadge.setText(orderNum.beOver);
        }
    }

    @Override
    public void onDestroy() {
        if (presenter != null)
            presenter.detachView();
        presenter = null;
        super.onDestroy();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Requests the order counts again each time the tab is shown, reading the inherited hidden
        // field after the super call.
        if (!this.hidden) {
            presenter.loadOrderNum();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (!hidden) {
            if (navigator == null)
                navigator = ActivityNavigator.getInstance();
            loadUserInfo();
            presenter.loadOrderNum();

            // The first visible resume builds the menu from the loaded settings plus a trailing
            // more item, added as one section under line_mine. Later resumes reuse settingType,
            // replace its list contents and re-append the more item. With 3 settings, the list
            // therefore stays at 4 entries instead of growing by 4 each time, and no second
            // section is added.
            if (settingMenu == null) {
                settingMenu = new MineSectionBuilder(getContext());
                settingMenu.setItemClickListener(settingClickListener);
                settingMenuBuilder = new MineSettingFactory(getContext());
                settingType = settingMenuBuilder.loadSettings();
                settingType.list.add(settingMenuBuilder.buildMoreItem());
                settingMenu.createSection(settingType, line_mine);
            } else {
                settingType.list.clear();
                settingType.list.addAll(settingMenuBuilder.loadSettings().list);
                settingType.list.add(settingMenuBuilder.buildMoreItem());
                settingMenu.refreshAdapters();
            }
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setTitleText("我的");
        toolRight.setText(R.string.fx_action_settings);
        toolRight.setVisibility(View.VISIBLE);
        if (presenter == null)
            presenter = new OrderNumPresenter(this);
        navigator = ActivityNavigator.getInstance();
        // Each tag is the order status later sent to openOrderList: stayPay 0, stayDistribution 1,
        // stayReceive 2, outMoney 4, stayOver 5, staySend 9.
        stayPay.setTag(0);
        stayPay.setOnClickListener(itemClickListener);
        staySend.setTag(9);
        staySend.setOnClickListener(itemClickListener);
        stayReceive.setTag(2);
        stayReceive.setOnClickListener(itemClickListener);
        outMoney.setTag(4);

        stayDistribution.setOnClickListener(itemClickListener);
        stayDistribution.setTag(1);
        stayOver.setOnClickListener(itemClickListener);
        stayOver.setTag(5);

        outMoney.setOnClickListener(itemClickListener);
        // Initial name text built from the company and user names; loadUserInfo replaces it on the
        // next visible resume.
        name.setText(Html.fromHtml(activity.getString(R.string.fx_html_user_name,
                UserSession.getInstance().getUser().getCompanyName(),
                UserSession.getInstance().getUser().getUserName())));
    }

    /**
     * A signed-in user goes to the order list for the tapped view's tag as a string, so tapping
     * staySend passes "9"; anyone else is sent to LoginActivity.
     */
    View.OnClickListener itemClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            if (UserSession.getInstance().isLoggedIn()) {
                int statue = (int) view.getTag();
                ActivityNavigator.getInstance().openOrderList(getContext(), statue + "", false);
            } else {
                ActivityNavigator.getInstance().startActivity(getContext(), LoginActivity.class);
            }
        }
    };

    /**
     * Menu clicks are passed to the factory together with this fragment. Because this is a field
     * initializer, the listener exists before onResume registers it.
     */
    private MineSectionBuilder.OnMineItemClickListener settingClickListener = new MineSectionBuilder.OnMineItemClickListener() {
        @Override
        public void onItemClick(BeSetting setting) {
            settingMenuBuilder.onItemClick(setting, FrMine.this);
        }
    };
}
