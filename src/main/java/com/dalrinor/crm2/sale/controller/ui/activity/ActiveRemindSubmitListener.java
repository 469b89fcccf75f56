/*
 * Submits a reminder on click. It reads the form values from the activity's remindFragment, turns
 * them into an ActiveRemindDataBean and reformats the end time. If the activity's validateTime
 * accepts the bean, it goes out one of three ways: to the static taskRemindCreateListener, which
 * then closes the activity; as an ActiveRemindRequest when crmModule is 1; or as a
 * ServiceActiveRemindRequest for any other module.
 */
package com.dalrinor.crm2.sale.controller.ui.activity;

import android.view.View;

import com.dalrinor.crm2.sale.model.bean.ActiveRemindDataBean;
import com.dalrinor.crm2.sale.model.request.ActiveRemindRequest;
import com.dalrinor.crm2.sale.utils.CrmSaleUtils;
import com.dalrinor.crm2.service.model.http.request.ServiceActiveRemindRequest;
import com.dalrinor.im2.utils.tools.TimeUtils2;

import java.util.HashMap;

class ActiveRemindSubmitListener implements View.OnClickListener {
   final ActiveRemindCreateActivity activity;

   ActiveRemindSubmitListener(ActiveRemindCreateActivity activity) {
      this.activity = activity;
   }

   public void onClick(View v) {
      HashMap<String, Object> values = this.activity.remindFragment.getValues();
      // If the form returns a null map, the click does nothing and shows no message.
      if (values != null) {
         ActiveRemindDataBean bean = (ActiveRemindDataBean)CrmSaleUtils.createFromMap(values, ActiveRemindDataBean.class);
         // The end time is reformatted by the field's display format only when the activity has an
         // end time field. Otherwise the bean keeps the raw value from the form.
         if (this.activity.endTimeField != null) {
            bean.task_end_time = TimeUtils2.adjustTimeByType(this.activity.endTimeField.getDisplay_format(), bean.task_end_time);
         }

         if (this.activity.validateTime(bean)) {
            // A static listener takes priority. When one is set, the bean is handed to it and no
            // network request is made.
            ActiveRemindCreateActivity.TaskRemindCreateListener listener = ActiveRemindCreateActivity.taskRemindCreateListener;
            if (listener != null) {
               listener.taskRemindAddComplete(bean);
               this.activity.finish();
            } else if (this.activity.crmModule == 1) {
               ActiveRemindRequest request = new ActiveRemindRequest(bean.task_title, bean.task_end_time, bean.task_remind_time);
               request.setCustomer_id(this.activity.customerId);
               this.activity.submitRemind(request);
            } else {
               ServiceActiveRemindRequest request = new ServiceActiveRemindRequest(bean.task_title, bean.task_end_time, bean.task_remind_time);
               request.setCustomer_id(this.activity.customerId);
               this.activity.submitServiceRemind(request);
            }
         }
      }

   }
}
