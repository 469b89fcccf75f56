/*
 * Builds and holds one greenDAO data-access object for each of the thirty chat entity tables, all
 * working on one SQLite database handle. The constructor takes a map of template DaoConfig objects
 * and clones each one. It gives each clone an identity scope of the requested type, builds the
 * matching DAO on that clone, and last registers every DAO under its entity class with the
 * AbstractDaoSession base. After construction the set of DAOs is fixed: getters hand out the same
 * final instances, and clear() empties each config's identity scope so later loads read rows again
 * instead of returning cached entities.
 */
package com.dalrinor.im2.model.database.chat.dao;

import android.database.sqlite.SQLiteDatabase;

import com.dalrinor.im2.model.database.chat.entity.DBAudioContent;
import com.dalrinor.im2.model.database.chat.entity.DBDepInContent;
import com.dalrinor.im2.model.database.chat.entity.DBDepOutContent;
import com.dalrinor.im2.model.database.chat.entity.DBEmotionContent;
import com.dalrinor.im2.model.database.chat.entity.DBEnpInContent;
import com.dalrinor.im2.model.database.chat.entity.DBEnpOutContent;
import com.dalrinor.im2.model.database.chat.entity.DBExpression;
import com.dalrinor.im2.model.database.chat.entity.DBExpressionPack;
import com.dalrinor.im2.model.database.chat.entity.DBFileContent;
import com.dalrinor.im2.model.database.chat.entity.DBGpChangerContent;
import com.dalrinor.im2.model.database.chat.entity.DBGpCreatedContent;
import com.dalrinor.im2.model.database.chat.entity.DBGpDismissContent;
import com.dalrinor.im2.model.database.chat.entity.DBGpOperContent;
import com.dalrinor.im2.model.database.chat.entity.DBGpQuitContent;
import com.dalrinor.im2.model.database.chat.entity.DBGpSetNameContent;
import com.dalrinor.im2.model.database.chat.entity.DBImageContent;
import com.dalrinor.im2.model.database.chat.entity.DBLocationContent;
import com.dalrinor.im2.model.database.chat.entity.DBMessage;
import com.dalrinor.im2.model.database.chat.entity.DBNoticeContent;
import com.dalrinor.im2.model.database.chat.entity.DBReceipt;
import com.dalrinor.im2.model.database.chat.entity.DBRedPacketContent;
import com.dalrinor.im2.model.database.chat.entity.DBSession;
import com.dalrinor.im2.model.database.chat.entity.DBShakeContent;
import com.dalrinor.im2.model.database.chat.entity.DBTextContent;
import com.dalrinor.im2.model.database.chat.entity.DBTextImageContent;
import com.dalrinor.im2.model.database.chat.entity.DBTopicContent;
import com.dalrinor.im2.model.database.chat.entity.DBVoteContent;
import com.dalrinor.im2.model.database.chat.entity.DBVoteResultContent;
import com.dalrinor.im2.model.database.chat.entity.DBVoteResultDetail;
import com.dalrinor.im2.model.database.chat.entity.DBWebContent;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.AbstractDaoSession;
import de.greenrobot.dao.internal.DaoConfig;
import de.greenrobot.dao.identityscope.IdentityScopeType;

import java.util.Map;

/**
 * Holds the DAOs of the chat database together with their configurations.
 */
public class DaoSession extends AbstractDaoSession {

    /**
     * Per-session copies of the templates from the constructor's map. Each copy carries the
     * identity scope its DAO uses to cache loaded entities by primary key, so entity caching is
     * local to this session.
     */
    private final DaoConfig dBAudioContentDaoConfig;
    private final DaoConfig dBDepInContentDaoConfig;
    private final DaoConfig dBDepOutContentDaoConfig;
    private final DaoConfig dBEmotionContentDaoConfig;
    private final DaoConfig dBEnpInContentDaoConfig;
    private final DaoConfig dBEnpOutContentDaoConfig;
    private final DaoConfig dBExpressionDaoConfig;
    private final DaoConfig dBExpressionPackDaoConfig;
    private final DaoConfig dBFileContentDaoConfig;
    private final DaoConfig dBGpChangerContentDaoConfig;
    private final DaoConfig dBGpCreatedContentDaoConfig;
    private final DaoConfig dBGpDismissContentDaoConfig;
    private final DaoConfig dBGpOperContentDaoConfig;
    private final DaoConfig dBGpQuitContentDaoConfig;
    private final DaoConfig dBGpSetNameContentDaoConfig;
    private final DaoConfig dBImageContentDaoConfig;
    private final DaoConfig dBLocationContentDaoConfig;
    private final DaoConfig dBMessageDaoConfig;
    private final DaoConfig dBNoticeContentDaoConfig;
    private final DaoConfig dBReceiptDaoConfig;
    private final DaoConfig dBRedPacketContentDaoConfig;
    private final DaoConfig dBSessionDaoConfig;
    private final DaoConfig dBShakeContentDaoConfig;
    private final DaoConfig dBTextContentDaoConfig;
    private final DaoConfig dBTextImageContentDaoConfig;
    private final DaoConfig dBTopicContentDaoConfig;
    private final DaoConfig dBVoteContentDaoConfig;
    private final DaoConfig dBVoteResultContentDaoConfig;
    private final DaoConfig dBVoteResultDetailDaoConfig;
    private final DaoConfig dBWebContentDaoConfig;

