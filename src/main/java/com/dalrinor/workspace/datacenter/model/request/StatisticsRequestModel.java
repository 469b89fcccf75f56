/*
 * Carries the filters for a statistics query, whose path is /Data/statistics under the API base
 * URL. DataCenterDataManager.statistics hands it to HttpManager.get. It is a plain bean filled
 * through setters, and nothing here checks values, so the caller must keep type, timeType and
 * dataSortFormat within their listed ranges. Being Serializable lets it be stored as an Intent or
 * Bundle extra.
 */
package com.dalrinor.workspace.datacenter.model.request;

import com.dalrinor.core.model.http.entity.BasicRequest;
import com.dalrinor.workspace.utils.AppUtils2;

import java.io.Serializable;

public class StatisticsRequestModel extends BasicRequest implements Serializable {

    /**
     * 模块目前只支持crm
     */
    private String module;

    /**
     * 需要统计的表单编号id，这里是传的itype值
     */
    private String itype;

    /**
     * 统计项的id集合，当为漏斗图/增量统计/PK时无此属性
     */
    private String indexFields;

    /**
     * The path is the same whatever values the fields below hold.
     */
    @Override
    public String getHttpRequestPath() {
        return AppUtils2.getHttpApiUrl() + "/Data/statistics";
    }

    /**
     *
     1:漏斗图
     2:增量统计
     3:智能统计
     4:表格统计
     */
    private int type;

    /**
     * 时间筛选，整型，时间类型，默认0：今日 1：昨日 2：本周 3：上周 4：本月 5：上月 6:本季度 7:上季度  8 : 今年 9 : 去年
     */
    private int timeType;

    /**
     * string(可选)：默认不用传	格式为json	{“key1”：”value1”,”key2”:”value2”}key代表的是被筛选字段的indexName,value是筛选的范围，只有设定了时间类型，以上两个参数才生效
     */
    private String timeValue;

    /**
     * 智能统计：整型，1:顶级，2：当前层,数据排序
     */
    private int dataSortFormat;

    /**
     * A boxed Integer, so unlike the int fields it stays null when never set instead of defaulting
     * to 0.
     */
    private Integer customerType;

    /**
     * 多个id值，格式为xxx,yyy.
     */
    private String ids;

    /**
     * Starts at 1 rather than 0, the same default the response model uses for its matching field.
     */
    private int showCompanyAver = 1;

    /**
     * Same default of 1 as showCompanyAver.
     */
    private int showTopAver = 1;

    /**
     * Returns null when never set, so unboxing the result into an int would throw
     * NullPointerException.
     */
    public Integer getCustomerType() {
        return customerType;
    }

    public int getDataSortFormat() {
        return dataSortFormat;
    }

    public String getIds() {
        return ids;
    }

    public String getIndexFields() {
        return indexFields;
    }

    public String getItype() {
        return itype;
    }

    public String getModule() {
        return module;
    }

    public int getShowCompanyAver() {
        return showCompanyAver;
    }

    public int getShowTopAver() {
        return showTopAver;
    }

    public int getTimeType() {
        return timeType;
    }

    public String getTimeValue() {
        return timeValue;
    }

    public int getType() {
        return type;
    }

    public void setCustomerType(Integer customerType) {
        this.customerType = customerType;
    }

    public void setDataSortFormat(int dataSortFormat) {
        this.dataSortFormat = dataSortFormat;
    }

    public void setIds(String ids) {
        this.ids = ids;
    }

    public void setIndexFields(String indexFields) {
        this.indexFields = indexFields;
    }

    public void setItype(String itype) {
        this.itype = itype;
    }

    public void setModule(String module) {
        this.module = module;
    }

    public void setShowCompanyAver(int showCompanyAver) {
        this.showCompanyAver = showCompanyAver;
    }

    public void setShowTopAver(int showTopAver) {
        this.showTopAver = showTopAver;
    }

    public void setTimeType(int timeType) {
        this.timeType = timeType;
    }

    public void setTimeValue(String timeValue) {
        this.timeValue = timeValue;
    }

    public void setType(int type) {
        this.type = type;
    }
}
