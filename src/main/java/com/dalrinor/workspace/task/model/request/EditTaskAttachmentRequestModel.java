/*
 * Request that pairs a task id with a list of FilePath entries and targets the "/Task/File" path
 * under the API base URL.
 */
package com.dalrinor.workspace.task.model.request;

import com.dalrinor.common.bean.FilePath;
import com.dalrinor.core.model.http.entity.BasicRequest;
import com.dalrinor.workspace.utils.AppUtils2;

import java.util.ArrayList;

public class EditTaskAttachmentRequestModel extends BasicRequest {

    private long task_id;
    /**
     * Stays null until setFile_path is called; the setter stores the caller's ArrayList itself.
     */
    private ArrayList<FilePath> file_path;

    public long getTask_id() {
        return task_id;
    }

    public void setTask_id(long task_id) {
        this.task_id = task_id;
    }

    public ArrayList<FilePath> getFile_path() {
        return file_path;
    }

    public void setFile_path(ArrayList<FilePath> file_path) {
        this.file_path = file_path;
    }

    @Override
    public String getHttpRequestPath() {
        return AppUtils2.getHttpApiUrl() + "/Task/File";
    }
}
