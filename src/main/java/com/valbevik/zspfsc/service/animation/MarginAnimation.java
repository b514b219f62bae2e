/*
 * Slides a view in or out of a LinearLayout by animating its bottom margin. A margin of 0 animates
 * to minus the view's measured height and then hides the view. Any other margin animates back to
 * 0, showing the view.
 */
package com.valbevik.zspfsc.service.animation;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.Transformation;
import android.widget.LinearLayout;

public class MarginAnimation extends Animation {
	private LinearLayout.LayoutParams params = null;
	private int startMargin = 0;
	private int endMargin = 0;

	private View view = null;

	/**
	 * Default animation time of 500 miliseconds.
	 */
	public MarginAnimation(View v) {
		this.setup(v, 500);

	}

	public MarginAnimation(View v, int duration) {
		this.setup(v, duration);
	}

	/**
	 * The view's layout params must be LinearLayout.LayoutParams or the cast throws. For example,
	 * with a measured height of 120 and a bottom margin of 0, the margin goes from 0 to -120.
	 */
	private void setup(View v, int duration) {

		this.setDuration(duration);

		this.view = v;

		params = (LinearLayout.LayoutParams) v.getLayoutParams();

		startMargin = params.bottomMargin;

		if (startMargin == 0)
			endMargin = 0 - v.getMeasuredHeight();
		else
			endMargin = 0;

		// Made visible up front so that both showing and hiding animations are drawn.
		view.setVisibility(View.VISIBLE);
		this.setInterpolator(new LinearInterpolator());
	}

	@Override
	protected void applyTransformation(float interpolatedTime, Transformation t) {
		super.applyTransformation(interpolatedTime, t);

		if (interpolatedTime < 1.0f) {
			// Linear interpolation of the margin. At time 0.5 from 0 to -120, the margin is -60.
			params.bottomMargin = startMargin + (int) ((endMargin - startMargin) * interpolatedTime);

			view.requestLayout();
		} else {
			params.bottomMargin = endMargin;

			view.requestLayout();

			// Only a hiding run, with a non-zero target, ends in GONE.
			if (endMargin != 0)
				view.setVisibility(View.GONE);

		}
	}
}
