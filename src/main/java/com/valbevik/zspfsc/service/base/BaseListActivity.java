package com.valbevik.zspfsc.service.base;

import android.os.Bundle;
import android.text.Editable;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.valbevik.zspfsc.service.R;
import com.valbevik.zspfsc.service.adapter.BaseRecyclerAdapter;
import com.valbevik.zspfsc.service.custom.TitleBar;
import com.valbevik.zspfsc.service.listener.SimpleTextWatcher;
import com.valbevik.zspfsc.service.util.speech.VoiceRecognizer;

import java.util.ArrayList;
import java.util.List;

/**
 * Activity twin of BaseListFragment. Shows activity_base_list unless initViews is overridden (a
 * screen with its own layout includes layout_base_list_body). Subclasses supply the adapter through
 * createAdapter and load a page in loadData; each result page is added to items (page 1 replaces
 * them). The search row (rl_edit, hidden until a subclass shows it) sets keyword from et_seek, typed
 * or spoken through vSpeechOrder, and reloads from page 1.
 */
public abstract class BaseListActivity<L, A extends BaseRecyclerAdapter<L>> extends FxActivity implements TitleBar.TitleBarClickListener {

    @BindView(R.id.recycler)
    public RecyclerView recycler;
    @BindView(R.id.rl_edit)
    @Nullable
    public RelativeLayout rl_edit;
    @BindView(R.id.et_seek)
    @Nullable
    public EditText etSeek;
    @BindView(R.id.vSpeechOrder)
    @Nullable
    public View vSpeechOrder;
    @BindView(R.id.tv_submit)
    @Nullable
    public TextView tvSubmit;
    public A adapter;
    public List<L> items = new ArrayList<>();
    public String keyword = "";
    public VoiceRecognizer speechHelper;

    protected abstract A createAdapter();

    @Override
    protected void initViews() {
        setContentView(R.layout.activity_base_list);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (titleBar != null) titleBar.setTitleBarClick(this);
        setupRefresh();
        if (etSeek != null) etSeek.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                keyword = s.toString();
                page = 1;
                loadData();
            }
        });
        speechHelper = new VoiceRecognizer(this, new VoiceRecognizer.ResultCallback() {
            @Override
            public void onResult2(String result) {
                etSeek.setText(result);
                etSeek.setSelection(etSeek.getText().length());
            }
        });
        if (vSpeechOrder != null) vSpeechOrder.setOnClickListener(v -> speechHelper.requestRecordPermission(activity));
        initList();
    }

    public void initList() {
        recycler.setLayoutManager(new LinearLayoutManager(this));
        initAdapter();
    }

    public void initAdapter() {
        adapter = createAdapter();
        recycler.setAdapter(adapter);
    }

    public void setTitleAndRight(String title, String right) {
        titleBar.setTitle(title);
        titleBar.setRight(right);
    }

    /**
     * false stops pull-to-refresh and load-more; true sets them up again.
     */
    public void setRefreshEnabled(boolean enabled) {
        if (enabled) {
            setupRefresh();
        } else {
            mRefresh.setMaterialRefreshListener(null);
        }
        mRefresh.setLoadMore(enabled);
    }

    /**
     * isLastPage 0 keeps load-more on, anything else turns it off.
     */
    public void finishLoading(int isLastPage) {
        finishRefresh(isLastPage);
    }

    @Override
    public void showListResult(int requestCode, List resultList, int isLastPage) {
        super.showListResult(requestCode, resultList, isLastPage);
        hideLoading();
        finishLoading(isLastPage);
        if (page == 1) items.clear();
        if (resultList != null) items.addAll(resultList);
        tvNull.setVisibility(items.size() > 0 ? View.GONE : View.VISIBLE);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void showError(int requestCode, String msg) {
        super.showError(requestCode, msg);
        hideLoading();
        finishLoading(0);
    }

    @Override
    public void onLeftClick() {

    }

    @Override
    public void onRightClick() {

    }
}
