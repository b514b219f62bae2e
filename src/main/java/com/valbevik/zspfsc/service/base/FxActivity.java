/*
 * Serves as a common base for the app's screens. setContentView binds the optional toolbar, title,
 * refresh and list views. onCreate then pushes the activity onto a shared stack, calls the
 * subclass's initViews, and wires the toolbar, title bar and, when enabled, a shake detector.
 * Pull-to-refresh callbacks reset or advance the shared page counter and call loadData, which
 * subclasses override, and finishRefresh closes the refresh state afterwards. Permission requests
 * ask the system only for ungranted permissions and call back once all are granted, otherwise
 * showing a dialog. One lazily created progress dialog serves the loading methods, and finishing
 * goes through ActivityStack with a slide-out animation.
 */
package com.valbevik.zspfsc.service.base;

import android.app.Service;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Vibrator;
import android.util.SparseArray;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.valbevik.zspfsc.service.R;
import com.valbevik.zspfsc.service.adapter.BaseRecyclerAdapter;
import com.valbevik.zspfsc.service.contants.AppConfig;
import com.valbevik.zspfsc.service.custom.TitleBar;
import com.valbevik.zspfsc.service.dialog.PermissionDialog;
import com.valbevik.zspfsc.service.refresh.MaterialRefreshLayout;
import com.valbevik.zspfsc.service.refresh.RefreshListener;
import com.valbevik.zspfsc.service.util.ActivityNavigator;
import com.valbevik.zspfsc.service.util.ActivityStack;
import com.valbevik.zspfsc.service.util.KeyboardUtil;
import com.valbevik.zspfsc.service.util.ShakeDetector;
import com.valbevik.zspfsc.service.util.ToastUtil;
import com.valbevik.zspfsc.service.widget.DividerItemDecoration;

import java.util.ArrayList;
import java.util.List;

public abstract class FxActivity extends AppCompatActivity implements BaseView {
    /**
     * Passed to dismissLoading when the back key closes the loading dialog; dismissLoading here
     * ignores the code, so it behaves like any other value.
     */
    protected final int noCode = -1;
    /**
     * Every bound view is optional, so each field stays null when the current layout has no view
     * with that id; callers below check for null before use.
     */
    @BindView(R.id.mTitleBar)
    @Nullable
    public TitleBar titleBar;
    @BindView(R.id.toolbar)
    @Nullable
    public Toolbar toolbar;
    @BindView(R.id.tool_title)
    @Nullable
    public TextView titleView;
    @BindView(R.id.tool_left)
    @Nullable
    public TextView toolLeft;
    @BindView(R.id.tool_right)
    @Nullable
    public TextView toolRight;
    @BindView(R.id.refresh)
    @Nullable
    public MaterialRefreshLayout mRefresh;
    @BindView(R.id.listview)
    @Nullable
    public ListView listview;
    @BindView(R.id.tv_null)
    @Nullable
    public TextView tvNull;
    /**
     * Both context and activity point to this instance and are only set in onCreate, so they are
     * null in anything that runs before it.
     */
    public Context context;
    public FxActivity activity;
    /**
     * Null when the starting intent carried no extras.
     */
    public Bundle intentExtras;
    /**
     * Maps view ids to views found by findViewCached; entries live as long as the activity.
     */
    private SparseArray<View> viewCache = new SparseArray<>();
    public ProgressDialog loadingDialog;
    protected PermissionDialog permissionDialog;
    /**
     * One-based page number that loadData implementations read; a pull-down refresh sets it to 1
     * and each load-more adds 1.
     */
    public int page = 1;
    /**
     * Holds the callback of the most recent requestPermissions call; a new request replaces it, so
     * only the latest caller is notified.
     */
    private PermissionCallback permissionCallback;
    /**
     * Read once in onCreate after initViews, so a subclass must set it to false in initViews or
     * earlier to keep the detector off.
     */
    public boolean shakeEnabled = true;
    /**
     * Non-null only while the shake feature is active; onResume registers it and onPause
     * unregisters it.
     */
    private ShakeDetector shakeHelper;

