/*
 * Keeps the client's group list in step with the server and serves it to the rest of the app.
 * Outgoing requests such as member edits, renames, quits and creation go out through the inherited
 * sendPacket. Incoming server packets enter through dispatchGroupPack and run one at a time on
 * groupThread. They are written to the greenDAO DBGroupDao, mirrored in the groups map, and
 * reported through notifyAllOnMainThread by callback name. fetchAll asks for changes since the
 * stored increment mark, and setIncrementData applies the batch, saves the new mark and replays
 * lookups that were parked while the sync ran. A single lazily created instance exists until
 * clearInstance tears down its executor, database and cache.
 */
package com.dalrinor.im2.model.socket;

import android.support.v4.util.ArrayMap;
import android.text.TextUtils;

import app.log.LogUtil2;
import com.dalrinor.application.DalrinorApplication;
import com.dalrinor.common.prefs.DbFileNames;
import com.dalrinor.core.model.database.callback.DMListener;
import com.dalrinor.core.model.database.callback.DatabaseCallbackUtils;
import com.dalrinor.core.utils.JSONUtils;
import com.dalrinor.core.utils.LogUtil;
import com.dalrinor.core.utils.SPUtils;
import com.dalrinor.foundation.activitystack.ActivityStack;
import com.dalrinor.im2.controller.activity.ChatConfigActivity;
import com.dalrinor.im2.controller.bean.GroupMember;
import com.dalrinor.im2.model.bean.GroupCreator;
import com.dalrinor.im2.model.bean.GroupDismiss;
import com.dalrinor.im2.model.bean.GroupQuit;
import com.dalrinor.im2.model.bean.GroupSetName;
import com.dalrinor.im2.model.database.GroupDatabaseManager;
import com.dalrinor.im2.model.database.group.dao.DBGroupDao;
import com.dalrinor.im2.model.database.group.entity.DBGroup;
import com.dalrinor.im2.model.interfaces.MessagePacketListener;
import com.dalrinor.im2.model.socket.packet.IMCreateGroupPack;
import com.dalrinor.im2.model.socket.packet.IMGpCreatorChangePack;
import com.dalrinor.im2.model.socket.packet.IMGroupAddPack;
import com.dalrinor.im2.model.socket.packet.IMGroupDelPack;
import com.dalrinor.im2.model.socket.packet.IMGroupDismissPack;
import com.dalrinor.im2.model.socket.packet.IMGroupInfoPack;
import com.dalrinor.im2.model.socket.packet.IMGroupQuitPack;
import com.dalrinor.im2.model.socket.packet.IMGroupSetNamePack;
import com.dalrinor.im2.model.socket.packet.IMGroupsIncrement;
import com.dalrinor.im2.utils.RxSchedulers;
import com.dalrinor.im2.utils.UserHelper;
import com.dalrinor.socketclient.client.MessagePack;
import com.dalrinor.user.model.database.entity.DBUserInfo;
import com.dalrinor.user.utils.UserUtil;

import de.greenrobot.dao.query.Query;
import de.greenrobot.dao.query.QueryBuilder;
import de.greenrobot.dao.query.WhereCondition;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.Subscriber;
import rx.functions.Action1;

