package com.dalrinor.collect.model.bean;

import java.util.List;

/**
 * The collected images of one day.
 */
public class CollectImagesBean {

    private String time;
    private List<CollectImage> imageUrls;

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public List<CollectImage> getImageUrls() {
        return imageUrls;
    }

    public void setImageUrls(List<CollectImage> imageUrls) {
        this.imageUrls = imageUrls;
    }

    public static class CollectImage {

        private String md5;
        private String file_type;
        private int width;
        private int height;

        public String getMd5() {
            return md5;
        }

        public void setMd5(String md5) {
            this.md5 = md5;
        }

        public String getFile_type() {
            return file_type;
        }

        public void setFile_type(String file_type) {
            this.file_type = file_type;
        }

        public int getWidth() {
            return width;
        }

        public void setWidth(int width) {
            this.width = width;
        }

        public int getHeight() {
            return height;
        }

        public void setHeight(int height) {
            this.height = height;
        }
    }
}
