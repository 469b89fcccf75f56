package com.dalrinor.file.task.fileUploadTask.fileOSSUpload;

import com.dalrinor.file.utils.FileConstant;
import com.dalrinor.file.utils.FileUtils;

/**
 * Uploads to the pictures bucket and copies the file into the image-type MD5 directory.
 */
public class FileOSSImageUploadTask extends FileOSSUploadBaseTask {

    @Override
    protected String bucketName() {
        return FileConstant.ALI_YUN_BUCKET_PICS;
    }

    @Override
    protected FileUtils.FileType fileType() {
        return FileUtils.FileType.FILE_TYPE_IMAGE;
    }
}
