/*
 * Builds a new task on a screen that reuses the task-detail layout: initView hides the parts that
 * only make sense for an existing task, prefills the title from the launching intent and wires
 * click handlers to pickers, contact selectors and sub-screens. Each handler writes its choice
 * straight into one shared AddTaskRequestModel and updates the matching views; onActivityResult
 * does the same for the description and attachment screens. Defaults are set before any input: an
 * end time of today at 23:59:59 and the current user as principal. The Save action adds the title,
 * source and attachments, sends the model through TaskManager and closes the screen when the
 * response code is 0.
 */
package com.dalrinor.oa.task.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.flyco.dialog.listener.OnOperItemClickL;
import com.flyco.dialog.widget.ActionSheetDialog;
import com.dalrinor.R;
import com.dalrinor.common.activity.base.BaseActionBarActivity;
import com.dalrinor.common.http.HttpResponse;
import com.dalrinor.common.http.request.task.AddTaskRequestModel;
import com.dalrinor.common.http.response.task.AddTaskCommentResponseModel;
import com.dalrinor.common.interfaces.HttpInterface;
import com.dalrinor.common.manager.ActionMenuManager;
import com.dalrinor.contact.bean.ContactOptions;
import com.dalrinor.contact.bean.UserInfoSelected;
import com.dalrinor.contact.interfaces.SelecterListener;
import com.dalrinor.contact.manager.UserInfoManager;
import com.dalrinor.contact.manager.UserSelectedManager;
import com.dalrinor.im.db.DBMemberModel;
import com.dalrinor.im.db.bean.DBMember;
import com.dalrinor.im.tools.IMTools;
import com.dalrinor.common.bean.FilePath;
import com.dalrinor.oa.manager.TaskManager;
import com.dalrinor.oa.task.adapter.FootviewAdapter;
import com.dalrinor.oa.task.adapter.TaskListAttacheAdapter;
import com.dalrinor.utils.CircleHeader;
import com.dalrinor.utils.NativePlugin;
import com.dalrinor.utils.NetWortTimeUtils;
import com.dalrinor.utils.Utils;
import com.dalrinor.view.toast.ToastView;
import com.telnozo.utils.Utils.DensityUtil;
import com.telnozo.utils.log;
import com.telnozo.view.pickerview.TimePickerView;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CreateTaskActivity extends BaseActionBarActivity {


	private CheckBox cb_task_detail;
	private CheckBox cb_task_detail_shoucang;
	/**
	 * 标题
	 */
	private TextView tv_task_detail_title;
	/**
	 * 详情
	 */
	private TextView tv_task_detail_description;
	/**
	 * 重要等级
	 */
	private RelativeLayout rl_task_detail;
	/**
	 * 描述详情
	 */
	private RelativeLayout rl_task_detail_description;
	/**
	 * 截止时间
	 */
	private TextView tv_task_detail_endtime;
	/**
	 * 提醒时间
	 */
	private TextView tv_task_detail_tixing;
	/**
	 * 参与人
	 */
	private LinearLayout ll_task_detail_canyuren;
	/**
	 * 负责人头像
	 */
	private LinearLayout ll_task_detail_caosongren;
	/**
	 * 讨论
	 */
	private TextView tv_task_detail_taolun;
	/**
	 * 评论内容
	 */
	private TextView tv_task_detail_commen_count;
	/**
	 * 评论时间
	 */
	private TextView tv_task_detail_commen_time;
	/**
	 * 任务日志
	 */
	private TextView tv_task_detail_rizhi;
	/**
	 * 任务日志时间
	 */
	private TextView tv_task_detail_log_time;
	/**
	 * 任务日志内容
	 */
	private TextView tv_task_detail_log_count;
	/**
	 * 输入框最底部
	 */
	private EditText et_task_detail_addcomment;
	/**
	 * 输入框标题
	 */
	private TextView et_task_detail_title;
	/**
	 * 传入的任务标题
	 */
	private String taskContent;
	/**
	 * 创建来源
	 */
	public final static int SOURCE_IM     = 1;
	/**
	 * Only SOURCE_TASK is used here directly, as the fallback for taskSource; callers pass one of
	 * these values to doTurnToTask and it is sent unchanged as the task source.
	 */
	public final static int SOURCE_MAIL   = 2;
	public final static int SOURCE_MEET   = 3;
	public final static int SOURCE_REPORT = 4;
	public final static int SOURCE_TASK   = 5;
	/**
	 * Stays SOURCE_TASK when the launching intent carries no "SOURCE" extra, because onCreate
	 * reads it with that default.
	 */
	private int taskSource = SOURCE_TASK;

	/**
	 * @param context
	 * @param title   传入的任务标题
	 * @param source  创建来源
	 */
	public static void doTurnToTask(Context context, String title, int source) {
		// The "TASK" and "SOURCE" extra keys must match the keys onCreate reads; a null title
		// leaves the title field empty.
		Intent intent = new Intent(context, CreateTaskActivity.class);
		intent.putExtra("TASK", title);
		intent.putExtra("SOURCE", source);
		context.startActivity(intent);
	}


	private LinearLayout ll_youxianji;

	/**
	 * 头像显示
	 */
	private View circle_image_head;
	/**
	 * 评论头像
	 */
	private View circle_image_head_commen;
	/**
	 * 日志头像
	 */
	private View circle_image_head_log;

	/**
	 * Assigned in initView; onCreate attaches the attachment adapter to it afterwards, so it must
	 * not be used before initView runs.
	 */
	private ListView listview;
	/**
	 * 创建任务数据
	 */
	private AddTaskRequestModel addTaskRequestModel;
	private TaskManager         taskManager;
	/**
	 * 原生插件
	 */
	private NativePlugin        plugin;
	/**
	 * 参与人List
	 */
	private List<String>        canyuRenList;
	/**
	 * 抄送人List
	 */
	private List<String>        chaosongRenList;
	/**
	 * 任务Id
	 */
	private Long                taskId;

	/**
	 * 附件列表
	 */
	private ArrayList<FilePath> fileList    = new ArrayList<>();
	/**
	 * 附件列表适配器
	 */
	private TaskListAttacheAdapter mFootviewAdapter;
	/**
	 * 附件列表页面请求码
	 */
	private final int ATTACHMENT_RESULT = 10;


	/**
	 * Order matters here: the request model must exist before initView, which writes the default
	 * end time and principal into it, and the adapter can only be built after initView has found
	 * the list view.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_task_detail);
		canyuRenList = new ArrayList<>();
		chaosongRenList = new ArrayList<>();
		taskContent = getIntent().getStringExtra("TASK");
		taskSource = getIntent().getIntExtra("SOURCE", SOURCE_TASK);
		/**
		 * 保存点击事件
		 */
		new ActionMenuManager().setText("创建任务")
				.setBackText("返回")
				.setRightText("保存", new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						// Runs only on click, so by then addTaskRequestModel has been created
						// below and the other fields have already been filled by the pickers.
						String title = et_task_detail_title.getText().toString();
						// Checks length before emptiness: a 101-character title is rejected with a
						// toast, an empty title falls through to the else branch at the end, and a
						// title of 1 to 100 characters is submitted.
						if (title.length() > 100) {
							ToastView.toast(CreateTaskActivity.this, "标题长度不能大于100个字", "");
							return;
						}
						if (!title.isEmpty()) {
							//加载弹层
							showProgressDialog();
							addTaskRequestModel.setTitle(title);
							addTaskRequestModel.setSource(taskSource);
							// An empty attachment list is not sent at all, so the model keeps
							// whatever file_path it had by default.
							if (fileList.size() > 0) {
								addTaskRequestModel.setFile_path(fileList);
							}
							// A fresh TaskManager is created for each save; the taskManager field
							// is not used.
							TaskManager taskManager = new TaskManager(CreateTaskActivity.this);
							taskManager.addTask(addTaskRequestModel, new HttpInterface<HttpResponse<AddTaskCommentResponseModel>>() {
								@Override
								public void onSuccess(HttpResponse<AddTaskCommentResponseModel> data) {
									dismissDialog();
									// The call can succeed at the transport level and still fail;
									// only code 0 closes the screen, any other code shows the
									// server message and keeps the form for another try.
									if(data.getCode() ==0){
										ToastView.toast(CreateTaskActivity.this, "任务创建成功", "");
										finish();
									}else{
										ToastView.toast(CreateTaskActivity.this, data.getMsg(), "");
									}
								}

								@Override
								public void onFail(String error) {
									// The progress dialog is dismissed on both outcomes so the
									// screen does not stay blocked after a failed request.
									ToastView.toast(CreateTaskActivity.this, error, "");
									dismissDialog();
								}
							});

						} else {
							ToastView.toast(CreateTaskActivity.this, "标题不能放空哦", "");
						}
					}
				});

		// Collects every user choice until Save; all the handlers below write into this one
		// instance.
		addTaskRequestModel = new AddTaskRequestModel();

		initView();

		mFootviewAdapter = new TaskListAttacheAdapter(this, listview);
		listview.setAdapter(mFootviewAdapter);
		mFootviewAdapter.setOperate(FootviewAdapter.OPTERATE_TYPE_DELETE);
		mFootviewAdapter.setAdapterData(fileList);
	}

	/**
	 * Reuses the detail layout: checkboxes, comment, log, discussion and divider views are hidden,
	 * and the static title text gives way to the editable title field.
	 */
	private void initView() {
		cb_task_detail = (CheckBox) findViewById(R.id.cb_task_detail);
		cb_task_detail.setVisibility(View.GONE);
		cb_task_detail_shoucang = (CheckBox) findViewById(R.id.cb_task_detail_shoucang);
		cb_task_detail_shoucang.setVisibility(View.GONE);
		findViewById(R.id.ll_task_detail_pinglun).setVisibility(View.GONE);
		findViewById(R.id.rl_task_detail_rizhi).setVisibility(View.GONE);
		findViewById(R.id.line1).setVisibility(View.GONE);
		findViewById(R.id.line2).setVisibility(View.GONE);
		findViewById(R.id.rl_task_detail_taolun).setVisibility(View.GONE);

		tv_task_detail_title = (TextView) findViewById(R.id.tv_task_detail_title);
		tv_task_detail_title.setVisibility(View.GONE);
		et_task_detail_title = (TextView) findViewById(R.id.et_task_detail_title);
		et_task_detail_title.setVisibility(View.VISIBLE);
		// Prefills the title only when the caller passed non-empty text, for example a message
		// chosen from a chat when SOURCE_IM is used.
		if (!TextUtils.isEmpty(taskContent)) {
			et_task_detail_title.setText(taskContent);
		}

		tv_task_detail_description = (TextView) findViewById(R.id.tv_task_detail_description);
		tv_task_detail_description.setVisibility(View.GONE);
		rl_task_detail = (RelativeLayout) findViewById(R.id.rl_task_detail);
		rl_task_detail_description = (RelativeLayout) findViewById(R.id.rl_task_detail_description);
		tv_task_detail_endtime = (TextView) findViewById(R.id.tv_task_detail_endtime);
		tv_task_detail_tixing = (TextView) findViewById(R.id.tv_task_detail_tixing);
		circle_image_head = findViewById(R.id.circle_image_head);
		ll_task_detail_canyuren = (LinearLayout) findViewById(R.id.ll_task_detail_canyuren);
		ll_task_detail_caosongren = (LinearLayout) findViewById(R.id.ll_task_detail_caosongren);
		//讨论
		tv_task_detail_taolun = (TextView) findViewById(R.id.tv_task_detail_taolun);
		circle_image_head_commen = findViewById(R.id.circle_image_head_commen);
		tv_task_detail_commen_count = (TextView) findViewById(R.id.tv_task_detail_commen_count);
		tv_task_detail_commen_time = (TextView) findViewById(R.id.tv_task_detail_commen_time);
		//日志
		circle_image_head_log = findViewById(R.id.circle_image_head_log);
		tv_task_detail_rizhi = (TextView) findViewById(R.id.tv_task_detail_rizhi);
		tv_task_detail_log_time = (TextView) findViewById(R.id.tv_task_detail_log_time);
		tv_task_detail_log_count = (TextView) findViewById(R.id.tv_task_detail_log_count);
		//输入框最底部
		et_task_detail_addcomment = (EditText) findViewById(R.id.et_task_detail_addcomment);
		listview = (ListView) findViewById(R.id.listview);

		ll_youxianji = (LinearLayout) findViewById(R.id.ll_youxianji);
		/**
		 * 任务描述
		 */
		rl_task_detail_description.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(CreateTaskActivity.this, AddTaskDescriptionActivity.class);
				//传入当前描述
				intent.putExtra("content", tv_task_detail_description.getText().toString());
				// Request code 1 is matched by the description case in onActivityResult; the
				// current text is passed so it can be edited rather than retyped.
				startActivityForResult(intent, 1);
			}
		});
		/**
		 * 显示当前用户头像
		 */

		UserInfoManager.getInstance().displayFaceImage(circle_image_head, Utils.getUserId());
		findViewById(R.id.ll_task_detail_jiezhi).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {

				// Hides the keyboard so it does not cover the picker; this relies on some view in
				// the window having focus.
				InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
				imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);

				IMTools.timePicker(CreateTaskActivity.this, new TimePickerView.OnTimeSelectListener() {
					@Override
					public void onTimeSelect(Date date) {
						// Any picked day is moved to its last second, so today stays valid:
						// picking today at 15:00 gives today 23:59:59, which is later than the
						// network time and is accepted, while yesterday becomes yesterday 23:59:59
						// and is rejected.
						date.setHours(23);
						date.setMinutes(59);
						date.setSeconds(59);
						// Compares against the time from NetWortTimeUtils rather than the raw
						// device time.
						if (date.getTime() < NetWortTimeUtils.nowNetWorkTime(new Date().getTime())) {
							ToastView.toast(CreateTaskActivity.this, "不能小于当前时间", "");
						} else {
							long l = date.getTime();
							tv_task_detail_endtime.setText(com.dalrinor.utils.Utils.getDate(l));

							// The end time is stored as a string of epoch milliseconds, the same
							// format as the default set at the end of initView.
							addTaskRequestModel.setEnd_time(l + "");
						}

					}
				}, TimePickerView.Type.YEAR_MONTH_DAY, null);
			}
		});


		/**
		 * 提醒时间
		 */
		findViewById(R.id.rl_task_detail_remind).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
				imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);

				Utils.timePicker(CreateTaskActivity.this, null, TimePickerView.Type.ALL, new TimePickerView.OnTimeSelectListener() {
					@Override
					public void onTimeSelect(Date date) {
						// A null date is the clear path: an empty remind list replaces any earlier
						// reminder and the label is emptied, which also hides the center button
						// the next time the picker opens.
						if (date == null) {
							//清除提醒
							ArrayList<Map<String, String>> list = new ArrayList<>();
							addTaskRequestModel.setRemind(list);

							tv_task_detail_tixing.setText("");
							return;

						} else if (date.getTime() < NetWortTimeUtils.nowNetWorkTime(new Date().getTime())) {
							ToastView.toast(CreateTaskActivity.this, "不能小于当前时间", "");
						} else {
							//提醒时间
							long    remindTime = date.getTime();
							String  time       = String.valueOf(remindTime);
							log.e(time);
							//提醒时间显示
							tv_task_detail_tixing.setText(com.dalrinor.utils.Utils.getDateTime(remindTime));
							// Each map describes one reminder for the current user with its time
							// in epoch milliseconds; a new list replaces the old one, so the model
							// holds at most one reminder.
							Map<String, String> map = new HashMap<>();
							map.put("remind_uid", com.dalrinor.utils.Utils.getUserId());
							map.put("remind_time", time);
							map.put("remind_model", "1");
							ArrayList<Map<String, String>> list = new ArrayList<>();
							list.add(map);
							addTaskRequestModel.setRemind(list);
						}
					}
				}).setCenterButtonVisible(!tv_task_detail_tixing.getText().toString().equals(""));
			}
		});
		/**
		 * 负责人选择
		 */
		findViewById(R.id.rl_task_detail_chaosong).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				/**
				 * 发起选择页面
				 */
				ContactOptions selecter = new ContactOptions();
				// This selector's choice arrives through onSingleResult, and selecting a new
				// principal replaces the previous one.
				selecter.setSelectType(1);
				selecter.setTitle("选择负责人");
				//不需要当前登录人
				selecter.setAddMe(false);
				UserSelectedManager.getInstance().setListener(new SelecterListener() {
					@Override
					public void onSingleResult(UserInfoSelected user) {
						// Only selections of type 1 are applied; any other type leaves the
						// principal and its avatar unchanged.
						if (user.getType() == 1) {
							DBMember dbMember = DBMemberModel.getInstance().getInfo(user.getId());
							// The principal row holds a single avatar, so the old one, including
							// the default self avatar, is removed first.
							ll_task_detail_caosongren.removeAllViews();
							View view = LayoutInflater.from(CreateTaskActivity.this).inflate(R.layout.circle_image_head_small, null);
							LinearLayout.LayoutParams lytp = new LinearLayout.LayoutParams(DensityUtil.dip2px(CreateTaskActivity.this, 30), DensityUtil.dip2px(CreateTaskActivity.this, 30));
							lytp.setMargins(DensityUtil.dip2px(CreateTaskActivity.this, 5), 0, 0, 0);
							view.setLayoutParams(lytp);
							UserInfoManager.getInstance().displayFaceImage(view, dbMember.getUid());
							ll_task_detail_caosongren.addView(view);

							// The member's uid must be a numeric string, since it is parsed into
							// the Long principal id.
							addTaskRequestModel.setPrincipal(Long.parseLong(dbMember.getUid()));
						}
					}
				}).intent(selecter);
			}
		});

		/**
		 * 参与人管理
		 */
		findViewById(R.id.rl_task_detail_canyuren).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				/**
				 * 发起选择页面
				 */
				ContactOptions selecter = new ContactOptions();
				selecter.setSelectType(2);
				selecter.setTitle("选择参与人");
				//回显已选参与人
				if (canyuRenList.size() > 0) {
					// Passes the ids chosen last time so the selector opens with them already
					// checked.
					selecter.setSelectedMembers(canyuRenList);
				}

				UserSelectedManager.getInstance().setListener(new SelecterListener() {
					@Override
					public void onResult(List<UserInfoSelected> beans) {
						ArrayList<String> list = new ArrayList<>();
						for (UserInfoSelected bean : beans) {
							list.add(bean.getId());
						}
						log.e(list.toString());
						// canyuRenList is refilled in place rather than replaced, since it is the
						// same list handed to the selector on the next open.
						canyuRenList.clear();
						canyuRenList.addAll(list);
						//添加参与人
						addTaskRequestModel.setActor_uids(list);
						//参与人头像显示
						ll_task_detail_canyuren.removeAllViews();
						// At most five avatars are drawn: indexes 0 to 3 show faces, index 4 shows
						// the "more" icon, and the loop stops at index 5. With 7 participants the
						// row shows 4 faces and the icon, and with 3 it shows 3 faces.
						for (int i = 0; i < list.size(); i++) {

							View view = LayoutInflater.from(CreateTaskActivity.this).inflate(R.layout.circle_image_head_small, null);
							LinearLayout.LayoutParams lytp = new LinearLayout.LayoutParams(DensityUtil.dip2px(CreateTaskActivity.this, 30), DensityUtil.dip2px(CreateTaskActivity.this, 30));
							lytp.setMargins(DensityUtil.dip2px(CreateTaskActivity.this, 5), 0, 0, 0);
							view.setLayoutParams(lytp);
							if (i == 4) {
								CircleHeader.display(view, R.drawable.head_more);
							} else if (i >= 4) {
								break;
							} else {
								UserInfoManager.getInstance().displayFaceImage(view, "" + list.get(i));
							}
							ll_task_detail_canyuren.addView(view);
						}
						UserSelectedManager.getInstance().onSuccess();
					}

				}).intent(selecter);
			}
		});
		/**
		 * 附件
		 */
		findViewById(R.id.rl_task_detail_fujian).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(CreateTaskActivity.this, AttachmentListActivity.class);
				// The current list is sent so the attachment screen starts from what is already
				// attached; its result comes back under ATTACHMENT_RESULT.
				intent.putExtra("files", fileList);
				startActivityForResult(intent, ATTACHMENT_RESULT);
			}
		});
		// 选择优先级
		rl_task_detail.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				youXianJiActionSheetDialog(CreateTaskActivity.this);
			}
		});
		/**
		 * 默认截止时间23:59:59
		 */
		Calendar calendar = new GregorianCalendar();
		calendar.set(Calendar.HOUR_OF_DAY, 23); //小时
		calendar.set(Calendar.MINUTE, 59); //分
		calendar.set(Calendar.SECOND, 59); //秒
		// The label shows today's date while the model receives the 23:59:59 timestamp; the
		// time-of-day part is not shown by getDate here.
		tv_task_detail_endtime.setText(com.dalrinor.utils.Utils.getDate(new Date().getTime()));
		addTaskRequestModel.setEnd_time(calendar.getTimeInMillis() + "");
		//默认自己为负责人
		View view = LayoutInflater.from(this).inflate(R.layout.circle_image_head_small, null);
		LinearLayout.LayoutParams lytp = new LinearLayout.LayoutParams(DensityUtil.dip2px(this, 30), DensityUtil.dip2px(this, 30));
		lytp.setMargins(DensityUtil.dip2px(this, 5), 0, 0, 0);
		view.setLayoutParams(lytp);
		UserInfoManager.getInstance().displayFaceImage(view, Utils.getUserId());
		ll_task_detail_caosongren.addView(view);
		addTaskRequestModel.setPrincipal(Long.parseLong(Utils.getUserId()));
	}

	/**
	 * @param mcontext 上下文
	 */
	public void youXianJiActionSheetDialog(Context mcontext) {
		// The list order sets the priority value: row 0 maps to 1 (high) down to row 3 mapping to
		// 4 (none), matching the cases in addYouXianJiView.
		final String[] stringItems = {"优先级高", "优先级中", "优先级低", "优先级无"};
		final ActionSheetDialog dialog = new ActionSheetDialog(mcontext, stringItems, null);
		dialog.show();
		dialog.setOnOperItemClickL(new OnOperItemClickL() {
			@Override
			public void onOperItemClick(AdapterView<?> parent, View view, int position, long id) {
				addYouXianJiView(position + 1);
				dialog.dismiss();
			}
		});
	}

	/**
	 * 设置详情优先级等级
	 *
	 * @param position
	 */
	private void addYouXianJiView(int position) {

		// Value 4, and any value other than 1 to 3, falls to the default case: it shows the "none"
		// text with no background, and the value is still stored as the priority. The row keeps
		// only the latest label.
		TextView tv = new TextView(this);
		switch (position) {
			case 1:
				tv.setText("优先级高");
				tv.setBackgroundResource(R.drawable.lab_height);
				break;
			case 2:
				tv.setText("优先级中");
				tv.setBackgroundResource(R.drawable.lab_middle);
				break;
			case 3:
				tv.setText("优先级低");
				tv.setBackgroundResource(R.drawable.lab_low);
				break;
			default:
				tv.setText("优先级无");
				break;
		}
		tv.setTextColor(0xffffffff);

		ll_youxianji.removeAllViews();
		ll_youxianji.addView(tv);
		addTaskRequestModel.setPriority(position);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		switch (requestCode) {
			case ATTACHMENT_RESULT:
				// The attachment screen's result replaces the whole list; with no data or no
				// "filePaths" extra, as when the user backs out, the list is left as it was.
				// Refilling fileList in place keeps it the same object the adapter and Save use.
				if (data != null && data.getSerializableExtra("filePaths") != null) {
					fileList.clear();
					fileList.addAll((ArrayList<FilePath>) data.getSerializableExtra("filePaths"));
					mFootviewAdapter.setAdapterData(fileList);
				}
				break;
			case 1: {
				// Case 1 is the description screen. Empty text hides the description view but is
				// still stored, so clearing the text also clears the description that will be
				// sent.
				if (data != null) {
					String content = data.getExtras().getString("content");
					if (content.isEmpty()) {
						tv_task_detail_description.setVisibility(View.GONE);
						tv_task_detail_description.setText(content);
						addTaskRequestModel.setDescription(content);
					} else {
						tv_task_detail_description.setVisibility(View.VISIBLE);
						tv_task_detail_description.setText(content);
						addTaskRequestModel.setDescription(content);
					}
				}
			}
			break;

		}

	}
}
