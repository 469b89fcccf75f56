/*
 * Keeps group rows in DBGroupDao and answers reads through an in-memory map filled by getInfo,
 * while a separate DBCache entry per group holds a JSON snapshot of the member ids last saved.
 * Writes take several routes: direct DAO calls (some inside synchronized(db)), one queued on
 * singleThread, and list queries run on queryThread with results posted to the main Looper.
 * addOrDeleteMemberText compares the DBCache snapshot with the group's current member ids to find
 * who joined or left, then overwrites the snapshot, so the snapshot must hold the old list before
 * the row changes. addToDBMessage turns an admin event code into a local notice DBMessage whose
 * text is built from member display names.
 */
package com.dalrinor.im.db;

import com.dalrinor.core.model.database.callback.DMListener;
import android.os.Looper;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.dalrinor.im.bean.Group;
import com.dalrinor.im.db.bean.DBCache;
import com.dalrinor.im.db.bean.DBGroup;
import com.dalrinor.im.db.bean.DBMember;
import com.dalrinor.im.db.bean.DBMessage;
import com.dalrinor.im.db.dao.DBGroupDao;
import com.dalrinor.im.db.dao.DBMemberDao;
import com.dalrinor.im.protocol.request.IMGroupAttornPacket;
import com.dalrinor.im.tools.IMTools;
import com.dalrinor.utils.Utils;
import com.telnozo.utils.log;

import de.greenrobot.dao.query.QueryBuilder;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.UUID;

public class DBGroupModel extends DBModel {

    /**
     * Serializes member-id lists into the group's members column and reads nothing back.
     */
    private Gson gson = new Gson();

	public static DBGroupModel dbGroupModel;


    /**
     * 单例模式
     */
    public static synchronized DBGroupModel getInstance() {
        // Lazily creates the single instance under the class lock.
        if (dbGroupModel == null) {
            dbGroupModel = new DBGroupModel();
        }
        // Runs on every call, not only the first, so the static db used as the lock by the
        // synchronized(db) blocks follows whatever handle DataBaseManager holds now.
        db = DataBaseManager.getInstance().getDb();
        return dbGroupModel;
    }

    /**
     * addToDBMessage 使用的提示消息类型
     */
    public static final int ADD_OR_DELETE_MEMBER = 51;      //加人和减人
    /**
     * These codes are only matched by the switch in addToDBMessage, so each must stay distinct or
     * that switch stops compiling.
     */
    public static final int CHANGE_GROUP_NAME = 68;         //改群名
    public static final int CREATE_GROUP = 17;              //创建群时消息
    public static final int GROUP_QUIT = 102;               //群成员退出群
    public static final int GROUP_TRANSFER = 85;            //群转让
    public static final int GROUP_DISMISS = 34;             //解散群时消息
    public static final int GROUP_OUT = 119;                //群主将某个人踢出群


    @Override
    public String getTablename() {
        return DataBaseManager.getInstance().getDaoSession().getDBGroupDao().getTablename();
    }


    /**
     * Read-through cache keyed by group id. Only getInfo and createMessage put entries and
     * clearGroupCache empties it. Methods that load a fresh row and update it leave any cached
     * object as it was.
     */
    private HashMap<String, DBGroup> groups = new HashMap<>();
    /**
     * 清除群组的缓冲
     */
    public void clearGroupCache(){
        groups.clear();
    }


    /**
     * 获取群基本信息(优先从缓存拿)
     */
    public DBGroup getInfo(String vid){
        // Null or empty ids return null without touching the map.
        if (TextUtils.isEmpty(vid)) return null;
        DBGroup group = null;
        // A key mapped to null counts as a miss, so a group absent from the table is loaded again
        // on each call and null is stored again.
        if(groups.containsKey(vid) && groups.get(vid) != null){
            group = groups.get(vid);
        }else{
            group = DataBaseManager.getInstance().getDaoSession().getDBGroupDao().load(vid);
            groups.put(vid,group);
        }
        return group;
    }



    /**
     * 获取群基本信息，同步(直接查数据库)
     */
    public DBGroup getInfoSync(String vid){
        // Skips the map and does not fill it.
        return DataBaseManager.getInstance().getDaoSession().getDBGroupDao().load(vid);
    }

