/*
 * Shows a notice screen once the user's session has ended because of a login conflict or account
 * removal. On creation it reads two boolean intent extras, logs out of ChatClientManager and
 * UserSession, then picks the title and message from whichever flag is set. Closing the screen
 * finishes every stacked activity and opens login.
 */
package com.valbevik.zspfsc.service.hx.ui;

import android.os.Bundle;
import android.widget.TextView;

import butterknife.BindView;

import com.valbevik.zspfsc.service.R;
import com.valbevik.zspfsc.service.base.FxActivity;
import com.valbevik.zspfsc.service.contants.UserSession;
import com.valbevik.zspfsc.service.hx.chat.ChatClientManager;
import com.valbevik.zspfsc.service.ui.login.LoginActivity;
import com.valbevik.zspfsc.service.util.ActivityNavigator;
import com.valbevik.zspfsc.service.util.ActivityStack;

public class RemoveLoginActivity extends FxActivity {

    /**
     * 监听被踢
     */
    public boolean isConflict = false;

    @BindView(R.id.tv_msg)
    TextView tv_msg;

    /**
     * 被移除
     */
    private boolean isAccountRemoved = false;

    /**
     * Overrides the base close action: rather than finishing only this screen, it finishes all
     * activities in ActivityStack and then starts LoginActivity.
     */
    @Override
    public void finishActivity() {
        //关闭所有界面跳转到登陆界面
        ActivityStack.getInstance().finishAll();
        ActivityNavigator.getInstance().startActivity(context, LoginActivity.class);
    }

    @Override
    protected void initViews() {
        setContentView(R.layout.ease_activity_removerlogin);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        showLeftButton();

        // Absent extras default to false.
        isConflict = getIntent().getBooleanExtra("conflict", false);
        isAccountRemoved = getIntent().getBooleanExtra("account_removed", false);
        //退出环信
        ChatClientManager.getInstance().logout(false, null);
        //退出登陆
        UserSession.getInstance().logout();

        // Conflict is checked first, so if both extras are true the conflict text wins; if neither
        // is true, the title and tv_msg keep their layout defaults.
        if (isConflict) {
            setTitle(R.string.Logoff_notification);
            tv_msg.setText(R.string.connect_conflict);
        } else if (isAccountRemoved) {
            setTitle(R.string.Remove_the_notification);
            tv_msg.setText(R.string.em_user_remove);
        }
    }
}
