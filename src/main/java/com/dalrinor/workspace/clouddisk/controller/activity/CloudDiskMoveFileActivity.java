/*
 * Screen for choosing a destination folder when moving cloud-disk objects. It reads the objects,
 * the source parent id and the target parent id from the intent, and embeds a list fragment
 * configured with them. On the move button it asks the server whether the names already exist in
 * the target, with the reply going to a check callback. moveObject2 sends the move request itself
 * with a result callback.
 */
package com.dalrinor.workspace.clouddisk.controller.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.dalrinor.R;
import com.dalrinor.foundation.controller.activity.BasicBarActivity;
import com.dalrinor.user.UserManager;
import com.dalrinor.workspace.clouddisk.controller.fragment.CloudDiskListFragment;
import com.dalrinor.workspace.clouddisk.model.request.CheckObjectExistRequestModel;
import com.dalrinor.workspace.clouddisk.model.request.MoveObjectRequestModel;
import com.dalrinor.workspace.clouddisk.model.response.FileTransportModel;
import com.dalrinor.workspace.clouddisk.model.response.ObjectModel;
import com.dalrinor.workspace.disk.CloudDiskManager;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class CloudDiskMoveFileActivity extends BasicBarActivity implements CloudDiskListFragment.OnFragmentInteractionListener {
    /**
     * Bound by the generated view binding, which also routes its clicks to onClick.
     */
    Button btFileMove;

    List<ObjectModel> moveData;
    private CloudDiskListFragment listFragment;
    private long sourceId; //源文件 父id
    long targetId;//目标文件 父id，即将要移动位置的id

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cloud_disk_move_file);
        ButterKnife.bind(this);
        // Must run before the fragment arguments are built, since they read targetId, sourceId and
        // moveData.
        initIntent();
        addRightItemText("取消", new MoveFileClickListener(this));
        listFragment = new CloudDiskListFragment();
        // 设置参数
        Bundle bundle = new Bundle();
        // The fragment receives the target parent under id and the objects being moved under
        // move_data.
        bundle.putLong("id", targetId);
        bundle.putLong("sourceId", sourceId);
        bundle.putSerializable("move_data", (Serializable) moveData);
        bundle.putInt("fragment_tab", 5);
        listFragment.setArguments(bundle);
        // 添加Fragment
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        ft.add(R.id.fl_cloud_disk_move, listFragment);
        ft.commit();
        // The title falls back to the organization title followed by 云盘 when no title extra is
        // given.
        setTitle(getIntent().getStringExtra("title") != null ? getIntent().getStringExtra("title") : (UserManager.getInstance().getCompanyOrganizationTitle() + "云盘"));
        // Activities opened through start never set the id extra, so targetId is 0 there and the
        // button stays hidden and disabled.
        if (targetId == 0) {//不在文件夹内
            btFileMove.setVisibility(View.GONE);
            btFileMove.setEnabled(false);
            // The label shows the count of moved objects, for example three objects give 移动(3);
            // moveData must be non-null here.
            btFileMove.setText("移动" + "(" + moveData.size() + ")");
        } else {
            btFileMove.setVisibility(View.VISIBLE);
            btFileMove.setText("移动" + "(" + moveData.size() + ")");
            ((TextView) findViewById(R.id.tv_title)).setText("选择目标文件夹(已选" + (getIntent().getStringExtra("title") != null ? getIntent().getStringExtra("title") : (UserManager.getInstance().getCompanyOrganizationTitle() + "云盘")) + ")");
        }
    }

    @Override
    public void onFragmentInteraction(List<FileTransportModel> fileTransportModels) {

    }

    public void onClick() {
        checkNamesExist();
    }

    /**
     * Shows loading, then sends one name entry of otype 1 per moved object, all checked against
     * targetId; the reply goes to MoveFileCheckCallback.
     */
    private void checkNamesExist() {
        showLoading();
        List<CheckObjectExistRequestModel.NameBean> data = new ArrayList<>();
        for (int i = 0; i < moveData.size(); i++) {
            CheckObjectExistRequestModel.NameBean nameBean = new CheckObjectExistRequestModel.NameBean();
            nameBean.setOtype(1);
            nameBean.setName(moveData.get(i).getName());
            data.add(nameBean);
        }
        CheckObjectExistRequestModel checkObjectExistRequestModel = new CheckObjectExistRequestModel();
        checkObjectExistRequestModel.setTarget_id(targetId);
        checkObjectExistRequestModel.setName(data);
        CloudDiskManager.getInstance().getDataManager().checkObjectExist(checkObjectExistRequestModel, new MoveFileCheckCallback(this));
    }

    /**
     * @desc 初始化传参
     */
    private void initIntent() {
        // Unchecked cast of the serializable extra; a missing extra gives null.
        moveData = (List<ObjectModel>) getIntent().getSerializableExtra("move_data");
        sourceId = getIntent().getLongExtra("sourceId", 0);
        // Missing ids default to 0, which onCreate treats as not inside a folder.
        targetId = getIntent().getLongExtra("id", 0);
    }

    /**
     * Passes only move_data and sourceId, so the opened screen starts with targetId 0.
     */
    public static void start(Context context, List<ObjectModel> moveData, long sourceId) {

        Intent intent = new Intent(context, CloudDiskMoveFileActivity.class);
        intent.putExtra("move_data", (Serializable) moveData);
        intent.putExtra("sourceId", sourceId);
        context.startActivity(intent);
    }

    /**
     * Sends the prepared move request; the outcome is handled by MoveFileResultCallback.
     */
    final void moveObject2(MoveObjectRequestModel requestModel) {
        CloudDiskManager.getInstance().getDataManager().moveObject(requestModel, new MoveFileResultCallback(this));
    }
}
