/*
 * Handles the group part of the IM protocol. dispatcher receives server group packets and routes
 * them by header code to parsers. The parsers decode the JSON body with Gson or JsonUtils, write
 * the result through DBGroupModel and DBSessionModel, and announce changes as events tagged
 * chat.group.* (manage, name, transfer and others). The request methods build an IMHeaderPackage
 * with command 0x0B and a sub-code, fill a body, and pass both to sendGroupPacket, whose listener
 * turns the reply status into a GroupOperateState event. The numbers 1, 2, 3, 5, 6 and 7 appear
 * both as request sub-codes and as the codes dispatcher switches on.
 */
package com.dalrinor.im.manager;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.text.TextUtils;

import com.flyco.dialog.widget.NormalDialog;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;
import com.dalrinor.contact.manager.UserSelectedManager;
import com.dalrinor.core.utils.jsonutil.JsonUtils;
import com.dalrinor.im.bean.Group;
import com.dalrinor.im.bean.IMIdentity;
import com.dalrinor.im.db.DBGroupModel;
import com.dalrinor.im.db.DBSessionModel;
import com.dalrinor.im.db.bean.DBGroup;
import com.dalrinor.im.db.bean.DBMessage;
import com.dalrinor.im.events.ServiceEvents;
import com.dalrinor.im.manager.interfaces.DispatcherInterface;
import com.dalrinor.im.manager.interfaces.PacketListener;
import com.dalrinor.im2.oldcode.adapter.protocol.IMBodyPackage;
import com.dalrinor.im.protocol.IMHeaderPackage;
import com.dalrinor.im.protocol.request.IMGroupAttornPacket;
import com.dalrinor.im.protocol.request.IMGroupRequestPacket;
import com.dalrinor.im.protocol.response.IMGroupResponse;
import com.dalrinor.im.tools.ErrorCode;
import com.dalrinor.im.tools.GroupOperateState;
import com.dalrinor.im2.oldcode.adapter.activity.ChatViewActivity;
import com.dalrinor.utils.Utils;
import com.dalrinor.utils.WActivityManager;
import com.telnozo.utils.log;

import java.util.ArrayList;
import java.util.List;

import org.simple.eventbus.EventBus;

/**
 * Singleton reached through getInstance; every parser shares the single Gson field below.
 */
public class IMGroup extends IMManager implements DispatcherInterface {

    private static final int ISEXIST  = 0;
    private static final int ISDELETE = 1;
    private static volatile IMGroup instance;
    /**
     * One Gson reused for each incoming body instead of building a new parser per packet.
     */
    private Gson gson = new Gson();

    /**
     * Creates the instance on the first call and returns that same object on every later call.
     */
    public static IMGroup getInstance() {
        if (instance == null) {
            instance = new IMGroup();
        }
        return instance;
    }

    /**
     * Entry point for incoming group packets. A null body is ignored, as is any code not listed,
     * such as 4. Only dissolve (6) checks the header status code; the other codes act on the body
     * whatever the status.
     */
    @Override
    public void dispatcher(IMHeaderPackage headerPackage,String body) {
        log.i("群组的相关信息       :" + body);

        if (body != null) {
            switch (headerPackage.getCode()) {
                case 2://群组列表信息
                    getAllGroups(body);//获取群组列表信息

                    break;
                case 1:         //创建群组
                    create(body);

                    break;
                case 3:
                    setGroupName(body);

                    break;
                case 5:
                    changeCreator(body);

                    break;
                case 6:  //解散群

                    // Only status 0 dissolves the group locally; any other status leaves the
                    // database and screens untouched.
                    if (headerPackage.getStatusCode() == 0) {
                        releaseGroup(body);
                    }

                    break;
                case 7: // 群成员 主动退群

                    quitGroup(body);
                    break;
            }
        }
    }




    /***************群组的基本功能：群组的获取*****************************************************************************************************/

