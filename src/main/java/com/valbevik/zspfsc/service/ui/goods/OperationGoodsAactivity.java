/*
 * Shows the goods operation menu and turns each tapped entry into an action. fxOnclick dispatches
 * on the view id. Three entries open the goods manager, each with a different GoodsOperation mode,
 * one opens the category screen, one opens find management, and the query-code entry shows a
 * confirmation dialog. The dialog and the feedback request are both created lazily on first use
 * and kept for the activity's lifetime, and onDestroy detaches the request only if it was built.
 */
package com.valbevik.zspfsc.service.ui.goods;

import android.os.Bundle;
import android.view.View;

import butterknife.OnClick;

import com.valbevik.zspfsc.service.R;
import com.valbevik.zspfsc.service.base.FxActivity;
import com.valbevik.zspfsc.service.contants.UserSession;
import com.valbevik.zspfsc.service.dialog.CommonDialog;
import com.valbevik.zspfsc.service.presenter.FeedbackRequest;
import com.valbevik.zspfsc.service.ui.goods.operation.GoodsOperation;
import com.valbevik.zspfsc.service.util.ActivityNavigator;

public class OperationGoodsAactivity extends FxActivity {
    private FeedbackRequest goodsPresenter;
    private CommonDialog queryCodeDialog;

    /**
     * 控件点击事件统一处理
     */
    @OnClick({R.id.alert_price, R.id.tv_voice, R.id.tv_category, R.id.mine_goods, R.id.tv_queryCode, R.id.tv_find_goods})
    public void fxOnclick(View v) {
        switch (v.getId()) {
            case R.id.mine_goods:
                ActivityNavigator.getInstance().openGoodsManager(context, GoodsOperation.goods_edit);
                break;
            case R.id.tv_voice:
                ActivityNavigator.getInstance().openGoodsManager(context, GoodsOperation.goods_voice);
                break;
            case R.id.alert_price:
                ActivityNavigator.getInstance().openGoodsManager(context, GoodsOperation.goods_price);
                break;
            case R.id.tv_category:
                ActivityNavigator.getInstance().startActivity(context, CategoryManagerActivity.class);
                break;
            case R.id.tv_queryCode:
                // The dialog is built once and reused, so its title is set only at creation and
                // later taps just show it again.
                if (queryCodeDialog == null) {
                    (queryCodeDialog = new CommonDialog(context) {
                        @Override
                        public void onNegativeClick(int message) {
                            // The action runs on the dialog's negative button. The request object
                            // is created on the first such click and reused after that, and it
                            // sends the current shop id each time.
                            super.onNegativeClick(message);
                            if (goodsPresenter == null) {
                                goodsPresenter = new FeedbackRequest(OperationGoodsAactivity.this.activity);
                            }
                            goodsPresenter.submitFeedback(UserSession.getInstance().getShopId2());
                        }
                    }).setTitleText("是否重置查询码？");
                }
                queryCodeDialog.show();
                break;
            case R.id.tv_find_goods:
                //寻货管理
                ActivityNavigator.getInstance().openFindManage(context, "2");
                break;
        }
    }

    @Override
    protected void initViews() {
        setContentView(R.layout.activity_operation);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        showLeftButton();
        setTitle(R.string.fx_mine_spcz);
    }

    @Override
    protected void onDestroy() {
        // goodsPresenter stays null unless the dialog's negative button was pressed, hence the
        // check before detaching.
        if (goodsPresenter != null) {
            goodsPresenter.detachView();
        }
        super.onDestroy();
    }
}
