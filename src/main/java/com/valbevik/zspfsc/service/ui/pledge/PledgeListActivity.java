/*
 * Lists the pledges of one customer chosen on CashPledgeActivity, with typed or spoken keyword
 * search, and opens PledgeRecordActivity for a tapped entry. onCreate reads the BePledgeTab passed
 * under "_object", keeps its customer id, type and name, and uses the name as the title. The id
 * and type go with every load. Search changes reset page to 1 and reload. showListResult clears
 * the list on page 1 and appends on later pages into the list the adapter shares. The presenter is
 * detached in onDestroy.
 */
package com.valbevik.zspfsc.service.ui.pledge;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.valbevik.zspfsc.service.R;
import com.valbevik.zspfsc.service.base.FxActivity;
import com.valbevik.zspfsc.service.contants.UserSession;
import com.valbevik.zspfsc.service.custom.textview.ClearEditText;
import com.valbevik.zspfsc.service.listener.SimpleTextWatcher;
import com.valbevik.zspfsc.service.presenter.PledgePresenter;
import com.valbevik.zspfsc.service.refresh.MaterialRefreshLayout;
import com.valbevik.zspfsc.service.ui.pledge.adapter.PledgeListAdapter;
import com.valbevik.zspfsc.service.ui.pledge.bean.BePledgeList;
import com.valbevik.zspfsc.service.ui.pledge.bean.BePledgeTab;
import com.valbevik.zspfsc.service.util.ActivityNavigator;
import com.valbevik.zspfsc.service.util.speech.VoiceRecognizer;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

//押标金_不同类型
public class PledgeListActivity extends FxActivity {

    @BindView(R.id.inputOrder)
    ClearEditText inputOrder;//收索框
    @BindView(R.id.vSpeechOrder)
    ImageView vSpeechOrder;//麦克风
    @BindView(R.id.serach_edit)
    RelativeLayout serachEdit;//搜索框
    @BindView(R.id.listview)
    ListView listview;
    @BindView(R.id.refresh)
    MaterialRefreshLayout refresh;
    @BindView(R.id.tv_null)
    TextView textView;

    private PledgeListAdapter adapter;
    private BePledgeTab pledgeTab;
    private VoiceRecognizer speechHelper;//语音
    private PledgePresenter presenter;

    private String searchKeyword = "";
    private List<BePledgeList> pledgeList = new ArrayList<>();

    private String customerUserId;//商家ID
    private String customerType;//商家类型
    private String pledgeName;//商家名称

    @OnClick({R.id.vSpeechOrder})
    public void onClick(View v) {
        if (v.getId() == R.id.vSpeechOrder) {
            speechHelper.requestRecordPermission(activity);
        }
    }

    @Override
    protected void initViews() {
        setContentView(R.layout.activity_pledge_list);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        presenter = new PledgePresenter(this);
        // Requires the "_object" extra set by CashPledgeActivity; the copied id and type are what
        // loadData sends, so pledgeTab is not read again.
        pledgeTab = (BePledgeTab) getIntent().getSerializableExtra("_object");
        customerUserId = pledgeTab.getCustomerUserId();
        customerType = pledgeTab.getCustomerType();
        pledgeName = pledgeTab.getName();

        setupRefresh();
        showLeftButton();
        setTitleText(pledgeName);

        listview.setEmptyView(textView);
        adapter = new PledgeListAdapter(context, pledgeList);
        listview.setAdapter(adapter);
        listview.setOnItemClickListener(itemClickListener);
        speechHelper = new VoiceRecognizer(this, new VoiceRecognizer.ResultCallback() {
            @Override
            public void onResult2(String result) {
                // setText fires textWatcher, which already resets page and loads; the page = 1
                // that follows repeats that reset.
                inputOrder.setText(result);
                inputOrder.setSelection(inputOrder.getText().length());
                page = 1;
            }
        });
        inputOrder.addTextChangedListener(textWatcher);

        // onRestart only resets page and reloads. finishRefresh(0) runs here alone.
        finishRefresh(0);
        loadData();
    }

    AdapterView.OnItemClickListener itemClickListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            Bundle bundle = new Bundle();
            // Passes the tapped entry on under the same "_object" key; the cast requires
            // BePledgeList to be Serializable.
            bundle.putSerializable("_object", (Serializable) pledgeList.get(position));
            ActivityNavigator.getInstance().startActivityWithFlags(context, PledgeRecordActivity.class, bundle, 0);
        }
    };

    private SimpleTextWatcher textWatcher = new SimpleTextWatcher() {
        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            searchKeyword = s.toString();
            page = 1;
            loadData();
        }
    };

    @Override
    protected void onRestart() {
        super.onRestart();
        // Reloads from page 1 whenever the activity comes back to the foreground after being
        // stopped.
        page = 1;
        loadData();
    }

    @Override
    public void showListResult(int tag, List objects, int refreshType) {
        super.showListResult(tag, objects, refreshType);
        finishRefresh(refreshType);
        if (page == 1) {
            pledgeList.clear();
        }
        // An empty result still notifies the adapter, so page 1 with no rows shows tv_null through
        // the empty view.
        if (objects.size() > 0) {
            pledgeList.addAll(objects);
        }
        adapter.notifyDataSetChanged();
    }

    @Override
    public void showError(int tag, String error) {
        super.showError(tag, error);
        // Only tag 1 ends the refresh; other error tags leave the refresh state unchanged.
        if (tag == 1) {
            finishRefresh(1);
        }
    }

    @Override
    public void loadData() {
        // Unlike CashPledgeActivity, the shop id is read on each load, and the base class's
        // loadData is not called.
        String userId = UserSession.getInstance().getShopId2();
        presenter.loadPledgeList(userId, page, searchKeyword, customerUserId, customerType);
    }

    @Override
    protected void onDestroy() {
        // Detaches the presenter created in onCreate before the base class tears down the
        // activity.
        presenter.detachView();
        super.onDestroy();
    }
}
