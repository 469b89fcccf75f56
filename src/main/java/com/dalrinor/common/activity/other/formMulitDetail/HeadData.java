/*
 * Plain holder for the header's title, time, department and user id.
 */
package com.dalrinor.common.activity.other.formMulitDetail;

public class HeadData {
    public String title;
    public String time;
    public String department;
    public Long userId;

}
