/*
 * Backs a chat ListView with an in-memory list of DBMessage rows. Each row's numeric message type
 * is mapped to one of eight view types, and view-holder classes are declared for text, image,
 * audio, notice, file, vote, develop and group rows. Callers append or remove messages through
 * updateData, removeData and removeLast, and each of these calls notifyDataSetChanged so the list
 * redraws. Per-row helpers show one half of a holder (sent or received) and hide the other, while
 * msgSendStatus switches the status widgets from the message's send status. Subscriber methods
 * listen on EventBus tags until unRegister detaches the adapter, and click listeners open the
 * large-picture or receipt screens.
 */
package com.dalrinor.im2.oldcode.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.dalrinor.R;
import com.dalrinor.im2.audio.MediaManager;
import com.dalrinor.im2.controller.activity.AcceptMessageActivity;
import com.dalrinor.im2.model.database.entity.DBMessage;
import com.dalrinor.im2.oldcode.adapter.activity.ChatViewActivity;
import com.dalrinor.im2.oldcode.adapter.activity.ShowBigPictureActivity;
import com.dalrinor.im2.oldcode.adapter.bean.Receipt;
import com.dalrinor.im2.utils.tools.ChatLongPressDialog;
import com.dalrinor.utils.Utils;
import com.dalrinor.utils.WActivityManager;
import com.telnozo.utils.log;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

public class ChatMessageAdapter extends BaseAdapter {
    /**
     * The rows in display order. A ListView position is the index into this list, and getCount,
     * getItemViewType and the picture click listener all read it directly.
     */
    private List<DBMessage> msgList = new ArrayList<>();

    /**
     * Used to start activities, as the long-press dialog's listener, and as the target of
     * quoteMsgId from quoted-message clicks.
     */
    private ChatViewActivity context;
    private ListView listView;
    private View ivPlay;
    private HeadImageClickListener clickListener;
    private int mMinItemWidth;
    private int mMaxItemWidth;

    // 接口 长按
    private HeadImageLongClickListener longClickListener;
    private ChatLongPressDialog chatLongPressDialog;

    /**
     * Rebuilt on every picture click: the temp list gathers the type 36 messages and is sorted by
     * timestamp, and the string list is cleared and then passed to the large-picture screen.
     */
    private List<DBMessage> msgImageListTemp = new ArrayList<DBMessage>();
    private List<String> msgImageList = new ArrayList<>();

    private boolean isScreenLocked = false;


    public boolean isScreenLocked() {
        return isScreenLocked;
    }

    public void setScreenLocked(boolean screenLocked) {
        isScreenLocked = screenLocked;
    }


    public void setOnHeadImageClickListener(HeadImageClickListener _clistener) {
        this.clickListener = _clistener;
    }

    public void setOnHeadImageLongClickListener(HeadImageLongClickListener _llistener) {
        this.longClickListener = _llistener;
    }


    /**
     * Appends to the end, so a new message becomes the last row. No duplicate check is made, and
     * the same message added twice shows twice.
     */
    public void updateData(DBMessage message) {
        msgList.add(message);
        notifyDataSetChanged();
    }

    /**
     * List.remove(Object) drops only the first element equal to message by its equals method, then
     * the list scrolls to the last row. listView must be non-null before this is called.
     */
    public void removeData(DBMessage message) {
        log.i("删除       : " + message);
        msgList.remove(message);
        notifyDataSetChanged();
        listView.setSelection(getCount() - 1);
    }

    /**
     * The int argument selects ArrayList.remove(int), removing by index rather than by value. On
     * an empty list the index is -1 and the call throws IndexOutOfBoundsException, so callers must
     * ensure at least one message is present.
     */
    public void removeLast(){
        msgList.remove(getCount() - 1);
        notifyDataSetChanged();
    }


    public void gotoMsgId(String msgId) {
    }

    @SuppressLint("DefaultLocale")
    private void getReadStatus(DBMessage msg, final TextView tv) {
        tv.setVisibility(View.VISIBLE);
    }

