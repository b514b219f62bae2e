/*
 * Flattens a model of sections and their rows into the single position index that a BaseAdapter
 * list expects, with one header slot before each section's rows. Subclasses supply the counts,
 * items and views for each section and row. The final overrides turn a flat position into a
 * section and a row, then dispatch to those subclass methods. Section counts, item counts, the
 * total and position lookups are memoized in fields and SparseArrays. Both notify methods clear
 * these caches, so every data change must go through one of them before the list asks again.
 */
package com.valbevik.zspfsc.service.custom;

import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

public abstract class PinnedSectionAdapter extends BaseAdapter implements PinnedHeaderListView.SectionAdapter {
    /**
     * Private statics that this class never assigns, so both keep the default 0. The header value
     * reaches getItemViewType through getPositionForSection, and the row value through
     * getRowViewType.
     */
    private static int headerViewType;
    private static int rowViewType;

    public abstract int countItemsInSection(int section);
    public abstract int countSections();
    public abstract Object getRowItem(int section, int position);
    public abstract long getRowItemId(int section, int position);
    public abstract View getRowView(int section, int position, View convertView, ViewGroup parent);
    @Override
    public abstract View getSectionHeaderView(int section, View convertView, ViewGroup parent);

    /**
     * Memo of countSections; -1 means not yet computed, since any real count is 0 or more.
     */
    private int sectionCount = -1;
    /**
     * These three maps are filled lazily and cleared together on either notify.
     */
    private SparseArray<Integer> sectionItemCounts = new SparseArray();
    private SparseArray<Integer> positionToRow = new SparseArray();
    private SparseArray<Integer> positionToSection = new SparseArray();

    /**
     * Memo of getCount; -1 means stale.
     */
    private int totalCount = -1;

    /**
     * Asks the subclass only on a cache miss, so countItemsInSection runs at most once per section
     * between notifies.
     */
    private int getSectionItemCount(int section) {
        Integer cached = this.sectionItemCounts.get(section);
        if(cached != null) {
            return cached.intValue();
        } else {
            cached = Integer.valueOf(this.countItemsInSection(section));
            this.sectionItemCounts.put(section, cached);
            return cached.intValue();
        }
    }

    private int getSectionCount() {
        // The assignment inside the expression stores the count on first use and returns it.
        return this.sectionCount >= 0?this.sectionCount:(this.sectionCount = this.countSections());
    }

    public int getHeaderViewTypeCount() {
        return 1;
    }

    /**
     * Ignores the section and returns headerViewType, which getItemViewType adds to the header
     * type count to form a header's view type.
     */
    @Override
    public int getPositionForSection(int section) {
        return headerViewType;
    }

    /**
     * Walks header positions in order; each header sits at the running sum of earlier sections'
     * items plus their headers. With sections of 2 and 3 items, headers are at 0 and 3. Position 2
     * passes 0, then is below 3 and returns false. Positions past the last section leave the loop
     * and also give false.
     */
    @Override
    public final boolean isSectionHeader(int position) {
        int headerPosition = 0;

        for(int section = 0; section < this.getSectionCount(); ++section) {
            if(position == headerPosition) {
                return true;
            }

            if(position < headerPosition) {
                return false;
            }

            headerPosition += 1 + this.getSectionItemCount(section);
        }

        return false;
    }

    /**
     * Each section adds its items plus one header, so sections of 2 and 3 items give 7, and no
     * sections give 0.
     */
    @Override
    public final int getCount() {
        if(this.totalCount >= 0) {
            return this.totalCount;
        } else {
            int total = 0;

            for(int section = 0; section < this.getSectionCount(); ++section) {
                total += 1 + this.getSectionItemCount(section);
            }

            this.totalCount = total;
            return total;
        }
    }

    @Override
    public final Object getItem(int position) {
        return this.getRowItem(this.getSectionForPosition(position), this.getRowPosition(position));
    }

    @Override
    public final long getItemId(int position) {
        return this.getRowItemId(this.getSectionForPosition(position), this.getRowPosition(position));
    }

    /**
     * With the defaults, headers get 1 + 0 = 1 and rows get 0, so both fit within
     * getViewTypeCount's 2.
     */
    @Override
    public final int getItemViewType(int position) {
        return this.isSectionHeader(position)?this.getHeaderViewTypeCount() + this.getPositionForSection(this.getSectionForPosition(position)):this.getRowViewType(this.getSectionForPosition(position), this.getRowPosition(position));
    }

    @Override
    public final int getSectionForPosition(int position) {
        Integer cached = this.positionToSection.get(position);
        if(cached != null) {
            return cached.intValue();
        } else {
            // Scans ranges [start, start + 1 + items). With sizes 2 and 3, position 4 falls in [3,
            // 7) and maps to section 1. Only positions that are found get cached.
            int sectionStart = 0;

            for(int section = 0; section < this.getSectionCount(); ++section) {
                int sectionEnd = sectionStart + 1 + this.getSectionItemCount(section);
                if(position >= sectionStart && position < sectionEnd) {
                    this.positionToSection.put(position, section);
                    return section;
                }

                sectionStart = sectionEnd;
            }

            // A position past the last section falls back to section 0 and is not cached.
            return 0;
        }
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        // A header goes to getSectionHeaderView with its section; a row goes to getRowView with
        // its section and its index from getRowPosition.
        return this.isSectionHeader(position)?this.getSectionHeaderView(this.getSectionForPosition(position), convertView, parent):this.getRowView(this.getSectionForPosition(position), this.getRowPosition(position), convertView, parent);
    }

    @Override
    public final int getViewTypeCount() {
        return this.getHeaderViewTypeCount() + this.getRowViewTypeCount();
    }

    public int getRowViewType(int section, int position) {
        return rowViewType;
    }

    public int getRowViewTypeCount() {
        return 1;
    }

    /**
     * Position of the row inside its section; a section header yields -1.
     */
    public int getRowPosition(int position) {
        Integer cached = this.positionToRow.get(position);
        if(cached != null) {
            return cached.intValue();
        } else {
            int sectionStart = 0;

            for(int section = 0; section < this.getSectionCount(); ++section) {
                int sectionEnd = sectionStart + 1 + this.getSectionItemCount(section);
                if(position >= sectionStart && position < sectionEnd) {
                    // The row index is the offset past the section's header, so position 5 in [3,
                    // 7) gives 5 - 3 - 1 = 1.
                    cached = Integer.valueOf(position - sectionStart - 1);
                    this.positionToRow.put(position, cached);
                    return cached.intValue();
                }

                sectionStart = sectionEnd;
            }

            // Positions past the last section yield 0 uncached.
            return 0;
        }
    }

    @Override
    public void notifyDataSetChanged() {
        // The caches are dropped before super notifies observers, so a list that calls getCount in
        // response sees the new data.
        this.positionToSection.clear();
        this.positionToRow.clear();
        this.sectionItemCounts.clear();
        this.totalCount = -1;
        this.sectionCount = -1;
        super.notifyDataSetChanged();
    }

    @Override
    public void notifyDataSetInvalidated() {
        this.positionToSection.clear();
        this.positionToRow.clear();
        this.sectionItemCounts.clear();
        this.totalCount = -1;
        this.sectionCount = -1;
        super.notifyDataSetInvalidated();
    }
}
