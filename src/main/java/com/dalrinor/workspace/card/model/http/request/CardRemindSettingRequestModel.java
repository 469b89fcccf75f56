/*
 * Sends remind settings (an is_remind flag and two MesRemind objects) to the same remind-config
 * path that CardRemindGetRequestModel uses, so the path alone does not separate reading from
 * saving.
 */
package com.dalrinor.workspace.card.model.http.request;

import com.dalrinor.core.model.http.entity.BasicRequest;
import com.dalrinor.workspace.common.user.CurrentUser;
import com.dalrinor.workspace.card.model.bean.MesRemind;

public class CardRemindSettingRequestModel extends BasicRequest{

    /**
     * Boxed Integer, so it can stay null when it is not set.
     */
    private Integer is_remind;
    /**
     * all and function are MesRemind objects stored by reference and null until set.
     */
    private MesRemind all;
    private MesRemind function;

    @Override
    public String getHttpRequestPath() {
        return CurrentUser.getBaseUrl() + "/message/remindconfig";
    }

    public MesRemind getAll() {
        return all;
    }

    public MesRemind getFunction() {
        return function;
    }

    public Integer getIs_remind() {
        return is_remind;
    }

    public void setAll(MesRemind all) {
        this.all = all;
    }

    public void setFunction(MesRemind function) {
        this.function = function;
    }

    public void setIs_remind(Integer is_remind) {
        this.is_remind = is_remind;
    }
}
