/*
 * Screen for editing the goods lines of an existing order. It loads the lines through the
 * presenter and shows each one as an inflated row in a LinearLayout, where price, quantity and
 * weight can be edited in place and a long press deletes the line. Goods can also be added by
 * speech, barcode scan or the shopping screen. Speech and scan results go to
 * presenter.loadAiGoods, and showResult either picks the single hit via selectAiGoods or shows the
 * GoodsListDialog; a goods id already in the list opens a bottom dialog offering append, merge or
 * replace. goodsList is the live state that the row watchers edit, removedGoods collects taken-out
 * lines, and the submit button sends both to presenter.saveOrder.
 */
package com.valbevik.zspfsc.service.ui.order;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.valbevik.zspfsc.service.R;
import com.valbevik.zspfsc.service.base.BaseList;
import com.valbevik.zspfsc.service.base.FxPresenterActivity;
import com.valbevik.zspfsc.service.contants.BeUser;
import com.valbevik.zspfsc.service.contants.UserSession;
import com.valbevik.zspfsc.service.dialog.CommonDialog;
import com.valbevik.zspfsc.service.presenter.OrderGoodsPresenter;
import com.valbevik.zspfsc.service.ui.aishoping.bean.BeAiGoods;
import com.valbevik.zspfsc.service.ui.aishoping.view.GoodsListDialog;
import com.valbevik.zspfsc.service.ui.aishoping.view.SpeechView;
import com.valbevik.zspfsc.service.ui.client.bean.BeFriend;
import com.valbevik.zspfsc.service.ui.main.ScanActivity;
import com.valbevik.zspfsc.service.ui.order.bean.detail.BeOrderGoods;
import com.valbevik.zspfsc.service.util.ActivityNavigator;
import com.valbevik.zspfsc.service.util.MoneyFormat;
import com.valbevik.zspfsc.service.util.NumberParser;
import com.valbevik.zspfsc.service.util.StringUtils;
import com.valbevik.zspfsc.service.util.ToastUtil;
import com.valbevik.zspfsc.service.util.image.ImageLoader;
import com.valbevik.zspfsc.service.util.permission.XPermission;

import java.util.ArrayList;
import java.util.List;

public class EditOrderGoodsActivity extends FxPresenterActivity<OrderGoodsPresenter> {
    /**
     * Lines currently shown. Each row's tag is its index here, so every structural change must be
     * followed by refreshGoodsList to keep the tags and the list aligned.
     */
    private List<BeOrderGoods> goodsList = new ArrayList<>();
    /**
     * Lines taken out by delete, merge or replace. On submit only those with a non-empty id are
     * sent, so lines added on this screen (id "") and then removed are dropped silently.
     */
    private List<BeOrderGoods> removedGoods = new ArrayList<>();
    /**
     * Row index of the line opened in the goods-history screen, or -1 for none. onActivityResult
     * range-checks it before writing the returned price.
     */
    private int selectedIndex = -1;

    @BindView(R.id.goods_list)
    LinearLayout goodsListLayout;

    @BindView(R.id.scroll)
    ScrollView scroll;

    @BindView(R.id.speechView)
    SpeechView speechView;

    @BindView(R.id.tool_right)
    TextView toolRight;

    private String ids;
    private BeAiGoods currentAiGoods;  // 当前待确认的AI商品
    private String matchedGoodsId;     // 匹配到的已有商品ID
    /**
     * Quantity string for the next add. It is parsed from the last speech or set to "1" by a scan,
     * and is used by add, merge, replace and the duplicate dialog text.
     */
    private String number;
    private String name;
    /**
     * Value of the "_type" extra. Types 2 and 3 set the session token and make openAddGoods pass
     * name as the nickname.
     */
    private int type;