    /**
     * Called only when every requested permission is granted; a denial gets no callback and shows
     * the permission dialog instead.
     */
    public interface PermissionCallback {
        void onAllGranted();
    }


    public Toolbar getToolbar() {
        return toolbar;
    }

    /**
     * 在activity Create时调用
     */
    protected abstract void initViews();


    /**
     * 绑定刷新
     */
    public void bindRefreshLayout(MaterialRefreshLayout refreshLayout) {
        // Replaces any earlier refresh view and listener, so whichever of this method or
        // setupRefresh runs last decides the behaviour.
        mRefresh = refreshLayout;
        mRefresh.setMaterialRefreshListener(new RefreshListener() {
            @Override
            public void onRefresh(MaterialRefreshLayout materialRefreshLayout) {
                // Restarts paging and turns load-more back on, in case finishRefresh turned it
                // off: after loading pages 1 to 3, a pull-down makes the next loadData ask for
                // page 1.
                page = 1;
                mRefresh.setLoadMore(true);
                loadData();
            }

            @Override
            public void onLoadMore(MaterialRefreshLayout materialRefreshLayout) {
                // Incremented before loadData so it reads the page to fetch, e.g. 1 becomes 2.
                page++;
                loadData();
            }
        });
    }

    /**
     * 隐藏软键盘
     */
    public void hideKeyboard() {
        // The soft keyboard is hidden through the focused view's window token; with nothing
        // focused there is no token and nothing is done.
        View view = getCurrentFocus();
        if (view != null) {
            InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(view.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    /**
     * Empty hook that menuItemListener calls for every toolbar menu click; subclasses override it
     * to react.
     */
    protected void onToolbarItemClick(MenuItem item) {
    }

    /**
     * Attached by showKeyboardFor: the search action hides the keyboard and returns true to
     * consume the event, while any other action returns false and gets its default handling.
     */
    private boolean handleEditorAction(TextView v, int actionId, KeyEvent event) {
        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
            hideKeyboard();
            return true;
        }
        return false;
    }

    public void setBackIcon(int icon) {
        if (toolbar == null) {
            return;
        }
        // An icon of 0 removes both the icon and its listener; any other icon makes the navigation
        // button behave like the back key through onBackPressed.
        if (icon == 0) {
            toolbar.setNavigationIcon(null);
            toolbar.setNavigationOnClickListener(null);
        } else {
            toolbar.setNavigationIcon(icon);
            toolbar.setNavigationOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onBackPressed();
                }
            });
        }
    }

    public void setupShakeDetector() {
        // Only creates the detector; it starts listening when onResume registers it. On each shake
        // it opens the voice shopping screen and vibrates for 400 milliseconds.
        shakeHelper = new ShakeDetector(this);
        shakeHelper.setShakeListener(new ShakeDetector.OnShakeListener() {
            @Override
            public void onShake() {
                ActivityNavigator.getInstance().openVoiceShopping(activity, null);
                Vibrator vibrator = (Vibrator) getSystemService(Service.VIBRATOR_SERVICE);
                vibrator.vibrate(400);
            }
        });
    }

    /**
     * 适配起始intent
     */
    @Override
    public void startActivity(Intent intent) {
        super.startActivity(intent);
        // overridePendingTransition must run right after the start call to apply to it: the new
        // screen slides in from the right while the current one stays in place.
        overridePendingTransition(R.anim.base_slide_right_in, R.anim.base_slide_remain);
    }

    /**
     * 适配起始intent
     */
    @Override
    public void startActivityForResult(Intent intent, int requestCode) {
        super.startActivityForResult(intent, requestCode);
        overridePendingTransition(R.anim.base_slide_right_in, R.anim.base_slide_remain);
    }

    @Override
    public void setContentView(int layoutResId) {
        super.setContentView(layoutResId);
        // Binding right after inflating lets the @BindView fields pick up views from the new
        // layout; each call binds again.
        ButterKnife.bind(this);
    }

    @Override
    public void setTitle(int titleId) {
        // Only the custom titleView is set and super is not called, so the action bar label and
        // titleBar stay unchanged.
        if (titleView != null) {
            titleView.setText(titleId);
        }
    }

    /**
     * Prefers titleView and falls back to titleBar only when the layout has no titleView.
     */
    public void setTitleText(String text) {
        if (titleView != null) {
            titleView.setText(text);
        } else if (titleBar != null) {
            titleBar.setTitle(text);
        }
    }

    /**
     * 找到指定的控件,已缓存
     */
    @SuppressWarnings("unchecked")
    public <T extends View> T findViewCached(int id) {
        // SparseArray.get returns null both for unknown ids and for stored nulls, so an id missing
        // from the layout is looked up again on every call.
        View view = viewCache.get(id);
        if (view == null) {
            view = findViewById(id);
            viewCache.put(id, view);
        }
        // Unchecked cast: asking for the wrong view type fails with ClassCastException where the
        // caller assigns the result.
        return (T) view;
    }

    @Override
    public void showError(int requestCode, String msg) {
        // No toast is shown before onCreate has set context; requestCode is not used.
        if (context != null) {
            ToastUtil.showShort(context, msg);
        }
    }

    public void showToastText(String msg) {
        ToastUtil.showShort(context, msg);
    }

    public void showToastRes(int msg) {
        ToastUtil.showShortRes(context, msg);
    }

    public void showToastMessage(int code, String msg) {
        if (context != null) {
            ToastUtil.showShort(context, msg);
        }
    }

    /**
     * Empty by default; the refresh listeners call it after updating page, so subclasses override
     * it to fetch that page.
     */
    public void loadData() {

    }

    /**
     * 默认打开一个页面
     */
    public void openActivity(Class clazz) {
        // Uses context, so it only works after onCreate.
        ActivityNavigator.getInstance().startActivity(context, clazz);
    }

    /**
     * 默认打开一个页面
     */
    public void openActivityWithBundle(Class clazz, Bundle bundle) {
        ActivityNavigator.getInstance().startActivityWithFlags(context, clazz, bundle, 0);
    }

    /**
     * 默认打开一个页面，返回值
     */
    public void openActivityForResult(Class clazz, int id) {
        // The activity is passed as the caller so the result comes back to this activity's
        // onActivityResult under the given id.
        ActivityNavigator.getInstance().startActivityForResult(activity, clazz, null, id);
    }

    /**
     * 默认打开一个页面，返回值
     */
    public void openActivityForResultWithBundle(Class clazz, Bundle bundle, int id) {
        ActivityNavigator.getInstance().startActivityForResult(activity, clazz, bundle, id);
    }

    protected void showPermissionDialog() {
        // Created on first need and reused for later denials.
        if (permissionDialog == null) {
            permissionDialog = new PermissionDialog(this);
        }
        permissionDialog.show();
    }

    /**
     * 申请组权限
     */
    public void requestPermissions(String[] permissions, PermissionCallback permissionCallback) {
        // Clears the previous request's list so only this call's missing permissions are
        // requested.
        pendingPermissions.clear();
        this.permissionCallback = permissionCallback;
        for (int i = 0; i < permissions.length; i++) {
            int state = ContextCompat.checkSelfPermission(this, permissions[i]);
            if (state != PackageManager.PERMISSION_GRANTED) {
                pendingPermissions.add(permissions[i]);
            }
        }
        // When everything is already granted the callback runs right away, with no system dialog
        // and no onRequestPermissionsResult.
        if (pendingPermissions.isEmpty()) {
            permissionCallback.onAllGranted();
        } else {
            // Always uses request code 1, and onRequestPermissionsResult does not check the code.
            ActivityCompat.requestPermissions(this, pendingPermissions.toArray(new String[pendingPermissions.size()]), 1);
        }
    }

    /**
     * 申请权限
     */
    public void requestPermission(String permissions, PermissionCallback callback) {
        requestPermissions(new String[]{permissions}, callback);
    }

    private List<String> pendingPermissions = new ArrayList<>();

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // An empty result array is treated like a denial.
        if (grantResults.length == 0) {
            showPermissionDialog();
            return;
        }
        // A single denial is enough to show the dialog and skip the callback, e.g. results granted
        // and denied give the dialog.
        for (int result : grantResults) {
            if (result != PackageManager.PERMISSION_GRANTED) {
                showPermissionDialog();
                return;
            }
        }
        permissionCallback.onAllGranted();
    }

    public void showLeftButton() {
        if (toolLeft != null) {
            toolLeft.setVisibility(View.VISIBLE);
            toolLeft.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Goes straight to finishActivity, so unlike the back key it does not hide the
                    // keyboard first.
                    finishActivity();
                }
            });
        }
    }

    /**
     * 显示软键盘
     */
    public void showKeyboardFor(EditText editText) {
        // Routes the keyboard's search action to handleEditorAction, which hides the keyboard
        // again.
        editText.setOnEditorActionListener((v, actionId, event) -> handleEditorAction(v, actionId, event));
        editText.setFocusable(true);
        editText.setFocusableInTouchMode(true);
        editText.requestFocus();
        // The keyboard is shown only after the field has taken focus, since showSoftInput targets
        // the focused view.
        InputMethodManager imm = (InputMethodManager) editText.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.showSoftInput(editText, 0);
    }

    /**
     * Subclasses return false to finish without the slide-out animation.
     */
    protected boolean needExitAnimation() {
        return true;
    }

    @Override
    public void onBackPressed() {
        // super.onBackPressed is not called, so back always finishes through ActivityStack with
        // the exit animation.
        KeyboardUtil.hideKeyboard(activity);
        finishActivity();
    }

    public void finishActivity() {
        // Must come first: dismissLoading does nothing once isFinishing is true, which finishing
        // the activity would make it.
        hideLoading();
        // Finishing is delegated to the shared ActivityStack rather than calling finish directly.
        ActivityStack.getInstance().finishActivity(this);
        if (needExitAnimation()) {
            applyExitAnimation();
        }
    }

    protected void applyExitAnimation() {
        // An enter animation of 0 means the revealed screen does not animate while this one slides
        // out to the right.
        overridePendingTransition(0, R.anim.base_slide_right_out);
    }

    protected void setupRecyclerView(RecyclerView recyclerView, BaseRecyclerAdapter adapter) {
        // Vertical list with dividers; the adapter is set last, after layout manager and
        // decoration are in place.
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.addItemDecoration(new DividerItemDecoration());
        recyclerView.setAdapter(adapter);
    }

    /**
     * Starts paging over before a fresh load: the next load asks for page 1 and load-more is on
     * again.
     */
    public void resetPage() {
        page = 1;
        if (mRefresh != null) {
            mRefresh.setLoadMore(true);
        }
    }

    /**
     * Ends both a refresh and a load-more, so callers need not know which one started. A type of 0
     * keeps load-more on and any other value turns it off.
     */
    public void finishRefresh(int type) {
        if (mRefresh != null) {
            mRefresh.finishRefresh();
            mRefresh.finishLoadMore();
            mRefresh.resetState();
            if (type == 0) {
                mRefresh.setLoadMore(true);
            } else {
                mRefresh.setLoadMore(false);
            }
        }
    }

    /**
     * Same listener as bindRefreshLayout but on the view bound from the layout; does nothing when
     * the layout has no refresh view.
     */
    public void setupRefresh() {
        if (mRefresh == null) {
            return;
        }
        mRefresh.setMaterialRefreshListener(new RefreshListener() {
            @Override
            public void onRefresh(MaterialRefreshLayout materialRefreshLayout) {
                page = 1;
                mRefresh.setLoadMore(true);
                loadData();//刷新加载
            }

            @Override
            public void onLoadMore(MaterialRefreshLayout materialRefreshLayout) {

                page++;
                loadData();

            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Null when the intent has no extras.
        intentExtras = getIntent().getExtras();
        // Set before initViews so subclasses can already use activity and context there.
        activity = this;
        context = this;
        ActivityStack.getInstance().push(this);
        // initViews must call setContentView, because the toolbar and titleBar checks below rely
        // on the bound fields it fills.
        initViews();
        if (toolbar != null) {
            // setSupportActionBar must come before getSupportActionBar, which returns the
            // toolbar's action bar only after it.
            setSupportActionBar(toolbar);
            // the toolbar shows its own views (tool_left, tool_title, tool_right), not the label
            getSupportActionBar().setDisplayShowTitleEnabled(false);
            toolbar.setOnMenuItemClickListener(menuItemListener);
        }
        // The shake detector is created only when the subclass left shakeEnabled on and
        // AppConfig.enableLog is set.
        if (shakeEnabled && AppConfig.enableLog) {
            setupShakeDetector();
        }
        if (titleBar != null) {
            titleBar.enableBackButton(activity);
        }
    }

    /**
     * msg is either a String or an Integer string resource id; null keeps the dialog's previous
     * message, and any other type fails the cast.
     */
    protected void showLoading(Object msg) {
        // Showing a dialog for a finishing activity is skipped.
        if (isFinishing()) {
            return;
        }
        if (loadingDialog == null) {
            loadingDialog = new ProgressDialog(this);
            // The first back press (repeat count 0) closes the dialog and returns true to consume
            // the key, so the activity does not also handle back; held-key repeats are passed on.
            loadingDialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
                @Override
                public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                    if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
                        dismissLoading(noCode);
                        return true;
                    }
                    return false;
                }
            });
        }
        if (msg != null) {
            if (msg instanceof String) {
                loadingDialog.setMessage((String) msg);
            } else {
                loadingDialog.setMessage((Integer) msg);
            }
        }
        loadingDialog.show();
    }

    /**
     * Same as showLoading except that there is no null check, so msg must be a String or a
     * non-null Integer.
     */
    protected void showLoadingInternal(Object msg) {
        if (isFinishing()) {
            return;
        }
        if (loadingDialog == null) {
            loadingDialog = new ProgressDialog(this);
            loadingDialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
                @Override
                public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                    if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
                        dismissLoading(noCode);
                        return true;
                    }
                    return false;
                }
            });
        }
        if (msg instanceof String) {
            loadingDialog.setMessage((String) msg);
        } else {
            loadingDialog.setMessage((Integer) msg);
        }
        loadingDialog.show();
    }


    @Override
    public void showLoading() {
        // Shows the dialog with the default string resource fx_login.
        showLoading(R.string.fx_login);
    }

    @Override
    public void hideLoading() {
        dismissLoading(0);
    }

    /**
     * The code is not used here; nothing is done while finishing, and the dialog is dismissed only
     * if it is showing.
     */
    protected void dismissLoading(int code) {
        if (isFinishing()) {
            return;
        }
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    /**
     * Returning true marks every toolbar menu click as handled after passing it to
     * onToolbarItemClick.
     */
    private Toolbar.OnMenuItemClickListener menuItemListener = new Toolbar.OnMenuItemClickListener() {
        @Override
        public boolean onMenuItemClick(MenuItem item) {
            onToolbarItemClick(item);
            return true;
        }
    };

    @Override
    protected void onDestroy() {
        // Drops the detector; onPause has already unregistered it.
        shakeHelper = null;
        // Dismissed before super.onDestroy, because a dialog still showing when the activity is
        // destroyed would leak its window.
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
        super.onDestroy();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Unregistering on pause stops shake detection while the screen is not in front.
        if (shakeHelper != null) {
            shakeHelper.unregister();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (shakeHelper != null) {
            // Registers again on every resume. If AppConfig.enableLog is off by now, the detector
            // is dropped and is not recreated for this activity.
            if (AppConfig.enableLog) {
                shakeHelper.register();
            } else {
                shakeHelper = null;
            }
        }
    }

    @Override
    public void showResult(int requestCode, Object result) {

    }

    @Override
    public void showListResult(int requestCode, List resultList, int pageCount) {

    }

}
