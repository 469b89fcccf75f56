/*
 * Feeds a list view with collected chat items, each row built from a CollectMessage and the first
 * CollectInfo in its data list. getView picks one of three layouts from getItemViewType. When no
 * row is being recycled it inflates that layout and keeps a matching holder in the view's tag;
 * otherwise it reads the holder back from the tag. It then fills in the sender name, date and
 * content. The layout type comes from the position given to the constructor, so all rows of one
 * adapter share a layout, and text, file and image rows each bind different CollectInfo fields.
 */
package com.dalrinor.im.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.dalrinor.R;
import com.dalrinor.contact.manager.UserInfoManager;
import com.dalrinor.im.bean.CollectInfo;
import com.dalrinor.im.bean.CollectMessage;
import com.dalrinor.im.tools.IMTools;
import com.dalrinor.im.tools.TimeUtil;
import com.dalrinor.utils.Utils;
import com.telnozo.utils.log;

import java.util.ArrayList;
import java.util.List;

public class InformationAdapter extends BaseAdapter {

    private Context context;
    private List<CollectMessage> msgCollList = new ArrayList<>();
    /**
     * Fixed at construction and used by getView instead of the row index to choose the layout: 1
     * selects the file layout, 2 the image layout, and any other value the message layout.
     */
    private int position;

    /**
     * View-type ids must stay within 0..2, because getViewTypeCount reports 3 types and ListView
     * uses the id to index its recycle bins.
     */
    private final int COLLECTION_MESSAGE_TYPE=0;
    private final int COLLECTION_FILE_TYPE = 1;
    private final int COLLECTION_IMAGE_TYPE = 2;

    /**
     * Holder for the text-message row, cached in the row's tag so findViewById runs once per
     * inflated view.
     */
    class ViewHolderMessage{
        TextView collMsgSender;
        TextView collMsgTime;
        TextView collMsgContent;
        View collMsgSenderPic;
    }

    class ViewHolderFile{
        TextView collFileSender;
        TextView collFileTime;
        TextView collFileName;
        TextView collFileLength;
        ImageView collFileIcon;
    }

    class ViewHolderImage{
        TextView collImageSender;
        TextView collImageTime;
        ImageView collImageContent;
        View collImageSenderPic;
    }


