/*
 * Static helpers that start common view transitions. They load XML animations from R.anim, animate
 * height with ValueAnimator, run MarginAnimation, build translations and rotations, and move views
 * with ViewPropertyAnimator. Most of the hide helpers set the view to GONE when the animation
 * ends, and the show helpers set it VISIBLE before starting. The two cross-fades share the static
 * canAnimate flag, so only one cross-fade runs at a time.
 */
package com.valbevik.zspfsc.service.animation;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.animation.ValueAnimator.AnimatorUpdateListener;
import android.content.Context;
import android.view.View;
import android.view.View.MeasureSpec;
import android.view.ViewGroup;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.Animation.AnimationListener;
import android.view.animation.AnimationUtils;
import android.view.animation.RotateAnimation;
import android.view.animation.TranslateAnimation;

import com.valbevik.zspfsc.service.R;

/**
 * Reusable view animations
 *
 */
public class ViewAnimations {
    /**
     * Shared gate for both cross-fades. It is false from the start to the end of a cross-fade, and
     * any cross-fade call made meanwhile returns without doing anything.
     */
    public static boolean canAnimate = true;

    /**
     * Plays R.anim.alpher for 100 ms on firstView, then swaps the two views: firstView becomes
     * GONE and secondView VISIBLE.
     */
    public static void crossFadeOutFirst(Context context,
                                         final View firstView, final View secondView) {
        if (!canAnimate)
            return;
        Animation anim_alpher = AnimationUtils.loadAnimation(context, R.anim.alpher);
        anim_alpher.setDuration(100);
        firstView.startAnimation(anim_alpher);
        anim_alpher.setAnimationListener(new AnimationListener() {

            @Override
            public void onAnimationStart(Animation animation) {
                canAnimate = false;
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                firstView.setVisibility(View.GONE);
                secondView.setVisibility(View.VISIBLE);
                canAnimate = true;
            }
        });
    }

    /**
     * Plays R.anim.alpher for 100 ms on secondView. firstView is shown as that animation starts,
     * and secondView becomes GONE when it ends.
     */
    public static void crossFadeInFirst(Context context,
                                        final View firstView, final View secondView) {
        if (!canAnimate)
            return;
        Animation anim_alpher = AnimationUtils.loadAnimation(context, R.anim.alpher);
        anim_alpher.setDuration(100);
        secondView.startAnimation(anim_alpher);
        anim_alpher.setAnimationListener(new AnimationListener() {

            @Override
            public void onAnimationStart(Animation animation) {
                canAnimate = false;
                firstView.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                canAnimate = true;
                secondView.setVisibility(View.GONE);
            }
        });
    }

