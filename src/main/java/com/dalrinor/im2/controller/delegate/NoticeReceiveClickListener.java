/*
 * Handles taps on a received notice bubble by opening NoticeDetailActivity with the owning
 * delegate's context and the captured notice id. convert creates a new instance on each bind.
 */
package com.dalrinor.im2.controller.delegate;

import android.view.View;

import com.dalrinor.im2.controller.activity.NoticeDetailActivity;
import com.dalrinor.im2.model.database.chat.entity.DBNoticeContent;

class NoticeReceiveClickListener implements View.OnClickListener {
  final NoticeMessageDelegate owner;
   final DBNoticeContent content;

   NoticeReceiveClickListener(NoticeMessageDelegate owner, DBNoticeContent content) {
     this.owner = owner;
     this.content = content;
   }

        @Override
        public void onClick(View v) {
            NoticeDetailActivity.start(owner.context, content.getNoticeId());
        }

}
