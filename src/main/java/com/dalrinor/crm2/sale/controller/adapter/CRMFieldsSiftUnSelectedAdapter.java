/*
 * Lists the filter fields not yet selected, one clickable title per row, like the selected-fields
 * adapter but without a drag handle. Each holder's title gets an UnselectedItemClickListener built
 * from the holder and this adapter, and setFields swaps the list and redraws every row.
 */
package com.dalrinor.crm2.sale.controller.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dalrinor.R;
import com.dalrinor.crm2.sale.model.bean.SiftField;

import java.util.List;

public class CRMFieldsSiftUnSelectedAdapter extends
        RecyclerView.Adapter<CRMFieldsSiftUnSelectedAdapter.UnSelectedContentViewHolder> {

    /**
     * May be null; getItemCount then reports zero rows.
     */
    private List<SiftField> fields;
    /**
     * Only stored here; this class never calls it.
     */
    OnItemClickListener itemClickListener;

    public CRMFieldsSiftUnSelectedAdapter(List<SiftField> fields) {
        this.fields = fields;
    }

    @Override
    public int getItemCount() {
        return fields == null ? 0 : fields.size();
    }

    public void setFields(List<SiftField> fields) {
        this.fields = fields;
        super.notifyDataSetChanged();
    }

    /**
     * Reads the current list, so it reflects the most recent setFields.
     */
    public SiftField getField(int position) {
        return this.fields.get(position);
    }

    @Override
    public UnSelectedContentViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new UnSelectedContentViewHolder(
                LayoutInflater
                        .from(parent.getContext())
                        .inflate(R.layout.item_sift_field_unselected,parent,false));
    }

    public void setOnItemClickListener(OnItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    @Override
    public void onBindViewHolder(CRMFieldsSiftUnSelectedAdapter.UnSelectedContentViewHolder holder, int position) {
        holder.bind(position);
    }

    public class UnSelectedContentViewHolder extends RecyclerView.ViewHolder {

        private TextView titleView;

        public UnSelectedContentViewHolder(View itemView) {
            super(itemView);
            titleView = (TextView)itemView.findViewById(R.id.iv_unselected_item_select);
            // Attached once when the holder is created, so the listener is tied to the holder
            // rather than to a bound position.
            titleView.setOnClickListener(new UnselectedItemClickListener(this,CRMFieldsSiftUnSelectedAdapter.this));
        }

        private void bind(int position) {
            // The position comes from onBindViewHolder and indexes the current list.
            titleView.setText(getField(position).getFieldTitle());
        }

    }

    public interface OnItemClickListener{
        public void onItemClick(View view, int position);
    }

}
