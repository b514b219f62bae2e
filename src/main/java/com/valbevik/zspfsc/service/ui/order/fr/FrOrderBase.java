/*
 * Shared base for order-list screens. It binds a search box, a right toolbar button and a list
 * view, sends voice input, typed text and keyboard search into a reload, and receives OrderView
 * callbacks from an OrderApi presenter. Every reload path resets page to 1 and calls loadData,
 * which subclasses implement. showOrderList then replaces the rows on page 1 or appends them on
 * later pages, and advances page. The presenter is created in onViewCreated only when absent, and
 * is detached and dropped in onDestroy.
 */
package com.valbevik.zspfsc.service.ui.order.fr;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;

import com.valbevik.zspfsc.service.R;
import com.valbevik.zspfsc.service.base.FxFragment;
import com.valbevik.zspfsc.service.callback.OrderView;
import com.valbevik.zspfsc.service.custom.textview.ClearEditText;
import com.valbevik.zspfsc.service.listener.SimpleTextWatcher;
import com.valbevik.zspfsc.service.presenter.OrderApi;
import com.valbevik.zspfsc.service.ui.main.bean.BeOrderNum;
import com.valbevik.zspfsc.service.ui.order.adapter.OrderListAdapter;
import com.valbevik.zspfsc.service.ui.order.bean.BeOrderList;
import com.valbevik.zspfsc.service.util.KeyboardUtil;
import com.valbevik.zspfsc.service.util.ToastUtil;
import com.valbevik.zspfsc.service.util.speech.VoiceRecognizer;

import java.util.ArrayList;
import java.util.List;

public abstract class FrOrderBase extends FxFragment implements OrderView {
    @BindView(R.id.inputOrder)
    ClearEditText inputSearchText;
    @BindView(R.id.tool_right)
    TextView toolRight;
    @BindView(R.id.store_group)
    ListView mStoreGroup;
    protected OrderListAdapter adapter;
    public OrderApi presenter;
    protected List<BeOrderList> orderList = new ArrayList<>();
    public String customerIds = "";
    public String orderType = "";
    protected String keyword = "";
    protected boolean selectMode = false;
    protected VoiceRecognizer speechHelper;
    protected String searchKey;
    /**
     * The voice button and the empty-list view share this listener. The empty view reloads from
     * page 1 with a loading indicator, so tapping it retries an empty or failed load.
     */
    protected View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (v.getId() == R.id.vSpeechOrder) { //语音输入
                speechHelper.requestRecordPermission(activity);
            } else if (v.getId() == R.id.tv_null) { //刷新页面
                page = 1;
                showLoading();
                loadData();
            }
        }
    };
    /*键盘搜索*/
    private TextView.OnEditorActionListener editorActionListener = new TextView.OnEditorActionListener() {
        @Override
        public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
            // Only the keyboard search action is handled; returning false leaves other actions to
            // default handling. The trimmed text becomes the search key, unlike the text watcher
            // below, which uses the raw text.
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                KeyboardUtil.hideKeyboard(getActivity());
                searchKey = inputSearchText.getText().toString().trim();
                page = 1;
                showLoading();
                loadData();
                return true;
            }
            return false;
        }
    };

    @Override
    public void onDestroy() {
        if (presenter != null) {
            presenter.detachView();
        }
        // onViewCreated builds a new presenter when this is null.
        presenter = null;
        super.onDestroy();
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (presenter == null)
            presenter = new OrderApi(this, this);
        View vSpeechOrder = findViewCached(R.id.vSpeechOrder);
        vSpeechOrder.setVisibility(View.VISIBLE);
        // Recognized speech is written into the search box, which fires the text watcher and so
        // calls loadData. The cursor is then moved to the end of the inserted text.
        speechHelper = new VoiceRecognizer(getActivity(), new VoiceRecognizer.ResultCallback() {
            @Override
            public void onResult2(String model) {
                inputSearchText.setText(model);
                inputSearchText.setSelection(inputSearchText.getText().length());
            }
        });
        vSpeechOrder.setOnClickListener(clickListener);
        inputSearchText.setHint("根据收货人搜索");
        inputSearchText.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Every text change, including clearing the box, restarts from page 1 without
                // showing the loading indicator.
                searchKey = s.toString();
                page = 1;
                loadData();
            }
        });
        inputSearchText.setOnEditorActionListener(editorActionListener);
        TextView tvNull = (TextView) findViewCached(R.id.tv_null);
        tvNull.setText(R.string.fx_null_order);
        tvNull.setOnClickListener(clickListener);
        setupRefresh();
        mStoreGroup.setEmptyView(tvNull);
    }


    /**
     * On page 1 the old rows are dropped before appending, so a fresh load replaces the rows
     * rather than duplicating them. Example: page 1 returns 10 rows, so the list holds 10 and page
     * becomes 2; the next call appends after those 10 and page becomes 3. A null or empty result
     * still advances page.
     */
    @Override
    public void showOrderList(List<BeOrderList> list, int isEnd) {
        finishRefresh(isEnd);
        if (page == 1) {
            orderList.clear();
        }
        if (list != null && list.size() > 0) {
            orderList.addAll(list);
        }
        adapter.notifyDataSetChanged();
        page++;
    }

    protected void resetList() {
        orderList.clear();
        adapter.notifyDataSetChanged();
    }

    @Override
    public void showOrderNum(BeOrderNum num) {
    }

    @Override
    public void showOrderError(String error) {
    }

    @Override
    public void showOrderTab(int index) {
        // Removes the row at the given position; counts are reloaded only in selectMode.
        orderList.remove(index);
        adapter.notifyDataSetChanged();
        if (selectMode) {
            presenter.loadOrderCounts(true);
        }
    }

    @Override
    public void showOrderDetail(BeOrderList order) {
        adapter.notifyDataSetChanged();
        if (selectMode) {
            presenter.loadOrderCounts(true);
        }
    }

    @Override
    public void showOrderAction(BeOrderList order, String message) {
        adapter.notifyDataSetChanged();
        ToastUtil.showShort(activity, message);
    }

    @Override
    public void showError(int code, String msg) {
        super.showError(code, msg);
        // Only error code 1 ends the refresh state here; other codes get only the superclass
        // handling.
        if (code == 1) {
            finishRefresh(1);
        }
    }
}
