/*
 * Binds each behaviour summary row: a time label, a panel of address lines and a panel of
 * per-module detail blocks, each block holding its own key/value child rows. convert runs the
 * three steps in order. The two panel binders rebuild their child views from scratch on every call
 * because list rows are reused.
 */
package com.dalrinor.workspace.track.controller.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dalrinor.R;
import com.dalrinor.adapter.ConvertViewHolder;
import com.dalrinor.adapter.ItemEnabledAdapter;
import com.dalrinor.workspace.track.model.http.response.TrackBehaviorModel;
import com.dalrinor.workspace.track.model.http.response.TrackKeyValueModel;
import com.dalrinor.workspace.track.model.http.response.TrackLocationModel;
import com.dalrinor.workspace.track.utils.TrackModuleUtils;

import java.util.List;

public class TrackBehaviorOptionAdapter extends ItemEnabledAdapter<TrackBehaviorModel.TotalDetail> {
    public TrackBehaviorOptionAdapter(List<TrackBehaviorModel.TotalDetail> data, Activity context) {
        super(data, context, R.layout.item_track_behavior_option);
    }

    @Override
    public void convert(ConvertViewHolder holder, int position, TrackBehaviorModel.TotalDetail data) {
        holder.setText3(R.id.track_time, data.time);
        bindAddressPanel(holder, data.locations);
        bindDetailPanel(holder,data.values);
    }

    /**
     * Hides the address panel when locations is null or empty. Otherwise it clears the children
     * left from the row this view showed last and inflates one text line per location. Any
     * exception is printed and swallowed, so a failure part way leaves the lines added before it.
     */
    private void bindAddressPanel(ConvertViewHolder holder, List<TrackLocationModel> locations){
        try{
            LinearLayout layout = (LinearLayout) holder.findView(R.id.address_panel);
            if(locations != null && locations.size() > 0){
                layout.setVisibility(View.VISIBLE);
                layout.removeAllViews();
                for(TrackLocationModel item:locations){
                    // Inflated with no parent, so the line's own root layout attributes are
                    // dropped and the panel's defaults apply.
                    View view = LayoutInflater.from(activity).inflate(R.layout.item_track_option_address,null);
                    TextView tv = (TextView) view;
                    tv.setText(item.address + "  ");
                    layout.addView(view);
                }
            }
            else {
                layout.setVisibility(View.GONE);
            }
        }
        catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Builds one block per module entry: its icon comes from TrackModuleUtils.getModuleIcon and
     * its child panel is filled by bindBehaviorItems. A null or empty list returns early with the
     * panel gone.
     */
    private void bindDetailPanel(ConvertViewHolder holder, List<TrackBehaviorModel.TotalDetailItem> list){
        try{
            LinearLayout panel = (LinearLayout) holder.findView(R.id.detail_panel);
            if(list == null || list.size() <= 0){
                panel.setVisibility(View.GONE);
                return;
            }

            panel.setVisibility(View.VISIBLE);
            panel.removeAllViews();
            for(TrackBehaviorModel.TotalDetailItem item:list){
                View view = LayoutInflater.from(activity).inflate(R.layout.item_track_behavior_option_detail,null);
                // Because the block is inflated without a parent, its layout params are set here:
                // full width, wrapped height, with 12-pixel top and bottom margins.
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                layoutParams.setMargins(0,12,0,12);
                view.setLayoutParams(layoutParams);
                ImageView  imageView = (ImageView) view.findViewById(R.id.icon_type);
                imageView.setImageResource(TrackModuleUtils.getModuleIcon(item.module));
                LinearLayout itemPanel = view.findViewById(R.id.behavior_item_child_panel);
               bindBehaviorItems(itemPanel,item.values);
                panel.addView(view);
            }
        }
        catch (Exception e){
            e.printStackTrace();
        }
    }


    /**
     * Adds one name/count child per key/value pair into a freshly inflated block panel. A null or
     * empty list leaves the panel as inflated. Errors are printed and swallowed like in the other
     * binders.
     */
    private void bindBehaviorItems(LinearLayout panel, List<TrackKeyValueModel> list){
        try{
            if(list != null && list.size() > 0){
                panel.removeAllViews();
                for(TrackKeyValueModel item:list){
                    View itemChild = LayoutInflater.from(activity).inflate(R.layout.item_track_behavior_option_child,null);
                    TextView label= itemChild.findViewById(R.id.name);
                    TextView number= itemChild.findViewById(R.id.count);

                    label.setText(item.key);
                    number.setText(item.value);
                    panel.addView(itemChild);
                }
            }
        }
        catch (Exception e){
            e.printStackTrace();
        }
    }
}
