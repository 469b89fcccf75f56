// Stand-in for the Pgyer update/crash SDK (com.pgyersdk), which no registry serves.
package com.pgyersdk.javabean;

public class AppBean {
    private String releaseNote;
    private String downloadURL;
    private String versionName;
    private String versionCode;

    public String getReleaseNote() { return releaseNote; }
    public void setReleaseNote(String releaseNote) { this.releaseNote = releaseNote; }
    public String getDownloadURL() { return downloadURL; }
    public void setDownloadURL(String downloadURL) { this.downloadURL = downloadURL; }
    public String getVersionName() { return versionName; }
    public void setVersionName(String versionName) { this.versionName = versionName; }
    public String getVersionCode() { return versionCode; }
    public void setVersionCode(String versionCode) { this.versionCode = versionCode; }
}
