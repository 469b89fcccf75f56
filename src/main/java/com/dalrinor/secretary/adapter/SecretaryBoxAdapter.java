/*
 * Shows SecretaryBox entries as rows with an icon, a title, describe text and an unread badge, and
 * opens a screen when an entry is tapped. The entry's type picks both the icon in setImage and the
 * target activity in onClick. Each row view carries its bound item as a tag, so one click
 * listener, the adapter itself, can serve every row. Calling update swaps in a new list and
 * redraws all rows.
 */
package com.dalrinor.secretary.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.dalrinor.R;
import com.dalrinor.secretary.activity.DataReportActivity;
import com.dalrinor.secretary.activity.FeedBackActivity;
import com.dalrinor.im2.controller.activity.SystemNoticationActivity;
import com.dalrinor.im2.model.bean.SecretaryBox;
import com.dalrinor.im2.secretary.db.bean.SecretaryMessageTotal;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class SecretaryBoxAdapter extends RecyclerView.Adapter<SecretaryBoxAdapter.ViewHolder> implements View.OnClickListener {

    private Context context;
    /**
     * The constructor and update keep the caller's list by reference, without copying it.
     */
    private List<SecretaryBox> list = new ArrayList<SecretaryBox>();

    /**
     * Keyed by Integer.
     */
    private HashMap<Integer, SecretaryMessageTotal> unread = new HashMap<Integer, SecretaryMessageTotal>();

    public SecretaryBoxAdapter(Context context, List<SecretaryBox> list) {
        super();
        this.context = context;
        this.list = list;
    }

    /**
     * Swaps the list and redraws every row with notifyDataSetChanged, without per-item change
     * notices.
     */
    public void update(List<SecretaryBox> data){
        this.list = data;
        notifyDataSetChanged();
    }

    public List<SecretaryBox> getList(){
        return list;
    }
    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View view = LayoutInflater.from(context).inflate(R.layout.item_secetary_box, null);
        ViewHolder holder = new ViewHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        SecretaryBox item = getItem(position);
        setImage(holder.img_box, item);
        holder.tv_title.setText(item.getTitle());
        // The tag carries the item to onClick, so rebinding a recycled row also updates which item
        // a tap opens.
        holder.itemView.setTag(item);
        holder.itemView.setOnClickListener(this);
        holder.tv_describe.setText(item.getDescribe());

        // A count of zero or below hides the badge with GONE, so the badge takes no space in the
        // row.
        if(item.getUnread()>0){
            holder.tv_number.setVisibility(View.VISIBLE);
            setUnread(holder.tv_number, item.getUnread());
        }else{
            holder.tv_number.setVisibility(View.GONE);
        }
    }

    /**
     * Caps the shown count, so 99 shows "99" and 150 shows "99+".
     */
    private void setUnread(TextView textView, int number){
        if (number > 99){
            textView.setText("99+");
        }else{
            textView.setText(String.valueOf(number));
        }

    }

    /**
     * Types 3 and 4 share one icon. Any other type leaves whatever drawable the view already
     * holds, which may come from a recycled row.
     */
    private void setImage(ImageView image, SecretaryBox item){
        switch (item.getType()){
            case 1:
                image.setImageDrawable(context.getResources().getDrawable(R.drawable.secretary_data));
                break;
            case 2:
                image.setImageDrawable(context.getResources().getDrawable(R.drawable.feedback));
                break;
            case 3:
                image.setImageDrawable(context.getResources().getDrawable(R.drawable.notifications));
                break;
            case 4:
                image.setImageDrawable(context.getResources().getDrawable(R.drawable.notifications));
                break;
        }
    }
    public SecretaryBox getItem(int position) {
        return list.get(position);
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    @Override
    public void onClick(View v) {
        // Gets the item that onBindViewHolder stored in the tag.
        SecretaryBox item = (SecretaryBox) v.getTag();
        switch (item.getType()){
            case 1:
                Intent intent = new Intent(context, DataReportActivity.class);
                context.startActivity(intent);
                break;
            case 2:
                Intent feedback = new Intent(context, FeedBackActivity.class);
                context.startActivity(feedback);
                break;
            // Types 3 and 4 open the same activity and differ only in the "boxType" extra. Other
            // types start nothing.
            case 3:
                Intent notification = new Intent(context, SystemNoticationActivity.class);
                notification.putExtra("boxType", 3);
                context.startActivity(notification);
                break;
            case 4:
                Intent system = new Intent(context, SystemNoticationActivity.class);
                system.putExtra("boxType", 4);
                context.startActivity(system);
                break;
        }
    }


    /**
     * Looks up the four child views once per holder, so binding does not search the row again.
     */
    public class ViewHolder extends RecyclerView.ViewHolder{
        private ImageView img_box;
        private TextView tv_title;
        private TextView tv_describe;
        private TextView tv_number;

        public ViewHolder(View itemView) {
            super(itemView);
            img_box = (ImageView) itemView.findViewById(R.id.img_box);
            tv_title = (TextView)itemView.findViewById(R.id.tv_title);
            tv_describe = (TextView) itemView.findViewById(R.id.tv_describe);
            tv_number = (TextView)itemView.findViewById(R.id.tv_number);
        }
    }

}
