/*
 * Shows the report types a user can write, fetched from the server through ReportManager, and
 * lists only entries whose is_open flag is 1. onCreate sets up the list and the empty view, then
 * initdata clears the cached list, requests the types and passes them to the adapter, which
 * filters its own copy and redraws. Tapping a row compares the entry's report id and time fields
 * with network time, then either shows a toast with the reason or opens WorkCreateActivity for a
 * result. Whenever a result comes back, the list is fetched again.
 */
package com.dalrinor.oa.report.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dalrinor.R;
import com.dalrinor.common.activity.base.BaseActionBarActivity;
import com.dalrinor.common.http.HttpResponse;
import com.dalrinor.common.interfaces.HttpInterface;
import com.dalrinor.common.manager.ActionMenuManager;
import com.dalrinor.common.manager.DataManager;
import com.dalrinor.oa.manager.ReportManager;
import com.dalrinor.workspace.report.model.bean.MyReportAllTypeBean;
import com.dalrinor.utils.NetWortTimeUtils;
import com.dalrinor.view.EmptyView;
import com.dalrinor.view.toast.ToastView;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class WorkReportAllTypeAcitivity extends BaseActionBarActivity implements
		View.OnClickListener {
	private RecyclerView mRecyclerView;
	private WorkTypeAdapter mAdapter;
	/**
	 * Full unfiltered server list; initdata clears it first so repeated loads do not pile up
	 * duplicate entries.
	 */
	private List<MyReportAllTypeBean> alltypedata = new ArrayList<>();
	private EmptyView emptyView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_workreport_alltype);
		new ActionMenuManager().setText("汇报类型").setBack().setBackText("返回");
		initivew();
		initdata();
	}

	private void initivew() {
		emptyView = (EmptyView) findViewById(R.id.comment_emptyview);
		mRecyclerView = (RecyclerView) findViewById(R.id.work_alltype_rc);
		LinearLayoutManager layoutManager = new LinearLayoutManager(this);
		layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
		mRecyclerView.setLayoutManager(layoutManager);
		mAdapter = new WorkTypeAdapter();
		mRecyclerView.setAdapter(mAdapter);
		emptyView.addExtraView(mRecyclerView);
		// The empty view receives this activity and the name of initdata as a string for its retry
		// action.
		emptyView.setRetryListener(this, "initdata");
	}


	private void initdata() {
		alltypedata.clear();
		new ReportManager(this).getReportAllTypeList(new HttpInterface<HttpResponse<List<MyReportAllTypeBean>>>() {
			@Override
			public void onSuccess(HttpResponse<List<MyReportAllTypeBean>> data) {
				if (data != null) {
					alltypedata.addAll(data.getData());
					// dataTemp only counts open entries to decide whether the empty view is shown;
					// e.g. three types with is_open 1, 0, 0 give size 1, so the view is hidden and
					// one row appears.
					List<MyReportAllTypeBean> dataTemp = new ArrayList<>();

					if (alltypedata != null && alltypedata.size() > 0) {
						dataTemp.clear();
						for (int j = 0; j < alltypedata.size(); j++) {
							if (alltypedata.get(j).getIs_open() == 1) {
								dataTemp.add(alltypedata.get(j));
							}
						}
					}

					if (dataTemp.size() > 0) {
						emptyView.hide();
					} else {
						// With no open entries, the server's message and the no_report image are
						// shown, yet updata still runs and the adapter ends up with zero rows.
						emptyView.showMessage(data.getMsg(), R.drawable.no_report);
					}

					if (alltypedata != null && alltypedata.size() > 0) {
						// updata and setdata both skip empty lists, so an empty response leaves
						// the adapter's previous rows unchanged.
						updata(alltypedata);
					}
				}
			}
			@Override
			public void onFail(String error) {
				DataManager.toast(error);
				// On failure the error is toasted and the empty view refreshes its tips; the
				// adapter keeps whatever it showed before.
				emptyView.updateTips();
			}
		});
	}

	private void updata(List<MyReportAllTypeBean> alltypedata) {
		if (alltypedata != null && alltypedata.size() > 0) {
			mAdapter.setdata(alltypedata);
		} 
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}


	@Override
	public void onClick(View v) {

	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Reloads for every request and result code, before the base class handles the result.
		initdata();
		super.onActivityResult(requestCode, resultCode, data);
	}

	private class WorkTypeAdapter extends
			RecyclerView.Adapter<WorkTypeAdapter.WorkTypeViewHolder> {

		public class WorkTypeViewHolder extends RecyclerView.ViewHolder {
			private TextView nametv;
			private RelativeLayout contentrl;

			public WorkTypeViewHolder(View itemView) {
				super(itemView);
				nametv = (TextView) itemView
						.findViewById(R.id.tv_work_report_day_name);
				contentrl = (RelativeLayout) itemView
						.findViewById(R.id.rl_work_report_day);
			}

			public void updataview(final MyReportAllTypeBean bean) {
				// Types 1, 2 and 3 get the daily, weekly and monthly labels; any other value
				// leaves the text untouched, which on a recycled row is the previous item's label.
				if (bean.getType() == 1) {
					nametv.setText("写日报");
				} else if (bean.getType() == 2) {
					nametv.setText("写周报");
				} else if (bean.getType() == 3) {
					nametv.setText("写月报");
				}
				contentrl.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						// Checks run in order: all four fields zero means no report is due;
						// report_id 0 alone means it was already written; a start time after
						// network now means too early; a write-up end before now means too late.
						// Example: id 5, report_time 1000, now 1500, writeup_end 2000 opens the
						// editor.
						if (bean.getReport_id() == 0 && bean.getReport_time() == 0 && bean.getNormal_end_time() == 0 && bean.getWriteup_end_time() == 0) {
							//不需要写汇报
							ToastView.toast(WorkReportAllTypeAcitivity.this,"您不需要写汇报","");
							return;
						} else if (bean.getReport_id() == 0) {
							//已经写过了汇报
							ToastView.toast(WorkReportAllTypeAcitivity.this,"您已写过汇报","");
							return;
						} else if(bean.getReport_id() != 0 && bean.getReport_time() > NetWortTimeUtils.nowNetWorkTime(new Date().getTime())){
							//还没到写汇报时间
							ToastView.toast(WorkReportAllTypeAcitivity.this,"还没到写汇报时间","");
							return;
						} else if (bean.getWriteup_end_time()  < NetWortTimeUtils.nowNetWorkTime(new Date().getTime())) {
							//已过写汇报时间
							ToastView.toast(WorkReportAllTypeAcitivity.this,"已过写汇报时间","");
						} else {
							Intent intent = new Intent(WorkReportAllTypeAcitivity.this,WorkCreateActivity.class);
							// The bean travels under "reportdata", and the row's label text
							// becomes the editor title.
							intent.putExtra("reportdata", bean);
							intent.putExtra("title_name",nametv.getText().toString());
							startActivityForResult(intent,0);
						}
					}
				});
			}
		}

		private List<MyReportAllTypeBean> datalist = new ArrayList<>();

		public WorkTypeAdapter() {
		}

		public void setdata(List<MyReportAllTypeBean> list) {
			// A null or empty list returns without clearing or notifying.
			if (list != null && list.size() > 0) {
				datalist.clear();
				for (int i = 0; i < list.size(); i++) {
					// Only open entries are copied into the adapter's own list, so later changes
					// to alltypedata show up only after the next setdata call.
					if (list.get(i).getIs_open() == 1) {
						datalist.add(list.get(i));
					}
				}
				notifyDataSetChanged();
			}
		}

		@Override
		public WorkTypeViewHolder onCreateViewHolder(ViewGroup parent,
													 int viewType) {
			View view = LayoutInflater.from(parent.getContext()).inflate(
					R.layout.item_work_alltype, parent, false);
			WorkTypeViewHolder holder = new WorkTypeViewHolder(view);
			return holder;
		}

		@Override
		public void onBindViewHolder(WorkTypeViewHolder holder, int position) {
			holder.updataview(datalist.get(position));
		}

		@Override
		public int getItemCount() {
			return datalist.size();
		}
	}
}
