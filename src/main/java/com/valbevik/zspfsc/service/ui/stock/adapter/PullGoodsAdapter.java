/*
 * Shows one row per storage location of a goods item: room and location names, stock with unit,
 * and an editable quantity. Each edit is trimmed to two decimals, written back to that row's
 * BeGoodsLoc.editNumber and reported through listener, so the screen can read the entered
 * quantities from the data list. getView builds a new row on every call.
 */
package com.valbevik.zspfsc.service.ui.stock.adapter;

import android.content.Context;
import android.text.Editable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.valbevik.zspfsc.service.R;
import com.valbevik.zspfsc.service.adapter.MultiLayoutAdapter;
import com.valbevik.zspfsc.service.base.ViewHolder;
import com.valbevik.zspfsc.service.listener.SimpleTextWatcher;
import com.valbevik.zspfsc.service.ui.stock.bean.BeGoodsLoc;

import java.util.List;

public class PullGoodsAdapter extends MultiLayoutAdapter<BeGoodsLoc> {
    /**
     * Optional: when null, edits are still stored in the beans but nobody is notified.
     */
    public OnChangeListener listener;

    public PullGoodsAdapter(Context context, List<BeGoodsLoc> datas) {
        super(context, datas, R.layout.item_pull_goods);
    }

    @Override
    public void convert(ViewHolder holder, int position, BeGoodsLoc bean) {
        TextView tv_msg = (TextView) holder.getView(R.id.tv_msg);
        TextView tv_num = (TextView) holder.getView(R.id.tv_num);
        EditText ed_number = (EditText) holder.getView(R.id.edText);
        // Names are joined with no separator, and a null name prints as the word "null" through
        // string concatenation.
        String msg = bean.getRoomName() + bean.getRoomLocNames();
        tv_msg.setText(msg);
        tv_num.setText(bean.getGoodsStock() + bean.getUnit());
        // The watcher is attached before setText, so restoring the stored value also runs the
        // watcher, which rewrites editNumber with the same text and fires listener.
        ed_number.addTextChangedListener(new EditNumberWatcher(bean));
        ed_number.setText(bean.getEditNumber());
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // convertView is ignored and a fresh holder is made on every call, so each EditText only
        // ever gets the single watcher added in convert.
        ViewHolder holder = new ViewHolder(context, R.layout.item_pull_goods);
        convert(holder, position, getItem(position));
        return holder.getConvertView();
    }

    /**
     * 限制最多两位小数，并把输入写回数据
     */
    public class EditNumberWatcher extends SimpleTextWatcher {
        private BeGoodsLoc bean;

        public EditNumberWatcher(BeGoodsLoc bean) {
            this.bean = bean;
        }

        @Override
        public void afterTextChanged(Editable editable) {
            String temp = editable.toString();
            // Example: "12.345" has posDot 2 and 6 - 2 - 1 = 3 decimals, so delete(5, 6) removes
            // the third decimal and leaves "12.34".
            int posDot = temp.indexOf(".");
            if (posDot > 0) {
                if (temp.length() - posDot - 1 > 2) {
                    editable.delete(posDot + 3, posDot + 4);
                }
            } else if (posDot == 0) {
                editable.clear();
                editable.append("0.");
            }
            // Every pass stores the text, including the nested passes caused by the edits above,
            // so the bean ends with the final text.
            bean.editNumber = editable.toString();
            if (listener != null) {
                listener.onChanged();
            }
        }
    }

    public interface OnChangeListener {
        void onChanged();
    }

}
