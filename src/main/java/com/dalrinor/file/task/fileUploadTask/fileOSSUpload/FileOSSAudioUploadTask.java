/*
 * Targets the audio bucket with the radio file type, so the inherited upload stores audio under
 * that type's object-key prefix.
 */
package com.dalrinor.file.task.fileUploadTask.fileOSSUpload;

import com.dalrinor.file.utils.FileConstant;
import com.dalrinor.file.utils.FileUtils;

public class FileOSSAudioUploadTask extends FileOSSUploadBaseTask {

    @Override
    protected String bucketName() {
        return FileConstant.ALI_YUN_BUCKET_AUDIOS;
    }

    @Override
    protected FileUtils.FileType fileType() {
        return FileUtils.FileType.FILE_TYPE_RADIO;
    }
}
