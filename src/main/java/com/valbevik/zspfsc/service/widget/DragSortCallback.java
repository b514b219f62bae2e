/*
 * An ItemTouchHelper callback that reorders or removes entries in a list and then notifies the
 * adapter. Both gestures stay off until enableDrag or enableSwipe is called; dragging starts on
 * long press. Only the list is changed here and the adapter is only notified, so the list must be
 * the same one the adapter displays.
 */
package com.valbevik.zspfsc.service.widget;

import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.valbevik.zspfsc.service.adapter.BaseRecyclerAdapter;

import java.util.Collections;
import java.util.List;

public class DragSortCallback extends ItemTouchHelper.Callback {

    /**
     * Zero means that gesture is disabled for every holder.
     */
    private int swipeFlags = 0;
    private int dragFlags = 0;

    private List items;
    private BaseRecyclerAdapter listener;

    public DragSortCallback(List items, BaseRecyclerAdapter listener) {
        this.items = items;
        this.listener = listener;
    }

    public void enableDrag() {
        dragFlags = ItemTouchHelper.UP | ItemTouchHelper.DOWN | ItemTouchHelper.LEFT | ItemTouchHelper.RIGHT;
    }

    public void enableSwipe() {
        swipeFlags = ItemTouchHelper.LEFT | ItemTouchHelper.RIGHT;
    }

    @Override
    public int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        return ItemTouchHelper.Callback.makeMovementFlags(dragFlags, swipeFlags);
    }

    @Override
    public boolean isLongPressDragEnabled() {
        return true;
    }

    @Override
    public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder from, RecyclerView.ViewHolder to) {
        int fromPos = from.getAdapterPosition();
        int toPos = to.getAdapterPosition();
        // The swap is followed by a rotation of the entries in between, so the item is moved
        // rather than just exchanged. Example: moving from 1 to 3 on [a,b,c,d], the first swap
        // gives [a,d,c,b], and swapping 2 with 1 then gives [a,c,d,b].
        Collections.swap(items, fromPos, toPos);
        if (fromPos > toPos) {
            for (int i = toPos + 1; i < fromPos; i++) {
                Collections.swap(items, i, fromPos);
            }
        } else {
            for (int i = toPos - 1; i > fromPos; i--) {
                Collections.swap(items, i, fromPos);
            }
        }
        listener.notifyItemMoved(from.getAdapterPosition(), to.getAdapterPosition());
        return true;
    }

    @Override
    public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {
        // The position is read before the adapter is notified, so both reads give the same index.
        items.remove(viewHolder.getAdapterPosition());
        listener.notifyItemRemoved(viewHolder.getAdapterPosition());
    }
}
