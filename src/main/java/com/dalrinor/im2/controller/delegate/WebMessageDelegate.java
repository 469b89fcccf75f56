/*
 * Renders a shared-link message row as a thumbnail, a title and a description, on the sent or the
 * received side depending on direction. convert runs the shared binders and loads the content's
 * image with rounded corners. It then fills both texts and binds both the long-press menu and a
 * WebContentClickListener tap on the chosen bubble. Rows without web content get only the shared
 * binders.
 */
package com.dalrinor.im2.controller.delegate;

import app.recycler.base.ViewHolder2;
import app.recycler.base.delegate.ItemViewDelegate;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dalrinor.R;
import com.dalrinor.im2.controller.adapter.ChatMessageAdapter2;
import com.dalrinor.im2.model.bean.ChatMessage;
import com.dalrinor.im2.model.database.chat.entity.DBWebContent;
import com.dalrinor.im2.utils.ImageLoadUtils;

import java.util.List;

public class WebMessageDelegate extends BaseMessageDelegate implements ItemViewDelegate<ChatMessage> {

    /**
     * The menu labels are reply and forward; the revoke variant, chosen when
     * shouldShowTimestamp(msg) holds, adds revoke.
     */
    private String[] basicMenuItems = new String[]{"回复", "转发"};
    private String[] menuItemsWithRevoke = new String[]{"回复", "转发", "撤回"};

    private ChatMessageAdapter2 adapter;

    public WebMessageDelegate(Context context, List<ChatMessage> data, String sessionId, ChatMessageAdapter2 adapter) {
        super(context, data, sessionId);
        this.adapter = adapter;
    }

    /**
     * Binds only the long-press menu; taps are bound by bindClickListener, and convert calls both
     * methods on the same bubble.
     */
    private void bindMenuListener(View rl,ChatMessage msg ){

        bindLongClick(rl,msg);
    }

    @Override
    protected String[] menuItems(ChatMessage msg) {
        return shouldShowTimestamp(msg) ? menuItemsWithRevoke : basicMenuItems;
    }

    private void bindClickListener(View rl,ChatMessage msg) {
        // The listener receives the delegate, the message and the bubble view itself.
        rl.setOnClickListener(new WebContentClickListener(this, msg, rl));
    }

    @Override
    public boolean isForViewType(ChatMessage item, int position) {
        return item.isWebLine();
    }

    @Override
    public void convert(ViewHolder2 holder, ChatMessage msg, int position) {
        super.bindBubbleLayout(holder, msg);
        super.bindAvatar(holder, msg);
        super.bindTimestamp(holder, msg);
        super.bindSentStatus(holder, msg);
        super.bindFromName(holder, msg);
        ImageView iv_send_img =  holder.getView(R.id.iv_send_img);
        TextView tv_send_title =  holder.getView(R.id.tv_send_title);
        TextView tv_send_subTitle =  holder.getView(R.id.tv_send_subTitle);
        ImageView iv_receiver_img =  holder.getView(R.id.iv_receiver_img);
        TextView tv_receiver_title =  holder.getView(R.id.tv_receiver_title);
        TextView tv_receiver_subTitle =  holder.getView(R.id.tv_receiver_subTitle);
        DBWebContent webContent = (DBWebContent) msg.getBasicContent();

        RelativeLayout llyTxtSend = holder.getView(R.id.to_text_lly);
        RelativeLayout llyTxtReceiver = holder.getView(R.id.receiver_text_lly);
        // Only the chosen side's views are filled; the other side's views are left untouched.
        if(webContent !=null){
           String img =  webContent.getImg();
           ImageView imageView = msg.isSend()?iv_send_img:iv_receiver_img;
           TextView tv_title = msg.isSend()?tv_send_title:tv_receiver_title;
           TextView tv_sub_title = msg.isSend()?tv_send_subTitle:tv_receiver_subTitle;
           RelativeLayout ll = msg.isSend()?llyTxtSend:llyTxtReceiver;
            ImageLoadUtils.displayRounded(context,img,imageView);
            tv_title.setText(webContent.getTitle());
            // The title view gets getTitle and the subtitle view gets getText.
            tv_sub_title.setText(webContent.getText());
            bindMenuListener(ll, msg);
            bindClickListener(ll, msg);
            super.bindAnimation(holder, msg, adapter);
        }
    }

    @Override
    public int getItemViewLayoutId() {
        return R.layout.item_im_chat_web;
    }
}
