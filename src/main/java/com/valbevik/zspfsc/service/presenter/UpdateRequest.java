/*
 * Checks the server for an app update and fetches a contact phone number. checkUpdate stores the
 * activity, requests update info, and compares the server's version number with the installed
 * version code. If the server number is higher it opens UpdateActivity with the update object;
 * otherwise it shows an up-to-date toast. A failed request or a null entity leads to
 * onDialogChoice(0), which ends nothing. detachView clears the stored activity, so checkUpdate
 * must run, and its reply arrive, while the view is attached.
 */
package com.valbevik.zspfsc.service.presenter;

import android.os.Bundle;

import com.valbevik.zspfsc.service.R;
import com.valbevik.zspfsc.service.base.BaseDefault;
import com.valbevik.zspfsc.service.base.BaseEntity;
import com.valbevik.zspfsc.service.base.BaseRepositoryPresenter;
import com.valbevik.zspfsc.service.base.BaseSubscriber;
import com.valbevik.zspfsc.service.base.BaseView;
import com.valbevik.zspfsc.service.base.FxActivity;
import com.valbevik.zspfsc.service.ui.UpdateActivity;
import com.valbevik.zspfsc.service.updata.BeUpdate;
import com.valbevik.zspfsc.service.updata.UpdateCallback;
import com.valbevik.zspfsc.service.util.ActivityNavigator;
import com.valbevik.zspfsc.service.util.ActivityStack;
import com.valbevik.zspfsc.service.util.KeyboardUtil;

/**
 * APP更新逻辑
 */

public class UpdateRequest extends BaseRepositoryPresenter {
    protected String packageName;
    /**
     * Set by checkUpdate and cleared in detachView. onSuccess reads it for the version code and
     * the toast string.
     */
    private FxActivity activity;
    //是否强制更新
    private boolean forceUpdate;
    /**
     * onInstall and onDialogChoice(1) both close every activity through ActivityStack. Any other
     * choice value does nothing.
     */
    private UpdateCallback updateCallback=new UpdateCallback() {
        @Override
        public void onInstall() {
            ActivityStack.getInstance().finishAll();

        }

        @Override
        public void onError(String s) {

        }

        @Override
        public void onDialogChoice(int i) {
            if (i==1){
                ActivityStack.getInstance().finishAll();
            }

        }
    };

    public UpdateRequest(BaseView baseView) {
        super(baseView);

    }

    @Override
    public void detachView() {

        // Cleared before the superclass detaches the view, so no activity reference outlives the
        // view.
        this.activity = null;
        super.detachView();
    }

    /**
     * 检查更新
     */
    public void checkUpdate(final FxActivity fxActivity) {
        // Must be stored before the request because onSuccess reads the field, not the parameter,
        // for the version check.
        this.activity = fxActivity;
        view.showLoading();
        // The three literals and the package name are the fixed query for this app.
        subscribe3(repository.checkUpdate("1", "0", "com.valbevik.zspfsc.service"), new BaseSubscriber<BaseEntity<BeUpdate>>(view) {
            @Override
            public void showErrorMessage(String message) {
                updateCallback.onDialogChoice(0);

            }
            @Override
            public void onSuccess(BaseEntity<BeUpdate> baseEntity) {
                if (null == baseEntity.entity) {
                    updateCallback.onDialogChoice(0);
                    return;
                }
                //拿到是否强制更新标识
                if (baseEntity.entity.isForceUpdateFlag() == 1) {
                    forceUpdate = true;
                } else {
                    forceUpdate = false;
                }
                //拿到版本标识
                if (baseEntity.entity.getCodeNumber() > KeyboardUtil.getVersionCode(activity)) {
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("_object", baseEntity.entity);
                    // Navigation starts from the fxActivity parameter, while the version check
                    // uses the stored field. Both refer to the same activity unless detachView has
                    // run.
                    ActivityNavigator.getInstance().startActivityWithBundle(fxActivity, UpdateActivity.class, bundle);
                    return;
                } else {
                    view.showError(0, activity.getString(R.string.fx_toast_update_new));
                }
            }
        });


    }

    //获取联系电话
    public void fetchContactPhone() {
        // On success the contactPhone field is sent through showResult code 0. The error override
        // is empty, so a failure produces no view call from this subscriber.
        subscribe3(repository.getContactPhone(), new BaseSubscriber<BaseDefault>(view) {
            @Override
            public void onSuccess(BaseDefault baseDefault) {
                view.showResult(0, baseDefault.contactPhone);
            }

            @Override
            public void showErrorMessage(String message) {

            }
        });

    }
}
