/*
 * Serves as a common base for the app's fragments, alongside FxActivity. onCreate captures the
 * arguments, host activity and context. onCreateView asks the subclass for its content view
 * through createContentView, binds the optional toolbar, title, left button and refresh views to
 * it, and sets shared element transitions, while onDestroyView unbinds and clears the view cache.
 * Refresh callbacks reset page on pull-down and call loadData, which subclasses override, and
 * finishRefresh closes the refresh state. A lazily created progress dialog serves the loading
 * methods.
 */
package com.valbevik.zspfsc.service.base;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Build;
import android.os.Bundle;
import android.util.SparseArray;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.valbevik.zspfsc.service.R;
import com.valbevik.zspfsc.service.adapter.BaseRecyclerAdapter;
import com.valbevik.zspfsc.service.animation.SharedElementTransition;
import com.valbevik.zspfsc.service.refresh.MaterialRefreshLayout;
import com.valbevik.zspfsc.service.refresh.RefreshListener;
import com.valbevik.zspfsc.service.ui.callback.ResultCallback;
import com.valbevik.zspfsc.service.util.ActivityNavigator;
import com.valbevik.zspfsc.service.util.ActivityStack;
import com.valbevik.zspfsc.service.util.ToastUtil;
import com.valbevik.zspfsc.service.widget.DividerItemDecoration;

import java.util.List;

public abstract class FxFragment extends Fragment implements BaseView {

    /**
     * noCode is passed when the back key closes the dialog and is dismissed like any other code;
     * only cancelCode makes dismissLoading leave the dialog showing.
     */
    protected final int noCode = -1;
    protected final int cancelCode = -2;
    /**
     * Holds views found under rootView; cleared in onDestroyView because those views belong to the
     * destroyed view tree.
     */
    protected SparseArray<View> viewCache = new SparseArray<>();
    @BindView(R.id.toolbar)
    @Nullable
    public Toolbar toolbar;

    @BindView(R.id.tool_title)
    @Nullable
    public TextView titleView;

    @BindView(R.id.tool_left)
    @Nullable
    public TextView toolLeft;

    @BindView(R.id.refresh)
    @Nullable
    public MaterialRefreshLayout mRefresh;
    protected Bundle arguments;
    private Unbinder unbinder;
    /**
     * Cast in onCreate, so the host must be an FxActivity or the fragment fails with
     * ClassCastException.
     */
    public FxActivity activity;
    public Context context;
    /**
     * Last value reported to onHiddenChanged; false until the first change.
     */
    protected boolean hidden;
    protected View rootView;
    /**
     * Stored by setCallback for subclasses; not used in this class.
     */
    protected ResultCallback callback;
    protected ProgressDialog loadingDialog;

    public int page = 1;

    /**
     * 页面跳转
     */
    public void openActivityWithBundle(Class clazz, Bundle bundle) {
        // Uses getContext, which is null while the fragment is not attached.
        ActivityNavigator.getInstance().startActivityWithFlags(getContext(), clazz, bundle, 0);
    }

    protected void setupTransitions() {
        // Shared element transitions exist from API 21, so older devices skip this setup.
        if (android.os.Build.VERSION.SDK_INT >= 21) {
            setAllowEnterTransitionOverlap(true);
            setAllowReturnTransitionOverlap(true);
            setSharedElementEnterTransition(new SharedElementTransition());
            setSharedElementReturnTransition(new SharedElementTransition());
        }
    }

    protected void setupRecyclerView(RecyclerView recyclerView, BaseRecyclerAdapter adapter) {
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.addItemDecoration(new DividerItemDecoration());
        recyclerView.setAdapter(adapter);
    }

    protected void setupRefresh() {
        if (mRefresh == null) {
            return;
        }
        mRefresh.setMaterialRefreshListener(new RefreshListener() {
            @Override
            public void onRefresh(MaterialRefreshLayout materialRefreshLayout) {
                // Turns load-more back on and restarts at page 1 before reloading.
                mRefresh.setLoadMore(true);//刷新上拉加载更多
                page = 1;
                loadData();//刷新加载
            }

            @Override
            public void onLoadMore(MaterialRefreshLayout materialRefreshLayout) {
                // page is not changed here, so for load-more the subclass's loadData must advance
                // page itself.
                loadData();
            }
        });
    }

