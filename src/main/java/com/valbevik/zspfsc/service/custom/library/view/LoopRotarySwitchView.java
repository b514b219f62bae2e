/*
 * Centres every child in onLayout, then moves it along a circle from the shared angle, so layout
 * and animation both end in applyAngle. Three paths change the angle: drags in onTouchEvent, and
 * rotateTo animations started by taps, by the snap after a drag and by the auto-rotation Runnable.
 * Child i sits at angle + 360*i/count degrees, so angle 0 puts child 0 in front and -360*k/count
 * puts child k in front. Each rotateTo that finishes without being cancelled reports the front
 * child.
 */
package com.valbevik.zspfsc.service.custom.library.view;

import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.RelativeLayout;

/**
 * Carousel of its child views on a horizontal circle of radius r: the front child is full size,
 * the others shrink and fade with depth. Dragging sideways turns it, a tap on a child turns that
 * child to the front; each time it comes to rest the front child is reported as selected.
 * Optional auto rotation turns one step every autoRotationTime ms.
 */
public class LoopRotarySwitchView extends RelativeLayout {

    public interface OnItemSelectedListener {
        void selected(int item, View view);
    }

    /**
     * Circle radius in pixels; also the finger travel that turns the circle by one radian.
     */
    private float r = 200;
    /**
     * In degrees and never wrapped, so it can pass ±360; notifySelected folds it back into a child
     * index.
     */
    private float angle;
    private boolean autoRotation;
    private long autoRotationTime = 3000;
    private OnItemSelectedListener onItemSelectedListener;
    private ValueAnimator animator;
    /**
     * Sideways travel in pixels needed before a gesture is taken from the children as a drag.
     */
    private final int touchSlop;
    private float downX;
    private float lastX;
    private boolean dragging;

    private final Runnable autoRotate = new Runnable() {
        @Override
        public void run() {
            int count = getChildCount();
            // Moves one child forward: with 4 children the angle drops by 90 degrees, which brings
            // the next index to the front.
            if (count > 0) rotateTo(angle - 360f / count);
            // Reposts even when there are no children; only removeCallbacks stops the chain.
            postDelayed(this, autoRotationTime);
        }
    };

    public LoopRotarySwitchView(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public LoopRotarySwitchView setR(float r) {
        this.r = r;
        requestLayout();
        return this;
    }

    public LoopRotarySwitchView setAutoRotation(boolean autoRotation) {
        this.autoRotation = autoRotation;
        // Removing first keeps two chains of the Runnable from running at once.
        removeCallbacks(autoRotate);
        if (autoRotation) postDelayed(autoRotate, autoRotationTime);
        return this;
    }

    public LoopRotarySwitchView setAutoRotationTime(long autoRotationTime) {
        // Read only when the next post is made; a pending run keeps its old delay.
        this.autoRotationTime = autoRotationTime;
        return this;
    }

    public void setOnItemSelectedListener(OnItemSelectedListener listener) {
        this.onItemSelectedListener = listener;
    }

    @Override
    public void onViewAdded(View child) {
        super.onViewAdded(child);
        // The index is looked up at tap time, so it stays correct after children are added or
        // removed; for example, child 2 of 5 rotates to -144 degrees.
        child.setOnClickListener(v -> rotateTo(-360f * indexOfChild(v) / getChildCount()));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        // Every child is centred; applyAngle moves it onto the circle.
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            // Here r is the right-edge parameter, not the radius field.
            int left = (r - l - child.getMeasuredWidth()) / 2;
            int top = (b - t - child.getMeasuredHeight()) / 2;
            child.layout(left, top, left + child.getMeasuredWidth(), top + child.getMeasuredHeight());
        }
        applyAngle();
    }

    private void applyAngle() {
        int count = getChildCount();
        for (int i = 0; i < count; i++) {
            View child = getChildAt(i);
            double a = Math.toRadians(angle + 360f * i / count);
            // Depth is 1 at the front and 0 at the back; with 4 children at angle 0, child 1 sits
            // at 90 degrees, so its depth is 0.5, scale 0.8 and alpha 0.7, shifted r px right.
            float depth = (float) (Math.cos(a) + 1) / 2;
            child.setTranslationX((float) (r * Math.sin(a)));
            child.setScaleX(0.6f + 0.4f * depth);
            child.setScaleY(0.6f + 0.4f * depth);
            child.setAlpha(0.4f + 0.6f * depth);
            // Z follows depth, so nearer children are drawn over farther ones.
            child.setZ(depth);
        }
    }

    private void rotateTo(float target) {
        // Only one animator may write the angle at a time.
        if (animator != null) animator.cancel();
        animator = ValueAnimator.ofFloat(angle, target);
        animator.addUpdateListener(animation -> {
            angle = (float) animation.getAnimatedValue();
            applyAngle();
        });
        animator.addListener(new android.animation.AnimatorListenerAdapter() {
            private boolean cancelled;

            @Override
            public void onAnimationCancel(android.animation.Animator animation) {
                cancelled = true;
            }

            @Override
            public void onAnimationEnd(android.animation.Animator animation) {
                // ValueAnimator calls onAnimationEnd after a cancel as well, so the flag and the
                // identity check stop a cancelled or replaced animation from reporting.
                if (!cancelled && animation == animator) notifySelected();
            }
        });
        animator.start();
    }

    private void notifySelected() {
        int count = getChildCount();
        if (count == 0 || onItemSelectedListener == null) return;
        // Reverses the angle-to-front mapping: at -450 with 4 children, round(5) % 4 = 1. Java's %
        // keeps the sign, so angle 90 gives -1, which the next line turns into 3.
        int item = Math.round(-angle * count / 360f) % count;
        if (item < 0) item += count;
        onItemSelectedListener.selected(item, getChildAt(item));
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Down events and small moves still reach the children, so taps hit their click listeners;
        // past touchSlop the gesture is taken, and the rest goes to onTouchEvent.
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            // After interception onTouchEvent never sees this DOWN, so lastX must be set here for
            // the first drag step.
            downX = lastX = ev.getX();
            dragging = false;
        } else if (ev.getActionMasked() == MotionEvent.ACTION_MOVE && Math.abs(ev.getX() - downX) > touchSlop) {
            dragging = true;
        }
        return dragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = lastX = ev.getX();
                return true;
            case MotionEvent.ACTION_MOVE:
                // A drag stops any running animation so it cannot overwrite the angle; with r 200,
                // moving 100 px right adds 0.5 radian, about 28.6 degrees.
                if (animator != null) animator.cancel();
                // One radius of finger travel turns the circle by one radian.
                angle += Math.toDegrees((ev.getX() - lastX) / r);
                lastX = ev.getX();
                applyAngle();
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                dragging = false;
                int count = getChildCount();
                if (count > 0) {
                    float step = 360f / count;
                    // Snaps to the nearest step and then reports the result; with 5 children
                    // (72-degree steps) an angle of -100 settles at -72.
                    rotateTo(Math.round(angle / step) * step);
                }
                return true;
        }
        return super.onTouchEvent(ev);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Detaching removes the Runnable, so it is posted again on reattach if auto rotation is
        // on.
        removeCallbacks(autoRotate);
        if (autoRotation) postDelayed(autoRotate, autoRotationTime);
    }

    @Override
    protected void onDetachedFromWindow() {
        removeCallbacks(autoRotate);
        super.onDetachedFromWindow();
    }
}
