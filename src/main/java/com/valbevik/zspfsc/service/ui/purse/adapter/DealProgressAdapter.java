/*
 * Renders a list of BeDealPro steps as a timeline. Each row shows a status label and the step's
 * addTime, formatted by DateUtil in MINUTE_FORMAT, with connector lines above and below the row.
 * Which lines show depends on the row's place in the list, so the first row has no line above and
 * the last has none below.
 */
package com.valbevik.zspfsc.service.ui.purse.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.valbevik.zspfsc.service.R;
import com.valbevik.zspfsc.service.adapter.MultiLayoutAdapter;
import com.valbevik.zspfsc.service.base.ViewHolder;
import com.valbevik.zspfsc.service.ui.purse.bean.BeDealPro;
import com.valbevik.zspfsc.service.util.DateUtil;

import java.util.List;

public class DealProgressAdapter extends MultiLayoutAdapter<BeDealPro> {

    public DealProgressAdapter(Context context, List<BeDealPro> items) {
        super(context, items, R.layout.item_deal);
    }

    @Override
    public void convert(ViewHolder holder, int currentItemIndex, BeDealPro model) {
        View lineUp = holder.getView(R.id.line_up);
        View lineDown = holder.getView(R.id.line_down);
        TextView tvStatus = (TextView) holder.getView(R.id.tv_status);
        TextView tvTime = (TextView) holder.getView(R.id.tv_time);

        tvStatus.setText(getStatusText(model.getHandleStatus()));
        tvTime.setText(DateUtil.formatMillisString(model.getAddTime(), DateUtil.MINUTE_FORMAT));

        // A single step has no neighbours, so both lines are hidden. With three steps, index 0
        // shows only the lower line, index 1 shows both, and index 2 shows only the upper.
        if (items.size() == 1) {
            lineUp.setVisibility(View.INVISIBLE);
            lineDown.setVisibility(View.INVISIBLE);
        } else {
            if (currentItemIndex == 0) {// first
                lineUp.setVisibility(View.INVISIBLE);
                lineDown.setVisibility(View.VISIBLE);
            } else if (currentItemIndex == items.size() - 1) {// last
                lineUp.setVisibility(View.VISIBLE);
                lineDown.setVisibility(View.INVISIBLE);
            } else {// others
                lineUp.setVisibility(View.VISIBLE);
                lineDown.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Maps handleStatus "0", "1" and "2" to fixed labels; any other value yields an empty string.
     */
    private String getStatusText(String status) {
        String statusStr = "";
        switch (status) {
            case "0":
                statusStr = "正在处理";
                break;
            case "1":
                statusStr = "处理成功";
                break;
            case "2":
                statusStr = "处理失败";
                break;
            default:
                break;
        }

        return statusStr;
    }
}
