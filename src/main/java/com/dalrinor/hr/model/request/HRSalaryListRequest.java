/*
 * Requests the salary list at module/salary, optionally bounded by start and end times.
 */
package com.dalrinor.hr.model.request;

import com.dalrinor.core.model.http.entity.BasicRequest;
import com.dalrinor.hr.utils.HRUserHelper;

public class HRSalaryListRequest extends BasicRequest {
    private long start_time;
    private long end_time;

    /**
     * Used by getSalaryList; both times stay 0.
     */
    public HRSalaryListRequest() {
    }

    public HRSalaryListRequest(long start_time, long end_time) {
        this.start_time = start_time;
        this.end_time = end_time;
    }

   public static  HRSalaryListRequest getSalaryList(){
        return new HRSalaryListRequest();
   }
   /**
    * Passes the times in start, end order.
    */
   public static HRSalaryListRequest getSalaryListWithTime(long startTime,long endTime){
        return new HRSalaryListRequest(startTime,endTime);
   }

    /**
     * The path carries neither time; the times are held only in the fields.
     */
    @Override
    public String getHttpRequestPath() {
        return urlBuilder.append(HRUserHelper.getHrModuleId())
                .append("/salary").toString();
    }
}
