/*
 * Wraps the "Stick" endpoints of the chat backend (pinned topics, notices, votes and their
 * comments) behind one manager. Each method builds a request model or parameter map, shows the
 * shared loading indicator where it needs one, and sends an asynchronous GET, POST or PUT through
 * HttpManager. Results come back in one of two ways: list, detail, comment and vote calls post a
 * tagged event through Utils.postEvent, often wrapped in ServiceEvents, for whichever screen
 * subscribes to that tag. Topic, notice, read-status and pin calls instead hand the result to a
 * listener passed in by the caller. Every callback that follows a showLoading call closes the
 * loading indicator on both the error and the response path before it reports anything.
 */
package com.dalrinor.im.manager.data;

import android.content.Context;

import com.dalrinor.application.WApplication;
import com.dalrinor.common.http.HttpCallBack;
import com.dalrinor.common.http.HttpManager;
import com.dalrinor.common.http.HttpResponse;
import com.dalrinor.common.http.request.chat.AddStickCommonRequestModel;
import com.dalrinor.common.http.request.chat.SearchTopicRequestModel;
import com.dalrinor.common.http.request.chat.StickAddCommentRequestModel;
import com.dalrinor.common.http.request.chat.StickDetailRequestModel;
import com.dalrinor.common.http.request.chat.StickListRequestModel;
import com.dalrinor.common.http.request.chat.VoteCreateRequestContent;
import com.dalrinor.common.http.request.chat.VoteCreateRequestModel;
import com.dalrinor.common.http.response.stick.ConversationResponseModel;
import com.dalrinor.common.http.response.stick.ConverstationOrNoticyCreateReponse;
import com.dalrinor.common.http.response.stick.NoticeResponse;
import com.dalrinor.common.http.response.stick.SearchTopicResponse;
import com.dalrinor.common.http.response.stick.StickDetailResponseModel;
import com.dalrinor.common.http.response.stick.ToupiaoResponse;
import com.dalrinor.common.http.response.stick.VoteCreateResponse;
import com.dalrinor.common.http.response.stick.VoteDetailResponse;
import com.dalrinor.common.http.response.workreport.ReportCommentResponseModel;
import com.dalrinor.common.manager.DataManager;
import com.dalrinor.im2.model.bean.StickTop;
import com.dalrinor.im.bean.TopicIssueListener;
import com.dalrinor.im.events.ServiceEvents;
import com.dalrinor.utils.Utils;
import com.dalrinor.view.toast.ToastView;
import com.telnozo.utils.log;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import okhttp3.Call;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Data manager for the stick (pinned message) features of a chat group; instance methods and
 * static methods both talk to the same endpoints, and none of them return data directly.
 */
public class ChatDataManager extends DataManager{
    private Context context;

    /**
     * Caller-supplied callback for requests that report to a listener instead of the event bus; in
     * sendKnowNotice, sucess receives true and onFail receives the server response code.
     */
    public interface GetDataListener<T> {
        void onFail(int code);

        void sucess(T recordDataBeen);
    }

    /**
     * Lazily created single instance shared by every caller of getinstance.
     */
    private static ChatDataManager minstance;

    /**
     * Creates the instance on the first call and returns that same object on every later call;
     * there is no locking, so the first call is expected from one thread.
     */
    public static ChatDataManager getinstance() {
        if (minstance == null) {
            minstance = new ChatDataManager();
        }
        return minstance;
    }

    /**
     * Read once when the class is initialised; the request methods below call HttpManager.getAPI()
     * again each time instead of using this value.
     */
    private static String testapiurl = HttpManager.getAPI();

