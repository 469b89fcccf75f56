/*
 * Binds one member row in a multi-select picker and acts as that row's click listener. display
 * stores the member, draws its face, name and one of three check icons from UserSelectedManager,
 * and registers the holder as the click listener. onClick then toggles the member's uid among the
 * selected users and posts a select-member event. display must run before any click, since onClick
 * reads the stored member.
 */
package com.dalrinor.contact.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.dalrinor.R;
import com.dalrinor.contact.manager.UserInfoManager;
import com.dalrinor.contact.manager.UserSelectedManager;
import com.dalrinor.im.db.bean.DBMember;
import com.dalrinor.utils.Utils;

public class ItemViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener{

    private View itemView;
    private ImageView imgChecked;
    private View circleView;
    private TextView username;
    private DBMember dbMember;

    public ItemViewHolder(View itemView) {
        super(itemView);
        this.itemView = itemView;

        this.imgChecked = (ImageView)this.itemView.findViewById(R.id.img_check);
        this.circleView = this.itemView.findViewById(R.id.circle_image_head_commen);
        this.username = (TextView)this.itemView.findViewById(R.id.tv_username);

    }

    public void display(DBMember dbMember){
        try {
            this.dbMember = dbMember;

            // The disabled list is checked before the selected list, so a uid found in both shows
            // the disabled icon.
            if (UserSelectedManager.getInstance().getDisabledMembers().contains(this.dbMember.getUid())) {
                setHasChecked();
            } else {

                if (UserSelectedManager.getInstance().getUsers().contains(this.dbMember.getUid())) {
                    setChecked();
                } else {
                    setUnChecked();
                }
            }

            UserInfoManager.getInstance().displayFaceImage(circleView, this.dbMember.getUid());
            username.setText(this.dbMember.getName());

            itemView.setOnClickListener(this);
        }catch (Exception e){
            // Exceptions are caught without logging, which can leave the row partly bound.
            e.getStackTrace();
        }
    }

    private void setChecked(){
        imgChecked.setImageDrawable(itemView.getResources().getDrawable(R.drawable.yixuan));
    }

    private void setUnChecked(){
        imgChecked.setImageDrawable(itemView.getResources().getDrawable(R.drawable.weixuan));
    }

    private void setHasChecked(){
        imgChecked.setImageDrawable(itemView.getResources().getDrawable(R.drawable.yixuan_));
    }

    @Override
    public void onClick(View view) {

        // A member in the disabled list is neither changed nor announced when tapped.
        if (!UserSelectedManager.getInstance().getDisabledMembers().contains(this.dbMember.getUid())) {
            if (UserSelectedManager.getInstance().getUsers().contains(this.dbMember.getUid())) {
                setUnChecked();
                UserSelectedManager.getInstance().removeUser(this.dbMember.getUid());
            } else {
                setChecked();
                UserSelectedManager.getInstance().addUser(this.dbMember.getUid());
            }
            // Posted after every toggle so listeners elsewhere can refresh the selection count or
            // list.
            Utils.postEvent("com.dalrinor.contact.select.member");
        }
    }
}
