/*
 * Binds task comments to list rows, one row per comment, reusing rows through a ViewHolder kept in
 * the view tag. Each row gets its author's name and avatar from the uid, the formatted insert
 * time, and either the plain text or a reply line that names the recipient. A click on a row's
 * reply check box goes to the listener from setOnButtonClickListen, along with that row's
 * position.
 */
package com.dalrinor.oa.task.adapter;

import android.content.Context;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.TextView;

import com.dalrinor.R;
import com.dalrinor.contact.manager.UserInfoManager;
import com.dalrinor.im.db.DBMemberModel;
import com.dalrinor.im.db.bean.DBBaseMember;
import com.dalrinor.oa.db.bean.DBTaskCommenList;
import com.dalrinor.oa.task.impl.ButtonClickListen;
import com.dalrinor.utils.Utils;

import java.util.List;

public class TaskCommentListAdapter extends BaseAdapter {
    private Context mContext;
    private List<DBTaskCommenList> data;
    /**
     * Receives reply clicks. It stays null until setOnButtonClickListen is called.
     */
    ButtonClickListen listen = null;

    public TaskCommentListAdapter(Context mContext, List<DBTaskCommenList> data) {
        this.mContext = mContext;
        this.data = data;
    }

    @Override
    public int getCount() {
        // The list given to the constructor is held by reference, so it must not be null. Changes
        // made to it later show only after notifyDataSetChanged.
        return data.size();
    }

    @Override
    public Object getItem(int position) {
        // Every row returns no item and an id of 0. Comment data is reached only through the held
        // list.
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        // A row is inflated and its views looked up only when no recycled view is offered. A
        // recycled view reuses the holder saved in its tag.
        if (convertView == null) {
            viewHolder = new ViewHolder();
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_task_discrible_detail, null);
            viewHolder.circle_image_head_commen = convertView.findViewById(R.id.circle_image_head_commen);
            viewHolder.tv_task_coment_title=(TextView)convertView.findViewById(R.id.tv_task_coment_title);
            viewHolder.tv_task_comment_time=(TextView)convertView.findViewById(R.id.tv_task_comment_time);
            viewHolder.tv_task_comment_content=(TextView)convertView.findViewById(R.id.tv_task_comment_content);
            viewHolder.cb_task_comment_huifu=(CheckBox)convertView.findViewById(R.id.cb_task_comment_huifu);

            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        // The member lookup key is the uid as a string. The title is set when a member with a
        // name is found, and cleared otherwise.
        DBBaseMember mmber = DBMemberModel.getInstance().getBaseMemberInfo(""+data.get(position).getUid());
        if(mmber!=null && mmber.getName()!=null) {
            viewHolder.tv_task_coment_title.setText(mmber.getName());
        } else {
            viewHolder.tv_task_coment_title.setText("");
        }
        viewHolder.tv_task_comment_time.setText(Utils.getFullDate2(data.get(position).getInsert_time()));
        // A non-zero to_uid marks a reply: the text becomes a reply prefix, the recipient's name
        // in blue, a colon, and then the content. Name and content are HTML-encoded before
        // Html.fromHtml, so any markup in them shows as literal characters.
        if(data.get(position).getTo_uid()!=0){
            DBBaseMember msgmber = DBMemberModel.getInstance().getBaseMemberInfo(""+data.get(position).getTo_uid());
            viewHolder.tv_task_comment_content.setText(Html.fromHtml("回复<font color=\"#218dff\">"+ TextUtils.htmlEncode(String.valueOf(msgmber != null ? msgmber.getName() : ""))+"</font> :"+TextUtils.htmlEncode(String.valueOf(data.get(position).getContent()))));
        }else {
            viewHolder.tv_task_comment_content.setText(data.get(position).getContent());
        }
        // The listener is set again on every bind, so a recycled row reports its current position.
        viewHolder.cb_task_comment_huifu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                   // A listener must have been set before this runs, since it is called without a
                   // null check.
                   listen.OnClick(position);
            }
        });
        UserInfoManager.getInstance().displayFaceImage(viewHolder.circle_image_head_commen,""+data.get(position).getUid());
        return convertView;
    }

    static final class ViewHolder {
        View circle_image_head_commen;
        TextView tv_task_coment_title;
        TextView tv_task_comment_content;
        TextView tv_task_comment_time;
        CheckBox cb_task_comment_huifu;
    }
    public void setOnButtonClickListen(ButtonClickListen listen){
        this.listen=listen;
    }

}
