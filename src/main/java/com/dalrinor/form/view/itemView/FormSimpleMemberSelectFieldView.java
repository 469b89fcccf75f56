/*
 * A text field that shows a roster member's name and carries an add button in its top content row.
 * setUserId tags the view with the id and looks the member up in HRDataManager. The reply sets the
 * inherited text only when the tag still matches, so a late reply for an earlier id is dropped.
 * setUserId(null) only resets the tag and leaves the shown text as it was.
 */
package com.dalrinor.form.view.itemView;

import android.app.Activity;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dalrinor.R;
import com.dalrinor.core.model.database.callback.DMListener;
import com.dalrinor.core.model.database.callback.DatabaseCallbackUtils;
import com.dalrinor.form.controller.fragment.FormFragment;
import com.dalrinor.hr.model.HRDataManager;
import com.dalrinor.hr.model.database.entity.DBRosterEntity;

public class FormSimpleMemberSelectFieldView extends FormTxtFieldView {

    private ImageButton mAddButton;
    private TextView mTextView;

    public FormSimpleMemberSelectFieldView(Activity context, FormFragment fragment) {
        super(context, fragment);
    }

    public void setAddButtonHidden(boolean isHidden) {
        if (isHidden) {
            mAddButton.setVisibility(View.GONE);
        } else {
            mAddButton.setVisibility(View.VISIBLE);
        }
    }

    public void setAddClickListener(OnClickListener listener) {
        mAddButton.setOnClickListener(listener);
    }

    public void setUserId(final Long userId) {
        setTag(userId);
        if(userId==null){
            return;
        }

        HRDataManager.getInstance().getRosterMember(userId, new DMListener<DBRosterEntity>() {
            @Override
            public void onFinish(DBRosterEntity dbRosterEntity) {
                // If the member is not found, the text is left unchanged.
                if(dbRosterEntity==null){
                    return;
                }
                // For example, after setUserId(3) and then setUserId(4), a late reply for 3 fails
                // this check.
                if(userId.equals(getTag())){
                    mText.setText(dbRosterEntity.getUsername());
                }
            }

            @Override
            public void onError(String error) {
                DatabaseCallbackUtils.notifyError(this, error);
            }
        });
    }


    @Override
    public void setupContentLayout(LinearLayout layout) {
        super.setupContentLayout(layout);
        mAddButton = new ImageButton(mContext);
        mAddButton.setImageDrawable(ContextCompat.getDrawable(mContext, R.drawable.add_control));
        mAddButton.setBackgroundDrawable(null);
        mAddButton.setPadding(60, 20, 0, 20);
        // The button is added after the inherited content, so it sits at the end of the top row.
        layout.addView(mAddButton);
    }

    @Override
    public int defaultTopContentHeight() {
        return 44;
    }
}
