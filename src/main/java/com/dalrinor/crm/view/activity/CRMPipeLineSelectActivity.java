/*
 * Shows the pipelines passed in as JSON under the "PIPELINES" extra and opens the public customer
 * manager for the one tapped. onCreate runs initIntent before initView, so pipes is parsed before
 * the adapter is built. When parsing yields null, the list stays empty and taps do nothing.
 * Outside the CRM module, a tap first stores the pipeline's fetch flag in CRMConstant, and the
 * next screen reads that flag in its own onCreate.
 */
package com.dalrinor.crm.view.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.google.gson.reflect.TypeToken;
import com.dalrinor.R;
import com.dalrinor.common.activity.base.BaseActionBarActivity;
import com.dalrinor.crm.adapter.PipeLineListAdapter;
import com.dalrinor.crm.bean.PipeLine;
import com.dalrinor.crm.constant.CRMConstant;
import com.dalrinor.core.utils.jsonutil.JsonUtils;
import com.telnozo.utils.log;

import java.lang.reflect.Type;
import java.util.List;

public class CRMPipeLineSelectActivity extends BaseActionBarActivity implements AdapterView.OnItemClickListener {
	private List<PipeLine> pipes;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setSwipeBackEnable(false);
		setContentView(R.layout.activity_crm_pipe_view);
		initIntent();
		initTitleBar();
		initView();
	}

	private void initIntent() {

		String data = getIntent().getStringExtra("PIPELINES");
		Type type = new TypeToken<List<PipeLine>>() {
		}.getType();
		// The anonymous TypeToken subclass keeps the generic element type, so Gson-style
		// deserialization builds PipeLine objects rather than maps.
		pipes = (List<PipeLine>) JsonUtils.deserialize(data, type);
		log.w(" PipeLines " + pipes);
	}

	private void initTitleBar() {
		setActivityTitle("产品线");
		setBackText("返回");
		setBackListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
	}

	private void initView() {

		ListView lvPipes = (ListView) findViewById(R.id.lv_pipeline);
		lvPipes.setOnItemClickListener(this);

		if (pipes != null) {
			PipeLineListAdapter adapter = new PipeLineListAdapter(this, pipes);
			lvPipes.setAdapter(adapter);
		}

	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		if (pipes != null) {

			PipeLine pipeLine = pipes.get(position);

			// The fetch flag is only stored outside the CRM module, where the manager screen uses
			// it to decide between showing the list and showing the no-access message.
			if (!CRMConstant.isCRMModule()) {
				//公海客户的处理
				CRMConstant.setSerPubCmPermission(pipeLine.getIs_fetch());
				log.e("pipeline_fetch -->" + pipeLine.getIs_fetch());
				log.e("pipeline_fetch -->" + CRMConstant.getPubCmPermisson());

			}

			Intent intent = new Intent(this, CRMPubCMManagerActivity.class);
			// Sent as a long because the receiving screen reads it with getLongExtra, which falls
			// back to 0 when the type does not match.
			intent.putExtra("PIPELINE_ID", (long) pipeLine.getId());
			startActivity(intent);
		}
	}

}
