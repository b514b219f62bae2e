/*
 * Builds an order list of goods for the current client (walk-in or a chosen regular client) from
 * voice, typed text or barcode input. Each input sets the shared keyword, goodsNumber and barcode
 * fields and calls presenter.loadAiGoods. The answer comes back through showResult: a single match
 * goes straight to onGoodsChosen, and several matches or none open GoodsListDialog, whose choices
 * also lead to onGoodsChosen. If the goods id is already in the list, the choice goes through the
 * duplicate dialog (append, merge or replace). The list is stored per shopId: it is read in
 * onCreate and rewritten in onStop. Submitting turns the rows into BeGoods and opens order
 * confirmation.
 */
package com.valbevik.zspfsc.service.ui.aishoping;

import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.Display;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.daimajia.swipe.util.Attributes;
import com.valbevik.zspfsc.service.R;
import com.valbevik.zspfsc.service.base.BaseList;
import com.valbevik.zspfsc.service.base.BaseScanActivity;
import com.valbevik.zspfsc.service.contants.BeUser;
import com.valbevik.zspfsc.service.contants.UserSession;
import com.valbevik.zspfsc.service.db.DbException;
import com.valbevik.zspfsc.service.db.DbUtils;
import com.valbevik.zspfsc.service.db.sqlite.Selector;
import com.valbevik.zspfsc.service.db.sqlite.WhereBuilder;
import com.valbevik.zspfsc.service.dialog.CommonDialog;
import com.valbevik.zspfsc.service.presenter.AiGoodsApi;
import com.valbevik.zspfsc.service.ui.aishoping.adapter.SwipeGoodsAdapter;
import com.valbevik.zspfsc.service.ui.aishoping.bean.BeAiGoods;
import com.valbevik.zspfsc.service.ui.aishoping.bean.BeSpeechInfo;
import com.valbevik.zspfsc.service.ui.aishoping.view.GoodsListDialog;
import com.valbevik.zspfsc.service.ui.aishoping.view.SpeechView;
import com.valbevik.zspfsc.service.ui.client.bean.BeFriend;
import com.valbevik.zspfsc.service.ui.goods.bean.BeGoods;
import com.valbevik.zspfsc.service.ui.main.ScanActivity;
import com.valbevik.zspfsc.service.ui.shopping.bean.BeStore;
import com.valbevik.zspfsc.service.util.MoneyFormat;
import com.valbevik.zspfsc.service.util.DbManager;
import com.valbevik.zspfsc.service.util.KeyboardUtil;
import com.valbevik.zspfsc.service.util.NumberParser;
import com.valbevik.zspfsc.service.util.StringUtils;
import com.valbevik.zspfsc.service.util.ToastUtil;
import com.valbevik.zspfsc.service.util.ActivityNavigator;

import java.util.ArrayList;
import java.util.List;

public class AiShopingActivity extends BaseScanActivity {

    @BindView(R.id.img_client)
    ImageView imageClient;
    @BindView(R.id.user_name)
    TextView userName;
    @BindView(R.id.listview)
    ListView listView;
    @BindView(R.id.edt_ai_input)
    EditText input;
    @BindView(R.id.speechView)
    SpeechView speechView;
    @BindView(R.id.selectVoice)
    TextView selectVoice;
    @BindView(R.id.rl_srss)
    RelativeLayout srss;// 文字输入
    @BindView(R.id.tv_goods_zhongshu)
    TextView tv_goods_zhongshu;
    @BindView(R.id.llnum)
    View llnum;// 商品种数
    @BindView(R.id.tv_null)
    TextView tvNull;// 空
    @BindView(R.id.tool_right)
    TextView toolRight;// 提交清单

    /**
     * Request codes that tell onActivityResult which screen returned; 1000 for client selection is
     * passed inline instead.
     */
    private final int requestSearchGoods = 3000;
    private final int requestSearchGoodsAgain = 3001;
    private final int requestScan = 3002;

