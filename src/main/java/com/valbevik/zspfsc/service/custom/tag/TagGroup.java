/*
 * Lays out child views left to right in rows that wrap at the available width, and builds
 * checkable text tags from plain objects. setTags, addTag and addTagFirst create TagView children
 * styled from the values read in the constructor, and give each an id derived from the group's own
 * id. onMeasure and onLayout walk the children with the same wrapping rule and skip GONE ones, so
 * measured size and placement agree. Clicks reach InternalClickListener, which in radio mode
 * unchecks every other checked tag before reporting the clicked one to the OnTagClickListener.
 */
package com.valbevik.zspfsc.service.custom.tag;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.valbevik.zspfsc.service.R;

import java.util.List;

public class TagGroup extends ViewGroup {
    /**
     * Only radio changes click handling; multi and an unset mode both let several tags stay
     * checked at once.
     */
    public enum SelectionMode {

        radio,

        multi
    }

    private final int defaultTextColor = Color.rgb(73, 193, 32);

    private final int unsetId = -1;

    /**
     * These fallbacks are in pixels, converted in the constructor from 13sp, 8dp, 4dp, 12dp and
     * 3dp.
     */
    private final float defaultTextSize;

    private final float defaultHorizontalSpacing;

    private final float defaultVerticalSpacing;

    private final float defaultHorizontalPadding;

    private final float defaultVerticalPadding;

    /**
     * Null until setStatus is called, which behaves like multi.
     */
    private SelectionMode selectionMode;

    /**
     * One instance is shared by every tag created here, so radio handling sees all of their
     * clicks.
     */
    private InternalClickListener internalClickListener = new InternalClickListener();

    private OnTagClickListener tagClickListener;
    // custom icon resource id
    private int iconRes;
    // custom normalBackgroundRes background resource id.
    private int backgroundRes;
    // custom normalTextColor text color
    private int textColor;
    // custom clickTextColor text color when clicked.
    private int checkedTextColor;
    // custom checkedBackgroundRes background resource id when clicked.
    private int checkedBackgroundRes;
    // custom normalTextSize text size.
    private float textSize;
    // custom maxLines and breaking line
    private int maxLines = -1;
    // custom horizontal spacing to layout
    private int horizontalSpacing;
    // custom vertical spacing to layout
    private int verticalSpacing;
    // custom of button padding
    private int horizontalPadding;
    // custom of button padding
    private int verticalPadding;

    public TagGroup(Context context) {
        this(context, null);
    }

    public void setStatus(SelectionMode status) {
        this.selectionMode = status;
    }

    /**
     * Unchecks each checked child whose id differs from id and reports it to the listener with
     * isChecked false. Every child must implement TagCheckable, since getTagAt casts it. Tag ids
     * must also be distinct, or tags that share the clicked id stay checked.
     */
    public void uncheckOthers(int id) {
        int count = getChildCount();
        for (int i = 0; i < count; i++) {
            TagCheckable tagCheckable = getTagAt(i);
            if (tagCheckable.getTagId() != id && tagCheckable.isChecked()) {
                tagCheckable.setTvClick(false);
                if (tagClickListener != null) {
                    tagClickListener.onTagClick(tagCheckable.isChecked(), tagCheckable.getTag());
                }
            }
        }
    }

    public void addViewItem(View view) {
        addView(view);
    }

    /**
     * Replaces all children, numbering ids from getId() + 1 as setTags does; these views get no
     * click listener here.
     */
    public void setViews(List<View> lists) {
        removeAllViews();
        for (int i = 0; i < lists.size(); i++) {
            lists.get(i).setId(getId() + 1 + i);
            addView(lists.get(i));
        }
    }

    /**
     * The id is getId() + i, so the caller must pass an i that no other child uses, or radio mode
     * cannot tell the tags apart.
     */
    public void addTag(Object object, int i) {
        // create new tv
        TextView newTag = new TagView(getContext(), horizontalPadding, verticalPadding, iconRes, textColor, backgroundRes, checkedTextColor, checkedBackgroundRes, textSize, object);
        newTag.setId(getId() + i);
        newTag.setOnClickListener(internalClickListener);
        addView(newTag);

    }

