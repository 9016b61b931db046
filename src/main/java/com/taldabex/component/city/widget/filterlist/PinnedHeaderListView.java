/*
 * Extends ListView with two drawn overlays that need an adapter implementing SectionIndexer. The
 * first is a pinned header view that is never added as a child: it is measured and laid out by
 * hand and drawn after the rows, showing the title of the first visible row's section. The second
 * is a letter index bar drawn along the right edge. dispatchTouchEvent takes over any gesture that
 * begins on the bar and jumps the list to the first section whose title starts with the touched
 * letter.
 */
package com.taldabex.component.city.widget.filterlist;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.SectionIndexer;
import android.widget.TextView;

import com.taldabex.component.city.R;

import java.util.Locale;

/**
 * A ListView whose adapter is a SectionIndexer. The header of the section holding the first
 * visible row stays drawn on top (the next section's header pushes it up), and an index bar of
 * letters at the right edge jumps to the section starting with the touched letter.
 */
public class PinnedHeaderListView extends ListView {

    /**
     * 27 cells, A–Z plus "#", which split the padded height equally.
     */
    private static final String[] INDEX_LETTERS = {"A", "B", "C", "D", "E", "F", "G", "H", "I", "J", "K", "L", "M",
            "N", "O", "P", "Q", "R", "S", "T", "U", "V", "W", "X", "Y", "Z", "#"};

    /**
     * Not a child of the list, so the list itself never measures, lays out or draws it.
     */
    private View mHeaderView;
    /**
     * The last specs from onMeasure, kept so the header can be measured again when its text
     * changes during drawing.
     */
    private int mWidthMeasureSpec;
    private int mHeightMeasureSpec;

    private boolean mIndexBarVisible = true;
    /**
     * Set on ACTION_DOWN and kept for the whole gesture that started on the bar.
     */
    private boolean mIndexTouching;
    private final Paint mIndexPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Converts dp to pixels for the 24dp bar width and the 12dp text size cap.
     */
    private final float mDensity;

    public PinnedHeaderListView(Context context) {
        this(context, null);
    }

