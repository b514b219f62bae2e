/*
 * Builds a small red rounded label that hides itself whenever its text is empty, null or exactly
 * "0". The constructor gives it FrameLayout layout params, and setBadgeGravity casts back to that
 * type, so the badge must keep FrameLayout params. setTargetView first detaches the badge from any
 * earlier parent, then places it over the target, wrapping the target in a new FrameLayout when
 * needed.
 */
package com.valbevik.zspfsc.service.custom;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

/**
 * Small count badge drawn over a target view. Empty text or "0" hides it; any other text shows it.
 */
public class BadgeView extends TextView {

    public BadgeView(Context context) {
        super(context);
        // Top|right gravity puts the badge in the corner of whatever FrameLayout holds it.
        setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.RIGHT));
        setTextSize(TypedValue.COMPLEX_UNIT_SP, 10);
        setTextColor(Color.WHITE);
        setGravity(Gravity.CENTER);
        int padding = dp(4);
        setPadding(padding, 0, padding, 0);
        setMinWidth(dp(16));
        // The 8 is in dp; setBadgeBackground converts it.
        setBadgeBackground(8, Color.RED);
        // Stays hidden until setText receives text other than empty or "0".
        setVisibility(GONE);
    }

    private int dp(float value) {
        // Converts dp to pixels for the screen density and truncates; for example, 4 dp at density
        // 2.0 gives 8 px.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }

    @Override
    public void setText(CharSequence text, BufferType type) {
        // Visibility is set before the text is stored, and the "0" match is exact, so "00" or " 0"
        // still show the badge.
        setVisibility(text == null || text.length() == 0 || "0".contentEquals(text) ? GONE : VISIBLE);
        super.setText(text, type);
    }

    /**
     * A rounded background; radius in dp.
     */
    public void setBadgeBackground(int radius, int color) {
        GradientDrawable background = new GradientDrawable();
        background.setCornerRadius(dp(radius));
        background.setColor(color);
        setBackground(background);
    }

    public void setBadgeGravity(int gravity) {
        // Works only while the badge keeps its FrameLayout.LayoutParams; setting them again makes
        // the parent lay the badge out anew.
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) getLayoutParams();
        params.gravity = gravity;
        setLayoutParams(params);
    }

    /**
     * Puts the badge over target: into target's parent when that is a FrameLayout, else target is
     * wrapped in a new FrameLayout in its place.
     */
    public void setTargetView(View target) {
        // A view can have only one parent, so the badge leaves its old place first; this lets
        // setTargetView move the badge.
        if (getParent() != null) {
            ((ViewGroup) getParent()).removeView(this);
        }
        // With no target, or a target not inside a ViewGroup, the badge is left detached.
        if (target == null || !(target.getParent() instanceof ViewGroup)) {
            return;
        }
        ViewGroup parent = (ViewGroup) target.getParent();
        if (parent instanceof FrameLayout) {
            parent.addView(this);
            return;
        }
        // Index and params are read before removal, so the new container takes the target's exact
        // slot and size in the parent.
        int index = parent.indexOfChild(target);
        ViewGroup.LayoutParams params = target.getLayoutParams();
        parent.removeView(target);
        FrameLayout container = new FrameLayout(getContext());
        parent.addView(container, index, params);
        // The target fills the container, and the badge is added after it, so the badge is drawn
        // on top.
        container.addView(target, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        container.addView(this);
    }
}
