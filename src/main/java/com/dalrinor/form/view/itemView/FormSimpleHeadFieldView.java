/*
 * Shows one user as an avatar and a name, with an add button in the header. setupContentLayout
 * adds the button and setupBottomLayout inflates the avatar and name views; both must run before
 * setUserId or the button methods are used. setUserId hides both views, tags the view with the id
 * and asks UserManager for that user's info. The reply fills the views only if the tag still
 * equals that id, so a late reply for an earlier id is dropped.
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
import com.dalrinor.form.view.itemView.itemBaseView.BaseFormFieldView;
import com.dalrinor.user.UserManager;
import com.dalrinor.user.model.database.entity.DBUserInfo;
import com.dalrinor.user.view.UserIconImageView;

public class FormSimpleHeadFieldView extends BaseFormFieldView {
    public FormSimpleHeadFieldView(Activity context, FormFragment fragment) {
        super(context, fragment);
    }

    private ImageButton mAddButton;
    private UserIconImageView userIconImageView;
    private TextView mTextView;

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
        // The views are hidden first, so a null id or an unknown user leaves the row empty.
        userIconImageView.setVisibility(View.GONE);
        mTextView.setVisibility(View.GONE);
        // The tag records the most recently requested id, and the callback compares against it.
        setTag(userId);
        if(userId==null){
            return;
        }

        UserManager.getInstance().getUserDataManager().getUserInfo(userId, new DMListener<DBUserInfo>() {
            @Override
            public void onFinish(DBUserInfo dbUserInfo) {
                // If the user is not found, the views stay hidden.
                if(dbUserInfo==null){
                    // 用户没找到
                    return;
                }
                // For example, call setUserId(5) and then setUserId(7). If the reply for 5 arrives
                // last, the tag is 7, so that reply is ignored.
                if(userId.equals(getTag())){
                    userIconImageView.setVisibility(View.VISIBLE);
                    mTextView.setVisibility(View.VISIBLE);

                    UserManager.getInstance().displayUserAvatar(userIconImageView, dbUserInfo.getId());
                    mTextView.setText(dbUserInfo.getUsername());
                }
            }

            @Override
            public void onError(String error) {
                // Errors are forwarded with this listener as the source.
                DatabaseCallbackUtils.notifyError(this, error);
            }
        });
    }


    @Override
    public void setupBottomLayout(LinearLayout layout) {
        super.setupBottomLayout(layout);
        // Because attachToRoot is true, the returned view is the layout itself, and findViewById
        // searches within it.
        final View itemView = mContext.getLayoutInflater().inflate(R.layout.view_member_group, layout, true);
        userIconImageView = (UserIconImageView) itemView.findViewById(R.id.round_image_view);
        mTextView = (TextView) itemView.findViewById(R.id.gv_text_view_item);
    }

    @Override
    public void setupContentLayout(LinearLayout layout) {
        super.setupContentLayout(layout);
        mAddButton = new ImageButton(mContext);
        mAddButton.setImageDrawable(ContextCompat.getDrawable(mContext, R.drawable.add_control));
        mAddButton.setBackgroundDrawable(null);
        // Raw pixel padding; the 60 on the left separates the button from the content before it.
        mAddButton.setPadding(60, 20, 0, 20);
        layout.addView(mAddButton);
    }

    @Override
    public int defaultTopContentHeight() {
        // A fixed top-area height of 44, which fieldItemHeight-style callers convert from dp.
        return 44;
    }

}
