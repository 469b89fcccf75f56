/*
 * A bar that shows a coloured summary of the current checked items and a confirm button. setData,
 * addData and removeData update an internal list and rebuild the summary through setConfirmText.
 * Confirm builds the output list and passes it to the optional local listener and then to the
 * manager's checked listener. When departments are not checkable, departments are expanded into
 * their member users and duplicates are dropped. Tapping the summary area opens the detail
 * activity with the list. Every constructor runs init first, because setConfirmText writes to
 * views that init inflates.
 */
package com.dalrinor.user.view.userchecked;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.text.Html;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dalrinor.R;
import com.dalrinor.core.utils.LogUtil;
import com.dalrinor.user.UserManager;
import com.dalrinor.user.controller.activity.UserCheckedDetailActivity;
import com.dalrinor.user.controller.bean.UserItem;
import com.dalrinor.user.controller.bean.UserOptions;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class UserCheckedView extends RelativeLayout {

	protected TextView confirm;
	protected TextView tv_content;
	private OnCheckConfirmListener checkConfirmListener;

	/**
	 * The list is always an ArrayList: setData copies into it and removeData replaces it with a
	 * new ArrayList. This is what makes the Serializable cast in init succeed.
	 */
	private List<UserItem> list = new ArrayList<>();

	public UserCheckedView(Context context) {
		super(context);
		init();
	}

	public void addCheckConfirmListener(OnCheckConfirmListener listener) {
		this.checkConfirmListener = listener;
	}

	protected void init() {
		LayoutInflater.from(getContext()).inflate(R.layout.widget_user_checked_view, this);

		confirm = (TextView) findViewById(R.id.tv_confirm);
		tv_content = (TextView) findViewById(R.id.tv_content);
		confirm.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				// Any exception from building the output or from either listener is logged and
				// swallowed. If the local listener throws, the manager's listener is not reached.
				try {
					List<UserItem> outPutList = fetchOutPutList(list);
					if (checkConfirmListener != null) {
						checkConfirmListener.onChecked(outPutList);
					}
					UserManager.getInstance().getUserDataManager().getCheckedListener().onChecked(outPutList, getContext());
				} catch (Exception e) {
					LogUtil.e(e.getMessage());
				}
			}
		});

		findViewById(R.id.rl_user_checked).setOnClickListener(v -> {
			// getActivity unwraps the context to find the hosting Activity. The whole internal
			// list travels as the "data" extra, together with a true "needScrollKey" flag.
			Intent intent = new Intent(getActivity(getContext()), UserCheckedDetailActivity.class);
			intent.putExtra("data", (Serializable) list);
			intent.putExtra("needScrollKey", true);

			getContext().startActivity(intent);
			// Passing 0 and 0 turns off the enter and exit animations for the detail screen.
			getActivity(getContext()).overridePendingTransition(0, 0);
		});
	}

	/**
	 * With null options, or when departments are checkable, the internal list itself is returned
	 * uncopied, so listeners receive the live list.
	 */
	private List<UserItem> fetchOutPutList(List<UserItem> list2) {
		UserOptions options = UserManager.getInstance().getUserDataManager().getOptions();
		if (options != null && !options.isCheckDept()) {
			return allUserInDept(list2);
		} else {
			return list2;
		}
	}


	/**
	 * A fresh id set is used on each call, so duplicates are dropped within one confirm only.
	 */
	private List<UserItem> allUserInDept(List<UserItem> list2) {
		UserOptions options = UserManager.getInstance().getUserDataManager().getOptions();
		List<UserItem> outPutItems = new ArrayList<>();
		Set<String> history = new HashSet<>();
		filterDuplicate(list2, options, outPutItems, history);
		return outPutItems;
	}

	// expands departments (type 2) into their members, skipping ids already added
	private void filterDuplicate(List<UserItem> list2, UserOptions options, List<UserItem> outPutItems, Set<String> history) {
		// Children may contain departments, which recurse again. Every other type, groups
		// included, takes the else branch. An item is kept if its id is new and it is either
		// selected or not disabled. Example: [department A holding users 1 and 2, user 2] yields
		// [1, 2], with user 2 added only once.
		for (UserItem item : list2) {
			if (item.getType() == 2) {
				filterDuplicate(UserManager.getInstance().getUserDataManager().getChildren(Long.valueOf(item.getId())), options, outPutItems, history);
			} else {
				if (!history.contains(item.getId())
						&& (options.isSelected(item.getId()) || options.disabledUserItemForId(item.getId()) == null)) {
					history.add(item.getId());
					outPutItems.add(item);
				}
			}
		}
	}

    /**
     * The caller's list is copied, so later changes to it do not reach this view.
     */
    public void setData(List<UserItem> list) {
		this.list.clear();
		this.list.addAll(list);
        setConfirmText();
    }


	/**
	 * Departments (type 2) are kept only when options allow checking departments. With null
	 * options, every item passes.
	 */
	private List<UserItem> validData(List<UserItem> list) {
		List<UserItem> valid = new ArrayList<>();
		if (UserManager.getInstance().getUserDataManager().getOptions() != null) {

			for (UserItem item : list) {
				if (item.getType() != 2 || UserManager.getInstance().getUserDataManager().getOptions().isCheckDept()) {
					valid.add(item);
				}
			}

		} else {
			valid.addAll(list);
		}

		return valid;
	}
	public void addData(UserItem item) {
		list.add(item);
		setConfirmText();
    }

	public void removeData(UserItem item) {
		List<UserItem> temp = new ArrayList<>();
		for (UserItem t : list) {
			// Matching needs both type and id. With user "5" and department "5" in the list,
			// removing the user leaves the department.
			if (t.getType() == item.getType() && t.getId().equals(item.getId())) {

			} else {
				temp.add(t);
			}
		}
		list=temp;
		setConfirmText();
		// The manager is told after the local list and summary have changed.
		UserManager.getInstance().getUserDataManager().removeChecked(item);
	}


	/**
	 * Only types 1, 2 and 3 are counted. The counts are drawn in a highlight colour and the labels
	 * in grey.
	 */
	protected void setConfirmText() {
		int deptCount = 0;
		int groupCount = 0;
		int userCount = 0;
		for (int i = 0; i < list.size(); i++) {
			if (list.get(i).getType() == 2) {
				deptCount++;
			} else if (list.get(i).getType() == 3) {
				groupCount++;
			} else if (list.get(i).getType() == 1) {
				userCount++;
			}
		}
		String customTitleD = "";
		String customTitleG = "";
		String customTitleC = "";
		if(deptCount > 0) {
			customTitleD = String.format("<font color=\"#0BB3FC\">%s</font><font color=\"#898989\">个%s</font>", deptCount, "部门");
		}
		if(groupCount > 0) {
			customTitleG = String.format("</font><font color=\"#0BB3FC\">%s</font><font color=\"#898989\">个%s</font>", groupCount, "讨论组");
		}
		if(userCount > 0) {
			customTitleC = String.format("<font color=\"#0BB3FC\">%s</font><font color=\"#898989\">人</font>", userCount);
		}
		String title = "";
		// Only all three kinds together use the separator "、"; otherwise the parts are joined by
		// "和". Example: 2 departments and 3 users give "2个部门和3人". An empty list gives an empty
		// summary.
		if (deptCount > 0 && groupCount > 0 && userCount > 0) {
			title = customTitleD + "、" + customTitleG + "和" + customTitleC;
		} else {
			if (deptCount > 0) {
				title = customTitleD;
			}
			if (groupCount > 0) if (title.length() > 0) {
				title = title + "和" + customTitleG;
			} else {
				title = customTitleG;
			}
			if (userCount > 0) if (title.length() > 0) {
				title = title + "和" + customTitleC;
			} else {
				title = customTitleC;
			}
		}

		tv_content.setText(Html.fromHtml(title));
		// The button label is set again on every refresh, whatever the counts are.
		confirm.setText("确定");
	}

	public interface OnCheckConfirmListener {
		public void onChecked(List<UserItem> results);
	}


	/**
	 * Walks the ContextWrapper chain recursively until it finds an Activity, and returns null when
	 * the chain ends without one.
	 */
	public Activity getActivity(Context context) {
		if (context == null) {
			return null;
		} else if (context instanceof Activity) {
			return (Activity) context;
		} else if (context instanceof ContextWrapper) {
			return getActivity(((ContextWrapper) context).getBaseContext());
		}
		return null;
	}


	/**
	 * Like the other constructors, this one calls init, so the views exist before any setter runs.
	 */
	public UserCheckedView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
	}

	public UserCheckedView(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		init();
	}

}