    /**
     * Displays goodsList; code that changes goodsList calls notifyDataSetChanged and setBar
     * afterwards.
     */
    private SwipeGoodsAdapter goodsAdapter;
    private List<BeAiGoods> goodsList = new ArrayList<>();
    private ArrayList<BeSpeechInfo> speechInfoList = new ArrayList<>();

    /**
     * Preferences file named after the logged-in user id, so each user keeps their own last chosen
     * client under the "id" and "name" keys.
     */
    private SharedPreferences prefs;
    private SharedPreferences.Editor prefsEditor;

    private AiGoodsApi presenter;
    private GoodsListDialog goodsChooseDialog;

    private Dialog duplicateDialog;
    private TextView dialogMsgView;
    /**
     * keyword, goodsNumber and barcode are set by the latest input (voice, text or scan) and read
     * later when results arrive or goods are added, so a new input overwrites what a pending
     * result will use.
     */
    private String keyword;
    private String goodsNumber;
    /**
     * Goods waiting in the duplicate dialog; the dialog's buttons act on it.
     */
    private BeAiGoods currentOperationGoods;

    /**
     * 清空商品的对话框
     */
    private CommonDialog clearDialog;

    private Dialog deleteDialog;
    /**
     * List index saved by the adapter's deleteItem and read by the delete dialog's buttons.
     */
    private int position;

    private String shopId = "";
    private DbUtils dbUtils;
    private String barcode;

