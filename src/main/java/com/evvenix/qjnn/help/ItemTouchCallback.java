/*
 * Configures an ItemTouchHelper. The dragEnable flag decides both the allowed directions and
 * whether a long press starts a drag. Every step of a drag goes to onMove, which hands the two
 * adapter positions to the listener. The adapter does the actual reordering and reports whether it
 * happened.
 */
package com.evvenix.qjnn.help;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Lets the rows of a list be dragged up and down with a long press, while dragging is enabled, and
 * reports each move to the listener (the list's adapter). Rows are not swiped.
 */
public class ItemTouchCallback extends ItemTouchHelper.Callback {

    private OnItemTouchCallbackListener onItemTouchCallbackListener;
    private boolean dragEnable;

    public void setOnItemTouchCallbackListener(OnItemTouchCallbackListener listener) {
        this.onItemTouchCallbackListener = listener;
    }

    public void setDragEnable(boolean dragEnable) {
        this.dragEnable = dragEnable;
    }

    @Override
    public int getMovementFlags(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder) {
        // With dragging off, no direction is allowed, so rows cannot move even if a drag is
        // started by other means. The swipe directions are always 0.
        return makeMovementFlags(dragEnable ? ItemTouchHelper.UP | ItemTouchHelper.DOWN : 0, 0);
    }

    @Override
    public boolean isLongPressDragEnabled() {
        return dragEnable;
    }

    @Override
    public boolean isItemViewSwipeEnabled() {
        return false;
    }

    @Override
    public boolean onMove(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder,
                          @NonNull RecyclerView.ViewHolder target) {
        // Without a listener the move is refused and the row stays where it is. The helper moves
        // the row on screen only when this returns true.
        return onItemTouchCallbackListener != null
                && onItemTouchCallbackListener.onMove(viewHolder.getAdapterPosition(), target.getAdapterPosition());
    }

    @Override
    public void onSwiped(@NonNull RecyclerView.ViewHolder viewHolder, int direction) {
    }

    public interface OnItemTouchCallbackListener {
        /**
         * Moves the row at srcPosition to targetPosition; true when it moved.
         */
        boolean onMove(int srcPosition, int targetPosition);
    }
}
