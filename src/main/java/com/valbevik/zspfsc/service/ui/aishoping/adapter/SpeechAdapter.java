/*
 * Binds a chat-style list of speech entries. Each entry's type picks one of two row layouts, and
 * its text fills tv_text. A timestamp row appears only on the first entry or after a gap from the
 * previous entry.
 */
package com.valbevik.zspfsc.service.ui.aishoping.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.valbevik.zspfsc.service.R;
import com.valbevik.zspfsc.service.adapter.BaseRecyclerAdapter;
import com.valbevik.zspfsc.service.adapter.RecyclerViewHolder;
import com.valbevik.zspfsc.service.ui.aishoping.bean.BeSpeechInfo;
import com.valbevik.zspfsc.service.util.DateUtil;

import java.util.List;

public class SpeechAdapter extends BaseRecyclerAdapter<BeSpeechInfo> {

    public SpeechAdapter(Context context, List<BeSpeechInfo> list) {
        super(context, list,R.layout.item_speech_left,R.layout.item_speech_right);
    }

    @Override
    public int getItemViewType(int position) {
        BeSpeechInfo data = getItem(position);
        // Entries with type 1 get view type 0, and every other type value gets 1.
        if (data.type == 1){
            return 0;
        }
        return 1;
    }

    @Override
    public void convert(RecyclerViewHolder holder, BeSpeechInfo data, int position) {
        TextView tvText = holder.findTextView(R.id.tv_text);
        tvText.setText(data.text);

        TextView tvTime = holder.findTextView(R.id.tv_time);
        // The first row always shows its time. A later row shows it only if it comes more than
        // 200000 ms after the previous entry, so a row 150000 ms later keeps it hidden. GONE is
        // set explicitly because holders are reused.
        if (position > 0) {
            BeSpeechInfo last = getItem(position-1);
            long diff = data.time - last.time;
            if (diff > 200000L) {
                tvTime.setVisibility(View.VISIBLE);
                tvTime.setText(DateUtil.formatMillis(data.time, DateUtil.TIME_FORMAT));
            } else {
                tvTime.setVisibility(View.GONE);
            }
        } else {
            tvTime.setVisibility(View.VISIBLE);
            tvTime.setText(DateUtil.formatMillis(data.time, DateUtil.TIME_FORMAT));
        }
    }
}
