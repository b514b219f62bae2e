/*
 * A ListView that draws the header of the section at the top of the viewport over the list, and
 * slides it up as the next section's header arrives. The list registers itself as its own scroll
 * listener. On each scroll it asks the SectionAdapter which section the first visible row belongs
 * to, fetches and lays out that header view, works out a vertical offset, and hides the real
 * header row once it reaches the top. dispatchDraw then paints the pinned copy after the children.
 * A scroll listener set from outside is called before this work, and the click listeners turn list
 * positions into section and row indexes.
 */
package com.valbevik.zspfsc.service.custom;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.HeaderViewListAdapter;
import android.widget.ListAdapter;
import android.widget.ListView;

/**
 * ListView which have sticked headers.
 */
public class PinnedHeaderListView extends ListView implements AbsListView.OnScrollListener {

    public static interface SectionAdapter {

        public int getCount();

        public View getSectionHeaderView(int section, View convertView,
                                         ViewGroup parent);

        public int getSectionForPosition(int position);

        /**
         * Checked for each visible row in onScroll to find real header rows, which either push the
         * pinned header up or get hidden.
         */
        public boolean isSectionHeader(int position);

        public int getPositionForSection(int section);
    }

    /**
     * PinnedHeaderListView item clicks listener.
     */
    public static abstract class SectionItemClickListener
            implements OnItemClickListener {

        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position,
                                long id) {
            PinnedSectionAdapter sectionAdapter;
            // The adapter must be a PinnedSectionAdapter, either directly or wrapped in a
            // HeaderViewListAdapter, which ListView uses once header or footer views are added.
            // Any other adapter makes the cast throw. Only that exact wrapper class is unwrapped.
            if (parent.getAdapter().getClass()
                    .equals(HeaderViewListAdapter.class)) {
                sectionAdapter = (PinnedSectionAdapter) ((HeaderViewListAdapter) parent
                        .getAdapter()).getWrappedAdapter();
            } else {
                sectionAdapter = (PinnedSectionAdapter) parent.getAdapter();
            }

            // Subtracts the list header views so positions match the adapter's own numbering.
            position -= ((ListView) parent).getHeaderViewsCount();
            int section = sectionAdapter.getSectionForPosition(position);
            int subPosition = sectionAdapter.getRowPosition(position);

            // -1 marks a section header row
            if (subPosition == -1) {
                onHeaderItemClick(parent, view, section, id);
            } else {
                onChildItemClick(parent, view, section, subPosition, id);
            }
        }

        public abstract void onHeaderItemClick(AdapterView<?> parent,
                                               View view, int headerId, long id);

