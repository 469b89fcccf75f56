/*
 * Static helpers that build OSS download URLs, map file types to local directories, choose
 * file-type icons, and save, hash, locate and share local files. A URL is built from a FileType in
 * three steps: getFileConfig reads a ConfigModel from FileTaskManager, getFileUrl takes its domain
 * and objectKey, and buildOssUrl joins them with the caller's key. Local paths use the same
 * FileType through getTypeSubPath, under either the user directory or the common directory. A
 * cached image is looked up under a folder named by the MD5 of its remote URL. calculateMd5
 * streams a file through MessageDigest and hands the 16-byte digest to bytesToHex.
 */
package com.dalrinor.file.utils;

import app.log.LogUtil2;

import android.content.Context;
import android.net.Uri;
import android.os.Build;
import android.support.v4.content.FileProvider;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.dalrinor.R;
import com.dalrinor.common.bean.OSSConfig;
import com.dalrinor.core.utils.ScreenUtils;
import com.dalrinor.file.manager.FileTaskManager;
import com.dalrinor.file.model.bean.ConfigModel;
import com.dalrinor.user.UserManager;
import com.dalrinor.utils.AppConstants;
import com.dalrinor.utils.CommonUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * Holds no instance state. Every member is static, and the only field is the hex lookup table used
 * by bytesToHex.
 */
public class FileUtils {
    /**
     * Lowercase hex characters indexed by nibble value 0 to 15, so HEX_DIGITS[10] is 'a'.
     */
    static char[] HEX_DIGITS = {'0', '1', '2', '3', '4', '5', '6', '7', '8',
            '9', 'a', 'b', 'c', 'd', 'e', 'f'};

    /**
     * SD卡文件存储类型
     */
    public enum FileType{
        /**
         * Each constant's name is used verbatim in two places: as the config lookup key in
         * getFileConfig, and as a directory name in getTypeSubPath, for example
         * "/FILE_TYPE_IMAGE". Renaming a constant therefore changes both the remote config it
         * reads and the folder on disk it uses.
         */
        FILE_TYPE_IMAGE,
        FILE_TYPE_RADIO,
        FILE_TYPE_FILE,
        FILE_TYPE_PAN,
        FILE_TYPE_EXPRESSION,
        FILE_TYPE_TEMPORARY,

    }
    public static String getFileExtension(File file) {
        // The suffix comes from the absolute path, so a directory or a name without a recognised
        // type gives whatever getDotFileType returns, which is "" when no type is found.
        return getDotFileType(file.getAbsolutePath());
    }
    public static String getFileOssUrl(String key){
        // Resolves the key against the FILE_TYPE_FILE config, not the image config that the
        // one-argument getFileUrl uses, and gives "" when that config is absent.
        return FileUtils.getFileUrl(key, FileUtils.FileType.FILE_TYPE_FILE);
    }
    public static String getFileTypeSuffix(FileType fileType){
        // Only IMAGE and RADIO get a suffix. FILE, PAN, EXPRESSION and TEMPORARY all leave type at
        // "".
        String type ="";
        switch (fileType){
            case FILE_TYPE_IMAGE:
                type = ".png";
                break;
            case FILE_TYPE_RADIO:
                type = ".amr";
                break;
            case FILE_TYPE_FILE:
                type ="";
                break;
            default:
                break;
        }
        return type;
    }
    public static String getAliyun2(){
       return UserManager.getInstance().getModuleHost().getAliyun();
    }
    /**
     * 获取文件名
     */
    public static String getFileName(String url){
        // A null or empty url returns "" without touching the other steps.
        String fileName = "";
        if (url !=null && url.length()>0){
            String trimmedUrl = url.trim();
            // Keeps everything after the last slash. For "a/b/report.pdf" this gives "report.pdf",
            // and a url with no slash is kept whole, because lastIndexOf returns -1 and
            // substring(0) follows.
            fileName = trimmedUrl.substring(trimmedUrl.lastIndexOf("/")+1);
            if ( !fileName.contains(".")){
                // A segment without a dot gets a suffix from getDotFileType, computed on the
                // untrimmed url. When no type is found that suffix is "" and the bare segment is
                // returned.
                fileName = fileName +getDotFileType(url);
            }
        }
        return fileName;
    }

