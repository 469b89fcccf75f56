/*
 * Shared binding for chat rows: convert decides from the sender id whether the message is
 * incoming, shows only that side's bubble, and fills the avatar and the time label, plus the
 * sending status for outgoing messages. The result is kept in the isReceiver field, which
 * subclasses read after calling super.convert, so the base call must come first. Per-row data not
 * held in the message itself, such as member names, the previous row's time and resending, comes
 * from the ChatAdapterDataSource given at construction.
 */
package com.dalrinor.workspace.card.controller.type.chat;

import app.recycler.base.ViewHolder2;
import app.recycler.base.delegate.ItemViewDelegate;

import android.content.Context;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.dalrinor.R;
import com.dalrinor.im2.utils.tools.TimeUtils2;
import com.dalrinor.user.view.UserIconImageView;
import com.dalrinor.workspace.common.user.CurrentUser;
import com.dalrinor.workspace.card.model.db.bean.DBCardMessage;

import java.util.List;
import java.util.Map;

public abstract class CardChatBaseDelegate implements ItemViewDelegate<DBCardMessage> {
    /**
     * 提供聊天数据的接口
     */
    protected ChatAdapterDataSource dataSource;

    /**
     * Set on each convert and read later by subclasses and by click or completion handlers, so it
     * reflects the row bound most recently, not necessarily the one being tapped.
     */
    protected Boolean isReceiver = true;

    protected Handler handler = new Handler();

    protected Context context;

    public CardChatBaseDelegate(Context context,ChatAdapterDataSource dataSource){
        this.context = context;
        this.dataSource = dataSource;
    }


    @Override
    public void convert(ViewHolder2 holder, DBCardMessage dbCardMessage, int position) {

        isReceiver = isFromOtherUser(dbCardMessage.getFrom());
        updateBubbleVisibility(holder,isReceiver);
        bindAvatar(holder, isReceiver, position);
        bindTimestamp(holder, dbCardMessage.getDataTime(), position);

        if(!isReceiver){
            bindSendStatus(holder, dbCardMessage.getStatus(), position);
        }

    }


    /**
     * 更新聊天气泡 左右状态
     * @param holder 聊天气泡视图
     * @param isReceiver 是否是消息接收者
     */
    protected void updateBubbleVisibility(ViewHolder2 holder, Boolean isReceiver){
        LinearLayout toText = (LinearLayout) holder.getView(R.id.item_chat_receive_ly);
        LinearLayout formText = (LinearLayout) holder.getView(R.id.item_chat_send_ly);
        // Either layout may be absent from a subclass's row, which is why each is checked for
        // null.
        if(isReceiver){
            if (formText != null) formText.setVisibility(View.GONE);
            if (toText != null) toText.setVisibility(View.VISIBLE);
        }else{
            if (toText != null) toText.setVisibility(View.GONE);
            if (formText != null) formText.setVisibility(View.VISIBLE);
        }
    }


    private void bindAvatar(ViewHolder2 holder,Boolean receiver,int position){
        if(receiver){
            UserIconImageView uimgView = (UserIconImageView)holder.getView(R.id.round_image_view_receive);
            if(null != dataSource){
                // fetchMemberForPosition must return a map here; a missing name or url key leaves
                // that part of the icon unchanged.
                Map<String, String> memberData = dataSource.fetchMemberForPosition(position);
                String userName = memberData.get("name");
                String url = memberData.get("url");
                if(null != userName){
                    uimgView.setUserName(userName);
                }
                if(null != url){
                    uimgView.setImageResource(url);
                }
            }
        }else{
            UserIconImageView uimgView = (UserIconImageView)holder.getView(R.id.round_image_view_send);
            // Outgoing rows show the current user's icon, set by id instead of by name and url.
            uimgView.setUserId(CurrentUser.getUserId());
        }
    }

