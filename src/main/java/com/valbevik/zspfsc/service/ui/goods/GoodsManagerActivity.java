/*
 * Drives one goods screen whose behaviour is chosen by the GoodsOperation passed in the "_type"
 * extra: editing, voice entry, price adjustment, stock-in, and stock reset with counting. Typed
 * text, the keyboard search key, voice results and scans all set the same search fields, and
 * updateSearchState then asks goodsPresenter for a page of goods. That page comes back through
 * showListResult into goodsList, which the grid adapter shares. Categories load at startup and
 * feed a GoodsFr fragment. Count, reset and price submissions go through a confirm dialog, then
 * possibly auth info and a password prompt, with pendingType remembering which action is in
 * progress across those callbacks.
 */
package com.valbevik.zspfsc.service.ui.goods;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.OnClick;

import com.valbevik.zspfsc.service.R;
import com.valbevik.zspfsc.service.adapter.MultiLayoutAdapter;
import com.valbevik.zspfsc.service.base.BaseScanActivity;
import com.valbevik.zspfsc.service.bean.EventSelectSupplierBean;
import com.valbevik.zspfsc.service.bean.EventSetDateInProduced;
import com.valbevik.zspfsc.service.bean.GoodsEditSubmitBean;
import com.valbevik.zspfsc.service.callback.AuthView;
import com.valbevik.zspfsc.service.util.AppPreferences;
import com.valbevik.zspfsc.service.custom.textview.ClearEditText;
import com.valbevik.zspfsc.service.db.DbException;
import com.valbevik.zspfsc.service.db.DbUtils;
import com.valbevik.zspfsc.service.dialog.CommonDialog;
import com.valbevik.zspfsc.service.dialog.SecurityPasswordHelper;
import com.valbevik.zspfsc.service.listener.SimpleTextWatcher;
import com.valbevik.zspfsc.service.presenter.AuthPresenter;
import com.valbevik.zspfsc.service.presenter.GoodsSubmitRequest;
import com.valbevik.zspfsc.service.ui.goods.adapter.GoodsEditAdapter;
import com.valbevik.zspfsc.service.ui.goods.adapter.GoodsListAdapter;
import com.valbevik.zspfsc.service.ui.goods.bean.BeGoods;
import com.valbevik.zspfsc.service.ui.goods.bean.BeSelectCategory;
import com.valbevik.zspfsc.service.ui.goods.fr.GoodsFr;
import com.valbevik.zspfsc.service.ui.goods.instock.StockHisActivity;
import com.valbevik.zspfsc.service.ui.goods.operation.GoodsOperation;
import com.valbevik.zspfsc.service.ui.purchase.SetDateProducedActivity;
import com.valbevik.zspfsc.service.ui.purchase.SupplierManagerActivity;
import com.valbevik.zspfsc.service.ui.security.bean.AuthFlags;
import com.valbevik.zspfsc.service.ui.security.bean.BeAuthInfo;
import com.valbevik.zspfsc.service.util.ActivityNavigator;
import com.valbevik.zspfsc.service.util.DbManager;
import com.valbevik.zspfsc.service.util.KeyboardUtil;
import com.valbevik.zspfsc.service.util.StringUtils;
import com.valbevik.zspfsc.service.util.sound.SoundPlayer;
import com.valbevik.zspfsc.service.util.ToastUtil;
import com.valbevik.zspfsc.service.util.speech.VoiceRecognizer;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 商品管理  商品调价 商品入库（盘点）商品管理
 */
public class GoodsManagerActivity extends BaseScanActivity implements AuthView, SecurityPasswordHelper.PasswordCallback {
    /**
     * The icon and action depend on the mode: a list/grid toggle in edit and voice modes, the
     * printer in price and reset modes, and the stock history screen in stock mode.
     */
    @BindView(R.id.tool_right)
    TextView toolRight;
    @BindView(R.id.inputSearchText)
    ClearEditText inputSearchText;      //搜索内容
    @BindView(R.id.search_layout)
    LinearLayout searchLayout;
    @BindView(R.id.search_listview)
    GridView searchListview;
    @BindView(R.id.vSpeech)
    ImageView vSpeech;