    public PinnedHeaderListView(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.listViewStyle);
    }

    public PinnedHeaderListView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mDensity = getResources().getDisplayMetrics().density;
        mIndexPaint.setColor(getResources().getColor(R.color.qd_city_index_text));
        mIndexPaint.setTextAlign(Paint.Align.CENTER);
    }

    /**
     * The view drawn as the pinned section header; a TextView gets the section title.
     */
    public void setPinnedHeaderView(View view) {
        mHeaderView = view;
        // measureChild reads the header's layout params, so a view without any gets match-parent
        // width and wrap-content height.
        if (view != null && view.getLayoutParams() == null) {
            view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
        }
        requestLayout();
    }

    public void setIndexBarVisibility(boolean visible) {
        mIndexBarVisible = visible;
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        mWidthMeasureSpec = widthMeasureSpec;
        mHeightMeasureSpec = heightMeasureSpec;
        // Runs after super so the stored specs are those of the current pass.
        measureHeader();
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        // The header is laid out again after every list layout, since it is not among the children
        // that super lays out.
        measureHeader();
    }

    private void measureHeader() {
        if (mHeaderView != null) {
            measureChild(mHeaderView, mWidthMeasureSpec, mHeightMeasureSpec);
            // The header always sits at 0,0; its push-up offset is applied to the canvas at draw
            // time instead.
            mHeaderView.layout(0, 0, mHeaderView.getMeasuredWidth(), mHeaderView.getMeasuredHeight());
        }
    }

    private SectionIndexer getIndexer() {
        ListAdapter adapter = getAdapter();
        return adapter instanceof SectionIndexer ? (SectionIndexer) adapter : null;
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        // Drawn after the rows so it covers the top row, and the index bar is drawn last over
        // both. The bar uses the same visible-and-non-empty check as the touch handling.
        drawPinnedHeader(canvas);
        if (mIndexBarVisible && getCount() > 0) {
            drawIndexBar(canvas);
        }
    }

    private void drawPinnedHeader(Canvas canvas) {
        SectionIndexer indexer = getIndexer();
        if (mHeaderView == null || indexer == null || getChildCount() == 0) {
            return;
        }
        int first = getFirstVisiblePosition();
        // -1 means the first visible row lies before any header, and no pinned header is drawn.
        int section = indexer.getSectionForPosition(first);
        if (section < 0) {
            return;
        }
        String title = String.valueOf(indexer.getSections()[section]);
        // Text is set only when it differs, because this runs on every frame. Changed text may
        // change the height, so the header is measured again.
        if (mHeaderView instanceof TextView && !title.contentEquals(((TextView) mHeaderView).getText())) {
            ((TextView) mHeaderView).setText(title);
            measureHeader();
        }
        int headerHeight = mHeaderView.getHeight();
        int offset = 0;
        // Push-up applies only when the row just below the first visible one starts the next
        // section. With a header 40px high and that row's top at 25, the offset is -15.
        if (getChildCount() > 1 && indexer.getPositionForSection(section + 1) == first + 1) {
            int nextTop = getChildAt(1).getTop();
            if (nextTop < headerHeight) {
                offset = nextTop - headerHeight;
            }
        }
        canvas.save();
        // Shifted by the left padding so the header lines up with the rows.
        canvas.translate(getPaddingLeft(), offset);
        mHeaderView.draw(canvas);
        canvas.restore();
    }

    private float getIndexBarWidth() {
        return 24 * mDensity;
    }

    private float getIndexCellHeight() {
        // With a height of 540 and no padding, each letter cell is 20px high.
        return (getHeight() - getPaddingTop() - getPaddingBottom()) / (float) INDEX_LETTERS.length;
    }

    private void drawIndexBar(Canvas canvas) {
        float cell = getIndexCellHeight();
        // Text size is 80% of the cell, capped at 12dp. A 20px cell at density 2 gives min(16, 24)
        // = 16px.
        mIndexPaint.setTextSize(Math.min(cell * 0.8f, 12 * mDensity));
        // Letters are centred in a 24dp strip at the right edge.
        float x = getWidth() - getIndexBarWidth() / 2;
        // The ascent is negative, so this baseline centres each glyph vertically within its cell.
        float baseline = cell / 2 - (mIndexPaint.descent() + mIndexPaint.ascent()) / 2;
        for (int i = 0; i < INDEX_LETTERS.length; i++) {
            canvas.drawText(INDEX_LETTERS[i], x, getPaddingTop() + cell * i + baseline, mIndexPaint);
        }
    }

    /**
     * A touch that starts on the index bar stays with the bar until it ends, jumping as it moves.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        int action = ev.getActionMasked();
        if (action == MotionEvent.ACTION_DOWN) {
            // The bar only takes gestures while it is drawn, the list has rows, and the down point
            // lies within the rightmost 24dp.
            mIndexTouching = mIndexBarVisible && getCount() > 0 && ev.getX() >= getWidth() - getIndexBarWidth();
        }
        if (!mIndexTouching) {
            // Any other gesture gets normal list handling, including scrolling and item clicks.
            return super.dispatchTouchEvent(ev);
        }
        if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
            mIndexTouching = false;
        } else {
            // DOWN and each MOVE jump, so dragging along the bar follows the finger.
            jumpToLetter(ev.getY());
        }
        // The whole bar gesture is consumed, so the list does not scroll under it.
        return true;
    }

    private void jumpToLetter(float y) {
        // With 20px cells and no padding, y = 45 gives index 2, "C".
        int index = (int) ((y - getPaddingTop()) / getIndexCellHeight());
        SectionIndexer indexer = getIndexer();
        if (index < 0 || index >= INDEX_LETTERS.length || indexer == null) {
            return;
        }
        Object[] sections = indexer.getSections();
        for (int i = 0; i < sections.length; i++) {
            // The first section whose title, upper-cased in the root locale, starts with the
            // letter wins. With no match the list stays put, and "#" matches only titles starting
            // with "#".
            if (String.valueOf(sections[i]).toUpperCase(Locale.ROOT).startsWith(INDEX_LETTERS[index])) {
                setSelection(indexer.getPositionForSection(i));
                return;
            }
        }
    }
}
