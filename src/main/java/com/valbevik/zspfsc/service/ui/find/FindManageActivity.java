/*
 * Manages a shop's goods list for the find feature in modes chosen by the "_type" extra: "1" shows
 * the add form and search and returns a tapped item as the result, "2" hides the add area and
 * opens item details, and any other value hides the search box, find area and list. Requests go
 * through FindPresenter, which answers via showListResult for pages, showResult method 2 for an
 * added item and 3 for a deletion, and showError. goodsList backs GoodsEditAdapter, and addedGoods
 * keeps goods added on this screen so they can be moved to the head of that list.
 */
package com.valbevik.zspfsc.service.ui.find;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.valbevik.zspfsc.service.R;
import com.valbevik.zspfsc.service.base.FxPresenterActivity;
import com.valbevik.zspfsc.service.contants.UserSession;
import com.valbevik.zspfsc.service.custom.textview.ClearEditText;
import com.valbevik.zspfsc.service.dialog.CommonDialog;
import com.valbevik.zspfsc.service.listener.SimpleTextWatcher;
import com.valbevik.zspfsc.service.presenter.FindPresenter;
import com.valbevik.zspfsc.service.refresh.MaterialRefreshLayout;
import com.valbevik.zspfsc.service.ui.find.bean.BeAddFind;
import com.valbevik.zspfsc.service.ui.goods.adapter.GoodsEditAdapter;
import com.valbevik.zspfsc.service.ui.goods.bean.BeGoods;
import com.valbevik.zspfsc.service.util.ActivityNavigator;
import com.valbevik.zspfsc.service.util.StringUtils;
import com.valbevik.zspfsc.service.util.ToastUtil;
import com.valbevik.zspfsc.service.util.speech.VoiceRecognizer;

import java.util.ArrayList;
import java.util.List;

public class FindManageActivity extends FxPresenterActivity<FindPresenter> {

    @BindView(R.id.listview)
    ListView listview;
    @BindView(R.id.refresh)
    MaterialRefreshLayout refresh;
    @BindView(R.id.tv_null)
    TextView textView;
    @BindView(R.id.rl_add_goods)
    RelativeLayout rlAdd;
    @BindView(R.id.li_find)
    LinearLayout liFind;

    @BindView(R.id.et_goods_name)
    EditText goodsName;
    @BindView(R.id.et_goods_price)
    EditText goodsPrice;

    @BindView(R.id.inputOrder)
    ClearEditText inputOrder;
    @BindView(R.id.serach_edit)
    RelativeLayout serach_edit;
    private String shopId;
    /**
     * Backing list shared with goodsAdapter; each change here is followed by notifyDataSetChanged.
     */
    private List<BeGoods> goodsList = new ArrayList<>();

    private CommonDialog deleteDialog;
    /**
     * Set by a long press, then used when the dialog's negative button deletes it and when the
     * delete result removes it from goodsList.
     */
    private BeGoods selectedGoods;

    private String type;

    /**
     * Showing the list also empties goodsList and notifies the adapter.
     */
    public void setRefreshVisible(boolean b) {
        if (b) {
            refresh.setVisibility(View.VISIBLE);
            goodsList.clear();
            // goodsAdapter is assigned in onCreate, so this must only run after that point.
            goodsAdapter.notifyDataSetChanged();
        } else {
            refresh.setVisibility(View.GONE);
        }
    }

    @Override
    public void showError(int method, String msg) {
        super.showError(method, msg);
        // Only a failure reported for method 1 stops the refresh, via finishRefresh(1); other
        // methods get just the base handling.
        switch (method) {
            case 1:
                finishRefresh(1);
                break;

            default:
                break;
        }
    }

    /**
     * Goods added on this screen, newest first, kept apart so they can be moved to the head of
     * goodsList after an add and on later pages.
     */
    private List<BeGoods> addedGoods = new ArrayList<>();

    @Override
    public void loadData() {
        super.loadData();

        // Mode 1 passes "1" as the find argument and every other mode passes null; page and
        // searchText are set by the search watcher, the voice result and onRestart.
        String find = null;
        if (StringUtils.isEquals("1", type)) {
            find = "1";
        }
        presenter.loadFindGoods(shopId, "1", find, page, searchText);
    }

    private String searchText = "";

