/*
 * Single callback that gives the view a fresh SecretaryMessageTotal list to show.
 */
package com.dalrinor.im2.secretary.view;

import com.dalrinor.im2.secretary.db.bean.SecretaryMessageTotal;

import java.util.List;

public interface SecretaryBoxView {
    void onUpdateAdapter(List<SecretaryMessageTotal> list);
}