    /**
     * 绑定刷新
     */
    protected void bindRefreshLayout(MaterialRefreshLayout refreshLayout) {
        // Replaces any bound refresh view and its listener with the given one.
        this.mRefresh = refreshLayout;
        mRefresh.setMaterialRefreshListener(new RefreshListener() {
            @Override
            public void onRefresh(MaterialRefreshLayout materialRefreshLayout) {
                mRefresh.setLoadMore(true);//刷新上拉加载更多
                page = 1;
                loadData();//刷新加载
            }

            @Override
            public void onLoadMore(MaterialRefreshLayout materialRefreshLayout) {
                loadData();
            }
        });
    }

    public void showLeftButton() {
        if (toolLeft != null) {
            toolLeft.setVisibility(View.VISIBLE);
            toolLeft.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Finishes the whole host activity through ActivityStack, not just this
                    // fragment.
                    exitActivity();
                }
            });
        }
    }

    public void setCallback(ResultCallback callback) {
        this.callback = callback;
    }

    protected void setTitleRes(int res) {
        if (titleView != null) {
            titleView.setText(res);
        }
    }

    protected void setTitleText(String text) {
        if (titleView != null) {
            titleView.setText(text);
        }
    }

    protected void showLoading(Object msg) {
        // Skipped while detached or when the host is finishing, since the dialog needs a live
        // activity.
        if (getActivity() == null || getActivity().isFinishing()) {
            return;
        }
        if (loadingDialog == null) {
            loadingDialog = new ProgressDialog(getActivity());
            loadingDialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
                @Override
                public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                    // The first back press closes the dialog and consumes the key; repeats are
                    // passed on.
                    if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
                        dismissLoading(noCode);
                        return true;
                    }
                    return false;
                }
            });
        }
        // null keeps the previous message; any type other than String or Integer fails the cast.
        if (msg != null) {
            if (msg instanceof String) {
                loadingDialog.setMessage((String) msg);
            } else {
                loadingDialog.setMessage((Integer) msg);
            }
        }
        loadingDialog.show();
    }

    @Override
    public void showLoading() {
        showLoading(R.string.fx_login);
    }

    @Override
    public void showError(int requestCode, String msg) {
        ToastUtil.showShort(getContext(), msg);
    }

    @Override
    public void hideLoading() {
        dismissLoading(0);
    }

    @Override
    public void showResult(int requestCode, Object result) {

    }

    @Override
    public void showListResult(int requestCode, List resultList, int pageCount) {

    }


    /**
     * Package-qualified name of the runtime subclass, not of FxFragment.
     */
    public String getClassName() {
        return getClass().getName();
    }

    /**
     * 找到指定的控件
     */
    @SuppressWarnings("unchecked")
    public <T extends View> T findViewCached(int id) {
        View view = viewCache.get(id);
        if (view == null) {
            // rootView is set in onCreateView, so this must not be called earlier. Stored nulls
            // read back as absent and are looked up again; the cache is cleared in onDestroyView.
            view = rootView.findViewById(id);
            viewCache.put(id, view);
        }
        return (T) view;
    }

    /**
     * 默认打开一个页面
     */
    public void openActivity(Class clazz) {
        ActivityNavigator.getInstance().startActivity(getContext(), clazz);
    }

    public void loadData() {

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        arguments = getArguments();
        // The host activity, context and arguments are captured once here and kept after detach.
        activity = (FxActivity) getActivity();
        context = getContext();
    }

    /**
     * Subclasses inflate and return their root view; it becomes rootView and is the tree that gets
     * bound.
     */
    protected abstract View createContentView(LayoutInflater inflater);

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = createContentView(inflater);
        // The unbinder is kept so onDestroyView can clear the bound fields.
        unbinder = ButterKnife.bind(this, rootView);
        setupTransitions();
        return rootView;
    }

    @Override
    public void onDestroyView() {
        // Nulls the bound fields so they do not outlive the view; the unbinder throws on a second
        // unbind, so this relies on one onDestroyView per onCreateView.
        unbinder.unbind();
        viewCache.clear();
        super.onDestroyView();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        this.hidden = hidden;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    protected void dismissLoading(int code) {
        if (getActivity() == null) {
            return;
        }
        // cancelCode leaves the dialog showing; noCode and 0 dismiss it.
        if (code == cancelCode) {
            return;
        }
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    protected void exitActivity() {
        ActivityStack.getInstance().finishActivity(getActivity());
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

    public void finishRefresh(int type) {
        if (mRefresh != null) {
            mRefresh.finishRefresh();
            mRefresh.finishLoadMore();
            mRefresh.resetState();
            // A type of 0 keeps load-more on; any other value turns it off.
            if (type == 0) {
                mRefresh.setLoadMore(true);
            } else {
                mRefresh.setLoadMore(false);
            }
        }
    }

}