    /**
     * Hidden only in voice mode, which has no primary submit action.
     */
    @BindView(R.id.tv_quet_layout)
    LinearLayout tv_quet_layout;

    /**
     * Primary action button; its label and the action taken in onClick both depend on goodsMode.
     */
    @BindView(R.id.tv_quet)
    TextView tvQuet;
    /**
     * Opens batch import, except in reset mode, where it asks whether to reset all stock.
     */
    @BindView(R.id.tv_batch)
    TextView tvBatch;

    /**
     * Empty view for the search grid, shown by the GridView when goodsList has no rows.
     */
    @BindView(R.id.list_null)
    TextView tvlist_null;
    /**
     * Shown when the category list is empty and no fragment is attached; hidden when the fragment
     * is first added.
     */
    @BindView(R.id.tv_null)
    TextView tvNull;

    private VoiceRecognizer speechHelper;

    /**
     * Local store for BeGoods rows; the event handlers save edited rows here, and every BeGoods
     * row is deleted after a successful submit, an accepted edit return, and on destroy.
     */
    private DbUtils dbUtils;
    private GoodsSubmitRequest goodsPresenter;
    private GoodsOperation goodsMode;
    /**
     * Replaced by each category response (showListResult type 1) and passed to the fragment as
     * "_object".
     */
    private ArrayList<BeSelectCategory> categories = new ArrayList<>();
    private GoodsFr goodsFragment;
    /**
     * Its concrete class is chosen by mode in onCreate, and it always wraps goodsList, so changes
     * to that list show after notifyDataSetChanged.
     */
    private BaseAdapter adapter;
    /**
     * The adapter holds this same instance, so the list is only cleared and refilled, never
     * reassigned.
     */
    private List<BeGoods> goodsList = new ArrayList<>();

    private AuthPresenter stockPresenter;
    private CommonDialog choiceDialog;
    private SecurityPasswordHelper authDialog;
    /**
     * Set by handleStockAction and read by both event subscribers, so a supplier or date chosen on
     * another screen is written to the row last tapped.
     */
    private BeGoods selectedGoods;

    private String phone;
    private String passwordFlag;
    /**
     * Set on every confirm dialog; showAuthInfo and onPasswordEntered treat 1 as a stock reset and
     * any other value as a price submission.
     */
    private int pendingType; //1-重置库存，4-调价

    /**
     * Keyword and code searches exclude each other: input that passes isBarcode moves into
     * searchCode and searchKeyword becomes null.
     */
    private String searchKeyword = "";
    private String searchCode;
    private boolean searching = false;

    /**
     * The activity is passed in as the password callback, so a password entered in this helper
     * arrives at onPasswordEntered.
     */
    private void initDialog() {

        authDialog = new SecurityPasswordHelper(context,this,this);
        authDialog.setVerifyMode(false);
    }


    /**
     * Attached to the adapter only in goods_stock mode.
     */
    GoodsListAdapter.StockChangeListener stockItemListener =
            (position, action, goods) -> handleStockAction(position, action, goods);

    /**
     * Action 1 opens the supplier picker with "_type" 1, and action 2 opens the production date
     * screen with "_time" "30"; the chosen values are received by the subscriber methods below,
     * and any other action code only updates selectedGoods.
     */
    private void handleStockAction(int position, int actionType, BeGoods stockItem) {
        selectedGoods = stockItem;

        // 1-选择供应商，2-设置生产日期
        if (actionType == 1) {
            Bundle bundle = new Bundle();
            bundle.putInt("_type", 1);
            openActivityWithBundle(SupplierManagerActivity.class, bundle);

        } else if (actionType == 2) {
            Bundle bundle = new Bundle();
            bundle.putString("_time", "30");
            openActivityWithBundle(SetDateProducedActivity.class, bundle);
        }
    }

