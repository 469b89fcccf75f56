/*
 * Shows ContactItem rows in a ListView. Type 1 is a person with a face and dial and email buttons;
 * other types are departments with an arrow and a member count. getView sets which parts are
 * visible from the item type, UserSelectedManager's editable mode and its contact options. The
 * item's checked value (0, 1 or 2) chooses the check box look. Taps go either to the
 * ItemClickListener supplied by the caller or, through setItemViewClick, to
 * UserSelectedManager.onClickBySingle. Both rl_check_click and setItemViewClick ignore items whose
 * checked value is 2.
 */
package com.dalrinor.contact.adapter;

import android.annotation.TargetApi;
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
import com.dalrinor.contact.bean.ContactItem;
import com.dalrinor.contact.bean.ContactOptions;
import com.dalrinor.contact.bean.UserInfoSelected;
import com.dalrinor.contact.manager.UserInfoManager;
import com.dalrinor.contact.manager.UserSelectedManager;
import com.dalrinor.im.db.DBOrgInfoModel;
import com.dalrinor.im.db.bean.DBOrgInfo;

import java.util.List;

public class RecentAdapter extends BaseAdapter {
    /**
     * Replaced wholesale by update; positions in it are passed back to the listener.
     */
    private List<ContactItem> list;
    private Context context;
    private ItemView itemView;
    private ItemClickListener listener;

    public RecentAdapter(Context context, List<ContactItem> list, ItemClickListener listener) {
        this.context = context;
        this.list = list;
        this.listener = listener;
    }

    public void update(List<ContactItem> list){
        this.list = list;
        notifyDataSetChanged();
    }

    public List<ContactItem> getList(){
        return list;
    }


    @Override
    public int getCount() {
        return this.list.size();
    }

    @Override
    public Object getItem(int i) {
        return this.list.get(i);
    }

    @Override
    public long getItemId(int i) {
        // Every row reports id 0.
        return 0;
    }

