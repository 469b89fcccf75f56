/*
 * Base RecyclerView adapter where subclasses supply a layout id for each view type and fill rows
 * through a ViewHolderHelper that wraps the inflated view. RecyclerView's create, bind and recycle
 * callbacks forward to createHolder, bindHolder and onHolderRecycled, and subclasses can override
 * those public methods. Once an item click listener is set, binding attaches a click handler that
 * reports through the AdapterView listener interface.
 */
package com.dalrinor.workspace.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import java.util.List;

public abstract class RVAdapter extends RecyclerView.Adapter {

    /**
     * getItemCount reads this list's size, and the constructor stores the caller's list reference
     * as given.
     */
    public List<?> items;
    private Context context;
    private AdapterView.OnItemClickListener onItemClickListener;

    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // createHolder is declared to return RVHolder, so holders this adapter makes can be cast
        // back here.
        this.bindHolder((RVAdapter.RVHolder)holder,position);
    }

    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return this.createHolder(parent, viewType);
    }

    public void onViewRecycled(RecyclerView.ViewHolder holder) {
        this.onHolderRecycled((RVAdapter.RVHolder)holder);
    }

    public RVAdapter(Context context , List<?> items){
        this.items = items;
        this.context = context;
    }

    public void setOnItemClickListener(AdapterView.OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public abstract int getItemLayoutId(int viewType);

    public abstract void bindItem(ViewHolderHelper binding, int position);

    public RVAdapter.RVHolder createHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(this.context).inflate(this.getItemLayoutId(viewType), parent, false);
        return new RVAdapter.RVHolder(view);
    }

    public void onHolderRecycled(RVAdapter.RVHolder holder) {
        // This calls the RecyclerView.Adapter version rather than this class's onViewRecycled, so
        // control does not loop back here.
        super.onViewRecycled(holder);
    }

    public void bindHolder(final RVAdapter.RVHolder holder, int position) {
        this.bindItem(holder.getBinding(), position);
        // The listener is checked at bind time, so a listener set later only reaches rows bound
        // afterwards.
        if(this.onItemClickListener != null) {
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                public void onClick(View view) {
                    // The position is read when the click happens, not captured at bind time, so a
                    // row that has moved reports its current position.
                    RVAdapter.this.onItemClickListener.onItemClick((AdapterView)null, view, holder.getPosition(), holder.getItemId());
                }
            });
        }

    }

    public int getItemCount() {
        return this.items.size();
    }

    public class RVHolder extends RecyclerView.ViewHolder {
        private ViewHolderHelper binding;

        public RVHolder(View itemView) {
            super(itemView);
            // The helper is built once for each inflated view and reused on every bind of this
            // holder.
            binding = ViewHolderHelper.create(itemView);
        }

        public ViewHolderHelper getBinding() {
            return this.binding;
        }
    }
}
