/*
 * computeCells turns the lookup's span sizes into one cell-unit Rect per adapter position, and
 * onLayoutChildren recomputes these on every layout before clamping scroll and calling fill. fill
 * lays out only the items that cross the viewport and recycles the rest, and scrollBy moves the
 * single scroll offset and refills. Cells are square, with a side equal to the cross-axis space
 * divided by spans, so every pixel size is a cell count times cellSize. scrollToPosition only
 * records a position, which the next layout turns into an offset.
 */
package com.zenmerex.vchat.feed.widget;

import android.graphics.PointF;
import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.LinearSmoothScroller;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * A grid of square cells, spans cells across, in which each item takes the cells its SpanSize asks
 * for. Items are placed in order, each in the first free spot from the top left.
 */
public class SpannedGridLayoutManager extends RecyclerView.LayoutManager implements RecyclerView.SmoothScroller.ScrollVectorProvider {

    public enum Orientation { VERTICAL, HORIZONTAL }

    public interface SpanSizeLookup {
        SpanSize getSpanSize(int position);
    }

    private final Orientation orientation;
    private final int spans;
    private SpanSizeLookup spanSizeLookup;
    /**
     * The index is the adapter position; left and right are columns across the grid, top and
     * bottom are rows along the scroll axis.
     */
    private final List<Rect> cells = new ArrayList<>();
    private int scroll;
    private int pendingPosition = RecyclerView.NO_POSITION;
    private int firstVisiblePosition = 0;
    private int lastVisiblePosition = -1;

    public SpannedGridLayoutManager(Orientation orientation, int spans) {
        this.orientation = orientation;
        // At least one span, so cellSize never divides by zero.
        this.spans = Math.max(1, spans);
    }

    public SpanSizeLookup getSpanSizeLookup() {
        return spanSizeLookup;
    }

    public void setSpanSizeLookup(SpanSizeLookup spanSizeLookup) {
        this.spanSizeLookup = spanSizeLookup;
        // Placement depends on the lookup, so the grid is laid out again.
        requestLayout();
    }

    public int getFirstVisiblePosition() {
        return firstVisiblePosition;
    }

    public int getLastVisiblePosition() {
        return lastVisiblePosition;
    }

    @Override
    public RecyclerView.LayoutParams generateDefaultLayoutParams() {
        return new RecyclerView.LayoutParams(RecyclerView.LayoutParams.WRAP_CONTENT, RecyclerView.LayoutParams.WRAP_CONTENT);
    }

    @Override
    public boolean canScrollVertically() {
        return orientation == Orientation.VERTICAL;
    }

    @Override
    public boolean canScrollHorizontally() {
        return orientation == Orientation.HORIZONTAL;
    }

    private boolean vertical() {
        return orientation == Orientation.VERTICAL;
    }

    private int cellSize() {
        int across = vertical() ? getWidth() - getPaddingLeft() - getPaddingRight() : getHeight() - getPaddingTop() - getPaddingBottom();
        // Integer division leaves the remainder unused: 1082 px over 4 spans gives 270 px cells
        // and 2 px to spare; the floor of 1 keeps sizes positive while the view is still 0 wide.
        return Math.max(1, across / spans);
    }

    private int mainSize() {
        return vertical() ? getHeight() - getPaddingTop() - getPaddingBottom() : getWidth() - getPaddingLeft() - getPaddingRight();
    }

    /** Places every item in cell units: left/right across, top/bottom along the scroll axis. */
    private void computeCells(int count) {
        cells.clear();
        List<boolean[]> used = new ArrayList<>();
        int firstOpenRow = 0;
        for (int i = 0; i < count; i++) {
            SpanSize size = spanSizeLookup == null ? new SpanSize(1, 1) : spanSizeLookup.getSpanSize(i);
            // Width is clamped to 1..spans so the item always fits across; height has no upper
            // bound.
            int w = Math.min(Math.max(1, size.width), spans);
            int h = Math.max(1, size.height);
            Rect placed = null;
            // Scans from the first row that is not yet full. The scan always ends, because rows
            // past used are empty and any width up to spans fits there.
            for (int row = firstOpenRow; placed == null; row++) {
                for (int col = 0; col + w <= spans && placed == null; col++) {
                    // First fit, for example: with 3 spans and sizes 2x2, 1x1, 1x1, 1x1, the first
                    // item takes columns 0-1 of rows 0-1, the second row 0 column 2, the third row
                    // 1 column 2, and the fourth row 2 column 0.
                    if (fits(used, row, col, w, h)) placed = new Rect(col, row, col + w, row + h);
                }
            }
            for (int r = placed.top; r < placed.bottom; r++) {
                while (used.size() <= r) used.add(new boolean[spans]);
                for (int c = placed.left; c < placed.right; c++) used.get(r)[c] = true;
            }
            while (firstOpenRow < used.size() && full(used.get(firstOpenRow))) firstOpenRow++;
            // Stored at index i whatever its row. firstOpenRow only skips rows that are full, so a
            // hole left in an earlier row can still take a later, smaller item, and position order
            // need not follow screen order.
            cells.add(placed);
        }
    }

    private static boolean full(boolean[] row) {
        for (boolean b : row) if (!b) return false;
        return true;
    }