    /**
     * Animates from the current height to 0, then sets the view to GONE. The layout height stays
     * at 0 afterwards.
     */
    public static void collapse(final View v) {
        final ValueAnimator anim = animateHeight(v, v.getHeight(), 0);
        anim.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                v.setVisibility(View.GONE);
            }
        });
        anim.start();
    }

    /**
     * Measures with UNSPECIFIED specs to get the natural height regardless of the parent's limits.
     * It then animates from 0 to that height, which is left as a fixed pixel height rather than
     * wrap_content. For example, a natural height of 240 gives an animation from 0 to 240.
     */
    public static void expand(View v) {
        v.setVisibility(View.VISIBLE);
        v.measure(MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED),
                  MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
        ValueAnimator anim = animateHeight(v, 0, v.getMeasuredHeight());
        anim.start();
    }

    /**
     * Returns an animator that has not been started. On each frame it writes the animated value
     * into the layout height and reassigns the params so the view is laid out again. The caller
     * sets the duration or keeps ValueAnimator's default.
     */
    public static ValueAnimator animateHeight(final View v, int from, int to) {
        ValueAnimator anim = ValueAnimator.ofInt(from, to);
        anim.addUpdateListener(new AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                int val = (Integer) animation.getAnimatedValue();
                ViewGroup.LayoutParams layoutParams = v.getLayoutParams();
                layoutParams.height = val;
                v.setLayoutParams(layoutParams);
            }
        });
        return anim;
    }

    /**
     * Delegates to MarginAnimation with a 300 ms duration. The view must sit in a LinearLayout.
     */
    public static void animateMargin(View v) {
        v.startAnimation(new MarginAnimation(v, 300));
    }

    /**
     * Plays R.anim.pop_enter_hide and then sets the view to GONE. The three helpers below do the
     * same with their own resources.
     */
    public static void popEnterHide(final View v) {
        Animation anim = AnimationUtils.loadAnimation(v.getContext(), R.anim.pop_enter_hide);
        anim.setAnimationListener(new AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                v.setVisibility(View.GONE);
            }
        });
        v.startAnimation(anim);
    }

    public static void slideRightOutHide(final View v) {
        Animation anim = AnimationUtils.loadAnimation(v.getContext(), R.anim.base_slide_right_out);
        anim.setAnimationListener(new AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                v.setVisibility(View.GONE);
            }
        });
        v.startAnimation(anim);
    }

    public static void slideLeftOutHide(final View v) {
        Animation anim = AnimationUtils.loadAnimation(v.getContext(), R.anim.base_slide_left_out);
        anim.setAnimationListener(new AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                v.setVisibility(View.GONE);
            }
        });
        v.startAnimation(anim);
    }

    public static void popExitHide(final View v) {
        Animation anim = AnimationUtils.loadAnimation(v.getContext(), R.anim.pop_exit);
        anim.setAnimationListener(new AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                v.setVisibility(View.GONE);
            }
        });
        v.startAnimation(anim);
    }

    /**
     * Moves the view down by its own height over 500 ms. setAnimation only attaches the animation
     * without starting it, and visibility is left to the caller's listener.
     */
    public static void slideOutDown(View view, AnimationListener listener) {

        TranslateAnimation animate = new TranslateAnimation(
                Animation.RELATIVE_TO_SELF, 0,                 // fromXDelta
                Animation.RELATIVE_TO_SELF, 0,                 // toXDelta
                Animation.RELATIVE_TO_SELF, 0,                 // fromYDelta
                Animation.RELATIVE_TO_SELF, 1);                // toYDelta
        animate.setAnimationListener(listener);
        animate.setDuration(500);
        view.setAnimation(animate);
    }

    /**
     * Slides the view up from one own-height below into place over 450 ms. Unlike slideOutDown, it
     * also calls start.
     */
    public static void slideInUp(View view, AnimationListener listener) {
        TranslateAnimation animate = new TranslateAnimation(
                Animation.RELATIVE_TO_SELF, 0,                 // fromXDelta
                Animation.RELATIVE_TO_SELF, 0,                 // toXDelta
                Animation.RELATIVE_TO_SELF, 1,                 // fromYDelta
                Animation.RELATIVE_TO_SELF, 0);                // toYDelta
        animate.setDuration(450);
        animate.setAnimationListener(listener);
        view.setAnimation(animate);
        animate.start();
    }

    /**
     * The view is made visible before the animation starts so the entrance is drawn. The next
     * three helpers follow the same pattern.
     */
    public static void popEnterShow(View v) {
        Animation anim = AnimationUtils.loadAnimation(v.getContext(), R.anim.pop_enter);
        v.setVisibility(View.VISIBLE);
        v.startAnimation(anim);
    }
    public static void slideLeftIn(View v) {
        Animation anim = AnimationUtils.loadAnimation(v.getContext(), R.anim.base_slide_left_in);
        v.setVisibility(View.VISIBLE);
        v.startAnimation(anim);
    }
    public static void slideRightIn(View v) {
        Animation anim = AnimationUtils.loadAnimation(v.getContext(), R.anim.base_slide_right_in);
        v.setVisibility(View.VISIBLE);
        v.startAnimation(anim);
    }
    public static void popExitShow(View v) {
        Animation anim = AnimationUtils.loadAnimation(v.getContext(), R.anim.pop_exit_show);
        v.setVisibility(View.VISIBLE);
        v.startAnimation(anim);
    }

    /**
     * Targets absolute x and y computed from the current position; for example, getX of 50 with
     * offsetX 20 targets 70. ViewPropertyAnimator starts on its own, with no explicit start call.
     */
    public static void moveBy(View v, int offsetX, int offsetY, int duration) {
        v.animate().x(v.getX() + offsetX).y(v.getY() + offsetY).setDuration(duration).
                setInterpolator(new AccelerateDecelerateInterpolator());
    }

    /**
     * Rotates about the view's centre: 0 to 180 for pointDown, otherwise 180 to 360, which ends
     * where 0 looks. fillAfter keeps the final angle, and the animation is returned unstarted.
     */
    public static RotateAnimation rotateArrow(boolean pointDown) {
        RotateAnimation rotate;
        if (pointDown)
            rotate = new RotateAnimation(0, 180, Animation.RELATIVE_TO_SELF,
                                         0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        else
            rotate = new RotateAnimation(180, 360, Animation.RELATIVE_TO_SELF,
                                         0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        // 整个过程需要0.2秒
        rotate.setDuration(200);
        rotate.setFillAfter(true);
        return rotate;
    }
}
