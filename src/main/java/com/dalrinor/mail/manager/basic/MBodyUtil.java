/*
 * Pulls inline base64 images out of HTML mail bodies. parseMailContent finds each
 * src="data:image..." attribute and decodes the payload into a .jpg file in the app's internal
 * package directory. It then rewrites the attribute to a cid: reference keyed by the MD5 of the
 * whole matched attribute. The result is the rewritten HTML plus one ContentFile per image.
 * getAttach converts those ContentFiles into attachment records, and MBody calls it. GenerateImage
 * and GetImageStr convert between base64 text and files.
 */
package com.dalrinor.mail.manager.basic;

import android.util.Base64;

import app.log.AppUtils2;
import app.log.Md5Util;

import android.text.TextUtils;

import com.dalrinor.application.DalrinorApplication;
import com.dalrinor.mail.db.data.bean.DBMailAttachment;
import com.dalrinor.mail.util.MailTextUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.mail.MessagingException;

public class MBodyUtil {

    /**
     * content stays null when parseMailContent gets an empty or null string; fileList is never
     * null.
     */
    public static class MailBigContent {
        public String content;
        public List<ContentFile> fileList = new ArrayList<ContentFile>();
    }

    public static class ContentFile {
        public String contentId;      //文件ID
        public String fileName;       //文件名
        public String filePath;       //文件路径
        public long fileSize;                   //文件大小
    }

    /**
     * Unlike MBody's own attachment path, fileSize here is already the real file length, so it is
     * not scaled. Every record gets the same partId, the one of the HTML part.
     */
    public static void getAttach(String partId, List<ContentFile> contentFileList, List<DBMailAttachment> attachments) throws MessagingException, UnsupportedEncodingException {
        if (contentFileList == null || contentFileList.size() <= 0 || attachments == null)
            return;

        for (ContentFile contentFile : contentFileList) {
            DBMailAttachment a = new DBMailAttachment();
            String name = contentFile.fileName;
            a.setSize(String.valueOf(contentFile.fileSize));
            a.setLocalPath(contentFile.filePath);
            if (name != null) {
                name = MailTextUtils.decodeMimeText(name);
                a.setFileName(name);
            }

            a.setContentId(contentFile.contentId);
            a.setPartId(partId);
            attachments.add(a);
        }
    }

    public static MailBigContent parseMailContent(String context) {
        MailBigContent mailBigImage = new MailBigContent();
        if (!TextUtils.isEmpty(context)) {
            // The lazy group stops at the first closing quote, so each match is the whole
            // attribute including both quotes.
            String pattern_string = "src=\"data:image(.*?)\"";
            Pattern pattern = Pattern.compile(pattern_string);
            // The matcher keeps scanning the original text; reassigning context below does not
            // change what it sees.
            Matcher matcher = pattern.matcher(context);

            while (matcher.find()) {
                String base64 = matcher.group();

                System.out.println(base64.toString());
                if (base64.startsWith("src=\"data:image/")) {
                    // Only a payload with exactly one ";base64," marker is handled; other data
                    // URIs are left in the HTML untouched.
                    String[] splitBase64 = base64.split(";base64,");
                    if (splitBase64.length == 2) {

                        // Drops the closing quote, so src="data:image/png;base64,QUJD" yields the
                        // payload QUJD.
                        String splitReplace = splitBase64[1].substring(0, splitBase64[1].length() - 1);
                        // The extension is .jpg whatever subtype the data URI declares.
                        String imageType = ".jpg";
                        // The same MD5 of the matched attribute becomes the file name, the content
                        // id and the cid reference, so identical images map to the same file and
                        // id.
                        String fileName = Md5Util.md5(base64) + imageType;

                        String filePath = AppUtils2.getInternalPackageDir(DalrinorApplication.getInstance()) + "/";

                        GenerateImage(splitReplace, filePath + fileName);

                        // File.length is 0 when the file does not exist, so a failed decode shows
                        // up as a zero size.
                        File file = new File(filePath + fileName);
                        System.out.println("MailBigContent filePath：" + (filePath + fileName) + ",fileSize：" + file.length());

                        ContentFile contentFile = new ContentFile();
                        contentFile.contentId = Md5Util.md5(base64);
                        contentFile.fileSize = file.length();
                        contentFile.fileName = fileName;
                        contentFile.filePath = filePath + fileName;

                        mailBigImage.fileList.add(contentFile);

                        String image = "src=\"cid:" + Md5Util.md5(base64) + "\"";
                        // String.replace substitutes every occurrence of this exact attribute at
                        // once.
                        context = context.replace(base64, image);
                    }
                }
            }
            mailBigImage.content = context;
        }
        return mailBigImage;
    }


    /**
     * 对字节数组字符串进行Base64解码并生成图片
     */
    public static boolean GenerateImage(String imgStr, String destImageFile) {
        if (imgStr == null) // 图像数据为空
            return false;
        try {
            // Base64解码
            byte[] b = Base64.decode(imgStr, Base64.DEFAULT);
            for (int i = 0; i < b.length; ++i) {
                if (b[i] < 0) {
                    b[i] += 256;
                }
            }
            // try-with-resources closes the stream. A base64 error, such as
            // IllegalArgumentException from decode, or a write error is caught below and turns
            // into false.
            try (FileOutputStream out = new FileOutputStream(destImageFile)) {
                out.write(b);
                out.flush();
            }
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * Sizes the buffer from available() and fills it with a single read. Returns null on I/O
     * error. Base64.DEFAULT output contains line breaks.
     */
    public static String GetImageStr(String imgPath) {// 将图片文件转化为字节数组字符串，并对其进行Base64编码处理
        FileInputStream in = null;
        byte[] data = null;
        // 读取图片字节数组
        try {
            in = new FileInputStream(imgPath);
            data = new byte[in.available()];
            in.read(data);
            in.close();
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
        // 对字节数组Base64编码
        return Base64.encodeToString(data, Base64.DEFAULT);
    }
}
