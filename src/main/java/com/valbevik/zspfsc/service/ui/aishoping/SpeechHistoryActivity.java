/*
 * Shows the voice assistant's history in a vertical RecyclerView. A fixed welcome entry always
 * comes first, followed by any entries passed in the '_object' extra, and the list scrolls to the
 * newest entry when history was passed.
 */
package com.valbevik.zspfsc.service.ui.aishoping;

import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.valbevik.zspfsc.service.R;
import com.valbevik.zspfsc.service.base.FxActivity;
import com.valbevik.zspfsc.service.ui.aishoping.adapter.SpeechAdapter;
import com.valbevik.zspfsc.service.ui.aishoping.bean.BeSpeechInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * @describe：语音助手，历史记录
 */
public class SpeechHistoryActivity extends FxActivity {
    @BindView(R.id.recycler)
    RecyclerView recycler;
    private SpeechAdapter historyAdapter;
    private List<BeSpeechInfo> historyList = new ArrayList<>();

    @Override
    protected void initViews() {
        setContentView(R.layout.activity_speech_history);
        shakeEnabled = false; // 不开启摇一摇
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        showLeftButton();
        setTitle(R.string.fx_voice_his);
        // This entry is added before the passed history, so the welcome message is always the
        // first row; it is built with type 1 and the current time.
        historyList.add(new BeSpeechInfo(1, "欢迎使用语音助手", System.currentTimeMillis()));

        // The extra must be an ArrayList of BeSpeechInfo, since any other serializable type throws
        // ClassCastException on this cast. A missing extra gives null, which the check below
        // skips.
        ArrayList<BeSpeechInfo> aiHistory = (ArrayList<BeSpeechInfo>) getIntent().getSerializableExtra("_object");
        if (aiHistory != null && aiHistory.size() > 0) {
            historyList.addAll(aiHistory);
        }

        historyAdapter = new SpeechAdapter(context, historyList);
        recycler.setLayoutManager(new LinearLayoutManager(context));
        recycler.setAdapter(historyAdapter);

        // A size above one means history was passed. The last index is size - 1, so four entries
        // scroll to position 3.
        if (historyList.size() > 1) {
            recycler.smoothScrollToPosition(historyList.size() - 1);
        }
    }
}
