package com.dalrinor.common.fragment;

import android.content.Context;
import android.support.v4.app.Fragment;

import com.dalrinor.utils.NativePlugin;

public class BaseFragment extends Fragment {

    protected Context context;
    private NativePlugin nativePlugin;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
    }

    public void showLoading(String text) {
        if (nativePlugin == null) {
            nativePlugin = new NativePlugin(getActivity());
        }
        nativePlugin.showDialog(getActivity(), text);
    }

    public void showLoadDialog(String text) {
        showLoading(text);
    }

    public void showLoadingMessage(String text) {
        showLoading(text);
    }

    public void dimissLoadDialog() {
        if (nativePlugin != null) {
            nativePlugin.dimissDialog();
        }
    }
}
