/*
 * Hosts a tabbed cloud-disk browser with a slide-up transport list laid over it. onCreate
 * registers the activity with the data manager, which then calls onTransportDataChange whenever
 * transfers change; that callback refreshes the title, the empty view and the scroll offsets, and
 * onDestroy unregisters the activity. initView builds the pager of CloudDiskListFragment tabs and
 * inflates the ScrollLayout overlay that holds the transfer list, whose header heights and clean
 * button follow the scroll progress. Picked files are size-checked and then passed to
 * checkObjectExist with a callback, and downloads skip keys already in the transport map. Batch
 * mode hides the overlay and switches both the menu and the current fragment to selection.
 */
package com.dalrinor.workspace.clouddisk.controller.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.ogaclejapan.smarttablayout.SmartTabLayout;
import com.ogaclejapan.smarttablayout.utils.v4.Bundler;
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItem;
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItemAdapter;
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItems;
import com.dalrinor.R;
import com.dalrinor.core.controller.activity.WebViewActivity;
import com.dalrinor.core.utils.FileUtils;
import com.dalrinor.core.utils.ScreenUtils;
import com.dalrinor.customstage.manager.CustomStageManager;
import com.dalrinor.foundation.controller.activity.BasicBarActivity;
import com.dalrinor.foundation.utils.PermissionEnum;
import com.dalrinor.foundation.utils.SizeUtils;
import com.dalrinor.foundation.utils.ToastUtils;
import com.dalrinor.permission.data.PermissionDataManager;
import com.dalrinor.user.UserManager;
import com.dalrinor.utils.CommonUtils;
import com.dalrinor.utils.DensityUtils2;
import com.dalrinor.utils.picker.CameraResultParser;
import com.dalrinor.workspace.clouddisk.controller.adapter.TransportListAdapter;
import com.dalrinor.workspace.clouddisk.controller.fragment.CloudDiskListFragment;
import com.dalrinor.workspace.clouddisk.impl.OnTransportDataChangeListener;
import com.dalrinor.workspace.clouddisk.model.CloudDiskDataManager;
import com.dalrinor.workspace.clouddisk.model.request.CheckObjectExistRequestModel;
import com.dalrinor.workspace.clouddisk.model.request.GetFileInfoRequestModel;
import com.dalrinor.workspace.clouddisk.model.response.FileTransportModel;
import com.dalrinor.workspace.disk.CloudDiskManager;
import com.dalrinor.workspace.track.utils.DisplayUtils;
import com.dalrinor.workspace.track.view.scrolllayout.ScrollLayout;

