/*
 * Contacts screen that loads friend groups for a keyword through FriendGroupApi and shows them in
 * a pinned-header list with a letter index. The keyword is set by the search key, typing, clearing
 * the box or voice input, and each of these calls loadData. showListResult replaces the groups in
 * place and refreshes the adapter. showResult shows a toast and reloads with the same keyword. A
 * tap opens the edit dialog. A long press offers linking a company, editing or deleting the
 * contact. The add button reuses the edit dialog with no payload. The presenter is created in
 * onViewCreated and detached in onDestroy.
 */
package com.valbevik.zspfsc.service.ui.main.fr;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.OnClick;

import com.valbevik.zspfsc.service.R;
import com.valbevik.zspfsc.service.base.FxFragment;
import com.valbevik.zspfsc.service.custom.PinnedHeaderListView;
import com.valbevik.zspfsc.service.custom.listview.MyLetterListView;
import com.valbevik.zspfsc.service.custom.textview.ClearEditText;
import com.valbevik.zspfsc.service.custom.textview.listener.NoTextListener;
import com.valbevik.zspfsc.service.dialog.ClientDialog;
import com.valbevik.zspfsc.service.dialog.CommonDialog;
import com.valbevik.zspfsc.service.listener.SimpleTextWatcher;
import com.valbevik.zspfsc.service.presenter.FriendGroupApi;
import com.valbevik.zspfsc.service.ui.aishoping.AiShoppingActivity;
import com.valbevik.zspfsc.service.ui.client.CkClientListActivity;
import com.valbevik.zspfsc.service.ui.client.FocusListactivity;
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
import java.util.Objects;

/**
 * 通讯录
 */
public class FrComm extends FxFragment {
    @BindView(R.id.inputOrder)
    ClearEditText filterEdit;

    @BindView(R.id.pin_listview)
    PinnedHeaderListView pinListview;
    @BindView(R.id.LetterListView)
    MyLetterListView LetterListView;
    @BindView(R.id.tv_letter_num)
    TextView tvLetterNum;
    @BindView(R.id.tool_right)
    TextView toolRight;
    @BindView(R.id.tv_null)
    TextView tvNUll;

    private ClientDialog friendEditDialog;

    /**
     * The same list instance is handed to ContactAdapter, so its contents are replaced with clear
     * and addAll and the list is never reassigned.
     */
    private List<BeFriendGroup> friendGroups = new ArrayList<>();
    private ContactAdapter friendAdapter;

    FriendGroupApi presenter;

    private CommonDialog deleteCkDialog;
    private CommonDialog deleteDialog;
    /**
     * Set on long press and read later by the delete dialog's callback.
     */
    private BeFriend selectedFriend;

    /**
     * The last keyword is reused by every reload: after results, on resume and when the fragment
     * is shown.
     */
    private String keyword = "";

