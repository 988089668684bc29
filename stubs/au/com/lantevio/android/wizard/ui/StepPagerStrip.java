/*
 * Stand-in for au.com.lantevio.android.wizard.ui.StepPagerStrip (the maker's wizard library, not in
 * the tree): a row of step bars, one per wizard page, with the steps up to the current one
 * highlighted. Tapping a bar reports its step.
 */
package au.com.lantevio.android.wizard.ui;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

public class StepPagerStrip extends View {

    public interface OnPageSelectedListener {
        void onPageStripSelected(int position);
    }

    private final Paint donePaint = new Paint();
    private final Paint nextPaint = new Paint();
    private final float barHeight;
    private final float gap;

    private int pageCount;
    private int currentPage;
    private OnPageSelectedListener onPageSelectedListener;

    public StepPagerStrip(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = getResources().getDisplayMetrics().density;
        barHeight = 4 * density;
        gap = 4 * density;
        donePaint.setColor(0xFF33B5E5);
        nextPaint.setColor(0x40000000);
    }

    public void setOnPageSelectedListener(OnPageSelectedListener onPageSelectedListener) {
        this.onPageSelectedListener = onPageSelectedListener;
    }

    public void setPageCount(int count) {
        pageCount = count;
        invalidate();
    }

    public void setCurrentPage(int currentPage) {
        this.currentPage = currentPage;
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int height = (int) Math.ceil(barHeight) + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                resolveSize(height, heightMeasureSpec));
    }

    private float barWidth() {
        float width = getWidth() - getPaddingLeft() - getPaddingRight();
        return (width - gap * (pageCount - 1)) / pageCount;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (pageCount == 0) {
            return;
        }
        float barWidth = barWidth();
        float top = getPaddingTop();
        float left = getPaddingLeft();
        for (int i = 0; i < pageCount; i++) {
            canvas.drawRect(left, top, left + barWidth, top + barHeight, i <= currentPage ? donePaint : nextPaint);
            left += barWidth + gap;
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (onPageSelectedListener != null && pageCount > 0) {
            if (event.getActionMasked() == MotionEvent.ACTION_UP) {
                int position = (int) ((event.getX() - getPaddingLeft()) / (barWidth() + gap));
                position = Math.max(0, Math.min(pageCount - 1, position));
                onPageSelectedListener.onPageStripSelected(position);
            }
            return true;
        }
        return super.onTouchEvent(event);
    }
}
