/*
 * Renders the names of users who liked a theme into ThemeLikeView's name text, with one clickable
 * LikeNameSpan per user, and hides the whole view when there are none. Span bounds come from comma
 * positions in the string that joinUserNames builds, walking the list in the same order.
 */
package com.dalrinor.crm2.sale.view;

import android.text.SpannableString;
import android.text.method.LinkMovementMethod;
import android.view.View;

import com.dalrinor.core.model.database.callback.DMListener;
import com.dalrinor.core.model.database.callback.DatabaseCallbackUtils;
import com.dalrinor.user.model.database.entity.DBUserInfo;

import java.util.List;

class ThemeLikeUsersListener implements DMListener<List<DBUserInfo>> {
    final ThemeLikeView likeView;

    ThemeLikeUsersListener(ThemeLikeView likeView) {
        this.likeView = likeView;
    }

    @Override
    public void onFinish(List<DBUserInfo> userInfos) {
        // Null or empty lists set the view to GONE, so it takes no layout space.
        if (userInfos != null && userInfos.size() != 0) {
            this.likeView.setVisibility(View.VISIBLE);
            String names = this.likeView.joinUserNames(userInfos);
            SpannableString likeSpanStr = new SpannableString(names);
            int currentIndex = 0;

            // Each span runs from the previous comma to the next one, so later spans include their
            // leading comma; for "a,bb,c" the spans are 0–1, 1–4 and 4–6. The last user's span
            // ends at the end of the string.
            for (int i = 0; i < userInfos.size(); ++i) {
                int nextIndex;
                if (i == userInfos.size() - 1) {
                    nextIndex = names.length();
                } else {
                    // Searching from currentIndex + 1 skips the comma that ends the previous span.
                    nextIndex = names.indexOf(",", currentIndex + 1);
                }

                likeSpanStr.setSpan(this.likeView.new LikeNameSpan((userInfos.get(i)).getUsername()), currentIndex, nextIndex, 33);
                currentIndex = nextIndex;
            }

            this.likeView.tv_crm_theme_like_name.setText(likeSpanStr);
            // LinkMovementMethod lets LikeNameSpan clicks reach their handlers.
            this.likeView.tv_crm_theme_like_name.setMovementMethod(LinkMovementMethod.getInstance());
            this.likeView.invalidate();
        } else {
            this.likeView.setVisibility(View.GONE);
        }

    }

    @Override
    public void onError(String msg) {
        DatabaseCallbackUtils.notifyError(this, msg);
    }
}