public class IMGroupManager extends IMPacketManager {
    /**
     * Preferences key for the last increment mark: fetchAll reads it and setIncrementData writes
     * the server's max identity back under it.
     */
    private static final String SZ_MODULE_INCREMENT = "group_info_offline";
    private static IMGroupManager instance;
    /**
     * Created lazily by getDatabaseManager and closed and nulled by destroy, so the next access
     * after a reset opens a new connection.
     */
    private GroupDatabaseManager dbManager;
    /**
     * In-memory mirror keyed by group id, filled by processGroup, the bulk insert helpers and
     * setGroupToCache; getGroupInfoInCache reads it directly.
     */
    private ArrayMap<String,DBGroup> groups = new ArrayMap<>();   //存放群组信息
    /**
     * One worker thread, so dispatched packets and the tasks submitted to it run one at a time in
     * submission order.
     */
    private ExecutorService groupThread = Executors.newSingleThreadExecutor();
    /**
     * Set when a create request is acknowledged and read by processGroup, which raises the create
     * callback and resets it.
     */
    private boolean createSuccess=false;
    /**
     * Listeners from getGroupInfo whose group was missing during a sync, keyed by group id, so a
     * second request for the same id replaces the first listener; reCallBackForEmpty replays them.
     */
    private Map<String,DMListener<DBGroup>> mEmptyGroupListeners = new HashMap<>();
    /**
     * True from fetchAll until setIncrementData handles the increment packet; a failed batch sets
     * it again through the retried fetchAll.
     */
    private boolean mGroupIncrementing=false;
    private SPUtils spUtils;

