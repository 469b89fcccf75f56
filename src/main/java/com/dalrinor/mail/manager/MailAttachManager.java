/*
 * Downloads mail attachments into the application cache and records each local path on its
 * attachment row. download runs as a task on the message thread: it loads the row, reports an
 * existing local file at once, or opens the stream through MAttach and passes it to
 * downloadAttach. downloadAttach picks the inline-image or plain-file form and calls streamToFile,
 * which copies into a temporary file with progress reports and renames it into place.
 */
package com.dalrinor.mail.manager;

import android.content.Context;

import com.dalrinor.im2.utils.tools.FileUtil;
import com.dalrinor.mail.db.data.MailDatabaseManager;
import com.dalrinor.mail.db.data.bean.DBMailAttachment;
import com.dalrinor.mail.db.data.bean.DBMailFolder;
import com.dalrinor.mail.listener.MailAttachmentInterface;
import com.dalrinor.mail.listener.MailInterface;
import com.dalrinor.mail.manager.basic.MAttach;
import com.dalrinor.mail2.Mail2Manager;
import com.dalrinor.mail2.model.bean.DBAccount;
import com.dalrinor.utils.WActivityManager;
import com.telnozo.utils.MD5;
import com.telnozo.utils.Utils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;

public class MailAttachManager {
    private static MailAttachManager mailAttachManager;

    public static MailAttachManager getInstance() {
        if (mailAttachManager == null) {
            mailAttachManager = new MailAttachManager();
        }
        return mailAttachManager;
    }

    /**
     * Returns at once; success or error is delivered from the submitted task.
     */
    public void download(final String id, final MailInterface<String> mailInterface) {
        MailManager.getMessageThread().submit(new Runnable() {
            @Override
            public void run() {
                try {
                    final DBMailAttachment dbMailAttachment = MailDatabaseManager.getInstance().getDBMailAttachmentModel().getInfoById(id);
                    // An unknown id reports an error with an empty message.
                    if (dbMailAttachment == null) {
                        mailInterface.onError("");
                    } else {
                        DBMailFolder folder = MailDatabaseManager.getInstance().getDBMailFolderModel().getInfo(dbMailAttachment.getFolderId());
                        final String path = dbMailAttachment.getLocalPath();
                        // A file that already exists is returned without downloading. A null or empty
                        // local path, or one whose file is gone, is downloaded.
                        final File file = new File(path == null ? "" : path.startsWith("file://") ? path.substring("file://".length()) : path);
                        if (path != null && !path.equals("") && file.exists()) {
                            mailInterface.onSuccess(path);
                        } else {
                            // A missing folder row makes this throw, ending in onError through the
                            // outer catch.
                            final MAttach mAttach = new MAttach(folder.getDisplayName(), dbMailAttachment.getUid());
                            InputStream inputStream = mAttach.getInputStream(dbMailAttachment.getFileName());
                            // The stream is closed whether downloadAttach returns or throws.
                            try {
                            downloadAttach(inputStream, dbMailAttachment, new MailAttachmentInterface() {
                                @Override
                                public void onFailure(String failure) {
                                    mailInterface.onError("");
                                }

                                @Override
                                public void onSucess(String localPath) {
                                    // downloadAttach has already saved the row; it is stored again
                                    // through the writable database before the path is reported.
                                    dbMailAttachment.setLocalPath(localPath);
                                    MailDatabaseManager.getInstance().getWritableDatabase().getDBMailAttachmentDao().insertOrReplace(dbMailAttachment);
                                    mailInterface.onSuccess(localPath);
                                }

                                @Override
                                public void onProcess(float processing) {

                                }

                                @Override
                                public void onStart() {

                                }

                                @Override
                                public void onImageLoader(String contentId, String path) {

                                }
                            });
                            } finally {
                                if (inputStream != null) {
                                    inputStream.close();
                                }
                            }
                        }
                    }

                } catch (Exception e) {
                    // Any exception, such as a non-numeric size or an I/O failure, is reported
                    // with its message.
                    mailInterface.onError(e.getMessage());
                }
            }
        });
    }


