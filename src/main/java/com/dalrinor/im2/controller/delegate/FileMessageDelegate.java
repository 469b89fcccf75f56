/*
 * Renders a file message row in the chat list, filling either the received or the sent bubble with
 * the file's name, icon, formatted size and a status label. convert first runs the shared
 * BaseMessageDelegate binders, then reads the message's DBFileContent. Content that lacks a name
 * or a size takes an error path, which clears the listeners and shows a fixed error text. Valid
 * content gets a tap that opens FileSeekActivity for the file, plus a long-press menu whose
 * entries come from menuItems.
 */
package com.dalrinor.im2.controller.delegate;

import app.recycler.base.ViewHolder2;
import app.recycler.base.delegate.ItemViewDelegate;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dalrinor.R;
import com.dalrinor.file.utils.FileUtils;
import com.dalrinor.im2.controller.activity.FileSeekActivity;
import com.dalrinor.im2.controller.adapter.ChatMessageAdapter2;
import com.dalrinor.im2.model.bean.ChatMessage;
import com.dalrinor.im2.model.database.chat.entity.DBFileContent;
import com.dalrinor.im2.utils.tools.ChatFileUtils;

import java.util.List;

public class FileMessageDelegate extends BaseMessageDelegate implements ItemViewDelegate<ChatMessage> {

    /**
     * The long-press menu labels are reply, favorite and forward; the second array adds revoke as
     * a fourth entry.
     */
    private String[] basicMenuItems = new String[]{"回复", "收藏", "转发"};
    private String[] menuItemsWithRevoke = new String[]{"回复", "收藏", "转发", "撤回"};

    private ChatMessageAdapter2 adapter;

    public FileMessageDelegate(Context context, List<ChatMessage> data, String sessionId, ChatMessageAdapter2 adapter) {
        super(context, data, sessionId);
        this.adapter = adapter;
    }

    @Override
    public boolean isForViewType(ChatMessage item, int position) {
        return item.isFile();
    }

    @Override
    protected String[] menuItems(ChatMessage msg) {
        // The variant with revoke is returned only when shouldShowTimestamp(msg) is true for this
        // message; otherwise the three-entry menu is used.
        return shouldShowTimestamp(msg) ? menuItemsWithRevoke : basicMenuItems;
    }

    /**
     * Binds only the long-press menu; taps are bound separately in convert.
     */
    private void bindClickListener(View rl, ChatMessage msg) {

        bindLongClick(rl, msg);
    }

    @Override
    public void convert(ViewHolder2 holder, ChatMessage msg, int position) {
        super.bindBubbleLayout(holder, msg);
        super.bindAvatar(holder, msg);
        super.bindTimestamp(holder, msg);
        super.bindSentStatus(holder, msg);
        super.bindFromName(holder, msg);
        super.bindAnimation(holder, msg, adapter);
        LinearLayout receiverFileLayout = holder.getView(R.id.receiver_file_lly);
        LinearLayout sendFileLayout = holder.getView(R.id.send_file_lly);

        ImageView fileIconReceiver = (ImageView) holder.getView(R.id.file_icon_receiver);
        ImageView fileIconTo = (ImageView) holder.getView(R.id.file_icon_send);

        TextView fileNameReceiver = (TextView) holder.getView(R.id.tv_file_name_receiver);
        TextView fileSizeReceiver = (TextView) holder.getView(R.id.tv_file_size_receiver);
        TextView fileTypeReceiver = (TextView) holder.getView(R.id.tv_file_state_receiver);

        TextView fileNameTo = (TextView) holder.getView(R.id.tv_file_name_send);
        TextView fileSizeTo = (TextView) holder.getView(R.id.tv_file_size_send);
        TextView fileTypeTo = (TextView) holder.getView(R.id.tv_file_state_send);

        DBFileContent fileContent = (DBFileContent) msg.getBasicContent();
        // Content without a name or size counts as invalid. The side picked by isReceive shows an
        // error text, and tap and long-press listeners from an earlier binding are cleared.
        if (fileContent == null || fileContent.getFileName() == null || fileContent.getFileSize() == null) {
            receiverFileLayout.setOnClickListener(null);
            receiverFileLayout.setOnLongClickListener(null);
            sendFileLayout.setOnClickListener(null);
            sendFileLayout.setOnLongClickListener(null);
            if (msg.isReceive()) {
                showInvalidFileState(fileNameReceiver, fileSizeReceiver, fileTypeReceiver);
            } else {
                showInvalidFileState(fileNameTo, fileSizeTo, fileTypeTo);
            }
            return;
        }


        // Both layouts get the open-file tap whatever the message direction, so a recycled holder
        // never keeps a tap pointing at another row's file.
        receiverFileLayout.setOnClickListener(v -> openFile(fileContent, msg));
        sendFileLayout.setOnClickListener(v -> openFile(fileContent, msg));


        if (msg.isReceive()) {
            fileNameReceiver.setText(fileContent.getFileName());
            FileUtils.setFileIcon(fileIconReceiver, fileContent.getFileName());
            fileSizeReceiver.setText(ChatFileUtils.formatFileSize(fileContent.getFileSize()));
            // The received side's status reads downloaded or not downloaded, based on the
            // content's download flag.
            if (fileContent.getIsDownLoad()) {
                fileTypeReceiver.setText("已下载");
            } else {
                fileTypeReceiver.setText("未下载");
            }

            bindClickListener(receiverFileLayout, msg);
        } else {
            fileNameTo.setText(fileContent.getFileName());
            FileUtils.setFileIcon(fileIconTo, fileContent.getFileName());
            fileSizeTo.setText(ChatFileUtils.formatFileSize(fileContent.getFileSize()));
            // The long-press menu and the sent label appear only after the send has succeeded;
            // while a send is pending or has failed, the status view is hidden.
            if (msg.isSendSuccess()) {
                bindClickListener(sendFileLayout, msg);
                fileTypeTo.setVisibility(View.VISIBLE);
                fileTypeTo.setText("已发送");
            } else {
                fileTypeTo.setVisibility(View.GONE);
            }

        }
    }

    /**
     * Passes the file name, file id, size and message id to FileSeekActivity.startWithCollect,
     * using the delegate's context.
     */
    private void openFile(DBFileContent fileContent, ChatMessage msg) {
        FileSeekActivity.startWithCollect(context,
                fileContent.getFileName(),
                fileContent.getFileId(),
                fileContent.getFileSize(),
                msg.getMsgId(),
                true
        );
    }

    /**
     * Writes a format-error notice into the name view and a single space into the size and status
     * views, overwriting values left from an earlier binding of the recycled holder.
     */
    private void showInvalidFileState(TextView name, TextView size, TextView type) {
        name.setText("文件数据格式错误");
        size.setText(" ");
        type.setText(" ");
    }

    @Override
    public int getItemViewLayoutId() {
        return R.layout.item_im_chat_file;
    }
}
