/*
 * Binds secretary notification messages into rows showing a module icon, title, date, content, an
 * unread marker and an action label. convert fills the row from the message, hides the count badge
 * and picture on every bind, and attaches a NotifyItemClickListener built from this adapter and
 * the message. itemClickListener is only stored for other classes to read; this class never calls
 * it itself. bindActionText chooses the action label from the message's module and source type.
 */
package com.dalrinor.im2.controller.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.dalrinor.R;
import com.dalrinor.im2.model.database.secretary.entity.DBSecretaryMessage;
import com.dalrinor.im2.utils.PushModuleEnum;
import com.dalrinor.im2.utils.tools.TimeUtils2;
import com.dalrinor.user.view.UserIconImageView;
import com.dalrinor.utils.CommonUtils;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.List;

public class IMNotifyDataAdapter extends CommonAdapter<DBSecretaryMessage> {

    /**
     * Package-private, so classes in this package can read it; it stays null until
     * setOnItemClickListener is called.
     */
    OnclickItemListener itemClickListener;

    public IMNotifyDataAdapter(Context context, List<DBSecretaryMessage> datas) {
        super(context, R.layout.item_company_broadcast, datas);
    }

    public void setOnItemClickListener(OnclickItemListener listener) {
        this.itemClickListener = listener;
    }

    @Override
    protected void convert(ViewHolder holder, DBSecretaryMessage message, int position) {
        TextView time = holder.getView(R.id.tv_broadcast_time);
        time.setText(TimeUtils2.formatChatTime(message.getInsertTime()));

        UserIconImageView mUserIconImageView = (UserIconImageView) holder.getView(R.id.circle_image_head_commen);
        // The avatar view shows a drawable chosen by the message's module type rather than a user
        // photo.
        mUserIconImageView.setImageResource(PushModuleEnum.getDrawable(message.getModuleType()));

        TextView notifyTitle = (TextView) holder.getView(R.id.tv_broadcast_title);
        notifyTitle.setText(message.getTitle());
        TextView notifyDate = (TextView) holder.getView(R.id.tv_broadcast_name);
        notifyDate.setText(CommonUtils.formatDate(message.getInsertTime()));
        final TextView countText = (TextView) holder.getView(R.id.tv_broadcast_weidu);
        // The count badge and the picture are set hidden on every bind regardless of the message.
        countText.setVisibility(View.GONE);
        ImageView notifyPic = (ImageView) holder.getView(R.id.imageView4);
        // Set in both branches because rows are reused.
        if (message.isRead()) {
            notifyPic.setVisibility(View.GONE);
        } else {
            notifyPic.setVisibility(View.VISIBLE);
        }
        ImageView notifyImage = (ImageView) holder.getView(R.id.tv_broadcast_image);
        notifyImage.setVisibility(View.GONE);
        final TextView notifyContent = (TextView) holder.getView(R.id.tv_broadcast_content);
        final TextView notifyAction = (TextView) holder.getView(R.id.textView8);
        notifyContent.setText(message.getContent());
        bindActionText(notifyAction, message);
        holder.getConvertView().setOnClickListener(new NotifyItemClickListener(this, message));
    }


    /**
     * get the action text by push module type
     *
     * @param textView for the action text
     * @param data message data
     */
    private void bindActionText(TextView textView, DBSecretaryMessage data) {
        PushModuleEnum module = PushModuleEnum.codeOf(data.getModuleType());
        switch (module) {
            // A report with source type 6003, 6004 or 6005 gets the write-report label and breaks;
            // any other report source type falls through to default and gets the read-full-text
            // label, as do all other modules.
            case MODULE_TYPE_REPORT:
                if (data.getSourceType() == 6003 || data.getSourceType() == 6004 || data.getSourceType() == 6005) {
                    textView.setText("马上写汇报");
                    break;
                }
            default:
                textView.setText("阅读全文");
        }
    }


    public interface OnclickItemListener {
        void onClickItem(DBSecretaryMessage message);
    }

}
