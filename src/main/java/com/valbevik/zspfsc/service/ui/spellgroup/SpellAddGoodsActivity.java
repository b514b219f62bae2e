/*
 * Form for adding or editing a group-buy goods record, all held in one BeSpellGoods object that
 * every handler writes into. onCreate reads the mode from the intent and either builds a record
 * with defaults or fills the form from a passed one. It then builds two time pickers bounded from
 * now to three years ahead. Option clicks update icons and record fields at once, but the text
 * fields are copied in only when submit is pressed, after which the presenter publishes the
 * record.
 */
package com.valbevik.zspfsc.service.ui.spellgroup;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.TimePickerView;
import com.valbevik.zspfsc.service.R;
import com.valbevik.zspfsc.service.base.FxActivity;
import com.valbevik.zspfsc.service.presenter.SpellGoodsPresenter;
import com.valbevik.zspfsc.service.ui.goods.SelectGoodsActivity;
import com.valbevik.zspfsc.service.ui.spellgroup.bean.BeSpellGoods;
import com.valbevik.zspfsc.service.util.ActivityNavigator;
import com.valbevik.zspfsc.service.util.DateUtil;
import com.valbevik.zspfsc.service.util.NumberParser;
import com.valbevik.zspfsc.service.util.StringUtils;
import com.valbevik.zspfsc.service.util.TextViewHelper;
import com.valbevik.zspfsc.service.util.ToastUtil;

import java.util.Calendar;
import java.util.Date;

/**
 * 功能：  添加/编辑拼团商品
 */
public class SpellAddGoodsActivity extends FxActivity {

    @BindView(R.id.tv_purchaseType1)
    TextView tvPurchaseType1;
    @BindView(R.id.tv_purchaseType0)
    TextView tvPurchaseType0;
    @BindView(R.id.tv_purchaseFlag1)
    TextView tvPurchaseFlag1;
    @BindView(R.id.tv_purchaseFlag0)
    TextView tvPurchaseFlag0;
    @BindView(R.id.tv_purchaseFlag2)
    TextView tvPurchaseFlag2;
    @BindView(R.id.tv_joinType1)
    TextView tvJoinType1;
    @BindView(R.id.tv_joinType2)
    TextView tvJoinType2;
    @BindView(R.id.btn_comment)
    Button btnComment;
    @BindView(R.id.tv_selGoods)
    TextView tvSelGoods;  //选择的商品
    @BindView(R.id.et_goodsPrice)
    EditText etGoodsPrice;
    @BindView(R.id.et_unit)
    EditText etUnit;
    @BindView(R.id.et_totalNum)
    EditText etTotalNum;  //总份数
    @BindView(R.id.tv_beginTimeStr)
    TextView tvBeginTimeStr; //开始时间
    @BindView(R.id.tv_endTimeStr)
    TextView tvEndTimeStr; // 结束时间

    @BindView(R.id.et_limitTime)
    EditText etLimitTime;

    @BindView(R.id.et_joinNum)
    EditText etJoinNum;
    @BindView(R.id.ll_joinNum)
    LinearLayout ll_joinNum;

    /**
     * Built once in onCreate and reused; onClick reopens each at the stored time.
     */
    private TimePickerView beginPicker;
    private TimePickerView endPicker;


    /**
     * The single record for this screen; pickers, option toggles and collectGoodsInput all write
     * into it, and the presenter is handed it as is.
     */
    private BeSpellGoods goods;
    /**
     * 1 means add and 2 means edit, read from the "_type" extra.
     */
    private int mode;
    private Calendar minCalendar;
    private Calendar maxCalendar;

    /**
     * Epoch milliseconds of the chosen start and end; they seed the pickers, and endMillis is
     * checked against beginMillis. New records start both at creation time, while edited ones
     * parse them from the record.
     */
    private long beginMillis;
    private long endMillis;


    private SpellGoodsPresenter presenter;

    private int goodsRequestCode = 1001;

