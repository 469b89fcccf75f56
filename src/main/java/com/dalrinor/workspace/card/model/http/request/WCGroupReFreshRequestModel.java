/*
 * Groups three independent change lists for the "/group" path: ids to delete, InsertGroupModel
 * entries to add and UpdateGroupModel entries to change. Each list is stored by reference, starts
 * null and has its own getter and setter, so a caller can fill only the lists it needs.
 */
package com.dalrinor.workspace.card.model.http.request;

import com.dalrinor.core.model.http.entity.BasicRequest;
import com.dalrinor.crm2.sale.model.request.dto.InsertGroupModel;
import com.dalrinor.crm2.sale.model.request.dto.UpdateGroupModel;
import com.dalrinor.workspace.common.user.CurrentUser;

import java.util.List;

public class WCGroupReFreshRequestModel extends BasicRequest {

    /**
     * Deletions are plain Long ids, while inserts and updates use the sale module's DTO types.
     */
    private List<Long> delete_groups;
    private List<InsertGroupModel> insert_groups;
    private List<UpdateGroupModel> update_groups;

    public List<Long> getDelete_groups() {
        return delete_groups;
    }

    @Override
    public String getHttpRequestPath() {
        return CurrentUser.getBaseUrl() + "/group";
    }

    public List<InsertGroupModel> getInsert_groups() {
        return insert_groups;
    }

    public List<UpdateGroupModel> getUpdate_groups() {
        return update_groups;
    }

    public void setDelete_groups(List<Long> delete_groups) {
        this.delete_groups = delete_groups;
    }

    public void setInsert_groups(List<InsertGroupModel> insert_groups) {
        this.insert_groups = insert_groups;
    }

    public void setUpdate_groups(List<UpdateGroupModel> update_groups) {
        this.update_groups = update_groups;
    }
}
