/*
 * Transfer search request whose filters are filled through setters, or in bulk from filter-layer
 * models by setFilterModel, which maps three known field names onto the order status and two
 * user-id lists. The path is fixed at host + "/transfer/search". The other state lives in nullable
 * fields, except page and per_page, which are primitives that default to 0.
 */
package com.dalrinor.drp.model.request;

import com.dalrinor.core.model.http.entity.BasicRequest;
import com.dalrinor.core.utils.ListUtils;
import com.dalrinor.crm2.sale.model.bean.ConditionFilterModel;
import com.dalrinor.drp.model.bean.DRPSortBean;
import com.dalrinor.common.callback2.DrpHost;
import com.dalrinor.utils.CommonUtils;

import java.util.List;

public class DRPGetTransferListRequest extends BasicRequest {


    @Override
    public String getHttpRequestPath() {
        return DrpHost.getDrpHost() + "/transfer/search";
    }

    private Long start_time;
    private Long end_time;
    /**
     * per_page is a primitive int, so its Integer getter always returns a boxed value and the
     * Integer setter must unbox its argument.
     */
    private int per_page;
    private Integer group_id;
    private int page;
    private Integer relation_type;
    private String keywords;
    private Integer order_status;
   private List<DRPSortBean> sort;

    private List<Long> to_uid;
    private List<Long> insert_uid;
    private List<Integer> relation_types;

    public Long getEnd_time() {
        return end_time;
    }

    public Integer getGroup_id() {
        return group_id;
    }

    public List<Long> getInsert_uid() {
        return insert_uid;
    }

    public String getKeywords() {
        return keywords;
    }

    public Integer getOrder_status() {
        return order_status;
    }

    public int getPage() {
        return page;
    }

    public Integer getPer_page() {
        return per_page;
    }

    public Integer getRelation_type() {
        return relation_type;
    }

    public List<Integer> getRelation_types() {
        return relation_types;
    }

    public List<DRPSortBean> getSort() {
        return sort;
    }

    public Long getStart_time() {
        return start_time;
    }

    public List<Long> getTo_uid() {
        return to_uid;
    }

    public void setEnd_time(Long end_time) {
        this.end_time = end_time;
    }

    public void setGroup_id(Integer group_id) {
        this.group_id = group_id;
    }

    public void setInsert_uid(List<Long> insert_uid) {
        this.insert_uid = insert_uid;
    }

    public void setKeywords(String keywords) {
        this.keywords = keywords;
    }

    public void setOrder_status(Integer order_status) {
        this.order_status = order_status;
    }

    public void setPage(int page) {
        this.page = page;
    }

    /**
     * Passing null here throws NullPointerException when it is unboxed; a plain int argument
     * selects the int overload below instead.
     */
    public void setPer_page(Integer per_page) {
        this.per_page = per_page;
    }

    public void setRelation_type(Integer relation_type) {
        this.relation_type = relation_type;
    }

    public void setRelation_types(List<Integer> relation_types) {
        this.relation_types = relation_types;
    }

    public void setSort(List<DRPSortBean> sort) {
        this.sort = sort;
    }

    public void setStart_time(Long start_time) {
        this.start_time = start_time;
    }

    public void setTo_uid(List<Long> to_uid) {
        this.to_uid = to_uid;
    }

    public void setPer_page(int per_page) {
        this.per_page = per_page;
    }

    /**
     * 将过滤层过滤出的数据对应设置相关变量
     */
    public void setFilterModel(List<ConditionFilterModel> filterModels) {
        // A list that ListUtils reports as empty leaves every field untouched.
        if (ListUtils.isEmpty(filterModels))
            return;
        // Later entries win: if two models share a field name, the last value is kept, and models
        // with any other field name are skipped.
        for (int i = 0; i < filterModels.size(); i++) {
            ConditionFilterModel filterModel = filterModels.get(i);
            // field_name and value must be non-null, or equals and toString throw. For
            // order_status the text must parse as an integer: value 2 gives setOrder_status(2),
            // while "abc" throws NumberFormatException.
            if (filterModel.field_name.equals("order_status"))
                setOrder_status(Integer.valueOf(filterModel.value.toString()));
            else if (filterModel.field_name.equals("insert_uid"))
                setInsert_uid(CommonUtils.parseLongList(filterModel.value.toString()));
            else if (filterModel.field_name.equals("to_uid"))
                setTo_uid(CommonUtils.parseLongList(filterModel.value.toString()));
        }
    }
}
