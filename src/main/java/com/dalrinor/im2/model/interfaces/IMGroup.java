/*
 * Collects the group-management callbacks: kick-out, ownership transfer, renaming, member removal
 * and addition, quitting, dismissal, generic option success, creation in a config-activity variant
 * and a general one, and group identity. Operations mostly report in pairs. An operate listener
 * reports success or timeout, and a result listener carries the changed group, or its id and new
 * value. The string constants give callback method names.
 */
package com.dalrinor.im2.model.interfaces;

import com.dalrinor.im2.model.database.group.entity.DBGroup;

public interface IMGroup {

    String OBSERVER_METHOD_ON_KICK_OUT = "onKickOut";
    String OBSERVER_METHOD_ON_CREATOR_SUCCESS = "onChangeCreatorSuccess";
    String OBSERVER_METHOD_ON_CREATOR_TIMEOUT = "onChangeCreatorTimeOut";
    /**
     * Holds the same string as the creator timeout constant, so it names onChangeCreatorTimeOut,
     * the same method as ON_CREATOR_TIMEOUT; the quit timeout constant below does too.
     */
    String OBSERVER_METHOD_ON_DISMISS_TIMEOUT = "onChangeCreatorTimeOut";
    String OBSERVER_METHOD_ON_QUIT_TIMEOUT = "onChangeCreatorTimeOut";
    String OBSERVER_METHOD_ON_CREATOR_RESULT = "onChangeCreatorResult";
    String OBSERVER_METHOD_ON_SET_NAME_SUCCESS = "onSetNameSuccess";
    String OBSERVER_METHOD_ON_SET_NAME_TIMEOUT = "onSetNameTimeOut";
    String OBSERVER_METHOD_ON_SET_NAME_RESULT = "onSetNameResult";
    String OBSERVER_METHOD_ON_DEL_OPERATE_SUCCESS = "onDelSuccess";
    /**
     * Names onDelError, the failure method of the delete listener.
     */
    String OBSERVER_METHOD_ON_DEL_OPERATE_TIMEOUT = "onDelError";
    String OBSERVER_METHOD_ON_ADD_OPERATE_SUCCESS = "onAddSuccess";
    String OBSERVER_METHOD_ON_ADD_OPERATE_TIMEOUT = "onAddError";
    String OBSERVER_METHOD_ON_QUIT_RESULT = "onQuitResult";
    String OBSERVER_METHOD_ON_DISMISS_RESULT = "onDismissResult";
    String OBSERVER_METHOD_ON_OPTION_SUCCESS_RESULT = "onOptionSuccess";
    String OBSERVER_METHOD_ON_CREATE_SUCCESS_IN_CONFIG = "onCreateSuccessInConfig";
    String OBSERVER_METHOD_ON_CREATE_TIMEOUT_IN_CONFIG = "onCreateTimeoutInConfig";
    String OBSERVER_METHOD_ON_CREATE_SUCCESS = "onCreateSuccess";
    String OBSERVER_METHOD_ON_CREATE_TIMEOUT = "onCreateTimeout";
    String OBSERVER_METHOD_ON_GROUP_IDENTITY = "onGroupIdentitySuccess";

    interface IMGroupOnKickOutListener {
        void onKickOut(DBGroup group);
    }

    interface IMGroupCreatorOperateListener {
        void onChangeCreatorSuccess();
        void onChangeCreatorTimeOut();
    }

    interface IMGroupCreatorResultListener {
        void onChangeCreatorResult(DBGroup group);
    }

    interface IMGroupSetNameOperateListener {
        void onSetNameSuccess();
        void onSetNameTimeOut();
    }

    interface IMGroupSetNameResultListener {
        void onSetNameResult(String groupId, String name);
    }

    interface IMGroupDelOperateListener {
        void onDelSuccess();
        void onDelError();
    }

    interface IMGroupAddOptionsListener {
        void onAddSuccess();
    }

    interface IMGroupQuitResultListener {
        void onQuitResult(String groupId);
    }

    interface IMGroupDismissResultListener {
        void onDismissResult(String groupId);
    }

    interface IMGroupOptionsListener {
        void onOptionSuccess(DBGroup group);
    }

    interface IMGroupCreateInConfigActivityListener {
        void onCreateSuccessInConfig(String usersId,String groupId);
        void onCreateTimeoutInConfig();
    }

    interface IMGroupCreateListener {
        void onCreateSuccess(String targetType,String usersId);
        void onCreateTimeout();
        /**
         * Sits on the create listener beside the creation outcomes, so anyone implementing
         * creation callbacks must also handle identity success.
         */
        void onGroupIdentitySuccess();
    }
}
