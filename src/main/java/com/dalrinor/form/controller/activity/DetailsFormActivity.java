/*
 * Screen that shows one or more detail forms in a RecyclerView, one DetailsFormFragment per value
 * map. Launchers put the field lists, a JSON array of value maps and flags into the intent.
 * onCreate reads them, sets the title and the save and add controls, builds the fragments and
 * records a blank template from the first map's keys. The add bar appends a form built from that
 * template. Saving validates every fragment and hands the collected maps to the static listener
 * set by intentForDetail.
 */
package com.dalrinor.form.controller.activity;

import app.log.LogUtil2;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.google.gson.reflect.TypeToken;
import com.dalrinor.R;
import com.dalrinor.core.utils.JSONUtils;
import com.dalrinor.form.controller.adapter.DetailsFormAdapter;
import com.dalrinor.form.controller.fragment.DetailsFormFragment;
import com.dalrinor.form.interfaces.FormDetailResultListener;
import com.dalrinor.form.model.FormFieldModel;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class DetailsFormActivity extends FormResultCallActivity {
    TextView tvAdd;
    RecyclerView recyclerView;

    LinearLayout addBackLayout;


    protected static final String DETAIL_KEY = "details";
    protected static final String DETAIL_TITLE = "title";
    protected static final String DETAIL_SUB_TITLE = "subTitle";

    protected static final String DETAIL_SECTION_HEAD = "sectionHead";
    protected static final String DETAIL_VALUES = "values";
    protected static final String DETAIL_ENABLE = "enable";
    protected static final String DETAIL_FIX = "fix";
    protected ArrayList<List<FormFieldModel>> fields = new ArrayList<>();
    /**
     * Static so the launcher can set it without an activity instance: intentForDetail stores the
     * caller's listener right after startActivity, and intentForItemDetail clears it.
     */
    private static FormDetailResultListener result;
    /**
     * The listener seen at onCreate; onDestroy compares it with the static field.
     */
    private FormDetailResultListener copyResult;
    protected List<Map<String, Object>> fValues = new ArrayList<>();
    /**
     * Blank value map with the first value map's keys, each mapped to null; initTemp fills it, and
     * every form added through the add bar gets this same instance.
     */
    private Map<String, Object> templetMap = new HashMap<>();
    protected List<DetailsFormFragment> fragments = new ArrayList<>();
    private DetailsFormAdapter detailsFormAdapter;
    private boolean mShowSectionHead = true;

    private String title = "";
    private String valueJson = "";
    private boolean mEnable = true;    //是否可编辑
    private boolean mFix = false;

    protected List<String> mSubTitles;

    /**
     * Collects one map per fragment, in list order, from each fragment's current input.
     */
    private List<Map<String, Object>> fetchResult() {
        List<Map<String, Object>> result = new ArrayList<>();
        for (DetailsFormFragment fragment : fragments) {
            result.add(fragment.fetchAllValues());
        }
        return result;
    }

    //新增
    void addDetailsForm() {
        LogUtil2.logWarning(" 点击新增.......");
        DetailsFormFragment fragment = new DetailsFormFragment(true);
        inflaterFragment(fragment, templetMap);

    }

    /**
     * The adapter holds these same two lists, so appending to both and notifying the last position
     * shows the new form; e.g. with two forms the new one is inserted at index 2.
     */
    private void inflaterFragment(DetailsFormFragment fragment, Map<String, Object> valueMap) {
        fragments.add(fragment);
        fValues.add(valueMap);
        int index = fragments.size() - 1;
        detailsFormAdapter.notifyItemInserted(index);
    }

    /**
     * The default factory ignores section; subclasses override it to choose a fragment per
     * section.
     */
    protected DetailsFormFragment fetchDetailFragment(boolean showHead, boolean canDelete, int section) {
        return new DetailsFormFragment(showHead, canDelete);
    }

    private void scrollIfNeedToPositionForIndex(int section, int offset) {
    }

    private void initForm() {
        for (int i = 0; i < fetchFormCount(); i++) {
            DetailsFormFragment fragment = null;
            // With section heads on and not fixed, the first form and every read-only form get no
            // head and no delete, and later editable forms get both; e.g. three editable forms
            // give (no, no), (yes, yes), (yes, yes). Fixed forms get a head but no delete, and
            // with heads off no form gets either.
            if (mShowSectionHead) {
                if (mFix) {
                    fragment = fetchDetailFragment(true, false, i);
                } else {
                    if (i == 0 || !mEnable) {
                        fragment = fetchDetailFragment(false, false, i);
                    } else {
                        fragment = fetchDetailFragment(true, true, i);
                    }
                }
            } else {
                fragment = fetchDetailFragment(false, false, i);
            }

            fragment.mEditable = mEnable;
            // Default values are applied only when a non-null map exists at the same index, since
            // a subclass's fetchFormCount can exceed the number of maps.
            if (fValues != null && fValues.size() > i) {
                if (fValues.get(i) != null) {
                    fragment.setupDefaultValues(fValues.get(i));
                }
            }
            fragments.add(fragment);

        }
        recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        detailsFormAdapter = new DetailsFormAdapter(this, fragments, fValues, title);
        recyclerView.setAdapter(detailsFormAdapter);
    }

    protected int fetchFormCount() {
        return fValues.size();
    }

    /**
     * Runs after initForm and copies only the first map's keys, so a null or empty first map
     * leaves the template empty.
     */
    private void initTemp() {
        if (fValues.size() > 0) {
            if (fValues.get(0) != null) {
                Set<?> item = fValues.get(0).entrySet();
                for (Object aItem : item) {
                    Map.Entry entry = (Map.Entry) aItem;
                    templetMap.put((String) entry.getKey(), null);
                }
            }
        }
    }

    private void initTitle() {
        title = this.getIntent().getStringExtra(DETAIL_TITLE);
        this.setTitle(title);
        // Only editable screens get the save item and add label; a fixed screen hides the add bar
        // even when editable.
        if (mEnable) {
            addRightItemText("保存", new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Save stops on a failed check; otherwise the listener, if set, receives all
                    // values and the screen closes.
                    if (!resultErrorCheck()) {
                        if (result != null) {
                            result.getResult(fetchResult());
                        }
                        finish();
                    }
                }
            });

            tvAdd.setText(String.format("增加%s", title));
            if (mFix) {
                addBackLayout.setVisibility(View.GONE);
            }
        } else {
            addBackLayout.setVisibility(View.GONE);
        }
    }

    /**
     * 点击其他item项只是查看明细时使用
     *
     * @param context
     * @param title
     * @param fields
     * @param values
     * @param sectionHead
     */
    public static void intentForItemDetail(Context context, String title, ArrayList<FormFieldModel> fields, String values, boolean sectionHead) {
        // Wraps the single field list as section 0 and opens the screen read-only; no fix or
        // subtitle extras are sent, so initData falls back to not fixed and no subtitles.
        ArrayList<List<FormFieldModel>> subFields = new ArrayList<>();
        subFields.add(fields);
        Intent intent = new Intent(context, DetailsFormActivity.class);
        intent.putExtra(DETAIL_KEY, subFields);
        intent.putExtra(DETAIL_TITLE, title);
        intent.putExtra(DETAIL_VALUES, values);
        intent.putExtra(DETAIL_ENABLE, false);
        intent.putExtra(DETAIL_SECTION_HEAD, sectionHead);
        context.startActivity(intent);
        result = null;
    }

    public static void intentForDetail(Context context, String title, ArrayList<FormFieldModel> fields, String values, boolean enable, boolean fix,
                                       ArrayList<String> subTitle,
                                       FormDetailResultListener formResult) {
        ArrayList<List<FormFieldModel>> subFields = new ArrayList<>();
        subFields.add(fields);
        Intent intent = new Intent(context, DetailsFormActivity.class);
        intent.putExtra(DETAIL_KEY, subFields);
        intent.putExtra(DETAIL_TITLE, title);
        intent.putExtra(DETAIL_VALUES, values);
        intent.putExtra(DETAIL_ENABLE, enable);
        intent.putExtra(DETAIL_FIX, fix);
        intent.putExtra(DETAIL_SUB_TITLE, subTitle);
        context.startActivity(intent);
        result = formResult;
    }

    /**
     * Returns true at the first fragment whose verifyCurrentValue returns true, which the save
     * handler treats as a failure; with no fragments it returns false.
     */
    private boolean resultErrorCheck() {
        for (DetailsFormFragment fragment : fragments) {
            boolean res = fragment.verifyCurrentValue();
            if (res) {
                return true;
            }
        }
        return false;
    }

    /**
     * Positions past the field lists reuse the first list, so a single field list serves every
     * form.
     */
    public List<FormFieldModel> getModelsForPosition(int position) {
        if (fields.size() > position) {
            return fields.get(position);
        } else {
            return fields.get(0);
        }
    }

    /**
     * Falls back to the title plus a 1-based number; e.g. title Item at position 1 gives Item2.
     */
    public String getSubtitleForPosition(int position) {
        if (mSubTitles != null && mSubTitles.size() > position) {
            return mSubTitles.get(position);
        } else {
            return title + (position + 1);
        }
    }

    /**
     * Missing boolean extras default to editable, section heads shown and not fixed; the values
     * JSON becomes one map per form.
     */
    protected void initData() {
        fields = (ArrayList<List<FormFieldModel>>) getIntent().getSerializableExtra(DETAIL_KEY);
        valueJson = getIntent().getStringExtra(DETAIL_VALUES);
        fValues = JSONUtils.fromJson(valueJson, new TypeToken<List<Map<String, Object>>>() {
        }.getType());
        mEnable = getIntent().getBooleanExtra(DETAIL_ENABLE, true);
        mShowSectionHead = getIntent().getBooleanExtra(DETAIL_SECTION_HEAD, true);
        mSubTitles = getIntent().getStringArrayListExtra(DETAIL_SUB_TITLE);
        mFix = getIntent().getBooleanExtra(DETAIL_FIX, false);
        LogUtil2.logWarning(" fields    ==> " + fields);
        LogUtil2.logWarning(" valueJson ==> " + valueJson);
        LogUtil2.logWarning(" fValues ==> " + fValues);


    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_form_detail);
        ButterKnife.bind(this);
        // Captured first, so onDestroy can tell whether a later launch replaced the static
        // listener.
        copyResult = result;
        // initData sets the flags initTitle reads, initTitle sets the title initForm passes to the
        // adapter, and initForm creates the adapter the add bar relies on.
        initData();
        initTitle();
        initForm();
        initTemp();

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (result != null) {
            // Clears the static listener only if it is still the one this instance captured,
            // leaving a newer launch's listener in place.
            if (copyResult != null && copyResult == result) {
                result = null;
            }
            if (copyResult != null) {
                copyResult = null;
            }
        }
    }
}
