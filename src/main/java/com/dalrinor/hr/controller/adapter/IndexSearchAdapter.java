/*
 * Displays roster entries as a filterable list of names in item_index_view_content. The list
 * passed in goes to CommonAdapter for display, and a separate copy is kept in items. getFilter
 * builds an IndexSearchFilter on this adapter, and convert sets each row's name, leave tag and
 * verification button from the entity's flags.
 */
package com.dalrinor.hr.controller.adapter;

import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.TextView;

import com.dalrinor.R;
import com.dalrinor.hr.model.database.entity.DBRosterEntity;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.ArrayList;
import java.util.List;

public class IndexSearchAdapter extends CommonAdapter<DBRosterEntity> implements Filterable {
    /**
     * A copy of the entries, separate from the list given to CommonAdapter, so the displayed list
     * can change without losing this full set.
     */
    List<DBRosterEntity> items = new ArrayList<>();
    TextView tagView;

    public IndexSearchAdapter(Context context, List<DBRosterEntity> items, TextView tagView) {
        super(context, R.layout.item_index_view_content, items);
        // The copy is filled once here; later changes to the caller's list do not reach items.
        this.items.clear();
        this.items.addAll(items);
        // Stored for other code in the package; convert does not touch it.
        this.tagView = tagView;
    }

    @Override
    public Filter getFilter() {
        // Each call returns a new filter bound to this adapter.
        return new IndexSearchFilter(this);
    }

    @Override
    protected void convert(ViewHolder holder, DBRosterEntity s, int position) {
        TextView name = holder.getView(R.id.index_content_name);
        TextView leave = holder.getView(R.id.leave_tag);
        Button verificationBtn = holder.getView(R.id.verificationBtn);
        name.setText(s.getUsername());
        // Entries that have left show the leave tag and hide the verification button; others show
        // the verification button only when outer.
        if (s.isLeaved()) {
            // The leave check comes first, so a departed outer entry still has its verification
            // button hidden.
            leave.setVisibility(View.VISIBLE);
            verificationBtn.setVisibility(View.GONE);
        } else {
            leave.setVisibility(View.GONE);
            if (s.isOuter()) {
                verificationBtn.setVisibility(View.VISIBLE);
            } else {
                verificationBtn.setVisibility(View.GONE);
            }
        }
    }
}