    private PinnedHeaderListView.SectionItemLongClickListener itemLongClickListener = new PinnedHeaderListView.SectionItemLongClickListener() {
        @Override
        public void onChildItemLongClick(AdapterView<?> parent,
                                         View view, int groupPosition, int childPosition, long id) {
            // The row is captured before the menu opens, because the menu and dialog callbacks run
            // later.
            selectedFriend = friendAdapter.getRowItem(groupPosition, childPosition);
            AlertDialog.Builder builder = new AlertDialog.Builder(context);
            // The menu's which index is 0, 1 or 2, in the order of these labels.
            builder.setItems(new String[]{"关联企业", "编辑常客", "删除常客"}, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    if (which == 0) { // 关联企业
                        ActivityNavigator.getInstance().openCompanyList(activity, selectedFriend.getId());
                    } else if (which == 1) { // 编辑
                        showEditDialog(selectedFriend);
                    } else if (which == 2) { // 删除常客
                        // Created once and reused. Its callback reads selectedFriend at click
                        // time, so it always acts on the most recently long-pressed contact.
                        // Removal runs from the negative button; the positive button does nothing.
                        if (deleteCkDialog == null) {
                            deleteCkDialog = new CommonDialog(context) {
                                @Override
                                public void onPositiveClick(int what) {

                                }

                                @Override
                                public void onNegativeClick(int what) {
                                    FrComm.this.showLoading();
                                    presenter.removeFriend(selectedFriend.getId());
                                }
                            };
                            deleteCkDialog.setTitle(R.string.fx_is_delect_ck);
                        }
                        deleteCkDialog.show();
                    }
                }
            });
            builder.show();
        }

        @Override
        public void onHeaderItemLongClick(AdapterView<?> parent, View view, int position, long id) {

        }
    };

    private MyLetterListView.OnTouchingLetterChangedListener letterListener = new MyLetterListView.OnTouchingLetterChangedListener() {
        @SuppressLint("NewApi")
        @Override
        public void onTouchingLetterChanged(String letter) {
            tvLetterNum.setText(letter);
            // Scrolls only when some group has this key, so touching a letter with no contacts
            // only updates the label.
            for (BeFriendGroup item : friendGroups) {
                if (StringUtils.isEquals(item.getKey(), letter)) {
                    // Places the matching header 10 pixels below the list's top edge.
                    pinListview.setSelectionFromTop(getPositionForLetter(letter), 10);
                    break;
                }
            }
        }
    };


    private TextView.OnEditorActionListener editorActionListener = new TextView.OnEditorActionListener() {
        @Override
        public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
            // Only the search key reloads. Input is trimmed here, and returning true consumes the
            // action.
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                KeyboardUtil.hideKeyboard(activity);
                keyword = filterEdit.getText().toString().trim();
                loadData();
                return true;
            }
            return false;
        }
    };

    private SimpleTextWatcher textWatcher = new SimpleTextWatcher() {

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // Every change leaving non-empty text starts a load, and the text is not trimmed here.
            // Text becoming empty is handled by the NoTextListener instead.
            if (!StringUtils.isEmpty(s.toString())) {
                keyword = s.toString();
                loadData();
            }
        }

    };

    private PinnedHeaderListView.SectionItemClickListener itemClickListener = new PinnedHeaderListView.SectionItemClickListener() {

        @Override
        public void onChildItemClick(AdapterView<?> parent, View view,
                                     int groupPosition, int childPosition, long id) {
            BeFriend friend = friendAdapter.getRowItem(groupPosition, childPosition);
            showEditDialog(friend);
        }

        @Override
        public void onHeaderItemClick(AdapterView<?> parent, View view,
                                      int position, long id) {

        }
    };

    @Override
    public void loadData() {
        presenter.loadFriendGroups(keyword);
    }

    @Override
    protected View createContentView(LayoutInflater inflater) {
        return inflater.inflate(R.layout.fr_communciation, null);
    }

    /**
     * One dialog serves both edit and add. The payload tells the submit handler which request to
     * send.
     */
    protected void showEditDialog(BeFriend beFriend) {
        friendEditDialog.setTitleText("编辑常客");
        friendEditDialog.showClientInfo(beFriend.getName(), beFriend.getPhone());
        friendEditDialog.setPayload(beFriend);
    }

    /**
     * Returns the flat list position of a group's header, where each earlier group takes its child
     * count plus one header row. For example, with groups A(3) and B(2), letter "C" gives
     * (3+1)+(2+1)=7. If no key matches, the result is the total row count.
     */
    public int getPositionForLetter(String letter) {
        int position = 0;
        for (BeFriendGroup item : friendGroups) {
            if (StringUtils.isEquals(item.getKey(), letter)) {
                break;
            }
            position = position + item.getList().size() + 1;
        }
        return position;
    }

    @Override
    public void showError(int Request, String errorMsg) {
        super.showError(Request, errorMsg);
        // Throws NullPointerException here when presenter.params is null.
        Objects.requireNonNull(presenter.params);
        // Only request code 1 ends the pull-to-refresh.
        if (Request == 1) {
            finishRefresh(1);
        }
    }

    @Override
    public void showResult(int Request, Object resultBean) {
        // After any add, edit or delete result, shows the result as a toast and reloads with the
        // current keyword.
        super.showResult(Request, resultBean);
        ToastUtil.showShortObject(activity, resultBean);
        finishRefresh(1);
        presenter.loadFriendGroups(keyword);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Created once and kept when the view is recreated while the fragment lives.
        if (presenter == null) {
            presenter = new FriendGroupApi(this);
        }

        setTitleText("通讯录");
        toolRight.setVisibility(View.VISIBLE);
        toolRight.setText("添加");

        setupRefresh();

        tvNUll.setText("没有找到好友");
        pinListview.setEmptyView(tvNUll);

        filterEdit.setOnEditorActionListener(editorActionListener);
        filterEdit.addTextChangedListener(textWatcher);
        // Clearing the box reloads with the now-empty text, covering the case the text watcher
        // skips.
        filterEdit.setNoTextListener(new NoTextListener() {

            @Override
            public void onNoText() {
                keyword = filterEdit.getText().toString();
                loadData();
            }
        });
        LetterListView.setOnTouchingLetterChangedListener(letterListener);
        LetterListView.setListenerView(tvLetterNum);
        // Built over friendGroups itself, so showListResult only needs to notify it.
        friendAdapter = new ContactAdapter(activity, friendGroups);
        pinListview.setOnItemClickListener(itemClickListener);
        pinListview.setOnItemLongClickListener(itemLongClickListener);
        pinListview.setAdapter(friendAdapter);

        (deleteDialog = new CommonDialog(activity) {
            @Override
            public void onNegativeClick(int what) {
                FrComm.this.showLoading();
                presenter.addFriend(selectedFriend.getId());
            }

            @Override
            public void onPositiveClick(int what) {
            }
        }).setTitle(R.string.fx_is_delect);

        // 语音识别
        voiceInputHelper = new VoiceRecognizer(getContext(), new VoiceRecognizer.ResultCallback() {
            @Override
            public void onResult2(String content) {
                // Setting the text fires the text watcher, so a non-empty voice result starts a
                // load. The cursor is then moved to the end.
                filterEdit.setText(content);
                filterEdit.setSelection(filterEdit.getText().length());
            }
        });
        (friendEditDialog = new ClientDialog(context) {

            @Override
            public void onNegativeClick(int what) {
                // An empty name shows a toast and returns early, leaving the dialog open.
                if (StringUtils.isEmpty(nameEdit.getText().toString())) {
                    ToastUtil.showShortRes(FrComm.this.context, R.string.fx_xml_input_username);
                    return;
                }

                // A BeFriend payload means edit with its id; a null payload, as set by the add
                // button, means add.
                if (getPayload() != null && getPayload() instanceof BeFriend) { // 修改客户
                    presenter.submitPaymentWithRemark(nameEdit.getText().toString(), phoneEdit.getText().toString(), ((BeFriend) getPayload()).getId());
                } else // 添加常客
                    presenter.submitPayment(nameEdit.getText().toString(), phoneEdit.getText().toString());

                // Dismissed as soon as the request is sent, before any result arrives.
                dismiss();
            }

            @Override
            public void onPositiveClick(int what) {
                dismiss();
            }

        }).setCanceledOnTouchOutside(false);


    }

    private VoiceRecognizer voiceInputHelper;  // 语音识别

    /**
     * One handler for every view bound to clicks; ids not listed fall to default and are ignored.
     */
    @OnClick({R.id.tv_waggle, R.id.tv_null, R.id.vSpeechOrder, R.id.tool_right, R.id.ll_foucs, R.id.ll_ck})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_waggle:
                openActivity(AiShoppingActivity.class);
                break;
            case R.id.tool_right:
                // 添加常客
                friendEditDialog.setTitleText("添加常客");
                friendEditDialog.showClientInfo("", "");
                friendEditDialog.setPayload(null);
                break;
            case R.id.tv_null:
                // Tapping the empty-state text retries the load.
                loadData();
                break;
            case R.id.vSpeechOrder: // 语音搜索
                // Voice search starts by asking the helper to request the record permission.
                voiceInputHelper.requestRecordPermission(activity);
                break;
            case R.id.ll_ck: // 常客
                openActivity(CkClientListActivity.class);
                break;
            case R.id.ll_foucs: // 关注客
                openActivity(FocusListactivity.class);
                break;
            default:
                break;
        }
    }

    @Override
    public void onDestroy() {
        // Detaches the presenter and drops the reference when the fragment is destroyed.
        if (presenter != null) presenter.detachView();
        presenter = null;
        super.onDestroy();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Reloads whenever the fragment is not hidden, going by the base class's hidden field.
        if (!this.hidden) { // 切换视线后刷新数据
            loadData();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Also reloads on resume, so returning to a visible screen refreshes the list.
        if (!this.hidden) { // 切换视线后刷新数据
            loadData();
        }
    }

    @Override
    public void showListResult(int Request, List ts2, int pageCount) {
        super.showListResult(Request, ts2, pageCount);
        finishRefresh(1);
        // Always cleared first. A null or empty result leaves the list empty, and the empty view
        // set on pinListview then shows.
        friendGroups.clear();
        if (ts2 != null && ts2.size() > 0) {
            friendGroups.addAll(ts2);
        }
        friendAdapter.notifyDataSetChanged();
    }
}
