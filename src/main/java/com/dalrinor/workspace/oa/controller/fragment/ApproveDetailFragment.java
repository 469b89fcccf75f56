/*
 * Shows an approval's detail in a RecyclerView: an adapter with an inflated header and footer
 * lists the approvers, and a horizontal list inside the footer shows the copied users.
 * onCreateView binds the view, reads the detail bean from the arguments, builds the adapter and
 * then fills it. setApprovalDetail later replaces the bean and fills the views again.
 */
package com.dalrinor.workspace.oa.controller.fragment;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.OrientationHelper;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

import com.dalrinor.R;
import com.dalrinor.foundation.controller.fragment.BasicBarFragment;
import com.dalrinor.workspace.oa.controller.adapter.ApprovalRecyclerListAdapter;
import com.dalrinor.workspace.oa.model.bean.ApprovalDetailOrCreateBean;
import com.dalrinor.workspace.oa.view.ApprovalCopyView;

import java.util.List;

public class ApproveDetailFragment extends BasicBarFragment {

    /**
     * Package-private so that the generated binding can assign it during ButterKnife.bind.
     */
    RecyclerView rcApprovalDetail;
    private ApprovalDetailOrCreateBean detailBean;
    private ApprovalCopyView copyView;
    private ApprovalRecyclerListAdapter adapter;

    /**
     * Builds the adapter and copy view that refreshViews writes to, so it has to run before
     * refreshViews.
     */
    private void initView() {
        // Inflated with a null parent, so the header and footer get no layout params from a
        // container before the adapter holds them.
        View headerView= LayoutInflater.from(context).inflate(R.layout.activity_approval_detail_header,null);
        View footerView=LayoutInflater.from(context).inflate(R.layout.activity_approval_detail_footer,null);

        rcApprovalDetail.setLayoutManager(new LinearLayoutManager(context));
        adapter = new ApprovalRecyclerListAdapter(context,false, true);
        adapter.setHeaderView(headerView);

        RecyclerView rcApprovalCopy = (RecyclerView) footerView.findViewById(R.id.fl_copy_group);
        rcApprovalCopy.setLayoutManager(new LinearLayoutManager(context, OrientationHelper.HORIZONTAL, false));
        copyView = new ApprovalCopyView(context, rcApprovalCopy);
        adapter.setFooterView(footerView);

        rcApprovalDetail.setAdapter(adapter);

    }


    private void refreshViews(){
        if (detailBean != null) {
            List<ApprovalDetailOrCreateBean.ApprovalDetailOrCreateApprovalInfo> approve_infos = detailBean.getApprove_info();
            if (approve_infos != null && approve_infos.size() > 0) {
                // Marks each approver whose uid equals the string form of any fixed-approver
                // entry; for example, fix_approve [17] marks the approver with uid "17". The
                // adapter items are set only when the approver list is non-empty, so an empty list
                // leaves the previous items in place.
                if(detailBean.getFix_approve() != null && detailBean.getFix_approve().size() > 0){
                    for(int i=0;i<approve_infos.size();i++){
                        for(int a=0; a < detailBean.getFix_approve().size(); a++){
                            if(approve_infos.get(i).getUid().equals(detailBean.getFix_approve().get(a).toString())){
                                approve_infos.get(i).setIs_fix(true);
                            }
                        }
                    }
                }
                adapter.setItems(detailBean.getApprove_info());
            }


            // Copy users are updated independently of the approver list, and only when cc_user is
            // non-null.
            if (detailBean.getCc_user() != null) {
                setCopyUsers(detailBean.getCc_user(), detailBean.getStatus());
            }
        }
    }



    /**
     * Needs onCreateView to have run first, because refreshViews writes to the adapter built
     * there.
     */
    public void setApprovalDetail(ApprovalDetailOrCreateBean approvalDetail) {
        detailBean = approvalDetail;
        refreshViews();
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View contentView=inflater.inflate(R.layout.fragment_approve_detail,container,false);
        ButterKnife.bind(this,contentView);
        detailBean=(ApprovalDetailOrCreateBean) getArguments().getSerializable(ApprovalDetailOrCreateBean
                .class.getName());
        initView();
        refreshViews();
        return contentView;
    }


    private void setCopyUsers(List<ApprovalDetailOrCreateBean.ApprovalDetailCopyInfo> copyInfoList, int statue) {
        copyView.setCopyInfos(copyInfoList);
    }

    public interface OnApprovalDetailFragmentRefreshListener {
        public void onApprovalDetailFragmentRefresh();
    }


}
