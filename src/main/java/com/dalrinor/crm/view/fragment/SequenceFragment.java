/*
 * Dialog fragment that shows one list filled by a SequenceAdapter built on the host activity.
 * getInstance creates the fragment on its first call and returns that same object on every later
 * call.
 */
package com.dalrinor.crm.view.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.dalrinor.R;
import com.dalrinor.crm.adapter.SequenceAdapter;
import com.telnozo.utils.log;

public class SequenceFragment extends DialogFragment {

    /**
     * Static and never cleared in this class, so the one fragment outlives any single host
     * activity.
     */
    private static SequenceFragment instance;

    public static SequenceFragment getInstance() {
        if (instance == null) {
            instance = new SequenceFragment();
        }
        return instance;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        log.e("初始化成功 : ");
        // With a null root, the layout root's layout_ attributes are not applied.
        View view = inflater.inflate(R.layout.fragment_crm_sequence, null);
        initView(view);
        return view;
    }

    private void initView(View view) {
        ListView lvSequence = (ListView) view.findViewById(R.id.lv_sequence);
        SequenceAdapter sequenceAdapter = new SequenceAdapter(getActivity());
        lvSequence.setAdapter(sequenceAdapter);
    }

}
