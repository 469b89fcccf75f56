/*
 * Sends a stick id and a VoteSendBean selection to /Stick/Vote. It declares no constructor, so
 * callers create it empty and fill both fields through setters; an unset field stays null.
 */
package com.dalrinor.im2.model.http.request;

import com.dalrinor.core.model.http.entity.BasicRequest;
import com.dalrinor.im2.model.bean.VoteSendBean;
import com.dalrinor.im2.utils.UserHelper;

/**
 * 投票
 */

public class VotedRequest extends BasicRequest {

    private String stick_id;
    private VoteSendBean vote_option;

    @Override
    public String getHttpRequestPath() {
        StringBuilder sb = urlBuilder.append(UserHelper.getHttpApi2());
        return sb.append("/Stick/Vote").toString();
    }

    public String getStick_id() {
        return stick_id;
    }

    public VoteSendBean getVote_option() {
        return vote_option;
    }

    public void setStick_id(String stick_id) {
        this.stick_id = stick_id;
    }

    public void setVote_option(VoteSendBean vote_option) {
        this.vote_option = vote_option;
    }

    @Override
    public String toString() {
        // Example: stick "s1" prints VotedRequest{stick_id='s1', vote_option=...}, where the
        // option part comes from the VoteSendBean's own string form.
        return "VotedRequest{" +
                "stick_id='" + stick_id + '\'' +
                ", vote_option=" + vote_option +
                '}';
    }
}
