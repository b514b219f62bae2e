/*
 * Shows the details of one purse transaction, either a withdrawal or an incoming payment, chosen
 * by the "_type" intent extra. onCreate reads the transaction id and type, wires progressList into
 * the ListView adapter and calls loadData, which asks the ApplyApi presenter for the record. The
 * presenter answers through showResult, whose request code sends the BeApply to showWithdraw or
 * showDeposit. Both methods fill the header views and the shared progressList, then refresh the
 * adapter.
 */
package com.valbevik.zspfsc.service.ui.purse;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.valbevik.zspfsc.service.R;
import com.valbevik.zspfsc.service.base.FxPresenterActivity;
import com.valbevik.zspfsc.service.presenter.ApplyApi;
import com.valbevik.zspfsc.service.ui.purse.adapter.DealProgressAdapter;
import com.valbevik.zspfsc.service.ui.purse.bean.BeApply;
import com.valbevik.zspfsc.service.ui.purse.bean.BeDealPro;
import com.valbevik.zspfsc.service.util.DateUtil;
import com.valbevik.zspfsc.service.util.image.ImageLoader;
import com.valbevik.zspfsc.service.util.StringUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * @描述 交易详情
 */

public class DealDetailActivity extends FxPresenterActivity<ApplyApi> {
    @BindView(R.id.img_card)
    ImageView imgCard;
    @BindView(R.id.tv_card_title)
    TextView tvCardTitle;
    @BindView(R.id.tv_card_money)
    TextView tvCardMoney;
    @BindView(R.id.tv_card_status)
    TextView tvCardStatus;
    @BindView(R.id.tv_dict_type)
    TextView tvDictType;
    @BindView(R.id.tv_pro)
    TextView tvPro;
    @BindView(R.id.list_progress)
    ListView listProgress;
    @BindView(R.id.tv_type_left)
    TextView tvTypeLeft;
    @BindView(R.id.tv_type_right)
    TextView tvTypeRight;
    @BindView(R.id.tv_creat_time)
    TextView tvCreatTime;
    @BindView(R.id.tv_creat_num)
    TextView tvCreatNum;
    @BindView(R.id.rlorder_num)
    RelativeLayout rlOrderNum;
    @BindView(R.id.cardRate)
    RelativeLayout cardRate;
    @BindView(R.id.tv_order_num)
    TextView tvOrderNum;
    @BindView(R.id.tv_cardRate)
    TextView tv_cardRate;

    /**
     * Transaction id from the "_ids" extra, passed unchanged to the presenter by loadData.
     */
    private String dealId;
    private DealProgressAdapter progressAdapter;
    /**
     * The adapter is given this same instance, so the list must be changed in place and followed
     * by notifyDataSetChanged rather than replaced.
     */
    private List<BeDealPro> progressList = new ArrayList<>();
    /**
     * True for a withdrawal ("_type" equal to "1") and false otherwise; it decides which request
     * loadData sends.
     */
    boolean isWithdraw;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // listProgress is used a few lines below, so the bound views must already be in place when
        // super.onCreate returns.
        dealId = getIntent().getStringExtra("_ids");
        String dictType = getIntent().getStringExtra("_type");
        showLeftButton();
        presenter = new ApplyApi(this);
        progressAdapter = new DealProgressAdapter(context, progressList);
        listProgress.setAdapter(progressAdapter);

