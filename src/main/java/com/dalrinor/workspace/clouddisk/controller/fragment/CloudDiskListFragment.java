/*
 * Shows one cloud-disk listing in a RecyclerView: a folder's contents, a category tab, folders
 * only, or search results, chosen by the "id", "fragment_tab" and related arguments read in
 * onCreateView. Every reload goes through checkPermissionAndLoad, which hands the outcome and the
 * load-more flag to a PermissionLoadListener. Results come back through callback objects that hold
 * this fragment. The fragment state shared across these calls is pageNumber, keyword and the
 * adapter's data, whose per-item check flags drive the batch bar (download, forward, move, delete)
 * shown and hidden by adjustControllerLayout. The host must be a CloudDiskActivity implementing
 * OnFragmentInteractionListener, and the fragment stays registered with CloudDiskManager from
 * onCreateView until onDestroyView.
 */
package com.dalrinor.workspace.clouddisk.controller.fragment;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Path;
import android.graphics.PathMeasure;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SimpleItemAnimator;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dalrinor.R;
import com.dalrinor.core.utils.ScreenUtils;
import com.dalrinor.file.task.FileBaseTask;
import com.dalrinor.file.utils.FileUtils;
import com.dalrinor.foundation.common.view.overscroll.OverScrollLayout;
import com.dalrinor.workspace.clouddisk.controller.fragment.OverScrollRefreshListener;
import com.dalrinor.foundation.common.view.overscroll.header.ClassicsHeader;
import com.dalrinor.foundation.controller.fragment.BasicFragment;
import com.dalrinor.foundation.utils.SizeUtils;
import com.dalrinor.foundation.utils.ToastUtils;
import com.dalrinor.im2.model.bean.ChatMessage;
import com.dalrinor.im2.model.bean.FileInfo;
import com.dalrinor.im2.model.socket.IMChatManager;
import com.dalrinor.im2.utils.MessageRelayHelper;
import com.dalrinor.permission.data.PermissionDataManager;
import com.dalrinor.user.controller.bean.UserItem;
import com.dalrinor.utils.CommonUtils;
import com.dalrinor.view.EmptyView;
import com.dalrinor.workspace.clouddisk.controller.activity.CloudDiskActivity;
import com.dalrinor.workspace.clouddisk.controller.activity.CloudDiskMoveFileActivity;
import com.dalrinor.workspace.clouddisk.controller.adapter.CloudDiskListAdapter;
import com.dalrinor.workspace.clouddisk.impl.OnCheckStateNotifyListener;
import com.dalrinor.workspace.clouddisk.impl.OnDataChangeListener;
import com.dalrinor.workspace.clouddisk.model.request.DeleteObjectRequestModel;
import com.dalrinor.workspace.clouddisk.model.request.GetObjectRequestModel;
import com.dalrinor.workspace.clouddisk.model.request.GetUserRootObjectRequestModel;
import com.dalrinor.workspace.clouddisk.model.request.RenameObjectRequestModel;
import com.dalrinor.workspace.clouddisk.model.request.SearchObjectRequestModel;
import com.dalrinor.workspace.clouddisk.model.response.FileTransportModel;
import com.dalrinor.workspace.clouddisk.model.response.ObjectModel;
import com.dalrinor.workspace.clouddisk.view.EditTextDialog;
import com.dalrinor.workspace.disk.CloudDiskManager;

import java.util.ArrayList;
import java.util.List;

/**
 * Receives adapter load-more requests, check-state notices that end batch mode, and data-change
 * notices that trigger a refresh when the changed type is this tab's type or 0.
 */
public class CloudDiskListFragment extends BasicFragment implements BaseQuickAdapter.RequestLoadMoreListener, OnCheckStateNotifyListener, OnDataChangeListener {
    @BindView(R.id.swipeLayout)
    OverScrollLayout swipeLayout;
    @BindView(R.id.list)
    RecyclerView list;

    @BindView(R.id.ll_clouddisk_controller)
    LinearLayout llClouddiskController;

