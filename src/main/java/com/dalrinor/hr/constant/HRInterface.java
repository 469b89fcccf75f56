/*
 * Groups the HR observer method-name constants with the single-method listener interfaces they
 * name. Each OBSERVER_METHOD_* string equals the method name of exactly one nested interface; for
 * example, OBSERVER_METHOD_ON_SALARY_UPDATE is "onSalaryUpdate", the method of
 * OnSalaryUpdateListener. Renaming a method without its constant, or the other way round, loses
 * that match.
 */
package com.dalrinor.hr.constant;

public interface HRInterface {

    String OBSERVER_METHOD_ON_SALARY_MODIFY = "onSalaryModify";
    String OBSERVER_METHOD_ON_ROSTER_OPERATION = "onRosterOperation";
    String OBSERVER_METHOD_ON_SALARY_UPDATE = "onSalaryUpdate";
    String OBSERVER_METHOD_ON_USER_SALARY_DETAIL_Delete = "onUserSalaryDetailDelete";
    String OBSERVER_METHOD_ON_SALARY_SECURITY = "onSecurityPwd";
    String OBSERVER_METHOD_ON_USER_SALARY_DETAIL_MODIFY = "onUserSalaryDetailModify";
    String OBSERVER_METHOD_ON_CONFIRMED = "onConFirmed";
    String OBSERVER_METHOD_ON_GET_DATA_FINISH = "onGetDataFinish";
    String OBSERVER_METHOD_ON_BRADGE_NUM_CHANGE = "onBragdeNumChange";
    /**
     * Unlike the other constants, this value is the capitalised method name declared in
     * OnPositionIncrementChangeListener, not the interface's own name.
     */
    String OBSERVER_METHOD_ON_POSITION_INCREMENT_CHANGE = "OnPositionIncrementListener";



    interface OnAddRosterMemberListener {
        public void onRosterOperation();
    }

    interface OnSalaryUpdateListener {
        public void onSalaryUpdate();
    }
    interface OnSalaryModifyListener{
        public void onSalaryModify();
    }

    interface OnUserSalaryDetailModifyListener{
        public void onUserSalaryDetailModify();
    }

    interface onUserSalaryDetailDeleteListener {
        public void onUserSalaryDetailDelete();
    }

    interface OnSecuritySuccessListener {
        public void onSecurityPwd();
    }

    interface OnSalaryConfirmListener {
        public void onConFirmed();
    }

    interface OnGetDataListener{
        /**
         * Both counts are boxed Integers, so an implementation can be handed null and should check
         * before unboxing.
         */
        public void onGetDataFinish(Integer candidate_unhandle_num, Integer userSalary_unconfirmed_num);
    }

    interface OnBragdeNumChangeListener{
        /**
         * Same parameters as OnGetDataListener, under the method name used by
         * OBSERVER_METHOD_ON_BRADGE_NUM_CHANGE.
         */
        public void onBragdeNumChange(Integer candidate_unhandle_num, Integer userSalary_unconfirmed_num);
    }

    interface OnPositionIncrementChangeListener{
        public void OnPositionIncrementListener();
    }

}