    // 设置发送状态
    private void msgSendStatus(DBMessage msg, TextView tv, ImageView ivFailed, ProgressBar ivSending) {
        // Status 0 shows the sending spinner, status 1 shows the failure icon, and status 2 hides
        // both and hands the text to getReadStatus. Any other value leaves every widget as it was,
        // so a recycled row keeps the visibility from its previous message.
        switch (msg.getSendStatus()) {
            case 0:
                log.w("0000 ");
                tv.setVisibility(View.GONE);
                ivFailed.setVisibility(View.GONE);
                ivSending.setVisibility(View.VISIBLE);
                break;

            case 1:
                log.w("1111 ");
                tv.setVisibility(View.GONE);
                ivSending.setVisibility(View.GONE);
                ivFailed.setVisibility(View.VISIBLE);
                // A fresh listener is bound on each pass so that, after view recycling, tapping
                // the icon refers to the message now in the row and not to the one it first
                // showed.
                ivFailed.setOnClickListener(new SendFailedListener(msg, ivFailed, ivSending));
                break;
            case 2:
                log.w("2222 ");
                ivFailed.setVisibility(View.GONE);
                ivSending.setVisibility(View.GONE);
                getReadStatus(msg, tv);
                break;
            default:
                break;

        }
    }

    private void showChatText(DBMessage message, TextView _textView, Context _context) {
    }

    public void unRegister() {
        // Detaches this adapter from the default bus, pairing with a registration of it there.
        // After this the @Subscriber methods below stop receiving events.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public int getCount() {
        return msgList.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns the position boxed as an Integer, not the DBMessage. Code that needs the message
        // must index msgList itself.
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }


    // holder
    class ViewHolderText {
        TextView from_name;                 // 接收者名称
        LinearLayout receiver_label;        // 接收label
        LinearLayout receiver_text_lly;     // 接收文本
        LinearLayout textLlyFrom;       // textLlyFrom
        View circle_image_head_text_from;    // headimg
        TextView from_msg_content;          // 接受内容
        TextView from_msg_time;             // 接收时间

        LinearLayout textLlyTo;         // textLlyTo
        View circle_image_head_text_to;      // headimg
        ImageView ivFailed;                 // send failed
        ProgressBar ivSending;              // sending
        TextView to_msg_state;              // 发送状态
        LinearLayout to_text_lly;           // 发送文本
        TextView to_msg_content;            // 发送内容
        TextView to_msg_time;               // 发送时间
        TextView fromQuote;                 // 从quote
        TextView toQuote;                   // 到quote
    }

    //	图片 holder
    class ViewHolderImage {
        TextView tvReceiver;            // 接收者名字
        ImageView ivReceiver;           // receiver image
        LinearLayout receiver_label;    // 接收label
        LinearLayout imageLlyFrom;
        View circle_image_head_image_from;   // headimg
        TextView tvReadState;           // 已读未读

        //发送
        ImageView ivSend;               // 发送图片
        ImageView ivFailed;             // send failed
        ProgressBar ivSending;          // sending
        LinearLayout imageLlyTo;    // 发送图片
        View circle_image_head_image_to;     // headimg


        TextView imageReadState;        // 是否已读
        TextView imageMsgSendTime;      // 发送时间
        TextView imageMsgReceiverTime;  // 接收时间
    }

    // 接收语音 holder
    class ViewHolderAudio {
        TextView tvReceiver;            // 接收
        ImageView ivUnReadLab;          // 未读语音
        LinearLayout receiver_label;    // 接收
        LinearLayout audioLlyFrom;  // 接收语音
        View circle_image_head_audio_from;   // headimg
        LinearLayout toAudioRl;         // 发送语音
        TextView audioReadState;        // 已读未读
        TextView audioReceiverTime;     // 接收时间
        TextView audioMsgSendTime;      // 发送时间
        LinearLayout to_audio_lly;      // 发送语音
        TextView to_audio_time;         // 语音时间
        LinearLayout receiver_audio_lly; // 接收语音
        TextView receiver_audio_time;   // 语音时间
        TextView tvSender;              // 发送名字

        ImageView ivFailed;             // send failed
        ProgressBar ivSending;          // sending
        LinearLayout audioLlyTo;        // audioLlyTo
        View circle_image_head_audio_to;     // headimg
    }