    /**
     * setText fires textWatcher, so recognised speech starts a search just as typing does; the
     * cursor is then placed at the end.
     */
    private void setSearchText(String text) {
        inputSearchText.setText(text);
        inputSearchText.setSelection(inputSearchText.getText().length());
    }
    /**
     * 麦克风
     */
    private void onVoiceClick(View view) {
        // Only requests the record permission; the recognised text later arrives through the
        // callback given to VoiceRecognizer in onCreate.
        speechHelper.requestRecordPermission(activity);
    }

    /**
     * The dialog is built once and reused; the action code is set on every show and comes back as
     * the type in onNegativeClick. Example: the reset button passes 1, the click calls
     * loadAuthInfo, and showAuthInfo then reads pendingType 1.
     */
    private void showConfirmDialog(int action, String title) {
        if (choiceDialog == null) {
            choiceDialog = new CommonDialog(context) {
                @Override
                public void onNegativeClick(int type) {
                    if (type == 1) { //重置库存（校验密码）
                        stockPresenter.loadAuthInfo();

                    } else if(type == 2){ //确认盘点（直接提交）
                        // A count is submitted at once with code 1 and no password.
                        goodsPresenter.submitStock(1,null);

                    } else if(type == 3){
                        // Action type 3 submits stock with code 0, also with no password.
                        goodsPresenter.submitStock(0,null);


                    } else if(type == 4){ //提交调价 (提交密码）
                        stockPresenter.loadAuthInfo();

                    }
                }
            };
        }
        // Must be set before the dialog is shown, because the auth and password callbacks read it
        // later.
        pendingType = action;
        choiceDialog.setActionCode(action);
        choiceDialog.setTitleText(title);
        choiceDialog.show();
    }

    /**
     * 选择供应商
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void DataEvent(EventSelectSupplierBean eventData) {
        try {
            // For supplier type "2", the id goes in the second slot with flag "1"; for any other
            // type it goes in the third slot with flag "0". The name is stored in both cases.
            if (StringUtils.isEquals(eventData.supplierType, "2")) {
                selectedGoods.setSupplier("1", eventData.id, "", eventData.name);
            } else {
                selectedGoods.setSupplier("0", "", eventData.id, eventData.name);
            }
            // A database failure is only printed; the list is still refreshed, so the screen shows
            // the in-memory change even if it was not saved.
            dbUtils.saveOrUpdate(selectedGoods);
        } catch (DbException e) {
            e.printStackTrace();
        }
        adapter.notifyDataSetChanged();
    }

    /**
     * 设置生产日期
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void DataGoodsEvent(EventSetDateInProduced eventData) {
        try {
            Log.i("data","eventData.getManufactureDate()"+eventData.getManufactureDate()+","+"eventData.getBatchName()"+eventData.getBatchName());
            // Stores the production date and batch name on the last tapped row, then persists it
            // in the same way as the supplier event.
            selectedGoods.setDateInProduced(eventData.getManufactureDate(), eventData.getBatchName());
            dbUtils.saveOrUpdate(selectedGoods);
        } catch (DbException e) {
            e.printStackTrace();
        }
        adapter.notifyDataSetChanged();
    }


    /**
     * Checks whether a given auth code is set in the shop's auth value.
     */
    AuthFlags authHelper = new AuthFlags();

    @Override
    public void showAuthInfo(BeAuthInfo authInfo) {
        phone = authInfo.getPhone();
        passwordFlag = authInfo.getPassWordFlag(); //密码

        boolean flagCZ = false;
        boolean flagHK = false;

        if (StringUtils.isEquals("1", passwordFlag)) //需要密码
        {
            flagCZ = authHelper.hasFlag(authInfo.getShopAuth(), AuthFlags.AuthType.AUTH_CZ.getCode());
            flagHK = authHelper.hasFlag(authInfo.getShopAuth(), AuthFlags.AuthType.AUTH_HK.getCode());
        }

        if (pendingType == 1) { //重置
            if (flagCZ) { //检查重置密码已打开，校验密码
                authDialog.startPasswordInput(phone);
            } else {
                goodsPresenter.submitStock(2, null);
            }
        } else {  //调价
            if (flagHK) { //检查密码已打开，校验密码
                authDialog.startPasswordInput(phone);
            } else {
                goodsPresenter.submitPrices(null);
            }
        }
    }

