/*
 * Fills the detail views of SystemNoticationDetailActivity from a loaded DBSecretaryMessage: a
 * head image chosen by module type, plus the title, the formatted update time and the content. A
 * null message leaves the views unchanged, and errors go to DatabaseCallbackUtils.notifyError.
 */
package com.dalrinor.im2.controller.activity;

import android.view.View;
import android.widget.TextView;

import com.dalrinor.R;
import com.dalrinor.core.model.database.callback.DMListener;
import com.dalrinor.core.model.database.callback.DatabaseCallbackUtils;
import com.dalrinor.im2.model.database.secretary.entity.DBSecretaryMessage;
import com.dalrinor.im2.utils.PushModuleEnum;
import com.dalrinor.utils.CommonUtils;
import com.dalrinor.utils.HeadImageUtils;

class SystemNoticationDetailCallback implements DMListener<DBSecretaryMessage> {
    final SystemNoticationDetailActivity activity;

    SystemNoticationDetailCallback(SystemNoticationDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFinish(DBSecretaryMessage message) {
        if (message != null) {
            View imageView = activity.findViewById(R.id.circle_image_head_commen);
            TextView tvTitle = (TextView) activity.findViewById(R.id.tv_title);
            TextView tvDate = (TextView) activity.findViewById(R.id.tv_title_date);
            TextView tvContent = (TextView) activity.findViewById(R.id.tv_content);
            // intValue() unboxes the module type, so a message with a null module type throws
            // NullPointerException before any text is set.
            HeadImageUtils.setHeadImage(imageView, PushModuleEnum.getDrawable(message.getModuleType().intValue()));
            tvTitle.setText(message.getTitle());
            // The update time is unboxed the same way; if it is null, this line throws and the
            // content is never set.
            tvDate.setText(CommonUtils.formatDate(message.getUpdateTime().longValue()));
            tvContent.setText(message.getContent());
        }
    }

    @Override
    public void onError(String err) {
        DatabaseCallbackUtils.notifyError(this, err);
    }
}
