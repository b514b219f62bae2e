/*
 * Custom view that lays out storage locations as a grid: each row is one area, with its name in a
 * fixed-width label column followed by one square seat per location. All geometry comes from the
 * seat size, gap and label width scaled by screen density. The same formulas drive measuring,
 * drawing, scroll limits and tap hit-testing, so they must change together. A tap toggles a seat
 * in the selected list after the SeatChecker is asked about validity, occupancy and the maximum,
 * and the checker also decides seat colours and extra text. Drags scroll within the content
 * bounds.
 */
package com.valbevik.zspfsc.service.ui.stock.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import com.valbevik.zspfsc.service.ui.stock.bean.StorageRoomLocListBean;
import com.valbevik.zspfsc.service.ui.stock.bean.StorageRoomLocListBeanX;

import java.util.ArrayList;
import java.util.List;

/**
 * 库位图: one line per area (its name at the left), one seat per location of that area. Tapping a
 * seat checks or unchecks it; the view scrolls when dragged.
 */
public class SeatTable extends View {

    /**
     * Row is the area index and column the location index within that area. With no checker, every
     * seat is valid, none is occupied and the maximum is never enforced.
     */
    public interface SeatChecker {
        /** Extra lines drawn under the location name, or null. */
        String[] checkedSeatText(int row, int column);

        void onUnchecked(int row, int column);

        void onChecked(int row, int column);

        /**
         * Called both when drawing and on taps; occupied seats draw orange and cannot be checked
         * unless checkable is true.
         */
        boolean isOccupied(int row, int column);

        /**
         * Invalid seats draw light grey and ignore every tap, including one that would uncheck
         * them.
         */
        boolean isValidSeat(int row, int column);

        /** Called when a check would pass the maximum; true refuses the check. */
        boolean onMaxSelected();
    }

    /** When true, occupied seats can be checked too. */
    public boolean checkable;

    /**
     * setLineNumbers replaces this list rather than copying it; each line's getStorageRoomLocList
     * is read without a null check when measuring, drawing and tapping.
     */
    private List<StorageRoomLocListBeanX> lines = new ArrayList<>();
    /**
     * Checked seats as {row, column} pairs in the order they were checked, searched linearly by
     * indexOfSelected.
     */
    private List<int[]> selected = new ArrayList<>();
    /**
     * No limit by default; a limit only applies when a checker is set and its onMaxSelected
     * returns true.
     */
    private int maxSelected = Integer.MAX_VALUE;
    private SeatChecker seatChecker;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF rect = new RectF();
    private final float density;
    private final GestureDetector gestureDetector;

    public SeatTable(Context context) {
        this(context, null);
    }

