/*
 * Matching is a case-sensitive substring test on four roster fields. performFiltering builds the
 * match list on android.widget.Filter's worker thread, and publishResults swaps that list into the
 * displayed data and toggles the adapter's tagView.
 */
package com.dalrinor.hr.controller.adapter;

import android.view.View;

import com.dalrinor.hr.model.database.entity.DBRosterEntity;

import java.util.ArrayList;

/**
 * Filters adapter.items, which is left untouched, into the displayed list adapter.getDatas().
 */
class IndexSearchFilter extends android.widget.Filter {
    final IndexSearchAdapter adapter;

    IndexSearchFilter(IndexSearchAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    protected FilterResults performFiltering(CharSequence constraint) {
        ArrayList<DBRosterEntity> filteredList = new ArrayList<>();

        for (DBRosterEntity item : adapter.items) {
            // An item matches if its first letter, header letters, pinyin or username contains the
            // constraint; an empty constraint matches every item.
            if (item.getFirst_letter().contains(constraint) || item.getHeader_letters().contains(constraint)
                    || item.getPinyin().contains(constraint) || item.getUsername().contains(constraint)) {
                filteredList.add(item);
            }
        }

        FilterResults results = new FilterResults();
        results.count = filteredList.size();
        results.values = filteredList;
        return results;
    }

    @Override
    protected void publishResults(CharSequence constraint, FilterResults results) {
        ArrayList<DBRosterEntity> filteredList = (ArrayList<DBRosterEntity>) results.values;
        adapter.getDatas().clear();
        adapter.getDatas().addAll(filteredList);
        // tagView is visible only when nothing matched; otherwise it is INVISIBLE, so it still
        // takes up its space.
        if (results.count == 0) {
            adapter.tagView.setVisibility(View.VISIBLE);
        } else {
            adapter.tagView.setVisibility(View.INVISIBLE);
        }
        adapter.notifyDataSetChanged();
    }
}
