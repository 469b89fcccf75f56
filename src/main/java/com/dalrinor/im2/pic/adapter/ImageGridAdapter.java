/*
 * Backs a GridView of image thumbnails, optionally preceded by a camera cell at position 0. Each
 * thumbnail shows a checkmark whose image depends on whether its path is in selectedPaths.
 * getCount, getItem and getItemViewType all apply the same one-slot shift when showCamera is set,
 * so any position past 0 maps to imagePaths index position - 1. Both lists are held by reference,
 * so a caller that changes them must call notifyDataSetChanged for the grid to catch up. Cell size
 * is fixed once, in the constructor, from the screen width and the grid's column count.
 */
package com.dalrinor.im2.pic.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;

import com.dalrinor.R;
import com.dalrinor.core.utils.ImageUtils;
import com.dalrinor.foundation.utils.SizeUtils;

import java.util.List;

public class ImageGridAdapter
extends BaseAdapter {
    private Activity activity;
    private List<String> selectedPaths;
    private List<String> imagePaths;
    private GridView gridView;
    /**
     * Total pixel width shared by one row of cells; getView divides it by the current column count
     * to get each square cell's side.
     */
    private int itemSize;
    private boolean showCamera = false;
    private boolean showCheckmark = true;

    public ImageGridAdapter(Activity activity, List<String> imagePaths, List<String> selectedPaths, GridView gridView, boolean showCamera) {
        this.activity = activity;
        this.selectedPaths = selectedPaths;
        this.imagePaths = imagePaths;
        this.gridView = gridView;
        this.showCamera = showCamera;
        // Screen width minus dp2px(2.0f) per column; for example, width 1080, dp2px giving 6 and 3
        // columns yield 1062, so each cell is 354 pixels square.
        this.itemSize = activity.getWindowManager().getDefaultDisplay().getWidth() - SizeUtils.dp2px(activity, 2.0f) * gridView.getNumColumns();
    }

    public void setShowCheckmark(boolean show) {
        this.showCheckmark = show;
    }

    @Override
    public int getCount() {
        // One extra slot for the camera cell when showCamera is true.
        return this.showCamera ? this.imagePaths.size() + 1 : this.imagePaths.size();
    }

    @Override
    public String getItem(int i) {
        // Position 0 is the camera cell and has no path; with the camera shown, position 3 reads
        // imagePaths index 2.
        if (this.showCamera) {
            if (i == 0) {
                return null;
            }
            return this.imagePaths.get(i - 1);
        }
        return this.imagePaths.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public int getViewTypeCount() {
        // Two layouts, camera and image, so the grid only hands getView a recycled view of the
        // matching type.
        return 2;
    }

    @Override
    public int getItemViewType(int position) {
        // 0 marks the camera cell and 1 every image cell; getView switches on these values.
        return !(this.showCamera && position == 0) ? 1 : 0;
    }

    @Override
    public View getView(int position, View view, ViewGroup viewGroup) {
        View view2 = view;
        switch (this.getItemViewType(position)) {
            case 0: {
                // The camera cell is inflated anew on each call instead of reusing the recycled
                // view.
                view2 = view = LayoutInflater.from(this.activity).inflate(R.layout.list_item_camera, viewGroup, false);
                FrameLayout frameLayout = (FrameLayout)view.findViewById(R.id.frame);
                FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams)frameLayout.getLayoutParams();
                layoutParams.height = this.itemSize / this.gridView.getNumColumns();
                layoutParams.width = this.itemSize / this.gridView.getNumColumns();
                frameLayout.setLayoutParams(layoutParams);
                break;
            }
            case 1: {
                ViewHolder viewHolder;
                // A recycled view is reused only if it carries a ViewHolder tag; otherwise a new
                // view is inflated and tagged.
                if (view == null) {
                    view = LayoutInflater.from(this.activity).inflate(R.layout.list_item_image, viewGroup, false);
                    viewHolder = new ViewHolder(view);
                } else {
                    view2 = view;
                    viewHolder = (ViewHolder)view.getTag();
                    if (viewHolder == null) {
                        view = LayoutInflater.from(this.activity).inflate(R.layout.list_item_image, viewGroup, false);
                        viewHolder = new ViewHolder(view);
                    }
                }
                // Every bound field is set on each call because a recycled view still holds the
                // previous position's state.
                String path = this.getItem(position);
                ImageView imageView = viewHolder.imageView;
                ViewGroup.LayoutParams layoutParams = imageView.getLayoutParams();
                layoutParams.width = this.itemSize / this.gridView.getNumColumns();
                layoutParams.height = this.itemSize / this.gridView.getNumColumns();
                imageView.setLayoutParams(layoutParams);
                ImageView checkmarkView = viewHolder.checkmarkView;
                if (this.showCheckmark) {
                    checkmarkView.setVisibility(View.VISIBLE);
                    // indexOf compares with equals, so selection is matched by the exact path
                    // string.
                    if (this.selectedPaths.indexOf(path) != -1) {
                        checkmarkView.setImageResource(R.mipmap.select_3);
                    } else {
                        checkmarkView.setImageResource(R.mipmap.select_1);
                    }
                } else {
                    checkmarkView.setVisibility(View.GONE);
                }
                ImageUtils.displayPathWithoutOom(this.activity, imageView, path);
                view2 = view;
            }
        }
        return view2;
    }

    public boolean isShowCamera() {
        return this.showCamera;
    }

    /**
     * Caches the two child views and stores itself as the view's tag, which the recycling branch
     * of getView reads back.
     */
    class ViewHolder {
        ImageView imageView;
        ImageView checkmarkView;

        ViewHolder(View view) {
            this.imageView = (ImageView)view.findViewById(R.id.image);
            this.checkmarkView = (ImageView)view.findViewById(R.id.checkmark);
            view.setTag(this);
        }
    }

}
