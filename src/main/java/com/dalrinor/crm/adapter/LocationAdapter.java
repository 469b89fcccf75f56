/*
 * Shows a pick list of places, with each row giving a PlaceBean's name and address. Tapping a row
 * puts that place in the result intent, sets RESULT_OK and finishes the screen. The click handler
 * casts the Context to Activity, so the adapter must be built with an Activity.
 */
package com.dalrinor.crm.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.dalrinor.R;
import com.dalrinor.workspace.attendance.model.response.LocationPlaceListResponseModel;

import java.io.Serializable;
import java.util.List;

public class LocationAdapter extends BaseAdapter {

    private Context context;
    private List<LocationPlaceListResponseModel.PlaceBean> data;

    public LocationAdapter(Context context,List<LocationPlaceListResponseModel.PlaceBean> data){
        this.context=context;
        this.data=data;
    }

    @Override
    public int getCount() {
        return data.size();
    }

    @Override
    public Object getItem(int i) {
        // getItem returns null and getItemId returns 0 for every row, so the chosen place reaches
        // the caller only through the activity result.
        return null;
    }

    @Override
    public long getItemId(int i) {
        return 0;
    }

    @Override
    public View getView(final int i, View convertView, ViewGroup viewGroup) {
        ChildHolder holder;
        if (convertView == null){
            holder= new ChildHolder();
            LayoutInflater inflater= (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            // Inflating against the parent with attachToRoot false keeps the row root's XML layout
            // params without adding the view to the list twice.
            convertView=inflater.inflate(R.layout.item_location, viewGroup,false);
            holder.tv_location_title = (TextView) convertView.findViewById(R.id.tv_location_title);
            holder.tv_location_content = (TextView) convertView.findViewById(R.id.tv_location_content);
            convertView.setTag(holder);
        }else{
            holder= (ChildHolder) convertView.getTag();
        }
        holder.tv_location_title.setText(data.get(i).getName());
        holder.tv_location_content.setText(data.get(i).getAddress());

        // The listener is attached on every bind so it captures the current index. The cast to
        // Serializable fails at tap time unless PlaceBean implements it, and the place is stored
        // under "selectData".
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent=new Intent();
                intent.putExtra("selectData", (Serializable) data.get(i));
                ((Activity)context).setResult(Activity.RESULT_OK, intent);
                ((Activity)context).finish();
            }
        });

        return convertView;
    }

    /**
     * One holder is made per inflated row and stored as its tag.
     */
    public class ChildHolder{
        TextView tv_location_title,tv_location_content;
    }
}
