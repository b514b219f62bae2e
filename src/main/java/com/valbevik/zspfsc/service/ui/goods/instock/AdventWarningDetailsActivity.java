/*
 * Shows the details of one expiry-warning record. The record arrives as a serializable intent
 * extra under "_object" and fills a header with the goods photo, the name and three highlighted
 * figures. A paged list below it is requested through WarningDetailApi with the record's id, goods
 * id and the current page. The list, adapter, page counter and intent extras come from
 * BaseListActivity. onCreate must create the API object and read the record before loadData runs,
 * because loadData uses both.
 */
package com.valbevik.zspfsc.service.ui.goods.instock;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.valbevik.zspfsc.service.R;
import com.valbevik.zspfsc.service.base.BaseListActivity;
import com.valbevik.zspfsc.service.bean.AdventWarningBean;
import com.valbevik.zspfsc.service.bean.AdventWarningDetailsBean;
import com.valbevik.zspfsc.service.presenter.WarningDetailApi;
import com.valbevik.zspfsc.service.ui.goods.instock.adapter.AdventWarningDetailAdapter;
import com.valbevik.zspfsc.service.util.TextBuilder;
import com.valbevik.zspfsc.service.util.image.ImageLoader;

public class AdventWarningDetailsActivity extends BaseListActivity<AdventWarningDetailsBean, AdventWarningDetailAdapter> {

    @BindView(R.id.img)
    ImageView img;
    @BindView(R.id.tv_goodsName)
    TextView goodsName;
    @BindView(R.id.tv_jj)
    TextView tvJJ;
    @BindView(R.id.tv_expiration)
    TextView tv_expiration;
    @BindView(R.id.tv_yj)
    TextView tvYj;

    @BindView(R.id.tv_check)
    TextView tv_check;


    private AdventWarningBean warning;

    WarningDetailApi warningApi;

    @Override
    protected void initViews() {
        setContentView(R.layout.activity_advent_warning_details);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        warningApi = new WarningDetailApi(this);

        tv_check.setVisibility(View.GONE);
        // The extra must be present and must be an AdventWarningBean; if it is absent, warning is
        // null and the next two calls fail on it.
        warning = (AdventWarningBean) intentExtras.getSerializable("_object");
        showWarning(warning);
        loadData();
    }

    @Override
    public void loadData() {
        // page is the base class's page counter, so this one call serves whatever page the base
        // class asks for.
        warningApi.loadWarningDetails(warning.getId(), warning.getGoodsId(), page);
    }

    public void showWarning(AdventWarningBean bean) {
        ImageLoader.loadImage(context, bean.getPhotoUrl(), img, R.drawable.ico_default_image);

        goodsName.setText(bean.getGoodsName());

        // Each line is fixed label text, then the value drawn with colour value 0x5a832, then a
        // unit; for warnNum 3 and unit 箱 it reads 即将过期：3箱.
        CharSequence couponPrice = TextBuilder.create().append("即将过期：").appendColored(bean.getWarnNum(), 0x5a832).append(bean.getUnit()).build();
        tvJJ.setText(couponPrice);

        CharSequence promotionPrice = TextBuilder.create().append("过期商品：").appendColored(bean.getTemporaryNum(), 0x5a832).append(bean.getUnit()).build();
        tvYj.setText(promotionPrice);

        // The shelf-life line ends in the fixed unit 天 rather than the goods unit.
        CharSequence expirationNumber = TextBuilder.create().append("保质期：").appendColored(bean.getExpirationNumber(), 0x5a832).append("天").build();
        tv_expiration.setText(expirationNumber);
    }

    @Override
    protected AdventWarningDetailAdapter createAdapter() {
        // The adapter is given the base class's items list, which the base list handling fills.
        return new AdventWarningDetailAdapter(context, items);
    }

}
