/*
 * Lists task comments, each row showing the author's head image, name, time and text, with a reply
 * naming the member it answers. Member names arrive through asynchronous lookups that fill the
 * row's views when they finish. The reply checkbox forwards the row position to the listener
 * registered through setOnButtonClickListen.
 */
package com.dalrinor.workspace.task.controller.adapter;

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
import com.dalrinor.core.model.database.callback.DMListener;
import com.dalrinor.user.model.database.entity.DBUserInfo;
import com.dalrinor.user.view.UserIconImageView;
import com.dalrinor.utils.Utils;
import com.dalrinor.workspace.task.impl.ButtonClickListen;
import com.dalrinor.workspace.task.model.db.bean.DBTaskCommenList;
import com.dalrinor.workspace.task.utils.TaskUtils;

import java.util.List;

/**  任务评论
 */
public class TaskCommentListAdapter extends BaseAdapter {
    /**
     * Receives the row position when a reply checkbox is tapped. It must be registered before any
     * tap, because onClick calls it without a check.
     */
    ButtonClickListen listen = null;
    private Context mContext;
    private List<DBTaskCommenList> data;

    public TaskCommentListAdapter(Context mContext, List<DBTaskCommenList> data) {
        this.mContext = mContext;
        this.data = data;
    }

    @Override
    public int getCount() {
        // One row per comment in the list passed to the constructor.
        return data.size();
    }

    @Override
    public Object getItem(int position) {
        // Rows serve no item object and use 0 as every id.
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        if (convertView == null) {
            viewHolder = new ViewHolder();
            convertView = LayoutInflater.from(mContext).inflate(
                    R.layout.item_task_discrible_detail, null);
            viewHolder.circle_image_head_commen = (UserIconImageView) convertView.findViewById(R.id.circle_image_head_commen);
            viewHolder.tv_task_coment_title = (TextView) convertView.findViewById(R.id.tv_task_coment_title);
            viewHolder.tv_task_comment_time = (TextView) convertView.findViewById(R.id.tv_task_comment_time);
            viewHolder.tv_task_comment_content = (TextView) convertView
                    .findViewById(R.id.tv_task_comment_content);
            viewHolder.cb_task_comment_huifu = (CheckBox) convertView.findViewById(R.id.cb_task_comment_huifu);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        final ViewHolder finalViewHolder = viewHolder;
        // The uid is turned into a string and parsed, so it must print as a plain integer. If no
        // member or username comes back, the name stays empty.
        viewHolder.tv_task_coment_title.setText("");
        TaskUtils.getMember(Long.parseLong(""+ data.get(position).getUid()), new DMListener<DBUserInfo>() {
            @Override
            public void onFinish(DBUserInfo mmber) {
                if (mmber != null && mmber.getUsername()!=null) {
                    finalViewHolder.tv_task_coment_title.setText(mmber.getUsername());
                }
            }
        });

        // The comment's insert_time is shown through Utils.getFullDate2.
        viewHolder.tv_task_comment_time.setText(Utils.getFullDate2(data.get(position).getInsert_time()));

        // A comment with a to_uid is shown as a reply. Its content is filled only when that member
        // lookup finishes, with the member name in blue #218dff before the text. A comment without
        // a to_uid shows its plain content at once.
        if (data.get(position).getTo_uid() != null) {
            final ViewHolder finalViewHolder1 = viewHolder;
            TaskUtils.getMember(data.get(position).getTo_uid(), new DMListener<DBUserInfo>() {
                @Override
                public void onFinish(DBUserInfo reply) {
                    // user text is escaped so it shows literally inside the markup
                    finalViewHolder1.tv_task_comment_content.setText(Html.fromHtml("回复<font color=\"" + "#218dff" + "\">" + TextUtils.htmlEncode(String.valueOf(reply == null ? null : reply.getUsername())) +
                            "</font>" + " :" + TextUtils.htmlEncode(String.valueOf(data.get(position).getContent()))));
                }
            });

        } else {
            viewHolder.tv_task_comment_content.setText(data.get(position).getContent());
        }
        viewHolder.cb_task_comment_huifu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            	// Passes the position captured at bind time, so the listener gets the comment this
            	// row showed when it was last bound.
            	listen.OnClick(position);
            }
        });
        // The head image is loaded from the comment author's uid on every bind, replacing any
        // image a recycled row held.
        TaskUtils.displayHeadImage(viewHolder.circle_image_head_commen, data.get(position).getUid());
        return convertView;
    }

    static final class ViewHolder {
        UserIconImageView circle_image_head_commen;

        TextView tv_task_coment_title;

        TextView tv_task_comment_time;

        TextView tv_task_comment_content;

        CheckBox cb_task_comment_huifu;
    }

    /**
     * Replaces any earlier listener, so only the last one registered gets reply taps.
     */
    public void setOnButtonClickListen(ButtonClickListen listen) {
        this.listen = listen;
    }
}