    /**
     * 获取文件类型以及后缀名（以.开头)
     */
    public static String getDotFileType(String path) {
        String suffix = "";
        // The dot is added only when the core helper returns a non-null type. For example, "pdf"
        // becomes ".pdf", and null gives "".
        String fileType = com.dalrinor.core.utils.FileUtils.getFileType(path);
        if (fileType != null) {
            suffix = "."+fileType;
        }
        return suffix;
    }
    public static String getImageUrl(String url){
        // An empty or null url gives null here, whereas getFileUrl itself would return "" when no
        // image config exists.
        if(TextUtils.isEmpty(url)) return null;
        return FileUtils.getFileUrl(url, FileUtils.FileType.FILE_TYPE_IMAGE);
    }
    public static String getLocalImagePath(String filePath){
        // The folder name is the MD5 of the full remote image URL, so the same key always maps to
        // the same folder under the user's FILE_TYPE_IMAGE directory.
        String imageName = CommonUtils.md5Hex(getImageUrl(filePath));
        // createFileTypeDir makes the folder when it is missing, so this lookup has the side
        // effect of creating an empty directory for every image checked.
        String localDir   = FileUtils.createFileTypeDir(imageName,FileType.FILE_TYPE_IMAGE);
        File file =new File(localDir);
        File[] tempList = file.listFiles();
        if (tempList !=null && tempList.length>0){
            // Returns whichever entry listFiles yields first. The folder is expected to hold a
            // single cached file, and an empty or unreadable folder gives null.
            return  tempList[0].getAbsolutePath();
        }
        return null;
    }
    public static boolean isImageFile(String filePath){
        // Matches anywhere in the path, not just at the end, and is case-sensitive. For example,
        // "a.png.txt" returns true and "A.PNG" returns false. filePath must not be null.
        if (filePath.contains(".png")  || filePath.contains(".jpg")
                || filePath.contains(".jpeg") || filePath.contains(".gif")
                || filePath.contains(".ai")) {
            return true;
        }
        return false;
    }
    /**
     * 是否为图片的 MIME 类型, 如 "image/png"
     */
    public static boolean isImage(String mimeType) {
        // Null-safe: a null mimeType gives false. Only the "image/" prefix is checked, so
        // "image/svg+xml" counts as an image.
        return mimeType != null && mimeType.startsWith("image/");
    }
    public static boolean isImageSuffix(String suffix){
        // Accepts the four suffixes both with and without a leading dot, compared exactly. For
        // example, ".JPG" returns false. suffix must not be null.
        if (suffix.equals(".png") || suffix.equals(".jpg") || suffix.equals(".jpeg") 
                || suffix.equals(".gif") || suffix.equals("png") || suffix.equals("jpg")
                || suffix.equals("jpeg") || suffix.equals("gif")) {
            return true;
        }
        return false;
    }
    public static String getExpressionUrl(String url){
        // Uses the FILE_TYPE_EXPRESSION config, so the domain and bucket segment can differ from
        // the image ones.
        return FileUtils.getFileUrl(url, FileUtils.FileType.FILE_TYPE_EXPRESSION);
    }

    public static String getPanUrl(String url){
        return FileUtils.getFileUrl(url, FileUtils.FileType.FILE_TYPE_PAN);
    }

    public static String getThumbnailUrl(String url){
        // Appends an OSS image-processing query that asks for a proportional fit within 512 by
        // 512. The base is the EXPRESSION URL, and if that config is missing the result is just
        // the query string.
        return getExpressionUrl(url) + "?x-oss-process=image/resize,m_lfit,h_512,w_512";
    }

    public static String getFileNameWithoutExtension(String url){
        try {
            url = url.split("\\?")[0];
            String[] names = url.split("/");
            if (names.length > 0){
                String name = names[names.length-1];
                if (name.contains(".")) {
                    // Keeps only the text before the first dot. For example, "b.tar.gz" gives "b",
                    // and ".hidden" gives "" because the split's first element is empty.
                    return name.split("\\.")[0];
                }
                return name;
            }
        }catch (Exception e){

        }
        // Reached when url is null: the NullPointerException from split is swallowed by the empty
        // catch and "" is returned.
        return "";
    }

