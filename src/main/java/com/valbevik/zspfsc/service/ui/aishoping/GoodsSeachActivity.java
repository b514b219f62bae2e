/*
 * Search screen for goods. Text that is typed or spoken into the input is split into a search
 * keyword and a quantity. The keyword is sent to AiGoodsApi page by page, and the results fill a
 * list whose items are given that quantity. Tapping a result returns it to the caller as the
 * '_object' extra, with a confirmation dialog first when the '_type' extra is true. The keyword
 * field is shared by the text watcher, the keyboard search action, loadData and onRestart, while
 * goodsList is shared with the adapter, which is notified after each change.
 */
package com.valbevik.zspfsc.service.ui.aishoping;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;

import com.valbevik.zspfsc.service.R;
import com.valbevik.zspfsc.service.base.BaseList;
import com.valbevik.zspfsc.service.base.FxPresenterActivity;
import com.valbevik.zspfsc.service.contants.UserSession;
import com.valbevik.zspfsc.service.custom.textview.ClearEditText;
import com.valbevik.zspfsc.service.dialog.CommonDialog;
import com.valbevik.zspfsc.service.listener.SimpleTextWatcher;
import com.valbevik.zspfsc.service.presenter.AiGoodsApi;
import com.valbevik.zspfsc.service.ui.aishoping.adapter.GoodsSearchAdapter;
import com.valbevik.zspfsc.service.ui.aishoping.bean.BeAiGoods;
import com.valbevik.zspfsc.service.util.ActivityNavigator;
import com.valbevik.zspfsc.service.util.KeyboardUtil;
import com.valbevik.zspfsc.service.util.NumberParser;
import com.valbevik.zspfsc.service.util.StringUtils;
import com.valbevik.zspfsc.service.util.speech.VoiceRecognizer;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class GoodsSeachActivity extends FxPresenterActivity<AiGoodsApi> {
    @BindView(R.id.inputOrder)
    ClearEditText inputOrder;
    @BindView(R.id.vSpeechOrder)
    ImageView vSpeechOrder;
    @BindView(R.id.listview)
    ListView listview;
    @BindView(R.id.tool_right)
    TextView toolRight;
    @BindView(R.id.tv_null)
    TextView tv_Null;
    private PopupWindow moreMenu;
    private TextView addGoodsView, addFindGoodsView;

    private VoiceRecognizer voiceRecognizer;
    /**
     * Holds the raw text only briefly: searchGoods overwrites it with the part kept by
     * trimNumericSuffix, and that trimmed value is what loadData sends.
     */
    private String keyword = "";    //搜索内容
    /**
     * Quantity split off the search text. While it stays at zero, item quantities in results are
     * left untouched.
     */
    private float goodsNumber = 0f; //提取中文商品的数量
    private GoodsSearchAdapter goodsAdapter;
    /**
     * The adapter reads this same list instance, so the list is cleared and refilled in place and
     * never replaced.
     */
    private List<BeAiGoods> goodsList = new ArrayList<>();

    private View.OnClickListener toolClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (v.getId() == R.id.vSpeechOrder) {
                // The voice icon asks for the record permission through the recognizer, which must
                // already exist; onCreate creates it before attaching this listener.
                voiceRecognizer.requestRecordPermission(activity);
            } else if (v.getId() == R.id.tool_right) {
                showMoreMenu();
            }
        }
    };

    private void showMoreMenu() {
        // The popup is built on first use and reused afterwards, so its two menu views get their
        // listeners only once.
        if (moreMenu == null) {
            View view = View.inflate(context, R.layout.pop_menu_more, null);
            // -2 is WRAP_CONTENT for both width and height, so the popup sizes itself to the
            // pop_menu_more layout.
            moreMenu = new PopupWindow(view, -2, -2);
            moreMenu.setBackgroundDrawable(new BitmapDrawable());
            moreMenu.setOutsideTouchable(false);
            moreMenu.setFocusable(true);

            addGoodsView = (TextView) view.findViewById(R.id.add_goods);
            addFindGoodsView = (TextView) view.findViewById(R.id.add_find_goods);
            addGoodsView.setOnClickListener(menuClickListener);
            addFindGoodsView.setOnClickListener(menuClickListener);
        }
        moreMenu.showAsDropDown(toolRight);
    }

    View.OnClickListener menuClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.add_goods:
                    ActivityNavigator.getInstance().openGoodsDetail(activity, "", 1);
                    break;
                case R.id.add_find_goods:
                    ActivityNavigator.getInstance().openFindManage(context, "3");
                    break;
            }
            // The popup is dismissed after either menu choice, and also for any other view id that
            // reaches this listener.
            moreMenu.dismiss();
        }
    };

    private SimpleTextWatcher searchTextWatcher = new SimpleTextWatcher() {
        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // Clearing the input empties the list at once without a request. Any other text
            // restarts from page 1, so a new search replaces the previous results instead of
            // appending to them.
            if (StringUtils.isEmpty(s.toString())) {
                searchGoods(false);
            } else {
                keyword = s.toString();
                page = 1;
                searchGoods(true);
            }
        }
    };

    public void searchGoods(boolean hasKeyword) {
        if (hasKeyword) {
            // 对搜索文本进行智能处理
            String numberStr = NumberParser.trimNumericSuffix(keyword, true);
            goodsNumber = NumberParser.parseChineseNumber(keyword.replace(numberStr, ""));
            keyword = numberStr;
            loadData();
        } else {
            keyword = "";
            goodsNumber = 0f;
            hideLoading();
            goodsList.clear();
            // This needs goodsAdapter to exist. That holds because the text watcher and the editor
            // listener are attached only after the adapter is created in onCreate.
            goodsAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void showError(int requestCode, String error) {
        super.showError(requestCode, error);
        // Only request code 1 ends the refresh here; other codes get just the parent's error
        // handling.
        if (requestCode == 1) {
            finishRefresh(1);
        }
    }

    @Override
    public void loadData() {
        String userId = UserSession.getInstance().getUserId();
        String shopId = UserSession.getInstance().getShopId2();
        // With an empty keyword no request is made and the refresh is ended directly, so a refresh
        // on an empty search simply stops.
        if (!StringUtils.isEmpty(keyword)) {
            presenter.loadAiGoods(shopId, userId, keyword, page + "", UserSession.getInstance().getToken(), null);
        } else {
            finishRefresh(1);
        }
    }

    @Override
    public void showResult(int requestCode, Object obj) {
        super.showResult(requestCode, obj);
        BaseList list = (BaseList) obj;
        finishRefresh(list.isLastPage);
        // Page 1 replaces the list, while later pages append, so earlier results stay above the
        // new ones.
        if (page == 1) {
            goodsList.clear();
        }
        if (list.list != null && list.list.size() > 0) {
            goodsList.addAll(list.list);
            // 更新商品数量
            if (goodsNumber > 0f) {
                for (BeAiGoods item : goodsList) {
                    item.setGoodsNumber(goodsNumber + "");
                }
            }
        }
        goodsAdapter.notifyDataSetChanged();
    }

    @Override
    protected void initViews() {
        setContentView(R.layout.activity_goods_seach);
        shakeEnabled = false; // 不开启摇一摇
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (RESULT_OK == resultCode) {
            // A successful result for request 1001 reruns the current keyword search at the
            // current page.
            if (requestCode == 1001) {
                loadData();
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        showLeftButton();
        setTitleText("搜索商品");
        toolRight.setCompoundDrawablesWithIntrinsicBounds(R.drawable.icon_menu_more, 0, 0, 0);
        toolRight.setVisibility(View.VISIBLE);
        toolRight.setOnClickListener(toolClickListener);

        // A true '_type' value means a tapped item needs confirmation before it is returned; a
        // missing extra counts as false.
        boolean selectMode = getIntent().getBooleanExtra("_type", false);

        // The presenter is created before the adapter and listeners, so no search can start before
        // it exists.
        presenter = new AiGoodsApi(this);

        // 语音录入监听
        voiceRecognizer = new VoiceRecognizer(this, new VoiceRecognizer.ResultCallback() {
            @Override
            public void onResult2(String result) {
                // Spoken text is split the same way but with false as the second argument. The
                // kept text plus the parsed quantity is written into the input, which fires the
                // text watcher and runs the search again from page 1 on that combined text; a
                // quantity of 3 is appended as "3.0" because goodsNumber is a float.
                String numberStr = NumberParser.trimNumericSuffix(result, false);
                goodsNumber = NumberParser.parseChineseNumber(result.replace(numberStr, ""));
                inputOrder.setText(numberStr + goodsNumber);
                inputOrder.setSelection(inputOrder.getText().length()); // 输入框光标永远保持在最后
            }
        });

        goodsAdapter = new GoodsSearchAdapter(context, goodsList, new GoodsSearchAdapter.ItemClickListener() {
            @Override
            public void onItemClick(int index) {
                if (selectMode) {
                    // The dialog gets the tapped index through setActionCode. Its negative
                    // callback reads the item at the position it is given and returns that item to
                    // the caller.
                    CommonDialog dialog = new CommonDialog(context) {
                        @Override
                        public void onNegativeClick(int position) {
                            super.onNegativeClick(position);
                            Intent intent = new Intent();
                            // The cast needs BeAiGoods to implement Serializable; otherwise it
                            // throws ClassCastException here.
                            intent.putExtra("_object", (Serializable) GoodsSeachActivity.this.goodsList.get(position));
                            GoodsSeachActivity.this.setResult(RESULT_OK, intent);
                            GoodsSeachActivity.this.finishActivity();
                        }
                    };
                    dialog.setActionCode(index);
                    dialog.setTitleText("是否关联商品？");
                    dialog.show();
                } else {
                    Intent intent = new Intent();
                    intent.putExtra("_object", (Serializable) goodsList.get(index));
                    setResult(RESULT_OK, intent);
                    finishActivity();
                }
            }
        });
        setupRefresh();
        vSpeechOrder.setOnClickListener(toolClickListener);
        inputOrder.addTextChangedListener(searchTextWatcher);
        tv_Null.setText("暂无商品");
        // While goodsList is empty, the list shows tv_Null and its text instead of rows.
        listview.setEmptyView(tv_Null);
        listview.setAdapter(goodsAdapter);

        // 软键盘的“搜索”点击监听
        inputOrder.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    // The trimmed text is searched, but unlike in the text watcher, page is not
                    // reset here.
                    keyword = inputOrder.getText().toString().trim();

                    // 收起键盘
                    KeyboardUtil.hideKeyboard(GoodsSeachActivity.this);

                    if (StringUtils.isEmpty(keyword)) {
                        searchGoods(false);
                    } else {
                        searchGoods(true);
                    }
                    // Returning true consumes the search action; any other IME action is left to
                    // the default handling.
                    return true;
                }
                return false;
            }
        });
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // Setting the text fires the text watcher, so returning to this screen reruns the search
        // from page 1 using the keyword left by the last search.
        inputOrder.setText(keyword);//保存回显
    }
}