    /**
     * One DAO per entity table. Each is created once in the constructor from the matching config
     * above and never replaced, so every caller of a getter works with the same DAO and the same
     * cache.
     */
    private final DBAudioContentDao dBAudioContentDao;
    private final DBDepInContentDao dBDepInContentDao;
    private final DBDepOutContentDao dBDepOutContentDao;
    private final DBEmotionContentDao dBEmotionContentDao;
    private final DBEnpInContentDao dBEnpInContentDao;
    private final DBEnpOutContentDao dBEnpOutContentDao;
    private final DBExpressionDao dBExpressionDao;
    private final DBExpressionPackDao dBExpressionPackDao;
    private final DBFileContentDao dBFileContentDao;
    private final DBGpChangerContentDao dBGpChangerContentDao;
    private final DBGpCreatedContentDao dBGpCreatedContentDao;
    private final DBGpDismissContentDao dBGpDismissContentDao;
    private final DBGpOperContentDao dBGpOperContentDao;
    private final DBGpQuitContentDao dBGpQuitContentDao;
    private final DBGpSetNameContentDao dBGpSetNameContentDao;
    private final DBImageContentDao dBImageContentDao;
    private final DBLocationContentDao dBLocationContentDao;
    private final DBMessageDao dBMessageDao;
    private final DBNoticeContentDao dBNoticeContentDao;
    private final DBReceiptDao dBReceiptDao;
    private final DBRedPacketContentDao dBRedPacketContentDao;
    private final DBSessionDao dBSessionDao;
    private final DBShakeContentDao dBShakeContentDao;
    private final DBTextContentDao dBTextContentDao;
    private final DBTextImageContentDao dBTextImageContentDao;
    private final DBTopicContentDao dBTopicContentDao;
    private final DBVoteContentDao dBVoteContentDao;
    private final DBVoteResultContentDao dBVoteResultContentDao;
    private final DBVoteResultDetailDao dBVoteResultDetailDao;
    private final DBWebContentDao dBWebContentDao;

