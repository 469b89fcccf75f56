/*
 * Requests the trail of one order, addressed by the order id in the path, with paging held in the
 * class's own nested PageInfo. The constructor takes the id and creates a default page object.
 * getHttpRequestPath reads id on each call.
 */
package com.dalrinor.workspace.card.model.http.request;

import com.dalrinor.core.model.http.entity.BasicRequest;
import com.dalrinor.workspace.common.user.CurrentUser;

/**
 * 订单轨迹
 */

public class CardOrderLogRequestModel extends BasicRequest {

    /**
     * Order id; only the path uses it, and setId changes the path returned afterwards.
     */
    private long id;
    private PageInfo page_info;

    public CardOrderLogRequestModel(long id){
        // Created here so page_info is never null unless setPage_info(null) is called later.
        this.page_info=new PageInfo();
        this.id = id;
    }

    @Override
    public String getHttpRequestPath() {
        return CurrentUser.getBaseUrl() + "/order/" + id + "/log";
    }

    public long getId() {
        return id;
    }

    public PageInfo getPage_info() {
        return page_info;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setPage_info(PageInfo page_info) {
        this.page_info = page_info;
    }

    /**
     * Declared as a non-static inner class, so each instance needs an enclosing
     * CardOrderLogRequestModel. It is separate from the common PageInfo type that other requests
     * import.
     */
    public class PageInfo{
        /**
         * Defaults to page 1 with a limit of 1000 entries, unless the setters change them.
         */
        private int page=1;
        private int limit=1000;

        public int getLimit() {
            return limit;
        }

        public int getPage() {
            return page;
        }

        public void setLimit(int limit) {
            this.limit = limit;
        }

        public void setPage(int page) {
            this.page = page;
        }
    }
}
