/*
 * Adapter for a list of collected messages that draws every row as a text, file or image row, with
 * the layout chosen by the position given to the constructor. getView inflates a layout and stores
 * a view holder in its tag, or reuses a recycled view's holder. It then passes the holder, the
 * message and its first attachment info to a listener for that row type, and that listener fills
 * the sender name, time and content once UserHelper.getUserInfo2 delivers the sender's user info.
 * Image rows call back into loadImage from their listener to show the picture.
 */
package com.dalrinor.im2.controller.adapter;

import app.log.AppLog;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.dalrinor.R;
import com.dalrinor.core.utils.ImageUtils;
import com.dalrinor.file.utils.FileUtils;
import com.dalrinor.im2.model.bean.CollectInfo;
import com.dalrinor.im2.model.bean.CollectMessage;
import com.dalrinor.im2.utils.UserHelper;
import com.dalrinor.user.view.UserIconImageView;

import java.util.ArrayList;
import java.util.List;

/**
 * 收藏消息适配器
 */

public class CollectMessageAdapter extends BaseAdapter {

    /**
     * Used for inflating row layouts and for loading images in loadImage.
     */
    private Context context;

    // 0 text , 1 file,2.image
    private int position;

    /**
     * The constructor replaces this empty list with the caller's list reference, so the caller and
     * the adapter share one list.
     */
    private List<CollectMessage> messages = new ArrayList<>();

    /**
     * These values must stay within 0 to getViewTypeCount() - 1, because ListView uses a view type
     * as an index into its recycled-view pools.
     */
    private final int typeMessage = 0;
    private final int typeFile = 1;
    private final int typeImage = 2;


    public CollectMessageAdapter(Context context, int position, List<CollectMessage> messages) {
        this.context = context;
        this.position = position;
        this.messages = messages;
    }

    @Override
    public int getCount() {
        return messages.size();
    }

    @Override
    public Object getItem(int i) {
        return messages.get(i);
    }

    @Override
    public long getItemId(int i) {
        // Every row reports id 0, so ids cannot tell rows apart.
        return 0;
    }

    @Override
    public int getItemViewType(int position) {
        if (position == 0) return typeMessage;
        else if (position == 1) return typeFile;
        else if (position == 2) return typeImage;
        return typeMessage;
    }

    @Override
    public int getViewTypeCount() {
        // Matches the three holder classes and the three type constants.
        return 3;
    }

    @SuppressLint("InflateParams")
    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        // The type comes from the adapter-wide position field, not from row index i, so every row
        // shares one layout type. A recycled view's tag therefore holds the holder class that the
        // casts below expect.
        int viewType = getItemViewType(this.position);
        MessageViewHolder messageViewHolder = null;
        FileViewHolder fileViewHolder = null;
        ImageViewHolder imageViewHolder = null;
        // A null view means nothing is recycled: inflate the layout for the type, look up its
        // children once and cache them in the tag.
        if (view == null) {
            if (viewType == typeMessage) {
                messageViewHolder = new MessageViewHolder();
                // The layout is inflated with no parent, which is why the InflateParams lint
                // warning is suppressed.
                view = LayoutInflater.from(context).inflate(R.layout.item_im_coll_msg, null);
                messageViewHolder.senderName = (TextView) view.findViewById(R.id.tv_coll_msg_sender_name);
                messageViewHolder.sendTime = (TextView) view.findViewById(R.id.tv_coll_msg_sender_time);
                messageViewHolder.content = (TextView) view.findViewById(R.id.tv_coll_msg_content);
                messageViewHolder.avatar = (UserIconImageView) view.findViewById(R.id.round_image_view_send);
                view.setTag(messageViewHolder);
            } else if (viewType == typeFile) {
                fileViewHolder = new FileViewHolder();
                view = LayoutInflater.from(context).inflate(R.layout.item_im_coll_file, null);
                fileViewHolder.fileLength = (TextView) view.findViewById(R.id.tv_coll_file_length);
                fileViewHolder.fileName = (TextView) view.findViewById(R.id.tv_coll_file_name);
                fileViewHolder.senderName = (TextView) view.findViewById(R.id.tv_coll_file_sender);
                fileViewHolder.sendTime = (TextView) view.findViewById(R.id.tv_coll_file_send_time);
                fileViewHolder.icon = (ImageView) view.findViewById(R.id.file_coll_icon);
                view.setTag(fileViewHolder);
            } else if (viewType == typeImage) {
                imageViewHolder = new ImageViewHolder();
                view = LayoutInflater.from(context).inflate(R.layout.item_im_coll_image, null);
                imageViewHolder.senderName = (TextView) view.findViewById(R.id.tv_coll_image_sender);
                imageViewHolder.sendTime = (TextView) view.findViewById(R.id.tv_coll_image_time);
                imageViewHolder.content = (ImageView) view.findViewById(R.id.tv_coll_image_content);
                imageViewHolder.avatar = (UserIconImageView) view.findViewById(R.id.round_image_view_send);
                view.setTag(imageViewHolder);
            }

        } else {
            if (viewType == typeMessage) {
                // On reuse the children come from the cached holder, so findViewById is not run
                // again.
                messageViewHolder = (MessageViewHolder) view.getTag();
            } else if (viewType == typeFile) {

                fileViewHolder = (FileViewHolder) view.getTag();
            } else if (viewType == typeImage) {
                imageViewHolder = (ImageViewHolder) view.getTag();
            }
        }

