/*
 * Base screen for picking goods from a searchable grid whose views are bound by
 * BaseSelGoodsActivity_ViewBinding. Each edit of the search box stores the text, resets page to 1
 * and calls loadData. Text from speechHelper is written into that same box, so voice input reloads
 * the same way. onDestroy detaches goodsRequest when one has been set.
 */
package com.valbevik.zspfsc.service.ui.goods.base;

import android.os.Bundle;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatSpinner;

import butterknife.BindView;
import butterknife.OnClick;

import com.valbevik.zspfsc.service.R;
import com.valbevik.zspfsc.service.base.FxActivity;
import com.valbevik.zspfsc.service.custom.textview.ClearEditText;
import com.valbevik.zspfsc.service.f.batch.GoodsApi;
import com.valbevik.zspfsc.service.listener.SimpleTextWatcher;
import com.valbevik.zspfsc.service.util.speech.VoiceRecognizer;

//商品列表
public class BaseSelGoodsActivity extends FxActivity {

    @BindView(R.id.inputOrder)
    public ClearEditText editText;
    /**
     * 搜索关键字
     */
    public String searchKeyword;

    public VoiceRecognizer speechHelper;
    @BindView(R.id.sp_standard)
    public AppCompatSpinner spStandard;
    @BindView(R.id.sp_batch)
    public AppCompatSpinner spBatch;
    @BindView(R.id.goodsList)
    public GridView goodsList;
    @BindView(R.id.tvAllSelect)
    public TextView tvAll;
    @BindView(R.id.tvOk)
    public TextView tvOk;
    public GoodsApi goodsRequest;

    @Override
    public void showError(int type, String mess) {
        super.showError(type, mess);
        // finishRefresh is also called so that an error ends the refresh set up by setupRefresh.
        finishRefresh(1);
    }

    @Override
    protected void initViews() {
        setContentView(R.layout.activity_batch_goods);
    }

    @OnClick({R.id.vSpeechOrder})
    public void onButClickBase(View view) {
        if (view.getId() == R.id.vSpeechOrder) {
            // speechHelper is created in onCreate, so this handler needs onCreate to have run.
            speechHelper.requestRecordPermission(activity);
        }
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        showLeftButton();
        setTitle(R.string.fx_title_batchingoods);
        setupRefresh();
        editText.setHint(R.string.fx_goolds_name_sx);
        editText.addTextChangedListener(new SimpleTextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                searchKeyword = s.toString();
                // A new keyword restarts paging from the first page.
                page = 1;
                loadData();
            }
        });
        speechHelper = new VoiceRecognizer(this, new VoiceRecognizer.ResultCallback() {
            @Override
            public void onResult2(String recognizedText) {
                // Setting the text fires the watcher above, which runs the search.
                editText.setText(recognizedText);
                editText.setSelection(editText.getText().length());
            }

        });
    }

    @Override
    protected void onDestroy() {
        // Nothing in this class assigns goodsRequest, so it may be null.
        if (goodsRequest != null)
            goodsRequest.detachView();
        super.onDestroy();

    }
}
