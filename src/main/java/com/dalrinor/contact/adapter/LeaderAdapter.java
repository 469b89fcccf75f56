/*
 * Shows DBMember rows in a ListView using the item_contactor_children layout, with the dial,
 * email, next and check icons hidden. Each row shows a face and username and a checkbox that only
 * mirrors the member's isCheck flag. Tapping a row toggles the member's uid in
 * UserSelectedManager's selected users. The tap does not change isCheck or redraw the row, so the
 * checkbox changes only when the caller passes new data through setData.
 */
package com.dalrinor.contact.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dalrinor.R;
import com.dalrinor.contact.manager.UserSelectedManager;
import com.dalrinor.im.db.bean.DBMember;
import com.dalrinor.utils.CircleHeader;

import java.util.ArrayList;
import java.util.List;

public class LeaderAdapter extends BaseAdapter {

    private List<DBMember> list = new ArrayList<>();
    /**
     * Holds the holder of the row most recently bound; it is only meaningful inside getView.
     */
    private ItemView itemView;
    private Context context;

    public LeaderAdapter(Context context, List<DBMember> list){
        this.context = context;
        // The caller's list object itself is kept, so later changes to it show once the adapter is
        // notified.
        this.list = list;
    }

    public void setData(List<DBMember> list){
        this.list = list;
        notifyDataSetChanged();
    }

    public List<DBMember> getList(){
        return list;
    }

    @Override
    public int getCount() {
        return this.list.size();
    }

    @Override
    public DBMember getItem(int i) {
        return this.list.get(i);
    }

    @Override
    public long getItemId(int i) {
        // The id is the uid parsed as a long, so a uid that is not a decimal number throws
        // NumberFormatException.
        return Long.parseLong(getItem(i).getUid());
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        if(view == null){
            view = LayoutInflater.from(context).inflate(R.layout.item_contactor_children, null);
            itemView = new ItemView();
            createView(view, itemView);
            // The holder is stored on the view so a recycled row can skip the findViewById
            // lookups.
            view.setTag(itemView);
        }
        else{
            itemView = (ItemView)view.getTag();
        }
        final DBMember item = getItem(i);
        itemView.img_check.setVisibility(View.GONE);
        itemView.org_name.setText(item.getUsername());

        itemView.img_dial.setVisibility(View.GONE);
        itemView.img_next.setVisibility(View.GONE);
        itemView.img_email.setVisibility(View.GONE);

        CircleHeader.display(itemView.circle_view,item);

        // Making the checkbox non-clickable lets taps fall through to the row's own listener.
        itemView.check_box.setClickable(false);

        // The box shows the member's isCheck flag, not whether the uid is in the selected users.
        if(item.isCheck()){
            itemView.check_box.setChecked(true);
        }else {
            itemView.check_box.setChecked(false);
        }

        // The listener is set on the row's root view and captures this row's member.
        itemView.view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                List<String> selected = UserSelectedManager.getInstance().getUsers();
                if (selected.contains(item.getUid())) {
                    UserSelectedManager.getInstance().removeUser(item.getUid());
                } else {
                    UserSelectedManager.getInstance().addUser(item.getUid());
                }
            }
        });

        return view;
    }

    public class ItemView {
        public TextView org_name;
        public View circle_view;
        public TextView org_number;
        public ImageView img_next;
        public ImageView img_check;
        public RelativeLayout rl_item_click;
        public CheckBox check_box;
        public RelativeLayout rl_check_click;
        public ImageView img_dial;
        public ImageView img_email;
        public View view;
    }

    /**
     * Fills the holder with the row's child views, which are looked up once per inflated row.
     */
    private void createView(View view, ItemView itemView){
        itemView.org_name = (TextView)view.findViewById(R.id.tv_org_name);
        itemView.org_number = (TextView)view.findViewById(R.id.tv_org_number);
        itemView.img_next = (ImageView)view.findViewById(R.id.img_next);
        itemView.img_check = (ImageView)view.findViewById(R.id.img_check);
        itemView.circle_view = view.findViewById(R.id.circle_image_head_commen);
        itemView.check_box = (CheckBox)view.findViewById(R.id.check_box);
        itemView.rl_check_click = (RelativeLayout)view.findViewById(R.id.rl_check_click);
        itemView.rl_item_click = (RelativeLayout)view.findViewById(R.id.rl_item_click);
        itemView.img_dial = (ImageView)view.findViewById(R.id.img_dial);
        itemView.img_email = (ImageView)view.findViewById(R.id.img_email);
        itemView.view = view;
    }




}
