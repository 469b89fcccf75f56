/*
 * Interface through which an implementer receives the list of SecretaryMessageTotal items to show.
 */
package com.dalrinor.secretary.view;

import com.dalrinor.im2.secretary.db.bean.SecretaryMessageTotal;

import java.util.List;

public interface SecretaryBoxView {
    public void onUpdateAdapter(List<SecretaryMessageTotal> data);
}