    /**
     * 添加群
     */
    public void addChatGroup(DBGroup chatGroup) {
        // Wraps the single group in a one-element list so it takes the same transactional path as
        // a batch.
        if (chatGroup == null) return;
        ArrayList<DBGroup> groups = new ArrayList<>();
        groups.add(chatGroup);
        addChatGroupSync(groups);
    }

    /**
     * 同步添加群
     */
    public void addChatGroupSync(ArrayList<DBGroup> chatGroup) {
        if (chatGroup == null) return;
        log.w(" chatGroup ==> " + chatGroup);
        // All rows are written in one transaction first. Then each group's members string is
        // stored as bytes in DBCache under its group id, which seeds the snapshot that
        // addOrDeleteMemberText later compares against.
        DataBaseManager.getInstance().getDaoSession().getDBGroupDao().insertOrReplaceInTx(chatGroup);
        List<DBCache> caches = new ArrayList<>();
        caches.clear();
        for (DBGroup dbGroup : chatGroup) {
            DBCache cache = new DBCache();
            cache.setKey(dbGroup.getGroupId());
            cache.setValue(dbGroup.getMembers().getBytes());
            caches.add(cache);
        }
        DBCacheModel.getInstance().insertOrReplace(caches);
    }

    public long getUpdateId() {
        return getIncrementTime();
    }

    /**
     * 加入或移除成员的时候可使用更新群
     */
    public DBGroup updateGroup(ArrayList<String> ms, String vid) {
        // Replaces the stored member list with ms. Only when the group has no name does it rebuild
        // MembersName as the comma-joined names of the ids found in DBMemberDao, along with the
        // two pinyin columns searched by getDBGroupList. Example: ms = [a, b, c] with b missing
        // from the member table gives "NameA,NameC".
        StringBuffer stringBuffer = new StringBuffer();
        DBMemberDao dbMemberDao = DataBaseManager.getInstance().getDaoSession().getDBMemberDao();
        DBGroup group;
        // Each DAO call takes the db lock on its own, so the load, the member lookups and the
        // final write are separate steps, not one atomic unit.
        synchronized (db) {
            group = DataBaseManager.getInstance().getDaoSession().getDBGroupDao().load(vid);
        }
        group.setMembers(gson.toJson(ms));

        if (TextUtils.isEmpty(group.getGName())) {
            stringBuffer.setLength(0);
            int size = ms.size();
            for (int i = 0; i < size; i++) {
                String m = ms.get(i);
                DBMember dbMember;
                synchronized (db) {
                    dbMember = dbMemberDao.load(m);
                }
                if (dbMember != null) {
                    // A comma goes in only before the second and later names, so there is no
                    // leading separator.
                    if (stringBuffer.length() != 0) {
                        stringBuffer.append(",");
                    }
                    stringBuffer.append(dbMember.getName());
                }
            }
            String membersName = stringBuffer.toString();
            group.setMembersName(membersName);
            group.setMembersPinyin(IMTools.getPinyin(membersName));
            group.setMembersPYHead(IMTools.getHeadPinyin(membersName));
        }
        synchronized (db) {
            // Writes the row, but the groups map is not refreshed here.
            DataBaseManager.getInstance().getDaoSession().getDBGroupDao().insertOrReplaceInTx(group);
        }
        return group;
    }

    /**
     * Only reads. It returns the comma-joined display names of the given ids and skips ids with no
     * DBMember row, so an empty list or all-unknown ids give "".
     */
    public String setGName(List<String> Members){
        log.e("memberIds ==> " + Members);
        StringBuilder sb = new StringBuilder();
        DBMemberDao dbMemberDao = DataBaseManager.getInstance().getDaoSession().getDBMemberDao();
        sb.setLength(0);
        int size = Members.size();
        for (int i = 0; i < size; i++) {
            String m = Members.get(i);
            DBMember dbMember;
            synchronized (db) {
                dbMember = dbMemberDao.load(m);
            }
            if (dbMember != null) {
                if (sb.length() != 0) {
                    sb.append(",");
                }
                sb.append(dbMember.getName());
            }
        }
        return sb.toString();
    }

