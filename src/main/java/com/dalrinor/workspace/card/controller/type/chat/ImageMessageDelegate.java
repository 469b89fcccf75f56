/*
 * Binds image rows (type 3): the image named by the message's MD5 is sized and loaded into the
 * side chosen by isReceiver, and tapping the bubble opens a full-screen viewer over every image
 * message from the data source, starting at the tapped one. Rows whose content does not parse have
 * both images and click listeners cleared.
 */
package com.dalrinor.workspace.card.controller.type.chat;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import app.recycler.base.ViewHolder2;

import com.dalrinor.R;
import com.dalrinor.core.utils.JSONUtils;
import com.dalrinor.core.utils.StringUtils;
import com.dalrinor.file.utils.FileUtils;
import com.dalrinor.im2.controller.activity.ShowBigPictureActivity;
import com.dalrinor.im2.utils.ImageLoadUtils;
import com.dalrinor.workspace.card.model.bean.ImageMessageBean;
import com.dalrinor.workspace.card.model.db.bean.DBCardMessage;

import java.util.ArrayList;
import java.util.List;

public class ImageMessageDelegate extends CardChatBaseDelegate {


    public ImageMessageDelegate(Context context, ChatAdapterDataSource dataSource) {
        super(context, dataSource);
    }

    private String resolveImagePath(String imageMd5) {
        // An empty or missing MD5 yields an empty path without calling FileUtils.
        if (StringUtils.isEmpty(imageMd5)) {
            return "";
        }
        return FileUtils.getFileUrlForImage(imageMd5);
    }

    @Override
    public boolean isForViewType(DBCardMessage dbCardMessage, int position) {
        return dbCardMessage.getType() == 3;
    }

    @Override
    public void convert(ViewHolder2 holder, DBCardMessage dbCardMessage, int position) {
        super.convert(holder, dbCardMessage, position);

        ImageView sendImage = (ImageView) holder.getView(R.id.ivImageMessagSend);
        ImageView receiverImage = (ImageView) holder.getView(R.id.ivImageMessagReceiver);
        LinearLayout textToImage = (LinearLayout) holder.getView(R.id.to_text_lly);
        LinearLayout textReceiverImage = (LinearLayout) holder.getView(R.id.receiver_text_lly);

        ImageMessageBean messageBean = JSONUtils.fromJson(dbCardMessage.getContent(), ImageMessageBean.class);
        if (messageBean != null) {
            String md5 = messageBean.getImageMD5();
            String path = resolveImagePath(md5);
            // For outgoing rows the receiverImage variable is pointed at the send view, so the
            // loading code below serves both sides.
            if (!isReceiver) {
                receiverImage = sendImage;
            }
            LinearLayout clickView = !isReceiver ? textToImage : textReceiverImage;
            int bg = isReceiver ? R.drawable.im_text_bg_receive : R.drawable.im_text_bg_send;
            int height = messageBean.getHeight();
            int width = messageBean.getWidth();
            ImageLoadUtils.setViewSize(receiverImage, width, height);
            ImageLoadUtils.displayWithOptions(context, path, receiverImage, width, height, bg);
            clickView.setOnClickListener(view -> {
                // The list is rebuilt from the data source on every tap, so it includes messages
                // added after this row was bound.
                List<DBCardMessage> imageMessage = dataSource.fetchTypeMessageBean(3);
                List<String> DisplayImageIds = new ArrayList<>();
                int number = 0;
                int i = 0;
                // i counts only parsed messages, so number stays a valid index into
                // DisplayImageIds. For A, unparsable B and C with C tapped, the ids are A and C
                // and number is 1. If the tapped id is not found, number stays 0.
                for (DBCardMessage message : imageMessage) {
                    ImageMessageBean imageMessageBean = JSONUtils.fromJson(message.getContent(), ImageMessageBean.class);
                    if (imageMessageBean == null) {
                        continue;
                    }
                    String md51 = imageMessageBean.getImageMD5();
                    DisplayImageIds.add(md51);
                    if (dbCardMessage.getMsgId().equals(message.getMsgId())) {
                        number = i;
                    }
                    i++;
                }

                openBigPicture(view, DisplayImageIds, number);
            });

        } else {
            // Recycled holders may still carry an image and a listener from another row, so both
            // sides are reset.
            sendImage.setImageDrawable(null);
            receiverImage.setImageDrawable(null);
            textToImage.setOnClickListener(null);
            textReceiverImage.setOnClickListener(null);
        }
    }

    private void openBigPicture(View view, List<String> imageBeanList, int position) {
        // The tapped bubble's screen x and y, then its height and width, are passed in that order
        // along with the id list and the start index.
        int[] startLocation = new int[2];
        view.getLocationOnScreen(startLocation);
        ((Activity) context).overridePendingTransition(0, 0);
        ShowBigPictureActivity.startWithBounds((Activity) context,
                startLocation[0],
                startLocation[1],
                view.getHeight(),
                view.getWidth(), imageBeanList, position);
    }


    @Override
    public int getItemViewLayoutId() {
        return R.layout.item_im_chat_image;
    }
}
