/*
 * Shows a paged, searchable list of companies and sends a request to bind the one the user picks.
 * Typing a search, or speaking one through the voice recognizer, resets page to 1 and calls
 * loadData, which passes the page and the current filter text to the presenter. Results come back
 * through showListResult: page 1 replaces the shared companies list, and later pages are appended
 * to it. Tapping a row opens an input dialog, and confirming it sends the company id, the typed
 * text and the "_ids" intent extra to bindCompany. Error code 2 shows a toast and closes the
 * screen.
 */
package com.valbevik.zspfsc.service.ui.client;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;

import com.valbevik.zspfsc.service.R;
import com.valbevik.zspfsc.service.base.FxPresenterActivity;
import com.valbevik.zspfsc.service.custom.textview.ClearEditText;
import com.valbevik.zspfsc.service.custom.textview.listener.NoTextListener;
import com.valbevik.zspfsc.service.dialog.BaseInputDialog;
import com.valbevik.zspfsc.service.presenter.CompanyPresenter;
import com.valbevik.zspfsc.service.ui.client.adapter.CompanyAdapter;
import com.valbevik.zspfsc.service.ui.client.bean.BeCompany;
import com.valbevik.zspfsc.service.util.KeyboardUtil;
import com.valbevik.zspfsc.service.util.ToastUtil;
import com.valbevik.zspfsc.service.util.speech.VoiceRecognizer;

import java.util.ArrayList;
import java.util.List;

/**
 * 描述：企业列表
 */
public class CompanyListActivity extends FxPresenterActivity<CompanyPresenter> {

    @BindView(R.id.xlist_view)
    ListView xlistView;
    @BindView(R.id.filter_edit)
    ClearEditText filterEdit;
    @BindView(R.id.ivSpeech)
    ImageView ivSpeech;

    private CompanyAdapter companyAdapter;
    private List<BeCompany> companies = new ArrayList<>();
    /**
     * Read once from the intent in onCreate and passed unchanged to every bindCompany call; it is
     * null when the extra was not supplied.
     */
    private String ids;

    private VoiceRecognizer voiceRecognizer;
    /**
     * Holds the filter text used by the most recent loadData call.
     */
    private String filterText;

    @Override
    protected void initViews() {
        setContentView(R.layout.activity_company_list);
    }

    @Override
    public void loadData() {
        // The field is re-read on every load, so a later page request uses whatever text is in the
        // box at that moment, even if the user never pressed search.
        filterText = filterEdit.getText().toString();
        presenter.loadCompanies(page, filterText);
    }

    @Override
    public void showError(int code, String msg) {
        super.showError(code, msg);
        // Code 1 only stops the refresh indicator; code 2 also closes the activity after showing
        // the message; any other code is handled by the superclass alone.
        if (code == 1) {
            finishRefresh(1);
        } else if (code == 2) {
            ToastUtil.showShort(context, msg);
            finishActivity();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        showLeftButton();
        setTitle(R.string.tit_select_company);
        presenter = new CompanyPresenter(CompanyListActivity.this);

        ids = getIntent().getStringExtra("_ids");

        xlistView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                BeCompany beCompany = companies.get(position);
                // A fresh dialog is built on each tap, and the company is stored as its payload so
                // the callback at 87 can read it back through getPayload.
                BaseInputDialog dialog = new BaseInputDialog(context) {
                    @Override
                    public void onNegativeClick(int index) {
                        // Sends the selected company's id, the text typed into the dialog, and the
                        // ids extra.
                        presenter.bindCompany(((BeCompany) getPayload()).getId(), inputField.getText().toString(), ids);
                    }
                };
                dialog.setPayload(beCompany);
                dialog.setTitleText("申请描述");
                dialog.showInputDialog();
            }
        });
        TextView tvNull = (TextView) findViewCached(R.id.tv_null);
        tvNull.setText("暂无企业");
        setupRefresh();
        this.filterEdit.setNoTextListener(new NoTextListener() {
            @Override
            public void onNoText() {
                // Clearing the filter only empties the list on the device and resets paging, with
                // no request, so the empty view appears until the next search.
                companies.clear();
                page = 1;
                companyAdapter.notifyDataSetChanged();
            }
        });
        this.filterEdit.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the search key starts a query; returning false for other actions leaves
                // them to the default editor handling.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    KeyboardUtil.hideKeyboard(activity);
                    page = 1;
                    loadData();
                    return true;
                }
                return false;
            }
        });
        ivSpeech.setVisibility(View.VISIBLE);
        voiceRecognizer = new VoiceRecognizer(context, new VoiceRecognizer.ResultCallback() {
            @Override
            public void onResult2(String text) {
                filterEdit.setText(text);
                // Moves the cursor to the end of the recognized text.
                filterEdit.setSelection(filterEdit.getText().length());
                KeyboardUtil.hideKeyboard(activity);
                page = 1;
                loadData();
            }
        });
        ivSpeech.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Recognition starts through the permission request, and the text arrives in
                // onResult2, which runs the same reset-and-load path as the search key.
                voiceRecognizer.requestRecordPermission(activity);
            }
        });
        xlistView.setEmptyView(tvNull);
        // The adapter is given the same companies list instance, so every clear or addAll on that
        // list shows once notifyDataSetChanged is called.
        companyAdapter = new CompanyAdapter(context, companies);
        xlistView.setAdapter(companyAdapter);
    }

    @Override
    public void showListResult(int action, List list, int p) {
        super.showListResult(action, list, p);
        finishRefresh(p);
        // Page 1 replaces the rows and later pages append: for example, 10 results on page 1 and
        // then 10 on page 2 give 20 rows. A null list leaves the rows as they are but still
        // refreshes the view.
        if (page == 1) {
            companies.clear();
        }
        if (list != null) {
            companies.addAll(list);
        }
        companyAdapter.notifyDataSetChanged();
    }
}
