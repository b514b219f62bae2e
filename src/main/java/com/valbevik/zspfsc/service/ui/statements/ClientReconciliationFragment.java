/*
 * Shows one customer's statement entries for a date range as a paged list, with order count and
 * total amount above it. The dates and the BeStsClient customer come in through the constructor
 * and are read again from the fragment arguments in onCreate. onViewCreated then creates the
 * StatementPresenter and calls loadData, which asks the presenter for the customer summary of the
 * current page. The presenter answers through showResult, which fills the two totals, and tapping
 * an entry opens the order list for it.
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
import com.valbevik.zspfsc.service.ui.statements.adapter.StatementsDateAdapter;
import com.valbevik.zspfsc.service.ui.statements.bean.BeStsClient;
import com.valbevik.zspfsc.service.ui.statements.bean.BeSunStsClient;
import com.valbevik.zspfsc.service.util.ActivityNavigator;
import com.valbevik.zspfsc.service.util.StringUtils;

public class ClientReconciliationFragment extends BaseListFragment<BeStsClient, StatementsDateAdapter> {

    private StatementPresenter presenter;

    /**
     * loadData reads these as the query range; onCreate overwrites them from the arguments.
     */
    public String beginDate, endDate;
    /**
     * Supplies the customer user id, type and company id, both to the query and to the entries
     * opened from the list.
     */
    private BeStsClient client;
    @BindView(R.id.tv_totalPurchaseOrderCount)
    public TextView tv_totalPurchaseOrderCount;
    @BindView(R.id.tv_totalPurchaseOrderPrice)
    public TextView tv_totalPurchaseOrderPrice;

    public ClientReconciliationFragment() {
    }

    public ClientReconciliationFragment(String beginDate, String endDate, BeStsClient client) {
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
        // The base call runs before the request. The presenter must already exist; onViewCreated
        // sets it just before its own call.
        super.loadData();
        presenter.loadClientSummary(beginDate, endDate, page, client.getCustomerUserId(), client.getCustomerType(), client.getCustomerCompanyId());
    }

    @Override
    protected View createContentView(LayoutInflater inflater) {
        // Inflated with no parent, so the root's layout parameters are not applied at this point.
        return inflater.inflate(R.layout.fragment_purchase, null);
    }

    @Override
    protected StatementsDateAdapter createAdapter() {
        // The adapter gets the same items list that the click handler indexes, so position i maps
        // to the entry shown.
        StatementsDateAdapter adapter = new StatementsDateAdapter(getContext(), items);
        adapter.setClickListener(new OnItemClickListener() {
            @Override
            protected void onItemClick(View view, int i) {
                // Carry the selected customer over to the clicked entry before opening its orders
                BeStsClient item = items.get(i);
                item.setCustomerCompanyId(client.getCustomerCompanyId());
                item.setCustomerUserId(client.getCustomerUserId());
                item.setCustomerType(client.getCustomerType());
                // The entry itself, now holding the customer ids, is passed to the order list
                // screen.
                ActivityNavigator.getInstance().openOrderListForClient(activity, item);
            }
        });
        return adapter;
    }

    @Override
    public void showResult(int flag, Object result) {
        super.showResult(flag, result);
        // Every result is cast to BeSunStsClient, so the presenter must deliver that type for any
        // flag routed here.
        BeSunStsClient beSunStsClient = (BeSunStsClient) result;
        // fx_app_name_value takes a label and a value and is rendered as HTML. The amount goes
        // through StringUtils.formatPrice, with ¥ put in front.
        tv_totalPurchaseOrderCount.setText(Html.fromHtml(getString(R.string.fx_app_name_value, "总单数：", beSunStsClient.getOrderCount())));
        tv_totalPurchaseOrderPrice.setText(Html.fromHtml(getString(R.string.fx_app_name_value, "总金额：", "¥" + StringUtils.formatPrice(beSunStsClient.getOrderAmount()))));
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Created here, after the view exists and before loadData, which calls into it.
        presenter = new StatementPresenter(this);
        loadData();
    }
}
