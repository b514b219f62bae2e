/*
 * Shows a centered consent dialog that the user cannot close by tapping outside or pressing back.
 * Its layout is inflated and bound to onClick in the constructor. The two links open web pages for
 * the service agreement and the privacy policy through ActivityNavigator. Cancel only shows a
 * toast and leaves the dialog open, while confirm dismisses it and then calls onAgree.
 * applyWindowLayout sets the window width to a share of the display.
 */
package com.valbevik.zspfsc.service.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Point;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.valbevik.zspfsc.service.R;
import com.valbevik.zspfsc.service.contants.ExtraKeys;
import com.valbevik.zspfsc.service.util.ToastUtil;
import com.valbevik.zspfsc.service.util.ActivityNavigator;

public class AgreementDialog extends Dialog {
    public AgreementDialog(Context context) {
        super(context, R.style.ActionSheetDialogStyle);
        View inflate = LayoutInflater.from(getContext()).inflate(R.layout.dialog_agreement, null);
        // Binds against the inflated view rather than the window, so the click handlers are
        // attached even before setContentView runs.
        ButterKnife.bind(this, inflate);
        setContentView(inflate);
        // With both cancel flags off, neither an outside tap nor the back key closes the dialog;
        // within this class only the confirm button dismisses it.
        setCanceledOnTouchOutside(false);
        setCancelable(false);
        applyWindowLayout(Gravity.CENTER, 85);
    }

    public void showAgreementTip() {
        ToastUtil.showShort(getContext(), "您阅读并同意用户协议及隐私政策后，方可使用本软件");
    }

    protected void applyWindowLayout(int gravity, int widthPercentage) {
        Window window = getWindow();
        window.setGravity(gravity);
        WindowManager.LayoutParams params = window.getAttributes();
        Point displaySize = new Point();
        window.getWindowManager().getDefaultDisplay().getSize(displaySize);
        // Multiplies before dividing, so the width keeps the requested share of the screen. At
        // 1080 px and 85 this gives 1080 * 85 / 100 = 918.
        params.width = displaySize.x * widthPercentage / 100;
        window.setAttributes(params);
    }

    @OnClick({R.id.agreement, R.id.policy, R.id.tv_cancel, R.id.tv_sure})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.agreement:
                ActivityNavigator.getInstance().openWeb(getContext(), ExtraKeys.SERVICE_AGREEMENT_URL, "用户协议");
                break;
            case R.id.policy:
                ActivityNavigator.getInstance().openWeb(getContext(), ExtraKeys.PRIVACY_AGREEMENT_URL, "隐私政策");
                break;
            case R.id.tv_cancel:
                this.showAgreementTip();
                break;
            case R.id.tv_sure:
                dismiss();
                this.onAgree();
                break;
        }
    }

    /**
     * Empty here; a subclass can override it to act after the user confirms and the dialog has
     * been dismissed.
     */
    public void onAgree() {
    }
}
