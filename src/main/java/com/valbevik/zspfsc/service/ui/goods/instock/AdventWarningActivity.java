/*
 * Paged list of goods under near-expiry warning, loaded through WarningListApi with the base
 * class's page. Tapping a row passes the whole bean under "_object" to
 * AdventWarningDetailsActivity. A showResult with what 2 carries the warned-item count as a
 * string, which is set into tv_all_num as a sentence with the count colored.
 */
package com.valbevik.zspfsc.service.ui.goods.instock;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.valbevik.zspfsc.service.R;
import com.valbevik.zspfsc.service.adapter.listener.OnItemClickListener;
import com.valbevik.zspfsc.service.base.BaseListActivity;
import com.valbevik.zspfsc.service.bean.AdventWarningBean;
import com.valbevik.zspfsc.service.presenter.WarningListApi;
import com.valbevik.zspfsc.service.ui.goods.instock.adapter.AdventWarningAdapter;
import com.valbevik.zspfsc.service.util.TextBuilder;

//临期预警
public class AdventWarningActivity extends BaseListActivity<AdventWarningBean, AdventWarningAdapter> {
    /**
     * Created in onCreate, before the first loadData, which depends on it.
     */
    private WarningListApi warningListApi;
    @BindView(R.id.tv_all_num)
    TextView tv_all_num;

    @Override
    protected void initViews() {
        setContentView(R.layout.activity_advent_warning);
    }

    @Override
    protected AdventWarningAdapter createAdapter() {
        AdventWarningAdapter adapter = new AdventWarningAdapter(context, items);
        adapter.setClickListener(new OnItemClickListener() {
            @Override
            protected void onItemClick(View v, int position) {
                AdventWarningBean b = items.get(position);
                Bundle bundle = new Bundle();
                // The full row bean is sent, so the detail screen needs no further lookup by id.
                bundle.putSerializable("_object",b);
                openActivityWithBundle(AdventWarningDetailsActivity.class,bundle);
            }
        });
        return adapter;
    }

    @Override
    public void loadData() {
        super.loadData();
        warningListApi.loadWarningList(page);
    }

    @Override
    public void showResult(int what, Object result) {
        super.showResult(what, result);
        // Only what 2 updates the count; other results are left to the base class.
        if (what == 2) {
            String length = (String) result;
            CharSequence cs = TextBuilder.create().append("您当前共有").appendColored(length, 370738).append("件商品发出临期预警").build();
            tv_all_num.setText(cs);
        }

    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        warningListApi = new WarningListApi(this);
        setTitleText("临期预警");
        // The headline starts with the count "10" until a what-2 result replaces it.
        CharSequence cs = TextBuilder.create().append("您当前共有").appendColored("10", 370738).append("件商品发出临期预警").build();
        tv_all_num.setText(cs);
        loadData();
    }

}
