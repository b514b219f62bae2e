/*
 * Hosts the main tabbed screen. After the base setup it builds the bottom bar of fragments, then
 * has a VoicePresenter cache and load the voice lexicon and request the account status; the status
 * reply arrives in showResult and may raise a recharge dialog. Which tabs appear depends on the
 * signed-in user's account role, so tab positions are not fixed. The back key is intercepted to
 * confirm leaving the app, and the presenter is detached when the screen is destroyed.
 */
package com.valbevik.zspfsc.service.ui.main;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;

import butterknife.BindView;

import com.valbevik.zspfsc.service.R;
import com.valbevik.zspfsc.service.base.FxActivity;
import com.valbevik.zspfsc.service.base.m.HintDialog;
import com.valbevik.zspfsc.service.contants.BeUser;
import com.valbevik.zspfsc.service.contants.UserSession;
import com.valbevik.zspfsc.service.custom.BottomBar;
import com.valbevik.zspfsc.service.dialog.CommonDialog;
import com.valbevik.zspfsc.service.presenter.VoicePresenter;
import com.valbevik.zspfsc.service.ui.assets.RefillOrderActivity;
import com.valbevik.zspfsc.service.ui.assets.bean.BeAccount;
import com.valbevik.zspfsc.service.ui.course.CourseListFragment;
import com.valbevik.zspfsc.service.ui.main.fr.FrComm;
import com.valbevik.zspfsc.service.ui.main.fr.FrIndex;
import com.valbevik.zspfsc.service.ui.main.fr.FrManager;
import com.valbevik.zspfsc.service.ui.main.fr.FrMine;
import com.valbevik.zspfsc.service.ui.order.fr.FrOrderListToDay;
import com.valbevik.zspfsc.service.util.ActivityNavigator;
import com.valbevik.zspfsc.service.util.ActivityStack;
import com.valbevik.zspfsc.service.util.DbManager;
import com.valbevik.zspfsc.service.util.StringUtils;

public class MainActivity extends FxActivity {

    @BindView(R.id.bottom_bar)
    BottomBar bottomBar;
    /**
     * Created in onCreate; showResult and onDestroy dereference it, so both rely on onCreate
     * having run.
     */
    private VoicePresenter presenter;
    private BeUser user;

    /**
     * Tabs are added in display order: orders, contacts, then management only when the account
     * role is "1", then academy and shop. With role "1" there are five tabs and academy sits at
     * position 3; otherwise there are four tabs and academy is at position 2.
     */
    private void initBottomBar() {
        bottomBar.setContainerId(R.id.tab_fragment);

        user = UserSession.getInstance().getUser();
        new FrIndex();
        FrOrderListToDay frOrder = new FrOrderListToDay();
        FrComm frComm = new FrComm();
        CourseListFragment frCourseList = new CourseListFragment();
        FrMine frMine = new FrMine();
        bottomBar.addTab(frOrder, "订单", R.drawable.icon_dingdan, R.drawable.icon_dingdan_on);
        bottomBar.addTab(frComm, "通讯录", R.drawable.icon_tongxunlu, R.drawable.icon_tongxunlu_on);
        if (StringUtils.isEquals("1", user.getAccountRole())){
            FrManager frManager = new FrManager();
            bottomBar.addTab(frManager, "经营", R.drawable.icon_jingying, R.drawable.icon_jingying_on);
        }
        bottomBar.addTab(frCourseList, "学院", R.drawable.icon_xueyuan, R.drawable.icon_xueyuan_on);
        bottomBar.addTab(frMine, "商铺", R.drawable.icon_shouye, R.drawable.icon_shouye_on);
        // Each tab selection is forwarded to selectTab, which moves the bar to that index; build
        // runs only after all tabs and the listener are set.
        bottomBar.setOnTabSelectListener(this::selectTab)
                .build();
    }

    private void selectTab(int position) {
        bottomBar.setBarIndex(position);
    }

    @Override
    public void showResult(int what, Object data) {
        super.showResult(what, data);
        // Only results tagged with the presenter's ACCOUNT code and carrying data are handled
        // here; any status other than "1" or "2" shows nothing.
        if (what == presenter.params.ACCOUNT && data != null) {
            BeAccount account = (BeAccount) data;
            if ("1".equals(account.getStatus())) {// reminder only, the dialog can be closed
                // Both dialogs use the negative button as the recharge action, which opens
                // RefillOrderActivity after the default handling.
                CommonDialog dialog = new CommonDialog(this) {
                    @Override
                    public void onNegativeClick(int id) {
                        super.onNegativeClick(id);
                        ActivityNavigator.getInstance().startActivity(MainActivity.this.context, RefillOrderActivity.class);
                    }
                };
                dialog.setTitleText("通知");
                dialog.setNegativeText("充值");
                dialog.setMessage("当前可用订单数已经不足，请在" + account.getDebtDay() + "前进行充值，否则将会影响到您的正常使用。");
                dialog.show();
            } else if ("2".equals(account.getStatus())) {// blocking, only recharging is offered
                CommonDialog dialog = new CommonDialog(this) {
                    @Override
                    public void onNegativeClick(int id) {
                        super.onNegativeClick(id);
                        ActivityNavigator.getInstance().startActivity(MainActivity.this.context, RefillOrderActivity.class);
                    }
                };
                // Not cancelable and with the positive button hidden, so recharging is the only
                // way out of this dialog.
                dialog.setCancelable(false);
                dialog.setPositiveVisibility(View.GONE);
                dialog.setNegativeText("充值");
                dialog.setTitleText("通知");
                dialog.setMessage("当前可用订单数已经不足，请先进行充值才能正常使用系统。");
                dialog.show();
            }
        }
    }

    @Override
    protected void initViews() {
        setContentView(R.layout.activity_main);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        user = UserSession.getInstance().getUser();
        // bottomBar is a @BindView field, so initBottomBar must run after the binding is made;
        // here it follows super.onCreate.
        initBottomBar();
        presenter = new VoicePresenter(this);
        presenter.cacheVoiceLexicon(this);
        presenter.loadVoiceLexicon();
        presenter.loadAccountStatus();
    }

    @Override
    protected void onDestroy() {
        presenter.detachView();
        super.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key is consumed by returning true, so the screen is not closed directly.
        // Choosing button two finishes all activities, logs the user out when no password is
        // stored, closes the dialog, sends the task to the background and closes the database.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            HintDialog dialog = new HintDialog(context) {
                @Override
                public void onButtonTwoClick(int id) {
                    super.onButtonTwoClick(id);
                    ActivityStack.getInstance().finishAll();
                    if (StringUtils.isEmpty(user.getPassword())) {
                        UserSession.getInstance().logout();
                    }
                    dismiss();
                    moveTaskToBack(false);
                    DbManager.close();
                }
            };
            dialog.setTitleAndMessageText("温馨提示", "确定要退出应用吗？");
            dialog.show();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void showPermissionDialog() {
        super.showPermissionDialog();
        // Adds the microphone to the names listed by the base permission dialog.
        permissionDialog.addPermissionName("麦克风");
    }
}