    public SeatTable(Context context, AttributeSet attrs) {
        super(context, attrs);
        density = getResources().getDisplayMetrics().density;
        paint.setTextAlign(Paint.Align.CENTER);
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                // Returning true claims the gesture, so the later scroll and tap events reach this
                // listener.
                return true;
            }

            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float dx, float dy) {
                // Clamps the offset to the range 0 to contentWidth minus width. If the content is
                // narrower than the view, that upper bound is negative and the outer max pins it
                // at 0. With content 1000, view 400, scrollX 550 and dx 100, the result is 600.
                int x = (int) Math.max(0, Math.min(getScrollX() + dx, contentWidth() - getWidth()));
                int y = (int) Math.max(0, Math.min(getScrollY() + dy, contentHeight() - getHeight()));
                scrollTo(x, y);
                return true;
            }

            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                // Adding the scroll offset turns the touch point into content coordinates, which
                // match the unscrolled positions used in onDraw.
                onSeatTap(e.getX() + getScrollX(), e.getY() + getScrollY());
                return true;
            }
        });
    }

    public void setMaxSelected(int maxSelected) {
        this.maxSelected = maxSelected;
    }

    public void setSeatChecker(SeatChecker seatChecker) {
        this.seatChecker = seatChecker;
        invalidate();
    }

    /** Shows new lines; the checked seats are cleared. */
    public void setLineNumbers(List<StorageRoomLocListBeanX> lines) {
        this.lines = lines;
        // Old {row, column} pairs would point at different seats in the new lines, so they are
        // dropped without onUnchecked calls.
        selected.clear();
        scrollTo(0, 0);
        // The content size depends on the lines, so layout runs again to re-measure.
        requestLayout();
        invalidate();
    }

    private float seat() {
        // 64 dp, which is 192 px at density 3.
        return 64 * density;
    }

    private float gap() {
        // 6 dp, which is 18 px at density 3.
        return 6 * density;
    }

    private float labelWidth() {
        // 72 dp, which is 216 px at density 3.
        return 72 * density;
    }

    private int contentWidth() {
        int max = 0;
        for (StorageRoomLocListBeanX line : lines) {
            max = Math.max(max, line.getStorageRoomLocList().size());
        }
        // The widest row decides the width: label, then one seat and gap per location, plus one
        // leading gap. At density 1 with 5 locations this is 72 + 5*70 + 6 = 428.
        return (int) (labelWidth() + max * (seat() + gap()) + gap());
    }

    private int contentHeight() {
        // Rows are stacked with a gap above each and one below the last; 3 lines at density 1 give
        // 3*70 + 6 = 216.
        return (int) (lines.size() * (seat() + gap()) + gap());
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // resolveSize keeps the content size unless the parent gives an exact size or a smaller
        // at-most bound, so with wrap_content the view fits its seats.
        setMeasuredDimension(resolveSize(contentWidth(), widthMeasureSpec), resolveSize(contentHeight(), heightMeasureSpec));
    }

    private int indexOfSelected(int row, int column) {
        for (int i = 0; i < selected.size(); i++) {
            if (selected.get(i)[0] == row && selected.get(i)[1] == column) {
                return i;
            }
        }
        // -1 means the seat is not checked.
        return -1;
    }

    private void onSeatTap(float x, float y) {
        // Computes the row from the vertical position, counting a gap above each row; at density
        // 1, y = 80 gives (80 - 6) / 70, which truncates to 1.
        int row = (int) ((y - gap()) / (seat() + gap()));
        float cx = x - labelWidth() - gap();
        // Rejects taps in the top gap, in the label column, below the last row or in the gap under
        // a seat. The y and cx checks are needed because int truncation would map small negative
        // offsets to row or column 0. With y = 80, the offset within row 1 is 80 - 6 - 70 = 4,
        // inside the seat.
        if (y < gap() || cx < 0 || row >= lines.size() || y - gap() - row * (seat() + gap()) > seat()) {
            return;
        }
        int column = (int) (cx / (seat() + gap()));
        // Rejects columns past this row's location count, and taps that land in the gap to the
        // right of a seat.
        if (column >= lines.get(row).getStorageRoomLocList().size() || cx - column * (seat() + gap()) > seat()) {
            return;
        }
        // Validity is tested before toggling, so tapping an invalid seat neither checks nor
        // unchecks it.
        if (seatChecker != null && !seatChecker.isValidSeat(row, column)) {
            return;
        }
        int index = indexOfSelected(row, column);
        if (index >= 0) {
            // Unchecking is never blocked by occupancy or by the maximum.
            selected.remove(index);
            if (seatChecker != null) seatChecker.onUnchecked(row, column);
        } else {
            if (!checkable && seatChecker != null && seatChecker.isOccupied(row, column)) {
                return;
            }
            // At or past the limit the checker decides: true refuses the seat, and false lets it
            // be added beyond maxSelected.
            if (selected.size() >= maxSelected && seatChecker != null && seatChecker.onMaxSelected()) {
                return;
            }
            selected.add(new int[]{row, column});
            if (seatChecker != null) seatChecker.onChecked(row, column);
        }
        invalidate();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Falls back to View's own handling only when the detector does not consume the event.
        return gestureDetector.onTouchEvent(event) || super.onTouchEvent(event);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // 12 dp text, used for the label baseline and for the offsets of each text line inside a
        // seat.
        float textSize = 12 * density;
        paint.setTextSize(textSize);
        for (int row = 0; row < lines.size(); row++) {
            StorageRoomLocListBeanX line = lines.get(row);
            // Uses the same row formula as contentHeight and onSeatTap, so drawn seats and tap
            // targets line up.
            float top = gap() + row * (seat() + gap());
            paint.setStyle(Paint.Style.FILL);
            paint.setColor(Color.DKGRAY);
            canvas.drawText(line.getName() == null ? "" : line.getName(), labelWidth() / 2, top + seat() / 2 + textSize / 3, paint);
            List<StorageRoomLocListBean> seats = line.getStorageRoomLocList();
            for (int column = 0; column < seats.size(); column++) {
                // Uses the same column formula as the hit test in onSeatTap.
                float left = labelWidth() + gap() + column * (seat() + gap());
                rect.set(left, top, left + seat(), top + seat());
                boolean valid = seatChecker == null || seatChecker.isValidSeat(row, column);
                int color = Color.WHITE;
                // Colour priority runs invalid grey, then checked green, then occupied orange,
                // else white, so a checked occupied seat shows green.
                if (!valid) {
                    color = Color.LTGRAY;
                } else if (indexOfSelected(row, column) >= 0) {
                    color = Color.parseColor("#4CAF50");
                } else if (seatChecker != null && seatChecker.isOccupied(row, column)) {
                    color = Color.parseColor("#FFB74D");
                }
                paint.setStyle(Paint.Style.FILL);
                paint.setColor(color);
                // The same rounded rect is filled and then stroked, so every seat gets a grey
                // border over its colour.
                canvas.drawRoundRect(rect, 4 * density, 4 * density, paint);
                paint.setStyle(Paint.Style.STROKE);
                paint.setColor(Color.GRAY);
                canvas.drawRoundRect(rect, 4 * density, 4 * density, paint);
                paint.setStyle(Paint.Style.FILL);
                paint.setColor(Color.BLACK);
                String name = seats.get(column).getName();
                // The location name sits a third of the text size above the seat's middle. Extra
                // lines start one text size below the middle and step down one text size each, so
                // with 64 dp seats and 12 dp text their baselines land 44 and 56 dp down.
                canvas.drawText(name == null ? "" : name, rect.centerX(), top + seat() / 2 - textSize / 3, paint);
                // Asked for every seat on every draw, not only for checked seats.
                String[] texts = seatChecker == null ? null : seatChecker.checkedSeatText(row, column);
                if (texts != null) {
                    for (int i = 0; i < texts.length; i++) {
                        canvas.drawText(texts[i], rect.centerX(), top + seat() / 2 + textSize * (i + 1), paint);
                    }
                }
            }
        }
    }
}
