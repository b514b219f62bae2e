/*
 * Lets the user pick a production date and enter a batch number, then publishes both on EventBus
 * and closes. The shelf-life value passed as the "_time" extra is shown with a days suffix. The
 * date picker is built on the first tap of the date field and reused after that. Submitting posts
 * an EventSetDateInProduced only when both fields are filled.
 */
package com.valbevik.zspfsc.service.ui.purchase;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.view.TimePickerView;
import com.valbevik.zspfsc.service.R;
import com.valbevik.zspfsc.service.base.FxActivity;
import com.valbevik.zspfsc.service.bean.EventSetDateInProduced;
import com.valbevik.zspfsc.service.util.DateUtil;
import com.valbevik.zspfsc.service.util.TextViewHelper;

import org.greenrobot.eventbus.EventBus;

import java.util.Calendar;
import java.util.Date;

public class SetDateProducedActivity extends FxActivity {

    @BindView(R.id.tv_date)
    TextView tv_date;
    @BindView(R.id.et_batch)
    EditText et_batch;
    @BindView(R.id.tv_expiration)
    TextView tv_expiration;

    private TimePickerView timePicker;

    @Override
    protected void initViews() {
        setContentView(R.layout.activity_set_data_produced);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String time = intentExtras.getString("_time");
        // The extra is shown as-is with 天 appended, so "30" is displayed as "30天".
        tv_expiration.setText(time + "天");
    }

    @OnClick({R.id.tv_date, R.id.but_commit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_date:
                // Built only once, so the title, columns and range set below stay fixed for the
                // life of the activity.
                if (timePicker == null) {
                    timePicker = new TimePickerBuilder(context, (final Date date, View v) -> {
                        onDateSelected(date, v);
                    }).setTitleText("生产日期")
                            .setType(new boolean[]{true, true, true, false, false, false})
                            .isCyclic(false)
                            .setRangDate(null, Calendar.getInstance())
                            .isDialog(false)
                            .build();

                }
                timePicker.show();
                break;
            case R.id.but_commit:
                // If the date or the batch is empty, nothing is posted and the screen stays open.
                if (!TextViewHelper.validateNotEmpty(context, tv_date, et_batch)) {
                    return;
                }
                // Subscribers receive the trimmed date text in DateUtil.DATE_FORMAT and the
                // trimmed batch text.
                EventBus.getDefault().post(new EventSetDateInProduced(TextViewHelper.getTrimmedText(tv_date), TextViewHelper.getTrimmedText(et_batch)));
                finishActivity();
                break;
        }
    }

    private void onDateSelected(Date date, View v) {
        // The picker is dismissed before the text is written. Because it is kept, the next tap on
        // the date field shows it again.
        timePicker.dismiss();
        String dateString = DateUtil.formatMillis(date.getTime(), DateUtil.DATE_FORMAT);
        tv_date.setText(dateString);
    }
}
