/*
 * Callback interface that receives an ActivityAttachment through isPicDeleted.
 */
package com.dalrinor.crm.tools;

import com.dalrinor.crm.bean.ActivityAttachment;

public interface ActivityRemoveListener {

    void isPicDeleted(ActivityAttachment bean);
}