        public abstract void onChildItemClick(AdapterView<?> parent, View view,
                                              int sectionId, int position, long id);
    }

    /**
     * PinnedHeaderListView item long clicks listener.
     */
    public static abstract class SectionItemLongClickListener
            implements OnItemLongClickListener {

        @Override
        public boolean onItemLongClick(AdapterView<?> parent, View view,
                                       int position, long id) {
            PinnedSectionAdapter sectionAdapter;
            // Uses the same adapter unwrapping and position translation as
            // SectionItemClickListener.
            if (parent.getAdapter().getClass()
                    .equals(HeaderViewListAdapter.class)) {
                sectionAdapter = (PinnedSectionAdapter) ((HeaderViewListAdapter) parent
                        .getAdapter()).getWrappedAdapter();
            } else {
                sectionAdapter = (PinnedSectionAdapter) parent.getAdapter();
            }

            position -= ((ListView) parent).getHeaderViewsCount();
            int section = sectionAdapter.getSectionForPosition(position);
            int subPosition = sectionAdapter.getRowPosition(position);

            // -1 marks a section header row
            if (subPosition == -1) {
                onHeaderItemLongClick(parent, view, section, id);
            } else {
                onChildItemLongClick(parent, view, section, subPosition, id);
            }
            // Reports every long click as consumed, so no item click follows it.
            return true;
        }

        public abstract void onHeaderItemLongClick(AdapterView<?> parent,
                                                   View view, int headerId, long id);

        public abstract void onChildItemLongClick(AdapterView<?> parent,
                                                  View view, int sectionId, int position, long id);
    }

    /**
     * Read on each scroll and draw. Turning it off stops dispatchDraw at once and clears the
     * pinned header at the next onScroll.
     */
    private boolean pinHeaders = true;

    private SectionAdapter sectionAdapter;

    private View pinnedHeader;

    /**
     * Holds the value getPositionForSection returned for the last pinned section, not a section
     * index. onScroll compares it to decide whether the old header view may be passed back for
     * reuse.
     */
    private int currentSection = 0;

    private int pinnedPosition = 0;

    /**
     * Vertical shift for the pinned header, either 0 or negative; it moves the header up as the
     * next section header approaches.
     */
    private float headerOffsetY;

    /**
     * The public setOnScrollListener stores listeners here instead of replacing this view's own
     * listener, which the constructors install through super.
     */
    private OnScrollListener externalScrollListener;

    /**
     * Measure modes from the last onMeasure; the width mode is reused when measuring the pinned
     * header.
     */
    private int widthMode;
    private int heightMode;
    private Boolean hasScroll = false;

    public PinnedHeaderListView(Context context) {
        super(context);
        super.setOnScrollListener(this);
    }

    public PinnedHeaderListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        super.setOnScrollListener(this);
    }

    public PinnedHeaderListView(Context context, AttributeSet attrs,
                                int defStyle) {
        super(context, attrs, defStyle);
        super.setOnScrollListener(this);
    }

    private void layoutHeaderView(View pinnedHeader) {
        // Measures only when the header asks for layout, so a reused header keeps its size. Width
        // is exactly the list's measured width, under the list's own width mode. Height is exact
        // when the layout params give a positive height; otherwise it is unspecified and the
        // header takes its content height. The header is laid out at 0,0 because dispatchDraw
        // positions it with a canvas translation.
        if (pinnedHeader.isLayoutRequested()) {
            int widthSpec = MeasureSpec.makeMeasureSpec(getMeasuredWidth(),
                    widthMode);
            int heightSpec;
            ViewGroup.LayoutParams layoutParams = pinnedHeader
                    .getLayoutParams();

            if (layoutParams != null && layoutParams.height > 0) {
                heightSpec = MeasureSpec.makeMeasureSpec(layoutParams.height,
                        MeasureSpec.EXACTLY);
            } else {
                heightSpec = MeasureSpec.makeMeasureSpec(0,
                        MeasureSpec.UNSPECIFIED);
            }

            pinnedHeader.measure(widthSpec, heightSpec);
            pinnedHeader.layout(0, 0, pinnedHeader.getMeasuredWidth(),
                    pinnedHeader.getMeasuredHeight());
        }
    }

    private View getHeaderView(int section, View convertView) {
        // A fresh layout is needed when the section changes or no old view is offered; passing the
        // previous header back for the same section skips the remeasure.
        boolean shouldLayout = section != pinnedPosition || convertView == null;

        View view = sectionAdapter.getSectionHeaderView(section, convertView,
                this);

        if (shouldLayout) {
            // a new section, thus a new header. We should lay it out again
            layoutHeaderView(view);
            pinnedPosition = section;
        }
        return view;
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);

        if (sectionAdapter == null || !pinHeaders || pinnedHeader == null) {
            return;
        }

        // Drawn after the children so it sits on top, and save and restore keep the translate and
        // clip out of later drawing. With headerOffsetY -15 and a 40 px header, the header shows
        // from y -15 to 25, and the clip keeps it to its own height.
        int saveCount = canvas.save();
        canvas.translate(0, headerOffsetY);
        canvas.clipRect(0, 0, getWidth(), pinnedHeader.getMeasuredHeight());
        pinnedHeader.draw(canvas);
        canvas.restoreToCount(saveCount);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (hasScroll) {
            // With hasScroll set, the AT_MOST height lets ListView measure all its rows and take
            // their total height. Integer.MAX_VALUE >> 2 stays within the size bits of a
            // MeasureSpec, whose top two bits hold the mode.
            super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(
                    Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST));
        } else {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        }

        widthMode = MeasureSpec.getMode(widthMeasureSpec);
        heightMode = MeasureSpec.getMode(heightMeasureSpec);
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem,
                         int visibleItemCount, int totalItemCount) {
        // The outside listener sees every scroll first, even when no header is pinned.
        if (externalScrollListener != null) {
            externalScrollListener.onScroll(view, firstVisibleItem,
                    visibleItemCount, totalItemCount);
        }

        // There is no pinning while there is no adapter or no data, pinning is off, or a list
        // header view is still the first visible row. The pinned header is dropped and every
        // visible child made visible again, because earlier scrolls may have hidden a real header
        // row.
        if (sectionAdapter == null || sectionAdapter.getCount() == 0
                || !pinHeaders || firstVisibleItem < getHeaderViewsCount()) {
            pinnedHeader = null;
            headerOffsetY = 0.0f;
            for (int i = firstVisibleItem; i < firstVisibleItem
                    + visibleItemCount; i++) {
                View childAt = getChildAt(i - firstVisibleItem);
                if (childAt != null) {
                    childAt.setVisibility(View.VISIBLE);
                }
            }
            return;
        }

        int myFirstVisiblePosition = firstVisibleItem
                - getHeaderViewsCount();

        int sectionPosition = sectionAdapter
                .getSectionForPosition(myFirstVisiblePosition);

        int viewTypePosition = sectionAdapter
                .getPositionForSection(sectionPosition);

        // The previous pinned view is offered for reuse only while the section's position matches
        // currentSection; otherwise null forces a new header and a fresh layout.
        pinnedHeader = getHeaderView(sectionPosition,
                currentSection == viewTypePosition ? pinnedHeader : null);
        layoutHeaderView(pinnedHeader);

        currentSection = viewTypePosition;
        headerOffsetY = 0.0f;
        for (int i = myFirstVisiblePosition; i < myFirstVisiblePosition
                + visibleItemCount; i++) {
            // getChildAt takes an index among the visible children, so the adapter position is
            // made relative to the first visible one.
            if (sectionAdapter.isSectionHeader(i)) {
                View header = getChildAt(i - myFirstVisiblePosition);
                float headerTop = header.getTop();
                float pinnedHeaderHeight = pinnedHeader.getMeasuredHeight();
                header.setVisibility(VISIBLE);
                // A real header whose top lies inside the pinned header's height pushes it up.
                // With both headers 40 px tall and the next one's top at 25, headerOffsetY is 25 -
                // 40 = -15. A header at or above the top is hidden, because the pinned copy is
                // drawn in its place.
                if (pinnedHeaderHeight >= headerTop && headerTop > 0) {
                    headerOffsetY = headerTop - header.getHeight();
                } else if (headerTop <= 0) {
                    header.setVisibility(INVISIBLE);
                }
            }
        }
        invalidate();
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        if (externalScrollListener != null) {
            externalScrollListener.onScrollStateChanged(view, scrollState);
        }
    }

    public void setHasScoll(Boolean hasScoll) {
        this.hasScroll = hasScoll;
    }

    /**
     * An overload, not an override: it accepts only section-aware listeners, while the inherited
     * setOnItemClickListener still takes any listener.
     */
    public void setOnItemClickListener(SectionItemClickListener listener) {
        super.setOnItemClickListener(listener);
    }

    @Override
    public void setOnItemLongClickListener(OnItemLongClickListener listener) {
        super.setOnItemLongClickListener(listener);
    }

    @Override
    public void setOnScrollListener(OnScrollListener l) {
        // Does not call super, so this view stays the registered listener and forwards events to
        // l.
        externalScrollListener = l;
    }

    public void setPinHeaders(boolean shouldPinHeaders) {
        pinHeaders = shouldPinHeaders;
    }

    @Override
    public void setAdapter(ListAdapter sectionAdapterSupplied) {
        // The cast requires the adapter to implement SectionAdapter. Clearing the pinned header
        // keeps a header from the old adapter from being drawn before the next scroll.
        pinnedHeader = null;
        sectionAdapter = (SectionAdapter) sectionAdapterSupplied;
        super.setAdapter(sectionAdapterSupplied);
    }


}
