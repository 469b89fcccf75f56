/*
 * Callback that hands changed form values on as a String-keyed map.
 */
package com.dalrinor.crm.tools;

import java.util.HashMap;

public interface LayoutDataChangeListener {
    /**
     * 通知各页面表单数据的变化
     */
    public void onDataChanged(HashMap<String, Object> map);
}
