/*
 * Stand-in for Android-PullToRefresh's com.handmark.pulltorefresh.library.PullToRefreshListView
 * (chrisbanes, 2.1.1; served only as an apklib, which this build can't use), with the app's own
 * addition setLvsmoothScrollToPositionFromTop. A PullToRefreshBase around a ListView; list calls are
 * passed to that ListView.
 */
package com.handmark.pulltorefresh.library;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ListAdapter;
import android.widget.ListView;

public class PullToRefreshListView extends PullToRefreshBase<ListView> {

    public PullToRefreshListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected ListView createRefreshableView(Context context, AttributeSet attrs) {
        ListView lv = new ListView(context);
        lv.setId(android.R.id.list);
        return lv;
    }

    @Override
    protected boolean isReadyForPull() {
        ListView lv = getRefreshableView();
        if (lv.getCount() == 0 || lv.getChildCount() == 0) return true;
        View first = lv.getChildAt(0);
        return lv.getFirstVisiblePosition() == 0 && first.getTop() >= lv.getPaddingTop();
    }

    public void setAdapter(ListAdapter adapter) {
        getRefreshableView().setAdapter(adapter);
    }

    public void setOnScrollListener(AbsListView.OnScrollListener listener) {
        getRefreshableView().setOnScrollListener(listener);
    }

    /** Smooth-scrolls the list so the row at position sits offset pixels below its top. */
    public void setLvsmoothScrollToPositionFromTop(int position, int offset, int duration) {
        getRefreshableView().smoothScrollToPositionFromTop(position, offset, duration);
    }
}
