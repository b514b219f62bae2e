/*
 * Animates a drawable flying from one view to another, such as an item to a cart, on a transparent
 * layer laid over the whole activity window. flyToCart stores the caller's context in a static
 * field, which createOverlay casts to Activity to add a full-window LinearLayout to the decor
 * view. placeAt then uses margins to put a new ImageView at the start view's window position, and
 * a 300 ms set of two translations moves it to the end view. When the set ends, the image is
 * hidden and the end view shakes. The layer's removal is then posted, static fields are cleared if
 * this call still owns them, and the listener is notified. Because context and overlay are static,
 * overlapping calls share them.
 */
package com.valbevik.zspfsc.service.animation;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.Animation.AnimationListener;
import android.view.animation.AnimationSet;
import android.view.animation.AnticipateInterpolator;
import android.view.animation.CycleInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.LinearLayout.LayoutParams;

import com.valbevik.zspfsc.service.util.KeyboardUtil;

/**
 * Description： <添加购物车动画演示类>
 */
public class FlyToCartAnimation {


    /**
     * Set by each flyToCart call and read by createOverlay, so it must be an Activity when
     * flyToCart runs. It is cleared at the end only if no later call has replaced it.
     */
    public static Context context;
    /**
     * The layer added by the most recent flyToCart call. Each call's listener compares it with its
     * own captured layer before clearing it.
     */
    private static ViewGroup overlay;

    /**
     * Callback run once, at the end of the flight, after the end view's shake has been attached
     * and the layer's removal posted.
     */
    public interface OnFinishListener {

        public void onFinished();

    }

    public OnFinishListener finishListener;

    /**
     * Positions the view through LinearLayout margins. This works because the overlay is a
     * LinearLayout anchored at the decor's origin, so window coordinates become margins directly.
     */
    private static View placeAt(ViewGroup vg, View view, int xy[]) {
        int x = xy[0];
        int y = xy[1];
        LayoutParams lp = new LayoutParams(
                LayoutParams.WRAP_CONTENT,
                LayoutParams.WRAP_CONTENT);
        lp.leftMargin = x;
        lp.topMargin = y;
        view.setLayoutParams(lp);
        return view;
    }

    /**
     * Casts the static context to Activity, so any other Context throws ClassCastException here.
     * The layer is added to the decor view so it draws above all content, and its transparent
     * background leaves the screen visible.
     */
    private static ViewGroup createOverlay() {
        ViewGroup overlay = null;
        Activity a = (Activity) context;
        ViewGroup decor = (ViewGroup) a.getWindow().getDecorView();
        LinearLayout linearLayout = new LinearLayout(context);
        LayoutParams p = new LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.FILL_PARENT);
        linearLayout.setLayoutParams(p);
        linearLayout.setId(Integer.MAX_VALUE);
        linearLayout.setBackgroundResource(android.R.color.transparent);
        decor.addView(linearLayout);
        overlay = linearLayout;
        return overlay;
    }

    public static void flyToCart(Context mContext, int drawableId, View startView, View endView, OnFinishListener listener) {
        context = mContext;
        int[] startLocation = new int[2];
        // Window coordinates are used for both start and end, so their difference is the distance
        // to travel inside the overlay.
        startView.getLocationInWindow(startLocation);
        overlay = null;
        overlay = createOverlay();
        // Captured in a final local because the static overlay may be replaced by a later call
        // before this animation ends.
        final ViewGroup layer = overlay;
        final ImageView imageView = new ImageView(mContext);
        imageView.setBackgroundResource(drawableId);
        overlay.addView(imageView);
        View view = placeAt(overlay, imageView, startLocation);
        int[] endLocation = new int[2];
        endView.getLocationInWindow(endLocation);
        // Horizontal distance plus a 35 dp offset. For example, if the end view is at x 600, the
        // start view at x 100, and dp2px returns 105, the image travels 605 px right.
        int xight = endLocation[0] - startLocation[0] + KeyboardUtil.dp2px(mContext, 35.0F);
        // Negative when the end view is above the start view, which makes the image move up.
        int top = endLocation[1] - startLocation[1];
        TranslateAnimation translateAnimationX = new TranslateAnimation(0, xight, 0, 0);
        // X accelerates while Y anticipates, dipping back before it advances, so together the two
        // produce a curved path rather than a straight line.
        translateAnimationX.setInterpolator(new AccelerateInterpolator());
        translateAnimationX.setRepeatCount(0);
        translateAnimationX.setFillAfter(true);

        TranslateAnimation translateAnimationY = new TranslateAnimation(0, 0, 0, top);
        translateAnimationY.setInterpolator(new AnticipateInterpolator(2f));
        translateAnimationY.setRepeatCount(0);
        translateAnimationX.setFillAfter(true);

        // false lets each child keep its own interpolator. The set's 300 ms duration is applied to
        // both children.
        AnimationSet set = new AnimationSet(false);
        set.setFillAfter(false);
        set.addAnimation(translateAnimationY);
        set.addAnimation(translateAnimationX);
        set.setDuration(300);
        view.startAnimation(set);
        set.setAnimationListener(new AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                imageView.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // The set does not fill after, so the image would snap back to its start; hiding
                // it avoids that jump.
                imageView.setVisibility(View.GONE);
                // Shake of the end view: 10 px right with a CycleInterpolator of 2, giving two
                // back-and-forth swings in 300 ms.
                TranslateAnimation translateAnimation = new TranslateAnimation(0, 10, 0, 0);
                translateAnimation.setInterpolator(new CycleInterpolator(2));
                translateAnimation.setDuration(300);
                endView.setAnimation(translateAnimation);
                final ViewGroup parent = (ViewGroup) layer.getParent();
                if (parent != null) {
                    // Removal is posted to the parent rather than done directly inside the
                    // animation callback, so the decor view is not changed in the middle of that
                    // callback.
                    parent.post(() -> parent.removeView(layer));
                }
                // Clears shared state only when no newer flyToCart has replaced it, so a running
                // later flight keeps its layer and context.
                if (overlay == layer) {
                    overlay = null;
                }
                if (context == mContext) {
                    context = null;
                }
                // Called unconditionally, so a null listener throws NullPointerException here.
                listener.onFinished();
            }
        });
    }
}
