// Stand-in for XRecyclerView (not served by the registry): a RecyclerView that calls onRefresh on a pull down at the top and onLoadMore near the end.
package com.jcodecraeer.xrecyclerview;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * Unlike the library, this stub draws no refresh header or load-more footer: onRefresh fires on
 * release after a drag of over 60dp at the top, and onLoadMore once the list is scrolled and, with
 * 20 items and limit 1, position 18 shows.
 */
public class XRecyclerView extends RecyclerView {

    public interface LoadingListener {
        void onRefresh();

        void onLoadMore();
    }

    private LoadingListener listener;
    private boolean pullRefreshEnabled = true, refreshing, loadingMore;
    private int limit = 1;
    private float lastY, pulled;

    public XRecyclerView(Context context) {
        this(context, null);
    }

    public XRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setLoadingListener(LoadingListener listener) {
        this.listener = listener;
    }

    public void setPullRefreshEnabled(boolean enabled) {
        pullRefreshEnabled = enabled;
    }

    public void setLimitNumberToCallLoadMore(int limit) {
        this.limit = limit;
    }

    public void refreshComplete() {
        refreshing = false;
    }

    public void loadMoreComplete() {
        loadingMore = false;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent e) {
        // pulled: how far the finger has dragged down while the list was at its top.
        int action = e.getActionMasked();
        if (action == MotionEvent.ACTION_DOWN) {
            pulled = 0;
        } else if (action == MotionEvent.ACTION_MOVE) {
            pulled = canScrollVertically(-1) ? 0 : pulled + e.getY() - lastY;
        } else if (action == MotionEvent.ACTION_UP && pulled > 60 * getResources().getDisplayMetrics().density
                && pullRefreshEnabled && !refreshing && listener != null) {
            refreshing = true;
            listener.onRefresh();
        }
        lastY = e.getY();
        return super.dispatchTouchEvent(e);
    }

    @Override
    public void onScrolled(int dx, int dy) {
        super.onScrolled(dx, dy);
        LayoutManager manager = getLayoutManager();
        if (listener != null && !loadingMore && manager instanceof LinearLayoutManager && canScrollVertically(-1)
                && ((LinearLayoutManager) manager).findLastVisibleItemPosition() >= manager.getItemCount() - 1 - limit) {
            loadingMore = true;
            listener.onLoadMore();
        }
    }
}