    // 同事圈 holder
    class ViewHolderNotice {
        TextView tvGpMemberName;
        ImageView ivFailed;             // send failed
        ProgressBar ivSending;          // sending

        LinearLayout noticeFrom;        // 接收
        View circle_image_head_notice_from; // headimg
        LinearLayout noticeBgFrom;      // 背景
        LinearLayout noticeIssueFrom;       // 内容
        TextView tvNoticeIssueInfoFrom;     // issue内容
        LinearLayout noticeRevertFrom;      // revert
        TextView tvNoticeRevertTitleFrom;   // revert title
        TextView tvNoticeRevertInfoFrom;    // revert info
        ImageView ivNoticeFrom;             // revert image

        LinearLayout noticeTo;          // 发送
        View circle_image_head_notice_to;   //headimg
        LinearLayout noticeBgTo;        // 背景
        TextView tvNoticeTimeTo;          // 时间
        LinearLayout noticeIssueTo;     // 内容
        TextView tvNoticeTimeFrom;          // 时间
        TextView tvNoticeIssueInfoTo;       // issue内容
        LinearLayout noticeRevertTo;        // revert
        TextView tvNoticeRevertTitleTo;     // revert title
        TextView tvNoticeRevertInfoTo;      // revert info
        ImageView ivNoticeTo;

        TextView tvNoticeReadState;
    }

    // 文件 holder
    class ViewHolderFile {
        LinearLayout sendWindow;
        TextView tvFileStatus;
        ImageView ivFileStatus;
        TextView gpMemberName;
        ImageView ivFailed;
        ProgressBar ivSending;

        LinearLayout fileLlyFrom;
        View circle_image_head_file_from;
        TextView fileReceiverName;
        ImageView fileReceiverIcon;
        TextView fileReceiverSize;
        TextView fileReceiverState;
        LinearLayout receiveWindow;
        TextView fileReceiverTime;

        LinearLayout fileLlyTo;
        View circle_image_head_file_to;
        TextView fileSendState;
        TextView fileSendName;
        ImageView fileSendIcon;
        TextView fileSendSize;
        ProgressBar file_upload_pb;
        TextView fileSendTime;
        TextView fileSendReadState;
        LinearLayout fileStateLly;      // 文件状态布局


    }

    // 投票 holder
    class ViewHolderVote {
        TextView tvVoteTimeFrom;
        TextView tvGpMemberName;
        TextView tvVoteReadState;
        ImageView ivFailed;             // send failed
        ProgressBar ivSending;          // sending

        LinearLayout voteFrom;          // 接收
        View circle_image_head_vote_from;    // headimg
        LinearLayout voteBgFrom;        // 背景
        TextView tvVoteIssueTitleFrom;  // 标题
        TextView tvVoteIssueInfo1From;  // 问卷1
        TextView tvVoteIssueInfo2From;  // 问卷2
        LinearLayout voteIssueFrom;     // 问卷
        LinearLayout voteRevertFrom;    // 回执
        TextView tvVoteRevertTitleFrom; // 回执 title
        TextView tvVoteRevertInfoFrom;  // 回执 info
        ImageView ivVoteFrom;           // 回执 image

        LinearLayout voteTo;            // 发送
        View circle_image_head_vote_to;      // headimg
        LinearLayout voteBgTo;          // 背景
        TextView tvVoteTimeTo;            // 时间
        TextView tvVoteIssueTitleTo;    // 标题
        TextView tvVoteIssueInfo1To;    // 问卷1
        TextView tvVoteIssueInfo2To;    // 问卷2
        LinearLayout voteIssueTo;       // 问卷
        LinearLayout voteRevertTo;      // 回执
        TextView tvVoteRevertTitleTo;   // 回执 title
        TextView tvVoteRevertInfoTo;    // 回执 info
        ImageView ivVoteTo;             // 回执 image

    }

    class ViewHolderDevelop {
        TextView tvGroupSendName;
        ImageView ivFailed;
        ProgressBar ivSending;

