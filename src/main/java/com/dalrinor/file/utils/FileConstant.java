/*
 * Holds the upload size limit, hint messages, bucket names, endpoint, CDN URL prefixes and the
 * status code that marks a successful put.
 */
package com.dalrinor.file.utils;

public class FileConstant {

    /**
     * 500 MiB in bytes; the int product 524,288,000 fits within the int range before it is widened
     * to long.
     */
    public static final long fileMaxSize = 500 * 1024 * 1024;

    public static final String ALI_YUN_STS = "/Aliyun/STS";

    public static final String dataToMd5FailHintString = "不支持该格式";

    public static final String beyondFileMaxSizeHint = "最大上传500M";

    public static final String ALI_YUN_BUCKET_PICS = "sz-pics";

    public static final String ALI_YUN_BUCKET_FILES = "sz-files";

    public static final String ALI_YUN_BUCKET_AUDIOS = "sz-audios";

    public static final String END_POINT = "oss-cn-hangzhou.aliyuncs.com";

    public static final String ALI_YUN_IMAGE_PREFIX_URL = "http://pic.cdn.example/";

    public static final String ALI_YUN_FILE_PREFIX_URL = "http://file.cdn.example/";

    public static final String ALI_YUN_AUDIO_PREFIX_URL = "http://audio.cdn.example/";

    /**
     * Compared with the put result's status code; only HTTP 200 counts as uploaded.
     */
    public static final int UPLOAD_SUCCESS = 200;
}
