package com.dalrinor.common.http.response.task;

import java.io.Serializable;
import java.util.List;

/**
 * The task tags of a type.
 */
public class GetTagListResponseModel implements Serializable {

    public static class TagInfo implements Serializable {
        private int total;
        private List<TagBean> info;

        public int getTotal() {
            return total;
        }

        public List<TagBean> getInfo() {
            return info;
        }

        public static class TagBean implements Serializable {
            private String tag_color;

            public String getTag_color() {
                return tag_color;
            }
        }
    }
}
