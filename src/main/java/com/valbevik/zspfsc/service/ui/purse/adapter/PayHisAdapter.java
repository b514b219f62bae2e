/*
 * Shows a payment-history list whose position 0 is a header row, with a count and an apply button,
 * followed by one row per BePayHis record. prepareItems ensures that header both on construction
 * and on each updateItems call, and getView picks the header or record layout by position alone.
 * Tapping apply loads the balance through the owning MoneyActivity's presenter. It then either
 * opens the next screen with the stored cardId and the returned card rate, or prompts the user to
 * bind a bank card.
 */
package com.valbevik.zspfsc.service.ui.purse.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.valbevik.zspfsc.service.R;
import com.valbevik.zspfsc.service.base.BaseSubscriber;
import com.valbevik.zspfsc.service.dialog.CommonDialog;
import com.valbevik.zspfsc.service.ui.purse.AddBankActivity;
import com.valbevik.zspfsc.service.ui.purse.MoneyActivity;
import com.valbevik.zspfsc.service.ui.purse.bean.BePayHis;
import com.valbevik.zspfsc.service.util.ActivityNavigator;
import com.valbevik.zspfsc.service.util.DateUtil;
import com.valbevik.zspfsc.service.util.NumberParser;
import com.valbevik.zspfsc.service.util.StringUtils;
import com.valbevik.zspfsc.service.util.json.JsonParser;

import java.util.ArrayList;
import java.util.List;

public class PayHisAdapter extends BaseAdapter {
    private static final int TYPE_FIRST = 0;
    private static final int TYPE_ITEM = 1;
    private List<BePayHis> items;
    private MoneyActivity activity;
    /**
     * Shown in the header row; stays null until setCountAndCardId is called.
     */
    private String count;
    /**
     * Passed on when apply finds at least one card; null if setCountAndCardId was never called.
     */
    private String cardId;

    public PayHisAdapter(MoneyActivity context, List<BePayHis> list) {
        activity = context;
        items = prepareItems(list);
    }

    private View.OnClickListener applyClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            onApplyClick();
        }
    };

    /**
     * The positive button is hidden, so the only action is the negative button, which opens
     * AddBankActivity.
     */
    private void showBindCardDialog() {
        CommonDialog dialog = new CommonDialog(activity) {
            @Override
            public void onPositiveClick(int what) {
            }

            @Override
            public void onNegativeClick(int what) {
                ActivityNavigator.getInstance().startActivity(activity, AddBankActivity.class);
            }
        };
        dialog.setTitle(R.string.fx_warmPromit);
        dialog.setMessageRes(R.string.fx_bank_card_first);
        dialog.setPositiveVisibility(View.GONE);
        dialog.show();
    }

    // Puts an empty header item at position 0 unless the first item is already one
    private List<BePayHis> prepareItems(List<BePayHis> list) {
        // A header is recognised by an empty id. Three records with ids become four items, while a
        // list that already starts with the header comes back unchanged, so repeated preparation
        // never stacks headers. The insertion goes into the passed list itself.
        if (list == null || list.size() == 0) {
            list = new ArrayList<>();
            list.add(new BePayHis());
        } else if (!StringUtils.isEmpty(list.get(0).getId())) {
            list.add(0, new BePayHis());
        }
        return list;
    }

    /**
     * The choice uses the response's "count", not the count field. A count of "2" opens the next
     * screen with cardRate parsed as a double, while "0" shows the bind-card dialog.
     */
    private void onApplyClick() {
        activity.showLoading();
        activity.presenter.loadBalance(new BaseSubscriber<String>(activity) {
            @Override
            public void onSuccess(String result) {
                JsonParser parser = new JsonParser(result);
                String countStr = parser.getString("count");
                double cardRate = NumberParser.toDouble(parser.getString("cardRate"));
                if (NumberParser.toInt(countStr) >= 1) {
                    ActivityNavigator.getInstance().openDict(activity, cardId, cardRate);
                } else {
                    showBindCardDialog();
                }
            }
        });
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getViewTypeCount() {
        return 2;
    }

    @Override
    public int getItemViewType(int position) {
        return items.size() == 1 ? TYPE_FIRST : TYPE_ITEM;
    }

    @Override
    public View getView(int currentItemIndex, View convertView, final ViewGroup parent) {
        // convertView is never reused; each call inflates a fresh row.
        if (currentItemIndex == 0) {
            convertView = View.inflate(activity, R.layout.item_payment_first, null);
            TextView tvCount = convertView.findViewById(R.id.tv_count);
            View applyView = convertView.findViewById(R.id.tv_apply);
            applyView.setOnClickListener(applyClickListener);
            tvCount.setText(count);
        } else {
            BePayHis his = items.get(currentItemIndex);
            convertView = View.inflate(activity, R.layout.item_payment_item, null);
            TextView tvMoney = convertView.findViewById(R.id.tv_money);
            TextView tvTime = convertView.findViewById(R.id.tv_time);
            TextView tvType = convertView.findViewById(R.id.tv_type);
            TextView tvStatus = convertView.findViewById(R.id.tv_status);
            TextView imgType = convertView.findViewById(R.id.img_type);

            tvTime.setText(DateUtil.formatTwoLines(NumberParser.toLong(his.getAddTime()), DateUtil.TIME_MINUTE_FORMAT, DateUtil.DATE_FORMAT));

            // Type "1" and type "2" rows differ in badge drawable, badge text, colour and
            // description. A row of any other type keeps the inflated layout's default texts.
            if (StringUtils.isEquals("1", his.getType())) {// 支出
                imgType.setBackgroundResource(R.drawable.sp_tv_circle_app);
                imgType.setText("提现");
                imgType.setTextColor(activity.getResources().getColor(R.color.fx_app_bg));
                tvMoney.setText(his.getAmount());
                String bankName = "";
                String bankNo = his.getBankNo();
                // For bankNo "6222021234567890" the label is the card name followed by "7890"; an
                // empty or shorter number shows the name alone.
                if (!StringUtils.isEmpty(bankNo) && bankNo.length() >= 4) {
                    bankName = bankNo.substring(bankNo.length() - 4, bankNo.length());
                    bankName = his.getCardName() + bankName;
                } else {
                    bankName = his.getCardName();
                }
                tvType.setText("提现到银行卡(" + bankName + ")");
            } else if (StringUtils.isEquals("2", his.getType())) {// 收入
                imgType.setBackgroundResource(R.drawable.sp_tv_circle_orange);
                imgType.setText("收款");
                imgType.setTextColor(activity.getResources().getColor(R.color.dist_orange));
                tvMoney.setText(his.getAmount());
                if (StringUtils.isEquals("4", his.getSourceType())) {
                    tvType.setText("由拼团付款");
                } else {
                    tvType.setText("由买家\"" + his.getPayUser() + "\"付款");
                }
            }

            // Only applyStatus "0", "1" and "2" set a status text; other values leave it as
            // inflated.
            if ("0".equals(his.getApplyStatus())) {
                tvStatus.setText("申请中");
            } else if ("1".equals(his.getApplyStatus())) {
                tvStatus.setText("已完成");
            } else if ("2".equals(his.getApplyStatus())) {
                tvStatus.setText("交易失败");
            }
        }

        return convertView;
    }

    /**
     * Rebuilds the list with its header and redraws. This is also how a count from
     * setCountAndCardId reaches the header, since that setter does not notify.
     */
    public void updateItems(List<BePayHis> items) {
        this.items = prepareItems(items);
        notifyDataSetChanged();
    }

    public void setCountAndCardId(String count, String cardId) {
        this.count = count;
        this.cardId = cardId;
    }
}
