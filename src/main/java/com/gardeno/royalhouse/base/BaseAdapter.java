package com.gardeno.royalhouse.base;

import android.content.Context;
import android.support.v7.widget.RecyclerView;

import com.gardeno.royalhouse.listener.OnItemClickListener;

import java.util.ArrayList;
import java.util.List;

/**
 * RecyclerView adapter over a list of T that keeps the context and an item click listener for
 * subclasses. Subclasses create and bind the view holders.
 */
public abstract class BaseAdapter<T, VH extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<VH> {

    protected Context context;
    protected OnItemClickListener<T> onItemClickListener;
    private List<T> list = new ArrayList<>();

    public BaseAdapter(Context context) {
        this.context = context;
    }

    /**
     * Replaces the shown items; a null list shows none.
     */
    public void setItems(List<T> items) {
        list = items != null ? items : new ArrayList<T>();
        notifyDataSetChanged();
    }

    public List<T> getList() {
        return list;
    }

    /**
     * Returns null for a position outside the list, e.g. NO_POSITION.
     */
    public T getListItem(int position) {
        if (position < 0 || position >= list.size()) {
            return null;
        }
        return list.get(position);
    }

    public void setOnItemClickListener(OnItemClickListener<T> onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    @Override
    public int getItemCount() {
        return list.size();
    }
}