import edu.swu.pulltorefreshswipemenulistview.library.PullToRefreshSwipeMenuListView;
import edu.swu.pulltorefreshswipemenulistview.library.swipemenu.interfaces.OnMenuItemClickListener;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class CloudDiskActivity extends BasicBarActivity implements CloudDiskListFragment.OnFragmentInteractionListener, ScrollLayout.OnScrollChangedListener, OnMenuItemClickListener, OnTransportDataChangeListener {

    FragmentPagerItemAdapter pagerAdapter;
    ScrollLayout scrollLayout;
    SmartTabLayout viewpagertab;
    ViewPager viewpager;
    /**
     * True while the current fragment is in selection mode; it chooses the options menu and is
     * passed to adjustControllerLayout.
     */
    boolean batchMode = false;
    /**
     * Index into pagerAdapter used to reach the shown fragment; starts at the first tab.
     */
    int currentTab = 0;
    private FragmentPagerItems pagerItems;
    private PullToRefreshSwipeMenuListView listView;
    private ImageView arrowImage;
    private TextView titleText;
    private LinearLayout emptyView;
    private TextView cleanButton;
    private RelativeLayout headLayout;
    private RelativeLayout tempHeadLayout;
    private LinearLayout doingLayout;
    private LinearLayout tempDoingLayout;
    private View uploadView;
    private TransportListAdapter adapter;
    /**
     * Taken from the "id" extra with a default of 0. A value of -1 keeps only the first tab. A
     * non-zero value without a title extra fetches the folder info. Only values other than 0 and
     * -1 go through the permission check for the menu.
     */
    private long folderId;
    private final int uploadRequestCode = 201;
    /**
     * Rows shown by TransportListAdapter; onCreate replaces this with the shared list on
     * CloudDiskDataManager before initView builds the adapter on it.
     */
    List<String> fileTransportList = new ArrayList<>();
    /**
     * Collapsed header height in dp: 30 while transfers are running, 40 otherwise; it is also the
     * lower bound in onScrollProgressChanged.
     */
    public int headHeight = 30;
    /**
     * Mirrors the offset last passed to adjustControllerLayout (80 or 40).
     */
    public int offsetSize = 0;
    /**
     * Last status reported by onScrollFinished; updateLayoutOffsets resizes the headers and
     * reopens the sheet only when this is not CLOSED.
     */
    private ScrollLayout.Status scrollStatus = ScrollLayout.Status.OPENED;

    /**
     * Sizes the empty view to 40% of the usable height minus 45dp; for example, 1800px at density
     * 3 gives 720 - 135 = 585px.
     */
    private void showEmptyView() {
        double d = (double) DisplayUtils.getDisplayHeightWithoutStatusBar(this);
        Double.isNaN(d);
        int height = (int) (d * 0.4) - SizeUtils.dp2px(this, 45);
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height);
        emptyView.setVisibility(View.VISIBLE);
        emptyView.setLayoutParams(lp);
    }
    /**
     * Shows the empty view only when the transport list has no rows.
     */
    final void updateEmptyView() {
        if (fileTransportList.size() > 0) {
            emptyView.setVisibility(View.GONE);
        } else {
            showEmptyView();
        }
    }

    /**
     * Must run after ButterKnife.bind, because it uses viewpager and viewpagertab, and after
     * onCreate has set folderId and fileTransportList.
     */
    private void initView() {
        // A folder opened without a title extra gets its name from fetchFileInfo; otherwise the
        // title extra is used, falling back to the configured stage title or to the organisation
        // title plus a suffix.
        if (folderId != 0 && getIntent().getStringExtra("title") == null) {
            fetchFileInfo();
        } else {
            String title = CustomStageManager.getInstance().getSecondaryManager().getStageTitle(Long.valueOf(getResources().getInteger(R.integer.sStage_id_cloudbox)));
            if (title == null) {
                title = UserManager.getInstance().getCompanyOrganizationTitle() + "云盘";
            }
            setTitle(getIntent().getStringExtra("title") == null ? title : getIntent().getStringExtra("title"));
        }
        uploadView = getLayoutInflater().inflate(R.layout.view_scroll_layout, null);
        scrollLayout = (ScrollLayout) uploadView.findViewById(R.id.sl_clouddisk_upload);
        listView = (PullToRefreshSwipeMenuListView) uploadView.findViewById(R.id.rv_clouddisk);
        arrowImage = (ImageView) uploadView.findViewById(R.id.iv_arrow);
        titleText = (TextView) uploadView.findViewById(R.id.tv_head_cloud_disk_upload_title);
        uploadView.findViewById(R.id.view_transport).setOnClickListener(new ActionClickListener(this));
        cleanButton = (TextView) uploadView.findViewById(R.id.tv_cloud_disk_upload_clean);
        cleanButton.setOnClickListener(new ClearFinishedListener(this));
        headLayout = (RelativeLayout) uploadView.findViewById(R.id.rl_cloud_disk_upload_head);
        doingLayout = (LinearLayout) uploadView.findViewById(R.id.ll_cloud_disk_doing);
        // The overlay is added on top of the activity content and fills it.
        getActivityView().addView(uploadView);
        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        uploadView.setLayoutParams(lp);
        pagerItems = new FragmentPagerItems(this);
        // The first tab takes the raw id extra, while the others use folderId, which onCreate
        // reads from the same extra.
        pagerItems.add(FragmentPagerItem.of("全部", CloudDiskListFragment.class, new Bundler()
                .putInt("fragment_tab", 0)
                .putLong("id", getIntent().getLongExtra("id", 0))
                .putString("title", getIntent().getStringExtra("title"))
                .get()));
        // For folderId -1 only the first tab exists and the tab strip is hidden.
        if (folderId != -1) {
            pagerItems.add(FragmentPagerItem.of("文档", CloudDiskListFragment.class, new Bundler()
                    .putInt("fragment_tab", 1)
                    .putLong("id", folderId)
                    .putString("title", getIntent().getStringExtra("title"))
                    .get()));
            pagerItems.add(FragmentPagerItem.of("图片", CloudDiskListFragment.class, new Bundler()
                    .putInt("fragment_tab", 2)
                    .putLong("id", folderId)
                    .putString("title", getIntent().getStringExtra("title"))
                    .get()));
            pagerItems.add(FragmentPagerItem.of("视频", CloudDiskListFragment.class, new Bundler()
                    .putInt("fragment_tab", 3)
                    .putLong("id", folderId)
                    .putString("title", getIntent().getStringExtra("title"))
                    .get()));
            pagerItems.add(FragmentPagerItem.of("其他", CloudDiskListFragment.class, new Bundler()
                    .putInt("fragment_tab", 4)
                    .putLong("id", folderId)
                    .putString("title", getIntent().getStringExtra("title"))
                    .get()));
        } else {
            viewpagertab.setVisibility(View.GONE);
        }

        pagerAdapter = new FragmentPagerItemAdapter(getSupportFragmentManager(), pagerItems);


        viewpager.setOffscreenPageLimit(0);
        viewpager.setAdapter(pagerAdapter);
        viewpagertab.setViewPager(viewpager);
        viewpagertab.setOnPageChangeListener(new TabPageChangeListener(this));
        double d = (double) DisplayUtils.getDisplayHeightWithoutStatusBar(this);
        Double.isNaN(d);
        // The minimum offset is 60% of the usable height, complementing the 40% height given to
        // the list below.
        scrollLayout.setMinOffset((int) (d * 0.6));
        scrollLayout.setOnScrollChangedListener(this);
        scrollLayout.setIsSupportExit(true);
        scrollLayout.setToOpen();
        scrollLayout.setAssociatedListView(listView);
        // The background starts transparent; onScrollProgressChanged sets its alpha as the sheet
        // moves.
        scrollLayout.getBackground().setAlpha(0);
        scrollLayout.setOnTouchListener(new ListTouchListener(this));
        LayoutInflater mInflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // This header row scrolls with the list as its header view; its head and doing layouts are
        // resized in step with the overlay's fixed ones.
        View view = mInflater.inflate(R.layout.head_cloud_disk_upload_temp, null, false);
        tempHeadLayout = (RelativeLayout) view.findViewById(R.id.rl_cloud_disk_upload_head);
        tempDoingLayout = (LinearLayout) view.findViewById(R.id.ll_cloud_disk_doing_temp);
        emptyView = (LinearLayout) view.findViewById(R.id.rl_empty_view);
        double d2 = (double) DisplayUtils.getDisplayHeightWithoutStatusBar(this);
        Double.isNaN(d2);
        int height = (int) (d2 * 0.4) + ScreenUtils.getStatusBarHeight(this);
        FrameLayout.LayoutParams lp2 = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height);
        adapter = new TransportListAdapter(this, fileTransportList);
        listView.setOnItemClickListener(new CloudDiskItemClickListener(this));
        listView.setLayoutParams(lp2);
        listView.addHeaderView(view);
        listView.setAdapter(adapter);
        listView.setPullRefreshEnable(false);
        listView.setPullLoadEnable(false);
        updateEmptyView();
        CloudDiskSwipeMenuCreator creator = new CloudDiskSwipeMenuCreator(this);
        listView.setMenuCreator(creator);
        listView.setOnMenuItemClickListener(this);
        // Needs pagerAdapter, headLayout and tempHeadLayout, so it has to stay after they are
        // assigned.
        updateLayoutOffsets();
    }


    /**
     * Shows the running count when transfers are in progress, otherwise the finished count. For
     * example, 3 running transfers put 3 in both the title and the label. The label is the first
     * child of doingLayout and must be a TextView.
     */
    final void updateTransportTitle() {
        if (CloudDiskManager.getInstance().getDataManager().transportingDataSize() > 0) {
            titleText.setText("传输列表 共" + CloudDiskManager.getInstance().getDataManager().transportingDataSize() + "个文件");
            ((TextView) doingLayout.getChildAt(0)).setText("进行中(" + CloudDiskManager.getInstance().getDataManager().transportingDataSize() + ")");
        } else {
            if (CloudDiskManager.getInstance().getDataManager().finishedDataSize() > 0) {
                titleText.setText("传输列表");
                ((TextView) doingLayout.getChildAt(0)).setText("已完成(" + CloudDiskManager.getInstance().getDataManager().finishedDataSize() + ")");
            } else {
                titleText.setText("传输列表");
                ((TextView) doingLayout.getChildAt(0)).setText("已完成(0)");
            }
        }
    }

    /**
     * Chooses the sheet offsets and header height from whether anything is transporting. While
     * busy it uses 55dp, a 30dp header and a controller offset of 80; otherwise 15dp, 40dp and 40.
     * The current fragment may not exist yet, hence the null checks.
     */
    private void updateLayoutOffsets() {
        if (CloudDiskManager.getInstance().getDataManager().transportingDataSize() > 0) {
            scrollLayout.setMaxOffset(DisplayUtils.dipToPx(this, 55));
            scrollLayout.setExitOffset(DisplayUtils.dipToPx(this, 55));
            headHeight = 30;
            offsetSize = 50 + 30;
            if (pagerAdapter.getPage(currentTab) != null)
                ((CloudDiskListFragment) pagerAdapter.getPage(currentTab)).adjustControllerLayout(batchMode, 50 + 30);

        } else {
            scrollLayout.setMaxOffset(DisplayUtils.dipToPx(this, 15));
            scrollLayout.setExitOffset(DisplayUtils.dipToPx(this, 15));
            headHeight = 40;
            offsetSize = 40;
            if (pagerAdapter.getPage(currentTab) != null)
                ((CloudDiskListFragment) pagerAdapter.getPage(currentTab)).adjustControllerLayout(batchMode, 40);
        }
        // While the sheet is not closed, the headers are resized and the sheet is reopened so it
        // settles at the new max offset.
        if (scrollStatus != ScrollLayout.Status.CLOSED) {
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, SizeUtils.dp2px(this, headHeight));
            headLayout.setLayoutParams(lp);
            tempHeadLayout.setLayoutParams(lp);
            scrollLayout.setToOpen();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only results for request 201 with RESULT_OK are handled.
        if (requestCode == uploadRequestCode && resultCode == RESULT_OK) {

            List<FileTransportModel> files = new ArrayList<>();
            List<String> paths = CameraResultParser.parseFilePaths(data);
            if (paths != null) {
                for (int i = 0; i < paths.size(); ++i) {
                    File file = new File(paths.get(i));
                    // 单个文件不能超过 100M
                    if (file.length() > 100 * 1024 * 1024) {
                        // Each oversized file shows its own dialog and is skipped; the remaining
                        // files still proceed.
                        final com.flyco.dialog.widget.NormalDialog dialog = CommonUtils.showMessageDialog(this, "文件不可超过100M");
                        dialog.btnText(new String[]{"确定"});
                        dialog.setOnBtnClickL(new com.flyco.dialog.listener.OnBtnClickL[]{
                                new DismissDialogListener(this, dialog),
                        });

                    } else {
                        // Type 1 is what downloadFiles treats as an upload. The key is the current
                        // millis plus the file name, so the same file picked twice gets different
                        // keys unless both fall in the same millisecond.
                        FileTransportModel model = new FileTransportModel();
                        model.setPath(paths.get(i));
                        model.setViewType(0);
                        model.setFileName(FileUtils.getFileName(paths.get(i)));
                        model.setContentLength(file.length());
                        model.setType(1);
                        model.setState(1);
                        model.setPid(folderId);
                        model.setKey(System.currentTimeMillis() + FileUtils.getFileName(paths.get(i)));
                        files.add(model);
                    }

                }
                // Nothing is sent when every picked file was rejected.
                if (files.size() > 0) {
                    uploadFiles(files, false);
                }

            }
        }

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fragment_cloud_disk);
        setBarShadowVisible(false);
        ButterKnife.bind(this);
        // Registration is undone in onDestroy.
        CloudDiskManager.getInstance().getDataManager().register(this);
        folderId = getIntent().getLongExtra("id", 0);
        fileTransportList = CloudDiskDataManager.getInstance().fileTrasportList;
        initView();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Batch mode shows only the cancel menu. A real folder (neither 0 nor -1) leaves inflation
        // to MenuInflateListener once the permission check on 7000 answers. The root and -1 get
        // the help menu.
        if (batchMode) {
            getMenuInflater().inflate(R.menu.menu_cloud_disk_cancel_check, menu);
        } else {
            if (folderId != 0 && folderId != -1) {
                PermissionDataManager.getInstance().hasOperationPermissionForId(
                        Long.valueOf(7000),
                        new MenuInflateListener(this, menu));
            } else {
                getMenuInflater().inflate(R.menu.menu_cloud_disk_help, menu);
            }
        }

        return true;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        CloudDiskManager.getInstance().getDataManager().unregister(this);
    }

    @Override
    public void onFragmentInteraction(List<FileTransportModel> data) {
        setBatchMode(true);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // 按下的如果是BACK，先收起展开的传输列表
        if (keyCode == KeyEvent.KEYCODE_BACK && handleBackPressed()) {
            // Consumes the key when the sheet was reopened instead of leaving the screen.
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.action_batch:
                setBatchMode(true);
                break;
            case R.id.action_cancel_check:
                setBatchMode(false);
                break;
            case R.id.action_help:
                // The login token is appended to the help URL as a query parameter.
                WebViewActivity.start(this, "帮助", UserManager.getInstance().getLoginUser().getOther_config().getRule_url_cloudbox() + "?token=" + UserManager.getInstance().getLoginUser().getToken());
                break;
            case R.id.action_upload:
                // Opening the picker waits for the storage permission result in
                // FilePickerPermissionListener.
                checkHasSelfPermissions(new FilePickerPermissionListener(this), PermissionEnum.EXTERNAL_STORAGE.permission());
                break;
        }
        return true;
    }

    @Override
    public void onChildScroll(int top) {

    }

    @Override
    public void onScrollFinished(ScrollLayout.Status currentStatus) {
        scrollStatus = currentStatus;
        if (currentStatus == ScrollLayout.Status.OPENED) {
            // Scrolls the list back to its first row whenever the sheet finishes opening.
            listView.smoothScrollToPosition(0);
        }
    }

    @Override
    public void onScrollProgressChanged(float currentProgress) {
        // Progress p sets the background alpha to (255 - 255p)/2, clamped, the header to
        // 50dp*(1-p) but no less than headHeight, and the doing row to 20dp*(1-p). For example, p
        // = 0.2 gives alpha 102, a 40dp header, a 16dp row, a clean-button scale of 0.6 and an
        // arrow at 288°.
        if (currentProgress >= 0) {
            float precent = 255 * currentProgress;
            if (precent > 255) {
                precent = 255;
            } else if (precent < 0) {
                precent = 0;
            }
            scrollLayout.getBackground().setAlpha((255 - (int) precent) / 2);
            // setToOpen runs in initView before tempHeadLayout and tempDoingLayout are assigned,
            // hence the null guard.
            if (headLayout != null && tempHeadLayout != null && doingLayout != null && tempDoingLayout != null && cleanButton != null && arrowImage != null) {
                float height = SizeUtils.dp2px(this, 50);
                float offset = 1 - currentProgress;
                int headheight = (int) (height * offset);
                int headheight2 = (int) (SizeUtils.dp2px(this, 20) * offset);
                headheight = (headheight < SizeUtils.dp2px(this, headHeight)) ? SizeUtils.dp2px(this, headHeight) : headheight;
                LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, headheight);
                headLayout.setLayoutParams(lp);
                tempHeadLayout.setLayoutParams(lp);
                if (fileTransportList.size() != 0) {
                    updateTransportTitle();
                    LinearLayout.LayoutParams lp2 = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, headheight2);
                    doingLayout.setLayoutParams(lp2);
                    tempDoingLayout.setLayoutParams(lp2);
                }
                float cleansl = 0;

                // offset < 0.5 means p > 0.5, which hides the clean button and points the arrow at
                // 180°. Otherwise cleansl falls from 1 at p = 0 to 0 at p = 0.5.
                if (offset < 0.5f) {
                    cleansl = 0;
                } else {
                    cleansl = 2 * (0.5f - currentProgress);
                }


                if (cleansl == 0) {
                    cleanButton.setVisibility(View.GONE);
                    arrowImage.setRotation(180f);
                } else {
                    cleanButton.setVisibility(View.VISIBLE);
                    cleanButton.setAlpha(cleansl);
                    cleanButton.setScaleX(cleansl);
                    cleanButton.setScaleY(cleansl);
                    arrowImage.setRotation(180f + 180f * cleansl);
                    doingLayout.setAlpha(cleansl);
                }

            }
        }
    }

    @Override
    public void onTransportDataChange(Boolean isChanged) {
        // Title, empty view and offsets refresh only when isChanged is true, while the list
        // redraws on every call.
        if (isChanged) {
            updateTransportTitle();
            updateEmptyView();
            updateLayoutOffsets();
        }
        adapter.notifyDataSetChanged();
    }

    private void fetchFileInfo() {
        GetFileInfoRequestModel model = new GetFileInfoRequestModel();
        model.setId(folderId);
        CloudDiskManager.getInstance().getDataManager().getFileInfo(model, new CloudDiskDetailCallback(this));
    }

    /**
     * An empty list is ignored, and the first item's type decides the path. Type 1 sends the whole
     * list to uploadFile. Otherwise, items whose key is already in fileTransportMap are reported
     * in a toast and only the rest are downloaded; for example, 3 items with 2 known keys give a
     * toast for 2 and download 1.
     */
    public void downloadFiles(List<FileTransportModel> modelList, boolean isOrg) {
        if (modelList.size() == 0) return;
        if (modelList.get(0).getType() == 1) {
            CloudDiskManager.getInstance().getDataManager().uploadFile(modelList, isOrg);
        } else {
            List matching = new ArrayList<>();
            List<FileTransportModel> nonmatching = new ArrayList<>();
            for (int i = 0; i < modelList.size(); ++i) {
                FileTransportModel model = modelList.get(i);
                if (CloudDiskManager.getInstance().getDataManager().fileTransportMap.containsKey(model.getKey())) {
                    matching.add(CloudDiskManager.getInstance().getDataManager().fileTransportMap.get(model.getKey()));
                } else {
                    nonmatching.add(model);
                }
            }
            if (matching.size() > 0) {
                ToastUtils.showToast(matching.size() == 1 ? "已在传输列表中" : "有" + matching.size() + "个文件已在传输列表中");
                CloudDiskManager.getInstance().getDataManager().downLoadFile(nonmatching, isOrg);
            } else {
                CloudDiskManager.getInstance().getDataManager().downLoadFile(modelList, isOrg);
            }

        }
    }

    /**
     * Returns true only when it reopened a CLOSED sheet; in every other state the caller goes on
     * with the default back handling.
     */
    public boolean handleBackPressed() {
        boolean result = false;
        if (scrollLayout.getCurrentStatus() == ScrollLayout.Status.CLOSED) {
            result = true;
            scrollLayout.scrollToOpen();
        }
        return result;
    }


    /**
     * Builds a 90dp swipe-menu button; bkColor is a colour resource id, not a colour value.
     */
    final edu.swu.pulltorefreshswipemenulistview.library.swipemenu.bean.SwipeMenuItem createMenuItem(String title, int bkColor) {
        edu.swu.pulltorefreshswipemenulistview.library.swipemenu.bean.SwipeMenuItem item = new edu.swu.pulltorefreshswipemenulistview.library.swipemenu.bean.SwipeMenuItem(this);
        item.setBackground(new ColorDrawable(getResources().getColor(bkColor)));
        item.setWidth(DensityUtils2.dipToPx(this, 90));
        item.setTitle(title);
        item.setTitleSize(16);
        item.setTitleColor(Color.WHITE);
        return item;
    }

    @Override
    public void onMenuItemClick(int position, edu.swu.pulltorefreshswipemenulistview.library.swipemenu.bean.SwipeMenu menu, int index) {

        switch (index) {
            // Index 0 removes the transport entry at position in fileTransportList.
            case 0:
                CloudDiskManager.getInstance().getDataManager().removeFileTransportList(fileTransportList.get(position));
                break;
        }
    }

    /**
     * Asks whether these names already exist in folderId, sending one entry with otype 1 per file;
     * UploadCheckCallback receives the original list and isOrg to continue.
     */
    public void uploadFiles(List<FileTransportModel> modelList, boolean isOrg) {
        List<CheckObjectExistRequestModel.NameBean> nameList = new ArrayList<>();
        for (int i = 0; i < modelList.size(); ++i) {
            CheckObjectExistRequestModel.NameBean nameBean = new CheckObjectExistRequestModel.NameBean();
            nameBean.setName(modelList.get(i).getFileName());
            nameBean.setOtype(1);
            nameList.add(nameBean);
        }
        CheckObjectExistRequestModel request = new CheckObjectExistRequestModel();
        request.setTarget_id(folderId);
        request.setName(nameList);
        CloudDiskManager.getInstance().getDataManager().checkObjectExist(request, new UploadCheckCallback(this, modelList, isOrg));
    }

    /**
     * invalidateOptionsMenu rebuilds the menu through onCreateOptionsMenu. Unlike
     * updateLayoutOffsets, there is no null check here, so the current page must already exist.
     */
    public void setBatchMode(boolean batch) {
        batchMode = batch;
        invalidateOptionsMenu();
        ((CloudDiskListFragment) pagerAdapter.getPage(currentTab)).setSelectMode(batchMode);
        if (batch) {
            uploadView.setVisibility(View.GONE);
        } else {
            uploadView.setVisibility(View.VISIBLE);
        }
    }
}