    /**
     * db is the database every DAO runs its statements on, and type selects the identity scope
     * kind given to each cloned config. daoConfigMap must hold an entry for all thirty DAO
     * classes: for a missing one, get returns null and the clone call throws a
     * NullPointerException before any DAO is built.
     */
    public DaoSession(SQLiteDatabase db, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>, DaoConfig>
            daoConfigMap) {
        // Hands the database to the AbstractDaoSession base, which keeps it for session-wide work
        // such as running transactions; Java requires this call before anything else in the
        // constructor.
        super(db);

        // Cloning leaves the template in daoConfigMap untouched, so initIdentityScope below
        // changes only this session's copy. Two sessions built from the same map therefore get
        // separate caches: loading the DBAudioContent with the same key in each session yields two
        // distinct objects.
        dBAudioContentDaoConfig = daoConfigMap.get(DBAudioContentDao.class).clone();
        // In greenDAO, IdentityScopeType.Session creates a scope keyed by the entity's primary
        // key, while IdentityScopeType.None leaves the config without a scope; the type chosen
        // here decides what clear() finds later.
        dBAudioContentDaoConfig.initIdentityScope(type);

        dBDepInContentDaoConfig = daoConfigMap.get(DBDepInContentDao.class).clone();
        dBDepInContentDaoConfig.initIdentityScope(type);

        dBDepOutContentDaoConfig = daoConfigMap.get(DBDepOutContentDao.class).clone();
        dBDepOutContentDaoConfig.initIdentityScope(type);

        dBEmotionContentDaoConfig = daoConfigMap.get(DBEmotionContentDao.class).clone();
        dBEmotionContentDaoConfig.initIdentityScope(type);

        dBEnpInContentDaoConfig = daoConfigMap.get(DBEnpInContentDao.class).clone();
        dBEnpInContentDaoConfig.initIdentityScope(type);

        dBEnpOutContentDaoConfig = daoConfigMap.get(DBEnpOutContentDao.class).clone();
        dBEnpOutContentDaoConfig.initIdentityScope(type);

        dBExpressionDaoConfig = daoConfigMap.get(DBExpressionDao.class).clone();
        dBExpressionDaoConfig.initIdentityScope(type);

        dBExpressionPackDaoConfig = daoConfigMap.get(DBExpressionPackDao.class).clone();
        dBExpressionPackDaoConfig.initIdentityScope(type);

        dBFileContentDaoConfig = daoConfigMap.get(DBFileContentDao.class).clone();
        dBFileContentDaoConfig.initIdentityScope(type);

        dBGpChangerContentDaoConfig = daoConfigMap.get(DBGpChangerContentDao.class).clone();
        dBGpChangerContentDaoConfig.initIdentityScope(type);

        dBGpCreatedContentDaoConfig = daoConfigMap.get(DBGpCreatedContentDao.class).clone();
        dBGpCreatedContentDaoConfig.initIdentityScope(type);

        dBGpDismissContentDaoConfig = daoConfigMap.get(DBGpDismissContentDao.class).clone();
        dBGpDismissContentDaoConfig.initIdentityScope(type);

        dBGpOperContentDaoConfig = daoConfigMap.get(DBGpOperContentDao.class).clone();
        dBGpOperContentDaoConfig.initIdentityScope(type);

        dBGpQuitContentDaoConfig = daoConfigMap.get(DBGpQuitContentDao.class).clone();
        dBGpQuitContentDaoConfig.initIdentityScope(type);

        dBGpSetNameContentDaoConfig = daoConfigMap.get(DBGpSetNameContentDao.class).clone();
        dBGpSetNameContentDaoConfig.initIdentityScope(type);

        dBImageContentDaoConfig = daoConfigMap.get(DBImageContentDao.class).clone();
        dBImageContentDaoConfig.initIdentityScope(type);

        dBLocationContentDaoConfig = daoConfigMap.get(DBLocationContentDao.class).clone();
        dBLocationContentDaoConfig.initIdentityScope(type);

        // The same clone-then-scope pair repeats for every entity. Any new table must follow it,
        // because clear() reaches into the scope of every config and a config skipped here would
        // have none set up by this session.
        dBMessageDaoConfig = daoConfigMap.get(DBMessageDao.class).clone();
        dBMessageDaoConfig.initIdentityScope(type);

        dBNoticeContentDaoConfig = daoConfigMap.get(DBNoticeContentDao.class).clone();
        dBNoticeContentDaoConfig.initIdentityScope(type);

        dBReceiptDaoConfig = daoConfigMap.get(DBReceiptDao.class).clone();
        dBReceiptDaoConfig.initIdentityScope(type);

        dBRedPacketContentDaoConfig = daoConfigMap.get(DBRedPacketContentDao.class).clone();
        dBRedPacketContentDaoConfig.initIdentityScope(type);

        dBSessionDaoConfig = daoConfigMap.get(DBSessionDao.class).clone();
        dBSessionDaoConfig.initIdentityScope(type);

        dBShakeContentDaoConfig = daoConfigMap.get(DBShakeContentDao.class).clone();
        dBShakeContentDaoConfig.initIdentityScope(type);

        dBTextContentDaoConfig = daoConfigMap.get(DBTextContentDao.class).clone();
        dBTextContentDaoConfig.initIdentityScope(type);

        dBTextImageContentDaoConfig = daoConfigMap.get(DBTextImageContentDao.class).clone();
        dBTextImageContentDaoConfig.initIdentityScope(type);

        dBTopicContentDaoConfig = daoConfigMap.get(DBTopicContentDao.class).clone();
        dBTopicContentDaoConfig.initIdentityScope(type);

        dBVoteContentDaoConfig = daoConfigMap.get(DBVoteContentDao.class).clone();
        dBVoteContentDaoConfig.initIdentityScope(type);

        dBVoteResultContentDaoConfig = daoConfigMap.get(DBVoteResultContentDao.class).clone();
        dBVoteResultContentDaoConfig.initIdentityScope(type);

        dBVoteResultDetailDaoConfig = daoConfigMap.get(DBVoteResultDetailDao.class).clone();
        dBVoteResultDetailDaoConfig.initIdentityScope(type);

        dBWebContentDaoConfig = daoConfigMap.get(DBWebContentDao.class).clone();
        dBWebContentDaoConfig.initIdentityScope(type);

        // DAOs are created only after all thirty configs are cloned and scoped, so each DAO is
        // built on a finished config. Passing this gives each DAO a back-reference to the session
        // that owns it.
        dBAudioContentDao = new DBAudioContentDao(dBAudioContentDaoConfig, this);
        dBDepInContentDao = new DBDepInContentDao(dBDepInContentDaoConfig, this);
        dBDepOutContentDao = new DBDepOutContentDao(dBDepOutContentDaoConfig, this);
        dBEmotionContentDao = new DBEmotionContentDao(dBEmotionContentDaoConfig, this);
        dBEnpInContentDao = new DBEnpInContentDao(dBEnpInContentDaoConfig, this);
        dBEnpOutContentDao = new DBEnpOutContentDao(dBEnpOutContentDaoConfig, this);
        dBExpressionDao = new DBExpressionDao(dBExpressionDaoConfig, this);
        dBExpressionPackDao = new DBExpressionPackDao(dBExpressionPackDaoConfig, this);
        dBFileContentDao = new DBFileContentDao(dBFileContentDaoConfig, this);
        dBGpChangerContentDao = new DBGpChangerContentDao(dBGpChangerContentDaoConfig, this);
        dBGpCreatedContentDao = new DBGpCreatedContentDao(dBGpCreatedContentDaoConfig, this);
        dBGpDismissContentDao = new DBGpDismissContentDao(dBGpDismissContentDaoConfig, this);
        dBGpOperContentDao = new DBGpOperContentDao(dBGpOperContentDaoConfig, this);
        dBGpQuitContentDao = new DBGpQuitContentDao(dBGpQuitContentDaoConfig, this);
        dBGpSetNameContentDao = new DBGpSetNameContentDao(dBGpSetNameContentDaoConfig, this);
        dBImageContentDao = new DBImageContentDao(dBImageContentDaoConfig, this);
        dBLocationContentDao = new DBLocationContentDao(dBLocationContentDaoConfig, this);
        dBMessageDao = new DBMessageDao(dBMessageDaoConfig, this);
        dBNoticeContentDao = new DBNoticeContentDao(dBNoticeContentDaoConfig, this);
        dBReceiptDao = new DBReceiptDao(dBReceiptDaoConfig, this);
        dBRedPacketContentDao = new DBRedPacketContentDao(dBRedPacketContentDaoConfig, this);
        dBSessionDao = new DBSessionDao(dBSessionDaoConfig, this);
        dBShakeContentDao = new DBShakeContentDao(dBShakeContentDaoConfig, this);
        dBTextContentDao = new DBTextContentDao(dBTextContentDaoConfig, this);
        dBTextImageContentDao = new DBTextImageContentDao(dBTextImageContentDaoConfig, this);
        dBTopicContentDao = new DBTopicContentDao(dBTopicContentDaoConfig, this);
        dBVoteContentDao = new DBVoteContentDao(dBVoteContentDaoConfig, this);
        dBVoteResultContentDao = new DBVoteResultContentDao(dBVoteResultContentDaoConfig, this);
        dBVoteResultDetailDao = new DBVoteResultDetailDao(dBVoteResultDetailDaoConfig, this);
        // This is the last DAO built, so all final DAO fields are assigned from this point on,
        // which Java requires before the constructor ends.
        dBWebContentDao = new DBWebContentDao(dBWebContentDaoConfig, this);

        // Registration runs last, once every DAO field is set. It maps each entity class to its
        // DAO in the base class, and this is how the session's class-based methods, such as
        // insert(entity) or load(Class, key), find the right DAO for an object. The mapping is a
        // map put, so registering the same class twice keeps only the later DAO.
        registerDao(DBAudioContent.class, dBAudioContentDao);
        registerDao(DBDepInContent.class, dBDepInContentDao);
        registerDao(DBDepOutContent.class, dBDepOutContentDao);
        registerDao(DBEmotionContent.class, dBEmotionContentDao);
        registerDao(DBEnpInContent.class, dBEnpInContentDao);
        registerDao(DBEnpOutContent.class, dBEnpOutContentDao);
        registerDao(DBExpression.class, dBExpressionDao);
        registerDao(DBExpressionPack.class, dBExpressionPackDao);
        registerDao(DBFileContent.class, dBFileContentDao);
        registerDao(DBGpChangerContent.class, dBGpChangerContentDao);
        registerDao(DBGpCreatedContent.class, dBGpCreatedContentDao);
        registerDao(DBGpDismissContent.class, dBGpDismissContentDao);
        registerDao(DBGpOperContent.class, dBGpOperContentDao);
        registerDao(DBGpQuitContent.class, dBGpQuitContentDao);
        registerDao(DBGpSetNameContent.class, dBGpSetNameContentDao);
        registerDao(DBImageContent.class, dBImageContentDao);
        registerDao(DBLocationContent.class, dBLocationContentDao);
        // An entity class left out of this list could still be used through its getter, but not
        // through the session's class-based methods, so every entity here needs its own line.
        registerDao(DBMessage.class, dBMessageDao);
        registerDao(DBNoticeContent.class, dBNoticeContentDao);
        registerDao(DBReceipt.class, dBReceiptDao);
        registerDao(DBRedPacketContent.class, dBRedPacketContentDao);
        registerDao(DBSession.class, dBSessionDao);
        registerDao(DBShakeContent.class, dBShakeContentDao);
        registerDao(DBTextContent.class, dBTextContentDao);
        registerDao(DBTextImageContent.class, dBTextImageContentDao);
        registerDao(DBTopicContent.class, dBTopicContentDao);
        registerDao(DBVoteContent.class, dBVoteContentDao);
        registerDao(DBVoteResultContent.class, dBVoteResultContentDao);
        registerDao(DBVoteResultDetail.class, dBVoteResultDetailDao);
        registerDao(DBWebContent.class, dBWebContentDao);
    }
    