    /**
     * Joins names the same way as updateGroup(ms, vid), but from group.getMember() and without
     * taking the db lock. It changes the given object and never writes it to the table.
     */
    private DBGroup fillData(DBGroup group) {
        DBMemberDao dbMemberDao = DataBaseManager.getInstance().getDaoSession().getDBMemberDao();
        StringBuilder sb = new StringBuilder();
        List<String> ms = group.getMember();
        group.setMembers(gson.toJson(ms));
        sb.setLength(0);

        int size = ms.size();
        for (int i = 0; i < size; i++) {
            String m = ms.get(i);
            DBMember dbMember = dbMemberDao.load(m);
            if (dbMember != null) {
                if (sb.length() != 0) {
                    sb.append(",");
                }
                sb.append(dbMember.getName());
            }
        }
        String membersName = sb.toString();
        group.setMembersName(membersName);
        group.setMembersPinyin(IMTools.getPinyin(membersName));
        group.setMembersPYHead(IMTools.getHeadPinyin(membersName));
        log.e("重新修改过的group = " + group);
        return group;
    }

    /**
     * 异步保存群信息
     */
    public synchronized DBGroup updateGroup(Group dbGroup) {
        // The converted row is returned at once while the write is only queued on singleThread, so
        // a read right after this call may not see it. The method lock covers the submit, not the
        // write.
        final DBGroup gp =  dbGroup.toDBGroup();
        log.e("dbGroup ==> " + gp);
        singleThread.submit(new Runnable() {
            @Override
            public void run() {
                DataBaseManager.getInstance().getDaoSession().getDBGroupDao().insertOrReplaceInTx(gp);
            }
        });
        return gp;
    }

    /**
     * 同步保存群信息
     */
    public synchronized DBGroup updateGroupSync(Group dbGroup){
        DBGroup gp =  dbGroup.toDBGroup();
        log.e("dbGroup 1==> " + gp);
        // Writes on the calling thread, so the row exists when this returns. The load that follows
        // only feeds the log.
        DataBaseManager.getInstance().getDaoSession().getDBGroupDao().insertOrReplace(gp);
        log.e("dbGroup 2==> " + DataBaseManager.getInstance().getDaoSession().getDBGroupDao().load(dbGroup.getGroupId()));
        return gp;
    }

    public DBGroup modifyGName(IMGroupAttornPacket gp) {
        if (gp == null) return null;
        DBGroup group;
        synchronized (db) {
            // The row must already exist, since its fields are set straight after the load.
            group = DataBaseManager.getInstance().getDaoSession().getDBGroupDao().load(gp.getGroupId());
        }
        log.i("改名前       : " + group);
        // Copies the new name and both pinyin forms from the packet, then writes them with update.
        group.setGName(gp.getgName());
        group.setGNPinyin(gp.getgNPinyin());
        group.setGNPYHead(gp.getgNPYHead());
        synchronized (db) {
            DataBaseManager.getInstance().getDaoSession().getDBGroupDao().update(group);
        }
        log.i("改名后        : " + group);
        return group;
    }

    /**
     * 有群成员退出群和群成员被群主移除
     */
    public DBGroup memberQuitGroup(String gId, String quitMember){
        // Changes the object that getInfo returns, so a cached group in the map is updated in
        // place together with the table row.
        DBGroup dbGroup = getInfo(gId);
        ArrayList<String> member = dbGroup.getMemberIds();
        // An id that is not present is ignored. ArrayList.remove drops only its first occurrence.
        if (member.contains(quitMember)){
            member.remove(quitMember);
        }
        dbGroup.setMembers(gson.toJson(member));
        synchronized (db){
            DataBaseManager.getInstance().getDaoSession().getDBGroupDao().update(dbGroup);
        }
        log.i("有人退出后        : " + dbGroup);
        return dbGroup;
    }

    public DBGroup gpCreatorTransfer(IMGroupAttornPacket gp) {
        if (gp == null) return null;
        // Unlike modifyGName, the load and the update here run without the db lock, and the groups
        // map is not touched.
        DBGroup group = DataBaseManager.getInstance().getDaoSession().getDBGroupDao().load(gp.getGroupId());
        group.setCreator(gp.getNewCreator());
        DataBaseManager.getInstance().getDaoSession().getDBGroupDao().update(group);
        log.d("更新后        : " + group);
        return group;
    }


