/*
 * Saves a message config, made up of a welcoming text and a list of WantJsonBean entries taken
 * from the config response type. The id of the config being saved is appended to the path.
 */
package com.dalrinor.workspace.card.model.http.request;

import com.dalrinor.core.model.http.entity.BasicRequest;
import com.dalrinor.workspace.common.user.CurrentUser;
import com.dalrinor.workspace.card.model.http.response.MessageConfigResponse;

import java.util.ArrayList;
import java.util.List;

public class MessageConfigPutRequestModel extends BasicRequest {

    /**
     * Starts as an empty list so it is not null by default; setWant_json replaces the whole list
     * rather than merging into it.
     */
    private List<MessageConfigResponse.WantJsonBean> want_json=new ArrayList<>();
    private String welcoming;
    /**
     * id is 0 when unset, which makes the path end in /message/config/0.
     */
    private long id;

    @Override
    public String getHttpRequestPath() {
        // Rebuilt on every call from the current base URL and id.
        return  CurrentUser.getBaseUrl()+"/message/config/"+id;
    }

    public long getId() {
        return id;
    }

    public List<MessageConfigResponse.WantJsonBean> getWant_json() {
        return want_json;
    }

    public String getWelcoming() {
        return welcoming;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setWant_json(List<MessageConfigResponse.WantJsonBean> want_json) {
        this.want_json = want_json;
    }

    public void setWelcoming(String welcoming) {
        this.welcoming = welcoming;
    }
}
