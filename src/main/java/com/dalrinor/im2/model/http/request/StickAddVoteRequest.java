/*
 * Sends a vote title, a group id and a VoteContent object to /Stick/AddVote. The values are set
 * once, through the constructor or the static factory, and the class has no getters or setters.
 */
package com.dalrinor.im2.model.http.request;

import com.dalrinor.core.model.http.entity.BasicRequest;
import com.dalrinor.im2.model.bean.VoteContent;
import com.dalrinor.im2.utils.UserHelper;

/**
 * 投票接口
 */

public class StickAddVoteRequest extends BasicRequest {

    private String title;
    private String group_id;
    private VoteContent content;

    public StickAddVoteRequest(String title, String group_id, VoteContent content) {
        this.title = title;
        this.group_id = group_id;
        this.content = content;
    }

    /**
     * The factory's groupId parameter maps to the group_id field. The arguments keep the
     * constructor's order of title, group, content.
     */
    public static StickAddVoteRequest addVoteRequest(String title, String groupId, VoteContent content) {
        return new StickAddVoteRequest(title, groupId, content);
    }


    @Override
    public String getHttpRequestPath() {
        StringBuilder sb = urlBuilder.append(UserHelper.getHttpApi2());
        return sb.append("/Stick/AddVote").toString();
    }
}
