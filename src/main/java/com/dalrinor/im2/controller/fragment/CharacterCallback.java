/*
 * Shows a user's character result in a TextView once an HTTP request finishes, and sets the
 * visibility of the R.id.tv_test view inside the fragment's rootView. The response data is stored
 * on the fragment as characterResult, so other fragment code can read it after the call. tv_test
 * becomes visible only when the logged-in user is viewing their own profile (fragment.userId) and
 * has no result yet; every other outcome hides it.
 */
package com.dalrinor.im2.controller.fragment;

import android.text.Html;
import android.view.View;
import android.widget.TextView;

import com.dalrinor.R;
import com.dalrinor.common.http.HttpCallBack;
import com.dalrinor.common.http.HttpResponse;
import com.dalrinor.im2.model.bean.CharacterResult;
import com.dalrinor.im2.utils.UserHelper;

import okhttp3.Call;

class CharacterCallback extends HttpCallBack<HttpResponse<CharacterResult>> {
    final UserInfoFragment fragment;
    final TextView characterView;

    CharacterCallback(UserInfoFragment fragment, TextView characterView) {
        this.fragment = fragment;
        this.characterView = characterView;
    }

    @Override
    public void onError(Call call, Exception e) {
        // On failure the label shows a dash placeholder and tv_test is hidden, so the own-profile
        // check in onResponse is never applied.
        characterView.setText("性格:-");
        fragment.rootView.findViewById(R.id.tv_test).setVisibility(View.GONE);
    }

    @Override
    public void onResponse(HttpResponse<CharacterResult> response) {
        // Overwrites the fragment's previous result, with null too when the response carries no
        // data.
        fragment.characterResult = response.getData();
        if (fragment.characterResult == null || fragment.characterResult.getResult() == null) {
            characterView.setText("性格: -");
        } else {
            // The title is wrapped in a colored font tag and rendered through Html.fromHtml, so
            // its text is parsed as HTML.
            characterView.setText(Html.fromHtml("性格: <font color=\"#00A0FF\">" + fragment.characterResult.getResultTitle() + "</font>"));
            fragment.rootView.findViewById(R.id.tv_test).setVisibility(View.GONE);
        }
        // This check sets tv_test's final visibility and overrides whatever the branches above
        // set; for example, the owner with a null result sees it, while another user's empty
        // profile hides it.
        if (UserHelper.getLoginUser3() != null && UserHelper.getLoginUser3().getId().equals(fragment.userId) &&
                (fragment.characterResult == null || fragment.characterResult.getResult() == null)) {
            fragment.rootView.findViewById(R.id.tv_test).setVisibility(View.VISIBLE);
        } else {
            fragment.rootView.findViewById(R.id.tv_test).setVisibility(View.GONE);
        }
    }

}
