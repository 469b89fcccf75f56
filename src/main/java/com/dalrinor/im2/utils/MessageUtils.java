/*
 * Small helpers for the instant-messaging layer. A packet id is stored in and read from the "im"
 * preference store under one key. A session id is mapped to a request code, and random message ids
 * are generated. Stored messages are branched on their type code, grouping the types from
 * MessageType.
 */
package com.dalrinor.im2.utils;

import com.dalrinor.application.DalrinorApplication;
import com.dalrinor.core.model.database.callback.DMListener;
import com.dalrinor.core.utils.RegularUtils;
import com.dalrinor.core.utils.SPUtils;
import com.dalrinor.im2.model.database.entity.DBMessage;
import com.dalrinor.im2.model.socket.packet.content.UnknowsContent;

import java.util.UUID;

/**Message Unit*/

public class MessageUtils {

    /**
     * Shares the class lock with getPackId, so a read and a write never overlap within this
     * process. A fresh SPUtils is made on each call, so no store handle is kept between calls.
     */
    public static synchronized void setPackId(int packId) {
        new SPUtils(DalrinorApplication.getInstance(), "im").putInt("SP_IM_MESSAGE_ID", packId);
    }

    /**
     * 获取包ID
     */
    public static synchronized int getPackId() {
        SPUtils spUtils = new SPUtils(DalrinorApplication.getInstance(), "im");
        // Returns 0 when no id has been stored yet.
        return spUtils.getInt("SP_IM_MESSAGE_ID", 0);
    }

    /**
     * 获取申请会话类型
     *
     * @param sessionId
     */
    public static int getCode(String sessionId) {
        // The non-numeric test runs first: "abc" gives 2, "24" gives 3 and "1001" gives 1, with
        // numeric meaning whatever RegularUtils.isNumeric accepts.
        return !RegularUtils.isNumeric(sessionId) ? 2 : sessionId.equals("24") ? 3 : 1;
    }


    public  static String tempMsgId(){
       // Gives 32 lowercase hex characters, because the four hyphens of the 36-character UUID text
       // are removed.
       return  UUID.randomUUID().toString().toLowerCase().replace("-", "");
    }

    public static void parseContent(DBMessage dbMessage, DMListener<DBMessage> listener){
        try {
            // The listed content and group/enterprise types fall through to one shared break.
            // Every other type, including any code not in MessageType, reaches a branch that
            // builds an UnknowsContent, as does any exception thrown inside the try.
            switch (dbMessage.getType()){
                case MessageType.TEXT_MESSAGE:
                case MessageType.AUDIO_MESSAGE:
                case MessageType.FILE_MESSAGE:
                case MessageType.IMAGE_MESSAGE:
                case MessageType.GROUP_CREATE_MESSAGE:
                case MessageType.GROUP_MANAGER_GROUP_MEMBER_MESSAGE:
                case MessageType.GROUP_SET_GROUP_NAME_MESSAGE://设置群聊名称
                case MessageType.GROUP_GROUP_CHANGE_ADMIN_MESSAGE:
                case MessageType.GROUP_RELEASE_MESSAGE:
                case MessageType.GROUP_QUIT_MESSAGE:
                case MessageType.ENTERPRISE_EMPLOYS_IN:
                case MessageType.ENTERPRISE_EMPLOYS_OUT:
                case MessageType.ENTERPRISE_DEP_DISMISS:
                case MessageType.ENTERPRISE_JOIN_IN:
                case MessageType.ENTERPRISE_JOIN_OUT:
                    break;
                case MessageType.FILE_REFUSE_MESSAGE:
                    new UnknowsContent();
                    break;
                case MessageType.FILE_ACCEPT_FINISH_MESSAGE:
                    new UnknowsContent();
                    break;
                case MessageType.TOPIC_MESSAGE:
                    new UnknowsContent();
                    break;
                case MessageType.GROUP_NOTICE_MESSAGE:
                    new UnknowsContent();
                    break;
                case MessageType.VOTE_MESSAGE:
                    new UnknowsContent();
                    break;
                default:
                    new UnknowsContent();
                    break;
            }
        }catch (Exception e){
            new UnknowsContent();
        }
    }

}
