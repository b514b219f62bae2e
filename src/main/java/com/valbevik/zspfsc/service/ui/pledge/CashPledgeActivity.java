/*
 * Lists pledge tabs for the current shop, filtered by a keyword that is typed or spoken into the
 * search box, and opens PledgeListActivity for a tapped tab. onCreate wires the adapter over the
 * shared pledgeTabs list and starts the first load. Each text change resets page to 1 and calls
 * loadData, which asks the PledgeRequest presenter for that page and keyword. Results arrive in
 * showListResult, which replaces the list on page 1 and appends on later pages.
 */
package com.valbevik.zspfsc.service.ui.pledge;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.valbevik.zspfsc.service.R;
import com.valbevik.zspfsc.service.base.FxPresenterActivity;
import com.valbevik.zspfsc.service.contants.UserSession;
import com.valbevik.zspfsc.service.custom.textview.ClearEditText;
import com.valbevik.zspfsc.service.listener.SimpleTextWatcher;
import com.valbevik.zspfsc.service.presenter.PledgeRequest;
import com.valbevik.zspfsc.service.ui.pledge.adapter.PledgeTabAdapter;
import com.valbevik.zspfsc.service.ui.pledge.bean.BePledgeTab;
import com.valbevik.zspfsc.service.util.ActivityNavigator;
import com.valbevik.zspfsc.service.util.speech.VoiceRecognizer;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

//押标金
public class CashPledgeActivity extends FxPresenterActivity<PledgeRequest> {

    @BindView(R.id.inputOrder)
    ClearEditText inputOrder;
    @BindView(R.id.listview)
    ListView listview;
    @BindView(R.id.tv_null)
    TextView textView;

    private VoiceRecognizer speechHelper;//语音
    private PledgeTabAdapter adapter;
    private String userId;
    /**
     * Sent with every request; it stays empty until the search text changes.
     */
    private String searchKeyword = "";
    /**
     * Shared with the adapter, so it is changed in place and the adapter notified rather than
     * being replaced.
     */
    private List<BePledgeTab> pledgeTabs = new ArrayList<>();

    @OnClick({R.id.vSpeechOrder})
    public void onClick(View v) {
        speechHelper.requestRecordPermission(activity);
    }

    @Override
    protected void initViews() {
        setContentView(R.layout.activity_cash_pledge);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must be assigned before the loadData call at the end of onCreate.
        presenter = new PledgeRequest(this);
        showLeftButton();
        setTitle(R.string.fx_tv_cash_pledge);
        setupRefresh();

        // Shop id used for every request on this screen.
        userId = UserSession.getInstance().getShopId2();
        listview.setEmptyView(textView);
        adapter = new PledgeTabAdapter(context, pledgeTabs);
        listview.setAdapter(adapter);
        listview.setOnItemClickListener(itemClickListener);

        //初始化语音识别
        speechHelper = new VoiceRecognizer(this, new VoiceRecognizer.ResultCallback() {
            @Override
            public void onResult2(String result) {
                // Setting the text fires textWatcher, which also resets page and reloads, so a
                // spoken result starts a fresh search.
                page = 1;
                inputOrder.setText(result);
                inputOrder.setSelection(inputOrder.getText().length());
            }
        });

        inputOrder.addTextChangedListener(textWatcher);

        // finishRefresh(0) runs before the first load, and again on every onRestart.
        finishRefresh(0);
        loadData();
    }

    AdapterView.OnItemClickListener itemClickListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            Bundle bundle = new Bundle();
            // Passes the tapped tab under "_object", the key PledgeListActivity reads in onCreate;
            // the cast requires BePledgeTab to be Serializable.
            bundle.putSerializable("_object", (Serializable) pledgeTabs.get(position));
            ActivityNavigator.getInstance().startActivityWithFlags(context, PledgeListActivity.class, bundle, 0);
        }
    };

    private SimpleTextWatcher textWatcher = new SimpleTextWatcher() {
        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // Each change to the text starts a new search from page 1.
            searchKeyword = s.toString();
            page = 1;
            loadData();
        }
    };

    @Override
    protected void onRestart() {
        super.onRestart();
        page = 1;
        finishRefresh(0);
        loadData();
    }

    @Override
    public void showListResult(int tag, List objects, int refreshType) {
        super.showListResult(tag, objects, refreshType);
        finishRefresh(refreshType);
        // Page 1 replaces the rows and later pages append. A null or empty result still notifies
        // the adapter, so page 1 with no rows shows tv_null through the empty view.
        if (page == 1) {
            pledgeTabs.clear();
        }
        if (objects != null && objects.size() > 0) {
            pledgeTabs.addAll(objects);
        }
        adapter.notifyDataSetChanged();
    }

    @Override
    public void loadData() {
        super.loadData();
        // The base class's loadData runs first, then the request for the current page and keyword.
        presenter.loadPledgeTabs(userId, page, searchKeyword);
    }

    @Override
    public void showError(int tag, String error) {
        super.showError(tag, error);
        // Passes 1 to finishRefresh for every error tag.
        finishRefresh(1);
    }
}
