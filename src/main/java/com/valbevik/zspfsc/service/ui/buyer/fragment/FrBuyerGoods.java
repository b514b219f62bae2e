/*
 * Lists a buyer's goods either still to purchase or already purchased, as chosen by the "_type"
 * argument, and filters them by a typed or spoken keyword. onViewCreated reads the session user
 * and the arguments, then picks the adapter and the purchase status. It builds the BuyerRequest
 * presenter, whose callback refills goodsList and updates the tab titles of the host
 * MyBuyerActivity, and then runs the first load. Each load sends userId, purchaseType, orderIds
 * and searchKeyword together, so the search listeners set searchKeyword and reset page before
 * calling loadData. In the to-purchase mode, tapping a row opens a reused dialog that submits a
 * quantity and a price and then drops the item locally.
 */
package com.valbevik.zspfsc.service.ui.buyer.fragment;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.valbevik.zspfsc.service.R;
import com.valbevik.zspfsc.service.adapter.BaseRecyclerAdapter;
import com.valbevik.zspfsc.service.base.FxFragment;
import com.valbevik.zspfsc.service.contants.UserSession;
import com.valbevik.zspfsc.service.custom.textview.ClearEditText;
import com.valbevik.zspfsc.service.dialog.CommonDialog;
import com.valbevik.zspfsc.service.listener.SimpleTextWatcher;
import com.valbevik.zspfsc.service.presenter.BuyerRequest;
import com.valbevik.zspfsc.service.ui.buyer.MyBuyerActivity;
import com.valbevik.zspfsc.service.ui.buyer.adapter.BuyerGoodsAdapter;
import com.valbevik.zspfsc.service.ui.buyer.adapter.BuyerGoodsInfoAdapter;
import com.valbevik.zspfsc.service.ui.buyer.bean.BeBuyerGoods;
import com.valbevik.zspfsc.service.ui.buyer.bean.BeBuyerHistory;
import com.valbevik.zspfsc.service.ui.buyer.bean.BeBuyerList;
import com.valbevik.zspfsc.service.util.KeyboardUtil;
import com.valbevik.zspfsc.service.util.TextViewHelper;
import com.valbevik.zspfsc.service.util.speech.VoiceRecognizer;
import com.valbevik.zspfsc.service.widget.DividerItemDecoration;

import java.util.ArrayList;
import java.util.List;

/**
 * 采购员商品界面
 */
