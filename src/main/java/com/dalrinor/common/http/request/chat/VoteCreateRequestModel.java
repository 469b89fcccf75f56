package com.dalrinor.common.http.request.chat;

import java.io.Serializable;
import java.util.List;

/**
 * Creates a vote in a group (title, group_id, content), casts a vote on a stick (stick_id,
 * vote_option), or marks a notice read (stick_id).
 */
public class VoteCreateRequestModel implements Serializable {
    private String title;
    private String group_id;
    private VoteCreateRequestContent content;
    private String stick_id;
    private VoteSendBean vote_option;

    public VoteCreateRequestModel() {
    }

    public VoteCreateRequestModel(String title, String groupId, VoteCreateRequestContent content) {
        this.title = title;
        this.group_id = groupId;
        this.content = content;
    }

    public VoteCreateRequestModel(String stickId, VoteSendBean voteOption) {
        this.stick_id = stickId;
        this.vote_option = voteOption;
    }

    public VoteCreateRequestModel(String stickId) {
        this.stick_id = stickId;
    }

    /** The options a member chose in a vote. */
    public class VoteSendBean implements Serializable {
        private int anonymous;
        private int max_selected;
        private List<Integer> options;

        public void setAnonymous(int anonymous) {
            this.anonymous = anonymous;
        }

        public void setMax_selected(int max_selected) {
            this.max_selected = max_selected;
        }

        public void setOptions(List<Integer> options) {
            this.options = options;
        }
    }
}