    /**
     * Calls onStart first in every case; a null row then gets no further callback. The stored size
     * must parse as an int, or NumberFormatException reaches the caller.
     */
    public void downloadAttach(InputStream inputStream, DBMailAttachment dbMailAttachment, MailAttachmentInterface mailAttachmentInterface) throws Exception {
        mailAttachmentInterface.onStart();
        if (null != dbMailAttachment) {
            DBAccount account = Mail2Manager.getInstance().getMailDataManager().getLoginAccount();
            String fileName = dbMailAttachment.getFileName();
            String contentId = dbMailAttachment.getContentId();
            // Relative folder below the cache directory, attachements/<username>/<uid>; it needs a
            // logged-in account.
            String localPath = "attachements/" + account.getUsername() + "/" + dbMailAttachment.getUid();
            if (contentId != null && contentId.length() > 0) {
                String path = "file://" + streamToFile(localPath, inputStream, fileName, Integer.parseInt(dbMailAttachment.getSize()), mailAttachmentInterface);
                mailAttachmentInterface.onImageLoader(contentId, path);
                dbMailAttachment.setLocalPath(path);
                MailManager.getMailDatabaseManager().getReadableDatabase().getDBMailAttachmentDao().insertOrReplace(dbMailAttachment);
                mailAttachmentInterface.onSucess(path);
            }
            else if(fileName.equals(dbMailAttachment.getFileName())) {
                String path = streamToFile(localPath, inputStream, fileName, Integer.parseInt(dbMailAttachment.getSize()), mailAttachmentInterface);
                dbMailAttachment.setLocalPath(path);
                MailManager.getMailDatabaseManager().getReadableDatabase().getDBMailAttachmentDao().insertOrReplace(dbMailAttachment);
                mailAttachmentInterface.onSucess(path);
            }
        }
    }


    /**
     * Returns the final path; if that file already exists, the stream is not read and no progress
     * is reported.
     */
    public String streamToFile(String localPath, InputStream inputStream, String fileName, int size, MailAttachmentInterface mailAttachmentInterface) throws Exception{
        // Hashing a fixed prefix plus the file name gives each attachment name its own reusable
        // temporary file name.
        String temporaryNmae = MD5.Md5("tmp_" + fileName);
        Context context = WActivityManager.getInstance().currentActivity();
        String filepath = Utils.getApplicationCacheDirectory(context)  + "/" + localPath +"/";
        // The final name is the hash of the base name plus FileUtil's extension, so one file name
        // in one folder always maps to the same path.
        String realPath = filepath +  MD5.Md5(FileUtil.getFileNameNoEx(fileName)) + FileUtil.getExtensionName(fileName);
        File file = new File(filepath);
        if(!file.exists()){
            file.mkdirs();
        }
        File realFile = new File(realPath);
        if(!realFile.exists()){
            String temporary = filepath + "/" + temporaryNmae;
            File tmpFile = new File(temporary);
            // A leftover temporary file is deleted and recreated so the append-mode stream below
            // starts empty.
            if(!tmpFile.exists()){
                tmpFile.createNewFile();
            } else {
                tmpFile.delete();
                tmpFile.createNewFile();
            }
            FileOutputStream fos = new FileOutputStream(temporary,true);
            try {
            // Copies in 1024-byte chunks and reports progress after each one.
            byte[] b = new byte[1024];
            int count = 0;
            int downSize = 0;
            float progress = 0;
            while ((downSize = inputStream.read(b)) != -1) {
                fos.write(b, 0, downSize);
                // count is an int, so progress multiplies it as a long: 30,000,000 bytes times 100
                // is 3,000,000,000, past the int maximum of 2,147,483,647.
                count += downSize;
                // Integer division happens before the float conversion. For example, 512 of 2048
                // bytes gives 25.0. A size of 0 reports no progress.
                progress = size > 0 ? (long) count * 100 / size : 0;
                mailAttachmentInterface.onProcess(progress);
            }
            } finally {
                fos.close();
            }

            // The final name appears only after the copy completes, so the existence check above
            // never returns a partial copy.
            tmpFile.renameTo(realFile);
            return realPath;
        } else {
            return realPath;
        }
    }
}