    /**
     * Empties the entity cache of every DAO in this session without touching the database, so the
     * next load or query reads fresh rows and builds new objects. Entities handed out before the
     * call remain usable, but the session no longer returns them for their keys. Each line calls
     * clear() on getIdentityScope() directly, so the session must have been built with a type that
     * creates a scope.
     */
    public void clear() {
        dBAudioContentDaoConfig.getIdentityScope().clear();
        dBDepInContentDaoConfig.getIdentityScope().clear();
        dBDepOutContentDaoConfig.getIdentityScope().clear();
        dBEmotionContentDaoConfig.getIdentityScope().clear();
        dBEnpInContentDaoConfig.getIdentityScope().clear();
        dBEnpOutContentDaoConfig.getIdentityScope().clear();
        dBExpressionDaoConfig.getIdentityScope().clear();
        dBExpressionPackDaoConfig.getIdentityScope().clear();
        dBFileContentDaoConfig.getIdentityScope().clear();
        dBGpChangerContentDaoConfig.getIdentityScope().clear();
        dBGpCreatedContentDaoConfig.getIdentityScope().clear();
        dBGpDismissContentDaoConfig.getIdentityScope().clear();
        dBGpOperContentDaoConfig.getIdentityScope().clear();
        dBGpQuitContentDaoConfig.getIdentityScope().clear();
        dBGpSetNameContentDaoConfig.getIdentityScope().clear();
        dBImageContentDaoConfig.getIdentityScope().clear();
        dBLocationContentDaoConfig.getIdentityScope().clear();
        // Without this step, a DBMessage cached before its row changed outside this DAO would
        // still be returned for its key instead of the row's current values.
        dBMessageDaoConfig.getIdentityScope().clear();
        dBNoticeContentDaoConfig.getIdentityScope().clear();
        dBReceiptDaoConfig.getIdentityScope().clear();
        dBRedPacketContentDaoConfig.getIdentityScope().clear();
        dBSessionDaoConfig.getIdentityScope().clear();
        dBShakeContentDaoConfig.getIdentityScope().clear();
        dBTextContentDaoConfig.getIdentityScope().clear();
        dBTextImageContentDaoConfig.getIdentityScope().clear();
        dBTopicContentDaoConfig.getIdentityScope().clear();
        dBVoteContentDaoConfig.getIdentityScope().clear();
        dBVoteResultContentDaoConfig.getIdentityScope().clear();
        dBVoteResultDetailDaoConfig.getIdentityScope().clear();
        // The order of these calls does not matter, since each scope belongs to a single config
        // and is independent of the others.
        dBWebContentDaoConfig.getIdentityScope().clear();
    }

