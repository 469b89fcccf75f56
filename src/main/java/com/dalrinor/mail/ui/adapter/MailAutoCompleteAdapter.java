/*
 * List adapter for mail suggestion strings with a prefix filter. The filter snapshots the
 * constructor's list on first use, matches every later prefix against that snapshot, and writes
 * each result back into the constructor's list, so the items shrink and grow with the typed
 * prefix.
 */
package com.dalrinor.mail.ui.adapter;

import android.app.Activity;
import android.widget.Filter;
import android.widget.Filterable;

import com.dalrinor.R;
import com.dalrinor.adapter.ConvertViewHolder;
import com.dalrinor.adapter.ItemEnabledAdapter;

import java.util.ArrayList;
import java.util.List;

public class MailAutoCompleteAdapter extends ItemEnabledAdapter<String> implements Filterable {

    /**
     * Snapshot of originalItems from the first filter run. Later runs filter this copy, because
     * publishResults replaces the contents of originalItems with each filtered result.
     */
    private ArrayList<String> cachedItems;
    /**
     * Same list object passed to the constructor; publishResults clears and refills it in place.
     */
    private List<String> originalItems;
    private SuggestionFilter filter;

    public MailAutoCompleteAdapter(List<String> items, Activity activity) {
        super(items, activity, R.layout.item_mail2_auto);
        originalItems = items;
    }

    @Override
    public Filter getFilter() {
        if (filter == null) {
            filter = new SuggestionFilter();
        }
        return filter;
    }

    @Override
    public void convert(ConvertViewHolder holder, int pos, String item) {
        holder.setText3(R.id.mail_suffix, item);
    }

    private class SuggestionFilter extends Filter {

        @Override
        protected FilterResults performFiltering(CharSequence prefix) {
            FilterResults results = new FilterResults();
            // caches original items once
            if (cachedItems == null) {
                // Copied only once, so strings added to the list after the first filter run never
                // appear in suggestions.
                cachedItems = new ArrayList(originalItems);
            }

            if (prefix == null || prefix.length() == 0) {
                results.values = cachedItems;
                results.count = cachedItems.size();
            } else {
                // Only the prefix is lowercased, so an item must already start in lowercase to
                // match; e.g. prefix "Ab" becomes "ab" and matches "abc" but not "Abc".
                final String prefixString = prefix.toString().toLowerCase();
                final ArrayList<String> values = cachedItems;
                final int count = values.size();
                final ArrayList<String> newValues = new ArrayList(count);
                for (int i = 0; i < count; i++) {
                    final String value = values.get(i);
                    // Null entries are skipped rather than matched.
                    if (value == null) continue;
                    if (value.startsWith(prefixString))
                        newValues.add(value);
                }
                results.values = newValues;
                results.count = newValues.size();
            }
            return results;
        }

        @Override
        protected void publishResults(CharSequence prefix, FilterResults results) {
            // Clearing first leaves exactly the filtered results; an empty result invalidates the
            // data set instead of notifying a change.
            originalItems.clear();
            originalItems.addAll((List<String>) results.values);
            if (results.count > 0) {
                notifyDataSetChanged();
            } else {
                notifyDataSetInvalidated();
            }
        }
    }

}
