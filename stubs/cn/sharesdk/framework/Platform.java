// Stand-in for ShareSDK (cn.sharesdk), which no registry serves.
package cn.sharesdk.framework;

public abstract class Platform {
    public abstract String getName();

    public static class ShareParams {
        private String title, titleUrl, text, url, imageUrl;

        public void setTitle(String title) { this.title = title; }
        public void setTitleUrl(String titleUrl) { this.titleUrl = titleUrl; }
        public void setText(String text) { this.text = text; }
        public void setUrl(String url) { this.url = url; }
        public void setImageUrl(String imageUrl) { this.imageUrl = imageUrl; }
        public String getTitle() { return title; }
        public String getTitleUrl() { return titleUrl; }
        public String getText() { return text; }
        public String getUrl() { return url; }
        public String getImageUrl() { return imageUrl; }
    }
}
