/*
 * Adapts DBMailAttachment records to the generic AttachmentView by answering its per-item
 * questions about path, name, size and folder status. An attachment counts as downloaded when its
 * local path is non-empty. Only then is that path used as the file path; otherwise the file name
 * is returned in its place.
 */
package com.dalrinor.mail.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;

import com.dalrinor.mail.db.data.bean.DBMailAttachment;
import com.dalrinor.view.AttachmentView;

public class MailAttachView extends AttachmentView<DBMailAttachment> {
    public MailAttachView(Context context) {
        super(context);
    }

    public MailAttachView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MailAttachView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * The downloaded copy when there is one, otherwise the attachment's name.
     */
    @Override
    protected String getFilePath(DBMailAttachment item) {
        return hasLocalFile(item) ? item.getLocalPath() : getFileName(item);
    }

    /** Mail attachments are files only. */
    @Override
    protected boolean isFolder(DBMailAttachment item) {
        return false;
    }

    protected String getFileName(DBMailAttachment item) {
        return item.getFileName();
    }

    @Override
    protected long getFileSize(DBMailAttachment item) {
        long fileLength = 0;
        try {
            // Size is stored as text: "2048" gives 2048, while null or non-numeric text such as "2
            // KB" throws and leaves 0.
            fileLength = Long.parseLong(item.getSize());
        } catch (Exception e) {

        }
        return fileLength;
    }

    protected boolean hasLocalFile(DBMailAttachment item) {
        try {
            // A null or empty local path means not downloaded; any exception from the lookup also
            // reports false.
            return !TextUtils.isEmpty(item.getLocalPath());
        } catch (Exception e) {
            return false;
        }
    }


    @Override
    protected void bindCustomItem(View view, DBMailAttachment item) {

    }
}
