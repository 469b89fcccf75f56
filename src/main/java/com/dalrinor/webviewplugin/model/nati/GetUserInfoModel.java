package com.dalrinor.webviewplugin.model.nati;

import java.util.List;

/**
 * The people and departments the page asks about.
 */
public class GetUserInfoModel {

    private List<UserBean> ids;

    public List<UserBean> getIds() {
        return ids;
    }

    public static class UserBean {

        private long id;
        private int type;

        public long getId() {
            return id;
        }

        public int getType() {
            return type;
        }
    }
}
