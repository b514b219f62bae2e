/*
 * Shows a goods search and cart screen for one client passed in the "_object" extra, with goods
 * categories shown in an FrShopping fragment. onCreate sets up the presenter, cart and inputs and
 * asks for categories, and showCategories then rebuilds the fragment. Typed text, the IME search
 * key, voice results written into the search box, and barcode scans all set searchKey,
 * searchFilter, searchQuantity and the inherited page counter. setSearchVisible(true) then calls
 * loadData, and the presenter answers through showGoods or showError. Goods enter the ShoppingCart
 * singleton as clones, and onDestroy clears that singleton and the stored BeGoods rows.
 */
package com.valbevik.zspfsc.service.ui.shopping;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;

import com.valbevik.zspfsc.service.R;
import com.valbevik.zspfsc.service.base.BaseScanActivity;
import com.valbevik.zspfsc.service.callback.GoodsView;
import com.valbevik.zspfsc.service.contants.ShoppingCart;
import com.valbevik.zspfsc.service.contants.UserSession;
import com.valbevik.zspfsc.service.custom.cart.ShopCartView;
import com.valbevik.zspfsc.service.custom.textview.ClearEditText;
import com.valbevik.zspfsc.service.db.DbException;
import com.valbevik.zspfsc.service.listener.SimpleTextWatcher;
import com.valbevik.zspfsc.service.presenter.GoodsOrderPresenter;
import com.valbevik.zspfsc.service.refresh.MaterialRefreshLayout;
import com.valbevik.zspfsc.service.ui.client.bean.BeFriend;
import com.valbevik.zspfsc.service.ui.find.FindManageActivity;
import com.valbevik.zspfsc.service.ui.goods.bean.BeGoods;
import com.valbevik.zspfsc.service.ui.goods.bean.BeSelectCategory;
import com.valbevik.zspfsc.service.ui.shopping.adapter.ShoppingGoodsAdapter;
import com.valbevik.zspfsc.service.ui.shopping.listener.OnShoppingActionListener;
import com.valbevik.zspfsc.service.ui.shopping.fr.FrShopping;
import com.valbevik.zspfsc.service.util.ActivityNavigator;
import com.valbevik.zspfsc.service.util.DbManager;
import com.valbevik.zspfsc.service.util.NumberParser;
import com.valbevik.zspfsc.service.util.StringUtils;
import com.valbevik.zspfsc.service.util.ToastUtil;
import com.valbevik.zspfsc.service.util.speech.VoiceRecognizer;

import java.util.ArrayList;
import java.util.List;

public class ShoppingActivity extends BaseScanActivity implements GoodsView, OnShoppingActionListener {
    @BindView(R.id.inputSearchText)
    ClearEditText inputSearchText;
    @BindView(R.id.vSpeech)
    ImageView vSpeech;
    @BindView(R.id.search_layout)
    LinearLayout searchLayout;
    @BindView(R.id.tool_right)
    TextView toolRight;
    @BindView(R.id.selectUser)
    TextView selectUser;
    @BindView(R.id.search_listview)
    GridView searchListview;
    @BindView(R.id.user_avator)
    ImageView userAvator;
    @BindView(R.id.user_name)
    TextView userName;
    @BindView(R.id.shopcartView)
    ShopCartView shopcartView;
    @BindView(R.id.refresh)
    MaterialRefreshLayout refresh;
    @BindView(R.id.tv_null)
    TextView tvNull;
    /**
     * Request code for FindManageActivity; the client picker uses 1000, so onActivityResult can
     * tell the two results apart.
     */
    private int findRequestCode = 41001;
    /**
     * Looked up once from shopcartView by getCartImageView, then handed to the adapter.
     */
    private View cartImageView;
    private ShoppingCart cartManager;
    private ShoppingGoodsAdapter goodsAdapter;
    /**
     * True when the incoming client id is "-2" or "-3"; it switches updateUserInfo and
     * onActivityResult to their order-submitting branches.
     */
    private boolean isDefaultUser;
    private VoiceRecognizer speechRecognizer;
    private FrShopping shopFragment;
    private ArrayList<BeSelectCategory> categories = new ArrayList<>();
    private List<BeGoods> goodsList = new ArrayList<>();
    GoodsOrderPresenter presenter;
    /**
     * searchKey is the query text sent to the presenter and searchFilter carries a scanned
     * barcode; text searches null the filter and scans null the key, so only one of them is set.
     */
    private String searchKey, searchFilter;
    /**
     * Stored as a string and given to the adapter as the default count for every item shown.
     */
    String searchQuantity = "1.0";//搜索数量
    /**
     * From the "_ids" extra, -1 when absent; it is passed to every order submission.
     */
    private int sourceId;

