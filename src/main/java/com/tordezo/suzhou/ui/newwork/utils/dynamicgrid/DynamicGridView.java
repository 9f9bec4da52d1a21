/*
 * Extends GridView with an edit mode in which this class handles touches itself. A down picks up
 * the tile under the finger. Each move onto another tile reorders the adapter, and the picked
 * position follows the tile. Up or cancel drops it. Outside edit mode, or with an adapter that is
 * not a BaseDynamicGridAdapter, touches go to GridView unchanged. The height is measured so that
 * every row is shown.
 */
package com.tordezo.suzhou.ui.newwork.utils.dynamicgrid;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.AdapterView;
import android.widget.GridView;

/**
 * A grid whose tiles can be dragged to new places while it is in edit mode: a long press starts
 * edit mode (through the caller's long-click listener), a touch then picks a tile up, and moving it
 * over another tile moves it there in the BaseDynamicGridAdapter. The grid shows all its rows.
 */
public class DynamicGridView extends GridView {
    private boolean editMode;
    private int dragPosition = INVALID_POSITION;
    private OnDragListener onDragListener;

    public DynamicGridView(Context context) {
        super(context);
    }

    public DynamicGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public DynamicGridView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void setOnDragListener(OnDragListener onDragListener) {
        this.onDragListener = onDragListener;
    }

    public void startEditMode() {
        editMode = true;
    }

    public void stopEditMode() {
        editMode = false;
        dragPosition = INVALID_POSITION;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Integer.MAX_VALUE >> 2 is the largest size a MeasureSpec can hold, because its top two
        // bits carry the mode. AT_MOST with it lets GridView grow to the height of all its rows.
        super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST));
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!editMode || !(getAdapter() instanceof BaseDynamicGridAdapter)) {
            return super.onTouchEvent(event);
        }
        int position = pointToPosition((int) event.getX(), (int) event.getY());
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // Recorded even when invalid, so a down between tiles disables every move until
                // the next down.
                dragPosition = position;
                if (dragPosition != AdapterView.INVALID_POSITION && onDragListener != null) {
                    onDragListener.onDragStarted(dragPosition);
                }
                return true;
            case MotionEvent.ACTION_MOVE:
                // Example: moving from 2 onto 5 puts item 2 at index 5, and items 3 to 5 shift to
                // 2 to 4. dragPosition becomes 5, so the next move compares against the tile's new
                // place.
                if (dragPosition != INVALID_POSITION && position != INVALID_POSITION && position != dragPosition) {
                    ((BaseDynamicGridAdapter) getAdapter()).reorderItems(dragPosition, position);
                    if (onDragListener != null) {
                        onDragListener.onDragPositionsChanged(dragPosition, position);
                    }
                    dragPosition = position;
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                dragPosition = INVALID_POSITION;
                return true;
            // Other actions, such as extra pointers, fall through to GridView.
            default:
                return super.onTouchEvent(event);
        }
    }

    public interface OnDragListener {
        void onDragStarted(int position);

        void onDragPositionsChanged(int oldPosition, int newPosition);
    }
}