    /**
     * After this the next getInstance call builds a fresh manager with a new executor and an empty
     * cache.
     */
    public static void clearInstance(){
        if(instance != null)
            instance.destroy();
        instance = null;
    }
    private void destroy(){
        spUtils = null;
        // shutdown refuses new tasks, and awaitTermination with a zero timeout returns at once, so
        // anything still queued or running is interrupted by shutdownNow rather than awaited.
        groupThread.shutdown();
        try {
            if(!groupThread.awaitTermination(0, TimeUnit.SECONDS)){
                groupThread.shutdownNow();
            }
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
        // The cache is cleared only when a connection had been opened.
        if(dbManager != null){
            dbManager.close();
            dbManager = null;
            groups.clear();
        }
    }


    /**
     * 获取群组增量时间
     * @return
     */
    private long getGroupInfoIncrementTime(){
       // Returns 0 when nothing has been stored yet, and that 0 is what the first fetchAll sends.
       return getSpUtils().getLong(SZ_MODULE_INCREMENT,0);
    }

    /**
     * Double-checked lazy creation under the class lock.
     */
    public static IMGroupManager getInstance(){
        if(instance == null){
            synchronized (IMGroupManager.class){
                if(instance == null)
                    instance = new IMGroupManager();
            }
        }
        return instance;
    }

    /**
     * Built on first use and dropped by destroy, so it is rebuilt after a reset.
     */
    private SPUtils getSpUtils(){
        if(spUtils == null){
            spUtils = new SPUtils(DbFileNames.getDbFileName(""));
        }
        return spUtils;
    }

    /**
     * Uses the same false flag as sendGroupPacket; the only difference is that the caller supplies
     * the listener.
     */
    private void groupPacketByOperateMember(MessagePack pack,final MessagePacketListener listener){


        sendPacket(pack, listener, false);
    }

    /**
     * Success only raises onAddSuccess; the stored member list is not changed here.
     */
    public void addMember(String gId,List<String> uId){
        final MessagePack addPack = IMGroupAddPack.createAddPack(gId,uId);
        groupPacketByOperateMember(addPack, new MessagePacketListener() {
            @Override
            public void onPackSuccess() {
                notifyAllOnMainThread("onAddSuccess");
                //操作成功!
            }

            @Override
            public void onPackTimeout() {
                LogUtil2.logWarning(""+addPack.getData());
                handlePackTimeOut(addPack);
            }
        });
    }

    /**
     * Success only raises onDelSuccess; the stored member list is not changed here.
     */
    public void delMember(String gId,List<String> uId){
        final MessagePack delPack = IMGroupDelPack.createDelPack(gId,uId);
        groupPacketByOperateMember(delPack, new MessagePacketListener() {
            @Override
            public void onPackSuccess() {
                notifyAllOnMainThread("onDelSuccess");
                //操作成功
            }

            @Override
            public void onPackTimeout() {
                LogUtil2.logWarning(""+delPack.getData());
                handlePackTimeOut(delPack);
            }
        });
    }

    /**
     * Only sends the request and logs the ack; the stored name changes only in processSetName.
     */
    public void setGName(String gId,String gName){
            sendGroupPacket(IMGroupSetNamePack.setGNamePack(gId,gName));
    }

    /**
     * Only sends the request; the stored creator changes only in processNewCreator.
     */
    public void changeCreator(String gId,String uId){
            sendGroupPacket(IMGpCreatorChangePack.creatorChangePack(gId,uId));
    }
    /**
     * Every DAO access in the class goes through here, so the connection is opened on first use
     * and reopened after destroy.
     */
    public  GroupDatabaseManager getDatabaseManager(){
        if(dbManager == null){
            dbManager = new GroupDatabaseManager();
            dbManager.initConnection();
        }
        return dbManager;
    }
    /**
     * Sends the stored mark, then flags a sync in progress so that getGroupInfo parks listeners
     * for groups not yet stored.
     */
    public void fetchAll(){
        IMGroupInfoPack infoPack = new IMGroupInfoPack(getGroupInfoIncrementTime());
        sendGroupPacket(infoPack.buildPack());
        mGroupIncrementing = true;
    }

    /**
     * 退出群组
     * @param gId
     */
    public void quitGroup(String gId){
            // Only sends the request; quitType is written locally by processQuit.
            sendGroupPacket(IMGroupQuitPack.createQuitPack(gId));
    }

    /**
     * Goes through the member-operation path so the ack can set createSuccess; no group is stored
     * until processGroup receives one.
     */
    public void createGroup(List<String> uId,String gName){
        final MessagePack addPack = IMCreateGroupPack.createGroup(uId,gName);
        groupPacketByOperateMember(addPack, new MessagePacketListener() {
            @Override
            public void onPackSuccess() {
                //新建群组操作成功
                createSuccess = true;
            }

            @Override
            public void onPackTimeout() {
                LogUtil2.logWarning(""+addPack.getData());

                handlePackTimeOut(addPack);

            }
        });
    }

    /**
     * 解散群组
     * @param gId
     */
    public void dismissGroup(String gId){
        // Only sends the request; processDismiss later marks the row with quitType 2.
        final MessagePack dimissPack = IMGroupDismissPack.createDismissPack(gId);
        sendGroupPacket(dimissPack);

    }

    /**
     * 处理群组数据包
     * @param msg
     */
    public void dispatchGroupPack(final MessagePack msg){
            // Queued on groupThread so the handlers run in the order the packets arrive.
            groupThread.submit(new Runnable() {
                @Override
                public void run() {
                    // Tasks queued before a plain shutdown still start; this check makes them
                    // return without touching the database.
                    if(groupThread.isShutdown())
                        return;
                    // Code 1 carries a single group and code 2 the increment batch; any code not
                    // listed here is ignored.
                    switch (msg.getCode()){
                        case 1:
                            processGroup(msg.getData());
                            break;
                        case 2:
                            setIncrementData(msg);
                            break;
                        case 3:
                            processSetName(msg.getData());
                            break;
                        case 7:
                            processQuit(msg.getData());
                            break;
                        case 5:
                            processNewCreator(msg.getData());
                            break;
                        case 6:
                            processDismiss(msg.getData());
                            break;
                    }
                }
            });
    }
    /**
     * Checks the database by primary key, not the in-memory cache.
     */
    private boolean isExit(String gId){
       return getDatabaseManager().getDaoSession().getDBGroupDao().load(gId)!=null;
    }

    private void handlePackTimeOut(MessagePack pack) {
        // 超时不再另行通知
        if(pack.getData()!=null)
            pack.getCode();
    }
    /**
     * 将群组数据保存到DB中
     * @param dbGroup
     */
    private void insertOrReplace(DBGroup dbGroup) {
        // Converted to stored form before it is cached and written, so the cache and the row hold
        // the same state.
        dbGroup.setToDB();
        groups.put(dbGroup.getGroupId(), dbGroup);
        getDatabaseManager().getDaoSession().getDBGroupDao().insertOrReplace(dbGroup);
    }
    /**
     * The transactional write and the cache update run inside the Observable. The listener
     * receives the written list on success and the same input list on error, so the argument alone
     * does not show which case happened.
     */
    private void insertOrReplaceInTx(final List<DBGroup> dbGroup, final DMListener<List<DBGroup>> listener) {
        Observable
                .create(new Observable.OnSubscribe<List<DBGroup>>() {
                    @Override
                    public void call(Subscriber<? super List<DBGroup>> subscriber) {
                        getDatabaseManager().getDaoSession().getDBGroupDao().insertOrReplaceInTx(dbGroup);
                        subscriber.onNext(dbGroup);
                        for (DBGroup dbGroup1 : dbGroup) {
                            groups.put(dbGroup1.getGroupId(), dbGroup1);
                        }
                    }
                })
                .compose(RxSchedulers.<List<DBGroup>>executorTransformer(groupThread))
                .subscribe(new Action1<List<DBGroup>>() {
                    @Override
                    public void call(List<DBGroup> dbGroups) {
                        listener.onFinish(dbGroups);
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        LogUtil.e(""+throwable.getMessage());
                        listener.onFinish(dbGroup);
                    }
                });
    }
    /**
     * 批量更新或插入群组信息
     * @param groups
     */
    private void insertOrUpdateToDB(List<DBGroup> groups){
        // Each entity is converted and cached before the single transactional write, so cache
        // entries exist even if the write throws; such a throw reaches setIncrementData's catch.
        List<DBGroup> dbGroups = new ArrayList<>();
        for (DBGroup dbGroup : groups) {
            dbGroup.setToDB();
            dbGroups.add(dbGroup);
            this.groups.put(dbGroup.getGroupId(),dbGroup);
        }
        getDatabaseManager().getDaoSession().getDBGroupDao().insertOrReplaceInTx(dbGroups);
    }

    /**
     * 处理解散群的情况
     * @param data
     */
    private void processDismiss(String data) {
        // Sets quitType 2, the value processQuit's case 2 also writes, so getGroupList, which
        // keeps only quitType 0, stops returning the group; members are left as stored.
        GroupDismiss groupDismiss = JSONUtils.fromJson(data,GroupDismiss.class);
        DBGroup dbGroup = getDatabaseManager().getDaoSession().getDBGroupDao().load(groupDismiss.getGroupId());
        dbGroup.setQuitType(2);
        dbGroup.setLastUpdateTime(groupDismiss.getLastUpdateTime());
        getDatabaseManager().getDaoSession().getDBGroupDao().update(dbGroup);
        notifyAllOnMainThread("onDismissResult",dbGroup.getGroupId());
    }

    /**
     * 处理新的群创建着
     * @param data
     */
    private void processNewCreator(String data) {
        // Replaces only the creator and last update time; the first callback receives the updated
        // entity and the second carries no arguments.
        GroupCreator groupCreator = JSONUtils.fromJson(data,GroupCreator.class);
        DBGroup group = getDatabaseManager().getDaoSession().getDBGroupDao().load(groupCreator.getGroupId());
        group.setCreator(groupCreator.getNewCreator());
        group.setLastUpdateTime(groupCreator.getLastUpdateTime());
        getDatabaseManager().getDaoSession().getDBGroupDao().update(group);
        notifyAllOnMainThread("onChangeCreatorResult",group);
        notifyAllOnMainThread("onChangeCreatorSuccess");
    }

    /**
     * 处理群改名回调
     * @param data
     */
    private void processSetName(String data) {
        // Copies the name and both pinyin fields, which searchGroupKeyWithCount matches against,
        // so searches reflect the rename.
        GroupSetName groupSetName = JSONUtils.fromJson(data,GroupSetName.class);
        DBGroup dbGroup = getDatabaseManager().getDaoSession().getDBGroupDao().load(groupSetName.getGroupId());
        dbGroup.setGName(groupSetName.getgName());
        dbGroup.setGNPinyin(groupSetName.getgNPinyin());
        dbGroup.setGNPYHead(groupSetName.getgNPYHead());
        dbGroup.setLastUpdateTime(groupSetName.getLastUpdateTime());
        getDatabaseManager().getDaoSession().getDBGroupDao().update(dbGroup);
        notifyAllOnMainThread("onSetNameResult",groupSetName.getgName(),dbGroup.getGroupId());
        notifyAllOnMainThread("onSetNameSuccess");
    }

    /**
     * 回调已经请求过的监听器
     */
    private void reCallBackForEmpty(){
        // Runs after setIncrementData has cleared mGroupIncrementing, so each replayed
        // getGroupInfo hands its result, even null, to the stored listener instead of parking it
        // again.
        Set<String> keys = mEmptyGroupListeners.keySet();
        for (String key : keys) {
            getGroupInfo(key,mEmptyGroupListeners.get(key));
        }
    }

    /**
     * 处理群组退群或被踢出群组通知
     * @param data
     */
    private void processQuit(String data) {
        // setToModel fills the member list so the removals below act on it, and setToDB writes the
        // trimmed list back to the stored form.
        GroupQuit groupQuit = JSONUtils.fromJson(data,GroupQuit.class);
        DBGroup dbGroup = getDatabaseManager().getDaoSession().getDBGroupDao().load(groupQuit.getGroupId());
        dbGroup.setToModel();//添加数据到成员列表
        // Any quit type other than the three below leaves the row untouched.
        switch (groupQuit.getQuitType()){
            // Marks the whole group as left, as processDismiss does, without editing members.
            case 2:
                dbGroup.setQuitType(2);
                dbGroup.setLastUpdateTime(groupQuit.getLastUpdateTime());
                getDatabaseManager().getDaoSession().getDBGroupDao().update(dbGroup);
                break;
            case 1://被踢出群
                LogUtil2.logError("被踢出群  －－－－");
                // The user is removed from the list for every observer; only when it is the
                // logged-in user does the row get quitType 1 and onKickOut fire, and that notice
                // goes out before the row is updated.
                dbGroup.getMembers().remove(groupQuit.getUserId());
                dbGroup.setToDB();
                dbGroup.setLastUpdateTime(groupQuit.getLastUpdateTime());
                if(groupQuit.getUserId().equals(UserHelper.getLoginUser3().getId())){
                    dbGroup.setQuitType(groupQuit.getQuitType());
                    notifyAllOnMainThread("onKickOut",dbGroup);
                }
                getDatabaseManager().getDaoSession().getDBGroupDao().update(dbGroup);
                break;
            case 3://主动退群
                // For a voluntary quit, quitType 3 is set only when the user leaving is the
                // logged-in user; other members leaving just shrink the list. onQuitResult is sent
                // after the update and only for the logged-in user.
                if(groupQuit.getUserId().equals(UserHelper.getLoginUser3().getId())){
                    dbGroup.setQuitType(groupQuit.getQuitType());
                }
                dbGroup.getMembers().remove(groupQuit.getUserId());
                dbGroup.setToDB();
                dbGroup.setLastUpdateTime(groupQuit.getLastUpdateTime());
                getDatabaseManager().getDaoSession().getDBGroupDao().update(dbGroup);
                if(groupQuit.getUserId().equals(UserHelper.getLoginUser3().getId())){
                    notifyAllOnMainThread("onQuitResult",dbGroup.getGroupId());
                }
                break;
        }
    }

    /**
     * 处理单个群组数据包
     * @param data
     */
    private void processGroup(String data) {
        LogUtil2.logWarning(" data ==>  " +data);
            DBGroup dbGroup = JSONUtils.fromJson(data,DBGroup.class);
            // In both branches the row is replaced by the server copy; the branches differ only in
            // which callbacks are raised.
            dbGroup.setToDB();
            if(isExit(dbGroup.getGroupId())){//本地群已经存在，则更新群信息
                getDatabaseManager().getDaoSession().getDBGroupDao().insertOrReplace(dbGroup);
                notifyAllOnMainThread("onOptionSuccess",dbGroup);
            }else{//群不存在，插入群信息
                getDatabaseManager().getDaoSession().getDBGroupDao().insertOrReplace(dbGroup);
                // For example, after createGroup is acknowledged, the first new group whose
                // creator is the logged-in user raises the create callback once and clears the
                // flag. A new group created by someone else leaves the flag set.
                if(dbGroup.getCreator().equals(UserHelper.getLoginUser3().getId())&&createSuccess){
                    boolean isExitChatConfig = ActivityStack.getInstance().hasActivity(ChatConfigActivity.class);
                    notifyToChatView(isExitChatConfig,dbGroup.getGroupId(),dbGroup.getGName());
                    createSuccess = false;
                }
            }
        // Cached after the write, in the stored form produced by setToDB above.
        groups.put(dbGroup.getGroupId(),dbGroup);
    }
    /**
     * If ChatConfigActivity is on the activity stack, creation is reported through
     * onCreateSuccessInConfig, otherwise through onCreateSuccess, both with the id and name.
     */
    private void notifyToChatView(boolean isExitChatConfig,String gId,String gName){
        if(isExitChatConfig){
            notifyAllOnMainThread("onCreateSuccessInConfig",gId,gName);
        }else{
            notifyAllOnMainThread("onCreateSuccess",gId,gName);
        }

    }

    /**
     * Shared send path for requests whose ack is only logged; the listener holds the pack so it
     * can log its data on success or timeout.
     */
    private void sendGroupPacket(MessagePack pack){
        final MessagePack finalPack = pack;
        sendPacket(pack, new MessagePacketListener() {
            @Override
            public void onPackSuccess() {
                LogUtil2.logWarning(""+finalPack.getData());
            }

            @Override
            public void onPackTimeout() {
                LogUtil2.logWarning(""+finalPack.getData());
                handlePackTimeOut(finalPack);
            }
        } ,false);
    }

    /**
     * Persists the mark that the next fetchAll sends.
     */
    private void setGroupInfoIncrementTime(long time){
        getSpUtils().putLong(SZ_MODULE_INCREMENT,time);
    }

    /**
     * 保存增量数据
     * @param msg
     */
    private void setIncrementData(MessagePack msg){
        // Cleared first so that reCallBackForEmpty's replays deliver their results, and so the
        // flag is off even if parsing fails.
        mGroupIncrementing = false;
        String data = msg.getData();
        try {
            IMGroupsIncrement groupsIncrement = JSONUtils.fromJson(data,IMGroupsIncrement.class);
            // Each list is upserted only when it is non-empty; entries in the delete list are
            // upserted like the others rather than removed from the table.
            if(!groupsIncrement.getInsert().isEmpty())
                insertOrUpdateToDB(groupsIncrement.getInsert());//获取插入的列表
            if(!groupsIncrement.getUpdate().isEmpty())
                insertOrUpdateToDB(groupsIncrement.getUpdate()); //获取更新的列表
            if(!groupsIncrement.getDelete().isEmpty())
                insertOrUpdateToDB(groupsIncrement.getDelete());//获取删除的列表
            // Stored only after all three writes succeed, so a failure keeps the old mark; for
            // example, if the batch reports max identity 1500, the next fetchAll sends 1500.
            setGroupInfoIncrementTime(groupsIncrement.getMaxIdentity());
            notifyAllOnMainThread("onGroupIdentitySuccess");
            reCallBackForEmpty();
        }catch (Exception e){
            // Any parse or write error requests the increment again with the unchanged mark, which
            // also sets mGroupIncrementing back to true.
            LogUtil2.logError(""+e.getMessage());
            fetchAll();
        }

    }

    /**
     * Loads one group by id and converts its members before delivery. A group missing while a sync
     * runs is parked in mEmptyGroupListeners instead of being delivered, and a load error delivers
     * null.
     */
    public void getGroupInfo(final String groupId, final DMListener<DBGroup> listener){

        Observable
                .create(new Observable.OnSubscribe<DBGroup>() {
                    @Override
                    public void call(Subscriber<? super DBGroup> subscriber) {
                        DBGroup mGroup = getDatabaseManager().getDaoSession().getDBGroupDao().load(groupId);

                        // A missing row stays null; only a loaded row has its members converted.
                        if(mGroup!=null){
                            mGroup.setToModel();
                        }

                        subscriber.onNext(mGroup);
                    }
                })
                .compose(RxSchedulers.<DBGroup>executorTransformer(groupThread))
                .subscribe(new Action1<DBGroup>() {
                    @Override
                    public void call(DBGroup dbGroup) {
                        if(dbGroup == null && mGroupIncrementing){
                            mEmptyGroupListeners.put(groupId,listener);
                        }else{
                            listener.onFinish(dbGroup);
                        }

                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        listener.onFinish(null);
                    }
                });

    }


    /**
     * Synchronous and cache-only: it returns null for any id not yet cached, even when the row
     * exists in the database.
     */
    public DBGroup getGroupInfoInCache(String groupId){
        if(groups.containsKey(groupId))
            return groups.get(groupId);
        else
            return null;
    }
    /**
     * 获取未退出的群列表
     * @param listener
     */
    public void getGroupList(final DMListener<List<DBGroup>> listener){
        // Returns only rows with quitType 0, ordered by GroupType ascending; any error delivers an
        // empty list rather than null.
        Observable
                .create(new Observable.OnSubscribe<List<DBGroup>>() {
                    @Override
                    public void call(Subscriber<? super List<DBGroup>> subscriber) {
                        QueryBuilder<DBGroup> queryBuilder = getDatabaseManager().getDaoSession().getDBGroupDao().queryBuilder();
                        queryBuilder.where(DBGroupDao.Properties.QuitType.eq(0),new WhereCondition[0]);
                        queryBuilder.orderAsc(DBGroupDao.Properties.GroupType);
                        Query<DBGroup> query = queryBuilder.build();
                        List<DBGroup> dbgroups = query.list();
                        for (DBGroup dbGroup : dbgroups) {
                            //数据库保存的成员数据是String 需要转换为Model，添加到member属性中
                            dbGroup.setToModel();
                            LogUtil2.logWarning(" db group size ==> " + dbGroup.getMembers().size());
                        }
                            subscriber.onNext(dbgroups);

                    }
                })
                .compose(RxSchedulers.<List<DBGroup>>executorTransformer(groupThread))
                .subscribe(new Action1<List<DBGroup>>() {
                    @Override
                    public void call(List<DBGroup> dbGroups) {
                                listener.onFinish(dbGroups);
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        listener.onFinish(new ArrayList<DBGroup>());
                    }
                });
    }
    /**
     * @param limit 返回结果限制
     * @param key
     * @param listener
     */
    public void searchGroup(final int limit,final String key,final DMListener<List<DBGroup>> listener){
        // Runs searchGroupKeyWithCount through the groupThread transformer and converts each
        // result's members before delivery; errors are dropped and the listener is not called.
        Observable
                .create(new Observable.OnSubscribe<List<DBGroup>>() {
                    @Override
                    public void call(Subscriber<? super List<DBGroup>> subscriber) {
                        subscriber.onNext(searchGroupKeyWithCount(key,limit));
                    }
                })
                .compose(RxSchedulers.<List<DBGroup>>executorTransformer(groupThread))
                .subscribe(new Action1<List<DBGroup>>() {
                    @Override
                    public void call(List<DBGroup> dbGroups) {
                        if(listener != null){
                            for (DBGroup dbGroup : dbGroups) {
                                dbGroup.setToModel();
                            }
                        }
                        listener.onFinish(dbGroups);
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {

                    }
                });
    }

    public List<DBGroup> searchGroupKeyWithCount(String key,int maxLimit) {
        // An empty or null key returns an empty list without querying.
        if (TextUtils.isEmpty(key))
            return new ArrayList<>();
        String queryKey;
        QueryBuilder<DBGroup>  queryBuilder =  getDatabaseManager().getDaoSession().getDBGroupDao().queryBuilder();
        // Keys that isLetters accepts are lowercased before matching; for example, if it accepts
        // "ZhAng", the pattern becomes "%zhang%", and any other key is wrapped unchanged.
        if(UserUtil.isLetters(key)){
            queryKey = "%"+key.toLowerCase()+"%";
        }else{
            queryKey = "%"+key+"%";
        }

            // A row matches when any of the three columns contains the pattern; the quitType
            // condition added below also applies, so groups that were left never match.
            queryBuilder.whereOr(DBGroupDao.Properties.GNPYHead.like(queryKey),
                    DBGroupDao.Properties.GNPinyin.like(queryKey),
                    DBGroupDao.Properties.GName.like(queryKey));
            // A maxLimit of 0 or less means no cap; for example, 5 returns at most the first five
            // matches in GroupType order.
            if(maxLimit>0) {
                queryBuilder.offset(0);
                queryBuilder.limit(maxLimit);
            }
            queryBuilder.where(DBGroupDao.Properties.QuitType.eq(0),new WhereCondition[0]);
            queryBuilder.orderAsc(DBGroupDao.Properties.GroupType);
        return queryBuilder.list();
    }


    public void getMemberListWithAt(final List<String> members, final String key, final DMListener<List<GroupMember>> listener){
        // Filters the user search results on groupThread, keeping each user whose id is in members
        // and who is not the logged-in user. Each kept user becomes a GroupMember with only userId
        // set, in search-result order.
        UserHelper.getUserManager().getUserDataManager().search(0, key, new DMListener<List<DBUserInfo>>() {
            @Override
            public void onFinish(final List<DBUserInfo> data) {

                groupThread.submit(new Runnable() {
                    @Override
                    public void run() {
                        boolean isKey ;
                        //数据转换，生成最新的members List
                        final List<GroupMember> newMembers = new ArrayList<GroupMember>();
                        String userId;
                        for (DBUserInfo userInfo : data) {
                            isKey = false;
                            // Converted to a string because members holds string ids.
                            userId = String.valueOf(userInfo.getId());
                            if(!userId.equals(UserHelper.getLoginUser3().getId())){//过滤自己
                                if(members.contains(userId)){//筛选查询到的用户是否在members里面
                                    isKey = true;
                                }
                            }
                            if(isKey){
                                GroupMember groupMember = new GroupMember();
                                groupMember.setUserId(String.valueOf(userInfo.getId()));
                                newMembers.add(groupMember);
                            }
                        }
                        if(listener!=null){
                            // Delivered through the inherited handler rather than from
                            // groupThread.
                            handler.post(new Runnable() {
                                @Override
                                public void run() {
                                    listener.onFinish(newMembers);
                                }
                            });
                        }
                    }
                });
            }

            @Override
            public void onError(String errorMsg) {
                DatabaseCallbackUtils.notifyError(this,errorMsg);
            }
        });
    }

    public void setGroupToCache(){
        /**
         * 将数据库中群组信息设置到缓存
         */

        groupThread.submit(new Runnable() {
            @Override
            public void run() {
                LogUtil2.logWarning("群组信息设置到缓存里.....");
                List<DBGroup> dbGroups = getDatabaseManager().getDaoSession().getDBGroupDao().loadAll();
                if(!dbGroups.isEmpty()){
                    for (DBGroup dbGroup : dbGroups) {
                        groups.put(dbGroup.getGroupId(),dbGroup);
                    }

                }
            }
        });
    }

    public long getIncrementTime() {
        // Builds a new SPUtils on each call and returns 0 when the key is absent.
        return new SPUtils(DalrinorApplication.getInstance(), "").getLong("SP_IM_GROUP_INCREMENT_TIME", 0);
    }

}
