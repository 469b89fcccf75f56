/*
 * Orders ManagerSalary items newest first, by insert time for sort type 1 or by send time for sort
 * type 2.
 */
package com.dalrinor.hr.utils;

import com.dalrinor.hr.model.bean.ManagerSalary;

import java.util.Comparator;

public class SalaryTimeComparator implements Comparator {

    private int sortType;

    public SalaryTimeComparator(int sortType) {
        this.sortType = sortType;
    }
    @Override
    public int compare(Object o, Object t1) {
        ManagerSalary m1 = (ManagerSalary) o;
        ManagerSalary m2 = (ManagerSalary) t1;
        // Larger times sort earlier, so 200 comes before 100; equal times, or any other sortType,
        // compare as equal and return 0.
        if (sortType == 1) {
            if (m1.getInsert_time() < m2.getInsert_time()) {
                return 1;
            } else if (m1.getInsert_time() > m2.getInsert_time()) {
                return -1;
            }
        } else if (sortType == 2) {
            if (m1.getSend_time() < m2.getSend_time()) {
                return 1;
            } else if (m1.getSend_time() > m2.getSend_time()) {
                return -1;
            }
        }
        return 0;
    }
}
