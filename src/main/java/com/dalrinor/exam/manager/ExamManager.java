/*
 * Single access point for the exam feature's server calls and its local exam cache. Each request
 * method builds a request object, copies the caller's ids, answers or filter beans into it, and
 * passes it to HttpManager's get, post or put together with a callback wrapper that holds this
 * manager and the caller's callback. Local reads go through the inherited DAO session and query
 * DBExam rows directly. Start, void and end events reach registered observers through
 * notifyAllObservers under fixed string keys. clearInstance closes the database, wipes ExamPrefs
 * and drops the singleton, so the next getInstance starts fresh.
 */
package com.dalrinor.exam.manager;

import com.dalrinor.common.interfaces.HttpInterface;
import com.dalrinor.core.model.http.HttpManager;
import com.dalrinor.crm2.sale.model.request.dto.PageInfoModel;
import com.dalrinor.exam.model.bean.requestbean.ExamListRequestBean;
import com.dalrinor.exam.model.bean.requestbean.ExamQuestionRequestBean;
import com.dalrinor.exam.model.bean.responsebean.ExamDetailBean;
import com.dalrinor.exam.model.bean.responsebean.ExamListBean;
import com.dalrinor.exam.model.bean.responsebean.ExamQuestionListBean;
import com.dalrinor.exam.model.bean.responsebean.ExamSubmitBean;
import com.dalrinor.exam.model.bean.responsebean.ExamUserDetailBean;
import com.dalrinor.exam.model.bean.responsebean.ExamUserListBean;
import com.dalrinor.exam.model.db.bean.DBExam;
import com.dalrinor.exam.model.db.dao.DBExamDao;
import com.dalrinor.exam.model.request.ExamCreateRequest;
import com.dalrinor.exam.model.request.ExamDetailRequest;
import com.dalrinor.exam.model.request.ExamIncrementRequest;
import com.dalrinor.exam.model.request.ExamListRequest;
import com.dalrinor.exam.model.request.ExamPermisstionRequest;
import com.dalrinor.exam.model.request.ExamQuestionListRequest;
import com.dalrinor.exam.model.request.ExamRecordRequest;
import com.dalrinor.exam.model.request.ExamStagingRequest;
import com.dalrinor.exam.model.request.ExamUserDetailRequest;
import com.dalrinor.exam.model.request.ExamUserListRequest;
import com.dalrinor.exam.model.request.ExamVoidRequest;
import com.dalrinor.exam.util.ExamPrefs;

import java.util.List;

import de.greenrobot.dao.query.QueryBuilder;

/**
 * closeDBManager, getDaoSession and notifyAllObservers are not declared here; they are inherited
 * through BaseExamManager.
 */
public class ExamManager extends BaseExamManager {

    /**
     * Shared instance, created lazily by getInstance and reset to null by clearInstance.
     */
    private static ExamManager instance;


    /**
     * Private so that instances are only created through getInstance.
     */
    private  ExamManager(){

    }

    /**
     * The old instance's database is closed before the reference is dropped, because after the
     * assignment to null nothing can reach it. ExamPrefs is cleared even when no instance exists,
     * so the stored increment identity is always discarded.
     */
    public static void clearInstance() {
        if (instance != null) {
            instance.closeDBManager();
        }
        ExamPrefs.clear();
        instance = null;
    }

    /**
     * Double-checked creation: the outer test skips the lock once an instance exists, and the
     * inner test stops two threads that both passed the outer test from each building one.
     */
    public static ExamManager getInstance() {
        if (instance == null) {
            synchronized (ExamManager.class) {
                if (instance == null) {
                    instance = new ExamManager();
                }
            }
        }
        return instance;
    }

    /**
     * 获取考试用户详情
     */
    public void getExamUserDetail(long id, HttpInterface<ExamUserDetailBean> callback){
        ExamUserDetailRequest userDetailRequest = new ExamUserDetailRequest();
        userDetailRequest.id = id;
        HttpManager.get(userDetailRequest,new ExamUserDetailCallback(this,callback));
    }

    /**
     * 作废
     */
    public  void voidExam(long id, HttpInterface callback){
        ExamVoidRequest voidRequest = new ExamVoidRequest();
        voidRequest.id = id;
        // Unlike the other requests, the exam id is also given to the callback, so the response
        // handler knows which exam was voided without reading it from the response.
        HttpManager.put(voidRequest,new ExamVoidCallback(this,callback, id));
    }
    /**
     * 创建考试
     */
    public  void createExam(ExamCreateRequest createRequest,HttpInterface callback){
        HttpManager.post(createRequest,new ExamCreateCallback(this,callback));
    }

