/*
 * Holds the settings of one contact-picker session: single or multi select, which kinds of
 * contacts it shows, already picked ids and entries, group and department switches, a title and
 * free extra params. It is Serializable so it can travel as an Intent extra, as the adapters send
 * it under its class name. The adapters read contactType, showArrow and isSingle from it while
 * binding rows.
 */
package com.dalrinor.contact.bean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 当前选择联系人控制属性
 */
public class ContactOptions implements Serializable {

    //选取联系人类型为单选
    public static final int SELECT_SINGLE = 1;
    //选取联系人类型为多选
    public static final int SELECT_MULT = 2;
    //选择器只显示员工
    public static final int CONTACT_MEMBER_ONLY = 1;
    //选择器显示结构
    public static final int CONTACT_DEPT_ONLY = 2;
    //选择器显示员工和结构
    public static final int CONTACT_MEMBER_DEPT = 3;
    //选择类型
    private int selectType = SELECT_MULT;
    //已选择联系人
    private List<String> hasSelectMembers = new ArrayList<>();
    //已选择联系人
    private List<String> selectedMembers = new ArrayList<>();
    //包含全部已选数据
    private List<UserInfoSelected> selecteds = new ArrayList<>();
    //是否自动添加自己
    private boolean addMe = false;
    //是否选择群组
    private boolean isSelectGroup = false;
    //群组ID
    private String groupId;
    //其他参数
    private HashMap<String, Object> params = new HashMap<>();
    //是否选择部门
    private boolean isSelectDept = false;
    //是否显示箭头
    private boolean showArrow = false;
    //联系人标题
    private String title = "选择联系人";
    //选择的类型
    private int contactType = ContactOptions.CONTACT_MEMBER_ONLY;

    /**
     * Public, and also wrapped by isAutoComplete and setAutoComplete, so both ways of access read
     * the same value. It defaults to true.
     */
    public boolean autoComplete = true; //是否启用自动筛选

    public int getSelectType() {
        return selectType;
    }

    public void setSelectType(int selectType) {
        this.selectType = selectType;
    }

    /**
     * Returns the live list, so a caller's changes alter these options directly. The same holds
     * for the other list getters and for getParams.
     */
    public List<String> getHasSelectMembers() {
        return hasSelectMembers;
    }

    public void setHasSelectMembers(List<String> hasSelectMembers) {
        this.hasSelectMembers = hasSelectMembers;
    }

    public List<String> getSelectedMembers() {
        return selectedMembers;
    }

    public void setSelectedMembers(List<String> selectedMembers) {
        this.selectedMembers = selectedMembers;
    }

    public boolean isSelectGroup() {
        return isSelectGroup;
    }

    public void setSelectGroup(boolean selectGroup) {
        isSelectGroup = selectGroup;
    }

    public boolean isSelectDept() {
        return isSelectDept;
    }

    public void setSelectDept(boolean selectDept) {
        isSelectDept = selectDept;
    }

    public boolean isAddMe() {
        return addMe;
    }

    public void setAddMe(boolean addMe) {
        this.addMe = addMe;
    }

    public String getGroupId() {
        return groupId;
    }

    public void setGroupId(String groupId) {
        this.groupId = groupId;
    }

    /**
     * A repeated key overwrites the earlier value.
     */
    public void setParam(String key, Object object) {
        this.params.put(key, object);
    }

    public HashMap<String, Object> getParams() {
        return params;
    }

    /**
     * Returns null both for a missing key and for a key stored with null, so callers cannot tell
     * the two apart.
     */
    public Object getParam(String key) {
        return this.params.containsKey(key) ? this.params.get(key) : null;
    }

    /**
     * Only SELECT_SINGLE counts as single. SELECT_MULT and any other value mean multi select.
     */
    public boolean isSingle() {
        return getSelectType() == SELECT_SINGLE;
    }

    /**
     * False by default, which keeps the arrows between selected chips hidden.
     */
    public boolean isShowArrow() {
        return showArrow;
    }

    public void setShowArrow(boolean showArrow) {
        this.showArrow = showArrow;
    }

    /**
     * Defaults to CONTACT_MEMBER_ONLY, under which SelectedAdapter drops department picks when it
     * refreshes its list.
     */
    public int getContactType() {
        return contactType;
    }

    public void setContactType(int contactType) {
        this.contactType = contactType;
    }

    public List<UserInfoSelected> getSelecteds() {
        return selecteds;
    }

    public void setSelecteds(List<UserInfoSelected> selecteds) {
        this.selecteds = selecteds;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public boolean isAutoComplete() {
        return autoComplete;
    }

    public void setAutoComplete(boolean autoComplete){
        this.autoComplete = autoComplete;
    }

    /**
     * Prints only selectType, hasSelectMembers, addMe, isSelectGroup, groupId and params, and
     * leaves the other fields out.
     */
    @Override
    public String toString() {
        return "ContactOptions{" +
                "selectType=" + selectType +
                ", hasSelectMembers=" + hasSelectMembers +
                ", addMe=" + addMe +
                ", isSelectGroup=" + isSelectGroup +
                ", groupId='" + groupId + '\'' +
                ", params=" + params +
                '}';
    }
}
