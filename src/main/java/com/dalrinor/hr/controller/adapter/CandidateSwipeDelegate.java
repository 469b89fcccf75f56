/*
 * Binds one candidate row of a multi-type RecyclerView list, using a listType fixed at
 * construction to choose the layout, whether the row can be swiped and which status decorations it
 * shows. convert fills the row straight from the CandidateResponse.ListBean and starts an
 * asynchronous position-name lookup through HRNotifyManager's data manager. Menu and content
 * clicks go to separate listener objects only when an ItemTouchListener was supplied.
 */
package com.dalrinor.hr.controller.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.TextView;

import com.dalrinor.R;
import com.dalrinor.hr.increment.HRNotifyManager;
import com.dalrinor.hr.model.bean.CandidateResponse;
import com.dalrinor.hr.model.enumeration.CandidateProcessStatusEnum;
import com.dalrinor.hr.utils.HRPrefs;
import com.dalrinor.user.UserManager;
import com.dalrinor.utils.CommonUtils;
import com.dalrinor.view.swipemenu.ItemTouchListener;
import com.dalrinor.view.swipemenu.SwipeItemLayout;
import com.zhy.adapter.recyclerview.base.ItemViewDelegate;
import com.zhy.adapter.recyclerview.base.ViewHolder;

public class CandidateSwipeDelegate implements ItemViewDelegate {


    ItemTouchListener itemTouchListener;
    Context context;
    /**
     * Selects per-list behaviour: 1 adds the unread dot, 3 shows an interview step, 4 and 5 show a
     * badge, 5 and 6 disable swiping.
     */
    private int listType = 0;


    public CandidateSwipeDelegate(Context context, int listType, ItemTouchListener itemTouchListener) {
        this.itemTouchListener = itemTouchListener;
        this.context = context;
        this.listType = listType;
    }

