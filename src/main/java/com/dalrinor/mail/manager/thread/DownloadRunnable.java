/*
 * Downloads one stored mail attachment into the app cache directory and reports start, progress
 * and outcome through a MailAttachmentInterface. run looks up the attachment record by id, opens
 * the message's attachment stream through MAttach and passes it to downloadAttach. Whatever
 * happens, it closes the stream first and then the folder. downloadAttach writes the bytes through
 * streamToFile, stores the local path back into the attachment row and notifies the listener. Any
 * exception in run ends as a single onFailure carrying the exception text.
 */
package com.dalrinor.mail.manager.thread;

import android.content.Context;

import com.dalrinor.im2.utils.tools.FileUtil;
import com.dalrinor.mail.db.data.bean.DBMailAttachment;
import com.dalrinor.mail.listener.MailAttachmentInterface;
import com.dalrinor.mail.manager.MailManager;
import com.dalrinor.mail.manager.basic.MAttach;
import com.dalrinor.mail2.Mail2Manager;
import com.dalrinor.mail2.model.bean.DBAccount;
import com.dalrinor.utils.WActivityManager;
import com.telnozo.utils.MD5;
import com.telnozo.utils.Utils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;

public class DownloadRunnable implements Runnable {

    private String folder;
    private String fileId;
    private MailAttachmentInterface mailAttachmentInterface;
    public DownloadRunnable(String folder,String fileId,MailAttachmentInterface mailAttachmentInterface){
        this.folder = folder;
        this.fileId = fileId;
        this.mailAttachmentInterface = mailAttachmentInterface;
    }

    @Override
    public void run() {
        try {
            // A missing record ends the task with onFailure before any folder is opened.
            DBMailAttachment attachment = MailManager.getMailDatabaseManager().getDBMailAttachmentModel().getInfoById(fileId);
            if(attachment == null){
                mailAttachmentInterface.onFailure("DBMailAttachment为null");
            }else{
                MAttach mAttach = new MAttach(folder, attachment.getUid());
                try {
                    InputStream inputStream = mAttach.getInputStream(attachment.getFileName());
                    try {
                        downloadAttach(inputStream, attachment, mailAttachmentInterface);
                    } finally {
                        if (inputStream != null) {
                            inputStream.close();
                        }
                    }
                } finally {
                    // The nested finally blocks close the folder even when closing the stream
                    // throws.
                    mAttach.closeFolder();
                }
            }

        } catch (Exception e) {
            mailAttachmentInterface.onFailure(e.toString());
        }
    }

    public void downloadAttach(InputStream inputStream,DBMailAttachment dbMailAttachment,MailAttachmentInterface mailAttachmentInterface) throws Exception {
        // onStart is sent before the null check, so a null record gets onStart and no later
        // callback.
        mailAttachmentInterface.onStart();
        // 网络文件InputStream
        InputStream is = inputStream;
        if (dbMailAttachment != null) {

            DBAccount account = Mail2Manager.getInstance().getMailDataManager().getLoginAccount();
            String fileName = dbMailAttachment.getFileName();
            String contentId = dbMailAttachment.getContentId();
            // Files are grouped per logged-in user and message uid; for example, username "alice"
            // and uid "42" give the relative directory "alice/42".
            String localPath = account.getUsername() + "/" + dbMailAttachment.getUid();
            if (contentId != null && contentId.length() > 0) {//存在cid，加载图片
                // The size is stored as a string. A non-numeric value makes parseInt throw, which
                // run reports as onFailure.
                String path = "file://" + streamToFile(localPath,is, fileName, Integer.parseInt(dbMailAttachment.getSize()),mailAttachmentInterface);
                mailAttachmentInterface.onImageLoader(contentId, path);
                dbMailAttachment.setLocalPath(path);
                MailManager.getMailDatabaseManager().getWritableDatabase().getDBMailAttachmentDao().insertOrReplace(dbMailAttachment);
                mailAttachmentInterface.onSucess(path);

            } else {//不存在cid，存储文件
                if (fileName.equals(dbMailAttachment.getFileName())) {
                    String path = streamToFile(localPath,is, fileName, Integer.parseInt(dbMailAttachment.getSize()),mailAttachmentInterface);
                    dbMailAttachment.setLocalPath(path);
                    MailManager.getMailDatabaseManager().getWritableDatabase().getDBMailAttachmentDao().insertOrReplace(dbMailAttachment);
                    mailAttachmentInterface.onSucess(path);
                }

            }
        }
    }

    public String streamToFile(String localPath,InputStream inputStream,String fileName,int size,MailAttachmentInterface mailAttachmentInterface)throws Exception{
        String temporaryNmae = "tmp_" + MD5.Md5(fileName);
        Context context = WActivityManager.getInstance().currentActivity();

        String filepath =  Utils.getApplicationCacheDirectory(context)+"/" + localPath + "/";
        // The final name is the MD5 of the base name plus the original extension. For example,
        // "report.pdf" becomes the hash of "report" followed by ".pdf".
        String realPath = filepath + MD5.Md5(FileUtil.getFileNameNoEx(fileName)) + "." + FileUtil.getExtensionName(fileName);
        File file = new File(filepath);
        if (!file.exists()) {
            file.mkdirs();
        }
        File realFile = new File(realPath);
        // An existing final file is returned at once and the stream is left unread.
        if (realFile.exists()) {
            return realPath;
        } else {
            String temporary = filepath + "/" + temporaryNmae;
            File tmpFile = new File(temporary);
            if (!tmpFile.exists()) {
                tmpFile.createNewFile();
            } else {
                // A leftover temp file is deleted and recreated so that the append-mode stream
                // below starts from an empty file.
                tmpFile.delete();
                tmpFile.createNewFile();
            }
            FileOutputStream fos = new FileOutputStream(temporary, true);
            // 每次读取1024byte
            byte[] b = new byte[1024];
            int count = 0;
            int downSize;
            try {
                // 一直读取
                while ((downSize = inputStream.read(b)) != -1) {
                    // 读取内容写入文件中
                    fos.write(b, 0, downSize);
                    count += downSize;
                    // The product count*100 is taken in long to avoid int overflow and is then
                    // truncated by integer division; for example, 1536 of 4096 bytes gives 37.
                    float progress = (long) count * 100 / size;
                    mailAttachmentInterface.onProcess(progress);
                }
            } finally {
                fos.close();
            }
            // The rename happens only after the whole stream has been read, so a download that
            // throws midway leaves nothing at realPath for the cache check above to find.
            tmpFile.renameTo(realFile);
            return realPath;
        }
    }

}