    @Override
    protected void initViews() {
        setContentView(R.layout.activity_spell_add_goods);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            if (requestCode == goodsRequestCode) {
                // The goods picker returns its choice in the "_ids" and "_name" extras; only the
                // name is shown, and the id string becomes the goods id.
                final String ids = data.getStringExtra("_ids");
                String name = data.getStringExtra("_name");
                goods.setGoodsId(ids);  //ids 作为 goodsId
                tvSelGoods.setText(name);
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        presenter = new SpellGoodsPresenter(this);
        // Defaults to 0 when the extra is absent, in which case neither branch below runs.
        mode = getIntent().getIntExtra("_type", 0);
        showLeftButton();

        if (mode == 1) { //新增
            setTitleText("添加拼团商品");
            initNewGoods();
        } else if (mode == 2) { //编辑
            setTitleText("编辑拼团商品");
            //接收参数
            goods = (BeSpellGoods) getIntent().getSerializableExtra("_object");
            fillForm();
        }

        //初始化开始时间
        minCalendar = Calendar.getInstance();
        //限制当天的时间段
        int year = minCalendar.get(Calendar.YEAR);
        int mon = minCalendar.get(Calendar.MONTH);
        int day = minCalendar.get(Calendar.DATE);
        int hour = minCalendar.get(Calendar.HOUR_OF_DAY);
        int min = minCalendar.get(Calendar.MINUTE);
        minCalendar.set(year, mon, day, hour, min);


        // The upper bound is three years past now, at the same month, day, hour and minute; a form
        // opened in March of year N offers choices up to that March of N+3.
        maxCalendar = Calendar.getInstance();
        //可选范围为 0-3年
        maxCalendar.set(minCalendar.get(Calendar.YEAR) + 3, minCalendar.get(Calendar.MONTH),
                minCalendar.get(Calendar.DATE), minCalendar.get(Calendar.HOUR_OF_DAY), minCalendar.get(Calendar.MINUTE));


        if (beginPicker == null) {
            beginPicker = new TimePickerBuilder(context, new OnTimeSelectListener() {
                @Override
                public void onTimeSelect(Date date, View v) {
                    // A past time shows a toast and returns before dismiss, so the picker stays
                    // open for another choice.
                    if (date.getTime() < System.currentTimeMillis()) {
                        ToastUtil.showShort(context, "不能小于当天的日期");
                        return;
                    }
                    beginPicker.dismiss();
                    beginMillis = date.getTime();
                    // The record keeps both the raw milliseconds as a string and a
                    // minute-precision display string, the same text the label shows.
                    goods.setBeginTime(beginMillis + "");
                    goods.setBeginTimeStr(DateUtil.formatMillis(beginMillis, DateUtil.MINUTE_FORMAT));
                    tvBeginTimeStr.setText(DateUtil.formatMillis(beginMillis, DateUtil.MINUTE_FORMAT));
                }
            }).setTitleText("开始时间").setRangDate(minCalendar, maxCalendar).setType(enabledFlags).isCyclic(false).build();
        }

        if (endPicker == null) {
            endPicker = new TimePickerBuilder(context, new OnTimeSelectListener() {
                @Override
                public void onTimeSelect(Date date, View v) {
                    if (date.getTime() < System.currentTimeMillis()) {
                        ToastUtil.showShort(context, "不能小于当天的日期");
                        return;
                    }
                    // Compared with the current beginMillis, which for a new record stays at
                    // creation time until a start is picked; equal times pass.
                    if (date.getTime() < beginMillis) {
                        ToastUtil.showShort(context, "结束时间不能小于开始时间");
                        return;
                    }
                    endPicker.dismiss();
                    endMillis = date.getTime();
                    goods.setEndTime(endMillis + "");
                    goods.setEndTimeStr(DateUtil.formatMillis(endMillis, DateUtil.MINUTE_FORMAT));
                    tvEndTimeStr.setText(DateUtil.formatMillis(endMillis, DateUtil.MINUTE_FORMAT));
                }
            }).setTitleText("结束时间").setRangDate(minCalendar, maxCalendar).setType(enabledFlags).build();
        }
    }

    /**
     * Defaults for a new record: purchase type 1, which keeps the join-count row hidden; join
     * count and limit time "0"; join type 2; purchase flag 1.
     */
    private void initNewGoods() {
        goods = new BeSpellGoods();
        goods.setPurchaseType(1);
        goods.setJoinNum("0");  //默认0
        goods.setJoinType(2);
        goods.setPurchaseFlag(1);
        goods.setLimitTime("0");
        beginMillis = new Date().getTime();  //设置系统当前时间
        endMillis = new Date().getTime();
    }

    /**
     * Shows the checked drawable on the start side when isChecked is 1, otherwise the unchecked
     * one; no other side gets a drawable.
     */
    private void setCheckedIcon(TextView textView, int isChecked) {
        textView.setCompoundDrawablesRelativeWithIntrinsicBounds(isChecked == 1 ? R.drawable.ico_check_yes
                : R.drawable.ico_check, 0, 0, 0);
    }


    /**
     * Copies an existing record into the form: texts, the join-count row (visible only for
     * purchase type 0) and one icon per option group. It also parses the millisecond fields from
     * the stored strings, so the pickers and the end check start from the saved times.
     */
    public void fillForm() {


        //设置商品信息  商品名称
        tvSelGoods.setText(goods.getGoodsName());
        //商品价格
        etGoodsPrice.setText(goods.getGoodsPrice());
        //商品单位
        etUnit.setText(goods.getUnit());
        //商品份数
        etTotalNum.setText(goods.getTotalNum());
        //起止时间
        tvBeginTimeStr.setText(goods.getBeginTimeFormat());
        tvEndTimeStr.setText(goods.getEndTimeFormat());
        //限购时间
        etLimitTime.setText(goods.getLimitTime());

        //购买份数选项
        int purchaseType = goods.getPurchaseType();
        if (purchaseType == 0) {
            ll_joinNum.setVisibility(View.VISIBLE);
        } else {
            ll_joinNum.setVisibility(View.GONE);
        }
        etJoinNum.setText(goods.getJoinNum());

        // A value outside those tested leaves every icon in that group unchecked.
        setCheckedIcon(tvPurchaseType1, purchaseType == 1 ? 1 : 0);
        setCheckedIcon(tvPurchaseType0, purchaseType == 0 ? 1 : 0);

        //上架选项
        int flag = goods.getPurchaseFlag();
        setCheckedIcon(tvPurchaseFlag1, flag == 1 ? 1 : 0);
        setCheckedIcon(tvPurchaseFlag0, flag == 0 ? 1 : 0);
        setCheckedIcon(tvPurchaseFlag2, flag == 2 ? 1 : 0);

        //拼团选项
        int joinType = goods.getJoinType();
        setCheckedIcon(tvJoinType1, joinType == 1 ? 1 : 0);
        setCheckedIcon(tvJoinType2, joinType == 2 ? 1 : 0);

        //时间值
        beginMillis = NumberParser.toLong(goods.getBeginTime());
        endMillis = NumberParser.toLong(goods.getEndTime());
    }


    /**
     * Returns false, without touching the record, when any required view is empty, and onClick
     * then skips publishing. Option toggles are already written into goods, so only the free-text
     * fields are copied here.
     */
    public boolean collectGoodsInput() {
        if (!TextViewHelper.validateNotEmpty(this, tvSelGoods, etGoodsPrice, etUnit, etTotalNum, tvBeginTimeStr, tvEndTimeStr)) {
            return false;
        }
        //设置商品参数
        goods.setGoodsPrice(etGoodsPrice.getText().toString().trim());
        goods.setUnit(etUnit.getText().toString().trim());
        goods.setTotalNum(etTotalNum.getText().toString().trim());

        // Copied even when empty, so an empty field replaces the "0" default with an empty string.
        goods.setLimitTime(etLimitTime.getText().toString().trim());

        // The join count is read only for purchase type 0, where its row is visible, and an empty
        // entry becomes "0". For other types the record keeps its earlier value.
        if (goods.getPurchaseType() == 0) {  //需要设置份数
            String join = etJoinNum.getText().toString().trim();
            goods.setJoinNum(StringUtils.isEmpty(join) ? "0" : join);
        }

        if (mode == 2) { //编辑模式,设置 purchaseId
            goods.setGroupPurchaseId(goods.getId());
        }


        return true;
    }

    /**
     * Column flags passed to the pickers' setType; only the last of the six is false. Instance
     * initializers run at construction, so the array is ready in onCreate even though it is
     * declared below it.
     */
    boolean[] enabledFlags = {true, true, true, true, true, false};

    @OnClick({R.id.btn_comment, R.id.tv_purchaseType1, R.id.tv_purchaseType0, R.id.tv_purchaseFlag1, R.id.tv_purchaseFlag0,
            R.id.tv_purchaseFlag2, R.id.tv_joinType1, R.id.tv_joinType2, R.id.tv_selGoods, R.id.tv_beginTimeStr, R.id.tv_endTimeStr})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_comment://提交
                // Publishing happens only after validation succeeds; the screen closes later, in
                // showResult.
                boolean validate = collectGoodsInput();
                if (validate) {
                    presenter.publishSpellGoods(goods);
                }
                break;

            case R.id.tv_beginTimeStr: //开始时间
                // Each open reseeds the picker with the stored time, so it shows the last accepted
                // pick or the saved value.
                Calendar cal = Calendar.getInstance();
                cal.setTime(new Date(beginMillis));
                beginPicker.setDate(cal);
                beginPicker.show();
                break;
            case R.id.tv_endTimeStr: //结束时间
                Calendar cal2 = Calendar.getInstance();
                cal2.setTime(new Date(endMillis));
                endPicker.setDate(cal2);
                endPicker.show();
                break;

            // Each toggle turns its own icon on, turns the others in its group off and writes the
            // matching value to goods; the purchase-type pair also shows or hides the join-count
            // row.
            case R.id.tv_purchaseType1://购买份数
                setCheckedIcon(tvPurchaseType1, 1);
                setCheckedIcon(tvPurchaseType0, 0);
                goods.setPurchaseType(1);
                ll_joinNum.setVisibility(View.GONE);
                break;
            case R.id.tv_purchaseType0:
                setCheckedIcon(tvPurchaseType1, 0);
                setCheckedIcon(tvPurchaseType0, 1);
                goods.setPurchaseType(0);

                ll_joinNum.setVisibility(View.VISIBLE);
                break;

            case R.id.tv_purchaseFlag1://上架选项
                setCheckedIcon(tvPurchaseFlag1, 1);
                setCheckedIcon(tvPurchaseFlag0, 0);
                setCheckedIcon(tvPurchaseFlag2, 0);
                goods.setPurchaseFlag(1);

                break;
            case R.id.tv_purchaseFlag0:
                setCheckedIcon(tvPurchaseFlag1, 0);
                setCheckedIcon(tvPurchaseFlag0, 1);
                setCheckedIcon(tvPurchaseFlag2, 0);
                goods.setPurchaseFlag(0);

                break;
            case R.id.tv_purchaseFlag2:
                setCheckedIcon(tvPurchaseFlag1, 0);
                setCheckedIcon(tvPurchaseFlag0, 0);
                setCheckedIcon(tvPurchaseFlag2, 1);
                goods.setPurchaseFlag(2);

                break;
            case R.id.tv_joinType1://拼团选项
                setCheckedIcon(tvJoinType1, 1);
                setCheckedIcon(tvJoinType2, 0);
                goods.setJoinType(1);
                break;
            case R.id.tv_joinType2:
                setCheckedIcon(tvJoinType1, 0);
                setCheckedIcon(tvJoinType2, 1);
                goods.setJoinType(2);
                break;
            case R.id.tv_selGoods: //选择商品
                ActivityNavigator.getInstance().startActivityForResult(this, SelectGoodsActivity.class, null, goodsRequestCode);
                break;
        }
    }


    /**
     * Once the base class has handled the result, shows a success toast and closes the form.
     */
    @Override
    public void showResult(int type, Object object) {
        super.showResult(type, object);
        ToastUtil.showShort(this, "操作成功");
        finishActivity();
    }

}
