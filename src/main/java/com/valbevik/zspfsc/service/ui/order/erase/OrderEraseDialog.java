/*
 * Shows one reusable dialog for writing off part of an order's amount, opened either from an order
 * detail or from an order list row. Whichever show method runs first builds the CommonDialog and
 * the erase layout into shared fields, and later calls reuse them. Each call stores the order as
 * the dialog payload, copies its amount into orderAmount, clears both inputs and shows the dialog.
 * The two toggle buttons fill the amount field from orderAmount. The negative button checks the
 * input and sends the request through a new OrderPresenter built on the BaseView given to
 * setPresenter.
 */
package com.valbevik.zspfsc.service.ui.order.erase;

import android.content.Context;
import android.text.Html;
import android.view.View;
import android.widget.CheckedTextView;
import android.widget.EditText;

import com.valbevik.zspfsc.service.R;
import com.valbevik.zspfsc.service.adapter.MultiLayoutAdapter;
import com.valbevik.zspfsc.service.base.BaseView;
import com.valbevik.zspfsc.service.callback.ActionView;
import com.valbevik.zspfsc.service.dialog.CommonDialog;
import com.valbevik.zspfsc.service.presenter.OrderPresenter;
import com.valbevik.zspfsc.service.ui.order.bean.BaseOrder;
import com.valbevik.zspfsc.service.ui.order.bean.BeOrderList;
import com.valbevik.zspfsc.service.ui.order.bean.detail.BeOrderDetail;
import com.valbevik.zspfsc.service.util.DecimalInputWatcher;
import com.valbevik.zspfsc.service.util.MoneyFormat;
import com.valbevik.zspfsc.service.util.NumberParser;
import com.valbevik.zspfsc.service.util.StringUtils;
import com.valbevik.zspfsc.service.util.ToastUtil;

public class OrderEraseDialog {
    /**
     * Created on the first show call and kept for every later one; amountEdit, reasonEdit and both
     * toggle buttons sit in its content panel.
     */
    private CommonDialog dialog;
    /**
     * Notified after a list-row erase completes so the changed row is redrawn; set it before the
     * user confirms from showListDialog.
     */
    private MultiLayoutAdapter adapter;
    private Context context;

    /**
     * Handed to each new OrderPresenter at confirm time, so it must be set before the user
     * confirms.
     */
    private BaseView presenter;
    private OrderPresenter eraseRequest;
    /**
     * Amount of the order currently shown; it is both the source for the prefill buttons and the
     * upper bound in the confirm checks.
     */
    private double orderAmount;

    private EditText amountEdit;
    private EditText reasonEdit;

    private CheckedTextView eraseMlButton;
    private CheckedTextView eraseQzButton;

    public OrderEraseDialog(Context context) {
        this.context = context;
    }

    public void setAdapter(MultiLayoutAdapter adapter) {
        this.adapter = adapter;
    }

    public void setPresenter(BaseView presenter) {
        this.presenter = presenter;
    }

