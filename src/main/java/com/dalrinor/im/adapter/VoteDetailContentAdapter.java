package com.dalrinor.im.adapter;

import android.content.Context;

import com.dalrinor.common.http.response.stick.VoteDetailResponse;
import com.dalrinor.common.http.response.stick.VoteDetailResponse.VoteResultDetail;
import com.dalrinor.im2.model.bean.VoteContent;
import com.dalrinor.im2.model.bean.VoteDetail;

import java.util.ArrayList;
import java.util.List;

/**
 * 投票显示的每一行Adapter (the older IM's vote screen, on its own VoteDetailResponse): the rows of
 * im2's VoteDetailContentAdapter, fed with the older response carried over into the newer one's
 * shape.
 */
public class VoteDetailContentAdapter extends com.dalrinor.im2.oldcode.adapter.VoteDetailContentAdapter {

    public VoteDetailContentAdapter(Context context, int flag) {
        super(context, flag);
    }

    /**
     * As setData: the vote's options, limits and the user's own choice, with the per-option
     * counts (which flag 0 leaves unread).
     */
    public void setdata(VoteDetailResponse response, int flag) {
        com.dalrinor.im2.model.http.request.response.VoteDetailResponse data =
                new com.dalrinor.im2.model.http.request.response.VoteDetailResponse();
        data.setVote_total(response.getVote_total());
        data.setVote_option(response.getVote_option());
        VoteContent content = new VoteContent();
        content.setAnonymouse(response.getContent().getAnonymouse());
        content.setEnd_time(response.getContent().getEnd_time());
        content.setMax_selected(response.getContent().getMax_selected());
        content.setOptions(response.getContent().getOptions());
        data.setContent(content);
        List<VoteDetail> details = null;
        if (response.getVote_detail() != null) {
            details = new ArrayList<>();
            for (VoteResultDetail result : response.getVote_detail()) {
                VoteDetail detail = new VoteDetail();
                detail.setVote_option(result.getVote_option());
                detail.setVote_num(result.getVote_num());
                details.add(detail);
            }
        }
        data.setVote_detail(details);
        setData(data, flag);
    }
}
