/*
 * Lists the selected filter fields in a RecyclerView, one title row with a drag handle each. Each
 * holder wires its title to a click listener and its handle to a touch listener, and both
 * listeners are given the holder and this adapter. setFields swaps the list and redraws every row.
 */
package com.dalrinor.crm2.sale.controller.adapter;

import android.annotation.SuppressLint;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.helper.ItemTouchHelper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.dalrinor.R;
import com.dalrinor.crm2.sale.model.bean.SiftField;

import java.util.List;

public class CRMFieldsSiftSelectedAdapter extends
        RecyclerView.Adapter<CRMFieldsSiftSelectedAdapter.SelectedContentViewHolder> {

    /**
     * Null is allowed and counts as an empty list in getItemCount.
     */
    private List<SiftField> fields = null;
    /**
     * Package-visible and only stored here; this class never calls them itself.
     */
    OnItemClickListener itemClickListener;
    ItemTouchHelper itemTouchHelper;

    public CRMFieldsSiftSelectedAdapter(List<SiftField> fields) {
        this.fields = fields;
    }

    @Override
    public int getItemCount() {
        return fields == null ? 0 : fields.size();
    }

    public void setItemTouchHelper(ItemTouchHelper itemTouchHelper) {
        this.itemTouchHelper = itemTouchHelper;
    }

    @Override
    public SelectedContentViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new SelectedContentViewHolder(
                LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.item_sift_field_selected,parent,false));
    }

    public void setOnItemClickListener(OnItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    /**
     * Takes the new list by reference and redraws all rows with a full data-set change, not
     * per-item notifications.
     */
    public void setFields(List<SiftField> fields) {
        this.fields = fields;
        super.notifyDataSetChanged();
    }

    /**
     * Throws if fields is null or the position is out of range.
     */
    public SiftField getField(int position) {
        return this.fields.get(position);
    }

    @Override
    public void onBindViewHolder(CRMFieldsSiftSelectedAdapter.SelectedContentViewHolder holder, int position) {
        holder.bind(position);
    }

    public class SelectedContentViewHolder extends RecyclerView.ViewHolder {

        private TextView titleView;
        private ImageView dragView;

        @SuppressLint("ClickableViewAccessibility")
        public SelectedContentViewHolder(View itemView) {
            super(itemView);
            titleView = (TextView)itemView.findViewById(R.id.iv_selected_item_select);
            dragView = (ImageView)itemView.findViewById(R.id.iv_item_drag_move);
            // Listeners are attached once per holder, not on each bind, so they are tied to the
            // holder rather than to a fixed position.
            titleView.setOnClickListener(new SelectedItemClickListener(this,CRMFieldsSiftSelectedAdapter.this));
            dragView.setOnTouchListener(new SelectedItemTouchListener(this,CRMFieldsSiftSelectedAdapter.this));
        }


        public void bind(int position) {
            SiftField field = getField(position);
            titleView.setText(field.getFieldTitle());
        }

    }

    public interface OnItemClickListener{
        public void onItemClick(View view, int position);
    }

}
