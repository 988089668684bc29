/*
 * Stand-in for uk.co.senab.actionbarpulltorefresh.library.PullToRefreshLayout
 * (ActionBar-PullToRefresh, not served in this version): a FrameLayout in which a downward pull on
 * a pullable child that is ready for it (scrolled to its top) starts a refresh. A bar along the top
 * edge shows the pull and, while refreshing, spans the width.
 */
package uk.co.senab.actionbarpulltorefresh.library;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

import java.util.Collections;
import java.util.Map;

import uk.co.senab.actionbarpulltorefresh.library.listeners.OnRefreshListener;
import uk.co.senab.actionbarpulltorefresh.library.viewdelegates.ViewDelegate;

public class PullToRefreshLayout extends FrameLayout {

    private static final int BAR_COLOR = 0xFF33B5E5;

    private final int touchSlop;
    private final Paint barPaint = new Paint();
    private final float barHeight;

    private boolean allChildrenArePullable;
    private OnRefreshListener listener;
    private Map<Class<?>, ViewDelegate> viewDelegates = Collections.emptyMap();

    private boolean refreshing;
    private float initialX;
    private float initialY;
    private View pullTarget;
    private float pullDistance;

    /**
     * This stub has only the two-argument constructor used when inflating from XML, while the
     * library class also offers one-argument and three-argument constructors.
     */
    public PullToRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        barPaint.setColor(BAR_COLOR);
        barHeight = 4 * getResources().getDisplayMetrics().density;
    }

    void setup(boolean allChildrenArePullable, OnRefreshListener listener,
            Map<Class<?>, ViewDelegate> viewDelegates) {
        this.allChildrenArePullable = allChildrenArePullable;
        this.listener = listener;
        this.viewDelegates = viewDelegates;
    }

    public void setRefreshing(boolean refreshing) {
        this.refreshing = refreshing;
        invalidate();
    }

    public boolean isRefreshing() {
        return refreshing;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                initialX = ev.getX();
                initialY = ev.getY();
                pullTarget = null;
                break;
            case MotionEvent.ACTION_MOVE:
                return startPullIfReady(ev);
        }
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                initialX = ev.getX();
                initialY = ev.getY();
                pullTarget = null;
                return true;
            case MotionEvent.ACTION_MOVE:
                if (pullTarget == null && !startPullIfReady(ev)) {
                    return true;
                }
                pullDistance = Math.max(0, ev.getY() - initialY);
                invalidate();
                return true;
            case MotionEvent.ACTION_UP:
                if (pullTarget != null && pullDistance >= getRefreshDistance()) {
                    setRefreshing(true);
                    if (listener != null) {
                        listener.onRefreshStarted(pullTarget);
                    }
                }
                endPull();
                return true;
            case MotionEvent.ACTION_CANCEL:
                endPull();
                return true;
        }
        return false;
    }

    /** Starts a pull when ev is a downward move past the touch slop on a child that is ready. */
    private boolean startPullIfReady(MotionEvent ev) {
        if (refreshing || pullTarget != null) {
            return pullTarget != null;
        }
        float dy = ev.getY() - initialY;
        float dx = ev.getX() - initialX;
        if (dy > touchSlop && dy > Math.abs(dx)) {
            View child = findPullableChild(initialX, initialY);
            if (child != null && isReadyForPull(child, initialX - child.getLeft(), initialY - child.getTop())) {
                pullTarget = child;
                initialY = ev.getY();
                pullDistance = 0;
                return true;
            }
        }
        return false;
    }

    private View findPullableChild(float x, float y) {
        if (!allChildrenArePullable) {
            return null;
        }
        for (int i = getChildCount() - 1; i >= 0; i--) {
            View child = getChildAt(i);
            if (child.getVisibility() == VISIBLE && x >= child.getLeft() && x < child.getRight()
                    && y >= child.getTop() && y < child.getBottom()) {
                return child;
            }
        }
        return null;
    }

    private boolean isReadyForPull(View view, float x, float y) {
        for (Map.Entry<Class<?>, ViewDelegate> entry : viewDelegates.entrySet()) {
            if (entry.getKey().isInstance(view)) {
                return entry.getValue().isReadyForPull(view, x, y);
            }
        }
        // Any other view is ready when it cannot scroll further up.
        return !view.canScrollVertically(-1);
    }

    private float getRefreshDistance() {
        return getHeight() / 4f;
    }

    private void endPull() {
        pullTarget = null;
        pullDistance = 0;
        invalidate();
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        float fraction;
        if (refreshing) {
            fraction = 1f;
        } else if (pullTarget != null) {
            float refreshDistance = getRefreshDistance();
            fraction = refreshDistance > 0 ? Math.min(1f, pullDistance / refreshDistance) : 1f;
        } else {
            return;
        }
        float halfWidth = getWidth() * fraction / 2f;
        float centre = getWidth() / 2f;
        // This stub draws its own thin bar along the top edge of this layout, unlike the library,
        // which shows its progress header over the activity's action bar instead.
        canvas.drawRect(centre - halfWidth, 0, centre + halfWidth, barHeight, barPaint);
    }
}