    /**
     * 作答记录
     */
    public void submitExamRecord(long record_id,String user_answer, HttpInterface<ExamSubmitBean> callback) {
        ExamRecordRequest recordRequest = new ExamRecordRequest();
        recordRequest.id = record_id;
        recordRequest.user_answer = user_answer;
        HttpManager.post(recordRequest, new ExamSubmitCallback(this,callback));
    }

    /**
     * 获取考试列表
     */
    public void  getExamList(ExamListRequestBean examListRequestBean,HttpInterface<ExamListBean> callback){
        ExamListRequest examListRequest = new ExamListRequest();
        examListRequest.requestBean = examListRequestBean;
        HttpManager.post(examListRequest,new ExamListCallback(this,callback));
    }

    /**
     * 通知作废
     */
    public void notifyExamVoid(Long identify) {
        // Observers receive the key "examVoid" with the exam id; the key string must match what
        // listeners compare against.
        notifyAllObservers("examVoid", identify);
    }

    /**
     * 得到考试详情
     */
    public void getExamDetail(long id, HttpInterface<ExamDetailBean> callback) {
        ExamDetailRequest detailRequest = new ExamDetailRequest();
        detailRequest.id = id;
        HttpManager.get(detailRequest, new ExamDetailCallback(this,callback));
    }

    /**
     * 考试权限
     */
    public  void  getExamPermission(long id, HttpInterface httpInterface){
        ExamPermisstionRequest permisstionRequest = new ExamPermisstionRequest();
        permisstionRequest.id = id;
        // The permission check has no typed response bean and uses the generic simple-response
        // callback.
        HttpManager.get(permisstionRequest,new ExamSimpleResponseCallback(this,httpInterface));
    }
    /**
     * 暂存数据
     */
    public  void stageExam(long id,String user_answer,HttpInterface httpInterface){
        ExamStagingRequest stagingRequest = new ExamStagingRequest();
        stagingRequest.id =id;
        stagingRequest.user_answer=user_answer;
        HttpManager.post(stagingRequest,new ExamStagingCallback(this,httpInterface));
    }
    /**
     * 获取考试用户列表
     */
    public  void  getExamUserList(ExamListRequestBean request,HttpInterface<ExamUserListBean> callback){
        ExamUserListRequest examUserListRequest = new ExamUserListRequest();
        // The whole list bean, conditions included, is placed in the page_info field of the
        // user-list request.
        examUserListRequest.page_info = request;
        HttpManager.post(examUserListRequest,new ExamUserListCallback(this,callback));
    }

    /**
     * Reads every cached exam row synchronously on the calling thread, newest Action_time first.
     */
    public List<DBExam> getDbExams(){
        DBExamDao dao = getDaoSession().getDBExamDao();
        QueryBuilder<DBExam> builder = dao.queryBuilder();
        builder.orderDesc(DBExamDao.Properties.Action_time);
        return builder.list();
    }

    public void getExamIncrement(HttpInterface<List<DBExam>> callback){
        ExamIncrementRequest examIncrementRequest = new ExamIncrementRequest();
        // The request carries the identity last stored under this preference key; after
        // clearInstance the key has been cleared, so the stored value is gone.
        examIncrementRequest.identity = ExamPrefs.getLong("exam_increment_identity");
        HttpManager.get(examIncrementRequest,new ExamIncrementCallback(this,callback));
    }

    /**
     * 通知考试开始
     */
    public void notifyExamStart(Long identify) {
        // Observers receive the key "examStart" with the exam id.
        notifyAllObservers("examStart", identify);
    }
    /**
     * @Description 获取本地数据库的一条考试记录
     */
    public DBExam getDbExam(long identity){
        DBExamDao dao = getDaoSession().getDBExamDao();
        // Loads by primary key; greenDAO's load returns null when no row has this identity.
        return dao.load(identity);
    }

    /**
     * 获取考试试题列表
     */
    public void getExamQuestionList(PageInfoModel pageInfo, List<ExamQuestionRequestBean.ConditionsBean> conditionsBeens, HttpInterface<ExamQuestionListBean> callback) {
        // The page info and conditions are wrapped in a question request bean, which is then
        // attached to the list request.
        ExamQuestionListRequest examlistRequest = new ExamQuestionListRequest();
        ExamQuestionRequestBean questionRequestBean = new ExamQuestionRequestBean();
        questionRequestBean.setPage_info(pageInfo);
        questionRequestBean.setConditions(conditionsBeens);
        examlistRequest.questionRequestBean = questionRequestBean;
        HttpManager.post(examlistRequest, new ExamQuestionListCallback(this,callback));
    }


    /**
     * Observers receive the key "examEnd" with the id.
     */
    public void notifyExamEnd(Long id) {
        notifyAllObservers("examEnd", id);
    }
}
