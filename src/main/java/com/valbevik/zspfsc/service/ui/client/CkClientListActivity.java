/*
 * Shows the user's frequent customers grouped by key in a pinned-header list, with a letter index
 * for jumping and a filter fed by typing, the search key or voice. FriendGroupPresenter loads the
 * groups for the keyword read from filterEdit, and showListResult refills friendGroups in place so
 * ContactAdapter sees the change. Any result passed to showResult is toasted and followed by a
 * reload, which is how adds, edits and deletes become visible. A single ClientDialog serves both
 * adding and editing: a null payload means add, and a BeFriend payload means edit. A long press
 * offers linking the customer to companies, editing or deleting.
 */
package com.valbevik.zspfsc.service.ui.client;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.valbevik.zspfsc.service.R;
import com.valbevik.zspfsc.service.base.FxPresenterActivity;
import com.valbevik.zspfsc.service.custom.PinnedHeaderListView;
import com.valbevik.zspfsc.service.custom.listview.MyLetterListView;
import com.valbevik.zspfsc.service.custom.textview.ClearEditText;
import com.valbevik.zspfsc.service.custom.textview.listener.NoTextListener;
import com.valbevik.zspfsc.service.dialog.ClientDialog;
import com.valbevik.zspfsc.service.dialog.CommonDialog;
import com.valbevik.zspfsc.service.listener.SimpleTextWatcher;
import com.valbevik.zspfsc.service.presenter.FriendGroupPresenter;
import com.valbevik.zspfsc.service.ui.client.adapter.ContactAdapter;
import com.valbevik.zspfsc.service.ui.client.bean.BeFriend;
import com.valbevik.zspfsc.service.ui.client.bean.BeFriendGroup;
import com.valbevik.zspfsc.service.util.ActivityNavigator;
import com.valbevik.zspfsc.service.util.KeyboardUtil;
import com.valbevik.zspfsc.service.util.StringUtils;
import com.valbevik.zspfsc.service.util.ToastUtil;
import com.valbevik.zspfsc.service.util.speech.VoiceRecognizer;

import java.util.ArrayList;
import java.util.List;

/**
 * 常客列表
 */
public class CkClientListActivity extends FxPresenterActivity<FriendGroupPresenter> implements View.OnClickListener {

    @BindView(R.id.pin_listview)
    public PinnedHeaderListView pinListview;
    public ContactAdapter adapter;
    public List<BeFriendGroup> friendGroups = new ArrayList<>();
    @BindView(R.id.LetterListView)
    MyLetterListView LetterListView;
    @BindView(R.id.tv_letter_num)
    TextView tvLetterNum;
    @BindView(R.id.filter_edit)
    ClearEditText filterEdit;
    @BindView(R.id.ivSpeech)
    ImageView vSpeech;
    @BindView(R.id.tool_right)
    TextView toolRight;

    private CommonDialog deleteDialog;
    /**
     * Set on each long press and read later by the reused delete dialog, so a delete always acts
     * on the most recently pressed friend.
     */
    private BeFriend selectedFriend;
    private String filterKeyword;
    private VoiceRecognizer speechHelper;

    private ClientDialog friendDialog;

    /**
     * Assigned when it is registered on the list in onCreate.
     */
    public PinnedHeaderListView.SectionItemClickListener itemClickListener;

    @Override
    protected void initViews() {
        setContentView(R.layout.activity_ck_client);
    }

    @Override
    public void loadData() {
        // The keyword always comes from the box, so callers only change the text; trimming makes a
        // box of spaces count as empty.
        filterKeyword = filterEdit.getText().toString().trim();
        presenter.loadFriendList(filterKeyword);
    }

    /**
     * Every request code is treated alike here: the result object is toasted and the list
     * reloaded.
     */
    @Override
    public void showResult(int requestCode, Object t) {
        super.showResult(requestCode, t);
        ToastUtil.showShortObject(context, t);
        loadData();
    }