    /**
     * 群主解散群组之后，设置quitType是2
     */
    public void updateGroupIsDissolution(String vid){
        // quitType 2 keeps the group out of getDBGroupList, which keeps only quitType 0.
        // updateGroup(DBGroup) also rewrites the DBCache member snapshot.
        DBGroup group = DataBaseManager.getInstance().getDaoSession().getDBGroupDao().load(vid);
        group.setQuitType(2);
        updateGroup(group);
    }


    /**
     * 更新某一个群，并保存其群成员列表
     *
     */
    public void updateGroup(final DBGroup group) {
        // Saving the current ids as the snapshot means a later addOrDeleteMemberText for this
        // group finds equal lists and returns "".
        DataBaseManager.getInstance().getDaoSession().getDBGroupDao().update(group);
        saveMemberList(group.getMemberIds(),group.getGroupId());
    }



    /**
     * 查询群列表，结果回调到主线程
     * @param groupName             搜索的关键字
     * @param limit                 查询的条目 为null表示查询全部
     * @param dmListener            回调的方法
     */
    public void getGroupListSync(final Integer limit, final String groupName, final DMListener<List<DBGroup>> dmListener){
        // The main Looper is captured here so postOnLooper delivers the list on the main thread.
        // With a null listener nothing is submitted, and not even the query runs.
        final Looper looper = Looper.getMainLooper();
        if(dmListener != null){
            queryThread.submit(new Runnable() {
                @Override
                public void run() {
                    List<DBGroup> list = getDBGroupList(limit,groupName);
                    postOnLooper(looper,dmListener,list);
                }
            });
        }
    }

    /**
     * 查询群列表
     * @param limit                 查询的条目 为null表示查询全部
     * @param searchString          搜索的关键字
     */
    private List<DBGroup> getDBGroupList(Integer limit, String searchString){
        DBGroupDao queryDao = DataBaseManager.getInstance().getDaoSession().getDBGroupDao();
        List<DBGroup> list = new ArrayList<>();
        // A null key returns an empty list without querying.
        if(searchString == null) return list;
        QueryBuilder<DBGroup> queryBuilder = queryDao.queryBuilder();
        if (!TextUtils.isEmpty(searchString)) {
            String key = searchString.trim();
            // Keys that isLetters accepts are lower-cased and also matched against both pinyin
            // columns. Example: "ZS" becomes "%zs%" and can match MembersPYHead. Other keys are
            // matched only against MembersName and GName.
            if (isLetters(key)) {
                key = "%" + key.toLowerCase() + "%";
                queryBuilder.whereOr(DBGroupDao.Properties.MembersName.like(key),
                        DBGroupDao.Properties.MembersPinyin.like(key),
                        DBGroupDao.Properties.MembersPYHead.like(key),
                        DBGroupDao.Properties.GName.like(key));
            } else {
                queryBuilder.whereOr(DBGroupDao.Properties.MembersName.like("%" + key + "%"),DBGroupDao.Properties.GName.like("%"+ key + "%"));
            }
        }else{
            // An empty key replaces the builder with one that matches every row that has a group
            // id.
            queryBuilder = queryDao.queryBuilder().where(DBGroupDao.Properties.GroupId.isNotNull());
        }
        if(limit != null){
            queryBuilder.offset(0).limit(limit);
        }
        // This where is ANDed with the earlier conditions, so only rows with quitType 0 are
        // returned, sorted by GroupType in descending order. The limit, when given, counts from
        // the first row.
        list = queryBuilder.where(DBGroupDao.Properties.QuitType.eq(0)).orderDesc(DBGroupDao.Properties.GroupType).list();
        return list;
    }



    /**
     * 判断某个群组是否存在
     *
     * @return true为存在 false为不存在
     */
    public boolean isGroupExist(String groupId) {
        DBGroupDao dbGroupDao = DataBaseManager.getInstance().getDaoSession().getDBGroupDao();
        // Loads the whole row just to test that it exists.
        return dbGroupDao.load(groupId) == null ? false : true;
    }