    @Override
    public void onPasswordEntered(String password) {
        if (pendingType == 1) {
            goodsPresenter.submitStock(2, password);
        } else {
            goodsPresenter.submitPrices(password);
        }
    }

    /**
     * Handles only the keyboard search action and returns true to consume it; other actions return
     * false so default handling continues. Unlike textWatcher, this trims the input.
     */
    private TextView.OnEditorActionListener editorActionListener = new TextView.OnEditorActionListener() {
        @Override
        public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                KeyboardUtil.hideKeyboard(GoodsManagerActivity.this);
                searchKeyword = inputSearchText.getText().toString().trim();
                searchCode = null;
                // Resetting to page 1 makes loadData clear goodsList, so results replace the
                // earlier search instead of being appended.
                page = 1;
                if (StringUtils.isEmpty(searchKeyword)) {
                    searching = false;
                }else{
                    searching = true;
                    if(StringUtils.isBarcode(searchKeyword)){
                        searchCode = searchKeyword;
                        searchKeyword = null;
                    }
                }
                updateSearchState();
                return true;
            }
            return false;
        }
    };

    /**
     * Has three outcomes: it refreshes an existing fragment, adds a new one built from the
     * categories and mode, or removes the fragment and shows tvNull when there are no categories.
     */
    public void refreshGoodsFragment() {
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();

        if (categories.size() > 0) {
            if (goodsFragment != null) {
                goodsFragment.refreshCategories(); //刷新里面的数据
            } else {
                tvNull.setVisibility(View.GONE);
                goodsFragment = new GoodsFr();
                Bundle bundle = new Bundle();
                bundle.putSerializable("_object", categories);
                bundle.putSerializable("_type", goodsMode);
                goodsFragment.setArguments(bundle);
                // The fragment is tagged with its own getClassName value.
                transaction.add(R.id.tab_fragment, goodsFragment, goodsFragment.getClassName()).commit();
            }
        } else {
            if (goodsFragment != null) {
                transaction.remove(goodsFragment).commit();
                // Clearing the reference lets the next non-empty category list add a new fragment.
                goodsFragment = null;
            }
            tvNull.setVisibility(View.VISIBLE);
        }
    }

    /**
     * The position indexes goodsList, the list behind the adapter. Edit mode opens the detail
     * screen by id with 1, voice mode passes the whole BeGoods, and taps do nothing in the other
     * modes.
     */
    AdapterView.OnItemClickListener itemClickListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            if (goodsMode == GoodsOperation.goods_edit) {
                //商品管理  单独的商品编辑页面
                ActivityNavigator.getInstance().openGoodsDetail(GoodsManagerActivity.this, goodsList.get(position).getId(), 1);
            } else if (goodsMode == GoodsOperation.goods_voice) {
                //商品录入  单独的商品编辑页面
                ActivityNavigator.getInstance().openVoiceGoods(GoodsManagerActivity.this, goodsList.get(position));
            }
        }
    };

    /**
     * Runs on every change, including setSearchText from voice. Clearing the text sets searching
     * to false, which hides the result list without loading anything.
     */
    private SimpleTextWatcher textWatcher = new SimpleTextWatcher() {
        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            searchKeyword = s.toString();
            searchCode = null;
            page = 1;
            if (StringUtils.isEmpty(searchKeyword)) {
                searching = false;
            } else {
                searching = true;
                if(StringUtils.isBarcode(searchKeyword)){
                    searchCode = searchKeyword;
                    searchKeyword = null;
                }
            }
            updateSearchState();
        }
    };

    /**
     * The search fields are assigned before the emptiness check, so an empty code changes them
     * without a beep or a load.
     */
    @Override
    public void onScan(String code) {
        searchCode = code;
        searchKeyword = null;
        page = 1;
        searching = true;

        if(!StringUtils.isEmpty(code)) {
            onScanReceived();
            updateSearchState();
        }
    }

    /**
     * Beeps once for each non-empty scan code.
     */
    private void onScanReceived() {
        SoundPlayer.getInstance().play();
    }


    /**
     * While searching, the refresh list is shown and the layout toggle is hidden in edit and voice
     * modes, since toolRight switches the fragment's layout. Leaving search hides the list but
     * does not clear goodsList.
     */
    public void updateSearchState() {
        if (searching) {
            mRefresh.setVisibility(View.VISIBLE);
            if (goodsMode == GoodsOperation.goods_edit || goodsMode == GoodsOperation.goods_voice) {
                toolRight.setVisibility(View.INVISIBLE);
            }
            loadData();
        } else {
            mRefresh.setVisibility(View.GONE);
            if (goodsMode == GoodsOperation.goods_edit || goodsMode == GoodsOperation.goods_voice) {
                toolRight.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public void loadData() {
        // A first page clears the list before the request; later pages are appended when
        // showListResult receives them.
        if (page == 1) {
            goodsList.clear();
        }
        goodsPresenter.loadGoodsList(page, searchKeyword, searchCode);
    }


    @Override
    public void showResult(int type, Object result) {
        super.showResult(type, result);
        if (type == 3) {
            ToastUtil.showShortObject(context, result);
            //清空库存数据
            try {
                dbUtils.deleteAll(BeGoods.class);
                if (searching) {
                    updateSearchState();
                }

                if (goodsFragment != null && goodsFragment.isVisible()) {
                    goodsFragment.reloadGoods();
                }
            } catch (DbException e) {
                e.printStackTrace();
            }
        } else if (type == 4) {
            ToastUtil.showShortObject(context, result);
            //清空库存数据
            try {
                dbUtils.deleteAll(BeGoods.class);
                if (searching) {
                    updateSearchState();
                }

                if (goodsFragment != null && goodsFragment.isVisible()) {
                    goodsFragment.reloadGoods();
                }
            } catch (DbException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void showError(int requestType, String desc) {
        super.showError(requestType, desc);
        // Only request type 1 ends the refresh state, and it passes a total of 1.
        if (requestType == 1) {
            finishRefresh(1);
        }
    }


    @Override
    protected void initViews() {
        super.initViews();
        // Sets the layout after the base class's initViews.
        setContentView(R.layout.activity_control);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK returns are handled. In reset mode, a failed delete skips the reloads.
        if(resultCode==Activity.RESULT_OK) {
            if (goodsMode == GoodsOperation.goods_stock_reset) {
                try {
                    dbUtils.deleteAll(BeGoods.class);
                    if (searching) {
                        updateSearchState();
                    }
                    if (goodsFragment != null && goodsFragment.isVisible()) {
                        goodsFragment.reloadGoods();
                    }
                } catch (DbException e) {
                    e.printStackTrace();
                }
            }
            // In edit mode, a failed delete does not stop the refresh; reloading categories
            // rebuilds or refreshes the fragment through showListResult type 1.
            if (goodsMode == GoodsOperation.goods_edit) {
                    try {
                        dbUtils.deleteAll(BeGoods.class);
                    } catch (DbException e) {
                        e.printStackTrace();
                    }
                    if (searching) {
                        updateSearchState();
                    }
                    goodsPresenter.loadCategories();
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The presenters are created and the EventBus is registered before any view setup.
        // Registration is guarded so it happens only once.
        super.onCreate(savedInstanceState);
        showLeftButton();
        goodsPresenter = new GoodsSubmitRequest(this, this);
        stockPresenter = new AuthPresenter(this, this);
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

        dbUtils = DbManager.getDatabase(context);
        SoundPlayer.getInstance().load(context);
        // The switch below dereferences this value, so the activity must be started with a
        // GoodsOperation in "_type"; a missing extra would throw NullPointerException there.
        goodsMode = (GoodsOperation) getIntent().getSerializableExtra("_type");

        //搜索
        searchLayout.setVisibility(View.VISIBLE);
        toolRight.setVisibility(View.VISIBLE);
        setupRefresh();
        vSpeech.setVisibility(View.VISIBLE);
        // Recognised speech is routed to setSearchText, which feeds the normal text-watcher
        // search.
        speechHelper = new VoiceRecognizer(this, (text) -> setSearchText(text));
        vSpeech.setOnClickListener(v -> onVoiceClick(v));

        switch (goodsMode) {
            case goods_edit: //商品管理   商品编辑
                // The stored column count picks the toolRight icon: 1 shows the list icon and any
                // other value shows the grid icon, matching the toggle in onClick.
                if (new AppPreferences(this).getNumColumns() == 1) {
                    toolRight.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ico_list, 0, 0, 0);
                } else {
                    toolRight.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ico_grid, 0, 0, 0);
                }
                tvQuet.setText(StringUtils.withIcon("\u53d1\u5e03\u5546\u54c1",R.drawable.icon_fabu,context));
                tvBatch.setVisibility(View.VISIBLE);
                tvBatch.setText(StringUtils.withIcon("\u6279\u91cf\u5bfc\u5165",R.drawable.icon_daoru,context));
                 adapter = new GoodsEditAdapter(this, goodsList);
                ((MultiLayoutAdapter)adapter).setViewType(0);
                break;
            case goods_price:
                tvBatch.setVisibility(View.GONE);
                toolRight.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ico_goods_dy, 0); //打印
                tvQuet.setText(""); //去掉图标
                tvQuet.setText(StringUtils.withIcon("\u786e\u5b9a\u6539\u4ef7",R.drawable.icon_queding,context));
                // All three GoodsListAdapter modes share goodsList and dbUtils and differ only in
                // the last argument: -1 for price, 1 for stock, 4 for reset.
                adapter = new GoodsListAdapter(goodsList, dbUtils, this, -1); //商品管理列表调价
                break;
            case goods_stock:
                tvBatch.setVisibility(View.GONE);
                toolRight.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ico_order_his, 0);
                tvQuet.setText(StringUtils.withIcon("\u786e\u5b9a\u5165\u5e93",R.drawable.icon_queding,context));
                adapter = new GoodsListAdapter(goodsList, dbUtils, this, 1);   //商品管理-入库详情
                ((GoodsListAdapter) adapter).setStockChangeListener(stockItemListener); //入库点击
                break;
            case goods_stock_reset:
                tvBatch.setText(StringUtils.withIcon("\u91cd\u7f6e\u5e93\u5b58",R.drawable.icon_chongzhi,context));//库存重置
                tvQuet.setText(StringUtils.withIcon("\u786e\u8ba4\u76d8\u70b9",R.drawable.icon_queding,context));//提交盘点
                toolRight.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ico_goods_dy, 0);
                adapter = new GoodsListAdapter(goodsList, dbUtils, this, 4);
                break;
            case goods_voice: //语音
                if (new AppPreferences(this).getNumColumns() == 1) {
                    toolRight.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ico_list, 0, 0, 0);
                } else {
                    toolRight.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ico_grid, 0, 0, 0);
                }
                tv_quet_layout.setVisibility(View.GONE);
                adapter = new GoodsEditAdapter(this, goodsList);
                ((MultiLayoutAdapter)adapter).setViewType(0);
                break;
        }
        searchListview.setEmptyView(tvlist_null);
        searchListview.setAdapter(adapter);
        searchListview.setOnItemClickListener(itemClickListener);
        inputSearchText.addTextChangedListener(textWatcher);
        inputSearchText.setOnEditorActionListener(editorActionListener);
        // The category response arrives in showListResult type 1, which creates the goods
        // fragment.
        goodsPresenter.loadCategories();
        initDialog();
        inputEdit = inputSearchText;
    }

    @OnClick({R.id.tool_right, R.id.tv_batch, R.id.tv_quet})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tool_right:
                if (goodsMode == GoodsOperation.goods_edit || goodsMode == GoodsOperation.goods_voice) { //切换列表 或 网格
                    if (new AppPreferences(context).getNumColumns() == 0) {
                        new AppPreferences(context).setNumColumns(1); //网格
                        toolRight.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ico_list, 0, 0, 0);
                    } else {
                        new AppPreferences(context).setNumColumns(0); //列表
                        toolRight.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ico_grid, 0, 0, 0);
                    }
                    if (goodsFragment != null && goodsFragment.isVisible()) {
                        goodsFragment.refreshGoodsList();
                    }
                } else if (goodsMode == GoodsOperation.goods_price) { //打印
                    ActivityNavigator.getInstance().openPrinter(context, "", 1);
                } else if (goodsMode == GoodsOperation.goods_stock_reset) { //重置库存  打印
                    ActivityNavigator.getInstance().openPrinter(context, "", 4);
                } else if (goodsMode == GoodsOperation.goods_stock) {
                    //入库记录
                    ActivityNavigator.getInstance().startActivity(context, StockHisActivity.class);
                }
                break;
            case R.id.tv_batch:
                if (goodsMode == GoodsOperation.goods_stock_reset) {//重置库存
                    // Action 1 leads to an auth check and, when required, a password before the
                    // reset is submitted.
                    showConfirmDialog(1, "\u662f\u5426\u91cd\u7f6e\u6240\u6709\u5546\u54c1\u7684\u5e93\u5b58\uff1f");
                } else {
                    //批量导入商品
                    ActivityNavigator.getInstance().startActivity(this, BatchInGoodsActivity.class);
                }
                break;

            case R.id.tv_quet:
                // In edit mode an empty id opens the detail screen for a new item. Price mode
                // confirms with action 4, and reset mode submits a count with action 2.
                if (goodsMode == GoodsOperation.goods_edit) {
                    //添加商品
                    ActivityNavigator.getInstance().openGoodsDetail(activity, "", 1);
                } else if (goodsMode == GoodsOperation.goods_price) { //商品管理 调价
                    showConfirmDialog(4, "\u662f\u5426\u786e\u8ba4\u6539\u4ef7\uff1f");
                } else if (goodsMode == GoodsOperation.goods_stock_reset) { //盘点
                    showConfirmDialog(2, "\u662f\u5426\u63d0\u4ea4\u76d8\u70b9\u4fe1\u606f\uff1f");
                } else if (goodsMode == GoodsOperation.goods_stock) { //普通的 商品入库

                        // Stock-in opens the entry screen only when the presenter builds at least
                        // one item; the screen is passed intentExtras.
                        List<GoodsEditSubmitBean> list = goodsPresenter.buildStockItems(0);
                        if (list != null && list.size()>0) {
                            openActivityWithBundle(GodownEntryActivity.class,intentExtras);
                        }


                }
                break;
        }
    }

    @Override
    protected void onDestroy() {
        // Detaching the presenters comes first, so responses that arrive during teardown are not
        // delivered to a finishing activity.
        goodsPresenter.detachView();
        stockPresenter.detachView();
        try {
            // Deletes every local BeGoods row, so edits staged during this session are not carried
            // into the next one.
            dbUtils.deleteAll(BeGoods.class);
        } catch (DbException e) {
            e.printStackTrace();
        }
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        super.onDestroy();
    }


    @Override
    public void showListResult(int type, List rows, int total) {
        super.showListResult(type, rows, total);
        if (type == 1) { //分类
            categories.clear();
            if (rows != null) {
                categories.addAll(rows);
            }
            refreshGoodsFragment();
        } else if (type == 2) { //商品列表
            finishRefresh(total);
            if (page == 1) {
                goodsList.clear();
            }
            if (rows != null && rows.size() > 0) {
                goodsList.addAll(rows);
            }
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onAuthDone() {

    }

}