    public static List<Integer> computeScaledSize(Context context, int width, int hight) {
        int newWidth = 0;
        int newHight = 0;
        List<Integer> listSize = new ArrayList<>();
        // The bounds are fractions of the screen width. On a 1080-pixel screen, screenWidth is 540
        // and minWidth is 270.
        double screenSize = ScreenUtils.getScreenWidth(context);
        int screenWidth = (int) (0.5 * screenSize);
        int minWidth = (int) (0.25 * screenSize);
        // Width-to-height ratio computed in double. A height of 0 makes it infinite, which turns
        // any rescaled height into 0.
        double imageScale = (width * 1.0) / (hight * 1.0);
        // Widths already within [minWidth, screenWidth] keep both dimensions. For example, 400x300
        // on a 1080 screen stays 400x300.
        if (width <= screenWidth && width >= minWidth) {
            newWidth = width;
            newHight = hight;
        } else if (width > screenWidth) {
            newWidth = screenWidth;
            // Too-wide images are clamped to half the screen and keep their ratio. For example,
            // 1000x500 has a ratio of 2.0, so it becomes 540x270.
            newHight = (int) ((screenWidth * 1.0) / imageScale);
        } else {
            newWidth = minWidth;
            // Too-narrow images are widened to a quarter of the screen. For example, 100x200 has a
            // ratio of 0.5, so it becomes 270x540.
            newHight = (int) ((minWidth * 1.0) / imageScale);
        }
        // The list always holds exactly two entries: width at index 0, then height at index 1.
        listSize.add(newWidth);
        listSize.add(newHight);
        return listSize;
    }


    /**
     * 获取本地文件存放路径
     */
    public static String getLocalFileDir(FileType fileType){
        String ossFileTypePath =FileUtils.getTypeSubPath(fileType);
        // For example, FILE_TYPE_IMAGE gives the user directory followed by "/FILE_TYPE_IMAGE".
        String localFilePath   = AppConstants.getUserDir()+ossFileTypePath;
        return localFilePath;
    }

    /**
     * 获取图片全路径
     */
    public static String getFileUrlForImage(String oldUrl) {
        String pathLocal = getLocalImagePath(oldUrl);
        // Prefers a cached local file. Otherwise it returns the remote image URL with the same
        // 512-pixel fit query that getThumbnailUrl uses. Because getLocalImagePath runs first, the
        // cache folder is created even when the remote URL is returned.
        return !TextUtils.isEmpty(pathLocal) ? pathLocal : getImageUrl(oldUrl) + "?x-oss-process=image/resize,m_lfit,h_512,w_512";
    }

    /**
     * 获取当前登录用户的OSS配置信息
     */
    public static OSSConfig getLoginUserOss() {
        OSSConfig oss = null;
        // Returns null when nobody is logged in. getLoginUser is read twice, once to test and once
        // to fetch.
        if (UserManager.getInstance().getLoginUser() !=null){
            oss = UserManager.getInstance().getLoginUser().getOss();
        }
        return oss;
    }

    /**
     * 获取图片文件路径
     */
    public static String getFileUrl(String objectKey) {
        return getFileUrl(objectKey, FileType.FILE_TYPE_IMAGE);
    }

    /**
     * 根据存储类型获取文件路径
     * @param objectKey 文件名字
     * @param fileType 文件类型
     */
    public static String getFileUrl(String objectKey,
                                    FileType fileType) {
       ConfigModel configModel =  FileUtils.getFileConfig(fileType);
       if (configModel !=null){
           // The config's objectKey field becomes the bucket segment and its domain the base. See
           // buildOssUrl for how the pieces are joined.
           return buildOssUrl(objectKey, configModel.objectKey, configModel.domain);
       }
       // An empty string, not null, signals that no config exists for this type. Callers comparing
       // against null will not see it.
       return "";
    }

