/*
 * Binds a flat list of salary rows for a multi-type RecyclerView adapter, dispatching on item view
 * type: 0 for section titles, 1 for salary rows and 2 for the action row under a salary. Each
 * branch casts the item to the bean for its type, so the type an item reports must match its
 * class. Clicks go to listener objects that receive this adapter, the bean and, where needed, the
 * adapter position read at bind time.
 */
package com.dalrinor.hr.controller.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.dalrinor.R;
import com.dalrinor.hr.model.bean.ManagerSalaryItem;
import com.dalrinor.hr.model.bean.ManagerSalarySubItem;
import com.dalrinor.hr.model.bean.ManagerSalaryTitle;
import com.dalrinor.permission.data.PermissionDataManager;

public class SalaryManagerAdapter extends BaseMultiItemQuickAdapter<MultiItemEntity, BaseViewHolder> {

    protected SalaryManagerAdapter() {
        super(null);
    }

    @Override
    protected void convert(BaseViewHolder holder, MultiItemEntity bean) {

        // View types other than 0, 1 or 2 bind nothing.
        switch (holder.getItemViewType()) {
            case 0: // title row
                ManagerSalaryTitle title = (ManagerSalaryTitle) bean;
                holder.setText(R.id.tv_wages_status,title.getTitle());
                break;
            case 1: // salary row
                ManagerSalaryItem salary = (ManagerSalaryItem) bean;
                ManagerSalaryItem finalSalary = salary;
                final int finalPos = holder.getAdapterPosition();
                ImageView arrow = holder.getView(R.id.imageView2);
                TextView nameTV = holder.getView(R.id.tv_salary_name);
                nameTV.setText(salary.getName());
                // A sent salary always shows the right arrow regardless of expansion; an unsent
                // one shows up when expanded and down when collapsed.
                if (salary.isSend()) {
                    arrow.setBackgroundResource(R.drawable.hr_arrow_right);
                } else {
                    if (salary.isExpanded()) {
                        arrow.setBackgroundResource(R.drawable.hr_arrow_up);
                    } else {
                        arrow.setBackgroundResource(R.drawable.hr_arrow_down);
                    }
                }
                // The position is read once at bind time and carried into the listener together
                // with the salary.
                holder.itemView.setOnClickListener(new SalaryItemClickListener(this, finalSalary, finalPos));
                break;
            case 2: // sub menu row
                ManagerSalarySubItem subItem = (ManagerSalarySubItem) bean;
                ManagerSalarySubItem fs = subItem;
                LinearLayout send = holder.getView(R.id.ly_wages_send);
                LinearLayout rename = holder.getView(R.id.ly_wages_rename);
                LinearLayout del = holder.getView(R.id.ly_wages_del);
                final int p = holder.getAdapterPosition();
                send.setOnClickListener(new SalarySendClickListener(this, subItem));
                rename.setOnClickListener(new SubItemRenameClickListener(this, subItem));
                del.setOnClickListener(new SubItemDeleteClickListener(this, fs, p));
                // Visibility is set on both outcomes because rows are recycled; the send action
                // needs permission id 7016 to equal sPermissionAllow, and the delete action below
                // needs 7017.
                if (PermissionDataManager.getInstance().hasOperationPermissionForId(Long.valueOf(7016L)) != PermissionDataManager.sPermissionAllow.intValue())
                    send.setVisibility(View.GONE);
                else {
                    send.setVisibility(View.VISIBLE);
                }
                if (PermissionDataManager.getInstance().hasOperationPermissionForId(Long.valueOf(7017L)) != PermissionDataManager.sPermissionAllow.intValue())
                    del.setVisibility(View.GONE);
                else {
                    del.setVisibility(View.VISIBLE);
                }
                break;
        }
    }

    /**
     * Callbacks for the three actions of a sub menu row; delSalary also gets the clicked adapter
     * position.
     */
    public interface SubMenuOnClickListener {
        void delSalary(ManagerSalarySubItem subItem,int clickPos);

        void reNameSalary(ManagerSalarySubItem subItem);

        void sendSalary(ManagerSalarySubItem subItem);
    }

    SubMenuOnClickListener subMenuListener;
}