    public boolean isOutOfGroup(String groupId, String uId) {
        // Goes through getInstance and the cached getInfo. Returns true when uId is not among the
        // group's member ids.
        DBGroup group = DBGroupModel.getInstance().getInfo(groupId);
        List<String> members = group.getMemberIds();
        return members.contains(uId) ? false : true;
    }

    /**
     * 判断用户是否还存在群里
     *
     * @return true 不存在了      false 存在
     */
    public boolean isOutOfGroup(String groupId) {
        // Checks the logged-in user taken from Utils.getUserId.
        return isOutOfGroup(groupId, Utils.getUserId());
    }

    private ArrayList<String> localAllGroupIds() {
        // Ids come back in the order loadAll returns the rows.
        List<DBGroup> loaclGroups = DataBaseManager.getInstance().getDaoSession().getDBGroupDao().loadAll();
        ArrayList<String> localGroupIds = new ArrayList<>();
        for (DBGroup lG : loaclGroups) {
            localGroupIds.add(lG.getGroupId());
        }
        return localGroupIds;
    }

    private ArrayList<String> newAllGroupIds(ArrayList<DBGroup> newDBGroups) {
        // Keeps the input order and any duplicate ids.
        ArrayList<String> newGpIds = new ArrayList<>();
        for (DBGroup gp : newDBGroups) {
            newGpIds.add(gp.getGroupId());
        }
        return newGpIds;
    }

    public boolean isGroupNotNull(){
        // True when at least one group row exists. All rows are loaded to decide.
        List<DBGroup> localGroups = DataBaseManager.getInstance().getDaoSession().getDBGroupDao().loadAll();
        return localGroups.isEmpty() ? false : true;
    }

    //============================= 获取封装管理员操作的提示消息  ====================

    public DBMessage addToDBMessage(String vid, int type, String responser){
        // An unknown type leaves the result null, and a builder that returns "" also gives null
        // through createDBMessage. responser is read only for GROUP_TRANSFER, as the member
        // handing over the group, and for GROUP_QUIT, as the member leaving.
        DBMessage dbMessage = null;
        switch (type){
            case CHANGE_GROUP_NAME :            //改群名字
                dbMessage = createDBMessage(vid, changeGpNameText(vid));
                break;
            case ADD_OR_DELETE_MEMBER :         //管理群成员(添加&减少)
                // When the member count has changed, building this text also overwrites the
                // DBCache snapshot with the current ids.
                dbMessage = createDBMessage(vid, addOrDeleteMemberText(vid));
                break;
            case GROUP_TRANSFER  :              //群转让消息
                dbMessage = createDBMessage(vid , groupTransferText(vid,responser));
                break;
            case GROUP_QUIT  :                  //群成员退出群聊
                dbMessage = createDBMessage(vid, quitGroup(responser));
                break;
            case GROUP_DISMISS  :               //解散群组
                dbMessage = createDBMessage(vid, groupDismiss(vid));
                break;
            case CREATE_GROUP  :                //创建群组
                dbMessage = createDBMessage(vid, getMessageText(vid));
                break;
            case GROUP_OUT :                    //群主将某个人踢出群
                dbMessage = createDBMessage(vid, outGroup(vid));
                break;

        }
        return dbMessage;
    }

    /**
     * 创建文字聊天的DBMessage信息，文字为空时返回null
     */
    private DBMessage createDBMessage(String vid,String text){
        DBMessage dbMessage = null;
        // Empty text means no notice. text must not be null.
        if(text.equals("")) return dbMessage;
        dbMessage = new DBMessage();
        // A random UUID, lower-cased with its dashes removed, gives a 32-character hex id.
        dbMessage.setUuid(UUID.randomUUID().toString().toLowerCase().replace("-",""));
        dbMessage.setVid(vid);
        dbMessage.setUid(Utils.getUserId());
        dbMessage.setText(text);
        dbMessage.setType(45);
        dbMessage.setChat_type((byte) 1);
        dbMessage.setSendStatus((byte) 2);
        // The sender is a fixed label, and memberId is set to the group id rather than to a user
        // id. The other fields are constant for every notice.
        dbMessage.setSender("群组提示消息");
        dbMessage.setReadCount(1);
        dbMessage.setTimestamp(System.currentTimeMillis());
        dbMessage.setMsgKind(0);
        dbMessage.setReadState(1);
        dbMessage.setReceiptNum(1);
        dbMessage.setShouldRecvNum(1);
        dbMessage.setMemberId(vid);
        return dbMessage;
    }

