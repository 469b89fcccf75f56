/*
 * Posts a batch of file records to the file path of the task module. The overridden getObject
 * returns the files list itself rather than this request. Each File entry ties one file to a
 * related object through relation_id and relation_type, and every field of it is a long.
 */
package com.dalrinor.workspace.task2.model.request;

import com.dalrinor.core.model.http.entity.BasicRequest;
import com.dalrinor.workspace.task.util.TaskHelper;

import java.util.List;

public class TaskFileAddRequestModel extends BasicRequest {

    /**
     * Stays null until setFiles is called, and in that case getObject returns null too.
     */
    List<File> files;

    public List<File> getFiles() {
        return files;
    }

    public void setFiles(List<File> files) {
        this.files = files;
    }

    @Override
    public String getHttpRequestPath() {
        return TaskHelper.getTaskModuleName() +"/file";
    }

    @Override
    public Object getObject() {
        // Hands out the same list reference that setFiles stored, so changes made to it after
        // setting are what getObject returns.
        return files;
    }

    /**
     * Every field, file_name and md5 included, is a primitive long, so unset values read as 0.
     */
    public static class File{
        private long file_name;
        private long file_size;
        private long md5;
        private long origin;
        private long relation_id;
        private long relation_type;

        public long getFile_name() {
            return file_name;
        }

        public long getFile_size() {
            return file_size;
        }

        public long getMd5() {
            return md5;
        }

        public long getOrigin() {
            return origin;
        }

        public long getRelation_id() {
            return relation_id;
        }

        public long getRelation_type() {
            return relation_type;
        }

        public void setFile_name(long file_name) {
            this.file_name = file_name;
        }

        public void setFile_size(long file_size) {
            this.file_size = file_size;
        }

        public void setMd5(long md5) {
            this.md5 = md5;
        }

        public void setOrigin(long origin) {
            this.origin = origin;
        }

        public void setRelation_id(long relation_id) {
            this.relation_id = relation_id;
        }

        public void setRelation_type(long relation_type) {
            this.relation_type = relation_type;
        }
    }
}
