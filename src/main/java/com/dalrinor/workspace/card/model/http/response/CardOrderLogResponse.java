/*
 * Models one page of order log records: paging figures at the top level and a list of ListBean
 * entries, each holding a creator id and name, text, a type, an insert time and ids. Fields use
 * the same snake_case keys as the sample in the class comment, and the accessors keep those
 * underscores, so getTotal_count reads total_count.
 */
package com.dalrinor.workspace.card.model.http.response;

import java.util.List;

public class CardOrderLogResponse {

    /**
     * limit : 10
     * total_count : 1
     * list : [{"create_uid":76,"content":"这是我的第2条记录","type":0,"user_name":"员工","insert_time":1468487892,"id":237187864145185,"order_id":233447031304480}]
     * identity : 240553495513968
     * page : 1
     */

    private int limit;
    /**
     * Primitive paging fields default to 0 when never set, so a zero total_count cannot be told
     * apart from a missing one.
     */
    private int total_count;
    private long identity;
    private int page;
    /**
     * Stays null, not empty, until setList is called, so code that iterates it needs a null check.
     */
    private List<ListBean> list;

    public long getIdentity() {
        return identity;
    }

    public int getLimit() {
        return limit;
    }

    public List<ListBean> getList() {
        return list;
    }

    public int getPage() {
        return page;
    }

    public int getTotal_count() {
        return total_count;
    }

    public void setIdentity(long identity) {
        this.identity = identity;
    }

    public void setLimit(int limit) {
        this.limit = limit;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    public void setPage(int page) {
        this.page = page;
    }

    public void setTotal_count(int total_count) {
        this.total_count = total_count;
    }

    /**
     * One record: order_id ties it to its order and id identifies the record itself, both long
     * because the sample values are too large for int.
     */
    public static class ListBean {
        /**
         * create_uid : 76
         * content : 这是我的第2条记录
         * type : 0
         * user_name : 员工
         * insert_time : 1468487892
         * id : 237187864145185
         * order_id : 233447031304480
         */

        private long create_uid;
        /**
         * content and user_name are the only String fields in a record and stay null if unset.
         */
        private String content;
        private int type;
        private String user_name;
        private long insert_time;
        private long id;
        private long order_id;

        public String getContent() {
            return content;
        }

        public long getCreate_uid() {
            return create_uid;
        }

        public long getId() {
            return id;
        }

        public long getInsert_time() {
            return insert_time;
        }

        public long getOrder_id() {
            return order_id;
        }

        public int getType() {
            return type;
        }

        public String getUser_name() {
            return user_name;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public void setCreate_uid(long create_uid) {
            this.create_uid = create_uid;
        }

        public void setId(long id) {
            this.id = id;
        }

        public void setInsert_time(long insert_time) {
            this.insert_time = insert_time;
        }

        public void setOrder_id(long order_id) {
            this.order_id = order_id;
        }

        public void setType(int type) {
            this.type = type;
        }

        public void setUser_name(String user_name) {
            this.user_name = user_name;
        }
    }
}
