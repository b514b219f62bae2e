/*
 * Fills each company row of the item_company_list layout with the company name, its logo (with a
 * default image as placeholder) and its address.
 */
package com.valbevik.zspfsc.service.ui.client.adapter;

import android.content.Context;
import android.widget.ImageView;
import android.widget.TextView;

import com.valbevik.zspfsc.service.R;
import com.valbevik.zspfsc.service.adapter.MultiLayoutAdapter;
import com.valbevik.zspfsc.service.base.ViewHolder;
import com.valbevik.zspfsc.service.ui.client.bean.BeCompany;
import com.valbevik.zspfsc.service.util.StringUtils;
import com.valbevik.zspfsc.service.util.image.ImageLoader;

import java.util.List;

/**
 * 描述：企业列表
 */
public class CompanyAdapter extends MultiLayoutAdapter<BeCompany> {


    public CompanyAdapter(Context context, List<BeCompany> mDatas, int... layoutIds) {
        super(context, mDatas, R.layout.item_company_list);

    }

    @Override
    public void convert(ViewHolder holder, int position, BeCompany bean) {

        TextView tvName = (TextView) holder.getView(R.id.companyName);
        ImageView icon = (ImageView) holder.getView(R.id.companyImg);
        TextView tvAddress = (TextView) holder.getView(R.id.companyAddress);
        // A non-empty address is placed into the fx_company_address format string.
        if (!StringUtils.isEmpty(bean.getAddress())) {
            tvAddress.setText(context.getString(R.string.fx_company_address, bean.getAddress()));
        } else {
            // The address is blanked explicitly, so a view reused for another row never keeps an
            // earlier company's address.
            tvAddress.setText("");
        }
        ImageLoader.loadImage(context, bean.getLogo(), icon, R.drawable.ico_default_image);
        tvName.setText(bean.getName());

    }
}
