package com.dalrinor.common.http.request.task;

import com.dalrinor.common.bean.FilePath;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.Map;

/**
 * A new task.
 */
public class AddTaskRequestModel implements Serializable {
    private String title;
    private String description;
    private long principal;
    private ArrayList<String> actor_uids;
    private String end_time;
    private int priority;
    private int source;
    private ArrayList<FilePath> file_path;
    private ArrayList<Map<String, String>> remind;

    public void setTitle(String title) {
        this.title = title;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setPrincipal(long principal) {
        this.principal = principal;
    }

    public void setActor_uids(ArrayList<String> actor_uids) {
        this.actor_uids = actor_uids;
    }

    public void setEnd_time(String end_time) {
        this.end_time = end_time;
    }

    public void setPriority(int priority) {
        this.priority = priority;
    }

    public void setSource(int source) {
        this.source = source;
    }

    public void setFile_path(ArrayList<FilePath> file_path) {
        this.file_path = file_path;
    }

    public void setRemind(ArrayList<Map<String, String>> remind) {
        this.remind = remind;
    }
}
