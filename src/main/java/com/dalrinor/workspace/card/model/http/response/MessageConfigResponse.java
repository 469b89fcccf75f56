/*
 * Holds a message configuration: a long id, a welcoming greeting string, and want_json, a list of
 * WantJsonBean shortcut entries, each with a label, an int type and a selected flag.
 */
package com.dalrinor.workspace.card.model.http.response;

import java.util.List;

public class MessageConfigResponse {

    /**
     * id : 2106262887136418
     * welcoming : 尊敬的客户
     * want_json : [{"shortcut_key":"企业资质","type":0,"is_select":false},{"shortcut_key":"联系电话","type":1,"is_select":false},{"shortcut_key":"免费试用","type":2,"is_select":false},{"shortcut_key":"销售经理","type":3,"is_select":false},{"shortcut_key":"客服报价","type":4,"is_select":false}]
     */

    private long id;
    private String welcoming;
    /**
     * Holds WantJsonBean objects rather than text, and is null until setWant_json runs.
     */
    private List<WantJsonBean> want_json;

    public long getId() {
        return id;
    }

    public List<WantJsonBean> getWant_json() {
        return want_json;
    }

    public String getWelcoming() {
        return welcoming;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setWant_json(List<WantJsonBean> want_json) {
        this.want_json = want_json;
    }

    public void setWelcoming(String welcoming) {
        this.welcoming = welcoming;
    }

    /**
     * In the sample the type values run from 0 to 4 in list order, and every is_select starts
     * false.
     */
    public static class WantJsonBean {
        /**
         * shortcut_key : 企业资质
         * type : 0
         * is_select : false
         */

        private String shortcut_key;
        private int type;
        private boolean is_select;

        public String getShortcut_key() {
            return shortcut_key;
        }

        public int getType() {
            return type;
        }

        /**
         * The boolean getter uses the bean is-prefix plus the property name, hence isIs_select
         * paired with setIs_select.
         */
        public boolean isIs_select() {
            return is_select;
        }

        public void setIs_select(boolean is_select) {
            this.is_select = is_select;
        }

        public void setShortcut_key(String shortcut_key) {
            this.shortcut_key = shortcut_key;
        }

        public void setType(int type) {
            this.type = type;
        }
    }
}
