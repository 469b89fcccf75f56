/*
 * Shows a user's collected chat items in one of three row layouts: a text message, a file or an
 * image. Each row takes its data from a CollectMessage and from the first CollectInfo inside it.
 * The avatar and the file icon are set straight away. The sender name and the other text and image
 * fields are filled when IMUserUtils.getUserInfoById reports back through its DMListener. The
 * layout kind comes from the position given to the constructor rather than from the row being
 * drawn, so one adapter instance draws all its rows with the same layout.
 */
package com.dalrinor.im2.controller.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.dalrinor.R;
import com.dalrinor.core.model.database.callback.DMListener;
import com.dalrinor.im2.model.bean.CollectInfo;
import com.dalrinor.im2.model.bean.CollectMessage;
import com.dalrinor.im2.utils.IMUserUtils;
import com.dalrinor.im2.utils.tools.IMTools;
import com.dalrinor.im2.utils.tools.TimeUtil;
import com.dalrinor.user.model.database.entity.DBUserInfo;
import com.dalrinor.user.view.UserIconImageView;
import com.dalrinor.utils.Utils;
import com.telnozo.utils.log;

import java.util.ArrayList;
import java.util.List;

public class InformationAdapter extends BaseAdapter{

    private Context context;
    /**
     * The constructor replaces this empty default with the caller's list object itself, so changes
     * the caller makes to that list become this adapter's rows.
     */
    private List<CollectMessage> msgCollList = new ArrayList<>();
    /**
     * Selects the row layout for the whole adapter. getView passes it to getItemViewType in place
     * of the row index.
     */
    private int position;

    /**
     * These constants double as ListView view type ids, so they must stay within 0 to
     * getViewTypeCount() - 1.
     */
    private final int COLLECTION_MESSAGE_TYPE = 0;
    private final int COLLECTION_FILE_TYPE = 1;
    private final int COLLECTION_IMAGE_TYPE = 2;


    /**
     * Each holder caches the child views of one layout so that recycled rows skip findViewById.
     */
    class ViewHolderMessage{
        UserIconImageView collMsgSenderPic;
        TextView collMsgSender;
        TextView collMsgTime;
        TextView collMsgContent;
    }

    class ViewHolderFile{
        TextView collFileSender;
        TextView collFileTime;
        TextView collFileName;
        TextView collFileLength;
        ImageView collFileIcon;
    }

    class ViewHolderImage{
        UserIconImageView collImageSenderPic;
        TextView collImageSender;
        TextView collImageTime;
        ImageView collImageContent;
    }


    public InformationAdapter(Context _context, int _position,List<CollectMessage> list) {
        this.context = _context;
        this.position = _position;
        this.msgCollList = list;
    }

    @Override
    public int getCount() {
        return msgCollList.size();
    }
    @Override
    public Object getItem(int position) {
        return msgCollList.get(position);
    }
    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public int getItemViewType(int position) {
        // 0 maps to the message layout, 1 to the file layout and 2 to the image layout. Any other
        // value falls back to the message layout, type 0.
        int itemType = 0;
        if (position == 0){
            itemType = COLLECTION_MESSAGE_TYPE;
        }else if (position == 1){
            itemType = COLLECTION_FILE_TYPE;
        }else if (position == 2){
            itemType = COLLECTION_IMAGE_TYPE;
        }

        return itemType;
    }

    @Override
    public int getViewTypeCount() {
        // Must equal the number of type constants, because the ListView keeps a separate recycling
        // pool for each type.
        return 3;
    }

