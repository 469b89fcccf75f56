/*
 * Holds the sales data managers for the whole process and starts incremental refreshes. Each field
 * captures the current singleton of its declared manager type when TopicManager is constructed.
 * clearInstance clears all of those singletons along with this one. increment parses a JSON list
 * of TopicExtra entries and uses the tab code of the first entry to ask one manager to fetch its
 * latest changes.
 */
package com.dalrinor.im.topic;

import com.dalrinor.core.model.manager.BaseManager;
import com.dalrinor.core.utils.JSONUtils;
import com.dalrinor.crm2.sale.manager.dataManager.ActiveManager;
import com.dalrinor.crm2.sale.manager.dataManager.BizChanceDataManager;
import com.dalrinor.crm2.sale.manager.dataManager.ContactManager;
import com.dalrinor.crm2.sale.manager.dataManager.CooperatorManager;
import com.dalrinor.crm2.sale.manager.dataManager.CustomerDataManager;
import com.dalrinor.crm2.sale.manager.dataManager.CustomerGroupManager;
import com.dalrinor.crm2.sale.manager.dataManager.ExecutionDataManager;
import com.dalrinor.crm2.sale.manager.dataManager.OpenSeaManager;
import com.dalrinor.crm2.sale.manager.dataManager.OrderManager;
import com.dalrinor.crm2.sale.manager.dataManager.RecycleDataManager;
import com.dalrinor.crm2.sale.manager.dataManager.SaleFilterManager;
import com.dalrinor.crm2.sale.manager.dataManager.WhiteListManager;
import com.dalrinor.crm2.sale.utils.SaleIncrementStore;
import com.dalrinor.form.manager.FormManager;
import com.dalrinor.im2.model.bean.TopicExtra;
import com.dalrinor.product.manager2.ProductManager;

import java.lang.reflect.Type;
import java.util.List;

public class TopicManager extends BaseManager {
	private static volatile TopicManager instance;

	/**
	 * Each field is read once, when the object is constructed, so a TopicManager reference kept
	 * from before clearInstance still points at the managers it captured then.
	 */
	private ActiveManager contactDataManager = ActiveManager.getInstance();
	private ContactManager productDataManager = ContactManager.getInstance();
	private CustomerDataManager customerDataManager = CustomerDataManager.getInstance();
	private CooperatorManager orderDataManager = CooperatorManager.getInstance();
	private RecycleDataManager recycleDataManager = RecycleDataManager.getInstance();
	private OpenSeaManager seaDataManager = OpenSeaManager.getInstance();
	private OrderManager formDataManager = OrderManager.getInstance();
	private WhiteListManager whiteListDataManager = WhiteListManager.getInstance();
	private SaleFilterManager filterDataManager = SaleFilterManager.getInstance();
	private ExecutionDataManager shareDataManager = ExecutionDataManager.getInstance();
	private CustomerGroupManager groupDataManager = CustomerGroupManager.getInstance();
	private BizChanceDataManager sceneDataManager = BizChanceDataManager.getInstance();

	private TopicManager() {
	}

	/**
	 * Clears every manager type held in the fields, then drops this instance, so the next
	 * getInstance builds a TopicManager that calls each manager's getInstance again.
	 */
	public static void clearInstance() {
		SaleIncrementStore.resetPreferences();
		ContactManager.clearInstance();
		CooperatorManager.clearInstance();
		CustomerGroupManager.clearInstance();
		CustomerDataManager.clearInstance();
		ExecutionDataManager.clearInstance();
		ActiveManager.clearInstance();
		OpenSeaManager.clearInstance();
		SaleFilterManager.clearInstance();
		RecycleDataManager.clearInstance();
		WhiteListManager.clearInstance();
		OrderManager.clearInstance();
		BizChanceDataManager.clearInstance();
		instance = null;
	}

	/**
	 * Double-checked locking: the volatile field lets threads that skip the lock see a fully
	 * constructed object.
	 */
	public static TopicManager getInstance() {
		if (instance == null) {
			synchronized (TopicManager.class) {
				if (instance == null) {
					instance = new TopicManager();
				}
			}
		}
		return instance;
	}

	public BizChanceDataManager getSceneDataManager() {
		return sceneDataManager;
	}

	public CustomerDataManager getCustomerDataManager() {
		return customerDataManager;
	}

	public SaleFilterManager getFilterDataManager() {
		return filterDataManager;
	}

	public CustomerGroupManager getGroupDataManager() {
		return groupDataManager;
	}

	public RecycleDataManager getRecycleDataManager() {
		return recycleDataManager;
	}

	public OpenSeaManager getSeaDataManager() {
		return seaDataManager;
	}

	public WhiteListManager getWhiteListDataManager() {
		return whiteListDataManager;
	}

	/**
	 * Only the tab of the first list entry selects the refresh, later entries are ignored, and a
	 * null or empty list does nothing. Example: if the first entry has tab 6,
	 * getBackToOpenSeaRuleIncrement runs on the held OpenSeaManager.
	 */
	public void increment(String extra) {
		// The TypeToken subclass keeps the List<TopicExtra> element type, which List.class alone
		// would lose to erasure.
		Type type = new TopicExtraListToken(this).getType();
		List<TopicExtra> topicExtraList = (List<TopicExtra>) JSONUtils.fromJson(extra, type);
		if(topicExtraList != null && topicExtraList.size() > 0){
			switch (topicExtraList.get(0).getTab()) {
				// Tab 2 refreshes both the common and the regular filter increments on the current
				// SaleFilterManager singleton, not on the captured field.
				case 2:
					SaleFilterManager.getInstance().asyncFetchCommonFilterIncrement(null, null);
					SaleFilterManager.getInstance().asyncFetchFilterIncrement(null, null);
					break;
				// Tabs 3 to 5 refresh product categories, products and forms through managers this
				// class neither holds nor clears.
				case 3:
					ProductManager.getInstance().refreshCategories();
					break;
				case 4:
					ProductManager.getInstance().refreshProducts();
					break;
				case 5:
					FormManager.getInstance().getFormDataManager().getFormIncrement();
					break;
				// Tabs 6, 7, 10 and 11 go through the managers captured in this instance's fields.
				case 6:
					getSeaDataManager().getBackToOpenSeaRuleIncrement();
					break;
				case 7:
					getRecycleDataManager().loadRuleRecycleIncrement();
					break;
				case 10:
					getGroupDataManager().getGroupIncrement();
					break;
				case 11:
					getWhiteListDataManager().getWhiteListRuleIncrement();
					break;
				// Any other tab code, for example 1, 8 or 9, is ignored without error.
				default:
					break;
			}
		}
	}
}