    /**
     * Loads a page of sticks for a group; type selects both the response model and the event tag
     * family (1 conversation, 2 notice, 3 vote), and any other type sends no request and posts
     * nothing. start is sent as the last-time cursor and limit as the page size. requesttype is
     * sent as the mystick parameter and echoed back inside ServiceEvents so subscribers can tell
     * requests apart. refreshtype 0 posts to the pull-down tag, 1 to the load-more tag.
     */
    public void getStickList(int type, String group_id, long start, int limit, final int requesttype, final int refreshtype) {
        StickListRequestModel stickListRequestModel = new StickListRequestModel();
        stickListRequestModel.setType(type);
        stickListRequestModel.setGroup_id(group_id);
        stickListRequestModel.setLastTime(start);
        stickListRequestModel.setLimit(limit);
        stickListRequestModel.setMystick(requesttype);
        // All three branches hit the same Stick/Stick URL with the same parameters; only the type
        // field and the class the JSON is parsed into differ.
        if (type == 1) {
            HttpManager.get(HttpManager.getAPI() + "Stick/Stick", stickListRequestModel.toMapParams(), new HttpCallBack<HttpResponse<ConversationResponseModel>>() {

                @Override
                public void onError(Call call, Exception e) {
                    log.e("onError  " + e.getMessage());
                    // Network failures and unsuccessful responses post the same bare error tag, so
                    // a subscriber cannot tell them apart.
                    Utils.postEvent("get.conversation.error");
                }

                @Override
                public void onResponse(HttpResponse<ConversationResponseModel> responseModel) {
                    log.e("onResponse  " + responseModel.getData());
                    if (responseModel.isSuccess()){
                        ConversationResponseModel conversationResponseModel = responseModel.getData();
                        ServiceEvents<ConversationResponseModel> resultbean = new ServiceEvents<>(requesttype, conversationResponseModel);
                        // For example refreshtype 1 posts to get.conversation.more; a refreshtype
                        // other than 0 or 1 posts nothing at all on success.
                        if (refreshtype==0) {
                            Utils.postEvent(resultbean, "get.conversation");
                        } else if (refreshtype==1) {
                            Utils.postEvent(resultbean, "get.conversation.more");
                        }
                    }else {
                        Utils.postEvent("get.conversation.error");
                    }
                }
            });
        } else if (type == 2) {
            // Notice list: same request as above, parsed as NoticeResponse and reported on the
            // topic_notice_* tags.
            HttpManager.get(HttpManager.getAPI() + "Stick/Stick", stickListRequestModel.toMapParams(), new HttpCallBack<HttpResponse<NoticeResponse>>() {

                @Override
                public void onError(Call call, Exception e) {
                    log.e("onError  " + e.getMessage());
                    Utils.postEvent("topic_notice_error");
                }

                @Override
                public void onResponse(HttpResponse<NoticeResponse> noticeResponse) {
                    log.e("onResponse  " + noticeResponse.getData());
                    if (noticeResponse.isSuccess()){
                        NoticeResponse response = noticeResponse.getData();
                        ServiceEvents<NoticeResponse> resultbean = new ServiceEvents<>(requesttype, response);
                        if (refreshtype==0){
                            Utils.postEvent(resultbean, "topic_notice_down");
                        }else if (refreshtype==1){
                            Utils.postEvent(resultbean, "topic_notice_more");
                        }
                    }else {
                        Utils.postEvent("topic_notice_error");
                    }
                }
            });
        } else if (type == 3) {
            // Vote list: parsed as ToupiaoResponse and reported on the topic_vote_* tags.
            HttpManager.get(HttpManager.getAPI() + "Stick/Stick", stickListRequestModel.toMapParams(), new HttpCallBack<HttpResponse<ToupiaoResponse>>() {

                @Override
                public void onError(Call call, Exception e) {
                    log.e("onError  " + e.getMessage());
                    Utils.postEvent("topic_vote_error");
                }

                @Override
                public void onResponse(HttpResponse<ToupiaoResponse> toupiaoResponse) {
                    log.e("onResponse  " + toupiaoResponse.getData());
                    if (toupiaoResponse.isSuccess()){
                        ToupiaoResponse response = toupiaoResponse.getData();
                        ServiceEvents<ToupiaoResponse> resultbean = new ServiceEvents<>(requesttype, response);
                        if (refreshtype==0){
                            Utils.postEvent(resultbean, "topic_vote_down");
                        }else if (refreshtype==1){
                            Utils.postEvent(resultbean, "topic_vote_more");
                        }
                    }else {
                        Utils.postEvent("topic_vote_error");
                    }
                }
            });
        }
    }