    protected void bindTimestamp(ViewHolder2 holder,Long time,int position){
        TextView  tvTimestamp_receive = (TextView)holder.getView(R.id.item_chat_receive_timesTamp);
        TextView  tvTimestamp_send = (TextView)holder.getView(R.id.item_chat_send_timesTamp);
        if(null != dataSource){
            // The first row compares against 0, so it shows its time whenever the time is above
            // the threshold.
            Long preChatTime  = 0l;
            if(position>0){
                preChatTime = dataSource.fetchChatTimeForPosition(position-1);
            }
            // The label appears only when the gap to the previous row is over 120000 in
            // getDataTime's units: a gap of 150000 shows it, and exactly 120000 hides it.
            if((time - preChatTime)>120000l){
                String displayTime = TimeUtils2.formatChatTime(time);
                /**
                 * 此处为上一条消息数据的时间戳
                 * 与当前这条消息时间戳比较，因为这个ChatTimeItem是存放在
                 * 当前数据的位置坐标
                 * e.g：如果上一个用户给你发了一条消息，此消息的at应该在Holder(positon -1)里，姑且称为newMessage
                 * 而当前这条消息被你收到，它的at块数据应该放在Holder(positon)里
                 * 如果存在差值，则要展示时间，而它放置到上一条消息的下一层（position+1）
                 * 所以newMessage上一条消息的时间，它的下一条布局的位置，正是当前这条消息的布局的ViewHolder位置
                 */
                if(isReceiver){
                    tvTimestamp_receive.setVisibility(View.VISIBLE);
                    tvTimestamp_receive.setText(displayTime);
                }else{
                    tvTimestamp_send.setVisibility(View.VISIBLE);
                    tvTimestamp_send.setText(displayTime);
                }

            }else{
                tvTimestamp_receive.setVisibility(View.GONE);
                tvTimestamp_send.setVisibility(View.GONE);
            }
        }
    }

    private void bindSendStatus(ViewHolder2 holder,int status,int position){
        ProgressBar progressBar = (ProgressBar) holder.getView(R.id.chat_send_pb);
        ImageView resendIcon = (ImageView) holder.getView(R.id.chat_iv_resend);
        TextView mTextView = (TextView) holder.getView(R.id.chat_send_read_count);
        // The read label text is set first; status 0 later overwrites it with an empty string, and
        // statuses 1 and 2 hide it.
        mTextView.setText("已读");
        // Only statuses 0, 1 and 2 change these views; any other value keeps what the recycled
        // holder last showed.
        if(status == 1){
            progressBar.setVisibility(View.VISIBLE);
            resendIcon.setVisibility(View.GONE);
            mTextView.setVisibility(View.INVISIBLE);
        }
        if(status == 2){
            progressBar.setVisibility(View.GONE);
            resendIcon.setVisibility(View.VISIBLE);
            // Tapping resend shows the spinner at once and asks the data source to resend the row
            // at this position.
            resendIcon.setOnClickListener(v->{
            progressBar.setVisibility(View.VISIBLE);
            resendIcon.setVisibility(View.GONE);
                if(null != dataSource){
                    dataSource.errorResentForPosition(position);
                }
            });
            mTextView.setVisibility(View.INVISIBLE);
        }
        if(status == 0){
            progressBar.setVisibility(View.GONE);
            resendIcon.setVisibility(View.GONE);
            mTextView.setVisibility(View.VISIBLE);
            mTextView.setText("");
        }
    }

    private boolean isFromOtherUser(String fromId) {
        // A null or different sender id counts as incoming.
        return !(CurrentUser.getUserId().toString().equals(fromId));
    }




    public interface  ChatAdapterDataSource{
        /**
         * 获取指定类型的消息列表
         */
        public List<DBCardMessage> fetchTypeMessageBean(int type);

        /**
         *  发送失败的消息点击重发时，通知控制器重发该消息
         * @param position 位置坐标
         */
        public void errorResentForPosition(int position);

        /**
         * 通知控制器去聊天列表中获取这条消息的头像和昵称
         * @param position 位置坐标
         * @return 返回该聊天气泡所指定的用户的（name，url）字典
         */
        public Map<String,String> fetchMemberForPosition(int position);

        /**
         * Returns the time of the row at a position; bindTimestamp calls it with position - 1 and
         * subtracts the result from the current message's getDataTime.
         */
        public Long fetchChatTimeForPosition(int position);
    }
}
