/*
 * Base for mail setting pages: visibility hooks plus a getter for page data.
 */
package com.dalrinor.mail.fragment;

import android.support.v4.app.Fragment;

public abstract class MailSettingBaseFragment extends Fragment {

    public abstract void onVisible();
    public abstract void onInvisible();
    public abstract Object getChilderViewData();
}