    private static boolean fits(List<boolean[]> used, int row, int col, int w, int h) {
        // Rows past used.size() have not been touched yet and count as free.
        for (int r = row; r < row + h && r < used.size(); r++) {
            for (int c = col; c < col + w; c++) if (used.get(r)[c]) return false;
        }
        return true;
    }

    private int contentSize() {
        int rows = 0;
        for (Rect r : cells) rows = Math.max(rows, r.bottom);
        // The deepest bottom row times the cell side; for example, 5 rows of 270 px give 1350 px.
        return rows * cellSize();
    }

    private int maxScroll() {
        return Math.max(0, contentSize() - mainSize());
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        if (state.getItemCount() == 0) {
            removeAndRecycleAllViews(recycler);
            cells.clear();
            firstVisiblePosition = 0;
            lastVisiblePosition = -1;
            return;
        }
        computeCells(state.getItemCount());
        if (pendingPosition != RecyclerView.NO_POSITION) {
            // A position past the end goes to the last item. The offset becomes that item's top
            // row in pixels, and the clamp below keeps the content from scrolling past its end.
            scroll = cells.get(Math.min(pendingPosition, cells.size() - 1)).top * cellSize();
            pendingPosition = RecyclerView.NO_POSITION;
        }
        scroll = Math.min(Math.max(0, scroll), maxScroll());
        fill(recycler);
    }

    private void fill(RecyclerView.Recycler recycler) {
        // Every attached view is scrapped first; visible positions are taken back from the scrap
        // below, and whatever is left is recycled after the loop.
        detachAndScrapAttachedViews(recycler);
        int cell = cellSize();
        int size = mainSize();
        int first = -1;
        int last = -1;
        for (int i = 0; i < cells.size(); i++) {
            Rect r = cells.get(i);
            int start = r.top * cell - scroll;
            int end = r.bottom * cell - scroll;
            // Skips items that do not overlap the viewport: end <= 0 lies before it, and start >=
            // size lies past it.
            if (end <= 0 || start >= size) continue;
            if (first == -1) first = i;
            last = i;
            View view = recycler.getViewForPosition(i);
            addView(view);
            int across = r.width() * cell;
            int along = r.height() * cell;
            RecyclerView.LayoutParams lp = (RecyclerView.LayoutParams) view.getLayoutParams();
            // Exact sizes are set before measuring so each item fills its cells; in a horizontal
            // grid the across and along sizes swap between height and width.
            lp.width = vertical() ? across : along;
            lp.height = vertical() ? along : across;
            measureChildWithMargins(view, 0, 0);
            if (vertical()) {
                int left = getPaddingLeft() + r.left * cell;
                int top = getPaddingTop() + start;
                layoutDecoratedWithMargins(view, left, top, left + across, top + along);
            } else {
                int left = getPaddingLeft() + start;
                int top = getPaddingTop() + r.left * cell;
                layoutDecoratedWithMargins(view, left, top, left + along, top + across);
            }
        }
        // Copied because recycling removes holders from the scrap list being walked.
        for (RecyclerView.ViewHolder holder : new ArrayList<>(recycler.getScrapList())) {
            recycler.recycleView(holder.itemView);
        }
        firstVisiblePosition = first == -1 ? 0 : first;
        lastVisiblePosition = last;
    }

    private int scrollBy(int delta, RecyclerView.Recycler recycler) {
        // Clamped so that the return value tells RecyclerView how much was used: at 900 of a 1000
        // maximum, a delta of 300 moves only 100 and returns 100.
        int target = Math.min(Math.max(0, scroll + delta), maxScroll());
        int consumed = target - scroll;
        scroll = target;
        fill(recycler);
        return consumed;
    }

    @Override
    public int scrollVerticallyBy(int dy, RecyclerView.Recycler recycler, RecyclerView.State state) {
        return vertical() ? scrollBy(dy, recycler) : 0;
    }

    @Override
    public int scrollHorizontallyBy(int dx, RecyclerView.Recycler recycler, RecyclerView.State state) {
        return vertical() ? 0 : scrollBy(dx, recycler);
    }

    @Override
    public void scrollToPosition(int position) {
        pendingPosition = position;
        requestLayout();
    }

    @Override
    public void smoothScrollToPosition(RecyclerView recyclerView, RecyclerView.State state, int position) {
        LinearSmoothScroller scroller = new LinearSmoothScroller(recyclerView.getContext());
        scroller.setTargetPosition(position);
        startSmoothScroll(scroller);
    }

    @Override
    public PointF computeScrollVectorForPosition(int targetPosition) {
        if (targetPosition < 0 || targetPosition >= cells.size()) return null;
        // The sign of the target's top edge relative to the current offset: -1 toward the start, 1
        // toward the end, and 0 when the edge is already at the offset.
        int direction = Integer.signum(cells.get(targetPosition).top * cellSize() - scroll);
        return vertical() ? new PointF(0, direction) : new PointF(direction, 0);
    }

    @Override
    public int computeVerticalScrollOffset(RecyclerView.State state) {
        return vertical() ? scroll : 0;
    }

    @Override
    public int computeVerticalScrollExtent(RecyclerView.State state) {
        return vertical() ? mainSize() : 0;
    }

    @Override
    public int computeVerticalScrollRange(RecyclerView.State state) {
        return vertical() ? contentSize() : 0;
    }
}
