/*
 * Routes a choice from the add menu's action sheet by its row position. Row 0 calls the fragment's
 * openFirstAction, rows 1 to 3 open activities through Main2Activity, and any other row does
 * nothing. The dialog is dismissed after every choice.
 */
package com.dalrinor.im2.controller.fragment;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.flyco.dialog.widget.ActionSheetDialog;
import com.flyco.dialog.listener.OnOperItemClickL;
import com.dalrinor.Main2Activity;
import com.dalrinor.workspace.oa.controller.activity.ShenPi2Activity;
import com.dalrinor.workspace.report.controller.activity.PenddingReportActivity;
import com.dalrinor.workspace.task2.controller.activity.TaskAddActivity;

/**
 * Handle menu click of the add item in the action bar of the {@link IMConversationFragment}
 */
class ConversationMenuClickListener implements OnOperItemClickL {
	
	private final IMConversationFragment conversationFragment;
	private final Main2Activity mainActivity;
	private final ActionSheetDialog dialog;
	
	ConversationMenuClickListener(IMConversationFragment conversationFragment, Main2Activity mainActivity, ActionSheetDialog dialog) {
		this.conversationFragment = conversationFragment;
		this.mainActivity = mainActivity;
		this.dialog = dialog;
	}
	
	@Override
	public void onOperItemClick(AdapterView<?> parent, View view, int position, long id) {
		switch (position) {
			case 0: {
				conversationFragment.openFirstAction();
				break;
			}
			case 1: {
				Intent intent = new Intent(mainActivity, PenddingReportActivity.class);
				// NO_HISTORY keeps this screen out of the back stack once the user leaves it.
				intent.setFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
				mainActivity.startActivityForOverridePendingTransition(intent, null, null);
				break;
			}
			case 2: {
				Intent intent = new Intent(mainActivity, ShenPi2Activity.class);
				// These extras tell the opened screen to hide its head and to scroll. After it
				// starts, passing 0, 0 to overridePendingTransition switches off the transition
				// animation.
				intent.putExtra("show_head", false);
				intent.putExtra("needScrollKey", true);
				mainActivity.startActivity(intent);
				mainActivity.overridePendingTransition(0, 0);
				break;
			}
			case 3: {
				Intent intent = new Intent(mainActivity, TaskAddActivity.class);
				mainActivity.startActivityForOverridePendingTransition(intent, null, null);
				break;
			}
			default:
				break;
		}
		// This runs for every position, including the unhandled ones.
		dialog.dismiss();
	}
	
}
