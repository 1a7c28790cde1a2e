/*
 * Generic RecyclerView adapter that keeps a full item list and a displayed list and filters
 * through Android's Filter. performFiltering builds matches from allItems on a worker thread, and
 * publishResults swaps them into displayedItems on the UI thread. Subclasses supply holders and
 * may override matchesFilter. setItems replaces both lists and redraws everything.
 */
package com.velnerix.restoremedia.ui.base;

import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public abstract class FilterableAdapter<T> extends RecyclerView.Adapter implements Filterable {
    protected List<T> allItems;
    protected List<T> displayedItems;
    protected int layoutId;

    private Filter filter = new Filter() {
        @SuppressWarnings("unchecked")
        @Override
        protected FilterResults performFiltering(CharSequence text) {
            // A new list and results object each run, as the previous run's may still be published.
            FilterResults filterResults = new FilterResults();
            if (TextUtils.isEmpty(text)) {
                // Empty or null text restores every item, copied so that later clearing of
                // displayedItems leaves the result intact.
                filterResults.values = new ArrayList<>(allItems);
            } else {
                List<T> matchedItems = new ArrayList<>();
                filterResults.values = matchedItems;
                // matchesFilter always receives lowercased text, so overrides should compare
                // against lowercased values.
                String filterText = text.toString().toLowerCase();
                for (T item : allItems) {
                    if (matchesFilter(item, filterText)) {
                        matchedItems.add(item);
                    }
                }
            }
            return filterResults;
        }

        @Override
        protected void publishResults(CharSequence text, FilterResults results) {
            if (results.values != null) {
                // The old size is captured before clearing so the removal can be reported. For
                // example, 5 shown and 2 matched gives a removal of range 0 to 5 and then an
                // insertion of 2.
                int listSize = displayedItems.size();
                displayedItems.clear();
                notifyItemRangeRemoved(0, listSize);
                List<T> matchedItems = (List<T>) results.values;
                displayedItems.addAll(matchedItems);
                notifyItemRangeInserted(0, matchedItems.size());
            }
        }
    };

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Unchecked cast: every holder here comes from newViewHolder, which returns
        // BaseViewHolder<T>.
        bindItem((BaseViewHolder<T>) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createItemViewHolder(parent, viewType);
    }


    public FilterableAdapter(List<T> items) {
        // displayedItems is the caller's own list and is mutated by filtering and setItems, while
        // allItems is a private copy.
        this.displayedItems = items;
        this.allItems = new ArrayList<>(items);
    }

    public void bindItem(BaseViewHolder<T> holder, int position) {
        holder.bind(getItem(position));
    }

    public T getItem(int position) {
        // Returns null for an out-of-range position, so bind implementations can receive null.
        return (displayedItems == null || position < 0 || position >= displayedItems.size()) ? null : displayedItems.get(position);
    }

    public void setItems(Collection<T> items) {
        displayedItems.clear();
        allItems.clear();
        displayedItems.addAll(items);
        allItems.addAll(items);
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return displayedItems == null ? 0 : displayedItems.size();
    }

    protected int getItemLayoutId(int viewType) {
        return layoutId;
    }

    public BaseViewHolder<T> createItemViewHolder(ViewGroup parent, int viewType) {
        // Inflates without attaching to parent; the RecyclerView attaches the view itself.
        return newViewHolder(LayoutInflater.from(parent.getContext()).inflate(getItemLayoutId(viewType), parent, false), viewType);
    }

    @Override
    public Filter getFilter() {
        return filter;
    }

    public abstract BaseViewHolder<T> newViewHolder(View view, int viewType);

    /**
     * With this default, any non-empty query shows no items until a subclass overrides it.
     */
    public boolean matchesFilter(T item, String filter) {
        return false;
    }
}
