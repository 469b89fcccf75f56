package com.dalrinor.common.http.response.stick;

import java.io.Serializable;
import java.util.List;

/**
 * A page of a group's notices, with the counts shown on the tabs.
 */
public class NoticeResponse implements Serializable {
    private List<ConversationResponseModel.Conversation> data;
    private int my_count;
    private int total;
    private int my_relation_count;

    public List<ConversationResponseModel.Conversation> getData() {
        return data;
    }

    public int getMy_count() {
        return my_count;
    }

    public int getTotal() {
        return total;
    }

    public int getMy_relation_count() {
        return my_relation_count;
    }
}
