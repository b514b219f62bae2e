/*
 * Touch handling steals a vertical drag at the list's top or bottom and moves the content, and a
 * window scroll listener catches the list reaching its end. Both paths go through startRefresh and
 * startLoadMore. These set the shared refreshing and loading flags, and while either flag is set,
 * touches are ignored and no further callback fires.
 */
package com.valbevik.zspfsc.service.refresh;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

/**
 * Pull-to-refresh container around one content view (a list). Pulling down at the top calls
 * onRefresh; when load-more is on, pulling up at the bottom or scrolling the list to its end calls
 * onLoadMore. A spinner shows until finishRefresh / finishLoadMore (or resetState) is called, and
 * no new call is made while one is running.
 */
public class MaterialRefreshLayout extends FrameLayout {

    private final ProgressBar header;
    private final ProgressBar footer;
    /**
     * Minimum finger travel before a drag counts, so taps and small jitters still reach the list.
     */
    private final int touchSlop;
    /**
     * 64 dp in pixels, e.g. 192 px at density 3; it is both the pull limit and the trigger
     * threshold.
     */
    private final int pullDistance;
    private RefreshListener listener;
    private boolean loadMore;
    private boolean refreshing;
    private boolean loading;
    private float downY;

    private final ViewTreeObserver.OnScrollChangedListener scrollListener = new ViewTreeObserver.OnScrollChangedListener() {
        @Override
        public void onScrollChanged() {
            View content = getContent();
            // True only when the content has left its top and can't scroll further down, so a list
            // that fits on screen never fires this. Repeated scroll events are absorbed by
            // startLoadMore's guards.
            if (content != null && content.canScrollVertically(-1) && !content.canScrollVertically(1)) {
                startLoadMore();
            }
        }
    };

    public MaterialRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        pullDistance = (int) (64 * getResources().getDisplayMetrics().density);
        // Added before any inflated children, so the spinners sit at indexes 0 and 1 and
        // getContent finds the first child from XML.
        header = addSpinner(Gravity.TOP);
        footer = addSpinner(Gravity.BOTTOM);
    }

    private ProgressBar addSpinner(int gravity) {
        ProgressBar bar = new ProgressBar(getContext());
        bar.setVisibility(GONE);
        addView(bar, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, gravity | Gravity.CENTER_HORIZONTAL));
        return bar;
    }

    private View getContent() {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child != header && child != footer) {
                return child;
            }
        }
        return null;
    }

    public void setMaterialRefreshListener(RefreshListener listener) {
        this.listener = listener;
    }

    public void setLoadMore(boolean loadMore) {
        this.loadMore = loadMore;
    }

    public void finishRefresh() {
        refreshing = false;
        header.setVisibility(GONE);
    }

    public void finishLoadMore() {
        loading = false;
        footer.setVisibility(GONE);
    }

    /**
     * Stops both spinners and puts a pulled content view back in place.
     */
    public void resetState() {
        finishRefresh();
        finishLoadMore();
        View content = getContent();
        if (content != null) {
            content.animate().cancel();
            content.setTranslationY(0);
        }
    }

    private void startRefresh() {
        // Returns while either operation runs or no listener is set, so a second pull can't start
        // an overlapping request.
        if (refreshing || loading || listener == null) {
            return;
        }
        refreshing = true;
        header.setVisibility(VISIBLE);
        // Moves the spinner to the end of the child order so it draws above the content;
        // getContent skips it by identity.
        header.bringToFront();
        listener.onRefresh(this);
    }

    private void startLoadMore() {
        if (!loadMore || refreshing || loading || listener == null) {
            return;
        }
        loading = true;
        footer.setVisibility(VISIBLE);
        footer.bringToFront();
        listener.onLoadMore(this);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        getViewTreeObserver().addOnScrollChangedListener(scrollListener);
    }

    @Override
    protected void onDetachedFromWindow() {
        // Removed on detach so the window's observer stops calling into this layout.
        getViewTreeObserver().removeOnScrollChangedListener(scrollListener);
        super.onDetachedFromWindow();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        View content = getContent();
        if (content == null || refreshing || loading) {
            return false;
        }
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            // Only records the start point. Returning false leaves the DOWN to the child, so
            // onTouchEvent may never see it and relies on this value.
            downY = ev.getY();
        } else if (ev.getActionMasked() == MotionEvent.ACTION_MOVE) {
            float dy = ev.getY() - downY;
            // Takes the gesture past touchSlop only when pulling down with the content at its top,
            // or pulling up at its bottom with load-more on.
            return dy > touchSlop && !content.canScrollVertically(-1)
                    || dy < -touchSlop && loadMore && !content.canScrollVertically(1);
        }
        return false;
    }

    /**
     * The content follows the finger at half speed, up to pullDistance; releasing it there starts
     * the refresh (pulled down) or the load-more (pulled up).
     */
    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        View content = getContent();
        if (content == null || refreshing || loading) {
            return false;
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                // Half the finger travel: a 300 px drag moves the content 150 px.
                float offset = (ev.getY() - downY) / 2;
                // Clamped to [-pullDistance, pullDistance], or to [0, pullDistance] when load-more
                // is off, so the content can't be dragged up.
                content.setTranslationY(Math.max(loadMore ? -pullDistance : 0, Math.min(pullDistance, offset)));
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                float pulled = content.getTranslationY();
                content.animate().translationY(0);
                // A cancelled gesture springs back without starting anything.
                if (ev.getActionMasked() == MotionEvent.ACTION_UP) {
                    // At density 3, a 400 px drag gives 200, clamped to 192, which refreshes; a
                    // 300 px drag gives 150 and does nothing.
                    if (pulled >= pullDistance) {
                        startRefresh();
                    } else if (pulled <= -pullDistance) {
                        startLoadMore();
                    }
                }
                break;
        }
        return true;
    }
}
