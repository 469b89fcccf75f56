/*
 * Renders a location message row as a static map picture with two text lines, on the sent or the
 * received side depending on direction. convert builds the map URL from the content's longitude
 * and latitude, sized relative to the screen, and loads it with rounded corners. It then binds the
 * long-press menu and a tap that opens LocationDetailActivity for that place. Rows with no
 * location content get only the shared binders.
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
import com.dalrinor.core.utils.ImageUtils;
import com.dalrinor.im2.controller.activity.LocationDetailActivity;
import com.dalrinor.im2.controller.adapter.ChatMessageAdapter2;
import com.dalrinor.im2.model.bean.ChatMessage;
import com.dalrinor.im2.model.database.chat.entity.DBLocationContent;
import com.dalrinor.im2.utils.ImageLoadUtils;
import app.log.LogUtil2;

import java.util.List;

public class LocationMessageDelegate extends BaseMessageDelegate implements ItemViewDelegate<ChatMessage> {

    /**
     * The menu labels are reply, forward and favorite; the revoke variant places revoke third.
     */
    private String[] basicMenuItems = new String[]{"回复", "转发", "收藏"};
    private String[] menuItemsWithRevoke = new String[]{"回复", "转发", "撤回", "收藏"};

    private ChatMessageAdapter2 adapter;

    public LocationMessageDelegate(Context context, List<ChatMessage> data, String sessionId, ChatMessageAdapter2 adapter) {
        super(context, data, sessionId);
        this.adapter = adapter;
    }

    @Override
    protected String[] menuItems(ChatMessage msg) {
        // Revoke is offered only when shouldShowTimestamp(msg) holds for the message.
        return shouldShowTimestamp(msg) ? menuItemsWithRevoke : basicMenuItems;
    }

    /**
     * Only the long-press menu is bound here; the tap listener is set afterwards in convert.
     */
    private void bindClickListener(View rl, ChatMessage msg) {

        bindLongClick(rl, msg);
    }

    @Override
    public boolean isForViewType(ChatMessage item, int position) {
        return item.isLocation();
    }

    @Override
    public void convert(ViewHolder2 holder, ChatMessage msg, int position) {
        super.bindBubbleLayout(holder, msg);
        super.bindAvatar(holder, msg);
        super.bindTimestamp(holder, msg);
        super.bindSentStatus(holder, msg);
        super.bindFromName(holder, msg);
        ImageView iv_send_img = holder.getView(R.id.ivImageMessagSend);
        TextView tv_send_title = holder.getView(R.id.tv_location_address_send);
        TextView tv_send_subTitle = holder.getView(R.id.tv_address_send);
        ImageView iv_receiver_img = holder.getView(R.id.ivImageMessagReceiver);
        TextView tv_receiver_title = holder.getView(R.id.tv_location_address_receive);
        TextView tv_receiver_subTitle = holder.getView(R.id.tv_address_recieve);
        DBLocationContent webContent = (DBLocationContent) msg.getBasicContent();

        RelativeLayout llyTxtSend = holder.getView(R.id.to_text_lly);
        RelativeLayout llyTxtReceiver = holder.getView(R.id.receiver_text_lly);
        if (webContent != null) {
            // The map picture is 70% of the screen width by one fifth of the screen height, with
            // coordinates passed as "lon,lat". A 1080 by 1920 screen gives 756 by 384, and the int
            // cast drops any fraction of the width.
            String url = ImageUtils.getMapStaticPicUrl(webContent.getLon() + "," + webContent.getLat(),
                    (int) (ImageLoadUtils.getScreenWidth() * 0.7), ImageLoadUtils.getScreenHeight() / 5);
            LogUtil2.logWarning(" url ==> " + url);
            ImageView imageView = msg.isSend() ? iv_send_img : iv_receiver_img;
            TextView location_title = msg.isSend() ? tv_send_title : tv_receiver_title;
            TextView address_title = msg.isSend() ? tv_send_subTitle : tv_receiver_subTitle;
            RelativeLayout ll = msg.isSend() ? llyTxtSend : llyTxtReceiver;
            ImageLoadUtils.displayRounded(context, url, imageView);
            // The content's text goes into the upper address view and its title into the lower
            // one.
            location_title.setText(webContent.getText());
            address_title.setText(webContent.getTitle());
            bindClickListener(ll, msg);

            // This runs after bindClickListener; setting a tap listener leaves the long-press
            // listener in place.
            ll.setOnClickListener(new LocationClickListener(webContent));
            super.bindAnimation(holder, msg, adapter);
        }
    }

    /**
     * Holds the DBLocationContent of the row it was created for, and convert attaches a fresh
     * instance on every bind.
     */
    private class LocationClickListener implements View.OnClickListener {

        private DBLocationContent content;

        LocationClickListener(DBLocationContent content) {
            this.content = content;
        }

        @Override
        public void onClick(View v) {
            // Converts the content with toPio and opens LocationDetailActivity from the delegate's
            // context, passing false as the last argument.
            LocationDetailActivity.start(context, content.toPio(), false);
        }

    }

    @Override
    public int getItemViewLayoutId() {
        return R.layout.item_im_chat_location;
    }
}
