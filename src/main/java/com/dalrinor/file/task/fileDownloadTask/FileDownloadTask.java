/*
 * Base download task that works out, from the task key and a file type, where a file comes from
 * and where it is saved locally. Each path part is computed once on first use and cached, so a
 * setter only takes effect if it is called before the matching getter. Subclasses change the type
 * by overriding fileType.
 */
package com.dalrinor.file.task.fileDownloadTask;

import com.dalrinor.file.task.FileBaseTask;
import com.dalrinor.file.utils.FileUtils;

import java.io.File;

/**
 * classes：  文件下载
 */
public class FileDownloadTask extends FileBaseTask {

    private String mSourcePath;
    private String mDestinationDir;
    private String mFileName;

    /**
     * Defaults to the generic file type; subclasses override it.
     */
    protected FileUtils.FileType fileType() {
        return FileUtils.FileType.FILE_TYPE_FILE;
    }

    // 本地目录地址
    protected String getDestinationPath() {
        return getDestinationDir() + File.separator + getFileName();
    }

    // 远程服务器地址
    protected String getSourcePath() {
        if (mSourcePath == null) {
            mSourcePath = FileUtils.getFileUrl(getKey(), fileType());
        }
        return mSourcePath;
    }


    public String getFileName() {
        if (mFileName == null) {
            mFileName = getKey() + FileUtils.getFileTypeSuffix(fileType());
        }
        return mFileName;
    }

    public String getDestinationDir() {
        if (mDestinationDir == null) {
            mDestinationDir = FileUtils.createFileTypeDir(getKey(), fileType());
        }
        return mDestinationDir;
    }

    public void setDestinationDir(String destinationDir) {
        this.mDestinationDir = destinationDir;
    }

    public void setFileName(String mFileName) {
        this.mFileName = mFileName;
    }

}
