/*
 * Shows the value figures for one category passed in through the intent, then lists that
 * category's goods. onCreate reads the LibraryValueBean and fills a header with its name, its
 * picture and six label/value rows. It then starts loading the goods by the bean's cat3Id through
 * LibraryValueRequest, while the list itself is handled by the BaseListActivity base with the
 * adapter from createAdapter.
 */
package com.valbevik.zspfsc.service.ui.library;

import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.valbevik.zspfsc.service.R;
import com.valbevik.zspfsc.service.base.BaseListActivity;
import com.valbevik.zspfsc.service.bean.LibraryValueBean;
import com.valbevik.zspfsc.service.bean.TabGradBean;
import com.valbevik.zspfsc.service.presenter.LibraryValueRequest;
import com.valbevik.zspfsc.service.ui.statistics.adapter.TabGradAdapter;
import com.valbevik.zspfsc.service.util.MoneyFormat;
import com.valbevik.zspfsc.service.util.image.ImageLoader;

import java.util.ArrayList;
import java.util.List;

public class LibraryGoodsValueDetailsActivity extends BaseListActivity<LibraryValueBean, LibraryGoodsAdapter> {
    @BindView(R.id.recycler_classify)
    RecyclerView recycler_classify;
    @BindView(R.id.tv_classifyName)
    TextView tv_classifyName;
    @BindView(R.id.img)
    ImageView img;

    LibraryValueBean valueBean;
    private LibraryValueRequest request;

    @Override
    protected LibraryGoodsAdapter createAdapter() {
        // Passes 2 where the stock-value screen passes 1 for the same adapter type.
        return new LibraryGoodsAdapter(context, items, 2);
    }

    @Override
    public void showError(int code, String result) {
        super.showError(code, result);

    }

    @Override
    public void loadData() {
        super.loadData();
        // Uses the bean read in onCreate, so this must not run before that point.
        request.loadLibraryValues(this.valueBean.cat3Id);
    }

    @Override
    protected void initViews() {
        setContentView(R.layout.activity_library_value_goods_details);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The request and the bean must be set before loadData, which uses both.
        request = new LibraryValueRequest(this);
        valueBean = (LibraryValueBean) intentExtras.getSerializable("_object");
        initStatistics();
        initList();
        loadData();
    }

    private void initStatistics() {
        tv_classifyName.setText(valueBean.cat3Name);
        ImageLoader.loadImage(context, valueBean.picUrl, img,
                R.drawable.ico_default_image);
        List<TabGradBean> list = new ArrayList<>();
        // Money values go through MoneyFormat; stock and both rate descriptions are shown as
        // received.
        list.add(new TabGradBean("成本:", MoneyFormat.formatAmount(valueBean.goodsPurchaseAmount)));
        list.add(new TabGradBean("数量:", valueBean.stock));
        list.add(new TabGradBean("零售:", MoneyFormat.formatAmount(valueBean.goodsShoppingAmount)));
        list.add(new TabGradBean("零售毛利率:", valueBean.goodsShoppingRateDes));
        list.add(new TabGradBean("批发:", MoneyFormat.formatAmount(valueBean.goodsVipAmount)));
        list.add(new TabGradBean("批发毛利率:", valueBean.goodsVipRateDes));

        TabGradAdapter tabGradAdapter = new TabGradAdapter(context, list);
        // A one-column grid stacks the six rows vertically, and nested scrolling is turned off for
        // the grid.
        recycler_classify.setLayoutManager(new GridLayoutManager(context, 1));
        recycler_classify.setAdapter(tabGradAdapter);
        recycler_classify.setNestedScrollingEnabled(false);

    }
}
