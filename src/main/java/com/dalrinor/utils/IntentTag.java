/*
 * Shares string tags used as intent extra keys, and int request codes for camera, album, file and
 * face-photo requests, each code distinct so the results can be told apart.
 */
package com.dalrinor.utils;

public class IntentTag {
    public static final String TAG_CHAT_VIEW = "tag.chat.view";

    public static final int TAG_CAMERA = 153;

    public static final int  TAG_ALBUM = 256;
    public static final int CORE_CAMERA = 257;
    public static final int  CORE_ALBUM= 258;
    public static final int TAG_FILE = 259;
    public static final int TAG_ADD_FACE_PHOTO = 260;
    public static final String TAG_IMAGE_WARTER = "tag_image_warter";
    public static final String TAG_IMAGE_LIST = "tag_image_list";
    public static final String TAG_IMAGE_LIST_POSITION = "tag_image_list_position";

}
