/*
 * Attachment row whose header opens AttachmentListActivity for a result, passing the currently
 * selected files. The host activity must route the returned list back through setAttach, which
 * replaces the kept list, stores it as JSON in formInfo and refreshes the adapter. build must run
 * first, because setAttach uses the listview and the adapter that setContent creates.
 */
package com.dalrinor.oa.Approval.view.form;

import android.app.Activity;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.dalrinor.R;
import com.dalrinor.oa.Approval.view.ApprovalCustomCreateView;
import com.dalrinor.common.bean.FilePath;
import com.dalrinor.oa.task.controller.activity.AttachmentListActivity;
import com.dalrinor.oa.task.controller.adapter.TaskListAttacheAdapter;
import com.dalrinor.utils.Utils;

import java.util.ArrayList;

/**
 * 附件选择
 */
public class AttachmentField extends AbstractField{
    private ListView listview;
    private RelativeLayout rl_approve_fujian;
    /**
     * One list instance for the field's whole life; setAttach clears and refills it instead of
     * replacing it.
     */
    private ArrayList<FilePath> filePaths=new ArrayList<>();
    private TaskListAttacheAdapter mFootviewAdapter;

    /**
     * Request code for the attachment screen; the host's result handling must use the same code.
     */
    private final int ATTACHMENT_RESULT=10;


    public AttachmentField(ApprovalCustomCreateView customView) {
        super(customView);
    }

    @Override
    public void build() {
        view= LayoutInflater.from(context).inflate(R.layout.view_approval_attachment,customView);
        rl_approve_fujian= (RelativeLayout) view.findViewById(R.id.rl_approve_fujian);
        listview = (ListView) view.findViewById(R.id.listview);
        title=(TextView) view.findViewById(R.id.tv_fujian);
        setTitle();
        setContent();
    }


    private void setContent(){

        view.findViewById(R.id.rl_approve_fujian).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Intent intent = new Intent(context, AttachmentListActivity.class);
                // Sends the current selection under the "files" key. The cast requires context to
                // be an Activity, or it throws ClassCastException.
                intent.putExtra("files",filePaths);
                ((Activity)context).startActivityForResult(intent, ATTACHMENT_RESULT);
                Utils.postEvent(formInfo.getField_name(), "approval.attach.add");

            }
        });


        view.findViewById(R.id.line1).setVisibility(View.VISIBLE);
        rl_approve_fujian.setVisibility(View.VISIBLE);
        listview.setVisibility(View.VISIBLE);

           mFootviewAdapter = new TaskListAttacheAdapter(context, listview);
            listview.setAdapter(mFootviewAdapter);
            // On a freshly built field the list is still empty, so the list view starts hidden.
            if (filePaths.size() > 0) {
                listview.setVisibility(View.VISIBLE);
            } else {
                listview.setVisibility(View.GONE);
            }

            mFootviewAdapter.setOperate(1);
            mFootviewAdapter.setAdapterData(filePaths);


        }

    @Override
        public void setAttach(ArrayList<FilePath> filePaths) {
        setEdit();
        formInfo.setValue(new Gson().toJson(filePaths));
        formInfo.setField_name(info.getField_name());
            this.filePaths.clear();
            this.filePaths.addAll(filePaths);
        if (filePaths.size() > 0) {
            listview.setVisibility(View.VISIBLE);
        } else {
            listview.setVisibility(View.GONE);
        }
        mFootviewAdapter.setOperate(1);

        mFootviewAdapter.setAdapterData(this.filePaths);

    }




}
