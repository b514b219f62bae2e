/*
 * Shows and edits printer and app settings: printer type, line length, paper type and thermal
 * width go into a BePrinterInfo loaded from AppPreferences, while three switches write their own
 * preferences at once. onCreate loads the preferences and the two AppConfig flags first, because
 * the init methods read them. Radio and text listeners change printerInfo only in memory, and
 * onStop writes it back to preferences. The printer-type listener is attached before the saved
 * type is checked, so that choice also sets up the text field and decides which section shows.
 */
package com.valbevik.zspfsc.service.ui.print;

import android.os.Bundle;
import android.text.Editable;
import android.text.InputType;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Switch;

import butterknife.BindView;

import com.valbevik.zspfsc.service.R;
import com.valbevik.zspfsc.service.base.FxActivity;
import com.valbevik.zspfsc.service.contants.AppConfig;
import com.valbevik.zspfsc.service.dialog.CommonDialog;
import com.valbevik.zspfsc.service.listener.SimpleTextWatcher;
import com.valbevik.zspfsc.service.ui.print.bean.BePrinterInfo;
import com.valbevik.zspfsc.service.ui.print.posprinter.PrinterConnector;
import com.valbevik.zspfsc.service.util.AppPreferences;
import com.valbevik.zspfsc.service.util.NumberParser;

public class SystemActivity extends FxActivity {

    @BindView(R.id.editText)
    EditText editText;
    @BindView(R.id.group1)
    RadioGroup group1;
    @BindView(R.id.rb_zhengs)
    RadioButton rbZhengs;
    @BindView(R.id.rb_reim)
    RadioButton rbReim;
    @BindView(R.id.ll_paperType)
    LinearLayout ll_paperType;
    @BindView(R.id.rg_paperType)
    RadioGroup rg_paperType;
    @BindView(R.id.rb_paperType1)
    RadioButton rb_paperType1;
    @BindView(R.id.rb_paperType2)
    RadioButton rb_paperType2;
    @BindView(R.id.rb_paperType3)
    RadioButton rb_paperType3;
    @BindView(R.id.ll_thermalType)
    LinearLayout ll_thermalType;
    @BindView(R.id.rg_thermalType)
    RadioGroup rg_thermalType;
    @BindView(R.id.rb_thermalType1)
    RadioButton rb_thermalType1;
    @BindView(R.id.rb_thermalType2)
    RadioButton rb_thermalType2;
    @BindView(R.id.switch_text_max)
    Switch switchTextMax;
    @BindView(R.id.switch_voice)
    Switch swcVoice;
    @BindView(R.id.switch_shark)
    Switch swcShark;
    @BindView(R.id.switch_zxing)
    Switch swcZxing;

