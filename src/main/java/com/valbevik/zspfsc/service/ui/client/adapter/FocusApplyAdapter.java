/*
 * Shows follow applications as rows with an avatar, the applicant's nickname, a fixed message and
 * a status view. A flag of "1" shows the agreed state in grey, and a flag of "2" shows a
 * highlighted agree button. Clicks on that button reach the ApplyListener only while the flag is
 * "2".
 */
package com.valbevik.zspfsc.service.ui.client.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.valbevik.zspfsc.service.R;
import com.valbevik.zspfsc.service.adapter.MultiLayoutAdapter;
import com.valbevik.zspfsc.service.ui.client.bean.BeFocus;
import com.valbevik.zspfsc.service.util.StringUtils;
import com.valbevik.zspfsc.service.util.image.ImageLoader;

import java.util.List;

/**
 * 描述：申请列表
 */
public class FocusApplyAdapter extends MultiLayoutAdapter<BeFocus> {

    /**
     * Null until setApplyListener is called; until then, status clicks do nothing.
     */
    private ApplyListener applyListener;

    public interface ApplyListener {
        void onApply(BeFocus focus);
    }

    /**
     * The raw List is expected to hold BeFocus items, which convert receives.
     */
    public FocusApplyAdapter(Context context, List mDatas) {
        super(context, mDatas, R.layout.item_layout_item_apply);
    }


    @Override
    public void convert(com.valbevik.zspfsc.service.base.ViewHolder holder, int position, final BeFocus focus) {

        ImageView imgAvtor = (ImageView) holder.getView(R.id.img_avtor);
        TextView tvName = (TextView) holder.getView(R.id.tv_name);
        TextView tvContrent = (TextView) holder.getView(R.id.tv_contrent);
        TextView tvStatus = (TextView) holder.getView(R.id.tv_status);
        ImageLoader.loadImage(context, focus.getHeadPic(), imgAvtor, R.drawable.ico_default_image);
        tvName.setText(focus.getNickName());
        tvContrent.setText(focus.getNickName() + "申请添加您的商铺");
        // Any flag other than "1" or "2" leaves the status view's text and colours as they were.
        if (StringUtils.isEquals("1", focus.getFlag())) {
            tvStatus.setText(R.string.fx_agreed);
            tvStatus.setTextColor(context.getResources().getColor(R.color.fx_gray));
            tvStatus.setBackgroundColor(context.getResources().getColor(R.color.fx_transparent));
        } else if (StringUtils.isEquals("2", focus.getFlag())) {
            tvStatus.setText(R.string.fx_agree);
            tvStatus.setTextColor(context.getResources().getColor(R.color.fx_white));
            tvStatus.setBackgroundColor(context.getResources().getColor(R.color.fx_app_bg));
        }

        // A new listener is attached on each bind and holds on to this row's bean. The flag is
        // checked when the click happens, not when the row was drawn.
        tvStatus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (StringUtils.isEquals("2", focus.getFlag())) {
                    //添加
                    if (applyListener != null){
                        applyListener.onApply(focus);
                    }
                }
            }
        });
    }

    /**
     * Set it before the list is shown, because rows only reach this field when they are clicked.
     */
    public void setApplyListener(ApplyListener applyListener) {
        this.applyListener = applyListener;
    }

}
