/*
 * Fills each statement row with a name or day label and an order total, and two public flags
 * choose the form of the name cell. In normal mode the row shows the customer name; unless the
 * type is "0", that name is tagged with a label from describeCustomerType. In edit mode the row
 * shows the day of the record's add time, with a checked or unchecked icon when selection is on.
 */
package com.valbevik.zspfsc.service.ui.statements.adapter;

import android.content.Context;
import android.text.Html;
import android.widget.TextView;

import com.valbevik.zspfsc.service.R;
import com.valbevik.zspfsc.service.adapter.MultiLayoutAdapter;
import com.valbevik.zspfsc.service.base.ViewHolder;
import com.valbevik.zspfsc.service.ui.statements.bean.BeStsClient;
import com.valbevik.zspfsc.service.util.DateUtil;
import com.valbevik.zspfsc.service.util.StringUtils;

import java.util.List;

public class StatementsCustomerAdapter extends MultiLayoutAdapter<BeStsClient> {

    /**
     * Both flags are read on every bind, so a change shows only on rows bound afterwards, such as
     * after a list refresh.
     */
    public boolean editMode = false;
    public boolean selectMode = false;

    public StatementsCustomerAdapter(Context context, List<BeStsClient> list) {
        super(context, list, R.layout.item_statements);
    }

    @Override
    public void convert(ViewHolder viewHolder, int position, BeStsClient bean) {
        TextView companyName = (TextView) viewHolder.getView(R.id.companyName);
        TextView money_total = (TextView) viewHolder.getView(R.id.money_total);
        String cusType = "";
        if (!StringUtils.isEmpty(bean.getCustomerType())) {
            cusType = describeCustomerType(bean.getCustomerType());
        }
        if (editMode) {
            if (selectMode) {
                if (bean.isSel())
                    companyName.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.ico_choose_yes, 0, 0, 0);
                else
                    companyName.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.ico_choose, 0, 0, 0);
            } else {
                // Clears any start icon that a reused row may still carry from selection mode.
                companyName.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, 0, 0);
            }
            companyName.setText(context.getString(R.string.fx_html_day, DateUtil.formatMillisString(bean.getAddTime(), "dd")));
        } else {
            if (StringUtils.isEquals(bean.getCustomerType(), "0"))
                companyName.setText(bean.getCustomerName());
            else
                companyName.setText(Html.fromHtml(context.getString(R.string.fx_customer_type, bean.getCustomerName(), cusType)));
        }
        // The amount comes from getOrderAmount, which has already parsed the stored text to a
        // double.
        money_total.setText(context.getString(R.string.fx_html_money, bean.getOrderAmount()));
    }

    /**
     * Maps the codes "1", "2" and "3" to their labels, and any other code yields an empty label.
     * The argument must not be null, since a switch on a null String throws NullPointerException;
     * convert only calls this for types that are not empty.
     */
    public String describeCustomerType(String customerType) {
        String ret = "";
        switch (customerType) {
            case "1":
                ret = "企";
                break;
            case "2":
                ret = "散客";
                break;
            case "3":
                ret = "常客";
                break;
        }
        return ret;
    }
}
