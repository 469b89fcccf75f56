/*
 * Builds the query for a paged order list, filtered by page info, group, owners, status, refund
 * status, relation and one search keyword. The keyword goes into order_no or wechat_name depending
 * on the type chosen in setSearchKeyWord. Callers set the public fields directly.
 */
package com.dalrinor.workspace.card.model.http.request;

import com.dalrinor.common.bean.PageInfo;
import com.dalrinor.core.model.http.entity.BasicRequest;
import com.dalrinor.workspace.common.user.CurrentUser;

import java.util.List;

public class CardOrderListRequest extends BasicRequest {
    public static final int TYPE_ORDER_NUN = 1;   //订单号查询
    public static final int TYPE_WE_CHAT = 2;    //按微信昵称查询
    public PageInfo page_info;
    public Long group_id;
    /**
     * sort and owner_uid are raw Lists, so the compiler does not check their element types.
     */
    public List sort;
    public List owner_uid;
    public Integer status;
    public Integer refund_status;
    public Long relation_id;
    public String order_no;
    public String wechat_name;

    @Override
    public String getHttpRequestPath() {
        return CurrentUser.getBaseUrl() + "/order/list";
    }


    //type 1:keyWord=订单号  2:keyWord=微信名
    public void setSearchKeyWord(int type, String keyWord) {
        // Both keyword fields are cleared first so that at most one is ever set. A type other than
        // 1 or 2 leaves both null. For example, type 2 with "Tom" gives wechat_name "Tom" and
        // order_no null.
        this.order_no = null;
        this.wechat_name = null;
        if (type == TYPE_ORDER_NUN) {
            this.order_no = keyWord;
        } else if (type == TYPE_WE_CHAT) {
            this.wechat_name = keyWord;
        }
    }
}