    /**
     * Each getter returns the final field set in the constructor. It is the same object on every
     * call and is never null once construction has finished. Callers reach table operations
     * through these getters rather than building DAOs themselves.
     */
    public DBAudioContentDao getDBAudioContentDao() {
        return dBAudioContentDao;
    }

    public DBDepInContentDao getDBDepInContentDao() {
        return dBDepInContentDao;
    }

    public DBDepOutContentDao getDBDepOutContentDao() {
        return dBDepOutContentDao;
    }

    public DBEmotionContentDao getDBEmotionContentDao() {
        return dBEmotionContentDao;
    }

    public DBEnpInContentDao getDBEnpInContentDao() {
        return dBEnpInContentDao;
    }

    public DBEnpOutContentDao getDBEnpOutContentDao() {
        return dBEnpOutContentDao;
    }

    public DBExpressionDao getDBExpressionDao() {
        return dBExpressionDao;
    }

    public DBExpressionPackDao getDBExpressionPackDao() {
        return dBExpressionPackDao;
    }

    public DBFileContentDao getDBFileContentDao() {
        return dBFileContentDao;
    }

    public DBGpChangerContentDao getDBGpChangerContentDao() {
        return dBGpChangerContentDao;
    }

    public DBGpCreatedContentDao getDBGpCreatedContentDao() {
        return dBGpCreatedContentDao;
    }