    /**
     * 群中某人退出群
     */
    public DBMessage createMessage(String groupId , String userId){
        // After the text is built, the map entry is refreshed from the table so that later getInfo
        // calls see the current members.
        DBMessage dbMessage = createDBMessage(groupId,memberQuitGroupText(userId));
        groups.put(groupId, getInfoSync(groupId));          //更新缓存的群成员信息
        return dbMessage;
    }

    /**
     * 群初始化时候的群信息提示消息
     */
    private String getMessageText(String vid) {

        DBGroup group = getInfo(vid);
        log.e("group ==>  " + group);
        // A null creator becomes "" so that isUserCreate can call equals on it.
        String strM = group.getCreator() == null ? "" : group.getCreator();
        String text;
        if (isUserCreate(strM)) {
            // Names are taken back out of the stored MembersName, filtered by getMembersName, and
            // the list's toString is passed through Utils.StringFilter.
            text = "你邀请了" + Utils.StringFilter(getMembersName(Utils.stringToList(group.getMembersName()), strM).toString()) + "加入了群聊";
        } else {
            text = memberName(group.getCreator()) + "邀请了" + Utils.StringFilter(getMembersName(Utils.stringToList(group.getMembersName()), strM).toString()) + "加入了群聊";
        }
        return text;
    }

    private boolean isUserCreate(String memberId) {
        // Compares the id with the logged-in user's id. The id must not be null.
        return memberId.equals(Utils.getUserId()) ? true : false;
    }

    private String memberName(String mId) {
        // Returns "" when the member is unknown or has no name.
        String memberName = "";
        DBMember dbMember = DBMemberModel.getInstance().getInfo(mId);
        if (dbMember != null && dbMember.getName() != null) {
            memberName = dbMember.getName();
        }
        return memberName;
    }

    /**
     * Filters by display name, not by id. If the current user created the group, the user's own
     * name is dropped. Otherwise the creator's name is dropped and the user's name becomes 你.
     * Example: names [Ann, Bob, Cy] with creator Ann and current user Bob give [你, Cy]. Any other
     * member sharing the dropped name is dropped too.
     */
    private List<String> getMembersName(List<String> members, String memberId) {
        String userId = Utils.getUserId();
        List<String> membersName = new ArrayList<>();
        membersName.clear();
        for (String m : members) {
            if (isUserCreate(memberId)) {
                if (!m.equals(memberName(userId))) {
                    membersName.add(m);
                }
            } else {
                if (!m.equals(memberName(memberId))) {
                    if (m.equals(memberName(userId))) {
                        membersName.add("你");
                    } else {
                        membersName.add(m);
                    }
                }
            }
        }
        return membersName;
    }

