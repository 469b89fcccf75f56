/*
 * Upload task holding a local file path and a key derived from that file.
 */
package com.dalrinor.file.task.upload;

import com.dalrinor.file.task.FileBaseTask;
import com.dalrinor.file.utils.FileUtils;

public class UploadTask extends FileBaseTask {

    private String filePath;

    public void setFilePath(String filePath) {
        this.filePath = filePath;
        // The key is recomputed from the file on every call.
        setKey(FileUtils.getFileMd5(filePath));
    }

    public String getFilePath() {
        return filePath;
    }

}