        // When either extra is missing or empty, no title is set and nothing is loaded, so the
        // screen keeps its layout defaults.
        if (!StringUtils.isEmpty(dealId) && !StringUtils.isEmpty(dictType)) {
            // Only the exact string "1" selects a withdrawal; any other non-empty type, such as
            // "2", is treated as a payment receipt.
            if (StringUtils.isEquals("1", dictType)) {
                setTitleText("提现详情");
                isWithdraw = true;
            } else {
                isWithdraw = false;
                setTitleText("收款详情");
            }
            loadData();
        }
    }

    @Override
    protected void initViews() {
        setContentView(R.layout.activity_deal_details);
    }


    /**
     * Sends one request for dealId; the reply is delivered to showResult.
     */
    @Override
    public void loadData() {
        presenter.submitApply(dealId, isWithdraw);
    }

    /**
     * Any other request code is handled only by the base class. obj is cast without a type check,
     * so for these two codes the presenter must deliver a BeApply or null.
     */
    @Override
    public void showResult(int requestCode, Object obj) {
        super.showResult(requestCode, obj);
        if (requestCode == presenter.params.DEALDETAIL_CARD) {
            showWithdraw((BeApply) obj);
        } else if (requestCode == presenter.params.DEALDETAIL_PAY) {
            showDeposit((BeApply) obj);
        }
    }

    /**
     * Fills the screen for a withdrawal: the progress steps come from the record's action list,
     * and the fee row and card details are shown.
     */
    public void showWithdraw(BeApply obj) {
        listProgress.setVisibility(View.VISIBLE);
        // The list is cleared even when obj is null, so a null result leaves an empty progress
        // list after the refresh at the end.
        progressList.clear();
        if (obj != null) {
            if (obj.getActionList() != null && obj.getActionList().size() > 0) {
                progressList.addAll(obj.getActionList());
            }
            cardRate.setVisibility(View.VISIBLE);
            tvCardTitle.setText(obj.getCardName());

            // An empty fee shows as ¥0.00; otherwise the raw fee string is prefixed with ¥ without
            // padding, e.g. "2.5" becomes ¥2.5.
            if(StringUtils.isEmpty(obj.getPoundage()))
                tv_cardRate.setText("\u00a50.00");
            else
                tv_cardRate.setText("\u00a5"+obj.getPoundage());

            // With no icon URL the image view keeps whatever the layout gave it.
            if (!StringUtils.isEmpty(obj.getIcon()))
                ImageLoader.loadImage(context, obj.getIcon(), imgCard, R.drawable.ico_default_image_roun);
            tvCardMoney.setText(obj.getAmount());
            // Status "0" reads as in progress and "1" as completed; any other value, including
            // null, is shown as failed.
            tvCardStatus.setText(StringUtils.isEquals(obj.getApplyStatus(), "0") ? "申请中" : StringUtils.isEquals(obj.getApplyStatus(), "1") ? "交易完成" : "交易失败");
            tvDictType.setText("提现");
            tvDictType.setTextColor(getResources().getColor(R.color.fx_app_bg));
            tvTypeLeft.setText("银行卡");
            String bankNo = obj.getBankNo();
            // show only the last four digits of the card number
            if (!StringUtils.isEmpty(bankNo) && bankNo.length() >= 4) {
                bankNo = bankNo.substring(bankNo.length() - 4, bankNo.length());
            }
            // A number shorter than four characters is shown whole; e.g. card name "Card" with
            // number "6222123412345678" displays as Card(5678).
            tvTypeRight.setText(obj.getCardName()+"("+bankNo+")");
            tvCreatTime.setText(DateUtil.formatMillisString(obj.getAddTime(), DateUtil.MINUTE_FORMAT));
            // Withdrawals show no trade number, so that row is hidden.
            tvCreatNum.setVisibility(View.GONE);
        }
        // This runs outside the null check, so the cleared list is shown even when obj is null.
        progressAdapter.notifyDataSetChanged();
    }


    /**
     * Fills the screen for an incoming payment. It adds to progressList without clearing it, and
     * it uses one locally built step instead of a list from the server.
     */
    public void showDeposit(BeApply obj) {
        if (obj != null) {
            listProgress.setVisibility(View.VISIBLE);
            // The amount gets a leading "+", e.g. "50.00" shows as +50.00.
            tvCardMoney.setText("+" + obj.getAmount());
            tvDictType.setText("收款");
            tvCreatTime.setText(DateUtil.formatMillisString(obj.getAddTime(), DateUtil.MINUTE_FORMAT));
            tvCreatNum.setText(obj.getTradeNo());
            // The order-number row is made visible only for a non-empty order number; otherwise it
            // keeps its layout visibility.
            if(!StringUtils.isEmpty(obj.getOrderSn())){
                rlOrderNum.setVisibility(View.VISIBLE);
                tvOrderNum.setText(obj.getOrderSn());
            }

            // The single progress entry uses the record's add time and a fixed success status.
            BeDealPro beDealPro = new BeDealPro();
            beDealPro.setAddTime(obj.getAddTime());
            beDealPro.setHandleStatus("交易成功");
            progressList.add(beDealPro);
            progressAdapter.notifyDataSetChanged();
            tvCardTitle.setText(obj.getUserName());
            // Pay types "0", "1" and "2" map to the bank-union, Alipay and WeChat transfer labels;
            // any other value leaves tvTypeRight unchanged.
            if (StringUtils.isEquals(obj.getPayType(), "0")) {
                tvTypeRight.setText("银联转账");
            } else if (StringUtils.isEquals(obj.getPayType(), "1")) {
                tvTypeRight.setText("支付宝转账");
            } else if (StringUtils.isEquals(obj.getPayType(), "2")) {
                tvTypeRight.setText("微信转账");
            }
        }
    }
}
