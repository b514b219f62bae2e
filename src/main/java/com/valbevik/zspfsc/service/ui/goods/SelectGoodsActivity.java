/*
 * Lets the user search goods by typed or spoken text and returns the tapped item. Each change to
 * the search box resets to page 1 and reloads through GoodsListRequest2 using the trimmed text.
 * Results come back in showListResult, which replaces the list on page 1 and appends to it on
 * later pages. Spoken text is written into the box, so it takes the same reload path as typing,
 * and tapping a row returns its name and id.
 */
package com.valbevik.zspfsc.service.ui.goods;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.valbevik.zspfsc.service.R;
import com.valbevik.zspfsc.service.base.FxActivity;
import com.valbevik.zspfsc.service.custom.textview.ClearEditText;
import com.valbevik.zspfsc.service.presenter.GoodsListRequest2;
import com.valbevik.zspfsc.service.ui.goods.adapter.GoodsNameAdapter;
import com.valbevik.zspfsc.service.ui.goods.bean.BeGoods;
import com.valbevik.zspfsc.service.util.speech.VoiceRecognizer;
import com.valbevik.zspfsc.service.listener.SimpleTextWatcher;

import java.util.ArrayList;
import java.util.List;

/**
 * 商品选择
 */
public class SelectGoodsActivity extends FxActivity {
    @BindView(R.id.xlistview)
    ListView xlistview;
    @BindView(R.id.tv_null)
    TextView tv_null;
    @BindView(R.id.inputSearchText)
    ClearEditText inputSearchText;
    @BindView(R.id.search_layout)
    LinearLayout searchLayout;
    private GoodsListRequest2 goodsPresenter;
    private GoodsNameAdapter goodsAdapter;
    private VoiceRecognizer voiceSearchHelper;
    private List<BeGoods> goodsList = new ArrayList<>();

    @Override
    public void loadData() {
        super.loadData();
        // Sends the current page with the trimmed search text, so leading or trailing spaces do
        // not change the query.
        goodsPresenter.loadGoods(page, inputSearchText.getText().toString().trim());

    }

    @Override
    protected void initViews() {
        setContentView(R.layout.activity_select_goods2);
    }

    /**
     * 控件点击事件统一处理
     */
    @OnClick({R.id.vSpeech})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.vSpeech:
                // Tapping the microphone only asks for the record permission through the helper,
                // and the recognised text arrives later in onResult2.
                voiceSearchHelper.requestRecordPermission(this.activity);
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        goodsPresenter = new GoodsListRequest2(SelectGoodsActivity.this);
        showLeftButton();
        searchLayout.setVisibility(View.VISIBLE);
        setupRefresh();
        xlistview.setEmptyView(tv_null);
        goodsAdapter = new GoodsNameAdapter(SelectGoodsActivity.this, goodsList);
        tv_null.setText("暂无数据");
        xlistview.setAdapter(goodsAdapter);
        xlistview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> arg0, View arg1, int position, long arg3) {
                Intent intent = new Intent();
                // The position indexes goodsList directly, and that list holds the same items the
                // adapter shows.
                intent.putExtra("_name", goodsList.get(position).getGoodsName());
                intent.putExtra("_ids", goodsList.get(position).getId());
                setResult(Activity.RESULT_OK, intent);
                finishActivity();
            }
        });

        voiceSearchHelper = new VoiceRecognizer(this, new VoiceRecognizer.ResultCallback() {
            @Override
            public void onResult2(String result) {
                // 填充到输入框并搜索
                inputSearchText.setText(result);
                inputSearchText.setSelection(inputSearchText.getText().length());
                page = 1;
            }
        });
        // searchWatcher is an instance field initialised before onCreate runs, so it is ready
        // here. It is attached before the first load so that every later edit triggers a reload.
        inputSearchText.addTextChangedListener(searchWatcher);
        loadData();
    }


    private SimpleTextWatcher searchWatcher = new SimpleTextWatcher() {

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // Every keystroke starts a new request for the first page.
            page = 1;
            loadData();
        }
    };

    @Override
    public void showListResult(int action, List lists, int maxCount) {
        super.showListResult(action, lists, maxCount);
        finishRefresh(maxCount);
        // Clearing only on page 1 makes later pages append. A null or empty result keeps whatever
        // is already shown.
        if (page == 1) {
            goodsList.clear();
        }
        if (lists != null && lists.size() > 0) {
            goodsList.addAll(lists);
        }
        goodsAdapter.notifyDataSetChanged();
    }
}