    @Override
    @TargetApi(16)
    public View getView(final int i, View view, ViewGroup viewGroup) {
        if(view == null){
            view = LayoutInflater.from(context).inflate(R.layout.item_contactor_children, null);
            itemView = new ItemView();
            createView(view, itemView);
            view.setTag(itemView);
        }
        else{
            itemView = (ItemView)view.getTag();
        }

        itemView.img_check.setVisibility(View.GONE);

        final ContactItem item = (ContactItem) getItem(i);
        itemView.org_name.setText(item.getRelationName());
        // Only values 0, 1 and 2 restyle the box, so any other value leaves whatever a recycled
        // row last showed.
        itemView.check_box.setEnabled(false);
        if (item.getChecked()==1) {
            setChecked(itemView.check_box);
        }else if(item.getChecked()==0){
            setUnChecked(itemView.check_box);
        }

        else if(item.getChecked()==2){
            setDisabled(itemView.check_box);
        }

        // Dial and email areas are reset to hidden here and then shown again below only for people
        // outside editable mode.
        itemView.rl_dial_click.setVisibility(View.GONE);
        itemView.rl_email_click.setVisibility(View.GONE);
        itemView.rl_check_click.setVisibility(View.VISIBLE);
        itemView.rl_item_click.setVisibility(View.VISIBLE);


        itemView.check_box.setClickable(false);

        if(item.getType()==1){
            itemView.circle_view.setVisibility(View.VISIBLE);
            UserInfoManager.getInstance().displayFaceImage(itemView.circle_view, item.getRelationId());
            itemView.img_next.setVisibility(View.GONE);

            // Editable mode hides dial and email so the row is used only for selecting.
            if(UserSelectedManager.getInstance().isEditabled()){
                itemView.img_dial.setVisibility(View.GONE);
                itemView.img_email.setVisibility(View.GONE);
                itemView.rl_dial_click.setVisibility(View.GONE);
                itemView.rl_email_click.setVisibility(View.GONE);
            }else {
                itemView.img_dial.setVisibility(View.VISIBLE);
                itemView.img_email.setVisibility(View.VISIBLE);
                itemView.rl_dial_click.setVisibility(View.VISIBLE);
                itemView.rl_email_click.setVisibility(View.VISIBLE);
            }

            itemView.img_dial.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The listener is called without a null check, so a listener must be passed to
                    // the constructor.
                    listener.onDial(item);
                }
            });

            itemView.img_email.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.onSendEmail(item);
                }
            });

            itemView.org_number.setVisibility(View.GONE);
            // For people the check box appears only in editable mode, and the separate check area
            // is always hidden, so selection goes through the row tap.
            if(UserSelectedManager.getInstance().isEditabled()){
                itemView.check_box.setVisibility(View.VISIBLE);
            }
            else {
                itemView.check_box.setVisibility(View.GONE);
            }
            itemView.rl_check_click.setVisibility(View.GONE);



        }else{
            itemView.circle_view.setVisibility(View.GONE);
            itemView.img_next.setVisibility(View.VISIBLE);
            itemView.img_dial.setVisibility(View.GONE);
            itemView.img_email.setVisibility(View.GONE);

            // The count is shown only when it is positive; a total of 0 hides it.
            if(item.getTotal() > 0){
                itemView.org_number.setVisibility(View.VISIBLE);
                itemView.org_number.setText(String.valueOf(item.getTotal()));
            }else{
                itemView.org_number.setVisibility(View.GONE);
            }
            // Editable mode is expected to come with contact options set, since isSelectDept is
            // called on them without a null check.
            if(UserSelectedManager.getInstance().isEditabled()&&UserSelectedManager.getInstance().getContactOptions().isSelectDept()){
                itemView.check_box.setVisibility(View.VISIBLE);
                itemView.rl_check_click.setVisibility(View.VISIBLE);
            }
            else {
                itemView.check_box.setVisibility(View.GONE);
                itemView.rl_check_click.setVisibility(View.GONE);
            }

        }

        // A final copy is needed because the itemView field is overwritten by the next getView
        // call; the listeners must keep this row's holder.
        final ItemView holder = itemView;
        itemView.rl_check_click.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Items with checked value 2 cannot be toggled through the check area.
                if(item.getChecked() != 2) {
                    listener.onCheckDept(holder, list, i);
                }
            }
        });

        itemView.rl_item_click.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(UserSelectedManager.getInstance().isEditabled()){
                    // The children are looked up again on every tap, using the item's relation id.
                    List<DBOrgInfo> orgInfos = DBOrgInfoModel.getInstance().getChildren(item.getRelationId());
                    // When the contact type is 2 and the item has no child departments, the tap is
                    // handled like a single entry instead of opening the tree.
                    if(UserSelectedManager.getInstance().getContactOptions().getContactType()== 2&&orgInfos.size()<=0){// 无子部门时按单个条目处理点击
                        setItemViewClick(holder,i);
                    }
                    else {
                        listener.onItemClick(holder, list, i);
                    }
                }else {
                    setItemViewClick(holder,i);
                }

            }
        });

        return view;
    }

    /**
     * With options present and not single, the tap goes to the listener. Otherwise a person is
     * sent to onClickBySingle with kind 1. A department goes to the listener when no options are
     * set, else to onClickBySingle with kind 2.
     */
    private void setItemViewClick(ItemView itemView, int i){
        final ContactItem item = (ContactItem) getItem(i);
        if (item.getChecked() != 2) {
            ContactOptions options = UserSelectedManager.getInstance().getContactOptions();

            if(options!=null&&!options.isSingle()){
                listener.onItemClick(itemView, list, i);
            }
            else {
                // In the single path, item types other than 1 and 2 do nothing.
                if(item.getType()== 1){
                    UserInfoSelected userInfoSelected = new UserInfoSelected(item.getRelationId(), 1);
                    UserSelectedManager.getInstance().onClickBySingle(userInfoSelected);
                }
                if(item.getType()==2){
                    if(options==null){// 未设置选择参数时进入部门树
                        listener.onItemClick(itemView, list, i);
                    }else {
                        UserInfoSelected userInfoSelected = new UserInfoSelected(item.getRelationId(), 2);
                        UserSelectedManager.getInstance().onClickBySingle(userInfoSelected);
                    }
                }
            }
        }
    }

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
        itemView.rl_dial_click = (RelativeLayout)view.findViewById(R.id.rl_dial_click);
        itemView.rl_email_click = (RelativeLayout)view.findViewById(R.id.rl_email_click);
        itemView.view = view;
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
        public RelativeLayout rl_dial_click;
        public RelativeLayout rl_email_click;
        public View view;
    }

    /**
     * Each of the three styles sets enabled, checked and the button drawable together, so a
     * recycled box never mixes states.
     */
    private void setChecked(CheckBox checkBox){
        checkBox.setEnabled(true);
        checkBox.setChecked(true);
        checkBox.setButtonDrawable(R.drawable.selected);
    }

    private void setUnChecked(CheckBox checkBox){
        checkBox.setEnabled(true);
        checkBox.setChecked(false);
        checkBox.setButtonDrawable(R.drawable.weixuan);
    }

    /**
     * The only style that disables the box, matching checked value 2.
     */
    private void setDisabled(CheckBox checkBox){
        checkBox.setEnabled(false);
        checkBox.setChecked(false);
        checkBox.setButtonDrawable(R.drawable.cannotselected);
    }

    /**
     * Callbacks receive the row's holder, the whole list and the index, so the caller can change
     * the item and redraw that row.
     */
    public interface ItemClickListener{
        void onCheckDept(ItemView itemView,List<ContactItem> items,int index);
        void onItemClick(ItemView itemView,List<ContactItem> items,int index);
        void onDial(ContactItem item);
        void onSendEmail(ContactItem item);
    }

}