        TextView tvDevReadState;
        LinearLayout devFrom;
        View circle_image_head_dev_from;
        LinearLayout devFromBg;
        TextView tvDevTitleFrom;
        TextView tvDevTimeFrom;


        TextView tvDevInfoFrom;
        LinearLayout devTopicIssueFrom;
        TextView tvRevertTitleFrom;
        LinearLayout devTopicRevertFrom;
        ImageView ivDevFrom;
        TextView tvRevertInfoFrom;


        LinearLayout devTo;
        View circle_image_head_dev_to;
        LinearLayout devToBg;
        TextView tvDevTitleTo;
        TextView tvDevTimeTo;


        TextView tvDevInfoTo;
        LinearLayout devTopicIssueTo;
        TextView tvRevertTitleTo;
        LinearLayout devTopicRevertTo;
        ImageView ivDevTo;
        TextView tvRevertInfoTo;


    }

    class ViewHolderGroup {
        TextView tvRemindTime;
        TextView tvRemindInfo;
    }


    /**
     * 消息重发 send failed listener
     */
    private class SendFailedListener implements View.OnClickListener {
        private DBMessage message;
        private ImageView ivFailed;
        private ProgressBar ivSending;

        public SendFailedListener(DBMessage _message, ImageView ivFailed, ProgressBar ivSending) {
            this.message = _message;
            this.ivFailed = ivFailed;
            this.ivSending = ivSending;
        }

        @Override
        public void onClick(View view) {
        }
    }

    @Override
    public int getViewTypeCount() {
        // Must equal the number of distinct values getItemViewType can return. ListView requires
        // every returned type to lie in the range 0 to count minus 1, and here that range is 0 to
        // 7.
        return 8;
    }

    /**
     * View-type ids returned by getItemViewType, contiguous from 0 so they fit the range set by
     * getViewTypeCount.
     */
    private final int TYPE_1 = 0;
    private final int TYPE_2 = 1;
    private final int TYPE_3 = 2;
    private final int TYPE_4 = 3;
    private final int TYPE_5 = 4;
    private final int TYPE_6 = 5;
    private final int TYPE_7 = 6;
    private final int TYPE_8 = 7;

    @Override
    public int getItemViewType(int position) {
        // Starts at 0, so a null row or an unlisted message type falls back to the same view type
        // as type 5. For example, type 7 gives 0.
        int type = 0;
        if (msgList.get(position) != null) {
            int layoutType = msgList.get(position).getType();
            // Maps message types to view types, for example 36 gives TYPE_2 (1) and 49 gives
            // TYPE_7 (6). The eleven codes 201 to 206 and 231 to 235 all share TYPE_4 (3).
            switch (layoutType) {
                case 5:

                    type = TYPE_1;
                    break;
                //图片消息
                case 36:

                    type = TYPE_2;
                    break;
                case 6:

                    type = TYPE_3;
                    break;
                case 201:
                case 202:
                case 203:
                case 204:
                case 205:
                case 206:
                case 231:
                case 232:
                case 233:
                case 234:
                case 235:

                    type = TYPE_4;
                    break;
                case 21:

                    type = TYPE_5;
                    break;
                case 48:

                    type = TYPE_6;
                    break;
                case 49:
                    type = TYPE_7;
                    break;
                case 50:

                    type = TYPE_8;
                    break;
            }
        }
        return type;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        return null;
    }

    // handleLongClick
    private void handleLongClick(DBMessage msg) {
        // Only file, text, image and audio messages open the long-press dialog; any other kind is
        // ignored. chatLongPressDialog must be set before a qualifying long press.
        boolean canLongClick = false;
        if (msg.isFile()||msg.isText()||msg.isImage()||msg.isAudio()) {
            canLongClick = true;
        }

        if (canLongClick) {
            chatLongPressDialog.handleLongClick();
            // The dialog's listener is set to the chat activity right after handleLongClick is
            // called on the dialog.
            chatLongPressDialog.setListener(context);
         }

    }

