/*
 * Shared base for the stock list fragments, pairing a search box with a paged list. It reads the
 * list type and select flag from the arguments, creates the StockManageRequest presenter and the
 * voice recognizer, and starts a page-1 query whenever the search text changes or the keyboard
 * search action fires. Subclasses override loadData, showResult and showError and call super
 * first, so the pending page-1 count and the page reset are settled before they decide whether to
 * clear their list.
 */
package com.valbevik.zspfsc.service.ui.stock.fragment;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.valbevik.zspfsc.service.R;
import com.valbevik.zspfsc.service.base.FxFragment;
import com.valbevik.zspfsc.service.custom.textview.ClearEditText;
import com.valbevik.zspfsc.service.request.stock.StockManageRequest;
import com.valbevik.zspfsc.service.util.KeyboardUtil;
import com.valbevik.zspfsc.service.util.speech.VoiceRecognizer;
import com.valbevik.zspfsc.service.listener.SimpleTextWatcher;

public abstract class FrVoieBase extends FxFragment {

    /**
     * Read from the "_type" argument; each subclass passes it into every query.
     */
    protected String type;

    @BindView(R.id.recycler)
    RecyclerView recycler;
    @BindView(R.id.tv_null)
    TextView tvNull;
    @Nullable
    @BindView(R.id.inputOrder)
    ClearEditText inputOrder;
    @Nullable
    @BindView(R.id.vSpeechOrder)
    ImageView vSpeechOrder;

    protected VoiceRecognizer speechHelper;

    /**
     * Null until the user types; typing stores it untrimmed, while the search action trims it.
     */
    protected String searchText;

    protected StockManageRequest presenter;

    /**
     * From the "_type1" argument, false when that key is absent.
     */
    protected boolean selectMode;

    // Page-1 queries (first load, search, refresh) whose reply has not yet arrived.
    private int pendingSearches;

    @Override
    public void loadData() {
        super.loadData();
        // Counted before the subclass sends its request, because subclasses call super.loadData()
        // first; typing "a" then "ab" quickly leaves the count at 2.
        if (page == 1) pendingSearches++;
    }

    /**
     * A reply to a page-1 query replaces the list, even when an earlier page-1 reply has already
     * advanced page, so two quick searches don't mix their rows.
     */
    @Override
    public void showResult(int requestCode, Object result) {
        super.showResult(requestCode, result);
        // Continuing the example, the "a" reply drops the count to 1 and resets page, so the
        // subclass fills the list and leaves page at 2. The "ab" reply drops it to 0 and resets
        // page to 1 again, so it replaces those rows instead of being appended as page 2.
        if (pendingSearches > 0) {
            pendingSearches--;
            page = 1;
        }
    }

    @Override
    public void showError(int requestCode, String msg) {
        super.showError(requestCode, msg);
        // A failed page-1 query still frees its slot; otherwise a later next-page reply would be
        // treated as page 1 and would clear the list.
        if (pendingSearches > 0) pendingSearches--;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        presenter.detachView();
    }

    private TextView.OnEditorActionListener editorActionListener = new TextView.OnEditorActionListener() {
        @Override
        public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
            // Only the search action is consumed; returning false for other actions leaves them to
            // the default handling.
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                KeyboardUtil.hideKeyboard(getActivity());
                searchText = inputOrder.getText().toString().trim();
                page = 1;
                // The loading indicator is shown only for this explicit search, not for each
                // keystroke.
                showLoading();
                loadData();
                return true;
            }
            return false;
        }
    };

    @Override
    public void onViewCreated(View rootView, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(rootView, savedInstanceState);
        type = arguments.getString("_type");
        selectMode = arguments.getBoolean("_type1", false);

        presenter = new StockManageRequest(this);
        // voice input result fills the search box
        speechHelper = new VoiceRecognizer(getActivity(), new VoiceRecognizer.ResultCallback() {
            @Override
            public void onResult2(String result) {
                // setText fires the text watcher below, so a voice result also starts a search;
                // the cursor is then moved to the end.
                inputOrder.setText(result);
                inputOrder.setSelection(inputOrder.getText().length());
            }
        });
        inputOrder.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Every keystroke sends a new page-1 query, so replies can overlap, which
                // pendingSearches accounts for.
                searchText = s.toString();
                page = 1;
                loadData();
            }
        });
        setupRefresh();
        inputOrder.setOnEditorActionListener(editorActionListener);
    }
}