    public static void setFileIcon(ImageView imageView,String fileName) {
        // The initial 8 survives only for ".tga", whose case sets nothing, so ".tga" falls into
        // the picture group below.
        int type = 8;
        // no file name given
        if (fileName == null || TextUtils.isEmpty(fileName)) {
            // A null or empty name hides the view. The method never sets VISIBLE itself, so a view
            // hidden by an earlier call stays hidden when later given a real name.
            imageView.setVisibility(View.GONE);
            return;
        }
        // Only the text from the last dot counts. For example, "a.tar.gz" yields ".gz", which has
        // no case and shows the unknown icon.
        int suffixNum = fileName.lastIndexOf(".");
        if (suffixNum < 0) {//there is no file extension
            imageView.setImageResource(R.drawable.file_unknown_b);
            return;
        }
        String suffixRes = fileName.substring(suffixNum, fileName.length())
                .toLowerCase(Locale.CHINA);
        // The first switch maps the suffix to a number, and the second maps number ranges to a
        // drawable. Adding an extension means giving it a number here and listing that number in
        // the right group below.
        switch (suffixRes) {
            case ".png":
                type = 1;
                break;
            case ".jpg":
                type = 2;
                break;
            case ".jpeg":
                type = 3;
                break;
            case ".gif":
                type = 4;
                break;
            case "image/gif":
                type = 62;
                break;
            case ".bmp":
                type = 5;
                break;
            case ".tga":
                break;
            case ".tiff":
                type = 6;
                break;
            case ".pcx":
                type = 7;
                break;
            case "":
                type = 0;
                break;
            case ".exif":
                type = 9;
                break;
            case ".fpx":
                type = 10;
                break;
            case ".svg":
                type = 11;
                break;
            case ".psd":
                type = 12;
                break;
            case ".cdr":
                type = 13;
                break;
            case ".pcd":
                type = 14;
                break;
            case ".dxf":
                type = 15;
                break;
            case ".ufo":
                type = 16;
                break;
            case ".eps":
                type = 17;
                break;
            case ".ai":
                type = 18;
                break;
            case ".raw":
                type = 19;
                break;
            case ".mp2":
                type = 20;
                break;
            case ".mp3":
                type = 21;
                break;
            case ".mp3pro":
                type = 22;
                break;
            case ".aac":
                type = 23;
                break;
            case ".amr":
                type = 24;
                break;
            case ".vqf":
                type = 25;
                break;
            case ".flac":
                type = 26;
                break;
            case ".ape":
                type = 27;
                break;
            case ".mid":
                type = 28;
                break;
            case ".ogg":
                type = 29;
                break;
            case "audio/x-mpegurl":
                type = 30;
                break;
            case ".rmvb":
                type = 31;
                break;
            case ".wav":
                type = 32;
                break;
            case ".wma":
                type = 33;
                break;
            case ".asf":
                type = 34;
                break;
            case ".avi":
                type = 35;
                break;
            case ".mpe":
                type = 36;
                break;
            case ".mpeg":
                type = 37;
                break;
            case ".mpg":
                type = 38;
                break;
            case ".mpg4":
                type = 39;
                break;
            case ".mp4":
                type = 40;
                break;
            case ".pdf":
                type = 41;
                break;
            case ".zip":
                type = 42;
                break;
            case ".z":
                type = 43;
                break;
            case ".tar":
                type = 44;
                break;
            case ".rar":
                type = 45;
                break;
            case ".jar":
                type = 46;
                break;
            case ".word":
                type = 47;
                break;
            case ".doc":
                type = 48;
                break;
            case ".docx":
                type = 49;
                break;
            case ".wps":
                type = 50;
                break;
            case ".xls":
                type = 51;
                break;
            case ".xlsx":
                type = 52;
                break;
            case ".xlsm":
                type = 53;
                break;
            case ".txt":
                type = 54;
                break;
            case ".log":
                type = 55;
                break;
            case ".pps":
                type = 56;
                break;
            case ".ppt":
                type = 57;
                break;
            case ".pptx":
                type = 58;
                break;
            case ".xml":
                type = 59;
                break;
            case ".html":
                type = 60;
                break;
            case ".htm":
                type = 61;
                break;
            case ".java":
                type = 63;
                break;
            case ".c":
                type = 64;
                break;
            case ".cpp":
                type = 65;
                break;
            case ".conf":
                type = 66;
                break;
            case ".js":
                type = 67;
                break;
            case ".css":
                type = 68;
                break;
            case ".chm":
                type = 69;
                break;
            case ".csv":
                type = 70;
                break;
            case ".dmg":
                type = 71;
                break;
            case ".exe":
                type = 72;
                break;
            case ".rtf":
                type = 73;
                break;
            default:
                type = -1;
                break;
        }
        // Numbers 1 to 19 select the picture icon, 20 to 30 the music icon, 31 to 40 the video
        // icon, and 59 to 67 the code icon. Anything unlisted, including -1, gets the unknown
        // icon.
        switch (type) {

            // Picture files
            case 1:
            case 2:
            case 3:
            case 4:
            case 5:
            case 6:
            case 7:
            case 8:
            case 9:
            case 10:
            case 11:
            case 12:
            case 13:
            case 14:
            case 15:
            case 16:
            case 17:
            case 18:
            case 19:
                imageView.setImageResource(R.drawable.file_pic_b);
                break;

            // audio file type
            case 20:
            case 21:
            case 22:
            case 23:
            case 24:
            case 25:
            case 26:
            case 27:
            case 28:
            case 29:
            case 30:
                imageView.setImageResource(R.drawable.file_music_b);
                break;

            // video file type
            case 31:
            case 32:
            case 33:
            case 34:
            case 35:
            case 36:
            case 37:
            case 38:
            case 39:
            case 40:
                imageView.setImageResource(R.drawable.file_video_b);
                break;

            // pdf file type
            case 41:

                imageView.setImageResource(R.drawable.file_pdf_b);
                break;

            // zip file type
            case 42:
            case 43:
            case 44:
            case 45:
            case 46:
                imageView.setImageResource(R.drawable.file_zip_b);
                break;

            // MS Word file type
            case 47:
            case 48:
            case 49:
            case 50:
                imageView.setImageResource(R.drawable.file_word_office_b);
                break;

            // MS Excel file type
            case 51:
            case 52:
            case 53:
                imageView.setImageResource(R.drawable.file_excel_office_b);
                break;

            //TXT file type
            case 54:
            case 55:
                imageView.setImageResource(R.drawable.file_txt_b);
                break;

            // MS PPT file type
            case 56:
            case 57:
            case 58:
                imageView.setImageResource(R.drawable.file_ppt_office_b);
                break;

            // program files
            case 59:
            case 60:
            case 61:
            case 62:
            case 63:
            case 64:
            case 65:
            case 66:
            case 67:
                imageView.setImageResource(R.drawable.file_code_b);
                break;

            case 68:
                imageView.setImageResource(R.drawable.file_css_b);
                break;

            case 69:
                imageView.setImageResource(R.drawable.file_chm_b);
                break;

            case 70:
                imageView.setImageResource(R.drawable.file_csv_b);
                break;

            case 71:
                imageView.setImageResource(R.drawable.file_dmg_b);
                break;

            case 72:
                imageView.setImageResource(R.drawable.file_exe_b);
                break;

            case 73:
                imageView.setImageResource(R.drawable.file_rtf_b);
                break;
            // unknown file type
            default:
                imageView.setImageResource(R.drawable.file_unknown_b);
                break;
        }
        return;
    }
    /**
     * 获取遭放置附件的子目录
     */
    private static String getTypeSubPath(FileType filetype){
        // Relies on the enum's default toString, so the subpath is "/" plus the constant name.
        return "/"+filetype;
    }
    /**
     * 组合出oss访问地址.
     */
    public static String buildOssUrl(String key, String bucketName,String bucketURL) {
        // Joins as domain + "/" + bucket + key, with no separator before the key. For example,
        // domain D, bucket B and key "/x.png" give "D/B/x.png", so the key must carry its own
        // leading slash. bucketURL must not be null, since the StringBuilder constructor rejects
        // null.
        StringBuilder stringBuilder = new StringBuilder(bucketURL);
        stringBuilder.append("/");
        stringBuilder.append(bucketName);
        stringBuilder.append(key);
        String url = stringBuilder.toString();
        return url;
    }