public class FrBuyerGoods extends FxFragment {
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.tv_null)
    TextView tvNull;
    @BindView(R.id.inputOrder)
    ClearEditText inputSearchText;
    @BindView(R.id.vSpeechOrder)
    ImageView vSpeech;

    private BuyerRequest presenter;

    private BaseRecyclerAdapter adapter;

    private String userId;
    // 采购状态
    private String purchaseType;
    // 订单ID
    private String orderIds;
    //关键字
    protected String   searchKeyword;

    /**
     * Taken from the "_type" argument: true selects status "0" with the editable
     * BuyerGoodsAdapter, and false selects status "1" with BuyerGoodsInfoAdapter.
     */
    private boolean isPurchaseType;

    /**
     * Shared with whichever adapter is created, so it is cleared and refilled in place and never
     * replaced.
     */
    private List<BeBuyerGoods> goodsList = new ArrayList<>();

    protected VoiceRecognizer speechHelper;

    /**
     * These two fields are filled only when editDialog is first built, and they are reused on
     * every later show.
     */
    private EditText                    priceEdit;
    private EditText                    purchaseNumEdit;
    private CommonDialog                editDialog;

    /**
     * Needs presenter, which onViewCreated creates, so calling this any earlier would fail.
     */
    @Override
    public void loadData() {
        super.loadData();
        presenter.loadBuyerList(userId, purchaseType, orderIds, searchKeyword);
    }

    @Override
    protected View createContentView(LayoutInflater inflater) {
        return inflater.inflate(R.layout.fr_buyer_goods, null);
    }

    /**
     * For request code 1 the refresh indicator is stopped, so it does not keep spinning after a
     * failed load; other codes get only the base handling.
     */
    @Override
    public void showError(int requestCode, String error) {
        super.showError(requestCode, error);
        switch (requestCode) {
            case 1:
                finishRefresh(1);
                break;
        }
    }

    /**
     * The null check covers a fragment destroyed before onViewCreated built the presenter.
     */
    @Override
    public void onDestroy() {
        if (presenter != null)
            presenter.detachView();
        super.onDestroy();
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        userId = UserSession.getInstance().getUserId();
        // With no arguments, isPurchaseType stays false, and the fragment falls back to status
        // "1".
        final Bundle args = arguments;
        if (args != null) {
            isPurchaseType = args.getBoolean("_type");
            orderIds = arguments.getString("_ids");
        }
        if (isPurchaseType) {
            purchaseType = "0";
            adapter      = new BuyerGoodsAdapter(activity, goodsList, speechClickListener);
        } else {
            purchaseType = "1";
            adapter      = new BuyerGoodsInfoAdapter(activity, goodsList);
        }

        presenter = new BuyerRequest(this, new BuyerRequest.BuyerCallback() {
            @Override
            public void onPurchaseCount(String purchase, String un) {
                // Only the to-purchase list also asks the host to refresh its purchased tab. Both
                // modes then pass the unpurchased count first and the purchased count second.
                if ("0".equals(purchaseType)) {
                    ((MyBuyerActivity) getActivity()).refreshPurchasedTab();
                }
                ((MyBuyerActivity) getActivity()).updateTabTitles(un,purchase);
            }

            @Override
            public void onBuyerList(BeBuyerList list, int page) {
                // Each response replaces the whole list instead of appending, which matches load
                // more being off. A null or empty list leaves it empty. The cast means the
                // fragment must be hosted by MyBuyerActivity.
                finishRefresh(page);
                goodsList.clear();
                if (list.list != null && list.list.size() > 0) {
                    goodsList.addAll(list.list);
                }
                adapter.notifyDataSetChanged();
                ((MyBuyerActivity) getActivity()).updateTabTitles(list.unPurchaseNum,list.purchaseNum);
            }

            @Override
            public void onBuyerHistory(List<BeBuyerHistory> list, int page) {
            }
        });
        adapter.notifyItemChanged(0);
        recyclerView.setLayoutManager(new LinearLayoutManager(activity));
        recyclerView.addItemDecoration(new DividerItemDecoration());
        recyclerView.setAdapter(adapter);
        tvNull.setText("暂无采购商品");
        setupRefresh();
        // With load more off, only page 1 is ever requested.
        mRefresh.setLoadMore(false);
        loadData();
        // A recognised phrase goes into the search box, which fires the text watcher below and so
        // starts a reload. The cursor is then moved to the end.
        speechHelper = new VoiceRecognizer(getActivity(), new VoiceRecognizer.ResultCallback() {
            @Override
            public void onResult2(String result) {
                inputSearchText.setText(result);
                inputSearchText.setSelection(inputSearchText.getText().length());
            }
        });
        inputSearchText.setHint("根据商品进行搜索");
        // Every change, including clearing the box, reloads from page 1 with the untrimmed text,
        // while the search key trims it.
        inputSearchText.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void onTextChanged(CharSequence s2, int start, int before, int count) {
                searchKeyword = s2.toString();
                page = 1;
                loadData();
            }
        });
        inputSearchText.setOnEditorActionListener(editorActionListener);
        vSpeech.setOnClickListener(speechClickListener);
    }

    private TextView.OnEditorActionListener editorActionListener = new TextView.OnEditorActionListener() {
        @Override
        public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                KeyboardUtil.hideKeyboard(getActivity());
                // The keyword is trimmed here, so " tea " is searched as "tea".
                searchKeyword = inputSearchText.getText().toString().trim();
                page = 1;
                FrBuyerGoods.this.showLoading();
                loadData();
                return true;
            }
            return false;
        }
    };

    /**
     * Shared by the speech icon and by the BuyerGoodsAdapter rows. The icon id asks for record
     * permission, and any other view is expected to carry its BeBuyerGoods in its tag.
     */
    private View.OnClickListener speechClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (v.getId() == R.id.vSpeechOrder) {
                speechHelper.requestRecordPermission(activity);
            } else {
                BeBuyerGoods beBuyerGoods = (BeBuyerGoods) v.getTag();
                showEditDialog(beBuyerGoods);
            }
        }
    };

    /**
     * The dialog and its fields are built once, and each call only swaps the payload and fills in
     * the chosen item's values. For example, purchaseAmount "5" shows as 5 with the cursor placed
     * after it.
     */
    private void showEditDialog(final BeBuyerGoods beBuyerGoods) {
        if (editDialog == null) {
            editDialog = new CommonDialog(getContext()) {
                // The positive button only closes the dialog, and the negative button is the one
                // that submits.
                @Override
                public void onPositiveClick(int dialogId) {
                    dismiss();
                }

                @Override
                public void onNegativeClick(int dialogId) {
                    super.onNegativeClick(dialogId);
                    // Submits only when both fields are non-empty. The bean is read from the
                    // payload and not from the captured parameter, because this anonymous dialog
                    // keeps the item it was first built for.
                    if (TextViewHelper.validateNotEmpty(getContext(), purchaseNumEdit, priceEdit)) {
                        dismiss();
                        final BeBuyerGoods bean = (BeBuyerGoods) getPayload();
                        presenter.loadPurchaseStats(userId, bean.getOrderId(), bean.getId(),
                                purchaseNumEdit.getText().toString().trim(), priceEdit.getText().toString().trim());
                        // The item is removed locally right after the request is sent, without
                        // waiting for its outcome, and the match is made by id.
                        goodsList.remove(bean);
                        adapter.notifyDataSetChanged();
                    }
                }

                // Returning false keeps the dialog open when validation fails.
                @Override
                public boolean shouldDismissOnClick() {
                    return false;
                }
            };
            final View customView = getLayoutInflater().inflate(R.layout.dialog_edit_purchase, null);
            // 编辑
            priceEdit = customView.findViewById(R.id.ed_price);
            purchaseNumEdit = customView.findViewById(R.id.edit_number);
            // 设置内容
            editDialog.addCustomView(customView);
            editDialog.setTitleText("确认购买信息");
        }
        // 默认隐藏软键盘
        editDialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
        // The payload is set before show so that a confirm reads the item shown now.
        editDialog.setPayload(beBuyerGoods);
        purchaseNumEdit.setText(beBuyerGoods.getPurchaseAmount());
        // 设置光标位置
        purchaseNumEdit.setSelection(purchaseNumEdit.getText().length());
        priceEdit.setText(beBuyerGoods.getShopPriceFmt());
        editDialog.show();
    }
}
