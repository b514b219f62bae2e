/*
 * Hosts the order list screen. It copies filter values from the launching intent, under the same
 * keys, into the arguments of a new FrOrderList, and places that fragment in the order_list
 * container.
 */
package com.valbevik.zspfsc.service.ui.order;

import android.os.Bundle;

import androidx.fragment.app.FragmentTransaction;

import com.valbevik.zspfsc.service.R;
import com.valbevik.zspfsc.service.base.FxActivity;
import com.valbevik.zspfsc.service.ui.order.fr.FrOrderList;

public class OrderListAactivity extends FxActivity {
    private String orderIds;
    private String customerOrderIds;
    private String time;
    private String customerCompanyId;
    private String type;
    private boolean tag;
    private FrOrderList orderListFragment;

    @Override
    protected void initViews() {
        // This layout must contain R.id.order_list, which the fragment transaction in onCreate
        // targets.
        setContentView(R.layout.activity_order);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        showLeftButton();
        // Missing string extras come back null and are forwarded as null; the two boolean extras
        // default to false.
        orderIds = getIntent().getStringExtra("_ids");
        customerOrderIds = getIntent().getStringExtra("_ids_customer");
        type = getIntent().getStringExtra("_type");
        time = getIntent().getStringExtra("_time");
        customerCompanyId = getIntent().getStringExtra("_customerCompanyId");
        tag = getIntent().getBooleanExtra("_tag", false);
        // "_type1" is only forwarded to the fragment and not kept in a field.
        boolean type1 = getIntent().getBooleanExtra("_type1", false);

        Bundle bundle = new Bundle();
        bundle.putString("_ids", orderIds);
        bundle.putString("_ids_customer", customerOrderIds);
        bundle.putString("_time", time);
        bundle.putString("_type", type);
        bundle.putBoolean("_type1", type1);
        bundle.putString("_customerCompanyId", customerCompanyId);
        bundle.putBoolean("_tag", tag);
        // A new fragment is created on every onCreate, including after recreation; replace then
        // removes whatever fragment the container already holds.
        orderListFragment = new FrOrderList();
        orderListFragment.setArguments(bundle);
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.replace(R.id.order_list, orderListFragment);
        // commit schedules the transaction rather than running it immediately, so the fragment
        // attaches after this method returns.
        transaction.commit();
    }
}
