/*
 * Watches a recipient input and runs a person search on its trimmed text, passing the input's
 * current string list as the filter. The result callback is tied to one of three layout ids chosen
 * by inputType. Blank input hides the suggestion container, and every change forwards the input's
 * text to the FragmentBackIndex listener.
 */
package com.dalrinor.utils;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.FrameLayout;

import com.dalrinor.R;
import com.dalrinor.mail.fragment.SearchItemPerson;
import com.dalrinor.view.CloudEditText;

import java.util.List;

public class MyTextWatcher implements TextWatcher {

    private int inputType;
    private SearchItemPerson searchPerson;
    FrameLayout container;
    FragmentBackIndex backIndexListener;
    CloudEditText input;

    public MyTextWatcher(int inputType, SearchItemPerson searchPerson, FrameLayout container,CloudEditText input) {
        super();
        this.inputType=inputType;
        this.searchPerson=searchPerson;
        this.container=container;
        this.input=input;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        final String str =input.getNoSpans();
        if(!TextUtils.isEmpty(str.trim())){
            List<String> list=input.getAllReturnStringList();
            // inputType 0, 1 and 2 select the layout id handed to the callback; any other value
            // starts no search.
            switch (inputType){
                case 0:
                    searchAndFilter(str.trim(),list,R.id.linearlayout_re,inputType);
                    break;
                case 1:
                    searchAndFilter(str.trim(),list,R.id.linearlayout_cc,inputType);
                    break;
                case 2:
                    searchAndFilter(str.trim(),list,R.id.linearlayout_mc,inputType);
                    break;
            }
        }else{
            // Whitespace-only text counts as empty here and hides the container.
            container.setVisibility(View.GONE);
        }
    }

    @Override
    public void afterTextChanged(Editable s) {
        final String str =input.getNoSpans();
        // setBackIndexListener must be called before the first edit, since the listener is used
        // here without a null check.
        backIndexListener.viewToStr(str);
        if(str.toString().equals("")){
            container.setVisibility(View.GONE);
        }
    }
    public void searchAndFilter(final String str, List<String> filterList,final int resId,final int index){
        // SearchPersonCallback gets this watcher together with the layout id and index, so results
        // can be routed back to the matching row.
        searchPerson.searchPersons(str, filterList, new SearchPersonCallback(this, resId, index));
    }
    public void setBackIndexListener(FragmentBackIndex backIndexListener) {
            this.backIndexListener = backIndexListener;
    }
    public interface FragmentBackIndex {
        void backIndex(int index);
        void viewToStr(String textSpanStr);
    }
}
