/*
 * Declares one callback that receives a list of string-keyed maps.
 */
package com.dalrinor.form.interfaces;

import java.util.List;
import java.util.Map;

public interface FormDetailResultListener {

    void getResult(List<Map<String, Object>> result);

}
