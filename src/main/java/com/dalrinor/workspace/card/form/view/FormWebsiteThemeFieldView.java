/*
 * Replaces the fragment's styles with a fixed set of eight local layout images, each paired with
 * the title at the same index and given an id equal to its 1-based position. Each call returns a
 * new list, and its first item is checked regardless of nowCheckId.
 */
package com.dalrinor.workspace.card.form.view;

import android.app.Activity;

import com.dalrinor.R;
import com.dalrinor.form.controller.fragment.FormFragment;
import com.dalrinor.workspace.card.form.model.FormCardThemeFieldModel;

import java.util.ArrayList;
import java.util.List;

public class FormWebsiteThemeFieldView extends FormCardThemeFieldView {

    public FormWebsiteThemeFieldView(Activity activity, FormFragment fragment) {
        super(activity, fragment);
    }

    @Override
    protected List<FormCardThemeFieldModel> initData(){
        List<FormCardThemeFieldModel> list = new ArrayList<>();
        // The fourth and fifth images are listed in swapped order, so id 4 shows website_modular5
        // and id 5 shows website_modular4.
        Integer[] draws = new Integer[]{R.mipmap.website_modular1,R.mipmap.website_modular2,R.mipmap.website_modular3,R.mipmap.website_modular5,R.mipmap.website_modular4,R.mipmap.website_modular6,R.mipmap.website_modular7,R.mipmap.website_modular8};
        String[] titles = new String[]{"图片","标题+图片","标题+描述+图片","图片+标题+描述","标题+描述","标题+描述+图片\n(两栏)","图片+标题+描述\n(两栏)","标题+图片+标题+描述\n(两栏)"};
        for (int i = 0; i < draws.length; i++) {
            FormCardThemeFieldModel bean = new FormCardThemeFieldModel();
            bean.setDraw(draws[i]);
            bean.setmTitle(titles[i]);
            if (i==0) {
                bean.setCheck(true);
            }
            bean.setId(i+1);
            list.add(bean);
        }
        return list;
    }
}