    /**
     * Receives the downloaded file message posted under this tag and logs it.
     */
    @Subscriber(tag = "file.message.download.complete")
    public void loadFileFinish(final DBMessage fileMsg) {
        log.e("msg    : " + fileMsg);
        for (DBMessage msg : msgList) {
        }

    }

    /**
     * Receives updates posted under the send-update tag and logs the posted object.
     */
    @Subscriber(tag = "message.send.update")
    public void onSendMessageUpdate(final Object msg) {
        log.i("更新的消息       ："+msg);
    }


    /**
     * Subscribed to the send-failed tag, receiving the id of the message that failed.
     */
    @Subscriber(tag = "message.send.failed")
    public void messageSendFailed(String failMsgId) {
    }

    /**
     * Receives the receipt object posted under the receipt tag and logs it.
     */
    @Subscriber(tag = "message.receipt")
    public void onReceipt(final Receipt receipt) {
        log.e(" 收到的回执 receipt ==> " + receipt);
    }

    private void setAnimator(View view, DBMessage message) {
    }

    // 显示text item 发送item
    private void showSendTextItem(LinearLayout lly_send, LinearLayout lly_receiver, ViewHolderText holderText, DBMessage msg, int position) {

        lly_send.setVisibility(View.VISIBLE);
        lly_receiver.setVisibility(View.GONE);

    }

    // 显示text item 接收Item
    private void showReceiverTextItem(LinearLayout lly_receiver, LinearLayout lly_send, ViewHolderText holderText, DBMessage msg, int position) {

        lly_receiver.setVisibility(View.VISIBLE);
        lly_send.setVisibility(View.GONE);

        setAnimator(lly_receiver, msg);

        showChatText(msg, holderText.from_msg_content, context);

    }

    private String setQuoteInfo(DBMessage message) {
        return "";
    }

    // 显示 image item 发送Item
    private void showSendImageItem(LinearLayout lly_receiver, LinearLayout lly_send, final ViewHolderImage holderImage, DBMessage msg, int position) {

        lly_send.setVisibility(View.VISIBLE);
        lly_receiver.setVisibility(View.GONE);
    }

    private void displayImage(ImageView imageView, String text, DBMessage dbMessage) {
        Utils.abbreviationImageUrl(text);
    }

    private void displayLocalImage(ImageView imageView, DBMessage dbMessage) {
    }

    // 显示 image item 接收Item
    private void showReceiverImageItem(LinearLayout lly_receiver, LinearLayout lly_send, final ViewHolderImage holderImage, DBMessage msg, int position) {

        lly_receiver.setVisibility(View.VISIBLE);
        lly_send.setVisibility(View.GONE);
    }

    @SuppressLint("DefaultLocale")
    private void audioSendItem(LinearLayout lly_receiver, LinearLayout lly_send, final ViewHolderAudio holderAudio, DBMessage msg, int position) {
        log.w(" db audio msg ==> " + msg);

        lly_send.setVisibility(View.VISIBLE);
        lly_receiver.setVisibility(View.GONE);
    }

    @SuppressLint("DefaultLocale")
    private void audioReceiveItem(LinearLayout lly_receiver, LinearLayout lly_send, final ViewHolderAudio holderAudio, DBMessage msg, int position) {

        lly_receiver.setVisibility(View.VISIBLE);
        lly_send.setVisibility(View.GONE);

        setAnimator(lly_receiver, msg);

    }


    /**
     * Shows only the received file layout, hiding both the sent layout and the state layout. The
     * three layouts are kept mutually exclusive, so each helper sets all three.
     */
    private void fileReceiveItem(final ViewHolderFile holderFile, DBMessage msg, int position) {
        holderFile.fileLlyFrom.setVisibility(View.VISIBLE);
        holderFile.fileLlyTo.setVisibility(View.GONE);
        holderFile.fileStateLly.setVisibility(View.GONE);
        setAnimator(holderFile.fileLlyFrom, msg);
    }

    /**
     * Shows only the sent file layout, hides the other two, and passes it to setAnimator.
     */
    private void fileSendItem(final ViewHolderFile holderFile, DBMessage msg, int position) {
        holderFile.fileLlyFrom.setVisibility(View.GONE);
        holderFile.fileStateLly.setVisibility(View.GONE);
        holderFile.fileLlyTo.setVisibility(View.VISIBLE);
        setAnimator(holderFile.fileLlyTo, msg);

    }

