// Stand-in for BaseRecyclerViewAdapterHelper 2.x (not served): BaseQuickAdapter with item clicks and load more.
package com.chad.library.adapter.base;

import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * Has no header views, empty view, setNewData or addData in this stub, unlike the library's
 * BaseQuickAdapter, so callers change the list from getData() and call notifyDataSetChanged
 * themselves.
 */
public abstract class BaseQuickAdapter<T, K extends BaseViewHolder> extends RecyclerView.Adapter<K> {

    protected static final String TAG = BaseQuickAdapter.class.getSimpleName();
    private static final int FOOTER_VIEW = 0x00000555;
    private static final int LOAD_IDLE = 0;
    private static final int LOAD_LOADING = 1;
    private static final int LOAD_END = 2;

    private final int layoutResId;
    private final List<T> data;
    private OnItemClickListener onItemClickListener;
    private OnItemChildClickListener onItemChildClickListener;
    private RequestLoadMoreListener requestLoadMoreListener;
    private RecyclerView recyclerView;
    private int loadState = LOAD_IDLE;

    public BaseQuickAdapter(int layoutResId, List<T> data) {
        this.layoutResId = layoutResId;
        this.data = data == null ? new ArrayList<T>() : data;
    }

    protected abstract void convert(K helper, T item);

    public List<T> getData() {
        return data;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        onItemClickListener = listener;
    }

    public void setOnItemChildClickListener(OnItemChildClickListener listener) {
        onItemChildClickListener = listener;
    }

    public OnItemChildClickListener getOnItemChildClickListener() {
        return onItemChildClickListener;
    }

    public void setOnLoadMoreListener(RequestLoadMoreListener listener, RecyclerView recyclerView) {
        requestLoadMoreListener = listener;
        this.recyclerView = recyclerView;
        loadState = LOAD_IDLE;
        notifyDataSetChanged();
    }

    /** The page has arrived: hide the footer and allow the next request. */
    public void loadMoreComplete() {
        loadState = LOAD_IDLE;
        notifyDataSetChanged();
    }

    /** The page failed to arrive: hide the footer and allow the request again. */
    public void loadMoreFail() {
        loadState = LOAD_IDLE;
        notifyDataSetChanged();
    }

    /** No more pages: show "没有更多了" and stop requesting until loadMoreComplete or a new listener. */
    public void loadMoreEnd() {
        loadState = LOAD_END;
        notifyDataSetChanged();
    }

    private boolean footerShown() {
        return requestLoadMoreListener != null && loadState != LOAD_IDLE && !data.isEmpty();
    }

    @Override
    public int getItemCount() {
        return data.size() + (footerShown() ? 1 : 0);
    }

    @Override
    public int getItemViewType(int position) {
        return position == data.size() ? FOOTER_VIEW : 0;
    }

    @SuppressWarnings("unchecked")
    @Override
    public K onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == FOOTER_VIEW) {
            TextView footer = new TextView(parent.getContext());
            footer.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
            footer.setGravity(Gravity.CENTER);
            int pad = (int) (12 * parent.getResources().getDisplayMetrics().density);
            footer.setPadding(pad, pad, pad, pad);
            footer.setTextSize(14);
            return (K) new BaseViewHolder(footer);
        }
        View view = LayoutInflater.from(parent.getContext()).inflate(layoutResId, parent, false);
        final K holder = (K) new BaseViewHolder(view);
        holder.adapter = this;
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int position = holder.getAdapterPosition();
                if (onItemClickListener != null && position != RecyclerView.NO_POSITION
                        && position < data.size()) {
                    onItemClickListener.onItemClick(BaseQuickAdapter.this, v, position);
                }
            }
        });
        return holder;
    }

    @Override
    public void onBindViewHolder(K holder, int position) {
        if (holder.getItemViewType() == FOOTER_VIEW) {
            ((TextView) holder.itemView).setText(loadState == LOAD_END ? "没有更多了" : "加载中...");
            return;
        }
        convert(holder, data.get(position));
        if (position == data.size() - 1) {
            requestLoadMore();
        }
    }

    private void requestLoadMore() {
        if (requestLoadMoreListener == null || loadState != LOAD_IDLE) {
            return;
        }
        loadState = LOAD_LOADING;
        final RequestLoadMoreListener listener = requestLoadMoreListener;
        recyclerView.post(new Runnable() {
            @Override
            public void run() {
                if (loadState != LOAD_LOADING || listener != requestLoadMoreListener) {
                    return;
                }
                notifyDataSetChanged();
                listener.onLoadMoreRequested();
            }
        });
    }

    public interface OnItemClickListener {
        void onItemClick(BaseQuickAdapter adapter, View view, int position);
    }

    public interface OnItemChildClickListener {
        void onItemChildClick(BaseQuickAdapter adapter, View view, int position);
    }

    public interface RequestLoadMoreListener {
        void onLoadMoreRequested();
    }
}
