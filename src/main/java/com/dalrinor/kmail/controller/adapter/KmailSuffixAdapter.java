package com.dalrinor.kmail.controller.adapter;

import android.app.Activity;
import android.widget.ArrayAdapter;

import java.util.List;

/**
 * Lists the mail domain suffixes offered while typing an account.
 */
public class KmailSuffixAdapter extends ArrayAdapter<String> {

    public KmailSuffixAdapter(List<String> list, Activity context) {
        super(context, android.R.layout.simple_list_item_1, list);
    }
}