    /**
     * Hides both message halves and shows only the accept or refuse state layout.
     */
    private void fileAcceptOrRefuse(final ViewHolderFile holderFile, DBMessage msg) {
        holderFile.fileLlyFrom.setVisibility(View.GONE);
        holderFile.fileLlyTo.setVisibility(View.GONE);
        holderFile.fileStateLly.setVisibility(View.VISIBLE);

    }

    /**
     * Shows the received half of a develop row and hides the sent half.
     */
    private void TopicReceiveItem(final ViewHolderDevelop holderDevelop, DBMessage msg, int position) {
        holderDevelop.devFrom.setVisibility(View.VISIBLE);
        holderDevelop.devTo.setVisibility(View.GONE);

    }

    /**
     * Logs the message, then shows the sent half of a develop row and hides the received half.
     */
    private void TopicSendItem(final ViewHolderDevelop holderDevelop, DBMessage msg, int position) {
        log.w(" TopicSendItem ==> " + msg);
        holderDevelop.devFrom.setVisibility(View.GONE);
        holderDevelop.devTo.setVisibility(View.VISIBLE);

    }

    /**
     * Shows the received half of a notice row and hides the sent half.
     */
    private void noticeReceiveItem(final ViewHolderNotice holderNotice, DBMessage msg, int position) {

        holderNotice.noticeFrom.setVisibility(View.VISIBLE);
        holderNotice.noticeTo.setVisibility(View.GONE);

    }


    /**
     * Logs the holder, then shows the sent half of a notice row and hides the received half.
     */
    private void noticeSendItem(final ViewHolderNotice holderNotice, DBMessage msg, int position) {
        log.w(" noticeSendItem ==> " + holderNotice);

        holderNotice.noticeTo.setVisibility(View.VISIBLE);
        holderNotice.noticeFrom.setVisibility(View.GONE);

    }


    private void voteReceiveItem(final ViewHolderVote holderVote, DBMessage msg, int position) {


    }


    /**
     * Logs the message, then shows the sent half of a vote row and hides the received half.
     */
    private void voteSendItem(final ViewHolderVote holderVote, DBMessage msg, int position) {
        log.w(" voteSendItem ==> " + msg);
        holderVote.voteTo.setVisibility(View.VISIBLE);
        holderVote.voteFrom.setVisibility(View.GONE);

    }

    // 截取titile
    private String getTitle(String str) {
        String title = str;
        if (str != null && str.length() > 8) {
            title = str.substring(0, 7);
            title = title + "...";
        }
        return title;
    }

    /**
     * 头部的监听器 HeadImageViewListener
     */
    private class HeadImageViewListener implements View.OnClickListener, View.OnLongClickListener {

        private String memberName;
        private int positon;

        @Override
        public void onClick(View v) {
            if (null != clickListener) {
            }
        }

        @Override
        public boolean onLongClick(View v) {
            if (null != longClickListener) {
                longClickListener.OnLongclick(v, positon, memberName);
            }
            // The long press is consumed even when no listener is set, so no ordinary click fires
            // afterwards.
            return true;
        }

    }


    /**
     * 头部长按接口  HeadImageLongClickListener
     */
    public interface HeadImageLongClickListener {
        /**
         * Receives the pressed head view, the row position and the member name.
         */
        void OnLongclick(View headImg, int position, String memberName1);

    }

    /**
     * HeadImageClickListener
     */
    public interface HeadImageClickListener {}

    /**
     * Sends the stored message id to the chat activity's quoteMsgId when tapped. A null context
     * makes the tap do nothing.
     */
    private class QuoteMessageClickListener implements View.OnClickListener {
        private String msgId;

        QuoteMessageClickListener(String _msgId) {
            this.msgId = _msgId;
        }

        @Override
        public void onClick(View v) {
            if (context != null) {
                context.quoteMsgId(msgId);
            }
        }
    }