    @BindView(R.id.tv_download)
    TextView tvDownload;
    @BindView(R.id.tv_resend)
    TextView tvResend;
    @BindView(R.id.tv_move)
    TextView tvMove;
    @BindView(R.id.tv_delete)
    TextView tvDelete;

    @BindView(R.id.rl_clouddisk_fragment)
    RelativeLayout rlClouddiskFragment;

    /**
     * Folder being listed; -1 turns off pull-to-refresh and picks the generic empty message, and
     * both 0 and -1 turn off long-press delete.
     */
    long folderId;
    long sourceId;

    /**
     * Sent as the request limit by both loadObjectList and searchObject2.
     */
    int pageSize = 20;
    /**
     * Selects the request shape: tabs 0-4 list by folder and show the search header, 1-4 also
     * filter by object type when searching, 5 lists folders only, 6 searches inside folderId and 7
     * searches from id 0.
     */
    int tabType = 0;

    /**
     * Set in onAttach and cleared in onDetach; a single-row download is handed over only while it
     * is non-null.
     */
    OnFragmentInteractionListener listener;

    EmptyView empty_layout;    //无数据界面

    CloudDiskListAdapter adapter;


    /**
     * One-based page sent with each list or search request; reset to 1 whenever a load is not a
     * load-more, otherwise sent unchanged.
     */
    int pageNumber = 1;

    /**
     * Last keyword passed to searchObject2.
     */
    String keyword = "";

    boolean isFirst = false;


    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host is checked at attach time, so a wrong host fails at once rather than at the
        // first download.
        if (context instanceof OnFragmentInteractionListener) {
            listener = (OnFragmentInteractionListener) context;
        } else {
            throw new RuntimeException(context.toString() + " must implement OnFragmentInteractionListener");
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        listener = null;
    }

    /**
     * Starts empty; updatePermissionViews appends "移动到" and "重命名" only for the permissions that
     * are allowed.
     */
    List<String> operationLabels = new ArrayList<>();