    /**
     * Loads the detail of one stick and a page of its replies, using last_time as the cursor and
     * limit as the page size. The loading indicator is shown before the request and closed first
     * in every callback. Types 1 and 2 parse a StickDetailResponseModel and type 3 a
     * VoteDetailResponse, but all three post to the same topic_detail_* tags, so the subscriber
     * must already know which type it asked for. Unlike getStickList, the ServiceEvents here
     * carries no request type.
     */
    public void getStickDetail(String stick_id, int type, long last_time, int limit, final int refreshtype) {
        StickDetailRequestModel stickDetailRequestModel = new StickDetailRequestModel();
        stickDetailRequestModel.setStickId(stick_id);
        stickDetailRequestModel.setType(type);
        stickDetailRequestModel.setLastTime(last_time);
        stickDetailRequestModel.setLimit(limit);
        showLoading();
        if (type == 1) {
            HttpManager.get(HttpManager.getAPI() + "Stick/StickDetail", stickDetailRequestModel.toMapParams(), new HttpCallBack<HttpResponse<StickDetailResponseModel>>() {

                @Override
                public void onError(Call call, Exception e) {
                    ChatDataManager.closeLoading();
                    Utils.postEvent("topic_detail_error");
                }

                @Override
                public void onResponse(HttpResponse<StickDetailResponseModel> stickDetailResponseModel) {
                    ChatDataManager.closeLoading();
                    if (stickDetailResponseModel.isSuccess()){
                        StickDetailResponseModel response = stickDetailResponseModel.getData();
                        ServiceEvents<StickDetailResponseModel> resultbean = new ServiceEvents<>(response);
                        // refreshtype 0 reports a first load or refresh, 1 a further page; other
                        // values post nothing.
                        if (refreshtype==0){
                            Utils.postEvent(resultbean, "topic_detail_down_sucess");
                        }else if (refreshtype==1){
                            Utils.postEvent(resultbean, "topic_detail_more_sucess");
                        }
                    }else {
                        Utils.postEvent("topic_detail_error");
                    }
                }
            });
        } else if (type == 2) {
            // Type 2 sends the same request as type 1 and only adds logging of the parameters, the
            // message and the data.
            log.e(" stickDetailRequestModel --> "+stickDetailRequestModel.toMapParams());
            HttpManager.get(HttpManager.getAPI() + "Stick/StickDetail", stickDetailRequestModel.toMapParams(), new HttpCallBack<HttpResponse<StickDetailResponseModel>>() {

                @Override
                public void onError(Call call, Exception e) {
                    log.w(" Exception --> "+e.getMessage());
                    ChatDataManager.closeLoading();
                    Utils.postEvent("topic_detail_error");
                }

                @Override
                public void onResponse(HttpResponse<StickDetailResponseModel> stickDetailResponseModel) {
                    log.w(" msg "+stickDetailResponseModel.getMsg());
                    log.w(" data "+stickDetailResponseModel.getData());
                    ChatDataManager.closeLoading();
                    if (stickDetailResponseModel.isSuccess()){
                        StickDetailResponseModel response = stickDetailResponseModel.getData();
                        ServiceEvents<StickDetailResponseModel> resultbean = new ServiceEvents<>(response);
                        if (refreshtype==0){
                            Utils.postEvent(resultbean, "topic_detail_down_sucess");
                        }else if (refreshtype==1){
                            Utils.postEvent(resultbean, "topic_detail_more_sucess");
                        }
                    }else {
                        Utils.postEvent("topic_detail_error");
                    }
                }
            });
        } else if (type == 3) {
            // Vote detail is parsed into its own model because vote sticks carry options and
            // counts instead of a plain stick body.
            HttpManager.get(HttpManager.getAPI() + "Stick/StickDetail", stickDetailRequestModel.toMapParams(), new HttpCallBack<HttpResponse<VoteDetailResponse>>() {

                @Override
                public void onError(Call call, Exception e) {
                    ChatDataManager.closeLoading();
                    Utils.postEvent("topic_detail_error");
                }

                @Override
                public void onResponse(HttpResponse<VoteDetailResponse> voteDetailResponse) {
                    ChatDataManager.closeLoading();
                    if (voteDetailResponse.isSuccess()) {
                        VoteDetailResponse response = voteDetailResponse.getData();
                        ServiceEvents<VoteDetailResponse> resultbean = new ServiceEvents<>(response);
                        if (refreshtype == 0) {
                            Utils.postEvent(resultbean, "topic_detail_down_sucess");
                        } else if (refreshtype == 1) {
                            Utils.postEvent(resultbean, "topic_detail_more_sucess");
                        }
                    } else {
                        Utils.postEvent("topic_detail_error");
                    }
                }
            });
        }
    }

