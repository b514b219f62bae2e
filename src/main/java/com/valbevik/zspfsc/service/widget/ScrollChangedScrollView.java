/*
 * A ScrollView that reports every scroll offset change and, after the finger lifts, whether
 * scrolling has stopped. On ACTION_UP it posts a delayed message. The handler compares the current
 * scrollY with the last value it recorded: if they are equal it reports stop = true, otherwise it
 * reports stop = false and polls again 20 ms later. lastScrollY is shared by all polls and keeps
 * its value across gestures.
 */
package com.valbevik.zspfsc.service.widget;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ScrollView;

public class ScrollChangedScrollView extends ScrollView {

    public interface OnScrollChangedListener {
        void onScrollStateChanged(boolean stop);

        void onScrollChanged2(ScrollView source, int l, int t, int oldl, int oldt);
    }

    private OnScrollChangedListener scrollListener = null;

    /**
     * A message code that lets the handler recognize its own polling messages.
     */
    private int scrollMessageWhat = 65984;

    private int scrollDelay = 20;

    private int lastScrollY = 0;

    public ScrollChangedScrollView(Context context) {
        super(context);
    }

    public ScrollChangedScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ScrollChangedScrollView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        if (scrollListener != null) {
            scrollListener.onScrollChanged2(this, l, t, oldl, oldt);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {

        // Only the lift is watched, so the polling covers the fling motion that continues after
        // release.
        if (ev.getAction() == MotionEvent.ACTION_UP) {
            scrollHandler.sendMessageDelayed(scrollHandler.obtainMessage(scrollMessageWhat, this), scrollDelay);
        }

        return super.onTouchEvent(ev);
    }

    public void setScrollViewListener(OnScrollChangedListener scrollViewListener) {
        this.scrollListener = scrollViewListener;
    }

    // 抬手后轮询滚动位置，直到位置不再变化即视为滚动停止
    Handler scrollHandler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == scrollMessageWhat) {
                // On the first poll, lastScrollY still holds the value recorded by an earlier
                // poll. A view that has not moved since then reports stopped at once.
                if (lastScrollY == getScrollY()) {
                    if (scrollListener != null)
                        scrollListener.onScrollStateChanged(true);
                } else {
                    if (scrollListener != null)
                        scrollListener.onScrollStateChanged(false);
                    scrollHandler.sendMessageDelayed(scrollHandler.obtainMessage(scrollMessageWhat, this), scrollDelay);
                    // The new position is recorded after the next poll is scheduled, and that poll
                    // compares against it 20 ms later.
                    lastScrollY = getScrollY();
                }
            }
        }
    };
}
