/*
 * Works out where a downloaded file lives on the device: a per-type directory plus a file name,
 * both computed lazily and cached on first use. The name is the task key, or the MD5 hex of the
 * remote key when there is no task key, followed by a suffix for the file type. Subclasses must
 * supply that type. A separate temporary directory is created on demand to hold data while it is
 * still being downloaded.
 */
package com.dalrinor.file.task.download;

import com.dalrinor.file.task.FileBaseTask;
import com.dalrinor.file.utils.FileUtils;
import com.dalrinor.utils.CommonUtils;

import java.io.File;

/**
 * @desc 文件下载
 */

public class DownloadTask extends FileBaseTask{

    /**USER_TASK_DATA*/

    //本地保存的文件名
    private String localFilePath;

    //远程文件的key
    private String remoteKey;

    //保存文件的本地存储目录
    private String localDir;

    //本地文件存储临时目录
    private String tempDir;

    //设置本地保存的文件名
    public void setLocalFilePath(String filePath) {
        this.localFilePath = filePath;
    }

    public void setRemoteKey(String remoteKey) {
        this.remoteKey = remoteKey;
    }

    /** 保存文件本地存储目录  注意和{@link DownloadTask#localFilePath}的区别*/
    public String getLocalDir() {
        if (localDir == null){
            // Computed once; later calls return the cached path even if the name or type inputs
            // change afterwards.
            localDir = FileUtils.createFileTypeDir(getFileName(),getFileType());
        }
        return localDir;
    }

    public String getFullPath(){
        return getLocalDir() + File.separator + getLocalFilePath();
    }

    public String getLocalFilePath() {
       if (localFilePath == null){
           localFilePath = getFileName() + FileUtils.getFileTypeSuffix(getFileType()) ;
       }
        return localFilePath;
    }

    protected String getRemoteKey() {
        return remoteKey;
    }

    protected FileUtils.FileType getFileType(){
        // Subclasses must override this; the base version throws a NullPointerException.
        throw null;
    }
    public String createTempDir(){
        tempDir = FileUtils.getLocalFileDir(FileUtils.FileType.FILE_TYPE_TEMPORARY);
        File temp = new File(tempDir);
        if (!temp.exists()){
            temp.mkdirs();
        }
        return tempDir;
    }

    public String getFileName() {
        String fileName = getKey();
        if (fileName == null){
            return CommonUtils.md5Hex(remoteKey);
        }else{
            return fileName;
        }
    }

}
