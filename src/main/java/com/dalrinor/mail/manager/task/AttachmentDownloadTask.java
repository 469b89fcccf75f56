/*
 * Downloads one attachment in the background. run looks up the attachment record by id and opens
 * its stream through MAttach for the account and message uid. handleAttachment then writes the
 * stream to a file under the external package directory, in a username/uid folder, saves the local
 * path back to the database and reports through the callback. writeAttachmentFile streams into a
 * temporary file and renames it only when complete. A final file that already exists is reused
 * without reading the stream. Any exception reaches the callback's onFailure.
 */
package com.dalrinor.mail.manager.task;

import app.log.AppUtils2;
import app.log.Md5Util;

import com.dalrinor.foundation.activitystack.ActivityStack;
import com.dalrinor.im2.utils.tools.ChatTextUtils;
import com.dalrinor.mail.db.data.bean.DBMailAttachment;
import com.dalrinor.mail.listener.MailAttachmentInterface;
import com.dalrinor.mail.manager.MailFacade;
import com.dalrinor.mail.manager.basic.MAttach;
import com.dalrinor.mail.session.MailAccountManager;
import com.dalrinor.mail2.model.bean.DBAccount;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.text.DecimalFormat;

public class AttachmentDownloadTask implements Runnable {

    private String account;//用户邮箱
    private String attachmentId; //附件ID
    private MailAttachmentInterface callback;//处理回调

    public AttachmentDownloadTask(String account, String attachmentId, MailAttachmentInterface callback) {
        this.account = account;
        this.attachmentId = attachmentId;
        this.callback = callback;
    }

    /**
     * 实现下载
     *
     * @throws Exception
     */
    public void handleAttachment(InputStream inputStream, DBMailAttachment mailAttachmentIndex, MailAttachmentInterface mailAttachmentInterface) throws Exception {
        // onStart fires even when the record is null, in which case no further callback comes from
        // this method.
        mailAttachmentInterface.onStart();

        if (mailAttachmentIndex != null) {
            DBAccount dbAccount = MailAccountManager.getInstance().getMailDataManager().getLoginAccount();

            String contentId = mailAttachmentIndex.getContentId();
            String fileName = mailAttachmentIndex.getFileName();

            if (contentId != null && contentId.length() > 0) {
                String filePath = dbAccount.getUsername() + "/" + mailAttachmentIndex.getUid();
                // The stored size must be numeric text; otherwise parseLong throws
                // NumberFormatException, which run reports through onFailure.
                String imagePath = "file://" + writeAttachmentFile(filePath, inputStream, fileName, Long.parseLong(mailAttachmentIndex.getSize()), mailAttachmentInterface);
                mailAttachmentInterface.onImageLoader(contentId, imagePath);

                mailAttachmentIndex.setLocalPath(imagePath);
                MailFacade.getDatabaseManager().getWritableDatabase().getDBMailAttachmentDao().insertOrReplace(mailAttachmentIndex);
                mailAttachmentInterface.onSucess(imagePath);
            } else {
                // fileName was read from this same record, so the test passes for any non-null
                // name; a null name throws NullPointerException, which run reports through
                // onFailure.
                if (fileName.equals(mailAttachmentIndex.getFileName())) {
                    String filePath = dbAccount.getUsername() + "/" + mailAttachmentIndex.getUid();
                    String writedFile = writeAttachmentFile(filePath, inputStream, fileName, Long.parseLong(mailAttachmentIndex.getSize()), mailAttachmentInterface);
                    mailAttachmentIndex.setLocalPath(writedFile);

                    MailFacade.getDatabaseManager().getWritableDatabase().getDBMailAttachmentDao().insertOrReplace(mailAttachmentIndex);
                    mailAttachmentInterface.onSucess(writedFile);
                }
            }
        }
    }

    @Override
    public void run() {
        try {
            // A missing record and any exception both end in onFailure, so the callback always
            // gets an outcome.
            DBMailAttachment mailAttachmentIndex = MailFacade.getDatabaseManager().getDBMailAttachmentModel().getInfoById(attachmentId);
            if (mailAttachmentIndex != null) {
                MAttach mAttach = new MAttach(account, mailAttachmentIndex.getUid());
                InputStream inputStream = null;
                try {
                    inputStream = mAttach.getInputStream(mailAttachmentIndex.getFileName());
                    handleAttachment(inputStream, mailAttachmentIndex, callback);
                } finally {
                    // The nested finally makes sure the folder is closed even if closing the
                    // stream throws.
                    try {
                        if (inputStream != null) {
                            inputStream.close();
                        }
                    } finally {
                        mAttach.closeFolder();
                    }
                }
            } else {
                callback.onFailure("DBMailAttachment为null");

            }
        } catch (Exception ex) {
            callback.onFailure(ex.toString());
        }
    }

    /**
     * 写入文件
     *
     * @return 最终文件完整路径
     * @throws Exception
     */
    public String writeAttachmentFile(String folder, InputStream inputStream, String fileName, long fileSize, MailAttachmentInterface callback) throws Exception {
        // The temp name depends only on the file name, so a rerun for the same name reuses the
        // same temp file, which is deleted and recreated below.
        String tmp_file = "tmp_" + Md5Util.md5(fileName);          //临时文件
        long totalCount = fileSize;           //总长度

        //文件夹
        String folderStr = AppUtils2.getExternalPackageDir(ActivityStack.getInstance().peek()) + "/" + folder + "/";

        //最终文件完整路径
        String filePath = folderStr + Md5Util.md5(ChatTextUtils.stripExtension(fileName)) + "." + ChatTextUtils.getFileExtension(fileName);

        File file = new File(folderStr);

        if (!file.exists()) {
            file.mkdirs();
        }

        //看下文件夹里面是否有这个文件存在
        File f = new File(filePath);
        // When the final file already exists, the stream is not read and onProcess is never
        // called.
        if (!f.exists()) {
            //如果这个文件不存在，将文件写入缓存中
            String cacheFile = folderStr + "/" + tmp_file;
            File filecache = new File(cacheFile);
            if (!filecache.exists()) {
                filecache.createNewFile();
            } else {
                filecache.delete();
                filecache.createNewFile();
            }

            byte[] buffer;
            FileOutputStream fos;
            // Append mode starts from an empty file, because the temp file was just recreated.
            fos = new FileOutputStream(cacheFile, true);

            try {
                long nReadBytes;
                long totalWritedBytes = 0;
                buffer = new byte[1024];
                while ((nReadBytes = inputStream.read(buffer)) != -1) {
                    fos.write(buffer, 0, (int) nReadBytes);
                    totalWritedBytes += nReadBytes;

                    // Reports a percentage with one decimal: 512 of 2048 bytes gives round(250.0)
                    // / 10 = 25.0. A size of 0 reports 0.
                    callback.onProcess(totalCount > 0 ? Math.round(totalWritedBytes * 1000.0f / totalCount) / 10.0f : 0f);
                }
            } finally {
                fos.close();
            }
            // The rename makes the final name appear only after all bytes are written, so a
            // partial download is never taken for a cached file.
            filecache.renameTo(f);
            return filePath;
        } else {
            return filePath;
        }
    }
}