    /**
     * 初始化view
     */
    private void initView() {
        // A listing with folderId -1 gets no refresh header at all; any other folder refreshes
        // through OverScrollRefreshListener.
        if(folderId!=-1L){
            swipeLayout.setHeaderView(new ClassicsHeader(swipeLayout));
            swipeLayout.setOnRefreshListener(new OverScrollRefreshListener(this));
        }
        else{
            swipeLayout.setEnabled(false);
        }

        // Uses the fragment's context field, so this must run after attach, as it does from
        // onCreateView.
        list.setLayoutManager(new LinearLayoutManager(context));
        ((SimpleItemAnimator)list.getItemAnimator()).setSupportsChangeAnimations(true);
        // Row change and move animations take 300 ms; the batch download waits 500 ms before
        // refreshing rows so these settle.
        list.getItemAnimator().setChangeDuration(300);
        list.getItemAnimator().setMoveDuration(300);
        // The adapter starts empty and learns folderId and tabType, which it uses to shape its
        // rows.
        adapter = new CloudDiskListAdapter(new ArrayList<>(), folderId,tabType);
        adapter.setOnLoadMoreListener(this, list);
        // Tabs 0-4 get a search header that opens the search screen; tabs 5-7 do not.
        // Header rows shift adapter positions (see the delayed notify in onClick).
        if (tabType == 0 || tabType == 1 || tabType == 2 || tabType == 3 || tabType == 4) {
            LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            View headerView = inflater.inflate(R.layout.view_search, null);
            headerView.findViewById(R.id.conversation_session_search).setOnClickListener(new SearchClickListener(this));
            adapter.addHeaderView(headerView);
            // The activity's offsetSize is the bottom space, in dp, kept free while the batch bar
            // is hidden.
            CloudDiskActivity activity = (CloudDiskActivity) context;
            adjustControllerLayout(false,activity.offsetSize);

        }

        adapter.setOnItemClickListener(new ItemClickHandler(this));

        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter baseQuickAdapter, View view, int position) {
                // The tapped row's model is read from the adapter's data list by the given
                // position.
                ObjectModel object = adapter.getData().get(position);
                List<FileTransportModel> list;
                switch (view.getId()) {
                    case R.id.tv_download:
                        list = new ArrayList<>();
                        // A single-row download uses view type 1, while the batch download in
                        // onClick uses 0; both use type 2 and state 1 with the current folder as
                        // pid.
                        FileTransportModel fileTransportModel = new FileTransportModel();
                        fileTransportModel.setFileName(object.getName());
                        fileTransportModel.setMd5(object.getObject_md5());
                        fileTransportModel.setId(object.getId());
                        fileTransportModel.setViewType(1);
                        fileTransportModel.setContentLength(object.getObject_size());
                        fileTransportModel.setType(2);
                        fileTransportModel.setPid(folderId);
                        fileTransportModel.setState(1);
                        // The key joins md5, name and pid, so md5 "ab", name "a.txt" and pid 5
                        // give "aba.txt5".
                        fileTransportModel.setKey(fileTransportModel.getMd5() + fileTransportModel.getFileName() + fileTransportModel.getPid());
                        list.add(fileTransportModel);

                        if (listener != null) {
                            listener.onFragmentInteraction(list);
                            // Snapshots the whole fragment container and flies it down to the
                            // bottom edge of the screen.
                            playFlyAnimation(rlClouddiskFragment);
                        }
                        break;
                    default: // the row's more, delete and forward buttons
                        new ItemChildClickListener(CloudDiskListFragment.this).onItemChildClick(baseQuickAdapter, view, position);
                        break;
                }
            }
        });
        // Long-press delete is offered only inside a real folder, never at id 0 or -1.
        if (!(folderId == 0 || folderId == -1)){
            adapter.setOnItemLongClickListener(new BaseQuickAdapter.OnItemLongClickListener() {
                @Override
                public boolean onItemLongClick(BaseQuickAdapter baseQuickAdapter, View view, int position) {
                    ObjectModel data = adapter.getData().get(position);
                    // The row id is passed both as the target and as the only id to delete.
                    showConfirmDialog(data.getId(), data.getName(), "确定删除该文件？");
                    return true;
                }
            });
        }


        list.setAdapter(adapter);
        // The empty view must exist before updateEmptyView, which writes its message and image
        // into it.
        empty_layout = new EmptyView(context);
        updateEmptyView();
        adapter.setEmptyView(empty_layout);
    }

    @Override
    public void onCheckStateNotify() {
        // Reached when CloudDiskManager notifies a check-state change, as
        // ChatFileSender.relayToUsers does; it takes the activity out of batch mode.
        CloudDiskActivity activity = (CloudDiskActivity) context;

        activity.setBatchMode(false);
    }
    /**
     * Each batch action reads the check flags on the adapter's current data, so only rows ticked
     * in edit mode are used.
     */
    @OnClick({R.id.tv_download, R.id.tv_resend, R.id.tv_move, R.id.tv_delete})
    public void onClick(View v) {
        List<ObjectModel> data = adapter.getData();
        List<FileTransportModel> list = new ArrayList<>();
        List<Boolean> checkedStates = new ArrayList<>();
        switch (v.getId()) {
            case R.id.tv_download:
                list = new ArrayList<>();
                FileTransportModel fileTransportModel = new FileTransportModel();

                // Builds one transport model per checked row and records a flag per row; checks
                // [false, true, true] yield two models and flags [false, true, true].
                for(int i = 0;i<data.size();i++){
                    if(data.get(i).getCheck()){

                        fileTransportModel.setFileName(data.get(i).getName());
                        fileTransportModel.setMd5(data.get(i).getObject_md5());
                        fileTransportModel.setId(data.get(i).getId());
                        fileTransportModel.setViewType(0);
                        fileTransportModel.setContentLength(data.get(i).getObject_size());
                        fileTransportModel.setType(2);
                        fileTransportModel.setPid(folderId);
                        fileTransportModel.setState(1);
                        fileTransportModel.setKey(fileTransportModel.getMd5() + fileTransportModel.getFileName() + fileTransportModel.getPid());

                        list.add(fileTransportModel);
                // A fresh model after each add keeps the list entries from sharing one object.
                fileTransportModel = new FileTransportModel();

                        checkedStates.add(true);

                    } else {
                        checkedStates.add(false);
                    }
                }

                if (list.size() > 0) {
                    final CloudDiskActivity activity = (CloudDiskActivity) context;
                    // Batch mode is left before the download starts, which clears the checks shown
                    // on screen.
                    activity.setBatchMode(false);
                    activity.downloadFiles(list, false);

                    //延迟500毫秒更新被选中的条目
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            for (int i = 0; i < checkedStates.size(); i++) {
                                if (checkedStates.get(i)) {
                                    // Data index i maps to adapter position i plus the header
                                    // count, so with the search header a checked index 1 refreshes
                                    // position 2.
                                    adapter.notifyItemChanged(i + adapter.getHeaderLayoutCount());
                                }
                            }
                        }
                    }, 500);
                } else {
                    ToastUtils.showToast("请选择文件");
                }
                break;
            case R.id.tv_resend:
                List<ObjectModel> objects = new ArrayList<>();
                for (int i = 0; i < data.size(); i++) {
                    if (data.get(i).getCheck()) {
                        objects.add(data.get(i));
                    }
                }
                if (objects.size() > 0) {
                    // The checked objects are sent as chat file messages through ChatFileSender.
                    new ChatFileSender(objects).relayMessage(context, null);
                } else {
                    ToastUtils.showToast("请选择文件");
                }
                break;
            case R.id.tv_move:
                List<ObjectModel> moveList = new ArrayList<>();
                for (int i = 0; i < data.size(); i++) {
                    if (data.get(i).getCheck()) {
                        moveList.add(data.get(i));
                    }
                }
                if (moveList.size() > 0) {
                    // The move screen receives the checked objects and the folder they are moved
                    // out of.
                    CloudDiskMoveFileActivity.start(context, moveList, folderId);
                } else {
                    ToastUtils.showToast("请选择文件");
                }
                break;
            case R.id.tv_delete:
                // The confirm dialog cannot be dismissed by touching outside it; ids are collected
                // only when "确定" is pressed.
                com.flyco.dialog.widget.NormalDialog mMaterialDialog = CommonUtils.showMessageDialog(context, "确定删除文件？");
                mMaterialDialog.setCanceledOnTouchOutside(false);
                mMaterialDialog.btnText(new String[]{"取消", "确定"});
                mMaterialDialog.setOnBtnClickL(new com.flyco.dialog.listener.OnBtnClickL[]{
                        new com.flyco.dialog.listener.OnBtnClickL() {
                            @Override
                            public void onBtnClick() {
                                mMaterialDialog.dismiss();
                            }
                        }, new com.flyco.dialog.listener.OnBtnClickL() {
                    @Override
                    public void onBtnClick() {
                        mMaterialDialog.dismiss();
                        List<Long> id_list = new ArrayList<>();
                        for (int i = 0; i < data.size(); i++) {
                            if (data.get(i).getCheck()) {
                                id_list.add(data.get(i).getId());
                            }
                        }
                        // A batch delete passes 0 as the target id.
                        deleteObjects(0,id_list);
                    }
                }
                });
                mMaterialDialog.show();
                break;
            default:
                break;
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_clouddisk_list, container, false);
        // Views must be bound before initView touches them, and the arguments must be read before
        // initView because it branches on folderId and tabType.
        ButterKnife.bind(this, view);
        // Both registrations are undone in onDestroyView.
        CloudDiskManager.getInstance().register(this);
        CloudDiskManager.getInstance().getDataManager().register(this);
        // getArguments must not be null here; missing keys read as 0 or false.
        folderId = getArguments().getLong("id");
        sourceId = getArguments().getLong("sourceId");
        tabType = getArguments().getInt("fragment_tab");
        isFirst = getArguments().getBoolean("isFirst");
        initView();
        checkPermissionAndLoad(false);
        updatePermissionViews();
        return view;
    }

    @Override
    public void onDataChange(Integer type) {
        // The Integer is unboxed for the comparison, so type must not be null; type 0 refreshes
        // every tab.
        if (type == tabType || type == 0) {
            onRefresh();
        }
    }

    @Override
    public void onDestroyView() {
        CloudDiskManager.getInstance().unregister(this);
        CloudDiskManager.getInstance().getDataManager().unregister(this);
        super.onDestroyView();
    }

    /**
     * 刷新文件列表
     */
    public void onRefresh() {
        // Load-more is turned off during the reload so a page-2 request cannot overlap the page-1
        // fetch.
        adapter.setEnableLoadMore(false);
        checkPermissionAndLoad(false);
    }

    /**
     * 获取用户根目录
     */
    final void loadUserRootObject(boolean isLoadMore) {
        GetUserRootObjectRequestModel _request = new GetUserRootObjectRequestModel();
        // The reply is handled by RootListCallback.
        CloudDiskManager.getInstance().getDataManager().getUserRootObject(_request, new RootListCallback(this));
    }

    final void updateEmptyView() {
        // Picks the empty-state message and image by tab, and for the default tab by whether
        // folderId is -1.
        switch (tabType) {
            case 6:        //搜索
            case 7:
                empty_layout.showMessage("请输入关键字搜索", R.drawable.file_no_results);
                break;
            case 1:
            case 2:
            case 3:
            case 4:
                empty_layout.showMessage("该分类暂时没有文件", R.drawable.file_empty);
                break;
            case 5:
                empty_layout.showMessage("该目录没有文件夹", R.drawable.file_empty);
                break;
            default:
                if (folderId != -1) {
                    empty_layout.showMessage("该文件夹为空\n可上传文件或联系管理员创建文件夹", R.drawable.file_empty);
                }else{
                    empty_layout.showMessage("这里空空如也", R.drawable.file_empty);
                }

                break;
        }
    }

    private void updatePermissionViews() {
        // Any permission result other than sPermissionAllow hides the matching batch button; the
        // ids are passed to PermissionDataManager as they stand.
        int codeOperationPermission = PermissionDataManager.getInstance().hasOperationPermissionForId(7003L);
        if (codeOperationPermission != PermissionDataManager.sPermissionAllow) {
            tvDownload.setVisibility(View.GONE);
        }
        codeOperationPermission = PermissionDataManager.getInstance().hasOperationPermissionForId(7002L);
        if (codeOperationPermission != PermissionDataManager.sPermissionAllow) {
            tvResend.setVisibility(View.GONE);
        }
        codeOperationPermission = PermissionDataManager.getInstance().hasOperationPermissionForId(7001L);
        if (codeOperationPermission != PermissionDataManager.sPermissionAllow) {
            tvDelete.setVisibility(View.GONE);
        }
        codeOperationPermission = PermissionDataManager.getInstance().hasOperationPermissionForId(7192L);
        if (codeOperationPermission != PermissionDataManager.sPermissionAllow) {
            tvMove.setVisibility(View.GONE);
        }else {
            operationLabels.add("移动到");
        }
        codeOperationPermission = PermissionDataManager.getInstance().hasOperationPermissionForId(7193L);
        if (codeOperationPermission == PermissionDataManager.sPermissionAllow) {
            operationLabels.add("重命名");
        }
    }

    @Override
    public void onLoadMoreRequested() {
        checkPermissionAndLoad(true);
    }

    public boolean isAllSelected() {
        return adapter.isEditMode();
    }

    /**
     * 检查权限，根据权限加载数据
     */
    private void checkPermissionAndLoad(boolean isLoadMore) {
        // The check is asynchronous; PermissionLoadListener gets the load-more flag so it can
        // continue the same kind of load.
        PermissionDataManager.getInstance().hasOperationPermissionForId(7191L, new PermissionLoadListener(this, isLoadMore));
    }

    /**
     * 加载文件
     */
    final void loadObjectList(boolean isLoadMore) {
        if (!isLoadMore) {   //不是加载更多时，从第一页重新拉取
            pageNumber = 1;
        }

        GetObjectRequestModel _request = new GetObjectRequestModel();
        // Tabs 6 and 7 match no case, so their request carries only page and limit.
        switch (tabType) {
            case 0:
            case 1:
            case 2:
            case 3:
            case 4:
                _request.setId(folderId);
                break;
            case 5: //文件夹
                _request.setId(folderId);
                // Tab 5 asks for object type 1 in the current folder, shown as folders only.
                _request.setOtype(1);
                break;
        }


        _request.setPage(pageNumber);
        _request.setLimit(pageSize);
        // PagedObjectCallback is told whether this page should be appended or should replace the
        // list.
        CloudDiskManager.getInstance().getDataManager().getObjectList(_request, new PagedObjectCallback(this,isLoadMore));
    }

    /**
     * 显示重命名弹窗
     */
    void showRenameDialog(long id, String name) {
        EditTextDialog editTextDialog = new EditTextDialog(context, name);
        editTextDialog.setOnDialogSubmitListener(new EditTextDialog.OnDialogSubmitListner() {
            @Override
            public void onSubmit(String msg) {
                // An unchanged name shows the success toast without sending any request.
                if (name.equals(msg)) {
                    ToastUtils.showToast("重命名成功！");
                } else { // an empty name refused, a changed extension confirmed first
                    new RenameSubmitListener(CloudDiskListFragment.this, name, id).onSubmit(msg);
                }
            }

            // Cancelling leaves the object untouched.
            public void onCancel(String msg) {

            }
        });
        editTextDialog.show();
    }

    /**
     * 删除确认框
     */
    final void showConfirmDialog(long id, String name, String msg) {
        // Cancel only dismisses; confirm deletes exactly the one id given.
        com.flyco.dialog.widget.NormalDialog mMaterialDialog = CommonUtils.showMessageDialog(context, msg);
        mMaterialDialog.setCanceledOnTouchOutside(false);
        mMaterialDialog.btnText(new String[]{"取消", "确定"});
        mMaterialDialog.setOnBtnClickL(new com.flyco.dialog.listener.OnBtnClickL[]{
                new com.flyco.dialog.listener.OnBtnClickL() {
                    @Override
                    public void onBtnClick() {
                        mMaterialDialog.dismiss();
                    }
                }, new com.flyco.dialog.listener.OnBtnClickL() {
            @Override
            public void onBtnClick() {
                mMaterialDialog.dismiss();
                List<Long> id_list = new ArrayList<>();
                id_list.add(id);
                deleteObjects(id,id_list);
            }
        }
        });
        mMaterialDialog.show();
    }

    /**
     * Sends the new name for one id; RenameObjectCallback handles the reply.
     */
    final void renameObject(long id, String name) {
        RenameObjectRequestModel _request = new RenameObjectRequestModel();
        _request.setName(name);
        _request.setId(id);
        CloudDiskManager.getInstance().getDataManager().renameObjectList(_request, new RenameObjectCallback(this));
    }

    public void searchObject2(String keyword, boolean isLoadMore) {
        // The keyword is kept even for tabs whose request does not send it.
        this.keyword = keyword;
        if (!isLoadMore) {   //不是加载更多时，从第一页重新拉取
            pageNumber = 1;
        }
        SearchObjectRequestModel _request = new SearchObjectRequestModel();
        // Tabs 1-4 search by object type inside the folder without a name, 6 searches by name
        // inside the folder, 7 searches by name from id 0, and 0 and 5 set only paging.
        switch (tabType) {
            case 1:
            case 2:
            case 3:
            case 4:
                _request.setObject_type(tabType);
                _request.setId(folderId);
                break;
            case 7:
                _request.setId(Long.parseLong("0"));
                _request.setName(keyword);
                break;
            case 6:
                _request.setId(folderId);
                _request.setName(keyword);
                break;
        }
        _request.setPage(pageNumber);
        _request.setLimit(pageSize);
        // The loading indicator is shown before the asynchronous search starts.
        showLoading();
        CloudDiskManager.getInstance().getDataManager().searchObject(_request, new SearchResultCallback(this,isLoadMore));
    }

    public void setSelectMode(boolean isSelectMode) {
        List<ObjectModel> _list = adapter.getData();
        // The check flags are cleared before setEditMode so the redraw shows no row ticked.
        if (!isSelectMode) {    //当由编辑模式转为正常模式时，清空所有选中
            for (int i = 0; i < _list.size(); i++) {
                _list.get(i).setCheck(false);
            }
        }
        adapter.setEditMode(isSelectMode);
        CloudDiskActivity activity = (CloudDiskActivity) context;
        // The batch bar follows the mode, and the bottom margin comes back when the bar hides.
        adjustControllerLayout(isSelectMode,activity.offsetSize);

    }

    /**
     * Replaces the list container's layout params each time: shown, the list sits above the bar
     * with no margin; hidden, the bar is gone and the bottom margin is bottomHeight dp in pixels,
     * e.g. 50 dp at density 2 gives 100 px.
     */
    public void adjustControllerLayout(boolean isShow,int bottomHeight){

        if(isShow){
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
            params.setMargins(0,0,0,0);
            params.addRule(RelativeLayout.ABOVE,R.id.ll_clouddisk_controller);
            swipeLayout.setLayoutParams(params);
            llClouddiskController.setVisibility(View.VISIBLE);
        }
        else{
            llClouddiskController.setVisibility(View.GONE);
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
            params.setMargins(0,0,0,SizeUtils.dp2px(context,bottomHeight));
            swipeLayout.setLayoutParams(params);
        }
    }
    public void setData(List<ObjectModel> data) {
        // A null or empty list is passed on as null, so the adapter shows its empty view either
        // way.
        if (data != null && data.size() > 0) {
            adapter.setNewData(data);

        } else {
            adapter.setNewData(null);
        }
    }

    /**
     * Sends all ids in one request; DeleteObjectCallback handles the reply.
     */
    void deleteObjects(long targetId,List<Long> idList){
        DeleteObjectRequestModel requestModel = new DeleteObjectRequestModel();

        requestModel.setIds(idList);
        CloudDiskManager.getInstance().getDataManager().deleteObject(requestModel,new DeleteObjectCallback(this));
    }
    /**
     * 播放容器截图沿抛物线飞向屏幕底部的动画
     *
     * @param parentView   被截图的容器
     */
    void playFlyAnimation(final RelativeLayout parentView) {
        //粒子对象为空,则返回
        if(parentView==null){
            return;
        }
        // A one-element array lets the anonymous update listener write the position from inside
        // the callback.
        final float[] mCurrentPosition = new float[2];//粒子当前的坐标值
        //复制恢复出一个粒子
        parentView.setDrawingCacheEnabled(true);
        // The bitmap is created while the drawing cache is on, because the cache is turned off on
        // the next line.
        Bitmap b= Bitmap.createBitmap(parentView.getDrawingCache());
        parentView.setDrawingCacheEnabled(false);
        final ImageView pimg=new ImageView(context);
        if (Build.VERSION.SDK_INT >= 21) {

            pimg.setElevation(10);
        }
        pimg.setImageBitmap(b);
        pimg.setBackgroundColor(Color.WHITE);
        // The snapshot is added at the activity view's top-left and only moves vertically.
        RelativeLayout.LayoutParams pParams=new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT,RelativeLayout.LayoutParams.WRAP_CONTENT);
        ((CloudDiskActivity)context).getActivityView().addView(pimg,pParams);
        int [] e_o_location=new int[2];//动画所在容器的坐标
        ((CloudDiskActivity)context).getActivityView().getLocationInWindow(e_o_location) ;
        // Y offsets are measured from the activity view's top; a container top of 100, a fragment
        // top of 300 and a screen height of 1920 give start 200, control -600 and end 1820.
        int [] e_n_location=new int[2];//动画起点的坐标
        parentView.getLocationInWindow(e_n_location);
        int [] e_end_location=new int[2];//动画终点的坐标
        e_end_location[0]=ScreenUtils.getScreenWidth(context)/2;
        e_end_location[1]=ScreenUtils.getScreenHeight(context);
        //起点的Y值
        float offsetY_1=e_n_location[1]-e_o_location[1];

        //终点的Y值
        float offsetY_2=e_end_location[1]-e_o_location[1];

        //控制点的Y值
        float offsetYc=offsetY_1-800;

        Path path=new Path();
        path.moveTo(0, offsetY_1);
        path.quadTo(0, offsetYc, 0,offsetY_2);
        PathMeasure pathMeasure = new PathMeasure(path, false);
        // The animator runs over the path length, but the update turns it into a 0-1 ratio, so the
        // path is only used to scale that ratio.
        ValueAnimator valueAnimator = ValueAnimator.ofFloat(0, pathMeasure.getLength());
        valueAnimator.setDuration(1000);
        valueAnimator.setInterpolator(new AccelerateInterpolator());

        valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator valueAnimator) {
                //按二次贝塞尔曲线计算当前纵坐标
                float animatedValue = (Float) valueAnimator.getAnimatedValue();
                float ratio = animatedValue / pathMeasure.getLength();
                // Quadratic Bézier in y alone: at ratio 0.5 with the numbers above, 0.25*200 +
                // 0.5*(-600) + 0.25*1820 = 205.
                mCurrentPosition[1] = (1 - ratio) * (1 - ratio) * offsetY_1 + 2 * ratio * (1 - ratio) * offsetYc + ratio * ratio * offsetY_2;
                //操作粒子对象运动就行了
                pimg.setTranslationY(mCurrentPosition[1]);
            }
        });
        valueAnimator.start();
        // Removing the snapshot when the animation ends keeps the activity view from collecting
        // leftover images.
        valueAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                ((CloudDiskActivity)context).getActivityView().removeView(pimg);
            }
        });

    }
    /**
     * The host receives single-row downloads built from the row's download button.
     */
    public interface OnFragmentInteractionListener {
        void onFragmentInteraction(List<FileTransportModel> transportModelList);
    }

    /**
     * Forwards cloud-disk objects into chat as file messages, copying each file from the disk
     * store into the chat file store first.
     */
    public static class ChatFileSender extends MessageRelayHelper {

        private List<ObjectModel> objects;

        public ChatFileSender(List<ObjectModel> objects) {
            this.objects = objects;
        }

        @Override
        public void relayToUsers(ChatMessage message, List<UserItem> users) {
            // Notifying first lets registered listing fragments leave batch mode before any copy
            // starts.
            CloudDiskManager.getInstance().notifyCheckStateChanged();
            for (int i = 0; i < objects.size(); i++) {
                // The session id is read for each object, so every message goes to the session
                // current at that moment.
                String session = IMChatManager.getInstance().getSessionId();
                // The object's md5 serves as the chat file id.
                String fileId = objects.get(i).getObject_md5();
                FileInfo fileInfo = new FileInfo();
                fileInfo.setFileId(fileId);
                fileInfo.setFileName(objects.get(i).getName());
                fileInfo.setFileSize(objects.get(i).getObject_size());
                ChatMessage fileMessage = ChatMessage.toFileChatForCollect(fileInfo, session);
                // Copies the file from the disk file type to the chat file type;
                // UploadShareListener is given the users and the prepared message.
                FileBaseTask copyTask = CloudDiskManager.getInstance().getDataManager().copyFile(fileInfo.getFileId(), FileUtils.FileType.FILE_TYPE_PAN, FileUtils.FileType.FILE_TYPE_FILE);
                // The listener is set before start, so the copy task never runs without it.
                copyTask.listener = new UploadShareListener(this, users, fileMessage);
                copyTask.start();
            }
        }
    }
}
