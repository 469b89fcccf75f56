package com.dalrinor.common.http.response.stick;

import java.io.Serializable;
import java.util.List;

/**
 * The topics of a group whose title matches a search.
 */
public class SearchTopicResponse implements Serializable {
    private List<SearchTopicBean> data;

    public List<SearchTopicBean> getData() {
        return data;
    }

    public static class SearchTopicBean implements Serializable {
        private String id;
        private long uid;
        private String title;
        private String group_id;
        private long inserttime;
        private int actornum;
        private int commentnum;

        public String getId() {
            return id;
        }

        public long getUid() {
            return uid;
        }

        public String getTitle() {
            return title;
        }

        public String getGroup_id() {
            return group_id;
        }

        public long getInserttime() {
            return inserttime;
        }

        public int getActornum() {
            return actornum;
        }

        public int getCommentnum() {
            return commentnum;
        }
    }
}
