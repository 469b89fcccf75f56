/*
 * Binds department rows into a list where tapping a department with a non-negative main id other
 * than the current one first loads its child departments through the user data manager, then opens
 * either a checkable or a plain children screen. setCanChecked picks which screen opens and
 * setCurrId marks the current department; both are read when rows are bound or tapped, so set them
 * before the list is shown.
 */
package com.dalrinor.user.controller.adapter;

import android.view.View;

import com.chad.library.adapter.base.BaseViewHolder;
import com.dalrinor.R;
import com.dalrinor.core.adapter.BasicAdapter;
import com.dalrinor.core.model.database.callback.DMListener;
import com.dalrinor.core.model.database.callback.DatabaseCallbackUtils;
import com.dalrinor.user.UserManager;
import com.dalrinor.user.controller.activity.UserChildrenActivity;
import com.dalrinor.user.controller.activity.UserChildrenCheckedActivity;
import com.dalrinor.user.model.database.entity.DBDepartment;

import java.util.ArrayList;
import java.util.List;

public class UserLabelAdapter extends BasicAdapter<DBDepartment, BaseViewHolder> {

    private boolean canChecked = false;//根据需求是否选择员工;
    /**
     * Id of the department treated as current: its row gets no navigation on tap and uses the
     * common text color. Zero until setCurrId is called.
     */
    private long currId = 0;

    public UserLabelAdapter(List<DBDepartment> data) {
        super(data);
    }

    public UserLabelAdapter(int layoutResId, List<DBDepartment> data) {
        super(layoutResId, data);
    }

    /**
     * Fetches the children of the given department and passes the result, or the error text,
     * straight on to the listener, so the caller acts only once loading has finished.
     */
    private void closeChildrenActivity(long id, final DMListener<List<DBDepartment>> listener){
        UserManager.getInstance().getUserDataManager().getChildren(id, new DMListener<List<DBDepartment>>() {
            @Override
            public void onError(String info) {
                listener.onError(info);
            }

            @Override
            public void onFinish(List<DBDepartment> data) {
                final List<Long> deptIdLeaf = new ArrayList<Long>();
                deptIdLeaf.add(id);
                for (DBDepartment department : data) {
                    deptIdLeaf.add(department.getId());
                }

                listener.onFinish(data);
            }
        });
    }

    public void setCanChecked(boolean canChecked) {
        this.canChecked = canChecked;
    }

    public void setCurrId(long currId) {
        this.currId = currId;
    }


    @Override
    protected void convert(BaseViewHolder holder, final DBDepartment item) {
        // The arrow shows only when main_id >= 0. Color resource: main_id -1 gives
        // common_text_color; main_id 0 with id 5 and currId 3 gives titlebar_bg_color; id equal to
        // currId gives common_text_color.
        holder.setText(R.id.tv_name, item.getDept_name())
                .setVisible(R.id.img_next, item.getMain_id() >= 0)
                .b(R.id.tv_name, item.getMain_id() < 0 ? R.color.common_text_color : (item.getId() != currId) ? R.color.titlebar_bg_color : R.color.common_text_color);

        holder.getConvertView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Rows with a negative main id, and the current department, do nothing on tap.
                if (item.getMain_id() >= 0&& item.getId() != currId) {
                    closeChildrenActivity(item.getId(), new DMListener<List<DBDepartment>>() {
                        @Override
                        public void onError(String errorMsg) {
                            DatabaseCallbackUtils.notifyError(this, errorMsg);
                        }

                        @Override
                        public void onFinish(List<DBDepartment> result) {
                            if (canChecked) {
                                UserChildrenCheckedActivity.intent(mContext, item.getId());
                            } else {
                                UserChildrenActivity.intent(mContext, item.getId());
                            }
                        }
                    });
                }
            }
        });
    }
}