    /**
     * Same as addTag, but the tag is inserted at index 0, so it is laid out first.
     */
    public void addTagFirst(Object object, int i) {
        // create new tv
        TextView newTag = new TagView(getContext(), horizontalPadding, verticalPadding, iconRes, textColor, backgroundRes, checkedTextColor, checkedBackgroundRes, textSize, object);
        newTag.setId(getId() + i);
        newTag.setOnClickListener(internalClickListener);
        addView(newTag, 0);

    }

    public TagGroup(Context context, AttributeSet attrs) {
        this(context, attrs, R.attr.tagGroupStyle);
    }


    /**
     * Reads the style attributes by position in R.styleable.TagGroup, falling back to defaults
     * scaled for the display density; the TypedArray is recycled in finally even if a read fails.
     */
    public TagGroup(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        // use the specified size
        defaultTextSize = spToPx(13);
        defaultHorizontalSpacing = dipToPx(8);
        defaultVerticalSpacing = dipToPx(4);

        defaultHorizontalPadding = dipToPx(12);
        defaultVerticalPadding = dipToPx(3);

        // obtain tag style
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.TagGroup, defStyle,
                R.style.TagGroup);
        try {
            /*TextColor*/
            textColor = a.getColor(7, defaultTextColor);
            /*BackgroundResource*/
            backgroundRes = a.getResourceId(0, 0);
            /*TextColor*/
            checkedTextColor = a.getColor(2, Color.WHITE);
            /*background*/
            checkedBackgroundRes = a.getResourceId(1, 0);
            /*TextSize*/
            textSize = a.getDimension(8, defaultTextSize);
            /*HorizontalSpacing*/
            horizontalSpacing = (int) a.getDimension(5, defaultHorizontalSpacing);
            /*VerticalSpacing*/
            verticalSpacing = (int) a.getDimension(10, defaultVerticalSpacing);
            /*HorizontalPadding*/
            horizontalPadding = (int) a.getDimension(4, defaultHorizontalPadding);
            /*verticalPadding*/
            verticalPadding = (int) a.getDimension(9, defaultVerticalPadding);

            // An iconRes of -1 means no icon, matching the check in TagView. A maxLines of -1 or 0
            // never equals the wrap count in onMeasure, which starts at 1, so rows are unlimited.
            iconRes = a.getResourceId(3, -1);
            maxLines = a.getInt(6, -1);
        } finally {
            a.recycle();
        }
    }

    @Override
    public LayoutParams generateLayoutParams(AttributeSet attrs) {
        // Children inflated from XML inside this group get TagLayoutParams.
        return new TagLayoutParams(getContext(), attrs);
    }

    /**
     * Exposes the shared handler, so views added through addViewItem or setViews can route their
     * clicks through the same radio logic.
     */
    public InternalClickListener getmInternalTagClickListener() {
        return internalClickListener;
    }

    public float dipToPx(float dip) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dip, getResources()
                .getDisplayMetrics());
    }

    /**
     * A child that does not implement TagCheckable makes this cast throw ClassCastException.
     */
    protected TagCheckable getTagAt(int index) {
        return (TagCheckable) getChildAt(index);
    }

    public float spToPx(float sp) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, sp, getResources()
                .getDisplayMetrics());
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        // lineWidth is the right edge of the content area in local coordinates, so xPos, which
        // starts at paddingLeft, is compared with it directly.
        int paddingLeft = getPaddingLeft();
        int paddingRight = getPaddingRight();
        int lineWidth = r - l - paddingRight;
        int lineMaxHeight = 0;

        int xPos = paddingLeft;
        int yPos = getPaddingTop();
        int childCount = getChildCount();

        for (int i = 0; i < childCount; i++) {
            View child = getChildAt(i);
            int width = child.getMeasuredWidth();
            int height = child.getMeasuredHeight();
            // GONE children take no space and do not affect row heights, here and in onMeasure.
            if (child.getVisibility() == GONE) {
                continue;
            }
            // wrap to the next line
            if (xPos + width > lineWidth) {
                // A new row moves down by the tallest child of the finished row plus
                // verticalSpacing, and the wrapping child sets the new row's height.
                xPos = paddingLeft;
                yPos += lineMaxHeight + verticalSpacing;
                lineMaxHeight = height;
            } else {
                lineMaxHeight = Math.max(lineMaxHeight, height);
            }

            // do layout
            child.layout(xPos, yPos, xPos + width, yPos + height);
            // The spacing counts toward the next child's wrap test but is never checked after the
            // last child of a row.
            xPos += width + horizontalSpacing;
        }
    }

    // check TagView when clicked
    class InternalClickListener implements OnClickListener {
        /**
         * TagView toggles its state on ACTION_UP before the click is dispatched, so isChecked here
         * is already the new state. In radio mode, clicking the checked tag unchecks it, so zero
         * tags may end up checked. The other tags are reported with false before the clicked one
         * is reported.
         */
        @Override
        public void onClick(View v) {
            // update selection mode
            if (selectionMode == SelectionMode.radio) {
                uncheckOthers(v.getId());
            }
            // callback tag click event
            if (tagClickListener != null && v instanceof TagCheckable) {
                TagCheckable tagCheckable = (TagCheckable) v;
                tagClickListener.onTagClick(tagCheckable.isChecked(), tagCheckable.getTag());
            }
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int widthSize, heightSize;
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        widthSize = MeasureSpec.getSize(widthMeasureSpec);
        heightSize = MeasureSpec.getSize(heightMeasureSpec);

        // measure children
        measureChildren(widthMeasureSpec, heightMeasureSpec);

        // measure lines
        int lineWidth = 0;
        // lineWidth sums width plus horizontalSpacing for each child on the current row. lineStart
        // counts wraps, which equals the number of finished rows, and linesHeight sums their
        // heights plus vertical spacing.
        int lineHeight = 0;
        int lineStart = 0;
        int linesHeight = 0;

        int childCount = getChildCount();
        for (int i = 0; i < childCount; i++) {
            View child = getChildAt(i);
            int width = child.getMeasuredWidth();
            int height = child.getMeasuredHeight();
            if (child.getVisibility() == GONE) {
                continue;
            }

            // With widthSize 200, no padding, spacing 8 and children 90 wide: 98, then 196, then
            // the third wraps (286 > 200) and the new line starts at 98, as in onLayout.
            if (lineWidth + width > widthSize - getPaddingLeft() - getPaddingRight()) {
                ++lineStart;

                // With maxLines 2, the first wrap sets lineStart to 1 and opens a second row; the
                // second wrap sets it to 2 and stops, so the wrapping child and every child after
                // it are left out of the height.
                if (lineStart == maxLines) {
                    break;
                } else {
                    linesHeight += lineHeight + verticalSpacing;
                    lineWidth = width + horizontalSpacing;
                    lineHeight = height;
                }
            } else {
                lineWidth += width + horizontalSpacing;
                lineHeight = Math.max(lineHeight, height);
            }
        }

        // The last row is never folded into linesHeight, so its height is added here.
        int totalHeight = linesHeight + lineHeight + (getPaddingTop() + getPaddingBottom());
        // With one row the width is the content plus one trailing horizontalSpacing and padding;
        // for example, two 90px children with 8px spacing give 196 plus padding. After any wrap,
        // the full available width is used.
        int totalWidth = (lineStart == 0) ? lineWidth + (getPaddingLeft() + getPaddingRight()) : widthSize;
        // EXACTLY specs keep the parent's size; the other modes take the content size as computed.
        widthSize = (widthMode == MeasureSpec.EXACTLY) ? widthSize : totalWidth;
        heightSize = (heightMode == MeasureSpec.EXACTLY) ? heightSize : totalHeight;
        setMeasuredDimension(widthSize, heightSize);
    }

    /**
     * Plain layout params with no extra fields; TagView sets WRAP_CONTENT ones on itself.
     */
    public static class TagLayoutParams extends LayoutParams {
        public TagLayoutParams(Context c, AttributeSet attrs) {
            super(c, attrs);
        }

        public TagLayoutParams(int width, int height) {
            super(width, height);
        }
    }

    public void setOnTagClickListener(OnTagClickListener l) {
        tagClickListener = l;
    }

    /**
     * isChecked is the tag's state after the click, and data is the object the tag was built from.
     */
    public interface OnTagClickListener {
        void onTagClick(boolean isChecked, Object data);
    }

    /**
     * Each element's toString() becomes a label, so null elements are not allowed; ids run from
     * getId() + 1 in list order.
     */
    public void setTags(List arrays) {
        removeAllViews();
        for (int i = 0; i < arrays.size(); i++) {
            addTag(arrays.get(i), i + 1);
        }

    }
}
