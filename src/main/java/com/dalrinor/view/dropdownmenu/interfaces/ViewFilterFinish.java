/*
 * Callback that receives a finished filter as a map from keys to values.
 */
package com.dalrinor.view.dropdownmenu.interfaces;

import java.util.Map;

public interface ViewFilterFinish {

    void onFilterDidFinish(Map<String,Object> filterMap);
}
