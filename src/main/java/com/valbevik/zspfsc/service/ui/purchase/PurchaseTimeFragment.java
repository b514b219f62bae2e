/*
 * Shows a paged list of purchase detail rows along with the total order count and total amount,
 * for a filter held in a BundlePurchaseBean and a purchaseType string. The constructor stores both
 * values in the fragment arguments. onCreate reads them back, and onViewCreated builds the
 * PurchaseDetailApi presenter and starts the first load. loadData sends the filter's time range,
 * type, purchase id, supplier id and the inherited page to the presenter, and showResult writes
 * the totals. Tapping a row narrows the same bundleBean and opens PurchaseListActivity with it.
 */
package com.valbevik.zspfsc.service.ui.purchase;

import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;

import com.valbevik.zspfsc.service.R;
import com.valbevik.zspfsc.service.adapter.listener.OnItemClickListener;
import com.valbevik.zspfsc.service.base.BaseListFragment;
import com.valbevik.zspfsc.service.bean.BundlePurchaseBean;
import com.valbevik.zspfsc.service.bean.PurchaseDetailsBean;
import com.valbevik.zspfsc.service.bean.PurchaseOutsideBean;
import com.valbevik.zspfsc.service.presenter.PurchaseDetailApi;
import com.valbevik.zspfsc.service.ui.purchase.adapter.PurchaseDetailsAdapter;
import com.valbevik.zspfsc.service.util.StringUtils;

public class PurchaseTimeFragment extends BaseListFragment<PurchaseDetailsBean, PurchaseDetailsAdapter> {

    private String purchaseType;
    private BundlePurchaseBean bundleBean;
    private PurchaseDetailApi presenter;

    @BindView(R.id.tv_totalPurchaseOrderCount)
    public TextView tv_totalPurchaseOrderCount;

    @BindView(R.id.tv_totalPurchaseOrderPrice)
    public TextView tv_totalPurchaseOrderPrice;

    public PurchaseTimeFragment() {
    }

    public PurchaseTimeFragment(String purchaseType, BundlePurchaseBean bundleBean) {
        this.purchaseType = purchaseType;
        this.bundleBean = bundleBean;
        // Kept as arguments too, so a fragment that the system re-creates gets them back in
        // onCreate.
        Bundle args = new Bundle();
        args.putString("_type", purchaseType);
        args.putSerializable("_object", bundleBean);
        setArguments(args);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // These reads overwrite what the constructor set. When the no-arg constructor is used,
        // they are the only source of both fields.
        purchaseType = arguments.getString("_type");
        bundleBean = (BundlePurchaseBean) arguments.getSerializable("_object");
    }

    @Override
    public void loadData() {
        super.loadData();
        // page is the base list's paging field. The filter values are read from bundleBean on
        // every call, so any change made to it by a row tap applies to later loads too.
        presenter.loadPurchaseDetails(
                bundleBean.addBeginTime,
                bundleBean.addEndTime, purchaseType,
                bundleBean.purchaseId,
                bundleBean.supplierId, page);
    }

    @Override
    protected View createContentView(LayoutInflater inflater) {
        return inflater.inflate(R.layout.fragment_purchase, null);
    }

    @Override
    protected PurchaseDetailsAdapter createAdapter() {
        PurchaseDetailsAdapter adapter = new PurchaseDetailsAdapter(getContext(), items, purchaseType);
        adapter.setClickListener(new OnItemClickListener() {
            @Override
            protected void onItemClick(View view, int position) {
                PurchaseDetailsBean bean = items.get(position);
                // For type "1" a row carries a goods id, which is added to the filter. For any
                // other type, both ends of the time range become the row's statisticsTime, so the
                // next screen covers that single value.
                if (purchaseType.equals("1")) {
                    bundleBean.setGoodsId(bean.goodsId);
                } else {
                    bundleBean.setAddBeginTime(bean.statisticsTime);
                    bundleBean.setAddEndTime(bean.statisticsTime);
                }
                // The mutated bundleBean itself is passed on, not a new filter.
                Bundle bundle = new Bundle();
                bundle.putSerializable("_object", bundleBean);
                openActivityWithBundle(PurchaseListActivity.class, bundle);
            }
        });
        return adapter;
    }

    @Override
    public void showResult(int where, Object data) {
        super.showResult(where, data);
        // The result is cast to PurchaseOutsideBean whatever the value of where, so any other type
        // throws ClassCastException.
        PurchaseOutsideBean purchaseOutsideBean = (PurchaseOutsideBean) data;
        // The format resource takes a label and a value and is run through Html.fromHtml, so
        // markup inside the resource is rendered. The amount gets a yen sign in front of the price
        // formatted by StringUtils.
        tv_totalPurchaseOrderCount.setText(Html.fromHtml(getString(R.string.fx_app_name_value, "总单数：", purchaseOutsideBean.totalPurchaseOrderCount)));
        tv_totalPurchaseOrderPrice.setText(Html.fromHtml(getString(R.string.fx_app_name_value, "总金额：", "¥" + StringUtils.formatPrice(purchaseOutsideBean.totalPurchaseOrderPrice))));
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The presenter is assigned just before the first loadData call, because loadData
        // dereferences it.
        presenter = new PurchaseDetailApi(this);
        loadData();
    }
}