        CollectMessage collectMessage = messages.get(i);

        // Only the first attachment is shown. getData() must hold at least one entry, or get(0)
        // throws IndexOutOfBoundsException.
        CollectInfo collectInfo = collectMessage.getData().get(0);

        switch (viewType) {
            case typeMessage:
                // The sender name, time and content are filled later, when the user lookup calls
                // the listener. The avatar is requested straight away from the uid.
                UserHelper.getUserInfo2(collectMessage.getFromUid(), new CollectItemListener(this, messageViewHolder, collectMessage, collectInfo));
                UserHelper.displayAvatar(messageViewHolder.avatar, collectMessage.getFromUid());
                break;
            case typeFile:
                UserHelper.getUserInfo2(collectMessage.getFromUid(), new FileCollectUserListener(this, fileViewHolder, collectMessage, collectInfo));
                // File rows show no avatar. Their icon is picked from the attachment's name
                // instead.
                FileUtils.setFileIcon(fileViewHolder.icon, collectInfo.getName());
                break;
            case typeImage:
                UserHelper.getUserInfo2(collectMessage.getFromUid(), new ImageCollectUserListener(this, imageViewHolder, collectMessage, collectInfo));
                UserHelper.displayAvatar(imageViewHolder.avatar, collectMessage.getFromUid());
                break;

            default:
                break;
        }
        return view;
    }

    /**
     * Called by ImageCollectUserListener with the attachment's md5. FileUtils.getFileUrl turns
     * that value into a path, and the image is displayed at a fixed 200x200 size.
     */
    final void loadImage(ImageView imageView, String text) {
        AppLog.d("text :  " + text);
        String filePath = FileUtils.getFileUrl(text);
        AppLog.d("url  : " + filePath);
        ImageUtils.displayImageSetSize(context, imageView, filePath, 200, 200);

    }


    /**
     * Holds the children of a text row so a recycled view does not look them up again.
     * FileViewHolder and ImageViewHolder do the same for their layouts.
     */
    class MessageViewHolder {
        /**
         * 消息发送人
         */
        TextView senderName;
        TextView sendTime;
        TextView content;
        UserIconImageView avatar;
    }

    class FileViewHolder {
        TextView senderName;
        TextView sendTime;
        TextView fileName;
        TextView fileLength;
        ImageView icon;
    }

    class ImageViewHolder {
        TextView senderName;
        TextView sendTime;
        ImageView content;
        UserIconImageView avatar;
    }
}