    public InformationAdapter(Context _context,int _position,List<CollectMessage> list){
        context=_context;
        position=_position;
        msgCollList=list;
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
    public long getItemId(int i) {
        return 0;
    }

    @Override
    public int getItemViewType(int position){
        int type=0;
        if(position==1){
            type=COLLECTION_FILE_TYPE;
        }else if(position==2){
            type=COLLECTION_IMAGE_TYPE;
        }else{
            type=COLLECTION_MESSAGE_TYPE;
        }
        return type;
    }

    @Override
    public int getViewTypeCount(){
        return 3;
    }

    @SuppressLint("InflateParams")
    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        ViewHolderMessage holdermessage=null;
        ViewHolderFile holderfile=null;
        ViewHolderImage holderimage=null;
        // The type comes from the constructor's position field, not from i, so a recycled view
        // carries the holder class that the switch below casts its tag to.
        int type=getItemViewType(position);

        // A null view means there is nothing to recycle: inflate the layout for the type and store
        // its holder in the tag. With a null root the inflated layout's own root layout params are
        // not applied.
        if(view==null){
            switch(type){
                case COLLECTION_MESSAGE_TYPE://填充消息布局，设置view的holder
                    holdermessage=new ViewHolderMessage();
                    view= LayoutInflater.from(context).inflate(R.layout.item_im_coll_msg,null);
                    holdermessage.collMsgSender=(TextView)view.findViewById(R.id.tv_coll_msg_sender_name);
                    holdermessage.collMsgTime=(TextView)view.findViewById(R.id.tv_coll_msg_sender_time);
                    holdermessage.collMsgContent=(TextView)view.findViewById(R.id.tv_coll_msg_content);
                    holdermessage.collMsgSenderPic=view.findViewById(R.id.circle_image_head_collmsg);
                    view.setTag(holdermessage);
                    break;

                case COLLECTION_FILE_TYPE://填充文件布局,设置view的holder
                    holderfile=new ViewHolderFile();
                    view= LayoutInflater.from(context).inflate(R.layout.item_im_coll_file,null);
                    holderfile.collFileLength=(TextView)view.findViewById(R.id.tv_coll_file_length);
                    holderfile.collFileName=(TextView)view.findViewById(R.id.tv_coll_file_name);
                    holderfile.collFileSender=(TextView)view.findViewById(R.id.tv_coll_file_sender);
                    holderfile.collFileTime=(TextView)view.findViewById(R.id.tv_coll_file_send_time);
                    holderfile.collFileIcon=(ImageView)view.findViewById(R.id.file_coll_icon);
                    view.setTag(holderfile);
                    break;

                case COLLECTION_IMAGE_TYPE://填充图片布局,设置view的holder
                    holderimage=new ViewHolderImage();
                    view= LayoutInflater.from(context).inflate(R.layout.item_im_coll_image,null);
                    holderimage.collImageSender=(TextView)view.findViewById(R.id.tv_coll_image_sender);
                    holderimage.collImageTime=(TextView)view.findViewById(R.id.tv_coll_image_time);
                    holderimage.collImageContent=(ImageView)view.findViewById(R.id.tv_coll_image_content);
                    holderimage.collImageSenderPic=view.findViewById(R.id.circle_image_head_collimage);
                    view.setTag(holderimage);
                    break;
            }
        }else{//view已经存在, 通过 view.getTag() 取回holder
            switch(type){
                case COLLECTION_MESSAGE_TYPE:
                    holdermessage=(ViewHolderMessage)view.getTag();
                    break;
                case COLLECTION_FILE_TYPE:
                    holderfile=(ViewHolderFile)view.getTag();
                    break;
                case COLLECTION_IMAGE_TYPE:
                    holderimage=(ViewHolderImage)view.getTag();
                    break;
            }
        }
        // Each message must carry at least one CollectInfo, because only get(0) is read and it is
        // read unconditionally.
        CollectMessage coll=msgCollList.get(i);
        CollectInfo collInfo=coll.getData().get(0);
        // Only the holder matching type was assigned above, so each case touches its own holder
        // and no other.
        switch(type){
            case COLLECTION_MESSAGE_TYPE:
                holdermessage.collMsgSender.setText(IMTools.memberName(coll.getFromUid() + ""));
                // Message rows prefix the date with a posted-on label, while file and image rows
                // show the bare date.
                holdermessage.collMsgTime.setText(String.format("发表于%s", TimeUtil.getYearMonthAndDay(coll.getMsgSendTime())));
                holdermessage.collMsgContent.setText(collInfo.getText());
                UserInfoManager.getInstance().displayFaceImage(holdermessage.collMsgSenderPic,String.valueOf(coll.getFromUid()));
                break;

            case COLLECTION_FILE_TYPE:
                holderfile.collFileSender.setText(IMTools.memberName(coll.getFromUid() + ""));
                holderfile.collFileTime.setText(TimeUtil.getYearMonthAndDay(coll.getMsgSendTime()));
                holderfile.collFileName.setText(collInfo.getName());
                // The file size is turned into display text by IMTools.fileSizeByStr, and the icon
                // is chosen from the file name.
                holderfile.collFileLength.setText(IMTools.fileSizeByStr(collInfo.getFile_size()));

                IMTools.showFileIcon(holderfile.collFileIcon,collInfo.getName());
                break;

            case COLLECTION_IMAGE_TYPE:
                holderimage.collImageSender.setText(IMTools.memberName(coll.getFromUid() + ""));
                holderimage.collImageTime.setText(TimeUtil.getYearMonthAndDay(coll.getMsgSendTime()));
                displayImage(holderimage.collImageContent,collInfo.getMd5());
                UserInfoManager.getInstance().displayFaceImage(holderimage.collImageSenderPic,String.valueOf(coll.getFromUid()));
                break;
        }
        return view;
    }

    /**
     * Turns the image key (the CollectInfo md5) into a URL with Utils.abbreviationImageUrl, logs
     * both values at error level, and loads the image into iv at a requested 200 by 200 size.
     */
    private void displayImage(ImageView iv, String param){
        log.e("text :  " + param);
        String url = Utils.abbreviationImageUrl(param);
        log.e("url  : " + url);
        Utils.displayImageSetSize(url, iv, 200, 200);
    }
}