    private synchronized void getAllGroups(String msg) {
        // Applies an incremental group sync from code 2: the body holds a max identity plus
        // insert, update and delete lists of Group.
        try {

            // The TypeToken keeps the generic Group argument so Gson fills the three lists with
            // Group objects rather than plain maps.
            IMIdentity<Group> groupIMIdentity = gson.fromJson(msg,new TypeToken<IMIdentity<Group>>(){}.getType());

            log.w("GROUP_MSG    :" + groupIMIdentity);

            if (groupIMIdentity != null) {

                // Stored before the lists are inspected, so it is saved even when the batch is
                // empty and the method returns below.
                DBGroupModel.getInstance().setIncrementTime(groupIMIdentity.getMaxIdentity());

                //获取新插入和更新的以及被delete的 群组
                List<Group> inserts = groupIMIdentity.getInsert();
                List<Group> updates = groupIMIdentity.getUpdate();
                List<Group> delete  = groupIMIdentity.getDelete();

                log.e("inserts  => " + inserts);
                log.e("updates  => " + updates);
                log.e("delete   => " + delete);

                // When all three lists are empty nothing is written to the database.
                if (inserts.isEmpty() && updates.isEmpty() && delete.isEmpty()) {
                    return;
                }

                // Inserts and updates are written before deletions, so a group listed in both
                // insert and delete exists locally by the time its quit state is applied.
                if (!inserts.isEmpty()) {
                    insertOrUpdateDBGroup(inserts);
                }

                if (!updates.isEmpty()) {
                    insertOrUpdateDBGroup(updates);
                }

                if (!delete.isEmpty()) {
                    deleteDBGroup(delete);
                }

            }
        } catch (JsonSyntaxException e) {
            e.printStackTrace();
        }
    }

    //遍历后添加 更新
    private void insertOrUpdateDBGroup(List<Group> groups) {
        // Converts each Group with toDBGroup and writes the whole batch in one addChatGroupSync
        // call; an empty input gives an empty batch.
        ArrayList<DBGroup> dbGroups = new ArrayList<>();

        if (!groups.isEmpty()) {
            for (Group group : groups) {
                dbGroups.add(group.toDBGroup());
            }
        }

        //插入到本地
        DBGroupModel.getInstance().addChatGroupSync(dbGroups);
    }

    //遍历群组id
    private void deleteDBGroup(List<Group> gIds) {
        // For each entry, a group unknown locally is written as received through updateGroupSync.
        // A known one is reloaded, only its quitType is set (1 kicked, 2 dissolved, 3 left by
        // self), and updateGroup saves it; any other quitType saves the row unchanged.
        boolean gpExist;
        DBGroup dbGroup;

        if (!gIds.isEmpty()) {
            for (Group group : gIds) {
                //这个群本地是否有
                gpExist = DBGroupModel.getInstance().isGroupExist(group.getGroupId());

                if (!gpExist) {
                    log.e("本地没有这个群 ====> ");
                    DBGroupModel.getInstance().updateGroupSync(group);

                } else {
                    log.e("群存在 ==> ");

                    //本地有这个群
                    dbGroup = DBGroupModel.getInstance().getInfo(group.getGroupId());

                    //群员状态 1:被踢、2:解散、3:主动退群
                    switch (group.getQuitType()) {

                        case 1:        //被踢

                            log.e("被踢出群");
                            //本地更新其状态
                            dbGroup.setQuitType(1);

                            break;
                        case 2:       //群解散

                            log.e("群解散");
                            //本地更新其状态
                            dbGroup.setQuitType(2);

                            break;
                        case 3:         //主动退群

                            log.e("自己退群");
                            //本地更新其状态
                            dbGroup.setQuitType(3);

                            break;
                    }


                    //本地更新此群
                    DBGroupModel.getInstance().updateGroup(dbGroup);

                }


            }
        }


    }

    /*********************end:群组的获取******************************************************************************************/


