package com.lorretec;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.github.tvbox.osc.R;

import java.util.ArrayList;
import java.util.List;

/**
 * The base of the app's list adapters: rows are made from one layout (or per type by a subclass)
 * and bound through convert; row clicks and long clicks reach the listeners with the row's position.
 * While onLoadMore is set a load-more row follows the data: shown ready it runs onLoadMore; after a
 * failure (itemState.status 3) a click on it retries.
 */
public abstract class ItemAdapter extends RecyclerView.Adapter<ItemViewHolder> {
    /** The view type of the load-more row. */
    public static final int LOAD_MORE_VIEW = 546;
    public final int layoutResId;
    public List data;
    public Context context;
    public LayoutInflater layoutInflater;
    public OnItemClickListener onItemClickListener;
    public OnItemLongClickListener onItemLongClickListener;
    /** When set, a grid gives the first two items three spans each. */
    public LayoutConfig layoutConfig;
    public final ItemState itemState = new ItemState();
    public Runnable onLoadMore;

    public ItemAdapter(int layoutResId, List data) {
        this.layoutResId = layoutResId;
        // Never null: a null list becomes an empty one, so size checks need no null test.
        this.data = data != null ? data : new ArrayList();
    }

    public abstract void convert(ItemViewHolder helper, Object item);

    public Object getItem(int position) {
        // Out of range, including the load-more position, gives null instead of throwing.
        return position >= 0 && position < data.size() ? data.get(position) : null;
    }

    public void setNewData(List list) {
        data = list != null ? list : new ArrayList();
        notifyDataSetChanged();
    }

    public void addData(List list) {
        // Appends at the end, so the inserted range starts at the old size. Example: 10 items plus
        // 5 notifies 5 items from position 10.
        data.addAll(list);
        notifyItemRangeInserted(data.size() - list.size(), list.size());
    }

    /** The position of the load-more row. */
    public int getLoadMoreViewPosition() {
        return data.size();
    }

    @Override
    public int getItemCount() {
        return data.size() + (onLoadMore != null ? 1 : 0);
    }

    @Override
    public int getItemViewType(int position) {
        return onLoadMore != null && position == data.size() ? LOAD_MORE_VIEW : getDefItemViewType(position);
    }

    public int getDefItemViewType(int position) {
        return 0;
    }

    @Override
    public ItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Context and inflater are refreshed from the parent on every create.
        context = parent.getContext();
        layoutInflater = LayoutInflater.from(context);
        if (viewType == LOAD_MORE_VIEW) {
            // The root of this layout must be a TextView, because binding casts it to set the
            // status text.
            ItemViewHolder holder = createBaseViewHolder(layoutInflater.inflate(R.layout.item_load_more, parent, false));
            holder.itemView.setOnClickListener(new ActionClickHandler(this, 0));
            return holder;
        }
        ItemViewHolder holder = onCreateDefViewHolder(parent, viewType);
        // Listeners are attached only when a row is created, so set them before the list is shown.
        // Listeners set later miss rows that already exist.
        if (onItemClickListener != null) {
            holder.itemView.setOnClickListener(new ClickHandler(0, this, holder));
        }
        if (onItemLongClickListener != null) {
            holder.itemView.setOnLongClickListener(new ItemLongClickHandler(this, holder));
        }
        return holder;
    }

    public ItemViewHolder onCreateDefViewHolder(ViewGroup parent, int viewType) {
        return createBaseViewHolder(layoutInflater.inflate(layoutResId, parent, false));
    }

    public ItemViewHolder createBaseViewHolder(View view) {
        ItemViewHolder holder = new ItemViewHolder(view);
        holder.adapter = this;
        return holder;
    }

    @Override
    public void onBindViewHolder(ItemViewHolder holder, int position) {
        if (holder.getItemViewType() != LOAD_MORE_VIEW) {
            convert(holder, getItem(position));
            return;
        }
        // Status moves from 1 to 2 before the callback, so a rebind while loading does not load
        // twice.
        if (itemState.status == 1) {
            itemState.status = 2;
            onLoadMore.run();
        }
        ((TextView) holder.itemView).setText(itemState.status == 3 ? "加载失败，点击重试" : itemState.status == 4 ? "没有更多了" : "加载中…");
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        // Only grids get the span lookup; other layout managers keep their own sizing.
        if (recyclerView.getLayoutManager() instanceof GridLayoutManager) {
            GridLayoutManager manager = (GridLayoutManager) recyclerView.getLayoutManager();
            manager.setSpanSizeLookup(new GridSpanSizeLookup(this, manager));
        }
    }
}