    @SuppressLint("InflateParams")
    @Override
    public View getView(int index, View convertView, ViewGroup parent) {

        // Only the holder that matches the chosen type is assigned below; the other two stay null.
        ViewHolderMessage viewHolderMessage = null;
        ViewHolderFile viewHolderFile = null;
        ViewHolderImage viewHolderImage = null;

        // For example, an adapter built with position 1 lays out every row as a file, whatever the
        // row index.
        int type = getItemViewType(position);

        // Recycled views come from the pool for the same view type, so the tag read in the else
        // branch is the holder class that matches the type.
        if (convertView == null){
            switch (type){
                case COLLECTION_MESSAGE_TYPE:
                    viewHolderMessage = new ViewHolderMessage();
                    convertView = LayoutInflater.from(context).inflate(R.layout.item_im_coll_msg,null);

                    viewHolderMessage.collMsgSender = (TextView) convertView.findViewById(R.id.tv_coll_msg_sender_name);
                    viewHolderMessage.collMsgTime = (TextView) convertView.findViewById(R.id.tv_coll_msg_sender_time);
                    viewHolderMessage.collMsgContent = (TextView) convertView.findViewById(R.id.tv_coll_msg_content);
                    viewHolderMessage.collMsgSenderPic = (UserIconImageView)convertView.findViewById(R.id.round_image_view_send);
                    convertView.setTag(viewHolderMessage);
                    break;
                case COLLECTION_FILE_TYPE:
                    viewHolderFile = new ViewHolderFile();
                    convertView = LayoutInflater.from(context).inflate(R.layout.item_im_coll_file,null);

                    viewHolderFile.collFileLength = (TextView) convertView.findViewById(R.id.tv_coll_file_length);
                    viewHolderFile.collFileName = (TextView) convertView.findViewById(R.id.tv_coll_file_name);
                    viewHolderFile.collFileSender = (TextView) convertView.findViewById(R.id.tv_coll_file_sender);
                    viewHolderFile.collFileTime = (TextView) convertView.findViewById(R.id.tv_coll_file_send_time);
                    viewHolderFile.collFileIcon = (ImageView) convertView.findViewById(R.id.file_coll_icon);
                    convertView.setTag(viewHolderFile);
                    break;

                case COLLECTION_IMAGE_TYPE:
                    viewHolderImage = new ViewHolderImage();
                    convertView = LayoutInflater.from(context).inflate(R.layout.item_im_coll_image,null);

                    viewHolderImage.collImageSender = (TextView) convertView.findViewById(R.id.tv_coll_image_sender);
                    viewHolderImage.collImageTime = (TextView) convertView.findViewById(R.id.tv_coll_image_time);
                    viewHolderImage.collImageContent = (ImageView) convertView.findViewById(R.id.tv_coll_image_content);
                    viewHolderImage.collImageSenderPic = (UserIconImageView)convertView.findViewById(R.id.round_image_view_send);
                    convertView.setTag(viewHolderImage);
                    break;

                default:
                    break;
            }
        }else{
            switch (type){
                case COLLECTION_MESSAGE_TYPE:
                    viewHolderMessage = (ViewHolderMessage)convertView.getTag();
                    break;
                case COLLECTION_FILE_TYPE:
                    viewHolderFile = (ViewHolderFile) convertView.getTag();
                    break;
                case  COLLECTION_IMAGE_TYPE:
                    viewHolderImage = (ViewHolderImage) convertView.getTag();
                    break;
                default:
                    break;
            }

        }

        CollectMessage collectMessage = msgCollList.get(index);
        // Each CollectMessage must carry at least one CollectInfo; with an empty data list, get(0)
        // throws IndexOutOfBoundsException.
        CollectInfo info = collectMessage.getData().get(0);
        switch (type){
            case COLLECTION_MESSAGE_TYPE:
                // The holder is copied into a final local so that the anonymous callback can
                // capture it.
                final ViewHolderMessage finalMessageHolder = viewHolderMessage;
                // The name, time and content are written only inside onFinish, so they appear once
                // the user lookup reports back.
                IMUserUtils.getUserInfoById(collectMessage.getFromUid(), new DMListener<DBUserInfo>() {
                    @Override
                    public void onFinish(DBUserInfo data) {
                        finalMessageHolder.collMsgSender.setText(data.getUsername());
                        // The date is shown after a fixed label taken from this literal format
                        // string.
                        finalMessageHolder.collMsgTime.setText(String.format("发表于%s", TimeUtil.getYearMonthAndDay(collectMessage.getMsgSendTime())));
                        finalMessageHolder.collMsgContent.setText(info.getText());
                    }
                });

                // The avatar is requested directly with the sender uid and does not wait for the
                // user lookup.
                IMUserUtils.displayUserAvatar(viewHolderMessage.collMsgSenderPic, collectMessage.getFromUid());
                break;

            case COLLECTION_FILE_TYPE:
                final ViewHolderFile finalFileHolder = viewHolderFile;
                IMUserUtils.getUserInfoById(collectMessage.getFromUid(), new DMListener<DBUserInfo>() {
                    @Override
                    public void onFinish(DBUserInfo data) {
                        finalFileHolder.collFileSender.setText(data.getUsername());
                        finalFileHolder.collFileTime.setText(TimeUtil.getYearMonthAndDay(collectMessage.getMsgSendTime()));
                        finalFileHolder.collFileName.setText(info.getName());
                        // The stored file size goes through IMTools.fileSizeByStr before it is
                        // displayed.
                        finalFileHolder.collFileLength.setText(IMTools.fileSizeByStr(info.getFile_size()));
                    }
                });
                // The file-type icon is chosen from the file name and set at once, outside the
                // callback.
                IMTools.showFileIcon(viewHolderFile.collFileIcon,info.getName());
                break;

            case COLLECTION_IMAGE_TYPE:
                final ViewHolderImage finalImageHolder = viewHolderImage;
                IMUserUtils.getUserInfoById(collectMessage.getFromUid(), new DMListener<DBUserInfo>() {
                    @Override
                    public void onFinish(DBUserInfo data) {
                        finalImageHolder.collImageSender.setText(data.getUsername());
                        finalImageHolder.collImageTime.setText(TimeUtil.getYearMonthAndDay(collectMessage.getMsgSendTime()));
                        // The picture is loaded from the item's md5 only after the sender lookup
                        // finishes.
                        displayImage(finalImageHolder.collImageContent, info.getMd5());
                    }
                });
                IMUserUtils.displayUserAvatar(viewHolderImage.collImageSenderPic, collectMessage.getFromUid());
                break;

            default:
                break;
        }
        return convertView;
    }

    /**
     * Turns the md5 into an image URL with Utils.abbreviationImageUrl, logs both values, and loads
     * the picture into the view at a requested size of 200 by 200.
     */
    private void displayImage(ImageView imageView, String md5){
        log.e("text :  " + md5);
        String imageUrl = null;
        imageUrl = Utils.abbreviationImageUrl(md5);
        log.e("url  : " + imageUrl);
        Utils.displayImageSetSize(imageUrl,imageView,200,200);
    }

}
