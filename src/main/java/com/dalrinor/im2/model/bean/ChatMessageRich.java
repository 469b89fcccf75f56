/*
 * Holds one segment of a mixed message: type 1 marks text, and every other type value counts as
 * image.
 */
package com.dalrinor.im2.model.bean;

/**
 * 表情、文件、文字、图片混排消息部分属性
 */
public class ChatMessageRich {
     public String text;
     public int  width;
     public int height;
     public String key;
     public int position;
     public int type;//1 文字
     public String fileType;
     public Long fileSize;

    public boolean isTextType(){
        return type == 1;
   }

    public boolean isImageType(){
        return !isTextType();
    }
}