    /**
     * The two buttons behave as an exclusive pair: btn_erase_ml writes the fractional part, and
     * any other clicked view writes the rounding difference (only btn_erase_qz is wired to this
     * listener).
     */
    private View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (v.getId() == R.id.btn_erase_ml) {
                eraseMlButton.setChecked(true);
                eraseQzButton.setChecked(false);
                amountEdit.setText(fractionalPart(orderAmount));
            } else {
                eraseMlButton.setChecked(false);
                eraseQzButton.setChecked(true);
                amountEdit.setText(roundingDelta(orderAmount));
            }
        }
    };

    /**
     * Takes the part after the decimal point, e.g. 12.35 - floor(12.35) = 0.35, and formats it
     * with NumberParser.formatTwoDecimals.
     */
    private String fractionalPart(double amount) {
        double rest = amount - Math.floor(amount);
        return NumberParser.formatTwoDecimals(rest);
    }

    /**
     * Gives the distance to the nearest whole amount with the sign flipped, so rounding down is
     * positive: 12.35 rounds to 12, 12 - 12.35 = -0.35, returned as 0.35; 12.60 rounds to 13, 13 -
     * 12.60 = 0.40, returned as -0.40.
     */
    private String roundingDelta(double amount) {
        double result = Math.round(amount) - amount;
        return NumberParser.formatTwoDecimals(-result);
    }

    public void showDetailDialog(BeOrderDetail order) {
        if (dialog == null) {
            dialog = new CommonDialog(context) {
                @Override
                public void onPositiveClick(int whichButton) {
                    this.dismiss();
                }

                @Override
                public void onNegativeClick(int whichButton) {
                    double amount = NumberParser.toDouble(amountEdit.getText().toString().trim());
                    String reson = reasonEdit.getText().toString().trim();
                    // Checks run in this order: a zero amount is refused, an amount whose absolute
                    // value is above 10 needs a reason, and an amount above orderAmount is
                    // refused. For example, 12 with an empty reason is refused, while 8 with an
                    // empty reason passes.
                    if (amount == 0) {
                        ToastUtil.showShortRes(OrderEraseDialog.this.context, R.string.fx_erase_amount);
                    } else if (Math.abs(amount) > 10 && StringUtils.isEmpty(reson)) {
                        ToastUtil.showShortRes(OrderEraseDialog.this.context, R.string.fx_erase_reson);
                    } else if (amount > orderAmount) {
                        ToastUtil.showShortRes(OrderEraseDialog.this.context, R.string.fx_erase_error);
                    } else {
                        this.dismiss();
                        // The payload is the order from the latest showDetailDialog call. The
                        // amount is sent as Java's double text, so 0.35 becomes "0.35" and 1
                        // becomes "1.0".
                        BaseOrder order = (BeOrderDetail) this.getPayload();
                        eraseRequest = new OrderPresenter(presenter);
                        eraseRequest.payOrder(order.getId(), reson, amount + "");
                    }
                }
            };
            // Inflates the erase layout into the dialog's content panel; the lookups below depend
            // on the ids in that layout.
            View payView = View.inflate(context, R.layout.dialog_erase, dialog.getContentPanel());
            amountEdit = payView.findViewById(R.id.edAmount);
            amountEdit.addTextChangedListener(new DecimalInputWatcher());
            reasonEdit = (EditText) payView.findViewById(R.id.edReason);

            eraseMlButton = payView.findViewById(R.id.btn_erase_ml);
            eraseQzButton = payView.findViewById(R.id.btn_erase_qz);
            eraseMlButton.setOnClickListener(clickListener);
            eraseQzButton.setOnClickListener(clickListener);
        }
        // Runs on every call, so a reused dialog shows the new order with empty inputs.
        dialog.setPayload(order);
        orderAmount = order.getDoubleOrderAmount();
        // Formats the title resource with the order amount and renders the result as HTML.
        dialog.getTitleView().setText(Html.fromHtml(context.getString(R.string.fx_erase_title, order.getDoubleOrderAmount())));
        reasonEdit.setText("");
        amountEdit.setText("");
        dialog.show();
    }

    /**
     * Same flow as showDetailDialog, but a successful erase also updates the tapped row in place
     * and refreshes the adapter.
     */
    public void showListDialog(BeOrderList order) {
        if (dialog == null) {
            dialog = new CommonDialog(context) {
                @Override
                public void onPositiveClick(int whichButton) {
                    this.dismiss();
                }

                @Override
                public void onNegativeClick(final int whichButton) {
                    final double amount = NumberParser.toDouble(amountEdit.getText().toString().trim());
                    String reson = reasonEdit.getText().toString().trim();
                    if (amount == 0) {
                        ToastUtil.showShortRes(OrderEraseDialog.this.context, R.string.fx_erase_amount);
                    } else if (Math.abs(amount) > 10 && StringUtils.isEmpty(reson)) {
                        ToastUtil.showShortRes(OrderEraseDialog.this.context, R.string.fx_erase_reson);
                    } else if (amount > orderAmount) {
                        ToastUtil.showShortRes(OrderEraseDialog.this.context, R.string.fx_erase_error);
                    } else {
                        this.dismiss();
                        final BeOrderList order = (BeOrderList) this.getPayload();
                        // Computed before the request from the row's current amount minus the
                        // erase amount with MoneyFormat.subtract2, so the callback can write the
                        // value back without reading the dialog again.
                        final String newOrderAmount = MoneyFormat.subtract2(order.getOrderAmount(), amount).toString();

                        eraseRequest = new OrderPresenter(presenter);
                        // The row is changed only after the presenter reports the action done.
                        eraseRequest.confirmOrderWithCallback(order.getId(), reson, amount + "", new ActionView() {
                            @Override
                            public void onActionDone() {
                                // The order captured at confirm time, not whichever order the
                                // dialog holds when the callback fires.
                                BeOrderList order1 = order;
                                order1.setEraseAmount(amount + "");
                                order1.setOrderAmount(newOrderAmount);
                                adapter.notifyDataSetChanged();
                            }
                        });
                    }
                }

                // Answers false to CommonDialog's shouldDismissOnClick; the handlers above call
                // dismiss themselves, and none of them calls it when a check fails.
                @Override
                public boolean shouldDismissOnClick() {
                    return false;
                }
            };
            View payView = View.inflate(context, R.layout.dialog_erase, dialog.getContentPanel());
            amountEdit = payView.findViewById(R.id.edAmount);
            amountEdit.addTextChangedListener(new DecimalInputWatcher());
            reasonEdit = (EditText) payView.findViewById(R.id.edReason);

            eraseMlButton = payView.findViewById(R.id.btn_erase_ml);
            eraseQzButton = payView.findViewById(R.id.btn_erase_qz);
            eraseMlButton.setOnClickListener(clickListener);
            eraseQzButton.setOnClickListener(clickListener);
        }
        dialog.setPayload(order);
        // Reads the row's getOrderAmount, the same value later passed to MoneyFormat.subtract2 on
        // confirm.
        orderAmount = order.getOrderAmount();
        dialog.getTitleView().setText(Html.fromHtml(context.getString(R.string.fx_erase_title, order.getOrderAmount())));
        reasonEdit.setText("");
        amountEdit.setText("");
        dialog.show();
    }

}
