package com.dalrinor.workspace.task.model.response;

import java.io.Serializable;
import java.util.List;

/**
 * The task tags of the company.
 */
public class GetTagListResponseModel {

    public static class TagInfo {

        private int total;
        private List<TagBean> info;

        public int getTotal() {
            return total;
        }

        public List<TagBean> getInfo() {
            return info;
        }

        public static class TagBean implements Serializable {

            private String tag_name;
            private String tag_color;

            public String getTag_name() {
                return tag_name;
            }

            public String getTag_color() {
                return tag_color;
            }
        }
    }
}
