/*
 * Looks up the display name of the parent node for an entity id.
 */
package com.dalrinor.workspace.task2.interfaces;

/**
 * 获取父节点的名字
 */
public interface TaskGetParentName {
    String getParentName(Long entity_id);
}