    @Override
    protected void initViews() {
        super.initViews();
        setContentView(R.layout.activity_aishoping);
        shakeEnabled = false;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        presenter = new AiGoodsApi(this);

        showLeftButton();

        // A client passed in by the caller takes precedence; otherwise the client saved in prefs
        // is used, defaulting to id "-1" (walk-in).
        BeFriend friend = (BeFriend) getIntent().getSerializableExtra("_object");
        String perfenceKey = UserSession.getInstance().getUserId();
        prefs = activity.getSharedPreferences(perfenceKey, 0);
        String id = prefs.getString("id", "-1");
        String name = prefs.getString("name", "散客");

        if (friend == null) {
            friend = new BeFriend();
            friend.setId(id);
            friend.setName(name);
        }

        // Writes the effective client back so the next launch without an extra restores it.
        prefsEditor = prefs.edit();
        prefsEditor.putString("id", friend.getId());
        prefsEditor.putString("name", friend.getName());
        prefsEditor.apply();
        showClient(friend);

        shopId = UserSession.getInstance().getUser().getShopId();
        dbUtils = DbManager.getDatabase(activity);

        try {
            // Reloads the rows that onStop saved for this shop; a failed read leaves the list
            // empty.
            List<BeAiGoods> items = dbUtils.findAll(Selector.from(BeAiGoods.class).where("shopId", "=", shopId));//获取所有商品
            if (items != null && items.size() > 0) {
                goodsList.addAll(items);
            }
        } catch (DbException e) {
            e.printStackTrace();
        }

        goodsAdapter = new SwipeGoodsAdapter(this, goodsList) {
            @Override
            public void deleteItem(int position) {//删除商品
                AiShopingActivity.this.position = position;
                showDeleteDialog();
            }
        };

        // Single mode lets only one swipe row be open at a time.
        goodsAdapter.setMode(Attributes.Mode.Single);
        toolRight.setText(R.string.fx_text_commit);
        toolRight.setVisibility(View.VISIBLE);

        View footerView = getLayoutInflater().inflate(R.layout.view_speech_footer, null);
        tvNull.setText("暂无商品");
        listView.setEmptyView(tvNull);
        // The footer adds a row after the goods, so the click handler below must reject positions
        // at or past the adapter count.
        listView.addFooterView(footerView);

        listView.setAdapter(goodsAdapter);

        speechView.setOnSpeechInfo(new SpeechView.ResultListener() {
            @Override
            public void onResult(String message) {
                // The quantity is parsed from what remains of the message once the keyword is
                // removed. replace treats keyword as literal text.
                keyword = NumberParser.trimNumericSuffix(message, false);
                // Clearing barcode makes later dialog retries through loadGoods search by this
                // keyword, not by an earlier scan.
                barcode = null;
                goodsNumber = NumberParser.formatOneDecimal(NumberParser.parseChineseNumber(message.replace(keyword, "")));

                BeUser user = UserSession.getInstance().getUser();

                showLoading();
                presenter.loadAiGoods(user.getShopId(), user.getUserId(), keyword, "1",
                        UserSession.getInstance().getToken(), null);

                // Each voice, text or scan input is appended to speechInfoList, which voice_layout
                // opens as a history.
                speechInfoList.add(new BeSpeechInfo(2, message, System.currentTimeMillis()));
                selectVoice.setText(message);
            }
        });
        speechView.setKeyBord(true);

        goodsChooseDialog = new GoodsListDialog(activity) {
            @Override
            public void onGoodsSelected(BeAiGoods goods) {
                // Reports the keyword-to-goods pairing only when a keyword exists; barcode lookups
                // set keyword to null and are not reported.
                if (!StringUtils.isEmpty(keyword)) {
                    BeUser user = UserSession.getInstance().getUser();
                    presenter.reportAiGoods(user.getShopId(), goods.getId(), user.getUserId(), keyword, false);
                }
                onGoodsChosen(goods);
            }

            @Override
            public void onGoodsAction(int number) {
                if (number == 0) {// 重新语音输入
                    dismiss();
                    speechView.startRecognition();
                } else if (number == 1) {// 搜索商品
                    dismiss();
                    ActivityNavigator.getInstance().startActivityForResultWithFlag(AiShopingActivity.this, GoodsSeachActivity.class,
                            requestSearchGoods, true);
                }
            }

            @Override
            public void onSeekClicked() {
                dismiss();
                ActivityNavigator.getInstance().startActivityForResultWithFlag(AiShopingActivity.this, GoodsSeachActivity.class,
                        requestSearchGoodsAgain, false);
            }

            @Override
            public void loadGoods(int errType) {
                BeUser user = UserSession.getInstance().getUser();

                presenter.loadAiGoods(user.getShopId(), user.getUserId(), keyword, errType + "",
                        UserSession.getInstance().getToken(), barcode);
            }
        };

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> arg0, View layout, int position, long arg3) {
                // Only goods rows reach this; the footer is skipped. The tapped row leaves edit
                // mode and open swipe rows are closed.
                if (position < goodsAdapter.getCount()) {
                    goodsAdapter.closeAllItems();
                    goodsAdapter.getItem(position).setEdit(false);
                    goodsAdapter.notifyDataSetChanged();
                }
            }
        });
        setBar();

        input.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {//搜索商品
                search(input.getText().toString());
                // Returning false leaves the action to the default editor handling after the
                // search is started.
                return false;
            }
        });
    }

    /**
     * Shows the number of distinct rows, e.g. 3 rows gives "(共3种)"; with no rows the text is
     * cleared and the counter is hidden but keeps its space.
     */
    private void setBar() {
        int size = goodsAdapter.getCount();
        if (size < 1) {
            tv_goods_zhongshu.setText("");
            llnum.setVisibility(View.INVISIBLE);
        } else {
            tv_goods_zhongshu.setText("(共" + goodsAdapter.getCount() + "种)");
            llnum.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Id "-1" marks a walk-in client and selects the walk-in title and icon; a null friend is
     * treated as walk-in.
     */
    private void showClient(BeFriend friend) {
        if (friend == null) {
            friend = new BeFriend();
            friend.setId("-1");
            friend.setName("散客");
        }
        userName.setText(friend.getName());
        if ("-1".equals(friend.getId())) {
            setTitleText("散客下单");
            imageClient.setImageResource(R.drawable.ico_skxd_n);
        } else {
            setTitleText("常客下单");
            imageClient.setImageResource(R.drawable.ico_ckxd_n);
        }

        // The client's id is stored as the session token, which every loadAiGoods call here passes
        // as its token argument.
        UserSession.getInstance().setToken(friend.getId());
        UserSession.getInstance().setAccount(friend.getCompanyId());
    }

    @OnClick({R.id.but_seel, R.id.img_yuyin, R.id.selectUser, R.id.tv_qingkong, R.id.img_jianpan, R.id.voice_layout,
            R.id.tool_right, R.id.img_zxing})
    public void onButClick(View v) {
        switch (v.getId()) {
            case R.id.img_jianpan://文字语音切换
                speechView.setVisibility(View.GONE);
                speechView.setKeyBord(false);
                srss.setVisibility(View.VISIBLE);
                break;
            case R.id.img_yuyin:
                speechView.setVisibility(View.VISIBLE);
                speechView.setKeyBord(true);
                srss.setVisibility(View.GONE);
                break;
            case R.id.but_seel:
                search(input.getText().toString());
                break;
            case R.id.selectUser:
                ActivityNavigator.getInstance().openSelectClient(activity, 1000);
                break;
            case R.id.tool_right:// 提交清单
                // An empty list cannot be submitted; otherwise every row is copied field by field
                // into BeGoods, and calcGoodsPrice runs on the store before confirmation opens.
                if (goodsList.size() == 0) {
                    ToastUtil.showShort(activity, "没有商品,无法提交");
                    return;
                }
                BeStore store = new BeStore();

                List<BeGoods> goodsEntries = new ArrayList<>();
                for (BeAiGoods aiGoods : goodsList) {
                    BeGoods beGoods = new BeGoods();
                    beGoods.setId(aiGoods.getId());
                    beGoods.setGoodsName(aiGoods.getGoodsName());
                    beGoods.setPhotoUrl(aiGoods.getPhotoUrl());
                    beGoods.setSpec(aiGoods.getSpec());
                    beGoods.setGoodsNumber(aiGoods.getGoodsNumber());
                    beGoods.setShopPrice(aiGoods.getShopPrice());
                    beGoods.setDepositAmount(aiGoods.getDepositAmount());
                    goodsEntries.add(beGoods);
                }
                store.setGoodsList(goodsEntries);
                store.calcGoodsPrice();

                ActivityNavigator.getInstance().openConfirmOrder(activity, store);
                // After submitting, the saved client falls back to walk-in, so the next open
                // defaults to it; goodsList itself is not cleared here.
                SharedPreferences.Editor editor = prefs.edit();
                editor.putString("id", "-1");
                editor.putString("name", "散客");
                editor.apply();
                break;
            case R.id.tv_qingkong:
                // The clear dialog is built once; its negative button runs clearGoods.
                if (clearDialog == null) {
                    clearDialog = new CommonDialog(this) {
                        @Override
                        public void onNegativeClick(int which) {
                            super.onNegativeClick(which);
                            clearGoods();
                        }
                    };
                    clearDialog.setMessage("是否要清空商品清单?");
                }
                clearDialog.show();
                break;
            case R.id.voice_layout://语音消息列表
                ActivityNavigator.getInstance().openSpeechHistory(activity, speechInfoList);
                break;
            case R.id.img_zxing:
                ActivityNavigator.getInstance().startActivityForResult(this, ScanActivity.class, null, requestScan);
                break;
        }
    }

    /**
     * Same flow as the voice result, but trimNumericSuffix gets true, and selectVoice is not
     * updated.
     */
    public void search(String keyWord) {
        if (StringUtils.isEmpty(keyWord)) {
            ToastUtil.showShort(activity, "请输入搜索条件");
            return;
        }
        KeyboardUtil.hideKeyboard(this);
        keyword = NumberParser.trimNumericSuffix(keyWord, true);
        barcode = null;
        goodsNumber = NumberParser.formatOneDecimal(NumberParser.parseChineseNumber(keyWord.replace(keyword, "")));
        BeUser user = UserSession.getInstance().getUser();
        showLoading();
        presenter.loadAiGoods(user.getShopId(), user.getUserId(), keyword, "1",
                UserSession.getInstance().getToken(), null);
        speechInfoList.add(new BeSpeechInfo(2, keyWord, System.currentTimeMillis()));
    }

    /**
     * Removes stored rows for shopId only, as onStop does. The
     * in-memory list is cleared only when the delete does not throw.
     */
    public void clearGoods() {//清空商品
        try {
            dbUtils.delete(BeAiGoods.class, WhereBuilder.b("shopId", "=", shopId));
            goodsList.clear();
            goodsAdapter.notifyDataSetChanged();
            setBar();
        } catch (DbException e) {
            e.printStackTrace();
        }

    }

    @Override
    protected void onStop() {//保存商品
        // Rewrites this shop's rows on every stop: old rows are deleted, then the current list is
        // saved. An empty list leaves the shop with no rows, and a failed delete still tries the
        // save.
        try {
            dbUtils.delete(BeAiGoods.class, WhereBuilder.b("shopId", "=", shopId));
        } catch (DbException e) {
            e.printStackTrace();
        }

        if (goodsList != null && goodsList.size() > 0) {
            try {
                dbUtils.saveOrUpdateAll(goodsList);
            } catch (DbException e) {
                e.printStackTrace();
            }
        }

        super.onStop();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode != RESULT_OK || data == null) return;

        // 1000 matches the request code passed to openSelectClient in onButClick. With no friend
        // returned, the shown client stays the same but prefs fall back to walk-in.
        if (requestCode == 1000) {// 选择客户
            BeFriend friend = (BeFriend) data.getSerializableExtra("_object");
            if (friend != null) {
                showClient(friend);
            }

            prefsEditor = prefs.edit();
            if (friend == null) {
                friend = new BeFriend();
                friend.setId("-1");
                friend.setName("散客");
            }

            prefsEditor.putString("id", friend.getId());
            prefsEditor.putString("name", friend.getName());
            prefsEditor.apply();
        } else if (requestCode == requestSearchGoods) {//搜索商品
            // The quantity comes from the returned goods, not from the parsed input; the choice is
            // reported with the current keyword.
            BeAiGoods goods = (BeAiGoods) data.getSerializableExtra("_object");

            goodsNumber = goods.getGoodsNumber();

            BeUser user = UserSession.getInstance().getUser();
            presenter.reportAiGoods(user.getShopId(), goods.getId(), user.getUserId(), keyword, false);
            onGoodsChosen(goods);
        } else if (requestCode == requestSearchGoodsAgain) {//搜索商品
            BeAiGoods goods = (BeAiGoods) data.getSerializableExtra("_object");
            goodsNumber = goods.getGoodsNumber();

            onGoodsChosen(goods);// 增加下一个商品到清单列表
        } else if (requestCode == requestScan) {
            String barcode = data.getStringExtra("_str");

            handleBarcode(barcode);
        }
    }

    /**
     * A scan sets keyword to null and the quantity to 1, so showResult adds a single match without
     * a sound name or a report. An empty code shows a toast and sends no request.
     */
    private void handleBarcode(String barcode) {
        this.barcode = barcode;
        if (StringUtils.isEmpty(this.barcode)) {
            ToastUtil.showShort(activity, "条码不正确");
            return;
        }
        keyword = null;
        goodsNumber = "1";
        BeUser user = UserSession.getInstance().getUser();
        showLoading();
        presenter.loadAiGoods(user.getShopId(), user.getUserId(), keyword, "1",
                UserSession.getInstance().getToken(), barcode);
        speechInfoList.add(new BeSpeechInfo(2, barcode, System.currentTimeMillis()));

        selectVoice.setText(barcode);
    }

    @Override
    protected void onDestroy() {
        // Stops recognition and detaches the presenter before the base teardown.
        speechView.stopRecognition();
        presenter.detachView();
        super.onDestroy();
    }

    @Override
    public void showResult(int actionResult, Object obj) {
        super.showResult(actionResult, obj);
        // The result is cast to BaseList with no type check. With one item it is added directly.
        // With several, the dialog shows them with the parsed quantity as its hint. With none, the
        // dialog shows an error naming the keyword, or the text in selectVoice when there is no
        // keyword (the scan path).
        BaseList list = (BaseList) obj;
        if (list.list != null && list.list.size() > 0) {
            if (list.list.size() == 1) {
                BeAiGoods goods = (BeAiGoods) list.list.get(0);
                if (!StringUtils.isEmpty(keyword)) {
                    goods.setGoodsSoundsName(keyword);

                    BeUser user = UserSession.getInstance().getUser();
                    presenter.reportAiGoods(user.getShopId(), goods.getId(), user.getUserId(), keyword, false);
                }
                onGoodsChosen(goods);
            } else {
                goodsChooseDialog.setEmptyHint(goodsNumber);
                goodsChooseDialog.showGoods(list);
                // The dialog may already be open from a loadGoods retry, so it is only shown when
                // hidden.
                if (!goodsChooseDialog.isShowing()) {
                    goodsChooseDialog.show();
                }
            }
        } else {
            if (StringUtils.isEmpty(keyword)) {
                goodsChooseDialog.showError(selectVoice.getText().toString().trim());
            } else {
                goodsChooseDialog.showError(keyword);
            }
            if (!goodsChooseDialog.isShowing()) {
                goodsChooseDialog.show();
            }
        }
    }

    @Override
    public void showError(int actionResult, String msg) {
        super.showError(actionResult, msg);
        // A failed request ends the refresh of an open choice dialog; otherwise nothing else
        // happens here beyond the base handling.
        if (goodsChooseDialog != null && goodsChooseDialog.isShowing()) {
            goodsChooseDialog.finishRefresh(1);
        }
    }

    /**
     * Only whether any row shares the id matters, not how many. A match keeps the goods as
     * currentOperationGoods and opens the duplicate dialog; otherwise the goods are added at once.
     */
    public void onGoodsChosen(BeAiGoods goods) {//选择商品
        currentOperationGoods = null;

        String goodsId = goods.getId();
        int count = 0;
        for (BeAiGoods aiGoods : goodsList) {
            if (StringUtils.isEquals(goodsId, aiGoods.getId())) {
                count++;
            }
        }
        if (count > 0) {//已存在
            currentOperationGoods = goods;
            showDuplicateDialog();//重复商品
        } else {
            addGoods(goods);//添加
        }
    }

    /**
     * 显示重复产品的选择对话框
     */
    public void showDuplicateDialog() {
        // Built once and reused; the listener ignores every button, cancel included, while no
        // goods are pending.
        if (duplicateDialog == null) {
            duplicateDialog = new Dialog(activity, R.style.ActionSheetDialogStyle);
            View root = LayoutInflater.from(this).inflate(R.layout.layout_dia_ai, null);
            dialogMsgView = (TextView) root.findViewById(R.id.tv_msg);
            Button appendBtn = (Button) root.findViewById(R.id.dia_addTo);
            Button mergeBtn = (Button) root.findViewById(R.id.dia_merge);
            Button replaceBtn = (Button) root.findViewById(R.id.dia_replace);
            Button cancelBtn = (Button) root.findViewById(R.id.btn_cancel);

            View.OnClickListener listener = new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (currentOperationGoods == null) return;
                    switch (v.getId()) {
                        case R.id.btn_cancel:
                            duplicateDialog.dismiss();
                            break;
                        case R.id.dia_addTo://追加
                            appendGoods(currentOperationGoods);
                            duplicateDialog.dismiss();
                            break;
                        case R.id.dia_merge://合并
                            mergeGoods(currentOperationGoods);
                            duplicateDialog.dismiss();
                            break;
                        case R.id.dia_replace://替换
                            replaceGoods(currentOperationGoods);
                            duplicateDialog.dismiss();
                            break;
                    }
                }
            };
            appendBtn.setOnClickListener(listener);
            mergeBtn.setOnClickListener(listener);
            replaceBtn.setOnClickListener(listener);
            cancelBtn.setOnClickListener(listener);

            duplicateDialog.setContentView(root);
            Window dialogWindow = duplicateDialog.getWindow();
            // Anchored at the bottom and stretched to the full display width.
            dialogWindow.setGravity(Gravity.BOTTOM);
            WindowManager.LayoutParams lp = dialogWindow.getAttributes();
            Display d = getWindow().getWindowManager().getDefaultDisplay();
            lp.y = 1;
            lp.width = (int) d.getWidth();
            dialogWindow.setAttributes(lp);
        }

        if (currentOperationGoods != null) {
            // Text and highlight arrays pair up by index, so the name and quantity segments are
            // highlighted in the given ARGB color.
            String msg[] = {"有重复商品，请选择添加方式\n名称:", "" + currentOperationGoods.getGoodsName(),
                    " 数量:", NumberParser.formatOneDecimalString(goodsNumber)};
            boolean hightlights[] = {false, true, false, true};
            dialogMsgView.setText(StringUtils.buildHighlightText(msg, hightlights, 0xFF00FF00));
        }
        duplicateDialog.show();
    }

    public void showDeleteDialog() {
        // Reuses the duplicate-dialog layout with relabeled buttons and the replace button hidden.
        if (deleteDialog == null) {
            deleteDialog = new Dialog(activity, R.style.ActionSheetDialogStyle);
            View root = LayoutInflater.from(this).inflate(R.layout.layout_dia_ai, null);
            TextView msgView = (TextView) root.findViewById(R.id.tv_msg);
            msgView.setText("请选择删除模式,两种模式都能进行商品删除");

            Button delBtn = (Button) root.findViewById(R.id.dia_addTo);
            Button clearBtn = (Button) root.findViewById(R.id.dia_merge);
            Button replaceBtn = (Button) root.findViewById(R.id.dia_replace);
            Button cancelBtn = (Button) root.findViewById(R.id.btn_cancel);

            replaceBtn.setVisibility(View.GONE);
            delBtn.setText("解析错误-删除");
            clearBtn.setText("直接删除");

            View.OnClickListener listener = new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    switch (v.getId()) {
                        case R.id.btn_cancel:
                            deleteDialog.dismiss();
                            break;
                        // No break: after reporting the row's sound name with the error flag set,
                        // control falls into the plain delete below, so both buttons remove the
                        // row at the saved position.
                        case R.id.dia_addTo://解析错误,上报后删除
                            BeAiGoods goods = goodsList.get(position);
                            BeUser user = UserSession.getInstance().getUser();
                            presenter.reportAiGoods(user.getShopId(), goods.getId(), user.getUserId(),
                                    goods.getGoodsSoundsName(), true);
                        case R.id.dia_merge://直接删除
                            goodsList.remove(position);
                            goodsAdapter.notifyDataSetChanged();
                            setBar();
                            deleteDialog.dismiss();
                            break;
                    }
                }
            };
            delBtn.setOnClickListener(listener);
            clearBtn.setOnClickListener(listener);
            cancelBtn.setOnClickListener(listener);

            deleteDialog.setContentView(root);
            Window dialogWindow = deleteDialog.getWindow();
            dialogWindow.setGravity(Gravity.BOTTOM);
            WindowManager.LayoutParams lp = dialogWindow.getAttributes();
            Display d = getWindow().getWindowManager().getDefaultDisplay();
            lp.y = 1;
            lp.width = (int) d.getWidth();
            dialogWindow.setAttributes(lp);
        }
        deleteDialog.show();
    }

    @Override
    public void onScan(String barcode) {
        handleBarcode(barcode);
    }

    /**
     * 将目标商品直接添加到商品清单中去
     *
     * @param goods 目标商品
     */
    private void addGoods(BeAiGoods goods) {
        // If goodsList holds an entry equal to goods by equals, it is removed first so the goods
        // move to the end. The time-based dataId is set after that check.
        goods.setGoodsNumber(NumberParser.formatOneDecimalString(goodsNumber));
        goods.setGoodsSoundsName(keyword);
        goods.setShopId(shopId);

        int position = goodsList.indexOf(goods);
        if (position != -1) {
            goodsList.remove(position);
        }
        goods.setDataId(System.currentTimeMillis() + "");// 添加Id
        goodsList.add(goods);

        goodsAdapter.notifyDataSetChanged();

        listView.setSelection(goodsList.size() - 1);
        toolRight.setVisibility(View.VISIBLE);
        input.setText("");
        setBar();
    }

    /**
     * 追加新商品到清单末尾
     */
    private void appendGoods(BeAiGoods goods) {
        goods.setGoodsNumber(NumberParser.formatOneDecimalString(goodsNumber));
        goods.setGoodsSoundsName(keyword);
        goods.setShopId(shopId);
        goods.setDataId(System.currentTimeMillis() + "");// 添加Id

        goodsList.add(goods);
        goodsAdapter.notifyDataSetChanged();
        toolRight.setVisibility(View.VISIBLE);
        listView.setSelection(goodsList.size() - 1);
        input.setText("");
        setBar();
    }

    /**
     * 将清单中同一商品的数量合并到新商品中并添加到清单末尾
     *
     * @param goods 目标商品
     */
    private void mergeGoods(BeAiGoods goods) {
        List<BeAiGoods> removeList = new ArrayList<>();

        String goodsId = goods.getId();

        // Adds the new quantity to each matching row, e.g. input 2 with rows 1.5 and 3 gives 3.5,
        // then 6.5. The matching rows are removed and one row holding the total is added at the
        // end.
        double totalQuantity = NumberParser.toDouble(goodsNumber);
        for (int i = 0; i < goodsList.size(); i++) {
            // Matches by getId().equals, so a row with a null id here throws, unlike the
            // null-tolerant isEquals in onGoodsChosen.
            if (goodsList.get(i).getId().equals(goodsId)) {
                removeList.add(goodsList.get(i));
                totalQuantity = MoneyFormat.add2(totalQuantity, NumberParser.toDouble(goodsList.get(i).getGoodsNumber())).doubleValue();
            }
        }
        goodsList.removeAll(removeList);
        input.setText("");
        goods.setGoodsNumber(NumberParser.formatOneDecimal(totalQuantity));
        goods.setGoodsSoundsName(keyword);
        goods.setShopId(shopId);
        goods.setDataId(System.currentTimeMillis() + "");// 添加Id

        goodsList.add(goods);
        goodsAdapter.notifyDataSetChanged();
        toolRight.setVisibility(View.VISIBLE);
        listView.setSelection(goodsList.size() - 1);
        setBar();
    }

    /**
     * 使用新商品替换清单中的所有同一商品
     *
     * @param goods 目标商品
     */
    private void replaceGoods(BeAiGoods goods) {
        List<BeAiGoods> removeList = new ArrayList<>();
        goods.setGoodsNumber(NumberParser.formatOneDecimalString(goodsNumber));
        goods.setGoodsSoundsName(keyword);
        goods.setShopId(shopId);

        String goodsId = goods.getId();
        for (int i = 0; i < goodsList.size(); i++) {
            if (goodsList.get(i).getId().equals(goodsId)) {
                removeList.add(goodsList.get(i));
            }
        }
        goodsList.removeAll(removeList);
        input.setText("");

        goods.setDataId(System.currentTimeMillis() + "");// 添加Id

        goodsList.add(goods);
        goodsAdapter.notifyDataSetChanged();
        toolRight.setVisibility(View.VISIBLE);
        listView.setSelection(goodsList.size() - 1);
        setBar();
    }
}
