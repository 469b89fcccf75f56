/*
 * Holds one white-list rule record: flags for whether a reason is enabled and required when a
 * customer is moved in or moved out, the caller's permissions for each direction, bookkeeping
 * types and times, and two sets of reasons. Each reason set exists in two forms. One is a JSON
 * string, which the constructor and setters fill. The other is a List<WhiteListReason>, which
 * getIn_reason and getTo_reason parse from that string on first access and then cache.
 * getInReasonList and getToReasonList go through those lazy getters before reading the lists.
 */
package com.dalrinor.crm2.sale.model.db.bean;

import com.google.gson.reflect.TypeToken;
import com.dalrinor.core.utils.JSONUtils;
import com.dalrinor.core.utils.ListUtils;
import com.dalrinor.crm2.sale.model.bean.WhiteListReason;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class DBRuleWhiteList implements Serializable{

    protected Long id;//唯一id

    protected Boolean in_is_must;//转入的时候是否必填原因

    protected Boolean in_is_using;//转入的时候是否启用原因

    protected Boolean to_is_must;//转出的时候是否必填原因

    protected Boolean to_is_using;//转出的时候是否启用原因

    protected Integer insert_type;//插入类型

    protected Integer action_type;//最近操作类型

    protected Long action_time;//最近操作时间

    protected Long insert_time;//插入数据库时间

    /**
     * JSON form of in_reason; when it is still null, getInReasonString builds it from in_reason
     * and keeps the result.
     */
    protected String inReasonString;//作为数据库所使用的字符串

    protected String toReasonString;//作为数据库所使用的字符串

    /**
     * No setter fills this list in this class; getIn_reason parses it from inReasonString while it
     * is null.
     */
    protected List<WhiteListReason> in_reason;//转入原因 in_reason == null 时由 inReasonString 转换

    protected List<WhiteListReason> to_reason;//转出原因 to_reason == null 时由 toReasonString 转换

    protected Boolean in_permission;//我是否有转入客户的权限

    protected Boolean to_permission;//我是否有转出客户的权限

    public DBRuleWhiteList() {
    }

    public Long getAction_time() {
        return action_time;
    }

    public Integer getAction_type() {
        return action_type;
    }

    public Long getId() {
        return id;
    }

    /**
     * Calls getIn_reason only for its side effect of filling in_reason; the returned value is
     * ignored. Always returns a new ArrayList holding each reason's text in stored order, so two
     * stored reasons give a two-element list. The list is left empty when ListUtils.isEmpty
     * reports the reason list empty.
     */
    public List<String> getInReasonList() {
        getIn_reason();
        List<String> list = new ArrayList<>();
        if (!ListUtils.isEmpty(in_reason)) {
            for (WhiteListReason r : in_reason) {
                list.add(r.reason);
            }
        }
        return list;
    }

    /**
     * Serializes in_reason only while the string is null. A string already given through the
     * constructor or setter is returned unchanged.
     */
    public String getInReasonString() {
        if (inReasonString == null)
            inReasonString = JSONUtils.toJson(in_reason);

        return inReasonString;
    }

    public Boolean getIn_is_must() {
        return in_is_must;
    }

    public Boolean getIn_is_using() {
        return in_is_using;
    }

    public Boolean getIn_permission() {
        return in_permission;
    }

    /**
     * The anonymous TypeToken subclass carries the generic element type, so the JSON parser can
     * build WhiteListReason objects rather than untyped maps. The parsed list is cached in
     * in_reason, and later calls return that same list without parsing again.
     */
    public List<WhiteListReason> getIn_reason() {
        if (in_reason == null)
            in_reason = JSONUtils.fromJson(inReasonString, new TypeToken<List<WhiteListReason>>() {
            }.getType());
        return in_reason;
    }

    public Long getInsert_time() {
        return insert_time;
    }

    public Integer getInsert_type() {
        return insert_type;
    }

    /**
     * Same steps as getInReasonList, applied to the move-out reasons.
     */
    public List<String> getToReasonList() {
        getTo_reason();
        List<String> list = new ArrayList<>();
        if (!ListUtils.isEmpty(to_reason)) {
            for (WhiteListReason r : to_reason) {
                list.add(r.reason);
            }
        }
        return list;
    }

    /**
     * Serializes to_reason only while toReasonString is null; otherwise returns the stored string
     * as is.
     */
    public String getToReasonString() {
        if (toReasonString == null)
            toReasonString = JSONUtils.toJson(to_reason);
        return toReasonString;
    }

    public Boolean getTo_is_must() {
        return to_is_must;
    }

    public Boolean getTo_is_using() {
        return to_is_using;
    }

    public Boolean getTo_permission() {
        return to_permission;
    }

    /**
     * Parses toReasonString once and caches the list in to_reason, in the same way as
     * getIn_reason.
     */
    public List<WhiteListReason> getTo_reason() {
        if (to_reason == null)
            to_reason = JSONUtils.fromJson(toReasonString, new TypeToken<List<WhiteListReason>>() {
            }.getType());
        return to_reason;
    }

    public void setAction_time(Long action_time) {
        this.action_time = action_time;
    }

    public void setAction_type(Integer action_type) {
        this.action_type = action_type;
    }

    public void setId(Long id) {
        this.id = id;
    }

    /**
     * Set this before the first getIn_reason or getInReasonList call, because those methods parse
     * the string only while in_reason is null.
     */
    public void setInReasonString(String inReasonString) {
        this.inReasonString = inReasonString;
    }

    public void setIn_is_must(Boolean in_is_must) {
        this.in_is_must = in_is_must;
    }

    public void setIn_is_using(Boolean in_is_using) {
        this.in_is_using = in_is_using;
    }

    public void setIn_permission(Boolean in_permission) {
        this.in_permission = in_permission;
    }

    public void setInsert_time(Long insert_time) {
        this.insert_time = insert_time;
    }

    public void setInsert_type(Integer insert_type) {
        this.insert_type = insert_type;
    }

    /**
     * Set this before the first getTo_reason or getToReasonList call, because the string is parsed
     * only while to_reason is null.
     */
    public void setToReasonString(String toReasonString) {
        this.toReasonString = toReasonString;
    }

    public void setTo_is_must(Boolean to_is_must) {
        this.to_is_must = to_is_must;
    }

    public void setTo_is_using(Boolean to_is_using) {
        this.to_is_using = to_is_using;
    }

    public void setTo_permission(Boolean to_permission) {
        this.to_permission = to_permission;
    }

    public DBRuleWhiteList(Long id) {
        this.id = id;
    }

    /**
     * Takes both reason sets only as JSON strings; the lists are parsed later on demand. The
     * argument order differs from the field declarations, with the two permission flags last.
     */
    public DBRuleWhiteList(Long id, Boolean in_is_must, Boolean in_is_using, Boolean to_is_must, Boolean to_is_using, Integer insert_type, Integer action_type, Long action_time, Long insert_time, String inReasonString, String toReasonString, Boolean in_permission, Boolean to_permission) {
        this.id = id;
        this.in_is_must = in_is_must;
        this.in_is_using = in_is_using;
        this.to_is_must = to_is_must;
        this.to_is_using = to_is_using;
        this.insert_type = insert_type;
        this.action_type = action_type;
        this.action_time = action_time;
        this.insert_time = insert_time;
        this.inReasonString = inReasonString;
        this.toReasonString = toReasonString;
        this.in_permission = in_permission;
        this.to_permission = to_permission;
    }
}