    //解散群
    private void releaseGroup(String msg) {

        // Handles the dissolve reply: marks the group dissolved, stores a type 34 message for it,
        // then shows the creator a dialog or posts the success event directly.
        IMGroupResponse response = gson.fromJson(msg,IMGroupResponse.class);

        log.d("返回结果" + response);

        // An empty or missing group id stops here with no change.
        if (!TextUtils.isEmpty(response.getGroupId())) {

            log.w(" success -- > " + response.getGroupId());


            //更新数据库成员状态
            DBGroupModel.getInstance().updateGroupIsDissolution(response.getGroupId());

            //群解散
            DBMessage dbMessage = DBGroupModel.getInstance().addToDBMessage(response.getGroupId(), 34, "");

            //添加成功，则发送反馈
            if (dbMessage != null) {

                // The message insert result gates everything below; a null result skips the
                // session removal, the dialog and every event.
                final DBGroup group = DBGroupModel.getInstance().getInfo(response.getGroupId());

                //群主解散成功提示
                if (group.getCreator().equals(Utils.getUserId())) {

                    // The creator's session for this group is removed before the dialog is shown.
                    DBSessionModel.getInstance().deleteSession(group.getGroupId());

                    final Activity activity = WActivityManager.getInstance().currentActivity();

                    // runOnUiThread makes the dialog get built on the main thread, whatever thread
                    // delivered the packet; the activity is whichever one WActivityManager reports
                    // as current.
                    activity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {

                            final NormalDialog dialog;
                            dialog = Utils.dialog(activity,"群组已解散成功");

                            dialog.btnNum(1).btnText("确定");

                            // The delete and success events are posted only when the dialog is
                            // dismissed, so listeners receive them after the user has closed the
                            // message.
                            dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                                @Override
                                public void onDismiss(DialogInterface dialogInterface) {
                                    dialog.dismiss();
                                    Utils.postEvent(response.getGroupId(),"chat.group.manage.delete");
                                    Utils.postEvent("chat.group.manage.delete.success");
                                }
                            });



                        }
                    });

                } else {
                    // A non-creator gets no dialog and keeps the session; the success event goes
                    // out at once.
                    Utils.postEvent("chat.group.manage.delete.success");
                }

            }

        }
    }



    //创建群
    private void create(String msg) {

        // Handles code 1, used both for a new group and for member changes to an existing one. A
        // known group id is refreshed with updateGroupSync and announced with event 5125 on
        // chat.group.manage.add. An unknown id is copied field by field into a new DBGroup and
        // inserted.
        log.d("gpMsg        : " + msg);

        DBGroup   dbGroup   = new DBGroup();
        DBGroupModel groupModel = DBGroupModel.getInstance();
        Group     group     = JsonUtils.deserialize(msg, Group.class);

        log.w("群组         ：" + group);

        //若存在此群
        if (groupModel.isGroupExist(group.getGroupId())) {

            log.i("添加或删除       ：");
            //更新群组
            DBGroup gp = groupModel.updateGroupSync(group);

            log.d("DBgroup        :" + gp);
            //群组列表更新消息通知
            Utils.postEvent(new ServiceEvents<>(5125, gp), "chat.group.manage.add");

            //更新群组成员
            ArrayList<String > members = group.getMembers();
            // If the refreshed member list no longer holds the current user, the group is marked
            // dissolved locally and its id is posted on chat.group.manage.delete.
            if (!members.contains(Utils.getUserId())) {

                //自己已不在群内，本地标记此群已解散
                groupModel.updateGroupIsDissolution(gp.getGroupId());
                EventBus.getDefault().post(gp.getGroupId(), "chat.group.manage.delete");

            }

        } else {

            log.i("新建        ： ");
            //插入群组数据库
            dbGroup.setCreator(group.getCreator());
            dbGroup.setGroupId(group.getGroupId());
            // Members are stored twice: as a list through setMember and as a JSON string through
            // setMembers.
            dbGroup.setMember(group.getMembers());
            dbGroup.setMembers(JsonUtils.serialize(group.getMembers()));
            // quitType 0 is the value none of the leave cases (1, 2, 3) use, so a new group starts
            // as active for this user.
            dbGroup.setQuitType(0);
            dbGroup.setGName(group.getGName());
            dbGroup.setGNPinyin(group.getGNPinyin());
            dbGroup.setGNPYHead(group.getGNPYHead());
            dbGroup.setGroupType(group.getGroupType());
            dbGroup.setLastUpdateTime(group.getLastUpdateTime());


            log.i("DBGroup: " + dbGroup);

            //添加群组
            groupModel.addChatGroup(dbGroup);

            //新建群组成功，群主跳转到聊天窗口
            if (dbGroup.isCreator()) {
                // Only the creator is taken into the new chat; other members get the group in the
                // database with no screen change.
                log.e("====>intentToChat");
                intentToChat(dbGroup);

            }

        }
    }

    //进入群组聊天窗
    private void intentToChat(final DBGroup dbGroup) {

        // Starts ChatViewActivity from the current foreground activity on the UI thread, then
        // signals creation success and notifies UserSelectedManager.
        final Activity activity = WActivityManager.getInstance().currentActivity();

        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {

                log.w(" 打开聊天窗口 ==> ");

                Intent it = new Intent(activity, ChatViewActivity.class);

                // MEMBER_ID carries getId of the DBGroup, a different getter from getGroupId.
                it.putExtra("MEMBER_ID",dbGroup.getId());
                activity.startActivity(it);
                // Both completion signals fire after startActivity is called, still on the UI
                // thread.
                Utils.postEvent("chat.group.create.success");
                UserSelectedManager.getInstance().onSuccess();
            }
        });

    }

    //设置群名称
    private void setGroupName(String msg) {

        // The rename reply reuses IMGroupAttornPacket as its body type; modifyGName writes the new
        // name and returns the row posted on chat.group.name.
        IMGroupAttornPacket gp = gson.fromJson(msg,IMGroupAttornPacket.class);

        DBGroup dbGroup = DBGroupModel.getInstance().modifyGName(gp);

        //已经修改群组
        Utils.postEvent(new ServiceEvents<>(dbGroup), "chat.group.name");

    }

    //群主转让
    private void changeCreator(String msg) {

        // A TypeToken of this non-generic class parses the same way as passing
        // IMGroupAttornPacket.class, as setGroupName does.
        IMGroupAttornPacket gp = gson.fromJson(msg, new TypeToken<IMGroupAttornPacket>(){}.getType());

        // gpCreatorTransfer applies the new creator and returns the updated group posted on
        // chat.group.transfer.
        DBGroup group = DBGroupModel.getInstance().gpCreatorTransfer(gp);

        log.w("转让后的群组信息 －－－－－> " + group);

        Utils.postEvent(new ServiceEvents<>(group), "chat.group.transfer");

    }


    // 群成员 主动退群    /////////////////////////////////////////////////////////////////////////
    private void quitGroup(String msg) {

        // Handles code 7, a member leaving; quitType in the body picks the branch, and the local
        // row is saved with updateGroup in each of types 1, 2 and 3.
        log.e(" 主动退出讨论组或群 ==>  " + msg);

        Group group = JsonUtils.deserialize(msg,Group.class);

        log.e(" group : " + group);

        if (group != null) {

            // Loaded once before the type check; every branch below edits or saves this same
            // object.
            DBGroup dbGroup = DBGroupModel.getInstance().getInfo(group.getGroupId());

            //被踢的退群
            if (group.getQuitType() == 1) {
                log.e("被踢出群  －－－－");

                // A kick of someone else saves the row as loaded; only the current user's own kick
                // sets quitType, drops the id and rewrites the member JSON.
                if (group.getUserId().equals(Utils.getUserId())) {

                    dbGroup.setQuitType(group.getQuitType());

                    //删除成员id
                    dbGroup.getMemberIds().remove(group.getUserId());

                    // The member JSON is rebuilt from getMemberIds after removal; for example
                    // members ["a","b","c"] with "b" leaving store ["a","c"].
                    ArrayList<String > ids = dbGroup.getMemberIds();
                    ids.remove(group.getUserId());

                    //重新设置成员id
                    dbGroup.setMembers(JsonUtils.serialize(ids));
                    dbGroup.setLastUpdateTime(group.getLastUpdateTime());

                    log.e(" ids 3==> " + dbGroup.getMemberIds());
                }

                //本地更新此群
                DBGroupModel.getInstance().updateGroup(dbGroup);

            }else if (group.getQuitType() == 2) {
                log.e("群解散  －－－－");

                //本地更新此群
                DBGroupModel.getInstance().updateGroup(dbGroup);

            }else if (group.getQuitType() == 3) {
                log.e("主动退出群  －－－－");

                // quitType changes only when the leaver is the current user; another member
                // leaving only shrinks the member list.
                if (group.getUserId().equals(Utils.getUserId())) {
                    dbGroup.setQuitType(group.getQuitType());
                }

                //删除成员id
                dbGroup.getMemberIds().remove(group.getUserId());

                ArrayList<String > ids = dbGroup.getMemberIds();
                ids.remove(group.getUserId());

                //重新设置成员id
                dbGroup.setMembers(JsonUtils.serialize(ids));
                dbGroup.setLastUpdateTime(group.getLastUpdateTime());

                //本地更新此群
                DBGroupModel.getInstance().updateGroup(dbGroup);

                //是否是自己主动退群
                if (group.getUserId().equals(Utils.getUserId())) {
                    // Own departure also deletes the session and posts the group id and success
                    // events, the same pair the creator gets after dissolving.
                    log.e("自己主动退出群  －－－－");

                    //删除session(返回群组列表)
                    DBSessionModel.getInstance().deleteSession(dbGroup.getGroupId());
                    EventBus.getDefault().post(group.getGroupId(),"chat.group.manage.delete");
                    Utils.postEvent("chat.group.manage.delete.success");

                }else {
                    log.e("别人主动退出群  －－－－");
                }

            }
        }

    }




    /******群组的基本发请求*****************************************************************************************/


    /**
     * @param gid     群标识
     * @param memberIds 成员标识
     * @param action  create,change
     * @param operate add添加成员，delete删除成员
     */

    public void requestOperateGroup(String gid, List<String> memberIds, String action, String operate) {
        // Builds one sub-code 0x01 packet. For create, the whole member list goes in data, with a
        // group name that DBGroupModel.setGName derives from the ids. For change, add or delete
        // puts the list in the field of that name, and operate always carries the action string.
        // action must not be null, since switching on a null String throws NullPointerException;
        // an unmatched action or operate still sends the packet with only defaults set.
        IMHeaderPackage headerPackage = new IMHeaderPackage((short) 0x0B, (short) 0x01);
        IMGroupRequestPacket groupRequestPacket = new IMGroupRequestPacket();

        String str = "";

        switch (action) {

            case "create":

                log.d(" 新建群组        ：");
                str = "新建群组";

                groupRequestPacket.setGroupId(gid);
                // toArray with a sized array copies the list into a String[] of equal length, e.g.
                // three ids give a three-element array.
                String[] companys = memberIds.toArray(new String[memberIds.size()]);
                groupRequestPacket.setData(companys);
                groupRequestPacket.setOperate(action);

                groupRequestPacket.setgName(DBGroupModel.getInstance().setGName(memberIds));//设置群名称
                log.w("当前的群租名     :   " + groupRequestPacket.getgName());
                break;
            case "change":

                if (operate.equals("add")) {    //添加成员

                    log.i(" 添加成员        ：");
                    str = "添加成员";

                    groupRequestPacket.setGroupId(gid);
                    String[] addIds = memberIds.toArray(new String[memberIds.size()]);
                    groupRequestPacket.setAdd(addIds);
                    groupRequestPacket.setOperate(action);

                } else if (operate.equals("delete")) {  //删除成员

                    log.e(" 删除成员        ：");
                    str = "删除成员";

                    groupRequestPacket.setGroupId(gid);
                    String[] deleteIds = memberIds.toArray(new String[memberIds.size()]);
                    groupRequestPacket.setDelete(deleteIds);
                    groupRequestPacket.setOperate(action);
                }

                break;
        }

        sendGroupPacket(headerPackage, groupRequestPacket, str);

    }



    //群组信息
    public void requestGroups(String gid) {
        // Asks under sub-code 0x02, the code getAllGroups is dispatched on, sending the stored
        // update id so the server can answer with changes after it.
        IMHeaderPackage header = new IMHeaderPackage((short)0x0B,(short)0x02);

        long updateId = DBGroupModel.getInstance().getUpdateId();
        log.e("lastUpdateTime  ==> "+updateId );

        IMBodyPackage body   = new IMGroupRequestPacket(updateId);
        sendGroupPacket(header,body,"获得群组信息");
    }

    public void requestSetGroupName(String groupId,String groupName) {

        IMHeaderPackage headerPackage =new IMHeaderPackage((short)0x0B,(short)0x03);
        IMGroupRequestPacket groupRequestPacket=new IMGroupRequestPacket();

        // Both values must be non-empty; otherwise no packet is sent and a call-type Error is
        // posted on func_invoke_error instead.
        if (!TextUtils.isEmpty(groupId) && !TextUtils.isEmpty(groupName)) {

            groupRequestPacket.setGroupId(groupId);
            groupRequestPacket.setgName(groupName);

            sendGroupPacket(headerPackage, groupRequestPacket,"更改群组名");

        } else {

            Utils.postEvent(new com.dalrinor.im.tools.Error(ErrorCode.ERROR_TYPE_CALL, "分组名称设置的参数出现为空!"), "func_invoke_error");//参数设置错误！

        }
    }


    //群主转让
    public void requestSetGroupCreator(String groupId,String memberId) {
        // Sends a bare Group as the body with only id and new creator set; if either check fails
        // nothing is sent and no error event is posted.
        if (com.telnozo.utils.Utils.isNotNull(groupId) && com.telnozo.utils.Utils.isNotNull(memberId)) {

            IMHeaderPackage headerPackage = new IMHeaderPackage((short)0x0B,(short)0x05);
            Group group = new Group();

            group.setGroupId(groupId);
            group.setCreator(memberId);//创建者ID

            sendGroupPacket(headerPackage, group,"转让群组");
        }

    }

    public void requestDissmissGroup(String groupId) {
        // The local group is not changed here; dissolution is applied only when a code 6 packet
        // with status 0 reaches releaseGroup.
        if (com.telnozo.utils.Utils.isNotNull(groupId)) {

            IMHeaderPackage headerPackage = new IMHeaderPackage((short)0x0B,(short)0x06);
            IMGroupRequestPacket groupRequestPacket = new IMGroupRequestPacket();

            groupRequestPacket.setGroupId(groupId);

            sendGroupPacket(headerPackage, groupRequestPacket,"解散群组");
        }

    }

    public void  reqQuitGroup(String groupId) {
        // Local state changes only when the code 7 packet is handled by quitGroup.
        IMHeaderPackage headerPackage = new IMHeaderPackage((short)0x0B,(short)0x07);
        IMGroupRequestPacket groupRequestPacket = new IMGroupRequestPacket();

        groupRequestPacket.setGroupId(groupId);

        sendGroupPacket(headerPackage, groupRequestPacket,"主动退群");
    }









    /**
     * Sends through the inherited sendPacket and maps a reply status of 0 to vaulesOf(0) and any
     * other value to vaulesOf(1), both on chat.group.operate.state. A null response, a failure or
     * a timeout posts nothing.
     */
    private void sendGroupPacket(IMHeaderPackage header, IMBodyPackage body,String str) {
        sendPacket(header, body, new PacketListener() {
            @Override
            public void onSuccess(Object response) {
                log.i("群组包成功       ：" + response);

                if (response != null) {

                    // The cast requires sendPacket to deliver the status as a Short; a response of
                    // another type throws ClassCastException here.
                    short statusCode = (Short) response;

                    //群组操作是否成功 ：是为 0
                    if (statusCode == 0) {

                        Utils.postEvent(GroupOperateState.vaulesOf(0),"chat.group.operate.state");

                    } else {

                        Utils.postEvent(GroupOperateState.vaulesOf(1),"chat.group.operate.state");

                    }
                }
            }

            @Override
            public void onFailed() {

            }

            @Override
            public void onTimeout() {

            }
        });
    }


}