    @Override
    public void convert(ViewHolder holder, Object obj, final int position) {
        CandidateResponse.ListBean bean = (CandidateResponse.ListBean) obj;
        // 根据操作权限显示左右菜单
        holder.getView(R.id.left_menu).setVisibility(
                HRPrefs.hasOperationPermission(7279L) ? View.VISIBLE : View.GONE
        );
        // Visibility is set on every bind in both directions, so a recycled row never keeps
        // another row's menu state.
        holder.getView(R.id.right_menu).setVisibility(
                HRPrefs.hasOperationPermission(7278L) ? View.VISIBLE : View.GONE
        );

        if (itemTouchListener != null) {
            // The eliminate listener captures the bean itself, while the right-menu and content
            // listeners capture the adapter position at bind time.
            holder.getView(R.id.left_menu).setOnClickListener(new EliminateClickListener(this, bean));
            holder.getView(R.id.right_menu).setOnClickListener(new SwipeRightMenuClickListener(this, position, holder));
            holder.getView(R.id.rl_content).setOnClickListener(new CandidateItemClickListener(this, position));
        }
        if (listType == 6 || listType == 5) {//列表类型5、6禁止侧滑
            ((SwipeItemLayout) holder.getView(R.id.swipe_layout)).setSwipeEnable(false);
        } else {
            ((SwipeItemLayout) holder.getView(R.id.swipe_layout)).setSwipeEnable(true);
        }
        holder.setText(R.id.tv_interview_name, bean.getName());
        // The right-hand icon is male_hr only when the sex field equals the fixed string; any
        // other value gets female_hr.
        Drawable sexImg = context.getResources().getDrawable(bean.getOption_title().getSex().equals("男") ? R.mipmap.male_hr : R.mipmap.female_hr);
        // setCompoundDrawables draws nothing without bounds, so the icon is sized to its intrinsic
        // minimum.
        sexImg.setBounds(0, 0, sexImg.getMinimumWidth(), sexImg.getMinimumHeight());
        ((TextView) holder.getView(R.id.tv_interview_name)).setCompoundDrawablePadding(4);
        if (listType == 1 && bean.getIs_read() == 0) {
            Drawable newLabImg = context.getResources().getDrawable(R.drawable.lab_point);
            // The unread dot is drawn at half its minimum width and height, so a 20x20 asset
            // becomes 10x10.
            newLabImg.setBounds(0, 0, newLabImg.getMinimumWidth() / 2, newLabImg.getMinimumHeight() / 2);
            ((TextView) holder.getView(R.id.tv_interview_name)).setCompoundDrawables(newLabImg, null, sexImg, null);
        } else {
            ((TextView) holder.getView(R.id.tv_interview_name)).setCompoundDrawables(null, null, sexImg, null);
        }

        holder.setText(R.id.tv_interview_phone, bean.getMobile());
        holder.setText(R.id.tv_interview_born, CommonUtils.formatDotDate(bean.getBirthday()) + "生");
        final long positionId = bean.getPosition_id();
        // The requested id is stored on the position view before the asynchronous lookup, and the
        // listener is handed the same holder and id.
        holder.getView(R.id.tv_interview_position).setTag(positionId);
        HRNotifyManager.getInstance()
                .getDataManager()
                .getPositionById(
                        positionId,
                        new PositionQueryListener(this, holder, positionId)
                );


        holder.setText(R.id.tv_interview_salary, bean.getOption_title().getExpected_salary());
        if (listType == 4 || listType == 5) {
            if (listType == 4) {
                if (bean.getIs_receipt() != null) {
                    // A null receipt flag clears the image with resource 0; 0 shows lab_receipt_n
                    // and any other value lab_receipt.
                    holder.setImageResource(R.id.iv_interview_state, bean.getIs_receipt() == 0 ? R.mipmap.lab_receipt_n : R.mipmap.lab_receipt);
                } else {
                    holder.setImageResource(R.id.iv_interview_state, 0);
                }
            }
            if (listType == 5) {
                holder.setImageResource(R.id.iv_interview_state, bean.getIs_register() == 0 ? R.mipmap.lab_register_n : R.mipmap.lab_register);
            }
        } else {
            // The step texts appear only for list type 3 with at least one process entry; every
            // other case hides them in the else branch.
            if (bean.getInterview_process()!=null&&bean.getInterview_process().size()>0&&listType==3) {
                holder.setVisible(R.id.tv_interview_state, true);
                holder.setVisible(R.id.tv_interview_interviewer, true);
                holder.setVisible(R.id.tv_interview_time, true);
                int drawble = 0;
                // Walks the steps from last to first and stops at the first whose status is 2 or
                // 3, falling back to step 0. For statuses [1, 2, 1], index 2 is skipped and index
                // 1 is shown; for [1, 1] it ends at index 0.
                for (int i = bean.getInterview_process().size() - 1; i >= 0; i--) {
                    if ((bean.getInterview_process().get(i).getInterview_status()>1&&bean.getInterview_process().get(i).getInterview_status()<4)|| i==0) {
                        drawble = CandidateProcessStatusEnum.statusOf(bean.getInterview_process().get(i).getInterview_status()).getDrawable();
                        // A step whose status uses the WAITING icon but already has an interview
                        // time is shown with in_review instead.
                        if (bean.getInterview_process().get(i).getInterview_time() != 0 && drawble == CandidateProcessStatusEnum.WAITING.getDrawable()) {
                            drawble = R.mipmap.in_review;
                        }
                        // A status without an icon yields 0, which clears the left drawable rather
                        // than leaving a recycled one.
                        if (drawble != 0) {
                            Drawable stateImg = context.getResources().getDrawable(drawble);
                            stateImg.setBounds(0, 0, stateImg.getMinimumWidth(), stateImg.getMinimumHeight());
                            ((TextView) holder.getView(R.id.tv_interview_state)).setCompoundDrawables(stateImg, null, null, null);

                        } else {
                            ((TextView) holder.getView(R.id.tv_interview_state)).setCompoundDrawables(null, null, null, null);
                        }
                        ((TextView) holder.getView(R.id.tv_interview_state)).setCompoundDrawablePadding(4);
                        holder.setText(R.id.tv_interview_state, CandidateProcessStatusEnum.statusOf(bean.getInterview_process().get(i).getInterview_status()).statusName());
                        holder.setTextColor(R.id.tv_interview_state, CandidateProcessStatusEnum.statusOf(bean.getInterview_process().get(i).getInterview_status()).color());
                        holder.setText(R.id.tv_interview_interviewer, UserManager.getInstance().getUserDataManager().getMemberName(bean.getInterview_process().get(i).getUid()));
                        // A time of 0 means no interview time was set, and a fixed message is
                        // shown instead of a formatted date.
                        holder.setText(R.id.tv_interview_time, bean.getInterview_process().get(i).getInterview_time() == 0 ? "未设置面试时间" : CommonUtils.formatDateTimeLong(bean.getInterview_process().get(i).getInterview_time()));
                        break;
                    }
                }
            }else {
                holder.setVisible(R.id.tv_interview_state, false);
                holder.setVisible(R.id.tv_interview_interviewer, false);
                holder.setVisible(R.id.tv_interview_time, false);
            }
        }

    }


    @Override
    public int getItemViewLayoutId() {

        if (listType ==4 ||listType == 5) {
            return R.layout.item_candidate_swipe2;
        }

        return R.layout.item_candidate_swipe;
    }

    /**
     * Claims every item whose id is non-zero; items with id 0 are not handled by this delegate.
     */
    @Override
    public boolean isForViewType(Object item, int position) {
        return ((CandidateResponse.ListBean)item).getId() !=0;
    }
}
