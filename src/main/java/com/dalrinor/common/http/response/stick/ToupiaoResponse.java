package com.dalrinor.common.http.response.stick;

import java.io.Serializable;
import java.util.List;

/**
 * A page of a group's votes, with the counts shown on the tabs.
 */
public class ToupiaoResponse implements Serializable {
    private List<DetailBean> data;
    private int my_count;
    private int total;
    private int my_relation_count;

    public List<DetailBean> getData() {
        return data;
    }

    public int getMy_count() {
        return my_count;
    }

    public int getTotal() {
        return total;
    }

    public int getMy_relation_count() {
        return my_relation_count;
    }

    public static class DetailBean implements Serializable {
        private String id;
        private long uid;
        private String title;
        private long insert_time;
        private int voted_num;
        private int comment_num;

        public String getId() {
            return id;
        }

        public long getUid() {
            return uid;
        }

        public String getTitle() {
            return title;
        }

        public long getInsert_time() {
            return insert_time;
        }

        public int getVoted_num() {
            return voted_num;
        }

        public int getComment_num() {
            return comment_num;
        }
    }
}
