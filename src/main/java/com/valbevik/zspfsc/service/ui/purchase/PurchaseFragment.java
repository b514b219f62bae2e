/*
 * Shows one tab of purchase orders for a date range, with totals above the list. The constructor
 * maps the tab type to the queryType and sourceFlag sent to PurchaseOrderApi.loadPurchaseOrders,
 * and the owning activity supplies the range through setDateRange. The first load happens in
 * onViewCreated; later range changes reload from page one, but only once the view exists.
 * showResult fills the order count and amount labels, and tapping a row opens
 * PurchaseSupplierActivity with the range and that row's ids.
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
import com.valbevik.zspfsc.service.bean.PurchaseBean;
import com.valbevik.zspfsc.service.bean.PurchaseOutsideBean;
import com.valbevik.zspfsc.service.presenter.PurchaseOrderApi;
import com.valbevik.zspfsc.service.ui.purchase.adapter.PurchaseAdapter;
import com.valbevik.zspfsc.service.util.StringUtils;

public class PurchaseFragment extends BaseListFragment<PurchaseBean, PurchaseAdapter> {

    @BindView(R.id.tv_totalPurchaseOrderCount)
    public TextView tv_totalPurchaseOrderCount;
    @BindView(R.id.tv_totalPurchaseOrderPrice)
    public TextView tv_totalPurchaseOrderPrice;


    public String startDate;
    public String endDate;
    /**
     * Set only in onViewCreated, after the presenter exists, so setDateRange never calls loadData
     * with a null presenter.
     */
    public boolean isViewReady;
    int purchaseType;
    PurchaseOrderApi purchasePresenter;
    String queryType;
    String sourceFlag;

    /**
     * Type 2 sends queryType "1" with an empty sourceFlag. Types 0 and 1 send queryType "0" with
     * the type itself as the flag, so type 1 yields queryType "0" and sourceFlag "1".
     */
    public PurchaseFragment(int type) {
        purchaseType = type;
        if (purchaseType == 2) {
            queryType = "1";
            sourceFlag = "";
        } else {
            queryType = "0";
            sourceFlag = purchaseType + "";
        }

    }

    @Override
    protected View createContentView(LayoutInflater inflater) {
        return inflater.inflate(R.layout.fragment_purchase, null);
    }

    @Override
    protected PurchaseAdapter createAdapter() {
        final PurchaseAdapter adapter = new PurchaseAdapter(getContext(), items);
        adapter.setClickListener(new OnItemClickListener() {
            @Override
            protected void onItemClick(View view, int position) {
                PurchaseBean bean = items.get(position);
                Bundle bundle = new Bundle();
                // The current startDate and endDate are copied in at tap time, so the next screen
                // uses whatever range is active then.
                bundle.putSerializable("_object", new BundlePurchaseBean(startDate, endDate, bean.purchaseId, bean.supplierId, bean.getName()));
                openActivityWithBundle(PurchaseSupplierActivity.class, bundle);
            }
        });
        return adapter;
    }


    @Override
    public void loadData() {
        super.loadData();
        purchasePresenter.loadPurchaseOrders(startDate, endDate, queryType, sourceFlag, page);
    }


    public void setDateRange(String start, String end) {
        startDate = start;
        endDate = end;
        if (isViewReady) {
            // Reset to the first page so the new range is not fetched at the old page offset.
            page = 1;
            loadData();
        }
    }


    @Override
    public void showResult(int cmd, Object object) {
        super.showResult(cmd, object);
        // Assumes every object delivered to showResult here is a PurchaseOutsideBean.
        PurchaseOutsideBean outsideBean = (PurchaseOutsideBean) object;

        tv_totalPurchaseOrderCount.setText(Html.fromHtml(getString(R.string.fx_app_name_value, "总单数：", outsideBean.totalPurchaseOrderCount)));
        // Both labels fill the same two-argument string resource with a label and a value, then
        // render it as HTML. The amount gets a yuan sign in front of StringUtils.formatPrice's
        // text.
        tv_totalPurchaseOrderPrice.setText(Html.fromHtml(getString(R.string.fx_app_name_value, "总金额：", "¥" + StringUtils.formatPrice(outsideBean.totalPurchaseOrderPrice))));
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        purchasePresenter = new PurchaseOrderApi(this);
        // The loader is shown before the first request goes out.
        showLoading();
        isViewReady = true;

        loadData();
    }
}
