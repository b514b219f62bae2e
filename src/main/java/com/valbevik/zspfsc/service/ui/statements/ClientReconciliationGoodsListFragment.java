/*
 * Lists one customer's goods statement lines for a date range, page by page, with order count and
 * total amount shown above the list. It follows the same sequence as ClientReconciliationFragment:
 * onCreate restores dates and customer from the arguments, onViewCreated creates the
 * StatementPresenter and loads, and showResult fills the totals. It differs in three ways: it
 * requests loadClientStatements, uses StatementsPurchaseAdapter, and detaches the presenter in
 * onDestroy.
 */
package com.valbevik.zspfsc.service.ui.statements;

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
import com.valbevik.zspfsc.service.presenter.StatementPresenter;
import com.valbevik.zspfsc.service.ui.statements.adapter.StatementsPurchaseAdapter;
import com.valbevik.zspfsc.service.ui.statements.bean.BeStsClient;
import com.valbevik.zspfsc.service.ui.statements.bean.BeSunStsClient;
import com.valbevik.zspfsc.service.util.StringUtils;

/**
 * Describe: 客户对账-商品列表
 */
public class ClientReconciliationGoodsListFragment extends BaseListFragment<BeStsClient, StatementsPurchaseAdapter> {

    private StatementPresenter presenter;

    /**
     * Query range passed to loadClientStatements; onCreate replaces the constructor values with
     * the argument values.
     */
    public String beginDate, endDate;
    private BeStsClient client;
    @BindView(R.id.tv_totalPurchaseOrderCount)
    public TextView tv_totalPurchaseOrderCount;
    @BindView(R.id.tv_totalPurchaseOrderPrice)
    public TextView tv_totalPurchaseOrderPrice;

    public ClientReconciliationGoodsListFragment() {
    }

    public ClientReconciliationGoodsListFragment(String beginDate, String endDate, BeStsClient client) {
        this.beginDate = beginDate;
        this.endDate = endDate;
        this.client = client;
        // Kept as arguments too, so a fragment that the system re-creates gets them back in
        // onCreate.
        Bundle args = new Bundle();
        args.putString("_startTime", beginDate);
        args.putString("_endTime", endDate);
        args.putSerializable("_object", client);
        setArguments(args);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        beginDate = arguments.getString("_startTime");
        endDate = arguments.getString("_endTime");
        client = (BeStsClient) arguments.getSerializable("_object");
    }

    @Override
    public void loadData() {
        super.loadData();
        // Customer user id, type and company id come from the restored client, so client must be
        // set before a load.
        presenter.loadClientStatements(beginDate, endDate, page, client.getCustomerUserId(), client.getCustomerType(), client.getCustomerCompanyId());
    }


    @Override
    protected View createContentView(LayoutInflater inflater) {
        return inflater.inflate(R.layout.fragment_purchase, null);
    }

    @Override
    protected StatementsPurchaseAdapter createAdapter() {
        // Built over the items list that the base fragment keeps.
        StatementsPurchaseAdapter adapter = new StatementsPurchaseAdapter(getContext(), items);
        adapter.setClickListener(new OnItemClickListener() {
            @Override
            protected void onItemClick(View view, int i) {

            }
        });
        return adapter;
    }

    @Override
    public void showResult(int flag, Object result) {
        super.showResult(flag, result);
        // The cast requires every result delivered here to be a BeSunStsClient.
        BeSunStsClient beSunStsClient = (BeSunStsClient) result;
        tv_totalPurchaseOrderCount.setText(Html.fromHtml(getString(R.string.fx_app_name_value, "总单数：", beSunStsClient.getOrderCount())));
        tv_totalPurchaseOrderPrice.setText(Html.fromHtml(getString(R.string.fx_app_name_value, "总金额：", "¥" + StringUtils.formatPrice(beSunStsClient.getOrderAmount()))));
    }


    @Override
    public void onDestroy() {
        // presenter is created only in onViewCreated, so it is null if the fragment is destroyed
        // before a view was made. When it exists, detachView runs before the base teardown.
        if (presenter != null) {
            presenter.detachView();
        }
        super.onDestroy();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Must come before loadData, which calls the presenter.
        presenter = new StatementPresenter(this);
        loadData();
    }
}
