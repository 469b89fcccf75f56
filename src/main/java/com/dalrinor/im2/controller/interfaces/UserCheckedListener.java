package com.dalrinor.im2.controller.interfaces;

import com.dalrinor.im2.controller.bean.GroupMember;

import java.util.List;

/**
 * <p>@Description: 人员选中监听</p>
 */
public interface UserCheckedListener {


    /**
     * 添加了对象
     * @param item
     */
    void onAddItem(GroupMember item);

    /**
     * 移除了对象
     * @param item
     */
    void onRemoveItem(GroupMember item);


    /**
     * 点击确认之后初始化结果
     * @param list
     */
    void onComplete(List<GroupMember> list);
}