    private AppPreferences appPreferences;
    /**
     * Length shown when switching to rbZhengs; it starts at 80 and is replaced by the saved length
     * only when the saved type is not 0. Example: with saved type 0, the user picks rbZhengs, so
     * the field and printerInfo both get 80.
     */
    int maxLength=80;
    /**
     * Working copy of the printer settings, edited by the listeners below and saved in onStop.
     */
    private BePrinterInfo printerInfo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(R.string.fx_system_setting);
        showLeftButton();
        appPreferences = new AppPreferences(this);
        // Set before initSharkSwitch and initZxingSwitch, which read these AppConfig fields to
        // show their initial state.
        AppConfig.enableLog = appPreferences.isShakeEnabled();
        AppConfig.isUpdating = appPreferences.isZxingEnabled();
        initPrinterView();
        initVoiceSwitch();
        initSharkSwitch();
        initZxingSwitch();
    }

    private void initPrinterView() {
        // Attached first so the setChecked calls below run printerTypeListener and set the input
        // type, text and visible sections for the saved type.
        group1.setOnCheckedChangeListener(printerTypeListener);
        printerInfo = appPreferences.getPrinterInfo();
        editText.setText(printerInfo.getMaxLength()+"");
        if (printerInfo.getPrinterType() == 0) {
            rbReim.setChecked(true);
        } else {
            maxLength=printerInfo.getMaxLength();
            rbZhengs.setChecked(true);
        }
        // Added after the initial selection, so the text set while restoring does not pass through
        // it; it updates maxLength only while rbZhengs is checked, so the fixed 32 or 48 written
        // in type 0 never reaches maxLength.
        editText.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                if(rbZhengs.isChecked()){
                    maxLength = NumberParser.toInt(s.toString());
                    printerInfo.setMaxLength(maxLength);
                }
            }
        });
        switchTextMax.setChecked(printerInfo.isSumMax());
        switchTextMax.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                printerInfo.setSumMax(isChecked);
            }
        });
        rg_paperType.setOnCheckedChangeListener(paperTypeListener);
        // A value other than "1", "2" or "3" leaves no paper button checked and printerInfo's
        // paper type unchanged.
        switch (printerInfo.getPaperType()) {
            case "1":
                rb_paperType1.setChecked(true);
                break;
            case "2":
                rb_paperType2.setChecked(true);
                break;
            case "3":
                rb_paperType3.setChecked(true);
                break;
        }
        rg_thermalType.setOnCheckedChangeListener(printerInfo.getPrinterType() == 0 ? thermalTypeListener : null);
        // For type 0, checking a width runs thermalTypeListener, which writes 32 or 48 into
        // printerInfo and the field. For type 1 the saved custom length is kept.
        switch (printerInfo.getThermalType()) {
            case "58":
                rb_thermalType1.setChecked(true);
                break;
            case "80":
                rb_thermalType2.setChecked(true);
                break;
        }
        // Reattached for both types so later width picks by the user update printerInfo and the
        // field.
        rg_thermalType.setOnCheckedChangeListener(thermalTypeListener);

    }

    private void initVoiceSwitch() {
        swcVoice.setChecked(appPreferences.isVoiceEnabled());
        swcVoice.setOnCheckedChangeListener(new Switch.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    // Confirming the dialog unchecks the switch, which runs this listener again
                    // with false and stores voice as disabled.
                    CommonDialog dialog = new CommonDialog(context) {
                        @Override
                        public void onPositiveClick(int btnTag) {
                            super.onPositiveClick(btnTag);
                            swcVoice.setChecked(false);
                        }
                    };
                    dialog.setTitleText("开启语音播报功能将会产生额外流量!");
                    dialog.show();
                }
                // Runs before any dialog answer, so enabling is stored at once and undone only if
                // the dialog is confirmed.
                appPreferences.setVoiceEnabled(isChecked);
            }
        });
    }

    private void initSharkSwitch() {
        swcShark.setChecked(AppConfig.enableLog);
        swcShark.setOnCheckedChangeListener(new Switch.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // The preference and AppConfig.enableLog are written together so both match after
                // each change.
                appPreferences.setShakeEnabled(isChecked);
                AppConfig.enableLog = isChecked;
            }
        });
    }

    private void initZxingSwitch() {
        swcZxing.setChecked(AppConfig.isUpdating);
        swcZxing.setOnCheckedChangeListener(new Switch.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Same pairing as the shake switch, here with AppConfig.isUpdating.
                appPreferences.setZxingEnabled(isChecked);
                AppConfig.isUpdating = isChecked;
            }
        });
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Settings edited on this screen are held only in printerInfo until this point, so leaving
        // the screen is what persists them.
        appPreferences.setPrinterInfo(printerInfo);
        //设置已连接打印机标志为false
        PrinterConnector.getInstance(context).setConnected(false);
    }

    /**
     * Switches the length field between editable and fixed, and shows the section that matches the
     * type: rb_zhengs is type 1 with paper types, rb_reim is type 0 with thermal widths.
     */
    private RadioGroup.OnCheckedChangeListener printerTypeListener = new RadioGroup.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(RadioGroup group, int checkedId) {
            switch (checkedId) {
                case R.id.rb_zhengs:
                    editText.setClickable(true);
                    // Restores the remembered length, either the saved one or the last number
                    // typed while in type 1.
                    editText.setText(maxLength + "");
                    printerInfo.setPrinterType(1);
                    printerInfo.setMaxLength(maxLength);
                    editText.setInputType(InputType.TYPE_CLASS_NUMBER);
                    editText.setSelection(editText.length());
                    ll_paperType.setVisibility(View.VISIBLE);
                    ll_thermalType.setVisibility(View.GONE);
                    break;
                case R.id.rb_reim:
                    // Only the displayed text is reset here; printerInfo's length changes when a
                    // thermal width is picked.
                    editText.setText("32");
                    editText.setClickable(false);
                    printerInfo.setPrinterType(0);
                    editText.setInputType(InputType.TYPE_NULL);
                    ll_paperType.setVisibility(View.GONE);
                    ll_thermalType.setVisibility(View.VISIBLE);
                    break;
            }
        }
    };

    /**
     * Stores the paper type as the same "1" to "3" strings that initPrinterView reads back.
     */
    private RadioGroup.OnCheckedChangeListener paperTypeListener = new RadioGroup.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(RadioGroup group, int checkedId) {
            switch (checkedId) {
                case R.id.rb_paperType1:
                    printerInfo.setPaperType("1");
                    break;
                case R.id.rb_paperType2:
                    printerInfo.setPaperType("2");
                    break;
                case R.id.rb_paperType3:
                    printerInfo.setPaperType("3");
                    break;
            }
        }
    };


    /**
     * Each width fixes the characters per line: "58" gives 32 and "80" gives 48, in both
     * printerInfo and the field.
     */
    private RadioGroup.OnCheckedChangeListener thermalTypeListener = new RadioGroup.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(RadioGroup group, int checkedId) {
            switch (checkedId) {
                case R.id.rb_thermalType1:
                    printerInfo.setThermalType("58");
                    printerInfo.setMaxLength(32);
                    editText.setText("32");
                    break;
                case R.id.rb_thermalType2:
                    printerInfo.setThermalType("80");
                    printerInfo.setMaxLength(48);
                    editText.setText("48");
                    break;
            }
        }
    };

    @Override
    protected void initViews() {
        // Sets the layout that holds all the views bound to this activity's fields.
        setContentView(R.layout.activity_printer_info);
    }

}
