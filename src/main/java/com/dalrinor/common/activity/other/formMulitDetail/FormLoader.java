/*
 * Data source that a FormMultipleFragment relies on for everything it shows. When the fragment's
 * view is created it calls prepareLoader with its delegate and then didStarInitialize, and it
 * calls didDestroy in onDestroy. Each fetch method receives a listener whose result updates one
 * part of the screen. doComment and doPraise post user actions, fetchFormFragment supplies the
 * preview fragment, and showHeader decides whether the header title row is visible.
 */
package com.dalrinor.common.activity.other.formMulitDetail;

import com.dalrinor.common.comment.bean.CommentListResponseModel;
import com.dalrinor.common.interfaces.HttpInterface;
import com.dalrinor.core.model.database.callback.DMListener;
import com.dalrinor.form.controller.fragment.FormPreviewFragment;
import com.dalrinor.form.model.FormFieldModel;
import com.dalrinor.workspace.report.model.response.CommentLikeBean;

import java.util.HashMap;
import java.util.List;

public interface FormLoader {
    void prepareLoader(FormMultipleDelegate delegate);
    void didStarInitialize();
    void didDestroy();
    void doComment(String content, Long commentId, HttpInterface httpInterface);
    void doPraise(HttpInterface httpInterface);
    void fetchHeadData(DMListener<HeadData> headDataDMListener);
    void fetchCommentList(DMListener<List<CommentListResponseModel>> dmListener);
    void fetchMoreCommentList(DMListener<List<CommentListResponseModel>> dmListener);
    void fetchPraiseData(DMListener<List<CommentLikeBean>> dmListener);
    void fetchFormRule(DMListener<List<FormFieldModel>> dmListener);
    void fetchFormValue(DMListener<HashMap<String,Object>> dmListener);
    FormPreviewFragment fetchFormFragment();
    boolean showHeader();
}
