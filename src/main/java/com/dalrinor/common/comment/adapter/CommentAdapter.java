/*
 * Binds each CommentListResponseModel to a comment row, with avatar and name looked up by uid, the
 * formatted insert time, and the content. Replies, where reply_uid is nonzero, get text built from
 * the reply_text resource with part of it colored. Each row gets a reply click that reopens the
 * shared CommentDialog and a long click that copies the text, and the attachment list is rebuilt
 * from file_info when present.
 */
package com.dalrinor.common.comment.adapter;

import app.log.AppUtils2;

import android.content.Context;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.widget.ListView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dalrinor.R;
import com.dalrinor.common.bean.FilePath;
import com.dalrinor.common.comment.CommentDialog;
import com.dalrinor.common.comment.bean.CommentListResponseModel;
import com.dalrinor.form.controller.adapter.FormAttachmentAdapter;
import com.dalrinor.user.view.UserIconImageView;
import com.dalrinor.workspace.report.utils.ReportUtils;
import com.dalrinor.workspace.utils.TextColor;

import java.util.ArrayList;
import java.util.List;

/**
 * Description:  评论适配器
 */

public class CommentAdapter extends BaseQuickAdapter<CommentListResponseModel, BaseViewHolder> {
    private Context context;
    /**
     * A single dialog shared by every row's ReplyClickListener, so replying reuses one instance.
     */
    CommentDialog commentDialog;

    public CommentAdapter(Context context, CommentDialog commentDialog, List<CommentListResponseModel> datas) {
        super(R.layout.item_oa_report_comments_detail, datas);
        this.commentDialog = commentDialog;
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, CommentListResponseModel item) {
        UserIconImageView headerView = helper.getView(R.id.circle_image_head_commen);
        ReportUtils.displayHeadImage(headerView, item.getUid());
        String name = ReportUtils.getMemberName(item.getUid());
        helper.setText(R.id.tv_username, name);
        String time = String.valueOf(item.getInsert_time());
        // insert_time is turned into a string and formatted with the pattern yyyy.MM.dd HH:mm.
        helper.setText(R.id.tv_reply_date, AppUtils2.formatTime("" + time, "yyyy.MM.dd HH:mm"));
        // A reply_uid of 0 marks a top-level comment, which is shown as plain content.
        if (item.getReply_uid() == 0) {
            helper.setText(R.id.tv_reply_content, item.getContent());
        } else {

            String rname = ReportUtils.getMemberName(item.getReply_uid());
            // A name lookup that returns empty or the literal "null" is blanked, so the resource
            // gets an empty name.
            if (TextUtils.isEmpty(rname) || rname.equals("null")) {
                rname = "";
            }
            ((TextView) helper.getView(R.id.tv_reply_content)).setText(buildReplyText(rname, item.getContent()));
        }

        // The listeners are set on every bind because rows are recycled, and each one captures the
        // current item.
        helper.getView(R.id.tv_reply).setOnClickListener(new ReplyClickListener(this, item));

        helper.getConvertView().setOnLongClickListener(new CommentLongClickListener(this, item));


        // Copies each file_info entry into a new FilePath for an attachment adapter with its
        // actions disabled.
        if (item.getFile_info() != null) {
            FormAttachmentAdapter formAttachmentAdapter = new FormAttachmentAdapter(mContext, (ListView) helper.getView(R.id.rv_attachment));
            formAttachmentAdapter.setOperate(4);
            formAttachmentAdapter.setEnableAction(false);
            List<FilePath> files = new ArrayList<FilePath>();
            for (int i = 0; i < item.getFile_info().size(); i++) {
                FilePath filePath = new FilePath();
                filePath.setFile_name(item.getFile_info().get(i).getFile_name());
                filePath.setFile_type(item.getFile_info().get(i).getFile_type());
                filePath.setFile_size(item.getFile_info().get(i).getFile_size());
                filePath.setMd5(item.getFile_info().get(i).getMd5());
                files.add(filePath);
            }
            formAttachmentAdapter.setAdapterData(files);
            ((ListView) helper.getView(R.id.rv_attachment)).setAdapter(formAttachmentAdapter);
        } else {
            ((ListView) helper.getView(R.id.rv_attachment)).setAdapter(null);
        }
    }

    /**
     * The color span runs from character 2 to the first ':' in the formatted text, so the resource
     * must put a colon after the name; with a colon at index 7, characters 2–6 are colored, and
     * with no colon indexOf returns -1 and setSpan rejects the range.
     */
    private SpannableStringBuilder buildReplyText(String name, String content) {
        String replyTxt = String.format(context.getResources().getString(R.string.reply_text), name, content);
        int index = replyTxt.indexOf(":");
        SpannableStringBuilder spannableStr = new SpannableStringBuilder(replyTxt);
        spannableStr.setSpan(new ForegroundColorSpan(context.getResources().getColor(TextColor.blue_light.value())), 2, index, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return spannableStr;
    }
}
