/*
 * Loads startup data for the session shop: the module permission list, the voice lexicon cache,
 * account status and the warning count. Permissions are kept both in the ModuleRegistry singleton
 * and as JSON in AppPreferences, and that saved JSON is the fallback when the request fails. The
 * voice lexicon replaces every row of its local database table, while account status and the
 * warning count go to the view.
 */
package com.valbevik.zspfsc.service.presenter;

import android.content.Context;

import com.valbevik.zspfsc.service.base.BaseDefault;
import com.valbevik.zspfsc.service.base.BaseEntity;
import com.valbevik.zspfsc.service.base.BaseList;
import com.valbevik.zspfsc.service.base.BaseRepositoryPresenter;
import com.valbevik.zspfsc.service.base.BaseSubscriber;
import com.valbevik.zspfsc.service.base.BaseView;
import com.valbevik.zspfsc.service.contants.BeUser;
import com.valbevik.zspfsc.service.contants.ModuleRegistry;
import com.valbevik.zspfsc.service.contants.UserSession;
import com.valbevik.zspfsc.service.db.DbException;
import com.valbevik.zspfsc.service.db.DbUtils;
import com.valbevik.zspfsc.service.ui.ZspfApplication;
import com.valbevik.zspfsc.service.ui.assets.bean.BeAccount;
import com.valbevik.zspfsc.service.ui.main.bean.BeVoiceLexicon;
import com.valbevik.zspfsc.service.util.AppPreferences;
import com.valbevik.zspfsc.service.util.DbManager;
import com.valbevik.zspfsc.service.util.StringUtils;
import com.valbevik.zspfsc.service.util.json.GsonHelper;
import com.google.gson.reflect.TypeToken;

import java.util.List;

public class VoicePresenter extends BaseRepositoryPresenter {

    public VoicePresenter(BaseView baseView) {
        super(baseView);
    }

    /**
     * Requests the module permission list for the session user's shop; the lexicon itself is
     * fetched by cacheVoiceLexicon.
     */
    public void loadVoiceLexicon() {
        view.showLoading();
        BeUser user = UserSession.getInstance().getUser();
        // Uses getShopId and getUserId of the session user, which must therefore be non-null.
        subscribe3(repository.queryPermission(user.getShopId(), user.getUserId()),
                new BaseSubscriber<BaseList<String>>(view) {
                    @Override
                    public void showErrorMessage(String errMsg) {
                        // fall back to the locally cached list
                        String value = new AppPreferences(ZspfApplication.getInstance())
                                .getPermission();
                        // When no list was saved earlier, the registry is left as it was and the
                        // error is not shown, because the base handler is not called.
                        if (!StringUtils.isEmpty(value)) {
                            // The anonymous TypeToken keeps the List<String> element type for Gson
                            // deserialisation.
                            List<String> modules = new GsonHelper().fromJson(value,new TypeToken<List<String>>(){});
                            ModuleRegistry.getInstance().setModules(modules);
                        }
                    }

                    @Override
                    public void onSuccess(BaseList<String> baseList) {
                        // Updates the registry first, then saves the same list as a JSON array
                        // string for the fallback path above.
                        ModuleRegistry.getInstance().setModules(baseList.list);
                        new AppPreferences(ZspfApplication.getInstance()).setPermission(
                                new GsonHelper().toJsonTree(baseList.list).toString()
                        );
                    }
                });
    }

    public void cacheVoiceLexicon(final Context context) {
        subscribe3(repository.listVoiceLexicon(),
                new BaseSubscriber<BaseList<BeVoiceLexicon>>(view) {

                    @Override
                    public void onSuccess(BaseList<BeVoiceLexicon> baseList) {
                        DbUtils dbUtils = DbManager.getDatabase(context);
                        try {
                            // Clears every cached entry before saving, so the table holds exactly
                            // the latest response. A null response list leaves the table empty.
                            dbUtils.deleteAll(BeVoiceLexicon.class);
                            if (baseList.list != null) {
                                dbUtils.saveOrUpdateAll(baseList.list);
                            }
                        } catch (DbException e) {
                            e.printStackTrace();
                        }
                    }

                    // Errors are dropped without calling the base handler, so an earlier cache
                    // stays untouched.
                    @Override
                    public void showErrorMessage(String errMsg) {

                    }
                });
    }

    /**
     * The order quota of the session shop, handed to the view as params.ACCOUNT.
     */
    public void loadAccountStatus() {
        subscribe3(repository.getAccountStatus(UserSession.getInstance().getShopId2()),
                new BaseSubscriber<BaseEntity<BeAccount>>(view) {
                    @Override
                    public void onSuccess(BaseEntity<BeAccount> t) {
                        // params.ACCOUNT is the result code the view matches to recognise this
                        // entity.
                        view.showResult(params.ACCOUNT, t.entity);
                    }
                });
    }

    public void loadWarnCount() {
        subscribe3(repository.getWarningCount(UserSession.getInstance().getShopId2()),
                new BaseSubscriber<BaseDefault>(view) {
                    @Override
                    public void onSuccess(BaseDefault bd) {
                        // Passes only the warnCount field of the response to the view, as result
                        // code 1.
                        view.showResult(1, bd.warnCount);
                    }

                    // Left empty, so a failed count changes nothing on the view and skips
                    // BaseSubscriber's own error handling.
                    @Override
                    public void showErrorMessage(String errMsg) {
                    }
                });
    }
}
