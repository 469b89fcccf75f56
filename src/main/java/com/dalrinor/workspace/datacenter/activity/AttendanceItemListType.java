/*
 * Gson type token for List<ItemBean>: getType() supplies the full generic type so a JSON array
 * parses into ItemBean objects; it also keeps the attendance search activity.
 */
package com.dalrinor.workspace.datacenter.activity;

import com.google.gson.reflect.TypeToken;
import com.dalrinor.workspace.datacenter.model.bean.ItemBean;

import java.util.List;

class AttendanceItemListType extends TypeToken<List<ItemBean>> {
    final AttendanceAdvancedSearchActivity activity;

    AttendanceItemListType(AttendanceAdvancedSearchActivity attendanceAdvancedSearchActivity) {
        this.activity = attendanceAdvancedSearchActivity;
    }
}