    /**
     * 根据商户的存储类型获取图片等信息
     */
    public static ConfigModel getFileConfig(FileType type){
       // Concatenation with "" turns the enum into its constant name, for example "FILE_TYPE_PAN",
       // which is the key the config store is queried with.
       String configKey = type+"";
       return FileTaskManager.getInstance().fileDataManager.fetchConfigForKey(configKey);
    }

    /**
     * Follows the same two-step mapping as setFileIcon but uses mipmap resources. It adds
     * ".number" (74) and ".key" (75), and several groups share icons here.
     */
    public static void setFileMipmapIcon(ImageView imageView,String fileName) {
        int type = 8;
        // no file name given
        if (fileName == null || TextUtils.isEmpty(fileName)) {
            imageView.setVisibility(View.GONE);
            return;
        }
        int suffixNum = fileName.lastIndexOf(".");
        if (suffixNum < 0) {//there is no file extension
            imageView.setImageResource(R.mipmap.file_unknow);
            return;
        }
        String suffixRes = fileName.substring(suffixNum, fileName.length())
                .toLowerCase(Locale.CHINA);
        switch (suffixRes) {
            case ".png":
                type = 1;
                break;
            case ".jpg":
                type = 2;
                break;
            case ".jpeg":
                type = 3;
                break;
            case ".gif":
                type = 4;
                break;
            case "image/gif":
                type = 62;
                break;
            case ".bmp":
                type = 5;
                break;
            case ".tga":
                break;
            case ".tiff":
                type = 6;
                break;
            case ".pcx":
                type = 7;
                break;
            case "":
                type = 0;
                break;
            case ".exif":
                type = 9;
                break;
            case ".fpx":
                type = 10;
                break;
            case ".svg":
                type = 11;
                break;
            case ".psd":
                type = 12;
                break;
            case ".cdr":
                type = 13;
                break;
            case ".pcd":
                type = 14;
                break;
            case ".dxf":
                type = 15;
                break;
            case ".ufo":
                type = 16;
                break;
            case ".eps":
                type = 17;
                break;
            case ".ai":
                type = 18;
                break;
            case ".raw":
                type = 19;
                break;
            case ".mp2":
                type = 20;
                break;
            case ".mp3":
                type = 21;
                break;
            case ".mp3pro":
                type = 22;
                break;
            case ".aac":
                type = 23;
                break;
            case ".amr":
                type = 24;
                break;
            case ".vqf":
                type = 25;
                break;
            case ".flac":
                type = 26;
                break;
            case ".ape":
                type = 27;
                break;
            case ".mid":
                type = 28;
                break;
            case ".ogg":
                type = 29;
                break;
            case "audio/x-mpegurl":
                type = 30;
                break;
            case ".rmvb":
                type = 31;
                break;
            case ".wav":
                type = 32;
                break;
            case ".wma":
                type = 33;
                break;
            case ".asf":
                type = 34;
                break;
            case ".avi":
                type = 35;
                break;
            case ".mpe":
                type = 36;
                break;
            case ".mpeg":
                type = 37;
                break;
            case ".mpg":
                type = 38;
                break;
            case ".mpg4":
                type = 39;
                break;
            case ".mp4":
                type = 40;
                break;
            case ".pdf":
                type = 41;
                break;
            case ".zip":
                type = 42;
                break;
            case ".z":
                type = 43;
                break;
            case ".tar":
                type = 44;
                break;
            case ".rar":
                type = 45;
                break;
            case ".jar":
                type = 46;
                break;
            case ".word":
                type = 47;
                break;
            case ".doc":
                type = 48;
                break;
            case ".docx":
                type = 49;
                break;
            case ".wps":
                type = 50;
                break;
            case ".xls":
                type = 51;
                break;
            case ".xlsx":
                type = 52;
                break;
            case ".xlsm":
                type = 53;
                break;
            case ".txt":
                type = 54;
                break;
            case ".log":
                type = 55;
                break;
            case ".pps":
                type = 56;
                break;
            case ".ppt":
                type = 57;
                break;
            case ".pptx":
                type = 58;
                break;
            case ".xml":
                type = 59;
                break;
            case ".html":
                type = 60;
                break;
            case ".htm":
                type = 61;
                break;
            case ".java":
                type = 63;
                break;
            case ".c":
                type = 64;
                break;
            case ".cpp":
                type = 65;
                break;
            case ".conf":
                type = 66;
                break;
            case ".js":
                type = 67;
                break;
            case ".css":
                type = 68;
                break;
            case ".chm":
                type = 69;
                break;
            case ".csv":
                type = 70;
                break;
            case ".dmg":
                type = 71;
                break;
            case ".exe":
                type = 72;
                break;
            case ".rtf":
				type = 73;
				break;
            case ".number":
                type = 74;
                break;
            case ".key":
                type = 75;
                break;
            default:
                type = -1;
                break;
        }
        // Icon sharing differs from setFileIcon. css (68) and csv (70) use the code icon, and dmg
        // (71) and exe (72) both use the install icon.
        switch (type) {

            // Picture files
            case 1:
            case 2:
            case 3:
            case 4:
            case 5:
            case 6:
            case 7:
            case 8:
            case 9:
            case 10:
            case 11:
            case 12:
            case 13:
            case 14:
            case 15:
            case 16:
            case 17:
            case 18:
            case 19:
                imageView.setImageResource(R.mipmap.file_pic);
                break;

            // audio file type
            case 20:
            case 21:
            case 22:
            case 23:
            case 24:
            case 25:
            case 26:
            case 27:
            case 28:
            case 29:
            case 30:
                imageView.setImageResource(R.mipmap.file_music);
                break;

            // video file type
            case 31:
            case 32:
            case 33:
            case 34:
            case 35:
            case 36:
            case 37:
            case 38:
            case 39:
            case 40:
                imageView.setImageResource(R.mipmap.file_video);
                break;

            // pdf file type
            case 41:
                imageView.setImageResource(R.mipmap.file_pdf);
                break;

            // Type 74 (".number") has no body and falls through into the TXT group, so it shows
            // the text icon.
            case 74:

            //TXT file type
            case 54:
            case 55:
                imageView.setImageResource(R.mipmap.file_txt);
                break;

            // zip file type
            case 42:
            case 43:
            case 44:
            case 45:
            case 46:
                imageView.setImageResource(R.mipmap.file_rarzip);
                break;

            // MS Word file type
            case 47:
            case 48:
            case 49:
            case 50:
                imageView.setImageResource(R.mipmap.file_word);
                break;

            // MS Excel file type
            case 51:
            case 52:
            case 53:
                imageView.setImageResource(R.mipmap.file_excel);
                break;

            // MS PPT file type
            case 56:
            case 57:
            case 58:
            // Type 75 (".key") is grouped with the PowerPoint types and shows the PPT icon.
            case 75:
                imageView.setImageResource(R.mipmap.file_ppt);
                break;

            // program files
            case 59:
            case 60:
            case 61:
            case 62:
            case 63:
            case 64:
            case 65:
            case 66:
            case 67:
                imageView.setImageResource(R.mipmap.file_code);
                break;

            case 68:
                imageView.setImageResource(R.mipmap.file_code);
                break;

            case 69:
                imageView.setImageResource(R.mipmap.file_chm);
                break;

            case 70:
                imageView.setImageResource(R.mipmap.file_code);
                break;

            case 71:
                imageView.setImageResource(R.mipmap.file_install);
                break;

            case 72:
                imageView.setImageResource(R.mipmap.file_install);
                break;

            case 73:
                imageView.setImageResource(R.mipmap.file_rtf);
                break;

            // unknown file type
            default:
                imageView.setImageResource(R.mipmap.file_unknow);
                break;
        }
        return;
    }
    /**
     * 获取指定的缓存目录，所有缓存文件都放在此文件夹下。
     */
    public static String getCacheFileDir(FileType fileType){
        String ossFileTypePath =FileUtils.getTypeSubPath(fileType);
        // Same layout as getLocalFileDir but rooted at the common directory, so cached files are
        // shared across users rather than kept per user.
        String localFilePath   = AppConstants.getCommonDir()+ossFileTypePath;
        return localFilePath;
    }