    private Dialog repeatDialog;
    private TextView msgView;
    // ================== Activity 生命周期 ==================

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        showLeftButton();
        presenter = new OrderGoodsPresenter(this);
        type=getIntent().getIntExtra("_type", 0);
        name=getIntent().getStringExtra("_name");
        // Type 2 writes token "-1" and type 3 writes "0". Every loadAiGoods call then passes that
        // token, and any other type leaves it as it was.
        if(type==2){
            UserSession.getInstance().setToken("-1");
        }else if(type==3){
            UserSession.getInstance().setToken("0");
        }
        UserSession.getInstance().setSign(name);
        ids = getIntent().getStringExtra("_ids");
        toolRight.setVisibility(View.VISIBLE);
        toolRight.setText("提交");
        setTitleText(getString(R.string.fx_tit_alter_order));
        // The lines arrive asynchronously in showListResult, which fills goodsList and renders the
        // rows.
        presenter.loadOrderGoods(ids);
        speechView.setOnSpeechInfo(this::onSpeechResult);
        speechView.setKeyBord(true);
        initAiDialog();

        // If the permission is refused, onRecordPermissionResult closes this screen.
        requestRecordPermission(activity);
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // For types 2 and 3, type and name are re-derived from the session on return. A token of
        // "-1" gives type 2 and any other token gives type 3, so they match whatever the session
        // holds now.
        if(type==2||type==3){
            if(!StringUtils.isEquals("-1", UserSession.getInstance().getToken())){
                type=3;
            }else{
                type=2;
            }
            name=UserSession.getInstance().getSign();
        }

    }

    @Override
    protected void initViews() {
        setContentView(R.layout.activity_edit_order);
    }

    // ================== 生命周期结束 ==================

    // ================== AI 语音识别相关 ==================

    private final int scanRequestCode=3002;
    boolean recordPermitted=false;
    /**
     * The result arrives through the callback. The returned flag is read right after the request,
     * so it holds this outcome only if XPermission reports synchronously.
     */
    public boolean requestRecordPermission(final Activity activity) {
        XPermission.request(activity, (suc) -> onRecordPermissionResult(activity, suc), Manifest.permission.RECORD_AUDIO);
        return recordPermitted;
    }

    /**
     * The row tag gives the line's index. The bean is stored as the dialog payload, so the delete
     * removes that object even if the list changes meanwhile. Returning true consumes the long
     * press so the row's click does not also fire.
     */
    private boolean onItemLongClick(View view){
        BeOrderGoods bean = goodsList.get((Integer) view.getTag());
        CommonDialog dia =new CommonDialog(context) {
            @Override
            public void onPositiveClick(int requestCode) {
                dismiss();
            }

            @Override
            public void onNegativeClick(int requestCode) {
                // Here the negative button performs the delete and the positive one only
                // dismisses.
                BeOrderGoods payload = (BeOrderGoods) getPayload();
                removedGoods.add(payload);
                goodsList.remove(payload);
                refreshGoodsList();
            }
        };
        dia.setPayload(bean);
        dia.setTitleText("是否删除该商品？");
        dia.show();
        return true;
    }
    private void onRecordPermissionResult(Activity activity, boolean suc) {
        recordPermitted=suc;
        if(!suc){
            XPermission.showDeniedHint(activity, Manifest.permission.RECORD_AUDIO);
            finishActivity();
        }
    }
    /**
     * 语音识别回调
     */
    private void onSpeechResult(String speech) {
        String key = NumberParser.trimNumericSuffix(speech, false);
        aiGoodsDialog.setRelevanceKeyword(key);
        number = NumberParser.formatOneDecimal(NumberParser.parseChineseNumber(speech.replace(key, "")));
        BeUser user = UserSession.getInstance().getUser();
        showLoading();
        // Page "1" with no relevance keyword. The hits come back in showResult under
        // UI_LOAD_SEARCH.
        presenter.loadAiGoods(user.getShopId(), user.getUserId(), key, "1", UserSession.getInstance().getToken(), null);
    }

    /**
     * 滚动到底部
     */
    private void scrollToBottom() {
        scroll.fullScroll(ScrollView.FOCUS_DOWN);
    }

    private GoodsListDialog aiGoodsDialog;

    /**
     * Action id 0 restarts speech recognition. Action id 1 and the seek button both open the
     * add-goods screen. loadGoods uses requestIndex as the page number, with the keywords held by
     * the dialog.
     */
    private void initAiDialog() {
        aiGoodsDialog = new GoodsListDialog(context) {
            @Override
            public void onGoodsSelected(BeAiGoods goods) {
                selectAiGoods(goods);
            }

            @Override
            public void onGoodsAction(int id) {
                if (id == 0) {
                    dismiss();
                    speechView.startRecognition();
                } else if (id == 1) {
                    dismiss();
                    openAddGoods();
                }
            }

            @Override
            public void loadGoods(int requestIndex) {
                BeUser user = UserSession.getInstance().getUser();
                presenter.loadAiGoods(user.getShopId(), user.getUserId(), getSeekKeyword(), requestIndex + "", UserSession.getInstance().getToken(), getRelevanceKeyword());
            }

            @Override
            public void onSeekClicked() {
                dismiss();
                openAddGoods();
            }
        };
    }

    /**
     * AI商品选择处理
     * <p>
     * 逻辑：
     * 1. 如果订单中已存在同商品 → 弹框询问添加方式（追加/合并/替换）
     * 2. 如果订单中不存在 → 直接添加
     */
    public void selectAiGoods(BeAiGoods goods) {
        String goodsId = goods.getId();
        // The loop does not break. matchedGoodsId ends as goodsId if any line has that goods id,
        // otherwise null.
        matchedGoodsId = null;
        // 检查订单中是否已存在该商品
        for (BeOrderGoods fxGoods : goodsList) {
            if (StringUtils.isEquals(goodsId, fxGoods.getGoodsId())) {
                matchedGoodsId = goodsId;
            }
        }
        // Kept for the duplicate dialog, whose buttons act on it later.
        currentAiGoods = goods;

        if (StringUtils.isEmpty(matchedGoodsId)) {
            // 不存在 → 直接添加
            addGoods(goods, NumberParser.toDouble(number));
        } else {
            // 已存在 → 弹框选择处理方式
            showAiDialog();
        }
    }

    /**
     * 添加 AI 商品到订单列表
     *
     * @param goods  AI返回的商品信息
     * @param number 数量
     */
    private void addGoods(BeAiGoods goods, double number) {
        BeOrderGoods orderGoods = new BeOrderGoods();
        orderGoods.setNowGoodsNumber(NumberParser.formatOneDecimal(number));
        orderGoods.setId("");
        orderGoods.setGoodsId(goods.getId());
        orderGoods.setGoodsName(goods.getGoodsName());
        orderGoods.setStatus("0");
        orderGoods.setPhotoUrl(goods.getPhotoUrl());
        orderGoods.setNowGoodsPrice(goods.getShopPrice());
        orderGoods.setWeightData(goods.getNumByDzc(),goods.getEstimatedWeight(),goods.getSkinFlag(),goods.getSkinWeight(),goods.getDzcNumber());
        goodsList.add(orderGoods);
        refreshGoodsList();
    }

    // ================== 商品列表UI ==================

    /**
     * 商品列表项长按与点击监听
     */
    private View.OnLongClickListener longClickListener=this::onItemLongClick;

    /**
     * The index is stored before opening the history screen so that the price it returns can be
     * written back to this line in onActivityResult.
     */
    private View.OnClickListener itemClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            selectedIndex = (int) v.getTag();
            ActivityNavigator.getInstance().openGoodsHistory(activity, goodsList.get(selectedIndex).getGoodsId(), ids);
        }
    };

    /**
     * 刷新商品列表UI - 使用LinearLayout动态创建订单商品列表
     */
    public void refreshGoodsList() {
        goodsListLayout.removeAllViews();
        for (int i = 0; i < goodsList.size(); i++) {
            View view = LayoutInflater.from(context).inflate(R.layout.item_edit_order_goods, null);
            ImageView img = (ImageView) view.findViewById(R.id.goods_img);
            TextView orderName = (TextView) view.findViewById(R.id.goods_name);
            TextView orderGoodsNumber = (TextView) view.findViewById(R.id.goods_number);
            TextView goodsHlsPrice = (TextView) view.findViewById(R.id.goods_hls_price);
            TextView goodsParams = (TextView) view.findViewById(R.id.goods_params);
            TextView goodsPrice = (TextView) view.findViewById(R.id.goods_price);
            EditText editPrice = (EditText) view.findViewById(R.id.edit_price);
            EditText editNumber = (EditText) view.findViewById(R.id.edit_num);
            TextView status = (TextView) view.findViewById(R.id.goods_status);
            LinearLayout linearLayout3=(LinearLayout)view.findViewById(R.id. linearLayout3);
            EditText editdzcnumber=(EditText)view.findViewById(R.id.edit_weight);
            TextView tvTare=(TextView)view.findViewById(R.id.tv_tare);
            BeOrderGoods bean = goodsList.get(i);
            view.setTag(i);
            view.setOnLongClickListener(longClickListener);
            view.setOnClickListener(itemClickListener);

            if ("0".equals(bean.getStatus())) {
                status.setText("未配货");
            } else {
                status.setText("已配货");
            }
            if (StringUtils.isEmpty(bean.getRecentPriceStr())) {
                goodsHlsPrice.setText("历史售价:暂无");
            } else {
                goodsHlsPrice.setText("历史售价:" + getString(R.string.fx_goods_price, NumberParser.formatTwoDecimalsString(bean.getRecentPriceStr())));
            }

            orderGoodsNumber.setText("×" + bean.getNowGoodsNumber());
            ImageLoader.loadImage(context, bean.getPhotoUrl(), img, R.drawable.ico_default_image);
            orderName.setText(bean.getGoodsName());

            // The text is set before the watcher is attached, so the initial fill does not write
            // back into the bean.
            editNumber.setText(String.valueOf(bean.getNowGoodsNumber()));
            editNumber.addTextChangedListener(new GoodsInputWatcher(bean, 1));

            if (StringUtils.isEmpty(bean.getSpec())) {
                goodsParams.setText("规格:暂无");
            } else {
                goodsParams.setText("规格:" + bean.getSpec());
            }
            editPrice.setText(String.valueOf(bean.getNowGoodsPrice()));
            editPrice.addTextChangedListener(new GoodsInputWatcher(bean, 0));

            String dxj="";
            // Weighed goods show the weight row. Their order price is price × suttle instead of
            // the unit price formatted to two decimals.
            if(bean.isNumBuyDzc()){
                linearLayout3.setVisibility(View.VISIBLE);
                editdzcnumber.addTextChangedListener(new GoodsInputWatcher(bean, 2));
                // The kind-2 watcher is already attached here, so this setText writes the same
                // weight back into the bean.
                editdzcnumber.setText(bean.getDzcNumber());
                dxj= MoneyFormat.multiplyStrings(bean.getNowGoodsPrice(), bean.getSuttle()).toString();
                if(bean.isTare()){
                    tvTare.setVisibility(View.VISIBLE);
                    // Tare equals quantity × skin weight, shown in 斤. For example, 3 × 0.5 gives
                    // 1.5斤.
                    tvTare.setText("皮重："+MoneyFormat.multiplyStrings(bean.getNowGoodsNumber(), bean.getGoodsSkinWeight()).toString()+"斤");
                    editNumber.addTextChangedListener(new GoodsInputWatcher(bean, 1,tvTare));
                }else{
                    tvTare.setVisibility(View.GONE);
                }
            }else{
                linearLayout3.setVisibility(View.GONE);
                dxj=NumberParser.formatTwoDecimalsString(bean.getNowGoodsPrice());
                editNumber.addTextChangedListener(new GoodsInputWatcher(bean, 1));
            }

            goodsPrice.setText("下单价格:" + getString(R.string.fx_goods_price, dxj));

            goodsListLayout.addView(view);
        }
        // Posted so the scroll runs after the new rows are laid out. A direct call would stop at
        // the old bottom.
        scroll.post(this::scrollToBottom);
    }

    /**
     * 订单商品列表项内部EditText的输入监听器
     * <p>
     * inputKind:
     * 0 = 价格输入框, 1 = 数量输入框, 2 = 重量输入框
     */
    public static class GoodsInputWatcher implements TextWatcher {
        private BeOrderGoods goods;
        private int inputKind;
        private TextView tvTare;

        public GoodsInputWatcher(BeOrderGoods goods, int inputKind) {
            this.goods = goods;
            this.inputKind = inputKind;
        }
        public GoodsInputWatcher(BeOrderGoods goods, int inputKind, TextView tvTare) {
            this.goods = goods;
            this.inputKind = inputKind;
            this.tvTare = tvTare;
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            // 空实现
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            switch (inputKind) {
                case 0:
                    goods.setNowGoodsPrice(s.toString());
                    break;
                case 1:
                    if(tvTare!=null){
                        String pzStr = MoneyFormat.multiplyStrings(goods.getNowGoodsNumber(), goods.getGoodsSkinWeight()).toString();
                        tvTare.setText("皮重："+pzStr+"斤");
                    }
                    goods.setNowGoodsNumber(s.toString());
                    break;
                case 2:
                    goods.setDzcNumber(s.toString());
                    break;
            }
        }

        @Override
        public void afterTextChanged(Editable s) {
            // Limits quantity to one decimal and price and weight to two by deleting the first
            // digit past the limit. For example, quantity "2.35" gives posDot=1 and two decimals,
            // so delete(3,4) leaves "2.3", and price "1.234" becomes "1.23". The delete fires
            // onTextChanged again, so the bean gets the trimmed text. Text with no dot, or one
            // starting with ".", is left alone.
            if (inputKind == 1) {
                String temp = s.toString();
                int posDot = temp.indexOf(".");
                if (posDot <= 0) return;
                if (temp.length() - posDot - 1 > 1) {
                    s.delete(posDot + 2, posDot + 3);
                }
            } else {
                String temp = s.toString();
                int posDot = temp.indexOf(".");
                if (posDot <= 0) return;
                if (temp.length() - posDot - 1 > 2) {
                    s.delete(posDot + 3, posDot + 4);
                }
            }
        }
    }

    /**
     * 扫码结果查询商品
     */
    private void onBarcodeScanned(String code) {
        // An empty scan result only shows a toast.
        if (StringUtils.isEmpty(code)) {
            ToastUtil.showShort(context, "条码不正确");
            return;
        }
        // The barcode goes in as the relevance keyword with no search keyword, and the quantity is
        // fixed at 1.
        aiGoodsDialog.setRelevanceKeyword(code);
        number = "1";
        BeUser user = UserSession.getInstance().getUser();
        showLoading();
        presenter.loadAiGoods(user.getShopId(), user.getUserId(), null, "1", UserSession.getInstance().getToken(), code);
    }

    // ================== 点击事件 ==================
    /**
     * 处理AI弹框的点击事件
     */
    private void onAiDialogClick(View view) {
       // With nothing pending, the click is ignored and the dialog stays open.
       if(currentAiGoods==null){
           return;
       }
        int id = view.getId();
        // The cancel button matches no case and only dismisses.
        switch (id) {
            case R.id.dia_addTo:// 追加
                addGoods(currentAiGoods, NumberParser.toDouble(number));
                break;
            case R.id.dia_merge:// 合并
                mergeGoods(currentAiGoods);
                break;
            case R.id.dia_replace:// 替换
                replaceGoods(currentAiGoods);
                break;
        }
        repeatDialog.dismiss();
    }

    /**
     * 合并模式：移除已存在的同商品，数量累加后添加新商品
     * <p>
     * 名称、价格以新商品为准
     */
    private void mergeGoods(BeAiGoods goods) {
        List<BeOrderGoods> list = new ArrayList<>();
        double totalNum = 0 + NumberParser.toDouble(number);
        for (BeOrderGoods fxGoods : goodsList) {
            if (StringUtils.isEquals(matchedGoodsId, fxGoods.getGoodsId())) {
                // 累加已有商品数量
                list.add(fxGoods);
                totalNum = MoneyFormat.add2(totalNum, NumberParser.toDouble(fxGoods.getNowGoodsNumber())).doubleValue();
            }
        }
        removedGoods.addAll(list);
        goodsList.removeAll(list);
        addGoods(goods, totalNum);
    }

    /**
     * 替换模式：删除已存在的商品，添加新商品
     */
    private void replaceGoods(BeAiGoods goods) {
        // The old lines with that goods id are removed, and the new line takes only the spoken
        // quantity.
        List<BeOrderGoods> list = new ArrayList<>();
        for (BeOrderGoods fxGoods : goodsList) {
            if (StringUtils.isEquals(matchedGoodsId, fxGoods.getGoodsId())) {
                list.add(fxGoods);
            }
        }
        removedGoods.addAll(list);
        goodsList.removeAll(list);
        addGoods(goods, NumberParser.toDouble(number));
    }

    /**
     * 显示AI商品冲突弹框
     * 当AI识别的商品在订单中已存在时弹出
     */
    public void showAiDialog() {
        // The dialog is built once and reused. Only the message text is refreshed on each show.
        if (repeatDialog == null) {
            repeatDialog = new Dialog(context, R.style.ActionSheetDialogStyle);
            View view_ = LayoutInflater.from(this).inflate(R.layout.layout_dia_ai, null);

            msgView = (TextView) view_.findViewById(R.id.tv_msg);
            Button diaAddTo = (Button) view_.findViewById(R.id.dia_addTo);
            Button diaMerge = (Button) view_.findViewById(R.id.dia_merge);
            Button diaRepeat = (Button) view_.findViewById(R.id.dia_replace);
            Button diaCancel = (Button) view_.findViewById(R.id.btn_cancel);
            View.OnClickListener clickListener = view -> onAiDialogClick(view);
            diaAddTo.setOnClickListener(clickListener);
            diaMerge.setOnClickListener(clickListener);
            diaRepeat.setOnClickListener(clickListener);
            diaCancel.setOnClickListener(clickListener);

            repeatDialog.setContentView(view_);

            Window dialogWindow = repeatDialog.getWindow();
            dialogWindow.setGravity(Gravity.BOTTOM);
            WindowManager.LayoutParams lp = dialogWindow.getAttributes();
            Display d = getWindow().getWindowManager().getDefaultDisplay();
            // The dialog sits at the bottom at full display width.
            lp.y = 1;
            lp.width = d.getWidth();
            dialogWindow.setAttributes(lp);
        }
        if (currentAiGoods != null) {
            // The four parts alternate plain and green, highlighting the goods name and the
            // quantity.
            String highLights[] = {"有重复商品，请选择添加方式\n" + "名称:", "" + currentAiGoods.getGoodsName(), " 数量:", NumberParser.formatOneDecimalString(number)};
            boolean highlights[] = {false, true, false, true};
            msgView.setText(StringUtils.buildHighlightText(highLights, highlights, Color.GREEN));
        }
        repeatDialog.show();
    }

    /**
     * 加入订单列表切换类型
     */
    private void openAddGoods(){
        // Types 2 and 3 send id "-2" with name as nickname, and other types send id "-3". The
        // order ids travel along, and a RESULT_OK return reloads the order in onActivityResult.
        BeFriend friend=new BeFriend();
        friend.setName("追加商品");
        friend.setId("-2");
        switch (type){
            case 2:
            case 3:
                friend.setNickName(name);
                break;
            default:
                friend.setId("-3");
                break;
        }
        ActivityNavigator.getInstance().openShoppingWithId(activity,friend,ids);
    }
    @OnClick({R.id.img_jianpan, R.id.img_zxing, R.id.tool_right})
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.img_zxing) {
            ActivityNavigator.getInstance().startActivityForResult(this, ScanActivity.class, null, scanRequestCode);
        } else if (id == R.id.img_jianpan) {
            openAddGoods();
        } else if (id == R.id.tool_right) {
            // Joins the ids of removed lines that already have one, for example removed ids "11",
            // "" and "12" give "11,12". The edited goodsList is sent with them.
            StringBuffer sb = new StringBuffer();
            for (BeOrderGoods fxGoods : removedGoods) {
                if (StringUtils.isEmpty(fxGoods.getId())) continue;
                if (sb.length() > 0) sb.append(",");
                sb.append(fxGoods.getId());
            }
            presenter.saveOrder(ids, sb.toString(),goodsList);
        }
    }

    // ================== 页面导航 ==================

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == ActivityNavigator.getInstance().requestShopping) {
                // Reloading replaces goodsList with the server's lines.
                presenter.loadOrderGoods(ids);
            } else if (requestCode == ActivityNavigator.getInstance().requestGoodsHistory) {
                if (selectedIndex >= 0 && selectedIndex < goodsList.size()) {
                    // "_object" carries the price chosen in the history screen.
                    goodsList.get(selectedIndex).setNowGoodsPrice(data.getStringExtra("_object"));
                    refreshGoodsList();
                }
            }else if(requestCode==scanRequestCode){
               // The scanned code comes back in the "_str" extra.
               String str=data.getStringExtra("_str");
               onBarcodeScanned(str);
            }
        }
    }

    // ================== 数据加载回调 ==================

    @Override
    public void showListResult(int from, List arrays, int responseType) {
        super.showListResult(from, arrays, responseType);
        // A null result leaves the current list. Otherwise the list is replaced, which drops any
        // unsaved edits.
        if (arrays != null) {
            goodsList.clear();
            goodsList.addAll(arrays);
            refreshGoodsList();
        }
    }

    @Override
    public void showResult(int what, Object res) {
        super.showResult(what, res);
        // This result shows a toast and closes the screen.
        if (what == presenter.params.UI_CHILD_ACTION) {
            ToastUtil.showShortObject(context, res);
            finishActivity();
        } else if (what == presenter.params.UI_LOAD_SEARCH) {
            BaseList<BeAiGoods> baseList = (BaseList<BeAiGoods>) res;
            if (baseList.list != null && baseList.list.size() > 0) {
                // A single hit is selected directly, after setting name on it as its sounds name
                // when name is present. Several hits fill the picker dialog, with number passed as
                // its empty hint. No hits just open the dialog.
                if (baseList.list.size() == 1) {
                    BeAiGoods beAiGoods = baseList.list.get(0);
                    if (!StringUtils.isEmpty(name)) {
                        beAiGoods.setGoodsSoundsName(name);
                        BeUser user = UserSession.getInstance().getUser();
                    }
                    selectAiGoods(beAiGoods);
                } else {
                    aiGoodsDialog.setEmptyHint(number);
                    aiGoodsDialog.showGoods(baseList);
                    if (!aiGoodsDialog.isShowing()) aiGoodsDialog.show();
                }
            } else {
                if (!aiGoodsDialog.isShowing()) aiGoodsDialog.show();
            }
        }
    }
}
