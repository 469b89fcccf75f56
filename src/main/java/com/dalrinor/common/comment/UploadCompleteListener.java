/*
 * Completion callback for a file upload started by the list fragment. On error it dismisses the
 * loading state and shows the message. On success it pairs each upload task's key with the file
 * path at the same index, builds FilePath records for the files still on disk, and submits the
 * comment with them.
 */
package com.dalrinor.common.comment;

import com.dalrinor.common.bean.FilePath;
import com.dalrinor.file.task.FileBaseTask;
import com.dalrinor.file.task.upload.UploadTask;
import com.dalrinor.file.utils.FileUtils;
import com.dalrinor.foundation.utils.ToastUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

class UploadCompleteListener implements FileBaseTask.UpLoadListener {
    final List filePaths;
    final long replyId;
    /**
     * Holds UploadTask objects in the same order as filePaths, and onSuccess depends on that index
     * pairing.
     */
    final ArrayList uploadResults;
    final CommentListFragment fragment;
    final String content;

    UploadCompleteListener(CommentListFragment fragment, ArrayList uploadResults, List filePaths, long replyId, String content) {
        this.fragment = fragment;
        this.uploadResults = uploadResults;
        this.filePaths = filePaths;
        this.replyId = replyId;
        this.content = content;
    }

    @Override
    public void onError(String error) {
        fragment.dismissLoading();
        ToastUtils.showLongToast(error);
    }

    @Override
    public void onSuccess(String data) {
        fragment.dismissLoading();
        List md5s = new ArrayList();
        for (UploadTask uploadResult : (ArrayList<UploadTask>)uploadResults) {
            md5s.add(uploadResult.getKey());
        }
        List<FilePath> filePs = new ArrayList<>();
        // The loop runs over the keys, so filePaths must have at least as many entries; a file
        // deleted since it was picked is left out, so three uploads with the second file gone give
        // two records.
        for (int i = 0; i < md5s.size(); i++) {
            File file = new File((String) filePaths.get(i));
            if (file.exists()) {
                String fileType = com.dalrinor.core.utils.FileUtils
                        .getFileType((String) filePaths.get(i));
                FilePath filePath = new FilePath();
                filePath.setMd5((String) md5s.get(i));
                filePath.setFile_name(FileUtils.getFileName((String) filePaths.get(i)));
                filePath.setFile_type(fileType);
                filePath.setFile_size(file.length());
                filePs.add(filePath);
            }
        }
        fragment.submitComment(fragment.businessId, fragment.taskType, replyId, content, filePs);
    }
}