    /**
     * Posts a comment on a stick; tocommentid is passed to the request model with the content,
     * marking the comment it answers. Results use the oa.report.detail.comment.fresh tags, so the
     * same subscriber that refreshes report comments also refreshes stick comments.
     */
    public void addStickComment(String stickid, int tocommentid, String content) {
        StickAddCommentRequestModel stickAddCommentRequestModel = new StickAddCommentRequestModel(stickid, tocommentid, content);
        showLoading();
        // The try block covers a synchronous throw from HttpManager.post; in that case no callback
        // will run, so the catch closes the loading indicator itself.
        try {
            HttpManager.post(HttpManager.getAPI() + "Stick/AddComment", stickAddCommentRequestModel, new HttpCallBack<HttpResponse<ReportCommentResponseModel>>() {

                @Override
                public void onError(Call call, Exception e) {
                    ChatDataManager.closeLoading();
                    Utils.postEvent("oa.report.detail.comment.fresh.error");
                }

                @Override
                public void onResponse(HttpResponse<ReportCommentResponseModel> reportCommentResponseModel) {
                    ChatDataManager.closeLoading();
                    if (reportCommentResponseModel.isSuccess()){
                        ReportCommentResponseModel info = reportCommentResponseModel.getData();
                        // Only a positive new comment id is posted; a successful response with id
                        // 0 or below posts no event at all, neither success nor error.
                        if (info.getId() > 0) {
                            Utils.postEvent(info.getId(), "oa.report.detail.comment.fresh");
                        }
                    }else {
                        Utils.postEvent("oa.report.detail.comment.fresh.error");
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
            closeLoading();
        }
    }

    /**
     * Creates a vote in group goupid from a title and a VoteCreateRequestContent of options, then
     * posts add_vote_sucess with the created vote wrapped in ServiceEvents, or add_vote_error.
     */
    public void issuedVote(String title, String goupid, VoteCreateRequestContent content) {
        VoteCreateRequestModel voteCreateRequestModel = new VoteCreateRequestModel(title, goupid, content);
        try {
            showLoading();
            HttpManager.post(HttpManager.getAPI() + "Stick/AddVote", voteCreateRequestModel, new HttpCallBack<HttpResponse<VoteCreateResponse>>() {

                @Override
                public void onError(Call call, Exception e) {
                    ChatDataManager.closeLoading();
                    Utils.postEvent("add_vote_error");
                }

                @Override
                public void onResponse(HttpResponse<VoteCreateResponse> voteCreateResponse) {
                    ChatDataManager.closeLoading();
                    if (voteCreateResponse.isSuccess()){
                        VoteCreateResponse response = voteCreateResponse.getData();
                        Utils.postEvent(new ServiceEvents(response), "add_vote_sucess");
                    } else {
                        Utils.postEvent("add_vote_error");
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Submits the user's choice voteoption for the vote stick stickid and returns the updated vote
     * detail. Failures post add_vote_error, the same tag issuedVote uses, so one error handler
     * serves both.
     */
    public void sendUserVote(String stickid, VoteCreateRequestModel.VoteSendBean voteoption) {
        VoteCreateRequestModel voteCreateRequestModel = new VoteCreateRequestModel(stickid, voteoption);
        try {
            showLoading();
            HttpManager.post(HttpManager.getAPI() + "Stick/Vote", voteCreateRequestModel, new HttpCallBack<HttpResponse<VoteDetailResponse>>() {

                @Override
                public void onError(Call call, Exception e) {
                    ChatDataManager.closeLoading();
                    Utils.postEvent("add_vote_error");
                }

                @Override
                public void onResponse(HttpResponse<VoteDetailResponse> voteDetailResponse) {
                    ChatDataManager.closeLoading();
                    // This response code is checked before isSuccess, so a response carrying it
                    // only shows a toast and posts neither the success nor the error event.
                    if (voteDetailResponse.getCode()==1220045){
                        ToastView.toast(WApplication.getInstance(),"不能重复投票");
                    }else if (voteDetailResponse.isSuccess()){
                        VoteDetailResponse response = voteDetailResponse.getData();
                        Utils.postEvent(new ServiceEvents(response), "send_vote_sucess");
                    } else {
                        Utils.postEvent("add_vote_error");
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Marks a notice as read with a PUT and reports through the listener rather than the event
     * bus. A null listener is allowed; the loading indicator is still closed. A network error
     * calls neither listener method, so the caller only hears back when the server answers.
     */
    public void sendKnowNotice(String stickid, final GetDataListener listener) {
        VoteCreateRequestModel voteCreateRequestModel = new VoteCreateRequestModel(stickid);
        showLoading();

        HttpManager.put(HttpManager.getAPI() + "/Stick/UpdateNoticeReadStatus", voteCreateRequestModel, new HttpCallBack<HttpResponse>() {

                    @Override
                    public void onError(Call call, Exception e) {
                        ChatDataManager.closeLoading();
                    }

                    @Override
                    public void onResponse(HttpResponse response) {
                        ChatDataManager.closeLoading();
                        if (response.isSuccess()) {
                            if (listener!=null){
                                listener.sucess(true);
                            }
                        } else {
                            if (listener!=null){
                                listener.onFail(response.getCode());
                            }
                        }
                    }
                });
    }

    /**
     * Searches topics in a group by title with no loading indicator. The query title is echoed
     * back inside ServiceEvents next to the result list, so a subscriber can match results to the
     * query, for example when several searches are typed in quickly.
     */
    public static void searchTopic(final String title, String groupid) {
        SearchTopicRequestModel searchTopicRequestModel = new SearchTopicRequestModel(title, groupid);
        log.i("searchTopic requestmodel:" + searchTopicRequestModel.toString());
        HttpManager.get(HttpManager.getAPI() + "Stick/TopicSearch", searchTopicRequestModel.toMapParams(), new HttpCallBack<HttpResponse<SearchTopicResponse>>() {

            @Override
            public void onError(Call call, Exception e) {
                Utils.postEvent("search_topic_error");
            }

            @Override
            public void onResponse(HttpResponse<SearchTopicResponse> searchTopicResponse) {
                if (searchTopicResponse.isSuccess()){
                    // The list sits one level deeper, inside the data field of the parsed
                    // SearchTopicResponse.
                    List<SearchTopicResponse.SearchTopicBean> response = searchTopicResponse.getData().getData();
                    Utils.postEvent(new ServiceEvents(title, response), "search_topic_sucess");
                } else {
                    Utils.postEvent("search_topic_error");
                }
            }
        });
    }


    /**
     * Creates a topic from a prepared AddStickCommonRequestModel and reports the new stick id
     * through issueListener.success, or the error text through failure. On a network error the
     * text is the exception message; on a rejected request it is the server's msg field.
     */
    public static void issueTopic(AddStickCommonRequestModel model, final TopicIssueListener issueListener) {
        try {

            showLoading();
            HttpManager.post(HttpManager.getAPI() + "Stick/AddTopic", model, new HttpCallBack<HttpResponse<ConverstationOrNoticyCreateReponse>>() {

                @Override
                public void onError(Call call, Exception e) {
                    ChatDataManager.closeLoading();
                    if (issueListener != null) {
                        issueListener.failure(e.getMessage());
                    }
                }

                @Override
                public void onResponse(HttpResponse<ConverstationOrNoticyCreateReponse> response) {
                    ChatDataManager.closeLoading();
                    if (response.isSuccess()){
                        ConverstationOrNoticyCreateReponse resp = response.getData();
                        issueListener.success(resp.getStick_id());
                    }else {
                        issueListener.failure(response.getMsg());
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Creates a notice the same way as issueTopic, but decides success by response code 0 and
     * checks issueListener for null on every path, so passing null only drops the result.
     */
    public static void issueNotice(AddStickCommonRequestModel model, final TopicIssueListener<String> issueListener) {
        try {
            showLoading();
            HttpManager.post(HttpManager.getAPI() + "Stick/AddNotice", model, new HttpCallBack<HttpResponse<ConverstationOrNoticyCreateReponse>>(){

                @Override
                public void onError(Call call, Exception e) {
                    ChatDataManager.closeLoading();
                    if (null != issueListener){
                        issueListener.failure(e.getMessage());
                    }
                }

                @Override
                public void onResponse(HttpResponse<ConverstationOrNoticyCreateReponse> response) {
                    ChatDataManager.closeLoading();
                    if (response.getCode()==0){
                        ConverstationOrNoticyCreateReponse resp = response.getData();
                        if (null != issueListener){
                            issueListener.success(resp.getStick_id());
                        }
                    }else {
                        if (null != issueListener){
                            issueListener.failure(response.getMsg());
                        }
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }

    }


    /**
     * Reads data.stick_id from a raw JSON string; if the text cannot be parsed the result stays an
     * empty string.
     */
    private static String getSuccess(String json) {
        String result = "";
        try {
            JSONObject jsonObject = new JSONObject(json);
            result = jsonObject.optJSONObject("data").optString("stick_id");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * Reads the top-level message field from a raw JSON string, returning an empty string when the
     * text cannot be parsed.
     */
    private static String getError(String json) {
        String error = "";
        try {
            JSONObject jsonObject = new JSONObject(json);
            error = jsonObject.optString("message");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return error;
    }

    /**
     *  getStickThree 获取最新的三条置顶消息
     */
    public static void getStickThree(String gid, final TopicIssueListener<List<StickTop>> issueListener) {
        // The group id is the only query parameter; no loading indicator is shown for this
        // request.
        HashMap<String, String> map = new HashMap<>();
        map.put("group_id", gid);
        HttpManager.get(HttpManager.getAPI() + "Stick/TopThree", map, new HttpCallBack<HttpResponse<List<StickTop>>>() {
            @Override
            public void onError(Call call, Exception e) {
                log.e("onError ==> "+e.getMessage());
                if (issueListener!=null){
                    issueListener.failure(e.getMessage());
                }
            }

            @Override
            public void onResponse(HttpResponse<List<StickTop>> listHttpResponse) {
                log.e("onResponse ==> "+listHttpResponse.getData());
                List<StickTop> stickTops = new ArrayList<>();
                // A response that fails this check is reported with the server message and the
                // method returns before building a list.
                if (!listHttpResponse.isSuccessWithDataNull()){
                    if (issueListener!=null){
                        issueListener.failure(listHttpResponse.getMsg());
                    }
                    return;
                }
                // Null data is treated as no pinned items, so on success the listener always
                // receives a non-null list, possibly empty.
                if (listHttpResponse.getData() != null){
                    stickTops.addAll(listHttpResponse.getData());
                }
                if (issueListener!=null){
                    issueListener.success(stickTops);
                }
            }
        });
    }

    /**
     * cancelStick 取消置顶
     */
    public static void cancelStick(boolean isCreatorMe,String stickId,final TopicIssueListener<StickTop> issueListener){
        // stick_id is the only field sent in the PUT body.
        HashMap<String, Object> map = new HashMap<>();
        map.put("stick_id", stickId);
        String url = HttpManager.getAPI()+"Stick/CancelTopToPerson";
        // The loading indicator is shown only when the device reports a network connection; both
        // callbacks still call closeLoading.
        if (com.telnozo.utils.Utils.isNetworkConnected(WApplication.getInstance())){
            showLoading();
        }
        HttpManager.put(url, map, new HttpCallBack<HttpResponse<StickTop>>() {
            @Override
            public void onError(Call call, Exception e) {
                ChatDataManager.closeLoading();
                if (issueListener!=null){
                    issueListener.failure(e.getMessage());
                }
            }

            @Override
            public void onResponse(HttpResponse<StickTop> stickTopHttpResponse) {
                ChatDataManager.closeLoading();
                // The data is read and logged before the success check, so on failure it is simply
                // not passed on.
                StickTop result = stickTopHttpResponse.getData();
                log.e("result ==> "+result);
                // A null listener means the result is dropped, but the loading indicator is still
                // closed above.
                if (issueListener!=null){
                    if (stickTopHttpResponse.isSuccess()){
                        issueListener.success(result);
                    } else {
                        issueListener.failure(stickTopHttpResponse.getMsg());
                    }
                }
            }
        });
    }


    private static List<StickTop> getStickTopList(String json) {
        List<StickTop> stickTops = new ArrayList<>();
        try {
            JSONObject jsonObject = new JSONObject(json);
            JSONArray array = jsonObject.optJSONArray("result");
            if (array != null) {
                for (int i = 0; i < array.length(); i++) {
                    JSONObject object = (JSONObject) array.get(i);
                    int uid = object.optInt("uid");
                    String title = object.optString("title");
                    String id = object.optString("id");
                    String content = object.optString("content");
                    int type = object.optInt("type");
                    long start = object.optLong("insert_time");
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return stickTops;
    }

    /**
     * Treats a raw JSON reply as successful only when its code field is 0; text that cannot be
     * parsed leaves the code at -1 and returns false, and optInt yields 0 when the field is
     * absent.
     */
    private static boolean isSuccess(String json) {
        int resultCode = -1;
        try {
            JSONObject jsonObject = new JSONObject(json);
            resultCode = jsonObject.optInt("code");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return resultCode == 0;
    }
}
