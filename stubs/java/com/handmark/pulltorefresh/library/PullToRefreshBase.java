/*
 * Stand-in for Android-PullToRefresh's com.handmark.pulltorefresh.library.PullToRefreshBase
 * (chrisbanes, 2.1.1; served only as an apklib, which this build can't use). A vertical layout that
 * holds the refreshable view. Pulling down past a threshold while that view is at its top, or
 * setRefreshing(), starts a refresh: the OnRefreshListener is called and the refreshing state lasts
 * until onRefreshComplete(). There is no header animation.
 */
package com.handmark.pulltorefresh.library;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.LinearLayout;

public abstract class PullToRefreshBase<T extends View> extends LinearLayout {

    public interface OnRefreshListener<V extends View> {
        void onRefresh(PullToRefreshBase<V> refreshView);
    }

    private final T refreshableView;
    private OnRefreshListener<T> onRefreshListener;
    private boolean refreshing;
    private boolean pulling;
    private float downY;
    private final int touchSlop;

    public PullToRefreshBase(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        refreshableView = createRefreshableView(context, attrs);
        addView(refreshableView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    protected abstract T createRefreshableView(Context context, AttributeSet attrs);

    /** True when the refreshable view shows its first row at its top, so a pull can start. */
    protected abstract boolean isReadyForPull();

    public final T getRefreshableView() {
        return refreshableView;
    }

    public final void setOnRefreshListener(OnRefreshListener<T> listener) {
        onRefreshListener = listener;
    }

    /** Starts a refresh as a pull would, unless one is running. */
    public final void setRefreshing() {
        if (refreshing) return;
        refreshing = true;
        if (onRefreshListener != null) {
            onRefreshListener.onRefresh(this);
        }
    }

    public final void onRefreshComplete() {
        refreshing = false;
    }

    private float pullThreshold() {
        return 64 * getResources().getDisplayMetrics().density;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = event.getY();
                pulling = false;
                break;
            case MotionEvent.ACTION_MOVE:
                if (!refreshing && isReadyForPull() && event.getY() - downY > touchSlop) {
                    pulling = true;
                }
                break;
            default:
                break;
        }
        return pulling;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = event.getY();
                pulling = isReadyForPull();
                return pulling;
            case MotionEvent.ACTION_MOVE:
                return pulling;
            case MotionEvent.ACTION_UP:
                if (pulling && event.getY() - downY >= pullThreshold()) {
                    setRefreshing();
                }
                pulling = false;
                return true;
            case MotionEvent.ACTION_CANCEL:
                pulling = false;
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }
}
