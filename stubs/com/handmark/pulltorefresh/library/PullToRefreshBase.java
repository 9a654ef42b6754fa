// Stand-in for Android-PullToRefresh's PullToRefreshBase: a layout around a scrolling view. Dragging past
// its start (or end) shows the indicator label; releasing far enough starts a refresh and calls the
// listener; onRefreshComplete() hides the indicator again.
package com.handmark.pulltorefresh.library;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

public abstract class PullToRefreshBase<T extends View> extends LinearLayout {
    public enum Mode { DISABLED, PULL_FROM_START, PULL_FROM_END, BOTH }

    public interface OnRefreshListener<V extends View> {
        void onRefresh(PullToRefreshBase<V> refreshView);
    }

    public interface OnRefreshListener2<V extends View> {
        void onPullDownToRefresh(PullToRefreshBase<V> refreshView);

        void onPullUpToRefresh(PullToRefreshBase<V> refreshView);
    }

    /** The indicator shown at the start or the end while pulling or refreshing. */
    static class LoadingLayout extends TextView {
        CharSequence pull = "Pull to refresh…", release = "Release to refresh…", refreshing = "Loading…";

        LoadingLayout(Context context) {
            super(context);
            setGravity(Gravity.CENTER);
            int pad = (int) (16 * context.getResources().getDisplayMetrics().density);
            setPadding(pad, pad, pad, pad);
            setVisibility(GONE);
        }

        void show(CharSequence label) {
            setText(label);
            setVisibility(VISIBLE);
        }
    }

    final LoadingLayout header, footer;
    private final T refreshableView;
    private final int touchSlop, releaseDistance;
    private Mode mode = Mode.PULL_FROM_START;
    private OnRefreshListener<T> onRefreshListener;
    private OnRefreshListener2<T> onRefreshListener2;
    private boolean refreshing;
    private float downY;
    private LoadingLayout pulling;

    public PullToRefreshBase(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        header = new LoadingLayout(context);
        footer = new LoadingLayout(context);
        refreshableView = createRefreshableView(context, attrs);
        addView(refreshableView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        releaseDistance = (int) (60 * context.getResources().getDisplayMetrics().density);
    }

    /** Makes the scrolling view; header and footer are ready to be placed in it. */
    protected abstract T createRefreshableView(Context context, AttributeSet attrs);

    protected abstract boolean isReadyForPullStart();

    protected abstract boolean isReadyForPullEnd();

    public final T getRefreshableView() { return refreshableView; }

    public final void setMode(Mode mode) { this.mode = mode; }

    public final void setOnRefreshListener(OnRefreshListener<T> listener) {
        onRefreshListener = listener;
        onRefreshListener2 = null;
    }

    public final void setOnRefreshListener(OnRefreshListener2<T> listener) {
        onRefreshListener2 = listener;
        onRefreshListener = null;
    }

    public final ILoadingLayout getLoadingLayoutProxy(boolean includeStart, boolean includeEnd) {
        final List<LoadingLayout> layouts = new ArrayList<>();
        if (includeStart) layouts.add(header);
        if (includeEnd) layouts.add(footer);
        return new ILoadingLayout() {
            @Override
            public void setPullLabel(CharSequence label) { for (LoadingLayout l : layouts) l.pull = label; }

            @Override
            public void setRefreshingLabel(CharSequence label) { for (LoadingLayout l : layouts) l.refreshing = label; }

            @Override
            public void setReleaseLabel(CharSequence label) { for (LoadingLayout l : layouts) l.release = label; }
        };
    }

    /** Starts a refresh from the start (from the end in PULL_FROM_END mode), as a pull would. */
    public final void setRefreshing() { refresh(mode == Mode.PULL_FROM_END ? footer : header); }

    public final void onRefreshComplete() {
        refreshing = false;
        header.setVisibility(GONE);
        footer.setVisibility(GONE);
    }

    private void refresh(LoadingLayout from) {
        refreshing = true;
        from.show(from.refreshing);
        if (onRefreshListener != null) onRefreshListener.onRefresh(this);
        else if (onRefreshListener2 != null && from == header) onRefreshListener2.onPullDownToRefresh(this);
        else if (onRefreshListener2 != null) onRefreshListener2.onPullUpToRefresh(this);
    }

    /** Picks the indicator a drag of dy starts pulling, if any. */
    private boolean startPull(float dy) {
        boolean start = mode == Mode.PULL_FROM_START || mode == Mode.BOTH, end = mode == Mode.PULL_FROM_END || mode == Mode.BOTH;
        if (dy > touchSlop && start && isReadyForPullStart()) pulling = header;
        else if (dy < -touchSlop && end && isReadyForPullEnd()) pulling = footer;
        return pulling != null;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (mode == Mode.DISABLED || refreshing) return false;
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downY = ev.getY();
            pulling = null;
            return false;
        }
        return ev.getActionMasked() == MotionEvent.ACTION_MOVE && (pulling != null || startPull(ev.getY() - downY));
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (mode == Mode.DISABLED || refreshing) return false;
        float dy = ev.getY() - downY;
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                pulling = null;
                return true;
            case MotionEvent.ACTION_MOVE:
                // Unlike the library, which scrolls the whole layout after the finger and scrolls
                // back on completion, this stub leaves the list where it is and only shows or
                // hides the indicator text, switching to the release label past 60 dp.
                if (pulling != null || startPull(dy)) pulling.show(Math.abs(dy) > releaseDistance ? pulling.release : pulling.pull);
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (pulling != null && ev.getActionMasked() == MotionEvent.ACTION_UP && Math.abs(dy) > releaseDistance) refresh(pulling);
                else if (pulling != null) pulling.setVisibility(GONE);
                pulling = null;
                return true;
        }
        return false;
    }
}
