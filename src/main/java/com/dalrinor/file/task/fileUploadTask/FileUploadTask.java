/*
 * Holds the local file path of an upload task, and when the path is set it also stores that file's
 * MD5 as the task key.
 */
package com.dalrinor.file.task.fileUploadTask;

import com.dalrinor.file.task.FileBaseTask;
import com.dalrinor.file.utils.FileUtils;

public class FileUploadTask extends FileBaseTask {

    private String mFilePath;

    public void setmFilePath(String mFilePath) {
        this.mFilePath = mFilePath;
        String md5 = FileUtils.getFileMd5(mFilePath);
        setKey(md5);
    }

    public String getmFilePath() {
        return mFilePath;
    }
}
