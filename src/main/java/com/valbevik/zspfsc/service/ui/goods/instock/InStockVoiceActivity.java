/*
 * Builds a stock-in list from voice, typed text or barcodes, then submits it. Each input path sets
 * the shared keyword, quantity and scanCode fields and asks GoodsSubmitRequest for page 1 of
 * matching goods. showListResult, with request code 2, adds a single match directly or opens
 * VoiceGoodsDialog to choose among several. A chosen goods goes through addOrMerge, which offers
 * merge or replace when the same id is already listed. Row actions open supplier or date screens,
 * whose answers return as EventBus events applied to selectedGoods. Submitting reads goodsList
 * through loadLocalGoods, and a result with code 4 empties the list.
 */
package com.valbevik.zspfsc.service.ui.goods.instock;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.Display;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.daimajia.swipe.util.Attributes;
import com.valbevik.zspfsc.service.R;
import com.valbevik.zspfsc.service.base.BaseScanActivity;
import com.valbevik.zspfsc.service.bean.EventSelectSupplierBean;
import com.valbevik.zspfsc.service.bean.EventSetDateInProduced;
import com.valbevik.zspfsc.service.dialog.CommonDialog;
import com.valbevik.zspfsc.service.presenter.GoodsSubmitRequest;
import com.valbevik.zspfsc.service.ui.aishoping.view.SpeechView;
import com.valbevik.zspfsc.service.ui.goods.bean.BeGoods;
import com.valbevik.zspfsc.service.ui.goods.instock.adapter.SwipeGoodsAdapter;
import com.valbevik.zspfsc.service.ui.goods.instock.popup.VoiceGoodsDialog;
import com.valbevik.zspfsc.service.ui.main.ScanActivity;
import com.valbevik.zspfsc.service.ui.purchase.SetDateProducedActivity;
import com.valbevik.zspfsc.service.ui.purchase.SupplierManagerActivity;
import com.valbevik.zspfsc.service.util.ActivityNavigator;
import com.valbevik.zspfsc.service.util.KeyboardUtil;
import com.valbevik.zspfsc.service.util.MoneyFormat;
import com.valbevik.zspfsc.service.util.NumberParser;
import com.valbevik.zspfsc.service.util.StringUtils;
import com.valbevik.zspfsc.service.util.ToastUtil;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class InStockVoiceActivity extends BaseScanActivity {

    @BindView(R.id.listview)
    ListView listView;
    @BindView(R.id.speechView)
    SpeechView speechView;
    @BindView(R.id.tool_right)
    TextView toolRight;
    @BindView(R.id.edt_ai_input)
    EditText input;
    @BindView(R.id.llnum)
    View llnum;
    @BindView(R.id.tv_goods_zhongshu)
    TextView tv_goods_zhongshu;
    @BindView(R.id.rl_srss)
    RelativeLayout srss;
    @BindView(R.id.tv_voice)
    TextView tv_voice;

    @BindView(R.id.tv_null)
    TextView tvNull;

    /**
     * Request code for ScanActivity; the onActivityResult shown here reads a result only for this
     * code and only with RESULT_OK.
     */
    private final int scanRequestCode = 3002;
    /**
     * The single list of rows: the adapter displays it and stockHelper submits it via
     * loadLocalGoods, so every change is made in place and followed by notifyDataSetChanged.
     */
    private List<BeGoods> goodsList = new ArrayList<>();
    private SwipeGoodsAdapter goodsAdapter;
    //语音或扫码解析收到的结果
    private String keyword, quantity, scanCode;
    //对应商品列表的点击位置
    private int selectedIndex = -1;
    //选中的商品
    private BeGoods selectedGoods;
    //合并选择对话框当前处理的商品
    private BeGoods pendingGoods;
    /**
     * Created once in onCreate and reused for every search with several results; its page loads
     * reuse the current keyword and scanCode.
     */
    private VoiceGoodsDialog candidateDialog;
    /**
     * Built on the first duplicate and then reused; its buttons act on pendingGoods, which is
     * replaced each time the dialog is shown.
     */
    private Dialog actionDialog;
    private CommonDialog clearDialog;
    private CommonDialog deleteDialog;

    /**
     * Runs the goods searches and the stock submission; the results come back through
     * showListResult, showResult and showError.
     */
    private GoodsSubmitRequest stockHelper;

    @OnClick({2131297910, 2131297761, 2131297504, 2131296798, 2131296811, 2131296810, 2131296429})
    public void onButClick(View v) {
        switch (v.getId()) {
            case R.id.selectUser:
                ActivityNavigator.getInstance().openSelectClient(activity, 1000);
                break;
            case R.id.but_seel:
                searchGoods(input.getText().toString());
                break;
            case R.id.img_yuyin:
                //切换到语音输入
                speechView.setVisibility(View.VISIBLE);
                speechView.setKeyBord(true);
                srss.setVisibility(View.GONE);
                break;
            case R.id.img_jianpan:
                speechView.setVisibility(View.GONE);
                speechView.setKeyBord(false);
                srss.setVisibility(View.VISIBLE);
                break;
            case R.id.img_zxing:
                //启动条码扫描
                ActivityNavigator.getInstance().startActivityForResult(this, ScanActivity.class, null, scanRequestCode);
                break;
            case R.id.voice_layout:
                //启动入库记录
                ActivityNavigator.getInstance().startActivity(context, StockHisActivity.class);
                break;
            case R.id.tool_right:
                // Submits whatever loadLocalGoods returns, that is the current goodsList; the
                // submission result is handled in showResult with code 4.
                stockHelper.submitStock(0, null);
                break;
            case R.id.tv_qingkong:
                // The confirm dialog is created only on first use; the clearing itself happens in
                // its onNegativeClick override.
                if (clearDialog == null) {
                    (clearDialog = new CommonDialog(this) {
                        @Override
                        public void onNegativeClick(int tag) {
                            super.onNegativeClick(tag);
                            clearGoods();
                        }
                    }).setTitleText("是否要清空商品清单?");
                }
                clearDialog.show();
                break;
        }
    }

    private void addGoods(BeGoods goods) {
        // quantity holds the value from the last search, for example "1" after a scan, and is
        // formatted by NumberParser before it is stored as the row's edit stock.
        goods.setEditStock(NumberParser.formatOneDecimalString(quantity));
        goodsList.add(goods);
        goodsAdapter.notifyDataSetChanged();
        // Scrolls to the new last row.
        listView.setSelection(goodsList.size() - 1);
        toolRight.setVisibility(View.VISIBLE);
        input.setText("");
        refreshCount();
    }

    /**
     * Stores the row and goods before opening another screen, because the supplier or date answer
     * arrives later as an event that DataEvent or DataGoodsEvent applies to selectedGoods. Action
     * 1 opens supplier selection with "_type" 1, action 2 opens date and batch entry seeded with
     * the goods' expiration number under "_time", and any other action only stores the selection.
     */
    private void onItemAction(int position, int action, BeGoods goods) {
        selectedIndex = position;
        selectedGoods = goods;
        Bundle bundle;
        switch (action) {
            case 1:
                //切换供应商
                bundle = new Bundle();
                bundle.putInt("_type", 1);
                openActivityWithBundle(SupplierManagerActivity.class, bundle);
                break;
            case 2:
                //生产日期和批次号
                bundle = new Bundle();
                bundle.putString("_time", selectedGoods.getExpirationNumber());
                openActivityWithBundle(SetDateProducedActivity.class, bundle);
                break;
        }
    }

    //和已存在商品合并
    private void mergeGoods(BeGoods goods) {
        List<BeGoods> temp = new ArrayList<>();
        String id = goods.getId();
        // Starts from the newly requested quantity and adds the edit stock of every listed row
        // with the same id through MoneyFormat.add2; quantity 2 with rows of 1.5 and 3 gives 2 +
        // 1.5 + 3 = 6.5 on one new row.
        double totalStock = NumberParser.toDouble(quantity) + 0.0;
        for (int i = 0; i < goodsList.size(); i++) {
            if (goodsList.get(i).getId().equals(id)) {
                temp.add(goodsList.get(i));
                totalStock = MoneyFormat.add2(totalStock, NumberParser.toDouble(goodsList.get(i).getEditStock())).doubleValue();
            }
        }
        // Every matching row is removed first, so the merged goods appears once, at the end of the
        // list.
        goodsList.removeAll(temp);
        input.setText("");
        goods.setEditStock(NumberParser.formatOneDecimal(totalStock));
        goodsList.add(goods);
        goodsAdapter.notifyDataSetChanged();
        toolRight.setVisibility(View.VISIBLE);
        listView.setSelection(goodsList.size() - 1);
        refreshCount();
    }

    //用当前商品替换
    private void replaceGoods(BeGoods goods) {
        List<BeGoods> temp = new ArrayList<>();
        // Unlike merging, the stock of the old rows is dropped: the new row carries only the
        // requested quantity, so 2 replaces an existing 5.
        goods.setEditStock(NumberParser.formatOneDecimalString(quantity));
        String id = goods.getId();
        for (int i = 0; i < goodsList.size(); i++) {
            if (goodsList.get(i).getId().equals(id)) {
                temp.add(goodsList.get(i));
            }
        }
        goodsList.removeAll(temp);
        input.setText("");
        goodsList.add(goods);
        goodsAdapter.notifyDataSetChanged();
        toolRight.setVisibility(View.VISIBLE);
        listView.setSelection(goodsList.size() - 1);
        refreshCount();
    }

    /**
     * Applies a chosen supplier to the goods picked in onItemAction, so onItemAction must run
     * first. supplierType "2" stores bean.id in the second slot with flag "1"; any other type
     * stores it in the third slot with flag "0".
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void DataEvent(EventSelectSupplierBean bean) {
        if (StringUtils.isEquals(bean.supplierType, "2")) {
            selectedGoods.setSupplier("1", bean.id, "", bean.name);
        } else {
            selectedGoods.setSupplier("0", "", bean.id, bean.name);
        }
        goodsAdapter.notifyDataSetChanged();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void DataGoodsEvent(EventSetDateInProduced bean) {
        selectedGoods.setDateInProduced(bean.getManufactureDate(), bean.getBatchName());
        goodsAdapter.notifyDataSetChanged();
    }

    public void clearGoods() {
        goodsList.clear();
        goodsAdapter.notifyDataSetChanged();
        refreshCount();
    }

    /**
     * Counts the rows with the same id; any match opens the merge-or-replace dialog, and no match
     * appends the goods as a new row.
     */
    public void addOrMerge(BeGoods goods) {
        String id = goods.getId();
        int i = 0;//是否已经存在
        for (BeGoods bg : goodsList) {
            if (StringUtils.isEquals(id, bg.getId())) {
                i++;
            }
        }
        if (i > 0) {
            showMergeDialog(goods);
        } else {
            addGoods(goods);
        }
    }

    @Override
    public void onScan(String barCode) {
        handleCode(barCode);
    }

    /**
     * Shared by camera scans and ScanActivity results. An empty code only shows a toast. Otherwise
     * keyword is cleared and quantity is fixed at 1, page 1 is searched by code, and the code is
     * echoed in tv_voice.
     */
    private void handleCode(String barCode) {
        scanCode = barCode;
        if (StringUtils.isEmpty(barCode)) {
            ToastUtil.showShort(context, "条码不正确");
            return;
        }
        keyword = null;
        quantity = "1";
        showLoading();
        stockHelper.loadGoodsList( 1, keyword, scanCode);
        tv_voice.setText(scanCode);
    }

    /**
     * 处理输入框里的搜索
     */
    public void searchGoods(String text) {
        if (StringUtils.isEmpty(text)) {
            ToastUtil.showShort(context, "请输入搜索条件");
            return;
        }
        KeyboardUtil.hideKeyboard(this);
        // Barcode-like text is searched as a scan with quantity 1. Other text is split:
        // trimNumericSuffix gives the keyword, and the rest is parsed as the quantity. The keyword
        // is removed as plain text.
        if (StringUtils.isBarcode(text)) {//扫码
            scanCode = text;
            keyword = null;
            quantity = "1";
        } else {//关键字+数量
            scanCode = null;
            keyword = NumberParser.trimNumericSuffix(text, true);
            quantity = NumberParser.formatOneDecimal(NumberParser.parseChineseNumber(text.replace(keyword, "")));
        }
        // Page 1 is requested here; later pages come from candidateDialog.onPageLoad with the same
        // keyword and scanCode.
        showLoading();
        stockHelper.loadGoodsList( 1, keyword, scanCode);
    }

    //删除商品对话框
    public void showDeleteDialog(final int position) {
        // Created once; the position is stored as its action code on every call, and the override
        // removes the row at the tag it receives, then updates the count.
        if (deleteDialog == null) {
            (deleteDialog = new CommonDialog(this) {
                @Override
                public void onNegativeClick(int tag) {
                    super.onNegativeClick(tag);
                    goodsList.remove(tag);
                    goodsAdapter.notifyDataSetChanged();
                    refreshCount();
                }
            }).setTitleText("是否要删除该商品？");
        }
        deleteDialog.setActionCode(position);
        deleteDialog.show();
    }

    //商品已存在合并选择对话框
    public void showMergeDialog(final BeGoods goods) {
        // Kept in a field rather than captured, because the dialog and its listener are built only
        // once and must act on the latest duplicate.
        pendingGoods = goods;
        if (actionDialog == null) {
            actionDialog = new Dialog(context, R.style.ActionSheetDialogStyle);
            View view = LayoutInflater.from(this).inflate(R.layout.layout_dia_ai, null);
            Button addToBut = (Button) view.findViewById(R.id.dia_addTo);
            // The add-to button is hidden, so the sheet offers only merge, replace and cancel.
            addToBut.setVisibility(View.GONE);
            Button mergeBut = (Button) view.findViewById(R.id.dia_merge);
            Button replaceBut = (Button) view.findViewById(R.id.dia_replace);
            Button cancle = (Button) view.findViewById(R.id.btn_cancel);
            //对话框的点击事件
            View.OnClickListener onCl = new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    switch (view.getId()) {
                        case R.id.dia_merge:
                            mergeGoods(pendingGoods);
                            actionDialog.dismiss();
                            break;
                        case R.id.dia_replace:
                            replaceGoods(pendingGoods);
                            actionDialog.dismiss();
                            break;
                        case R.id.btn_cancel:
                            actionDialog.dismiss();
                            break;
                    }
                }
            };
            addToBut.setOnClickListener(onCl);
            mergeBut.setOnClickListener(onCl);
            replaceBut.setOnClickListener(onCl);
            cancle.setOnClickListener(onCl);
            actionDialog.setContentView(view);
            Window window = actionDialog.getWindow();
            // Shown as a bottom sheet as wide as the display, with lp.y = 1 as its offset from the
            // bottom edge.
            window.setGravity(Gravity.BOTTOM);
            WindowManager.LayoutParams lp = window.getAttributes();
            Display display = this.getWindow().getWindowManager().getDefaultDisplay();
            lp.y = 1;
            lp.width = display.getWidth(); //设置宽度
            window.setAttributes(lp);
        }
        actionDialog.show();
    }

    @Override
    public void showError(int requestCode, String message) {
        super.showError(requestCode, message);
        // If a search fails while the candidate dialog is open, its loading state is ended.
        if (candidateDialog != null && candidateDialog.isShowing())
            candidateDialog.finishRefresh(1);
    }

    @Override
    public void showResult(int requestCode, Object obj) {
        super.showResult(requestCode, obj);
        //提交入库的结果
        if (requestCode == 4) {
            // After the submission result is shown as a toast, the list is emptied and the count
            // is reset.
            ToastUtil.showShortObject(context, obj);
            goodsList.clear();
            goodsAdapter.notifyDataSetChanged();
            refreshCount();
        }
    }

    @Override
    protected void initViews() {
        super.initViews();
        setContentView(R.layout.activity_stock_voice);
        shakeEnabled = false;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful scanner result is read; its code comes in the "_str" extra and goes
        // through handleCode in the same way as a camera scan.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case scanRequestCode:
                    if (data != null) {
                        String str = data.getStringExtra("_str");
                        handleCode(str);
                    }
                    break;
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The anonymous subclass gives the request the live goodsList, so a submission sends
        // whatever the list holds at that moment.
        stockHelper = new GoodsSubmitRequest(this, this) {
            @Override
            public List<BeGoods> loadLocalGoods() {
                return goodsList;
            }
        };

        // The check avoids the error EventBus raises when a subscriber registers twice; onDestroy
        // unregisters.
        if (!EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().register(this);
        showLeftButton();
        // A delete click on a row goes through the confirm dialog instead of removing the row
        // directly.
        goodsAdapter = new SwipeGoodsAdapter(this, goodsList) {
            @Override
            public void onDeleteClick(int position) {
                showDeleteDialog(position);
            }
        };
        goodsAdapter.setActionListener(itemActionListener);
        setTitleText("语音入库");
        // Single mode lets only one row's swipe menu be open at a time.
        goodsAdapter.setMode(Attributes.Mode.Single);
        toolRight.setText(R.string.fx_text_commit);
        toolRight.setVisibility(View.VISIBLE);
        View footer = getLayoutInflater().inflate(R.layout.view_speech_footer, null);
        tvNull.setText("暂无商品");
        // With no rows the list shows tvNull with 暂无商品.
        listView.setEmptyView(tvNull);
        listView.addFooterView(footer);
        listView.setAdapter(goodsAdapter);
        speechView.setOnSpeechInfo(new SpeechView.ResultListener() {

            @Override
            public void onResult(String result) {
                // Voice text is split in the same way as typed text, but trimNumericSuffix
                // receives false here; the rest of the text after the keyword is removed is read
                // by parseChineseNumber as the quantity. scanCode is cleared so the search is by
                // keyword only.
                keyword = NumberParser.trimNumericSuffix(result, false);
                quantity = NumberParser.formatOneDecimal(NumberParser.parseChineseNumber(result.replace(keyword, "")));
                showLoading();
                scanCode = null;
                stockHelper.loadGoodsList( 1, keyword, scanCode);
                tv_voice.setText(result);
            }
        });
        speechView.setKeyBord(true);
        // A picked goods goes through addOrMerge; tag 0 from the edit button closes the dialog and
        // restarts voice recognition; a page request repeats the last search with the new page
        // number.
        candidateDialog = new VoiceGoodsDialog(context) {
            @Override
            public void onGoodsPicked(BeGoods goods) {
                addOrMerge(goods);
            }

            @Override
            public void onEditClick(int tag) {
                if (tag == 0) {
                    dismiss();
                    speechView.startRecognition();
                }
            }

            @Override
            public void onPageLoad(int pageNum) {
                stockHelper.loadGoodsList( pageNum, keyword, scanCode);
            }
        };
        // The list is still empty here, so this call hides the count row.
        refreshCount();

        input.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Any editor action runs the search; returning false leaves the event unconsumed.
                searchGoods(input.getText().toString());
                return false;
            }
        });
    }

    /**
     * It is set when the instance is created, so it already exists when onCreate passes it to the
     * adapter; it forwards row actions to the activity's onItemAction.
     */
    private SwipeGoodsAdapter.ItemActionListener itemActionListener = new SwipeGoodsAdapter.ItemActionListener() {
        @Override
        public void onItemAction(int position, int action, BeGoods goods) {
            InStockVoiceActivity.this.onItemAction(position, action, goods);
        }
    };

    @Override
    public void onDestroy() {
        // Recognition is stopped, the request is detached and EventBus is unregistered before the
        // base class tears down.
        speechView.stopRecognition();
        stockHelper.detachView();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        super.onDestroy();
    }

    @Override
    public void showListResult(int requestCode, List list, int resultPage) {
        super.showListResult(requestCode, list, resultPage);

        //商品搜索的结果
        if (requestCode == 2) {
            finishRefresh(resultPage);
            // Exactly one match is added at once; zero or several matches go to the candidate
            // dialog together with the page, so an empty result also opens the dialog.
            if (list.size() == 1) {
                BeGoods goods = (BeGoods) list.get(0);
                addOrMerge(goods);
            } else {
                candidateDialog.setKeyword(quantity);
                candidateDialog.showGoods(list, resultPage);
                // show is called only when the dialog is closed, so later pages update the open
                // dialog in place.
                if (!candidateDialog.isShowing())
                    candidateDialog.show();
            }
        }
    }

    private void refreshCount() {
        // Counts rows through the adapter, so the footer view is not included. For example, 3 rows
        // show (共3种) and reveal llnum, while 0 rows clear the text and make llnum INVISIBLE, so it
        // keeps its space in the layout.
        if (goodsAdapter.getCount() >= 1) {
            tv_goods_zhongshu.setText("(共" + goodsAdapter.getCount() + "种)");
            llnum.setVisibility(View.VISIBLE);
        } else {
            tv_goods_zhongshu.setText("");
            llnum.setVisibility(View.INVISIBLE);
        }
    }
}