    public DBGpDismissContentDao getDBGpDismissContentDao() {
        return dBGpDismissContentDao;
    }

    public DBGpOperContentDao getDBGpOperContentDao() {
        return dBGpOperContentDao;
    }

    public DBGpQuitContentDao getDBGpQuitContentDao() {
        return dBGpQuitContentDao;
    }

    public DBGpSetNameContentDao getDBGpSetNameContentDao() {
        return dBGpSetNameContentDao;
    }

    public DBImageContentDao getDBImageContentDao() {
        return dBImageContentDao;
    }

    public DBLocationContentDao getDBLocationContentDao() {
        return dBLocationContentDao;
    }

    /**
     * A DBMessage loaded twice by the same key through this DAO comes back as one cached object
     * until clear() runs, because the DAO keeps its own identity scope within this session.
     */
    public DBMessageDao getDBMessageDao() {
        return dBMessageDao;
    }

    public DBNoticeContentDao getDBNoticeContentDao() {
        return dBNoticeContentDao;
    }

    public DBReceiptDao getDBReceiptDao() {
        return dBReceiptDao;
    }

    public DBRedPacketContentDao getDBRedPacketContentDao() {
        return dBRedPacketContentDao;
    }

    /**
     * Like every other DAO here, the session DAO runs on the database passed to the constructor
     * and shares this DaoSession's lifetime; a new DaoSession brings a new DAO with an empty
     * cache.
     */
    public DBSessionDao getDBSessionDao() {
        return dBSessionDao;
    }

    public DBShakeContentDao getDBShakeContentDao() {
        return dBShakeContentDao;
    }

    public DBTextContentDao getDBTextContentDao() {
        return dBTextContentDao;
    }

    public DBTextImageContentDao getDBTextImageContentDao() {
        return dBTextImageContentDao;
    }

    public DBTopicContentDao getDBTopicContentDao() {
        return dBTopicContentDao;
    }

    public DBVoteContentDao getDBVoteContentDao() {
        return dBVoteContentDao;
    }

    public DBVoteResultContentDao getDBVoteResultContentDao() {
        return dBVoteResultContentDao;
    }

    /**
     * Returned DAOs are tied to this session. Mixing entities from another DaoSession's DAO with
     * this one bypasses this session's cache, because the two sessions keep separate identity
     * scopes.
     */
    public DBVoteResultDetailDao getDBVoteResultDetailDao() {
        return dBVoteResultDetailDao;
    }

    /**
     * This is the last accessor. A new entity table needs a matching config field, DAO field,
     * clone-and-scope pair, construction, registration, clear line and getter like this one, or
     * the class-based methods or the cache reset will leave it out.
     */
    public DBWebContentDao getDBWebContentDao() {
        return dBWebContentDao;
    }

}
