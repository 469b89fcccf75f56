/*
 * Targets the files bucket with the generic file type; the base class supplies the existence
 * check, the copy and the upload.
 */
package com.dalrinor.file.task.fileUploadTask.fileOSSUpload;

import com.dalrinor.file.utils.FileConstant;
import com.dalrinor.file.utils.FileUtils;

public class FileOSSFileUploadTask extends FileOSSUploadBaseTask {
    @Override
    protected String bucketName() {
        return FileConstant.ALI_YUN_BUCKET_FILES;
    }

    @Override
    protected FileUtils.FileType fileType() {
        return FileUtils.FileType.FILE_TYPE_FILE;
    }
}
