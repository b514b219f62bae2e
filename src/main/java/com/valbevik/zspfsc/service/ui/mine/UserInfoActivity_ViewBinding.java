/*
 * Connects UserInfoActivity's five view fields to views found by id, and sends clicks on the
 * avatar image to its onClick. The constructor fills the fields and attaches the listener; unbind
 * clears both and may run only once.
 */
package com.valbevik.zspfsc.service.ui.mine;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valbevik.zspfsc.service.R;
import com.valbevik.zspfsc.service.base.FxActivity_ViewBinding;

public class UserInfoActivity_ViewBinding extends FxActivity_ViewBinding {
    private UserInfoActivity target;
    /**
     * Kept so that unbind can detach the avatar's listener after it has cleared the activity's
     * fields.
     */
    private View iconClickView;

    @UiThread
    public UserInfoActivity_ViewBinding(UserInfoActivity target) {
        // Searches from the decor view, so the content view must already be set or the required
        // lookups throw.
        this(target, target.getWindow().getDecorView());
    }

    @Override
    public void unbind() {
        UserInfoActivity userInfoActivity = this.target;
        // A second unbind finds target null and throws.
        if (userInfoActivity == null) {
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            this.target = null;
            userInfoActivity.ivIcon = null;
            userInfoActivity.mineIcon = null;
            userInfoActivity.tvName = null;
            userInfoActivity.tvPhone = null;
            userInfoActivity.tvUser = null;
            // Removing the listener drops the anonymous listener's reference to the activity.
            this.iconClickView.setOnClickListener(null);
            this.iconClickView = null;
            super.unbind();
        }
    }

    @UiThread
    public UserInfoActivity_ViewBinding(final UserInfoActivity target, View source) {
        super(target, source);
        this.target = target;
        // Throws IllegalStateException naming this field and method if the id is absent under
        // source.
        View icon = Utils.findRequiredView(source, R.id.iv_icon, "field 'ivIcon' and method 'onClick'");
        target.ivIcon = Utils.castView(icon, R.id.iv_icon, "field 'ivIcon'", ImageView.class);
        this.iconClickView = icon;
        // Debounced, so rapid repeated taps on the avatar reach onClick only once.
        icon.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // Typed lookups throw if a view is missing or is not of the given class.
        target.mineIcon = Utils.findRequiredViewAsType(source, R.id.mine_icon, "field 'mineIcon'", RelativeLayout.class);
        target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", EditText.class);
        target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tvPhone'", TextView.class);
        target.tvUser = Utils.findRequiredViewAsType(source, R.id.tv_user, "field 'tvUser'", TextView.class);
    }
}
