/*
 * Dialog for editing the quantity of one goods item, with a text field plus increase and decrease
 * buttons. setGoods keeps goods.clone(), and every edit, typed or clicked, is written to that
 * clone. getNumber reads the value back from the clone.
 */
package com.valbevik.zspfsc.service.ui.aishoping.view;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.valbevik.zspfsc.service.R;
import com.valbevik.zspfsc.service.dialog.CommonDialog;
import com.valbevik.zspfsc.service.ui.aishoping.bean.BeAiGoods;
import com.valbevik.zspfsc.service.util.MoneyFormat;
import com.valbevik.zspfsc.service.util.NumberParser;

public class NumberEditDialog extends CommonDialog{
    EditText numberEdit;
    TextView addButton,deleteButton;
    private BeAiGoods goods;

    public NumberEditDialog(Context context) {
        super(context);
        initViews();
    }

    private void initViews(){
        LayoutInflater inflater = LayoutInflater.from(getContext());
        inflater.inflate(R.layout.dialog_edit_number,contentPanel);
        addButton = (TextView) rootView.findViewById(R.id.add_cart);
        numberEdit = (EditText) rootView.findViewById(R.id.edit_num);
        deleteButton = (TextView) rootView.findViewById(R.id.del_cart);
        addButton.setOnClickListener(this);
        deleteButton.setOnClickListener(this);
        numberEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                if (goods == null) return;
                String string = editable.toString();
                int dotIndex = string.indexOf(".");
                // With no dot, or a dot in first place, the text is stored unchanged.
                if (dotIndex <= 0) {
                    goods.setGoodsNumber(editable.toString());
                    return;
                }
                // 小数点后只保留一位
                if (string.length() - dotIndex - 1 > 1) {
                    editable.delete(dotIndex + 2, dotIndex + 3);
                }
                goods.setGoodsNumber(editable.toString());
            }
        });
    }

    /**
     * Valid only after setGoods, since goods is null until then.
     */
    public String getNumber(){
        return goods.getGoodsNumber();
    }

    public void setGoods(BeAiGoods goods){
        // Edits go to the clone, not to the object passed in.
        this.goods = goods.clone();
        numberEdit.setText(goods.getGoodsNumber());
        // Puts the cursor at the end after each programmatic setText.
        numberEdit.setSelection(numberEdit.getText().length());
        setTitleText(goods.getGoodsName());
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        if (v.getId() == R.id.add_cart){
            // Adds one through MoneyFormat and writes the sum back with one decimal, so '2.5'
            // becomes '3.5'.
            double number = NumberParser.toDouble(goods.getGoodsNumber());
            number = MoneyFormat.add2(number, 1.0).doubleValue();
            goods.setGoodsNumber(NumberParser.formatOneDecimal(number));
        } else if (v.getId() == R.id.del_cart){
            double number = NumberParser.toDouble(goods.getGoodsNumber());
            // Decrease applies only above 1, so '1' is left alone while '1.5' drops to 0.5.
            if (number > 1){
                number = MoneyFormat.subtract2(number, 1.0).doubleValue();
                goods.setGoodsNumber(NumberParser.formatOneDecimal(number));
            }
        }
        // Setting the field also runs the watcher, which stores the same text on goods again.
        numberEdit.setText(goods.getGoodsNumber());
        numberEdit.setSelection(numberEdit.getText().length());
    }

    @Override
    public boolean shouldDismissOnClick() {
        return false;
    }
}