    private SimpleTextWatcher searchTextWatcher = new SimpleTextWatcher() {
        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // Empty text is skipped here and handled in afterTextChanged.
            if (!StringUtils.isEmpty(s.toString())) {
                keyword = s.toString();
                // searchKey is the keyword after trimNumericSuffix, and the text left over once
                // searchKey is removed is what parseChineseNumber turns into searchQuantity.
                searchKey = NumberParser.trimNumericSuffix(keyword, true);
                searchQuantity = NumberParser.parseChineseNumber(keyword.replace(searchKey,""))+"";
                // Each change starts again at page 1, which loadData clears before querying.
                page = 1;
                searchFilter = null;
                // When only a quantity was typed, searchKey is empty and the results are hidden
                // without loading.
                if (StringUtils.isEmpty(searchKey)) {
                    setSearchVisible(false);
                } else {
                    setSearchVisible(true);
                }
            }
        }

        @Override
        public void afterTextChanged(Editable s) {
            // Clearing the box hides the results; searchKey and searchFilter keep their last
            // values until the next search sets them.
            if ("".equals(s.toString())) {
                keyword = "";
                page = 1;
                setSearchVisible(false);
            }
        }
    };

    private TextView.OnEditorActionListener editorActionListener = new TextView.OnEditorActionListener() {
        @Override
        public boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
            // Repeats the text-watcher parsing, so pressing search reloads even when the text has
            // not changed; returning true consumes the action.
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                keyword = textView.getText().toString();
                searchFilter = null;
                searchKey = NumberParser.trimNumericSuffix(keyword, true);
                searchQuantity = NumberParser.parseChineseNumber(keyword.replace(searchKey,""))+"";
                page = 1;
                if (StringUtils.isEmpty(searchKey)) {
                    setSearchVisible(false);
                } else {
                    setSearchVisible(true);
                }
                return true;
            }
            return false;
        }
    };

    private View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            if (view.getId() == R.id.selectUser) {
                // Request code 1000 is matched in onActivityResult to read the chosen client.
                ActivityNavigator.getInstance().openSelectClient(activity, 1000);
            } else if (view.getId() == R.id.vSpeech) {
                // The recognized text comes back through the onResult2 callback set in onCreate.
                speechRecognizer.requestRecordPermission(activity);
            } else if (view.getId() == R.id.tool_right) {
                Bundle b = new Bundle();
                // The picked goods come back as "_object" under findRequestCode.
                b.putString("_type", "1");
                ActivityNavigator.getInstance().startActivityForResult(activity, FindManageActivity.class, b, findRequestCode);
            }
        }
    };

    /**
     * 更新用户信息
     */
    private void updateUserInfo(BeFriend result) {
        userName.setText(result.getName());
        // Default users get a sign line from the nickname unless the nickname is empty or the id
        // is "-3", and the cart's continue action submits the order for sourceId.
        if (isDefaultUser) {
            if (StringUtils.isEmpty(result.getNickName()) || StringUtils.isEquals(result.getId(), "-3")) {
                selectUser.setVisibility(View.GONE);
            } else {
                selectUser.setVisibility(View.VISIBLE);
                selectUser.setText(result.getNickName());
                UserSession.getInstance().setSign(result.getNickName());
            }

            userAvator.setImageResource(R.drawable.ico_zjsp);
            shopcartView.setShopCartContinue(new ShopCartView.ContinueListener() {
                @Override
                public void onContinue() {
                    presenter.submitOrder(sourceId);
                }
            });
        } else {
            // Other clients get one avatar for id "-1" and another for every other id.
            if ("-1".equals(result.getId())) {
                userAvator.setImageResource(R.drawable.ico_skxd_n);
            } else {
                userAvator.setImageResource(R.drawable.ico_ckxd_n);
            }

        }
        // The client id becomes the session token that loadData sends with every goods query, so a
        // client must be set before any search.
        UserSession.getInstance().setToken(result.getId());
        UserSession.getInstance().setAccount(result.getCompanyId());
    }

    @Override
    public void showCategories(List<BeSelectCategory> categories) {
        // The categories are copied into this activity's own list; null leaves it empty, and then
        // only the empty-state text is shown.
        this.categories.clear();
        if (categories != null) {
            this.categories.addAll(categories);
        }
        showGoodsFragment();
    }

    public View getCartImageView() {
        if (null == cartImageView) {
            cartImageView = shopcartView.findViewById(R.id.shopCartImg);
        }
        return cartImageView;
    }

    public ShopCartView getShopCartView() {
        return shopcartView;
    }

    @Override
    public void showGoodsMessage(String message) {
        ToastUtil.showShort(context, message);
        setResult(RESULT_OK);
        finishActivity();
    }

    public void showGoodsFragment() {
        // Any previous fragment is removed in the same transaction that adds the new one built
        // from the current categories.
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        if (shopFragment != null) {
            ft.remove(shopFragment);
        }
        if (categories.size() > 0) {
            tvNull.setVisibility(View.GONE);
            shopFragment = new FrShopping();
            Bundle args = new Bundle();
            // The ArrayList itself is put into the arguments as a Serializable.
            args.putSerializable("_object", categories);
            shopFragment.setArguments(args);
            ft.add(R.id.fragment, shopFragment, shopFragment.getClassName()).commit();
        } else {
            tvNull.setVisibility(View.VISIBLE);
        }
    }

    public void setSearchVisible(boolean isShow) {
        if (isShow) {
            refresh.setVisibility(View.VISIBLE);
            // Showing always starts a load; hiding does not start one.
            loadData();
        } else {
            refresh.setVisibility(View.GONE);
        }
    }

    @Override
    public void onScan(String barcode) {
        // A scan searches by barcode only and resets the default quantity to "1".
        searchFilter = barcode;
        keyword = null;
        searchKey = null;
        searchQuantity = "1";
        page = 1;
        setSearchVisible(true);
    }

    @Override
    public void onSelectionChanged(String category, int cateId) {

    }

    @Override
    public void showError(int refresh, String msg) {
        super.showError(refresh, msg);
        if (refresh == 1) {
            finishRefresh(1);
        }
    }

    @Override
    public void showGoods(List<BeGoods> goodses, int totalPage) {
        finishRefresh(totalPage);
        // Page 1 replaces the list and later pages are appended; a null or empty reply adds
        // nothing.
        if (page == 1) {
            this.goodsList.clear();
        }
        if (goodses != null && goodses.size() > 0) {
            goodsList.addAll(goodses);
        }
        // Every row defaults to the quantity parsed from the current search.
        goodsAdapter.setDefaultNumber(searchQuantity);
        goodsAdapter.notifyDataSetChanged();
    }

    @Override
    public void addToCart(int position, String count) {
        // The item is cloned so that setting the count does not change the row in goodsList;
        // position indexes the same list the adapter shows.
        BeGoods cartGoods = goodsList.get(position).clone();
        cartGoods.setGoodsNumber(String.valueOf(count));
        cartManager.addGoods(cartGoods);
        getShopCartView().updateSummary();
    }

    @Override
    public void loadData() {
        // Clearing on page 1 empties the grid at once, before the presenter replies.
        if (page == 1) {
            this.goodsList.clear();
            goodsAdapter.notifyDataSetChanged();
        }
        presenter.loadGoods(page, searchKey, UserSession.getInstance().getToken(), searchFilter);
    }

    /**
     * Raw text of the last text search; null after a barcode scan.
     */
    private String keyword = "";

    @Override
    protected void initViews() {
        super.initViews();
        setContentView(R.layout.activity_shopping);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only OK results with data are handled, so a cancelled picker changes nothing.
        if (resultCode == RESULT_OK && data != null) {
            if (requestCode == 1000) {
                BeFriend result = (BeFriend) data.getSerializableExtra("_object");
                if (result != null) {
                    // For a default user, the picked client's name becomes the nickname while the
                    // shown name is kept, and an order is submitted at once: type "2" for id "-1",
                    // otherwise "3".
                    if (isDefaultUser) {
                        result.setNickName(result.getName());
                        result.setName(userName.getText().toString().trim());
                        String orderType = StringUtils.isEquals("-1", result.getId()) ? "2" : "3";
                        presenter.submitCustomerOrder(sourceId, orderType, result.getId());
                    }
                    updateUserInfo(result);
                    // Switching client deletes the stored BeGoods rows and rebuilds the fragment
                    // from the current categories.
                    try {
                        DbManager.getDatabase(context).deleteAll(BeGoods.class);
                    } catch (DbException e) {
                        e.printStackTrace();
                    }
                    showGoodsFragment();
                }
            } else if (requestCode == findRequestCode) {
                BeGoods bean = (BeGoods) data.getSerializableExtra("_object");
                // Cloned and set to 1, so picking from the finder always adds one unit.
                bean = bean.clone();
                bean.setGoodsNumber("1");
                cartManager.addGoods(bean);
                getShopCartView().updateSummary();
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        showLeftButton();
        toolRight.setVisibility(View.VISIBLE);
        toolRight.setCompoundDrawablesWithIntrinsicBounds(R.drawable.icon_find_goods1, 0, 0, 0);
        toolRight.setOnClickListener(clickListener);
        presenter = new GoodsOrderPresenter(this, this, this);
        cartManager = ShoppingCart.getInstance(context);
        sourceId = getIntent().getIntExtra("_ids", -1);
        BeFriend result = (BeFriend) getIntent().getSerializableExtra("_object");
        // The "_object" extra must be present, since its id is read here.
        isDefaultUser = "-2".equals(result.getId()) || "-3".equals(result.getId());
        updateUserInfo(result);
        searchLayout.setVisibility(View.VISIBLE);
        refresh.setVisibility(View.GONE);
        bindRefreshLayout(refresh);
        vSpeech.setVisibility(View.VISIBLE);
        // Voice text is split like typed text and written back as key plus quantity, which fires
        // the text watcher and so the search; the cursor then moves to the end.
        speechRecognizer = new VoiceRecognizer(this, new VoiceRecognizer.ResultCallback() {
            @Override
            public void onResult2(String result) {
                String  sn = NumberParser.trimNumericSuffix(result, false);
                searchQuantity = NumberParser.parseChineseNumber(result.replace(sn,""))+"";
                inputSearchText.setText(sn + searchQuantity);
                inputSearchText.setSelection(inputSearchText.getText().length());
            }
        });

        vSpeech.setOnClickListener(clickListener);
        selectUser.setOnClickListener(clickListener);
        goodsAdapter = new ShoppingGoodsAdapter(context, goodsList, this);
        goodsAdapter.cartView = getCartImageView();
        goodsAdapter.setUseDefaultNumber(true);
        searchListview.setAdapter(goodsAdapter);
        inputSearchText.setOnEditorActionListener(editorActionListener);
        inputSearchText.addTextChangedListener(searchTextWatcher);
        // Categories load once at start; the reply arrives in showCategories.
        presenter.loadCategories();
        // Hands the search box to the inherited inputEdit field of the scan base class.
        inputEdit = inputSearchText;
    }

    @Override
    protected void onDestroy() {
        // The presenter is detached, then the cart singleton and the stored BeGoods rows are
        // cleared, so nothing of this cart outlasts the screen.
        presenter.detachView();
        ShoppingCart.getInstance(context).clearInstance();
        try {
            DbManager.getDatabase(context).deleteAll(BeGoods.class);
        } catch (DbException e) {
            e.printStackTrace();
        }
        super.onDestroy();
    }
}