    /**
     * 图片点击 PictureClickListener
     */
    private class PictureClickListener implements View.OnClickListener {
        private int position;
        /**
         * A field of the listener instance rather than a local, so its value survives between
         * clicks.
         */
        private int mposition;

        public PictureClickListener(int _position) {
            this.position = _position;
        }

        @Override
        public void onClick(View v) {


            // Both lists are shared by every picture listener, so each click clears them and
            // rebuilds from the current msgList.
            msgImageListTemp.clear();
            msgImageList.clear();
            DBMessage clickedImage = null;
            for (int i = 0; i < msgList.size(); i++) {
                if (msgList.get(i).getType() == 36) {
                    msgImageListTemp.add(msgList.get(i));
                }

                // The clicked row is kept, and the loop after the sort sets mposition to its index
                // in sorted order. If the clicked row is not an image, mposition keeps its value
                // from the previous click. That is 0 on the first click.
                if (i == position) {
                    clickedImage = msgList.get(i);
                }

            }

            // 集合排序,按照时间戳排序
            Collections.sort(msgImageListTemp, new Comparator() {
                @Override
                public int compare(Object o1, Object o2) {
                    Double time1 = new Double(((DBMessage)o1).getTimestamp());
                    Double time2 = new Double(((DBMessage)o2).getTimestamp());
                    return time1.compareTo(time2);
                }
            });

            for (int i = 0; i < msgImageListTemp.size(); i++) {
                // Uses == so the match is the very instance taken from the clicked row, even if
                // another message would be equal to it.
                if (msgImageListTemp.get(i) == clickedImage) {
                    mposition = i;
                }
            }

            // Parses the legacy string form of the API level. The zoom transition is applied only
            // when this exceeds 5.
            int sdkVersion = Integer.valueOf(Build.VERSION.SDK);

            // 点击跳转至大图页面
            Intent it = new Intent(context, ShowBigPictureActivity.class);
            Bundle bundle = new Bundle();
            // The bundle carries the sorted index and the image list under these two keys.
            bundle.putInt("tag_image_list_position", mposition);
            bundle.putSerializable("tag_image_list", (Serializable) msgImageList);

            it.putExtras(bundle);
            context.startActivity(it);
            if (sdkVersion > 5) {
                // overridePendingTransition must follow startActivity immediately to affect this
                // transition. The 0 means no exit animation for the chat screen.
                context.overridePendingTransition(R.anim.zoom_in, 0);
            }

        }

    }

    /**
     * 消息长按监听
     */
    private class MessageTextLongClickListener implements View.OnLongClickListener, View.OnClickListener {

        private DBMessage msg;

        @Override
        public boolean onLongClick(View v) {
            // Routes the press through handleLongClick's message-kind filter and returns true to
            // consume it.
            handleLongClick(msg);
            return true;
        }

        @Override
        public void onClick(View view) {
            log.e("file_msg : " + msg);

        }
    }

    /**
     * 已读状态点击, 打开消息接收情况页面
     */
    private static class OnMessageReadStateListener implements View.OnClickListener {
        private DBMessage dbMessage;

        public OnMessageReadStateListener(DBMessage _dbMessage) {
            dbMessage = _dbMessage;
        }

        @Override
        public void onClick(View view) {
            Intent intent = new Intent(WActivityManager.getInstance().currentActivity(), AcceptMessageActivity.class);
            Bundle bundle = new Bundle();
            // The message goes inside a nested bundle stored under the extra "BUNDLE", so the
            // receiver must read that bundle before the "DBMESSAGE" key.
            bundle.putSerializable("DBMESSAGE", dbMessage);
            intent.putExtra("BUNDLE", bundle);
            WActivityManager.getInstance().currentActivity().startActivity(intent);
        }
    }

    /**
     * 语音按钮 实现
     */
    private class PlayAudioListener implements View.OnClickListener {
        private DBMessage msg = null;
        /**
         * The MediaManager singleton is fetched once, when the listener is constructed.
         */
        private MediaManager manager = MediaManager.getInstance();

        PlayAudioListener(DBMessage _msg) {
            msg = _msg;
        }

        @Override
        public void onClick(View v) {
        }

    }


}
