/*
 * Serializable settings for a contact picker: which kinds of entries can be checked, single or
 * multiple choice, the screen title, and three id-keyed maps of selected, disabled and extra user
 * items. Items are stored and looked up by their getId value, so a second item with the same id
 * replaces the first. The list getters copy map values into fresh lists, so changing a returned
 * list does not change these options.
 */
package com.dalrinor.user.controller.bean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;

public class UserOptions implements Serializable {

    private boolean canCheckAll = true;
    private boolean single = false;

    /**
     * A LinkedHashMap, so fetchSelected returns items in the order they were first added; putting
     * an existing id again replaces the item but keeps its place.
     */
    private HashMap<String, UserItem> selectedMap = new LinkedHashMap<>();

    private HashMap<String, UserItem> disabledMap = new HashMap<>();

    private HashMap<String, UserItem> extendMap = new HashMap<>();

    private boolean showArrow = false;
    /**
     * Flags indexed as 0 user, 1 department, 2 group; a non-zero entry means that kind can be
     * checked. The default allows users only.
     */
    private int[] checkedType = new int[]{1, 0, 0};

    private String title = "选择联系人";
    private int operateType = 0;

    /*是否能选择自己部门*/
    private boolean checkSelfDept = false;

    private boolean containInvalidDept = false;

    public boolean isSelected(String uid) {
        return selectedMap.get(uid) != null;
    }

    public void addSelectUserItem(UserItem user) {
        if (user != null) {
            selectedMap.put(user.getId(), user);
        }
    }

    public void removeSelectUserItem(UserItem user) {
        if (user != null) {
            selectedMap.remove(user.getId());
        }
    }

    public UserItem userItemForId(String id) {
        return selectedMap.get(id);
    }

    public void addDisabledItem(UserItem user) {
        // Unlike the remove methods this has no null check, so a null user throws
        // NullPointerException.
        disabledMap.put(user.getId(), user);
    }

    public UserItem disabledUserItemForId(String id) {
        return disabledMap.get(id);
    }

    public void removeDisabledItem(UserItem user) {
        if (user != null) {
            disabledMap.remove(user.getId());
        }
    }

    public void addDisabledItems(List<UserItem> items) {
        for (UserItem item : items) {
            addDisabledItem(item);
        }
    }

    public List<UserItem> fetchSelected() {
        List<UserItem> seletedUsers = new ArrayList<UserItem>();
        for (UserItem user : selectedMap.values()) {
            seletedUsers.add(user);
        }

        return seletedUsers;
    }

    public boolean isCanCheckAll() {
        // Single-choice mode always turns select-all off, whatever canCheckAll holds.
        return !isSingle() && canCheckAll;
    }

    public void setCanCheckAll(boolean canCheckAll) {
        this.canCheckAll = canCheckAll;
    }

    /**
     * Replaces the whole selection; null entries in the list are skipped by addSelectUserItem.
     */
    public void setSelecteds(List<UserItem> items) {
        selectedMap.clear();
        for (UserItem user : items) {
            addSelectUserItem(user);
        }
    }

    public boolean isSingle() {
        return single;
    }

    public void setSingle(boolean single) {
        this.single = single;
    }

    /**
     * Replaces the disabled set; unlike setSelecteds, a null entry here throws.
     */
    public void setDisabled(List<UserItem> disableds) {
        disabledMap.clear();

        addDisabledItems(disableds);
    }

    public boolean isShowArrow() {
        return showArrow;
    }

    public void setShowArrow(boolean showArrow) {
        this.showArrow = showArrow;
    }

    public boolean isCheckUser() {
        return checkedType[0] != 0;
    }

    public void setCheckUser(boolean checkUser) {
        this.checkedType[0] = checkUser ? 1 : 0;
    }

    public boolean isCheckDept() {
        return checkedType[1] != 0;
    }

    public void setCheckDept(boolean checkDept) {
        this.checkedType[1] = checkDept ? 1 : 0;
    }

    public boolean isCheckGroup() {
        return checkedType[2] != 0;
    }

    public void setCheckGroup(boolean checkGroup) {
        this.checkedType[2] = checkGroup ? 1 : 0;
    }

    public boolean isContainInvalidDept() {
        return containInvalidDept;
    }

    public void setContainInvalidDept(boolean containInvalidDept) {
        this.containInvalidDept = containInvalidDept;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getOperateType() {
        return operateType;
    }

    public void setOperateType(int operateType) {
        this.operateType = operateType;
    }

    /**
     * extendMap is a plain HashMap, so the returned order need not match the order given to
     * setExtends.
     */
    public List<UserItem> fetchExtends() {
        List<UserItem> temp = new ArrayList<UserItem>();
        temp.addAll(extendMap.values());
        return temp;
    }

    public void setExtends(List<UserItem> extends_params) {
        // For duplicate ids the last item wins.
        extendMap.clear();
        for (UserItem item : extends_params) {
            extendMap.put(item.getId(), item);
        }
    }

    public boolean getIsCheckSelfDept() {
        return checkSelfDept;
    }

    public void setIsCheckSelfDept(boolean fl) {
        this.checkSelfDept = fl;
    }


}