    /**
     * 一般群聊中加人或者减人的时候，会有消息提示
     */
    private String addOrDeleteMemberText(String vid) {
        log.d("gid   : " + vid);
        log.d("group        :" + getInfo(vid));
        // The old list is the DBCache snapshot and the new list is the group's current ids from
        // getInfo. Only their sizes decide the branch.
        List<String> oldMembers = getMemberIds(vid);
        log.d("oldMembers        : " + getMemberIds(vid));
        List<String> newMembers = getInfo(vid).getMemberIds();
        log.i("newMembers   : " + newMembers);
        List<String> members = new ArrayList<>();
        members.clear();
        String text;
        // Equal counts give "", whatever the ids, so no notice is created.
        if (oldMembers.size() == newMembers.size()) {
            text = "";
        } else if (oldMembers.size() < newMembers.size()) {
            String newId;
            log.w("加人       :");
            // Example: old [a, b] and new [a, b, c] collect c's name, and the text ends with the
            // joined-the-chat phrase.
            for (int i = 0; i < newMembers.size(); i++) {
                if (!oldMembers.contains(newMembers.get(i))) {
                    newId = newMembers.get(i);
                    log.w("newId       :" + newId);
                    log.i("newMember   : " + memberName(newId));
                    members.add(memberName(newId));
                }
            }
            text = Utils.StringFilter(members.toString());
            text += "加入了群聊";
            // The snapshot is overwritten with the new ids, so a second call without further
            // changes returns "".
            saveMemberList(newMembers,vid);
        } else {
            String oldID;
            log.w("减人       :");
            for (int i = 0; i < oldMembers.size(); i++) {
                if (!newMembers.contains(oldMembers.get(i))) {
                    oldID = oldMembers.get(i);
                    log.w("oldID       :" + oldID);
                    log.i("oldMember   : " + memberName(oldID));
                    members.add(memberName(oldID));
                }
            }
            text = Utils.StringFilter(members.toString());
            // The creator is always named as the one who removed the members.
            text += "被" + memberName(getInfo(vid).getCreator()) + "移出了群组";
            saveMemberList(newMembers,vid);
        }
        return text;
    }

    /**
     * 一般群聊中改群名称时候，会有消息提示
     */
    private String changeGpNameText(String vid){
        DBGroup gp = getInfo(vid);
        // The name is read through getInfo, so it reflects the cached object whenever the map
        // already holds this group.
        return "群名称更改为" + "\"" + gp.getGName() + "\"";
    }

    /**
     * 当前用户被群主移出群聊提示
     */
    private String outGroup(String vid){
        DBGroup gp = getInfo(vid);
        // The stored creator is named as the one who removed the user.
        return  "您被" + memberName(gp.getCreator()) + "移出了群组";
    }

    /**
     * 群中某人(memberId)退出群组提示
     */
    private String quitGroup(String memberId){
        // Same pattern as memberQuitGroupText but with the group wording, used by the GROUP_QUIT
        // notice.
        return memberName(memberId) + "退出了群组";
    }

    /**
     * 群解散提示
     */
    private String groupDismiss(String groupId){
        DBGroup dbGroup = getInfo(groupId);
        return  memberName(dbGroup.getCreator()) + "解散了群组";
    }

    /**
     * 群转让提示
     */
    private String groupTransferText(String groupId, String uId){
        DBGroup dbGroup = getInfo(groupId);
        // The stored creator is read as the new owner, so the transfer must already be written to
        // the row this returns.
        return  memberName(uId) + "将群组转让给了" + memberName(dbGroup.getCreator());
    }

    /**
     * 群中某人(userId)退出群聊提示
     */
    private String memberQuitGroupText(String userId) {
        // Used by createMessage, and differs from quitGroup only in the closing phrase.
        return memberName(userId) + "退出了群聊";
    }

    //保存群组中群成员的List<String>
    private void saveMemberList(List<String> memberids,String vid){
        DBCache cache = new DBCache();
        cache.setKey(vid);
        // Stores the ids as JSON bytes under the group id and replaces the previous snapshot.
        // getMemberIds reads it back with the same default charset.
        cache.setValue(new Gson().toJson(memberids).getBytes());
        synchronized (db) {
            DBCacheModel.getInstance().insertOrReplace(cache);
        }
    }

    //获取缓存中原先的群成员
    private List<String> getMemberIds(String vid){
        DBCache cache1 = DBCacheModel.getInstance().getInfo(vid);
        List<String> memberIds;
        // With no snapshot the old list is empty, so any non-empty current list is treated as all
        // members having just joined.
        if(cache1 != null){
            String json = new String(cache1.getValue());
            log.e("json" + json);
            memberIds = new Gson().fromJson(json,new TypeToken<List<String>>() {}.getType());
        }else{
            log.e("群组临时数据不存在......");
            memberIds = new ArrayList<>();
        }
        return memberIds;
    }


    /**
     * 判断当前vid是不是部门群或者企业群
     */
    public boolean isDevOrEnterPrise(String vid){
        DBGroup group = getInfo(vid);
        // An unknown or empty id gives false instead of failing.
        return  group != null && (group.isDepartGroup() || group.isEnterPriseGroup());
    }
}
