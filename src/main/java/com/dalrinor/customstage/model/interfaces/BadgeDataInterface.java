/*
 * Listener told when one module's badge value changes; the constant equals the callback method's
 * name.
 */
package com.dalrinor.customstage.model.interfaces;

public interface BadgeDataInterface {
    /**
     * 常量值定义
     */
    public static String sOnBadgeDataChangeForId = "onBadgeDataChangeForId";
    /**
     * 徽章值改变
     * @param module_id 对应的模块ID
     */
    public void onBadgeDataChangeForId(Integer module_id);
}