    public static String getFileMd5(String localPath) {
        // Returns null under the same conditions as calculateMd5, for example when the path does
        // not exist.
        return calculateMd5(new File(localPath));
    }

    /**
     * 将流数据保存到本地文件．
     */
    public static File saveStreamToFile(String targetDir, String fileName,
                                        InputStream inputStream) {
        // Uses mkdir, not mkdirs, so only the last level is created and the parent of targetDir
        // must already exist.
        File dir = new File(targetDir);
        if(!dir.exists()){
            dir.mkdir();
        }
        File file = new File(targetDir, fileName);
        // Write errors are printed and the partial file is deleted; null is returned then.
        return writeStreamToFile(file, inputStream);
    }


    /**
     * 写入字节流
     */
    private static File writeStreamToFile(File file,
                                          InputStream fileInputStream) {
        // Both lengths are logged so a write can be checked in the log. The "before" value is 0
        // for a new file.
        LogUtil2.logWarning("file"+ file.getPath());
        LogUtil2.logWarning("文件写入前的长度          :"+file.length());

        FileOutputStream fileoutputStream = null;
        try {
            // The file is opened for overwrite. An existing file with the same name is replaced
            // rather than extended. The lengths logged before and after show this.
            fileoutputStream = new FileOutputStream(file);
            // Copies in 4 KB chunks until read returns -1. Each write uses count, so a short final
            // read does not copy stale buffer bytes.
            byte[] bytes = new byte[1024 * 4];
            // With a null input stream the loop is skipped. The file is still created empty by the
            // FileOutputStream and returned.
            if (fileInputStream != null) {
                for (;;) {
                    int count = fileInputStream.read(bytes);
                    if (count == -1) {
                        break;
                    }
                    fileoutputStream.write(bytes, 0, count);
                }
                fileoutputStream.flush();
                fileoutputStream.close();
                fileInputStream.close();
                LogUtil2.logWarning("文件写入后的长度          :"+file.length());
            }
        } catch (FileNotFoundException e) {
            // A failure to open the output file is only printed. Execution then reaches the final
            // return, so the File object is still returned.
            e.printStackTrace();
        } catch (IOException e2) {
            e2.printStackTrace();
            file.delete();
            return null;
        } finally {
            // The caller's input stream is closed on every path, so the caller must not reuse it
            // after this call.
            if (fileoutputStream != null || fileInputStream != null) {
                try {
                    if (fileoutputStream != null) {
                        fileoutputStream.close();
                    }
                    if (fileInputStream != null) {
                        fileInputStream.close();
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return file;
    }

    /**
     * 计算文件md5
     */
    public static String calculateMd5(File uploadFile) {
        FileInputStream fileInputStream = null;
        try {
            // Any failure, such as a missing file, a read error or an unavailable algorithm, is
            // caught below and results in null.
            MessageDigest MD5 = MessageDigest.getInstance("MD5");
            fileInputStream = new FileInputStream(uploadFile);
            // Reads in 2 KB chunks so large files are hashed without loading them into memory.
            byte[] buffer = new byte[2048];
            int length = -1;
            while ((length = fileInputStream.read(buffer)) != -1) {
                MD5.update(buffer, 0, length);
            }
            // The digest is always 16 bytes for MD5, which is exactly what bytesToHex expects.
            return bytesToHex(MD5.digest());
        } catch (Exception ex) {
            ex.printStackTrace();
        } finally {
            if (fileInputStream != null) {
                try {
                    fileInputStream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return null;
    }

    /**
     * byte数组的每一个字节转换成对应的二进制串 高四位和低四位分别查询对应的16进制数
     */
    private static String bytesToHex(byte[] bytes) {
        // Fixed at 32 characters because the input is assumed to be a 16-byte digest. Each byte
        // yields two characters.
        char[] cs = new char[32];

        int k = 0;
        for (int i = 0; i < 16; i++) {
            byte b = bytes[i];
            // The byte is sign-extended to int before the shift, and the mask keeps only the high
            // nibble. For example, (byte)0xA7 is -89, and 0xFFFFFFA7 >>> 4 & 0xf gives 0xA, which
            // is 'a'.
            cs[k++] = HEX_DIGITS[b >>> 4 & 0xf];
            // The low nibble of the same byte: 0xA7 & 0xf is 7. This completes "a7" for that byte.
            cs[k++] = HEX_DIGITS[b & 0xf];
        }
        return new String(cs);
    }

    /**
     * 创建存储某种类型文件的目录（用户目录下）
     */
    public static String createFileTypeDir(String childDir,FileType fileType){
        String localDir  =FileUtils.getLocalFileDir(fileType);
        // For example, childDir "abc" and FILE_TYPE_IMAGE give the user directory +
        // "/FILE_TYPE_IMAGE" + separator + "abc".
        String filePath  =localDir+File.separator + childDir;
        File file = new File(filePath);
        if ( !file.exists()){
            // mkdirs creates every missing level. Its result is not checked, so the path is
            // returned whether or not creation succeeded.
            file.mkdirs();
        }
        return filePath;
    }
    /**
     * 拷贝文件
     */
    public static boolean copyFile(String fromPath, String toPath) {
        return com.dalrinor.core.utils.FileUtils.copyFile(fromPath,toPath);
    }

    /**
     * 文件删除
     * @param filePath 文件路径
     */
    public static boolean deleteFile(String filePath) {
        return com.dalrinor.core.utils.FileUtils.deleteFile(filePath);
    }

    /**
     * 根据文件构建Uri对象
     */
    public static Uri getFileUri(Context context, File file) {
        Uri uri = null;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {///Android 7.0之上
            uri = FileProvider.getUriForFile(context, "com.dalrinor.file.fileprovider.GenericFileProvider", file);
        }else {
            uri = Uri.fromFile(file);
        }
        return uri;
    }

    /**
     * 文件的绝对路径，没有文件时为null
     */
    public static String getFilePath(File file) {
        return file == null ? null : file.getAbsolutePath();
    }

    /**
     * Whether the path names a readable file with content. saveStreamToFile creates the file
     * before writing, so a failed download can leave an empty file that no viewer opens; such a
     * file, or a missing one, is logged and gives false.
     */
    public static boolean checkFile(String filePath) {
        if (TextUtils.isEmpty(filePath)) {
            return false;
        }
        File file = new File(filePath);
        // isFile rejects directories as well as missing paths. The length test rejects the empty
        // file that saveStreamToFile leaves when given a null stream.
        boolean usable = file.isFile() && file.canRead() && file.length() > 0;
        if (!usable) {
            LogUtil2.logWarning("文件不可用  ：" + filePath);
        }
        return usable;
    }
}