    /**
     * Every change in the search box resets to page 1 and reloads at once, so results follow the
     * current text with no delay between keystrokes.
     */
    private SimpleTextWatcher textWatcher = new SimpleTextWatcher() {
        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            searchText = s.toString();
            page = 1;
            loadData();
        }
    };

    private BaseAdapter goodsAdapter;

    @OnClick({R.id.tv_find_add, R.id.vSpeechOrder})
    public void fxOnclick(View v) {
        switch (v.getId()) {
            case R.id.tv_find_add:
                // Both fields are trimmed and must be non-empty; the price goes to the presenter
                // as typed, with no numeric check here.
                String name = goodsName.getText().toString().trim();
                String price = goodsPrice.getText().toString().trim();
                if (StringUtils.isEmpty(name)) {
                    ToastUtil.showShort(context, "请输入商品名称");
                    return;
                }
                if (StringUtils.isEmpty(price)) {
                    ToastUtil.showShort(context, "请输入商品价格");
                    return;
                }
                presenter.addFindGoods(name, price);
                break;
            case R.id.vSpeechOrder:
                // Voice input starts with a record permission request; recognized text comes back
                // through the onResult2 callback set up in onCreate.
                voiceInputHelper.requestRecordPermission(activity);
                break;
        }
    }

    private VoiceRecognizer voiceInputHelper;

    @Override
    public void showResult(int method, Object data) {
        super.showResult(method, data);
        switch (method) {
            case 2:
                if (data instanceof BeAddFind) {
                    BeAddFind entity = (BeAddFind) data;
                    ToastUtil.showShort(context, entity.msg);
                    // Mode "3" closes after a successful add; the list updates below still run on
                    // the finishing activity.
                    if (StringUtils.isEquals("3", type)) {
                        finishActivity();
                    }
                    goodsName.setText("");
                    goodsPrice.setText("");
                    // Removing the earlier added goods before reinserting all of them at index 0
                    // keeps them unduplicated and newest first: after adding A then B, adding C
                    // turns addedGoods [B, A] into [C, B, A] and those three lead goodsList.
                    goodsList.removeAll(addedGoods);
                    addedGoods.add(0, entity.entity);
                    goodsList.addAll(0, addedGoods);
                    goodsAdapter.notifyDataSetChanged();
                }
                break;
            case 3:
                // The item picked by the last long press is removed locally rather than reloading
                // the list.
                ToastUtil.showShortObject(context, data);
                goodsList.remove(selectedGoods);
                goodsAdapter.notifyDataSetChanged();
                break;

            default:
                break;
        }
    }

    @Override
    protected void initViews() {
        setContentView(R.layout.activity_find_manage);
    }

    public AdapterView.OnItemClickListener itemClickListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            // In mode 1 the tapped goods goes back to the caller under "_object" with RESULT_OK;
            // other modes open its detail screen, passing 2.
            if (StringUtils.isEquals("1", type)) {
                BeGoods entity = goodsList.get(position);
                Intent _intent = new Intent();
                _intent.putExtra("_object", entity);
                setResult(RESULT_OK, _intent);
                finishActivity();
            } else {
                ActivityNavigator.getInstance().openGoodsDetail(activity, goodsList.get(position).getId(), 2);
            }
        }
    };

    private AdapterView.OnItemLongClickListener itemLongClickListener = new AdapterView.OnItemLongClickListener() {
        @Override
        public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
            selectedGoods = goodsList.get(position);
            // A new dialog is built per long press; its negative button asks the presenter to
            // delete and its positive button only dismisses.
            deleteDialog = new CommonDialog(context) {
                @Override
                public void onPositiveClick(int which) {
                    dismiss();
                }

                @Override
                public void onNegativeClick(int which) {
                    presenter.deleteFind(selectedGoods.getId());
                }
            };
            deleteDialog.setTitle(R.string.fx_dialog_delete);
            deleteDialog.show();
            // Returning true consumes the long press so the item click listener does not also
            // fire.
            return true;
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The presenter must exist before the mode branches below call loadData.
        presenter = new FindPresenter(this);
        showLeftButton();
        setTitleText("找货管理");
        shopId = UserSession.getInstance().getShopId2();
        type = getIntent().getStringExtra("_type");
        if (StringUtils.isEquals("1", type)) {
            rlAdd.setVisibility(View.VISIBLE);
            liFind.setVisibility(View.VISIBLE);
            loadData();

        } else if (StringUtils.isEquals("2", type)) {
            rlAdd.setVisibility(View.GONE);
            liFind.setVisibility(View.GONE);

            loadData();
        } else {// 不显示找货列表 和 搜索框
            serach_edit.setVisibility(View.GONE);
            liFind.setVisibility(View.GONE);
            refresh.setVisibility(View.GONE);
        }
        // Adapter, listeners and watcher are attached after the mode branches; tv_null shows
        // whenever goodsList is empty.
        goodsAdapter = new GoodsEditAdapter(context, goodsList);
        listview.setAdapter(goodsAdapter);
        listview.setEmptyView(textView);
        listview.setOnItemClickListener(itemClickListener);
        listview.setOnItemLongClickListener(itemLongClickListener);
        inputOrder.addTextChangedListener(textWatcher);
        bindRefreshLayout(refresh);
        // 语音输入帮助
        voiceInputHelper = new VoiceRecognizer(this, new VoiceRecognizer.ResultCallback() {
            @Override
            public void onResult2(String text) {
                // setText also fires textWatcher, which resets to page 1 and reloads with the
                // recognized text; the lines after repeat those settings and show the list,
                // clearing current items.
                inputOrder.setText(text);
                searchText = text;
                inputOrder.setSelection(inputOrder.getText().length());
                page = 1;
                setRefreshVisible(true);
            }
        });
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // Coming back to this screen, e.g. from goods detail, reloads from page 1.
        page = 1;
        loadData();
    }

    @Override
    public void showListResult(int method, List list, int nextPage) {
        super.showListResult(method, addedGoods, nextPage);
        finishRefresh(nextPage);
        // Page 1 replaces the whole list; a later page first moves this screen's added goods to
        // the head, then appends the new items, e.g. [X, A] with added [A] and page [Y] becomes
        // [A, X, Y].
        if (page == 1) {
            goodsList.clear();
        } else {
            if (addedGoods.size() > 0) {
                goodsList.removeAll(addedGoods);
                goodsList.addAll(0, addedGoods);
            }
        }
        if (list != null && list.size() > 0) {
            goodsList.addAll(list);
        }
        goodsAdapter.notifyDataSetChanged();
    }
}
