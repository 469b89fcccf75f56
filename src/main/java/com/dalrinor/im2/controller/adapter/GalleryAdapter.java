/*
 * Shows image thumbnails in a RecyclerView and highlights one selected row with a blue background.
 * onBindViewHolder paints each row by comparing its position with selectedPosition, hides the
 * facImage overlay for paths present in selectedPaths, and records in holderViews which background
 * view currently shows which position. A row click notifies the listener and then calls
 * setSelectedPosition, which recolours the old and new backgrounds directly through holderViews
 * without rebinding.
 */
package com.dalrinor.im2.controller.adapter;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.dalrinor.R;
import com.dalrinor.core.utils.ImageUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class GalleryAdapter extends RecyclerView.Adapter<GalleryAdapter.ViewHolder> {
    private LayoutInflater inflater;
    private List<String> paths;
    private List<String> selectedPaths;
    private Context context;
    private OnItemClickListener itemClickListener;
    /**
     * Maps an adapter position to the background view last bound there. A view's older entry is
     * removed when it is bound to another position.
     */
    private Map<Integer, View> holderViews = new HashMap<>();
    /**
     * Starts at 0, so the first item is highlighted until another is chosen.
     */
    int selectedPosition;
    /**
     * Background currently painted blue; setSelectedPosition resets it to white before painting
     * the new one.
     */
    View selectedView;

    public GalleryAdapter(Context context, List<String> paths, List<String> selectedPaths) {
        inflater = LayoutInflater.from(context);
        this.context = context;
        this.paths = paths;
        this.selectedPaths = selectedPaths;
    }

    public void setOnItemClickListener(OnItemClickListener itemClickListener){
        this.itemClickListener=itemClickListener;
    }

    @Override
    public int getItemCount() {
        return paths.size();
    }

    @Override
    public void onBindViewHolder(ViewHolder viewHolder, int i) {
        if (selectedPosition == i) {
            selectedView = viewHolder.background;
            selectedView.setBackgroundColor(Color.parseColor("#00a0fe"));
        } else {
            viewHolder.background.setBackgroundColor(Color.WHITE);
        }
        if (selectedPaths.indexOf(paths.get(i)) != -1) {
            viewHolder.facImage.setVisibility(View.GONE);
        } else {
            viewHolder.facImage.setVisibility(View.VISIBLE);
        }
        ImageUtils.displayPathWithoutOom(context, viewHolder.image, paths.get(i));
        // The click handler is attached only if a listener was set before this bind; rows bound
        // earlier get none until they are rebound.
        if (itemClickListener != null) {
            viewHolder.itemView.setOnClickListener((View.OnClickListener) view -> {
                // i is the position at bind time, while getLayoutPosition is read at click time;
                // both go to the listener.
                itemClickListener.onItemClick(view, viewHolder.getLayoutPosition(), i);
                selectedPosition = i;
                this.setSelectedPosition(i);
            });
        }
        holderViews.values().remove(viewHolder.background);
        holderViews.put(i, viewHolder.background);
    }
    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View view = inflater.inflate(R.layout.item_previewpicrv,viewGroup,false);
        ViewHolder holder = new ViewHolder(view);
        holder.image = (ImageView) view.findViewById(R.id.image);
        holder.background = view.findViewById(R.id.bg);
        holder.facImage = view.findViewById(R.id.fac_image);
        return holder;
    }

    public static class ViewHolder extends RecyclerView.ViewHolder{
        ImageView image;
        View background;
        View facImage;

        public ViewHolder(View repairView){
            super(repairView);
        }
    }

    public interface OnItemClickListener{
        void onItemClick(View view,int layoutPosition,int checkedPosition);
    }

    /**
     * If no bound view is recorded for the new position, nothing is painted now and
     * onBindViewHolder highlights it when that row is next bound.
     */
    public void setSelectedPosition(int selectedPosition) {
        this.selectedPosition = selectedPosition;
        if (selectedView != null) selectedView.setBackgroundColor(Color.WHITE);
        selectedView = holderViews.get(selectedPosition);
        if (selectedView != null) selectedView.setBackgroundColor(Color.parseColor("#00a0fe"));
    }
}
