/*
 * Builds an attachment row: tapping it opens FileListActivity with the current file list, and the
 * chosen files are shown below in a list view through TaskListAttacheAdapter. build inflates the
 * layout into customView, then setContent wires the click handler and the adapter. setAttach takes
 * a new file list, stores it as JSON in formInfo, copies it into filePaths and refreshes the list.
 * It uses listview and mFootviewAdapter, so build must run before any setAttach call.
 */
package com.dalrinor.workspace.oa.view.form;

import android.app.Activity;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.dalrinor.R;
import com.dalrinor.common.bean.FilePath;
import com.dalrinor.file.controller.activity.FileListActivity;
import com.dalrinor.utils.Utils;
import com.dalrinor.workspace.oa.view.ApprovalCustomCreateView;
import com.dalrinor.workspace.task.controller.adapter.TaskListAttacheAdapter;

import java.util.ArrayList;

public class AttachmentField extends AbstractField {

    private ListView listview;
    private TaskListAttacheAdapter mFootviewAdapter;
    private RelativeLayout rl_approve_fujian;
    /**
     * Request code passed to startActivityForResult, so the picker's result reaches the activity
     * under code 10.
     */
    private final int ATTACHMENT_RESULT = 10;
    /**
     * One list is shared by the click handler, which sends it as the "files" extra, and the
     * adapter.
     */
    private ArrayList<FilePath> filePaths ;
    public AttachmentField(ApprovalCustomCreateView customView) {
        super(customView);
        filePaths = new ArrayList<>();
    }

    @Override
    public void build() {
        view = LayoutInflater.from(context).inflate(R.layout.view_approval_attachment, customView);
        rl_approve_fujian = (RelativeLayout) view.findViewById(R.id.rl_approve_fujian);
        listview = (ListView) view.findViewById(R.id.listview);
        title = (TextView) view.findViewById(R.id.tv_fujian);
        setTitle();
        setContent();

    }

    private void setContent() {

        view.findViewById(R.id.rl_approve_fujian).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, FileListActivity.class);
                intent.putExtra("files", filePaths);
                ((Activity)context).startActivityForResult(intent,ATTACHMENT_RESULT);
                Utils.postEvent(formInfo.getField_name(),"approval.attach.add");
            }
        });
        view.findViewById(R.id.line1).setVisibility(View.VISIBLE);
        rl_approve_fujian.setVisibility(View.VISIBLE);
        listview.setVisibility(View.VISIBLE);
        mFootviewAdapter = new TaskListAttacheAdapter(context, listview);
        listview.setAdapter(mFootviewAdapter);
        // The constructor starts with an empty list, so right after build the list is hidden until
        // files arrive.
        if(filePaths.size()>0){
            listview.setVisibility(View.VISIBLE);
        }else {
            listview.setVisibility(View.GONE);
        }
        // setAttach sets the same mode 4, so the adapter keeps one mode across refreshes.
        mFootviewAdapter.setOperate(4);
        mFootviewAdapter.setAdapterData(filePaths);



    }

    @Override
    public void setAttach(ArrayList<FilePath> filePaths) {
        setEdit();
        // Serialized with Gson before the copy below; an empty list is stored as "[]".
        this.formInfo.setValue(new Gson().toJson(filePaths));
        this.formInfo.setField_name(info.getField_name());
        // Refills the existing list instead of replacing it, so the instance already given to the
        // adapter stays current.
        this.filePaths.clear();
        this.filePaths.addAll(filePaths);
        if(filePaths.size()>0){
            listview.setVisibility(View.VISIBLE);
        }else {
            listview.setVisibility(View.GONE);
        }
        mFootviewAdapter.setOperate(4);
        mFootviewAdapter.setAdapterData(this.filePaths);
    }
}
