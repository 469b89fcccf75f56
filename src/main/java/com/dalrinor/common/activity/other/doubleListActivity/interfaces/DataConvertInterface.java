/*
 * Contract an item meets to become a menu entry with text, id and relation id.
 */
package com.dalrinor.common.activity.other.doubleListActivity.interfaces;

public interface DataConvertInterface {
    String dataShowString();
    Long dataId();
    Long relationId();
}
