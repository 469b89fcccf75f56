/*
 * Keeps the local industry table in step with the server and answers queries on it. fetchIndustry
 * sends the stored increment time. IndustryCallback then queues an IndustrySyncTask on the
 * single-thread executor, which applies the inserts, updates and deletes and saves the new
 * increment time through setIncrementTime. The preferences helper and the database connection are
 * created on first use. clearInstance releases them and shuts down the executor, so a manager
 * obtained before clearInstance drops any sync responses that arrive afterwards.
 */
package com.dalrinor.industry.sync;

import com.dalrinor.common.prefs.DbFileNames;
import com.dalrinor.common.db.CommonDatabaseManager;
import com.dalrinor.common.db.bean.DBIndustry;
import com.dalrinor.common.db.dao.DBIndustryDao;
import com.dalrinor.common.industry.model.http.IndustryRequest;
import com.dalrinor.core.model.http.HttpManager;
import com.dalrinor.core.model.manager.BaseManager;
import com.dalrinor.core.utils.SPUtils;

import de.greenrobot.dao.query.QueryBuilder;
import de.greenrobot.dao.query.WhereCondition;
import de.greenrobot.dao.Property;

import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class IndustryManager extends BaseManager {

	private static IndustryManager instance;

	private SPUtils spUtils;
	private CommonDatabaseManager databaseManager;
	/**
	 * A single worker runs sync tasks one at a time, so increments are written and their times
	 * saved in the order the tasks were submitted.
	 */
	ExecutorService executor = Executors.newSingleThreadExecutor();

	void setIncrementTime(long incrementTime) {
		getSpUtils().putLong(KEY_INDUSTRY_INCREMENT, incrementTime);
	}

	/**
	 * Defaults to 0 until a successful sync has stored a value.
	 */
	private long getIncrementTime() {
		return getSpUtils().getLong(KEY_INDUSTRY_INCREMENT, 0);
	}

	private static final String industryPrefsKey = DbFileNames.INDUSTRY;
	private static final String KEY_INDUSTRY_INCREMENT = "industry_increment";

	public static IndustryManager getInstance() {
		if (instance == null) {
			synchronized (IndustryManager.class) {
				if (instance == null) {
					instance = new IndustryManager();
				}
			}
		}
		return instance;
	}

	public static void clearInstance() {
		if (instance != null) {
			instance.destroy();
		}
		instance = null;
	}

	/**
	 * spUtils is set to null so a later getSpUtils call reopens it. Closing the database is
	 * skipped when no query or sync ever opened it.
	 */
	private void destroy() {
		spUtils = null;
		executor.shutdown();
		if (databaseManager == null) {
			return;
		}
		databaseManager.close();
		databaseManager = null;

	}

	private SPUtils getSpUtils() {
		if (spUtils == null) {
			spUtils = new SPUtils(DbFileNames.getFileName(industryPrefsKey));
		}
		return spUtils;
	}

	public void fetchIndustry() {
		HttpManager.get(IndustryRequest.industryRequest(getIncrementTime()), new IndustryCallback(this));
	}

	/**
	 * Opens the connection on the first call. Every query here and every IndustrySyncTask goes
	 * through this method, so whichever runs first pays the setup cost.
	 */
	public CommonDatabaseManager getDatabaseManager() {
		if (databaseManager == null) {
			databaseManager = new CommonDatabaseManager();
			databaseManager.initConnection();
		}
		return databaseManager;
	}

	public List<DBIndustry> getIndustriesByParentId(long parentId) {
		QueryBuilder<DBIndustry> queryBuilder = getDatabaseManager().getDaoSession().getDBIndustryDao().queryBuilder();
		queryBuilder.where(DBIndustryDao.Properties.Parent_id_long.eq(parentId), new WhereCondition[0]);
		// Results are sorted by Category_id in ascending order, and getTopLevelIndustries sorts
		// the same way.
		queryBuilder.orderAsc(new Property[]{DBIndustryDao.Properties.Category_id});
		return queryBuilder.build().forCurrentThread().list();
	}

	public List<DBIndustry> getTopLevelIndustries() {
		QueryBuilder<DBIndustry> queryBuilder = getDatabaseManager().getDaoSession().getDBIndustryDao().queryBuilder();
		// Top-level rows are those whose Parent_id property is 0; getIndustriesByParentId matches
		// on Parent_id_long instead.
		queryBuilder.where(DBIndustryDao.Properties.Parent_id.eq(0), new WhereCondition[0]);
		queryBuilder.orderAsc(new Property[]{DBIndustryDao.Properties.Category_id});
		return queryBuilder.build().forCurrentThread().list();
	}

	/**
	 * Matches a String against the Category_id property, while getIndustriesByCategoryId matches
	 * the separate Category_id_long property. Neither method sorts its results.
	 */
	public List<DBIndustry> getIndustriesByCategory(String categoryId) {
		QueryBuilder<DBIndustry> queryBuilder = getDatabaseManager().getDaoSession().getDBIndustryDao().queryBuilder();
		// the Object cast selects the equality condition, not the String overload
		queryBuilder.where(DBIndustryDao.Properties.Category_id.eq((Object) categoryId), new WhereCondition[0]);
		return queryBuilder.build().forCurrentThread().list();
	}

	public List<DBIndustry> getIndustriesByCategoryId(long categoryId) {
		QueryBuilder<DBIndustry> queryBuilder = getDatabaseManager().getDaoSession().getDBIndustryDao().queryBuilder();
		queryBuilder.where(DBIndustryDao.Properties.Category_id_long.eq(categoryId), new WhereCondition[0]);
		return queryBuilder.build().forCurrentThread().list();
	}

}
