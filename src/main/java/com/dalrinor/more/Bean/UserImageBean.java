package com.dalrinor.more.Bean;

import java.io.File;

/**
 * 头像表单值: 用户id与新选择的本地图片
 */
public class UserImageBean {

    private Long id;
    private File file;

    public UserImageBean() {
    }

    public UserImageBean(Long id, File file) {
        this.id = id;
        this.file = file;
    }

    public Long getId() {
        return id;
    }

    public File getFile() {
        return file;
    }
}