    @Override
    public void showError(int requestCode, String error) {
        super.showError(requestCode, error);
        // For code 2 the refresh indicator is stopped after a failure.
        switch (requestCode) {
            case 2:
                finishRefresh(1);
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        showLeftButton();
        setTitleText("我的常客");
        toolRight.setVisibility(View.VISIBLE);
        toolRight.setText("添加");
        toolRight.setOnClickListener(this);
        TextView tvNull = (TextView) findViewCached(R.id.tv_null);
        pinListview.setEmptyView(tvNull);
        tvNull.setText("暂无常客");
        setupRefresh();
        adapter = new ContactAdapter(context, friendGroups);
        pinListview.setAdapter(adapter);
        pinListview.setOnItemLongClickListener(itemLongClickListener);
        filterEdit.setOnEditorActionListener(editorListener);
        filterEdit.addTextChangedListener(textWatcher);
        // The text watcher ignores empty text, so clearing the box reloads through this listener
        // instead.
        filterEdit.setNoTextListener(new NoTextListener() {
            @Override
            public void onNoText() {
                loadData();
            }
        });
        LetterListView.setOnTouchingLetterChangedListener(letterTouchListener);
        LetterListView.setListenerView(tvLetterNum);
        // Created before the first loadData below, which needs it.
        presenter = new FriendGroupPresenter(this);
        vSpeech.setVisibility(View.VISIBLE);
        // Setting non-empty text already triggers a load through textWatcher, and the call after
        // showLoading loads once more.
        speechHelper = new VoiceRecognizer(context, new VoiceRecognizer.ResultCallback() {
            @Override
            public void onResult2(String result) {
                filterEdit.setText(result);
                filterEdit.setSelection(filterEdit.getText().length());
                KeyboardUtil.hideKeyboard(activity);
                showLoading();
                loadData();
            }
        });
        vSpeech.setOnClickListener(this);
        showLoading();
        loadData();
        friendDialog = new ClientDialog(context) {
            @Override
            public void onPositiveClick(int dialogId) {
                dismiss();
            }

            // A blank name shows a hint and keeps the dialog open, while the phone is passed as
            // typed without a check.
            @Override
            public void onNegativeClick(int dialogId) {
                if (StringUtils.isEmpty(nameEdit.getText().toString())) {
                    ToastUtil.showShortRes(CkClientListActivity.this.context, R.string.fx_xml_input_username);
                    return;
                }
                // A BeFriend payload calls sendNotice with that friend's id, and any other
                // payload, including null, calls sendMessage with only the name and phone.
                if (getPayload() != null && getPayload() instanceof BeFriend) {
                    CkClientListActivity.this.presenter.sendNotice(nameEdit.getText().toString(),
                            phoneEdit.getText().toString(), ((BeFriend) getPayload()).getId());
                } else {
                    CkClientListActivity.this.presenter.sendMessage(nameEdit.getText().toString(),
                            phoneEdit.getText().toString());
                }
                dismiss();
            }
        };
        friendDialog.setCanceledOnTouchOutside(false);
        pinListview.setOnItemClickListener(itemClickListener = new PinnedHeaderListView.SectionItemClickListener() {
            @Override
            public void onHeaderItemClick(AdapterView<?> parent, View view, int position, long id) {
            }

            @Override
            public void onChildItemClick(AdapterView<?> parent, View view, int groupPosition, int position, long id) {
                final BeFriend rowItem = adapter.getRowItem(groupPosition, position);
                editFriend(rowItem);
            }
        });
    }

    /**
     * Fills the shared dialog with the friend's name and phone and stores the friend as the
     * payload, so a confirm takes the sendNotice branch.
     */
    protected void editFriend(BeFriend beFriend) {
        {
            friendDialog.setTitleText("编辑常客");
            friendDialog.showClientInfo(beFriend.getName(), beFriend.getPhone());
            friendDialog.setPayload(beFriend);
        }
    }

    @Override
    public void showListResult(int requestCode, List dataList, int allCount) {
        super.showListResult(requestCode, dataList, allCount);

        finishRefresh(1);
        friendGroups.clear();
        // A null or empty result leaves the groups empty, and the tv_null empty view set in
        // onCreate then shows.
        if (dataList != null && dataList.size() > 0) {
            friendGroups.addAll(dataList);
        }
        adapter.notifyDataSetChanged();
    }

    private PinnedHeaderListView.SectionItemLongClickListener itemLongClickListener = new PinnedHeaderListView.SectionItemLongClickListener() {
        @Override
        public void onHeaderItemLongClick(AdapterView<?> parent, View view, int position, long id) {

        }

        // Options by index: 0 opens the company list for this friend's id, 1 edits, and 2 asks to
        // confirm deletion.
        @Override
        public void onChildItemLongClick(AdapterView<?> parent, View view, int groupPosition, int position, long id) {
            selectedFriend = adapter.getRowItem(groupPosition, position);
            AlertDialog.Builder builder = new AlertDialog.Builder(context);
            builder.setItems(new String[]{"关联企业", "编辑常客", "删除常客"}, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    if (which == 0) {
                        ActivityNavigator.getInstance().openCompanyList(activity, selectedFriend.getId());
                    } else if (which == 1) {
                        editFriend(selectedFriend);
                    } else if (which == 2) {
                        // Built on the first delete and reused afterwards. Its confirm reads
                        // selectedFriend at click time, and the removal result reaches showResult,
                        // which reloads the list.
                        if (deleteDialog == null) {
                            deleteDialog = new CommonDialog(context) {
                                @Override
                                public void onPositiveClick(int dialogId) {

                                }

                                @Override
                                public void onNegativeClick(int dialogId) {
                                    CkClientListActivity.this.showLoading();
                                    CkClientListActivity.this.presenter.removeFriend(selectedFriend.getId());
                                }
                            };
                            deleteDialog.setTitle(R.string.fx_is_delect_ck);
                        }
                        deleteDialog.show();
                    }
                }
            });
            builder.show();
        }
    };

    /**
     * The add button clears the fields and sets a null payload, so a confirm goes to sendMessage.
     */
    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.tool_right) {
            friendDialog.setTitleText("添加常客");
            friendDialog.showClientInfo("", "");
            friendDialog.setPayload(null);

        }
        if (v.getId() == R.id.ivSpeech) {
            speechHelper.requestRecordPermission(activity);
        }
    }

    private SimpleTextWatcher textWatcher = new SimpleTextWatcher() {
        @Override
        public void onTextChanged(CharSequence s2, int start, int before, int count) {
            // Empty text is skipped here; the NoTextListener handles clearing the box.
            if (!StringUtils.isEmpty(s2.toString())) {
                CkClientListActivity.this.loadData();
            }
        }
    };

    private TextView.OnEditorActionListener editorListener = new TextView.OnEditorActionListener() {

        @Override
        public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                KeyboardUtil.hideKeyboard(activity);
                loadData();
                return true;
            }
            return false;
        }
    };

    private MyLetterListView.OnTouchingLetterChangedListener letterTouchListener = new MyLetterListView.OnTouchingLetterChangedListener() {

        @SuppressLint("NewApi")
        @Override
        public void onTouchingLetterChanged(String word) {
            // Scrolls only when a group has the touched key, placing its header 10 pixels below
            // the top.
            tvLetterNum.setText(word);
            for (BeFriendGroup beltter : friendGroups) {
                if (StringUtils.isEquals(beltter.getKey(), word)) {
                    pinListview.setSelectionFromTop(getLetterPosition(word), 10);
                    break;
                }
            }
        }
    };

    /**
     * Gives the flat position of a group's header by counting, for each earlier group, one header
     * row plus its members. For example, with A holding 3 and B holding 2, key "B" gives 3+1 = 4.
     * A key that is absent gives the full total of 7.
     */
    public int getLetterPosition(String key) {
        int nums = 0;
        for (BeFriendGroup beltter : friendGroups) {
            if (StringUtils.isEquals(beltter.getKey(), key)) {
                break;
            }
            nums += beltter.getList().size() + 1;
        }
        return nums;
    }

}
