/*
 * Runs a form on a RecyclerView whose rows a subclass defines by overriding the item count and the
 * field class and identifier for each position. Current values are held per identifier and
 * compared with default values to detect edits. onCreateView builds the layout, loads any saved
 * draft into the current values, attaches the adapter, and then fills every key the draft left
 * empty from the defaults, so draft values take precedence. Rows are bound through one cached
 * FormBaseField per field class. Errors are kept per identifier and cleared whenever a value is
 * saved. goBack ends the activity directly, or first asks either to confirm leaving or to keep or
 * discard the draft.
 */
package com.dalrinor.form.controller.fragment;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.flyco.dialog.widget.NormalDialog;
import com.flyco.dialog.listener.OnBtnClickL;
import com.flyco.dialog.listener.OnOperItemClickL;
import com.flyco.dialog.widget.ActionSheetDialog;
import com.dalrinor.R;
import com.dalrinor.common.prefs.DbFileNames;
import com.dalrinor.core.utils.SPUtils;
import com.dalrinor.form.controller.adapter.FormAdapter;
import com.dalrinor.form.interfaces.FormScrollListener;
import com.dalrinor.form.utils.FormUtils;
import com.dalrinor.form.view.field.baseFields.FormBaseField;
import com.dalrinor.form.view.itemDecoration.FormItemDecoration;
import com.dalrinor.form.view.itemView.itemBaseView.BaseFormFieldView;
import com.dalrinor.form.view.itemView.itemHeaderFooterView.FormFooterView;
import com.dalrinor.form.view.itemView.itemHeaderFooterView.FormHeaderView;
import com.dalrinor.foundation.controller.fragment.BasicBarFragment;
import com.dalrinor.im2.utils.audio.AudioPlayer;
import com.dalrinor.utils.CommonUtils;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class FormFragment extends BasicBarFragment {

    /**
     * One field control per field class, keyed by Class.toString(). fetchFormFieldForClass fills
     * it lazily, and onDestroyView notifies each entry.
     */
    private Map<String, FormBaseField> fieldMap = new HashMap<>();
    // 默认值换存
    private Map<String, Object> mDefaultValues = new HashMap<>();
    // 当前值换存
    private Map<String, Object> mCurrentValues = new HashMap<>();
    // 错误提示
    private Map<String, List<String>> mErrorValues = new HashMap<>();
    // 是否是编辑状态
    public boolean mEditable = true;

    /**
     * Host activity, assigned in initializeData; the back dialog and the divider drawable lookup
     * use it.
     */
    public Activity mContent;
    public RecyclerView mRecyclerView;
    public LinearLayout mHeaderLayout;
    public LinearLayout mFooterLayout;

    /**
     * Last measured height for each identifier, written by formContentHeight and summed there,
     * including rows that are no longer attached.
     */
    public Map<String, Integer> mItemHeight = new HashMap<>();
    /**
     * Raised by formContentHeight once a pass finds every attached row finished loading; nothing
     * in this class resets it.
     */
    public boolean mAllItemLoadedFinish = false;
    /**
     * Created once and reused, so the remove-then-add in setFormScrollListener never registers it
     * twice.
     */
    private RecyclerView.OnScrollListener mRecyclerListener;
    /**
     * Kept so that a listener set before the view exists can be attached later by
     * addRecycleViewStatusListener.
     */
    private FormScrollListener mScrollerListener;
    /**
     * Retained so that onDestroyView can unregister the same instance.
     */
    private ViewTreeObserver.OnGlobalLayoutListener mGlobalListener;

    /**
     * 草稿相关函数
     */
    private boolean draftNeedSave() {
        // Drafts are enabled only when a subclass returns a non-empty key; the base saveDraftKey
        // returns null, so drafts are off by default.
        return !TextUtils.isEmpty(saveDraftKey());
    }

    private Map<String, Object> fetchDraft() {
        String key = saveDraftKey();
        Map<String, Object> draftValues = null;
        if (!TextUtils.isEmpty(key)) {
            // Unchecked cast of whatever saveDraft stored under the same key. When the key is
            // empty, no lookup happens and null is returned.
            draftValues = (Map<String, Object>) fetchDraftSp().fetchObject(key);
        }
        return draftValues;
    }

    private SPUtils fetchDraftSp() {
        // Every call builds a new SPUtils on the same prefs file, so reads, saves and removals all
        // reach one store.
        return new SPUtils(DbFileNames.getPrefsFileName("form2"));
    }

    /**
     * With the fragment detached, no sheet is shown and the activity is not finished.
     */
    private void draftClearAsk() {
        if (getActivity() != null) {
            final String[] mItems = new String[]{"丢弃", "保存草稿"};
            final ActionSheetDialog dialog = new ActionSheetDialog(getActivity(), mItems, null);
            dialog.title("是否保存草稿?").titleTextSize_SP(16f).titleTextColor(Color.BLACK).show();
            dialog.setOnOperItemClickL(new OnOperItemClickL() {
                @Override
                public void onOperItemClick(AdapterView<?> parent, View view, int position, long id) {
                    dialog.dismiss();
                    switch (position) {
                        case 0:
                            discardDraft();
                            break;
                        case 1:
                            saveDraft();
                            break;
                    }
                    // Reached after dismissing for any tapped position, so choosing either item
                    // also closes the screen.
                    finishActivity();
                }
            });
        }
    }

    public boolean discardDraft() {
        String key = saveDraftKey();
        // With no draft key nothing is removed and false is returned.
        if (!TextUtils.isEmpty(key)) {
            fetchDraftSp().remove(key);
            return true;
        }
        return false;
    }

    private boolean saveDraft() {
        String key = saveDraftKey();
        // A draft is written only with a key and at least one current value; an empty form leaves
        // any earlier draft untouched.
        if (!TextUtils.isEmpty(key) && mCurrentValues.size() > 0) {
            fetchDraftSp().saveObject(key, fetchWillSaveDraft());
            return true;
        }
        return false;
    }
    /**
     * 草稿相关函数结束
     */

    /**
     * mCurrentValues 种被取消的key对应的value,刷新控件
     *
     * @param discardKeys 取消值的key
     */
    private void currentValuesDiscardDraftLoseEffectKeys(Set<String> discardKeys) {
        // A null or empty set changes nothing and triggers no refresh; otherwise the whole list is
        // redrawn once, after all removals.
        if (discardKeys != null && !discardKeys.isEmpty()) {
            for (String key : discardKeys) {
                mCurrentValues.remove(key);
            }
            mRecyclerView.getAdapter().notifyDataSetChanged();
        }
    }

    // 收集各字段的默认值;草稿中有已不存在的字段时丢弃草稿
    public Map<String, Object> fetchDefaultValues() {
        Map<String, Object> defaultValues = new HashMap<>();
        int count = numberItemCount();
        Map<String, Object> draftValues = fetchDraft();
        // Draft keys still unmatched; each field identifier is struck off below, leaving the draft
        // keys that no field uses.
        Set<String> residueDraftKeys = draftValues != null ? draftValues.keySet() : null;
        for (int i = 0; i < count; i++) {
            Class formFieldClass = fetchFormFieldClassAtPosition(i);
            // Only a non-null default under a non-null identifier is kept, so fields without a
            // default are missing from the map.
            Object defaultValue = FormUtils.formFieldDefaultValue(formFieldClass);
            String identifier = fetchFieldIdentifierAtPosition(i);
            if (defaultValue != null && identifier != null) {
                defaultValues.put(identifier, defaultValue);
            }
            if (residueDraftKeys != null && residueDraftKeys.size() > 0) {
                // Key根控件的下标对应,可以不需要管控件顺序去注销数据
                residueDraftKeys.remove(identifier);
            }
        }
        // Example: draft keys {a, b, x} and fields a and b leave {x}, so the stored draft is
        // deleted. Values already copied into mCurrentValues by initializeDraftData stay. A form
        // with zero items never discards a draft.
        if (residueDraftKeys != null && count > 0 && !residueDraftKeys.isEmpty()) {
            discardDraft();
        }
        return defaultValues;

    }

    public boolean verifyCurrentValue() {
        // Base implementation always reports false; subclasses override it.
        return false;
    }

    /**
     * 模型相关函数
     */
    public Map<String, Object> fetchCurrentValues() {
        // Walks fields in position order and filters each raw value through
        // FormUtils.netEffectiveValue for its field class. Keys that match no field, and values
        // that come out null, are left out.
        Map<String, Object> returnValues = new HashMap<>();
        int count = numberItemCount();
        for (int i = 0; i < count; i++) {
            Class formClass = fetchFormFieldClassAtPosition(i);
            String identifier = fetchFieldIdentifierAtPosition(i);
            Object value = FormUtils.netEffectiveValue(formClass, fetchOriginCurrentValues().get(identifier));
            if (value != null) {
                returnValues.put(identifier, value);
            }
        }
        return returnValues;
    }

    public boolean alertIfEditingForBack() {
        // Returning true from an override enables the confirm dialog in goBack.
        return false;
    }

    public void goBack() {
        // The confirm dialog appears only when a subclass opts in, values changed and drafts are
        // off. With drafts on and changes made, the draft sheet is shown instead. Otherwise the
        // activity finishes at once.
        boolean needCheck = alertIfEditingForBack() && valuesHasChanged() && !draftNeedSave();
        if (needCheck) {
            final NormalDialog dialog;
            dialog = CommonUtils.showMessageDialog(mContent, "是否取消编辑?");
            dialog.isTitleShow(false);
            dialog.contentGravity(Gravity.CENTER);
            // The first button only closes the dialog and keeps editing; the second closes it and
            // finishes the activity.
            dialog.setOnBtnClickL(new OnBtnClickL[]{new OnBtnClickL() {
                @Override
                public void onBtnClick() {
                    dialog.dismiss();
                }
            }, new OnBtnClickL() {
                @Override
                public void onBtnClick() {
                    dialog.dismiss();
                    if (getActivity() != null)
                        getActivity().finish();
                }
            }});
        } else if (draftNeedSave() && valuesHasChanged()) {
            draftClearAsk();
        } else {
            finishActivity();
        }
    }

    private void finishActivity() {
        if (getActivity() != null)
            getActivity().finish();
    }
    /**
     * 模型相关函数结束
     */


    /**
     * Activity 周期调用方法开始
     */
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The order matters. The draft must reach mCurrentValues before setupData fills defaults,
        // because setupCurrentValues fills only keys whose value is null. setupUI attaches the
        // adapter before setupData, so the later refresh has something to notify.
        View view = inflater.inflate(R.layout.fragment_from, container, false);
        mHeaderLayout = (LinearLayout) view.findViewById(R.id.form_header);
        mRecyclerView = (RecyclerView) view.findViewById(R.id.form_recycler_view);
        RelativeLayout rootContainer = (RelativeLayout) view.findViewById(R.id.root_fragment_form);
        initializeUI(rootContainer);
        initializeData();
        setupUI();
        setupData();
        return view;
    }

    /**
     * UI元素加载到Fragment中
     *
     * @param rootFragment fragment根布局
     */
    private void initializeUI(RelativeLayout rootFragment) {
        // The footer exists only when needCreateFooterLayout returns true; otherwise mFooterLayout
        // stays null and setupFooterLayout receives null.
        if (needCreateFooterLayout()) {
            mFooterLayout = new LinearLayout(getContext());
            mFooterLayout.setId(R.id.form_footer);
            mFooterLayout.setOrientation(LinearLayout.VERTICAL);
            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            layoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
            mFooterLayout.setLayoutParams(layoutParams);
            rootFragment.addView(mFooterLayout);
            layoutParams = (RelativeLayout.LayoutParams) mRecyclerView.getLayoutParams();
            // Ends the list at the top of the bottom-aligned footer, so the footer never covers
            // the last rows.
            layoutParams.addRule(RelativeLayout.ABOVE, R.id.form_footer);
            mRecyclerView.setLayoutParams(layoutParams);
        }
        // Hides the keyboard as soon as the user starts dragging. This uses setOnScrollListener
        // and is separate from the listener that setFormScrollListener adds.
        mRecyclerView.setOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                if (newState == RecyclerView.SCROLL_STATE_DRAGGING) {
                    InputMethodManager inputManager = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
                    inputManager.hideSoftInputFromWindow(getActivity().getWindow().peekDecorView().getWindowToken(), 0);
                }
            }
        });
    }

    private void initializeData() {
        initializeDraftData();
        mContent = getActivity();
        addRecycleViewStatusListener();
    }

    private void initializeDraftData() {
        if (!TextUtils.isEmpty(saveDraftKey())) {
            Map<String, Object> holderValues = fetchDraft();
            if (holderValues != null) {
                // The whole draft is copied, including keys that fetchDefaultValues may later find
                // unused.
                mCurrentValues.putAll(holderValues);
            }
        }
    }


    private void setupUI() {
        setupHeaderLayout(mHeaderLayout);
        setupFooterLayout(mFooterLayout);
        setupRecyclerView(mRecyclerView);
    }

    private void setupData() {
        setupDefaultValues();
    }

    private void setupDefaultValues() {
        mDefaultValues.putAll(fetchDefaultValues());
        setupCurrentValues();
    }

    private void setupCurrentValues() {
        // For each default key with no current value, the default is copied in. Lists are copied
        // into a new ArrayList so that editing the current list leaves the default intact for
        // valuesHasChanged. Example: default tags [a] with no draft value gives a fresh list [a].
        // The list is refreshed only if something was filled.
        boolean needRefreshList = false;
        Set<String> keys = mDefaultValues.keySet();
        for (String key : keys) {
            if (mCurrentValues.get(key) == null) {
                Object defaultObj = mDefaultValues.get(key);
                if (defaultObj != null) {
                    if (defaultObj instanceof List) {
                        mCurrentValues.put(key, new ArrayList<>((List) defaultObj));
                    } else {
                        mCurrentValues.put(key, defaultObj);
                    }
                    needRefreshList = true;
                }
            }
        }
        if (needRefreshList) {
            reloadFormView();
        }
    }

    public void setupDefaultValues(Map<String, Object> value) {
        // Merges extra defaults, then applies the same fill, which never overwrites an existing
        // current value.
        mDefaultValues.putAll(value);
        setupCurrentValues();
    }

    public long sectionBottomHeightAtPosition(int section) {
        return 0;
    }

    public View sectionHeaderViewAtPosition(int section) {
        return null;
    }

    /**
     * Called on every global layout pass of the list, through mGlobalListener.
     */
    protected void formViewDrawDidFinish() {

    }

    public void reloadContentHeight() {
    }

    public int mContainHeight = 0;

    /**
     * Sums divider height times attached row count, the recorded row heights, and the header and
     * footer heights. Example: 3 rows of 100, 200 and 50 with a 1px divider and a 40px header give
     * 3 + 350 + 40 = 393, which is cached in mContainHeight.
     */
    public int formContentHeight() {
        int totalH = 0;
        int count = mRecyclerView.getChildCount();
        Drawable drawble = ContextCompat.getDrawable(mContent, R.drawable.list_divider);
        int itemSpace = Math.round(drawble.getMinimumHeight() * count);
        totalH += itemSpace;
        // Set when some attached row has not finished loading; only when no such row exists is
        // mAllItemLoadedFinish raised.
        boolean allItemReady = false;
        for (int i = 0; i < count; i++) {
            // Assumes every attached child is a BaseFormFieldView.
            BaseFormFieldView view = (BaseFormFieldView) mRecyclerView.getChildAt(i);
            int h = view.fieldItemHeight();
            mItemHeight.put(view.mIdentifier, h);
            if (!view.mViewLoadFinish) {
                allItemReady = true;
            }
        }
        if (!allItemReady) {
            mAllItemLoadedFinish = true;
        }
        // The total is recomputed on the first call or once all rows have loaded. Otherwise the
        // cached total is returned, without adding header or footer.
        if (mContainHeight == 0 || mAllItemLoadedFinish) {

            Collection<Integer> values = mItemHeight.values();
            for (int h : values) {
                totalH += h;
                Log.e("richWebItemHeight", totalH + "DRPSalesItem");
            }

        } else {
            return mContainHeight;
        }
        totalH += mHeaderLayout.getHeight();
        if (mFooterLayout != null) {
            totalH += mFooterLayout.getHeight();
        }

        mContainHeight = totalH;
        return totalH;
    }

    @Override
    public void onDestroyView() {
        // Each cached field control is told first, before the layout listener is removed and the
        // view goes away.
        Collection<FormBaseField> formBaseFields = fieldMap.values();
        for (FormBaseField fieldControl : formBaseFields) {
            fieldControl.onDestroyView();
        }
        removeRecycleViewStatusListener();
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stops the shared AudioPlayer instance, ending any playback started from this form.
        stopAudio();
    }

    public void stopAudio() {
        AudioPlayer audioPlayer = AudioPlayer.getInstance();
        if (audioPlayer != null) {
            audioPlayer.stop();
        }
    }


    public void setupHeaderLayout(LinearLayout headerLayout) {
    }

    public void setupFooterLayout(LinearLayout footerLayout) {

    }

    public boolean needCreateFooterLayout() {
        return false;
    }

    /**
     * Activity 周期调用方法结束
     */

    /**
     * 子类需要继承的方法开始
     */

    public int numberItemCount() {
        // Subclasses override this group to describe the form; with the base count of 0 the form
        // has no rows.
        return 0;
    }

    public Class fetchFormFieldClassAtPosition(int position) {
        return null;
    }

    public String fetchFieldIdentifierAtPosition(int position) {
        return null;
    }

    public Class fetchFormHeaderClass() {
        return null;
    }

    public void setupFormViewHeaderFieldType(FormHeaderView headerView) {

    }

    public Class fetchFormFooterClass() {
        return null;
    }

    public void setupFormViewFooterFieldType(FormFooterView footerView) {

    }

    public int formTitleTextColor() {
        return 0;
    }

    public int formTitleFontSize() {
        return 0;
    }

    /**
     * 子类需要继承的方法结束
     */

    /**
     * for extension
     *
     * @return values that are saved as the draft
     */
    protected Map<String, Object> fetchWillSaveDraft() {
        // Returns the live current-value map, not a copy; an override can narrow what saveDraft
        // stores.
        return mCurrentValues;
    }

    protected void setViewItemDecoration(RecyclerView mRecyclerView) {
        mRecyclerView.addItemDecoration(new FormItemDecoration(getActivity(), 0));
    }

    protected void addRecycleViewStatusListener() {
        mGlobalListener = new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // Fires on every layout pass, not only the first.
                formViewDrawDidFinish();
            }
        };
        mRecyclerView.getViewTreeObserver().addOnGlobalLayoutListener(mGlobalListener);
        // Attaches a scroll listener that was set before the RecyclerView existed.
        if (mScrollerListener != null) {
            setFormScrollListener(mScrollerListener);
        }
    }

    protected void removeRecycleViewStatusListener() {
        // removeOnGlobalLayoutListener exists only from API 16, so older devices keep the listener
        // registered.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            if (mGlobalListener != null) {
                mRecyclerView.getViewTreeObserver().removeOnGlobalLayoutListener(mGlobalListener);
            }
        }
    }

    /**
     * @return key under which the draft is saved, empty or null when no draft is kept
     */
    public String saveDraftKey() {
        return null;
    }


    public Map<String, Object> fetchOriginCurrentValues() {
        // Live map, so writes through it change form state directly without refreshing views or
        // clearing errors.
        return mCurrentValues;
    }

    public Map<String, List<String>> getErrorValues() {
        return mErrorValues;
    }

    public void addErrorWithIdentifier(List<String> errorString, String identifier) {
        // Replaces any earlier list for the identifier and does not update the row's view.
        mErrorValues.put(identifier, errorString);
    }

    public void addDefaultValue(String identifier, Object value) {
        // Null is ignored. The value goes into both maps, so the field starts out unchanged.
        if (value != null) {
            mDefaultValues.put(identifier, value);
            mCurrentValues.put(identifier, value);
        }
    }

    public List<String> fetchErrorWithIdentifier(String identifier) {
        return mErrorValues.get(identifier);
    }

    public void removeErrorForIdentifier(String identifier) {
        mErrorValues.remove(identifier);
        // Only a currently attached row has its error text cleared; off-screen rows get a null
        // view here.
        BaseFormFieldView formFieldView = getViewForIdentifier(identifier);
        if (formFieldView != null) {
            formFieldView.setErrorString(null);
        }
    }

    protected BaseFormFieldView getViewForIdentifier(String identifier) {
        if (mRecyclerView != null) {
            // Searches attached children only, so an identifier whose row is scrolled off returns
            // null.
            int count = mRecyclerView.getChildCount();
            for (int i = 0; i < count; i++) {
                View view = mRecyclerView.getChildAt(i);
                if (view instanceof BaseFormFieldView) {
                    if (((BaseFormFieldView) view).mIdentifier.equals(identifier)) {
                        return (BaseFormFieldView) view;
                    }
                }
            }
        }
        return null;
    }

    protected int getPositionForIdentifier(String identifier) {
        int count = numberItemCount();
        for (int i = 0; i < count; i++) {
            String compareIdentifier = fetchFieldIdentifierAtPosition(i);
            // Expects a non-null identifier at every position; returns -1 when no position
            // matches.
            if (compareIdentifier.equals(identifier)) {
                return i;
            }
        }
        return -1;
    }

    public Object defaultValueForIdentifier(String identifier) {
        return mDefaultValues.get(identifier);
    }

    public boolean valuesHasChanged() {
        // With equal sizes, every default key must have an equal current value, so equal sizes
        // plus all matches means the key sets are the same. Example: defaults {a:1} and current
        // {a:1, b:2} differ in size, so the result is true.
        if (mCurrentValues.size() != mDefaultValues.size()) {
            return true;
        }
        Set<String> keys = mDefaultValues.keySet();
        for (String key : keys) {
            if (!mDefaultValues.get(key).equals(mCurrentValues.get(key))) {
                return true;
            }
        }
        return false;
    }

    public Object valueForIdentifier(String identifier) {
        return mCurrentValues.get(identifier);
    }

    public Set<String> fetchHasChangeKey() {
        // Union of the keys that are missing or unequal on either side. Example: defaults {a:1,
        // b:2} and current {a:1, b:3, c:4} give {b, c}.
        Set<String> keySet = new HashSet<>();
        Set<String> currentKeySet = mCurrentValues.keySet();
        for (String key : currentKeySet) {
            Object value = mDefaultValues.get(key);
            if (value == null) {
                keySet.add(key);
            } else {
                if (!mDefaultValues.get(key).equals(mCurrentValues.get(key))) {
                    keySet.add(key);
                }
            }
        }

        Set<String> defaultKeySet = mDefaultValues.keySet();
        for (String key : defaultKeySet) {
            Object value = mCurrentValues.get(key);
            if (value == null) {
                keySet.add(key);
            } else {
                if (!mCurrentValues.get(key).equals(mDefaultValues.get(key))) {
                    keySet.add(key);
                }
            }
        }
        return keySet;
    }

    public void removeValueForIdentifier(String identifier) {
        if (identifier != null) {
            mCurrentValues.remove(identifier);
        }
    }

    public void removeAllValues() {
        mCurrentValues.clear();
    }

    public void saveValueForIdentifier(Object value, String identifier) {
        saveCurrentValueForIdentifier(value, identifier);
    }

    private void saveCurrentValueForIdentifier(Object value, String identifier) {
        if (identifier != null) {
            // Saving null removes the key, so it no longer counts as set.
            if (value == null) {
                mCurrentValues.remove(identifier);
            } else {
                mCurrentValues.put(identifier, value);
            }
            // removeErrorForIdentifier touches views, so from a background thread it is posted to
            // the main looper; a call on the main thread clears the error at once.
            if (Looper.getMainLooper() == Looper.myLooper()) {
                removeErrorForIdentifier(identifier);
            } else {
                new Handler(Looper.getMainLooper()).post(() -> {
                    removeErrorForIdentifier(identifier);
                });
            }

        }
    }

    public void removeAllErrorValues() {
        mErrorValues.clear();
    }

    public FormAdapter getFormAdapter() {
        // Each call builds a new adapter; setupRecyclerView calls it once.
        return new FormAdapter(this);
    }

    public Integer[] getVisibilityViewPosition() {
        // Relies on the FormAdapter and LinearLayoutManager that setupRecyclerView installed.
        FormAdapter adapter = (FormAdapter) mRecyclerView.getAdapter();
        LinearLayoutManager linearLayoutManager = (LinearLayoutManager) mRecyclerView.getLayoutManager();
        return adapter.getVisibilityViewPosition(linearLayoutManager);
    }

    public void setupRecyclerView(RecyclerView mRecyclerView) {
        FormAdapter adapter = getFormAdapter();
        mRecyclerView.setAdapter(adapter);
        LinearLayoutManager linearLayoutManager = getLinerLayoutManager();
        mRecyclerView.setLayoutManager(linearLayoutManager);
        mRecyclerView.setHasFixedSize(true);
        setViewItemDecoration(mRecyclerView);
        mRecyclerView.setClipChildren(false);
        // Reverses the drawing order, so earlier rows are drawn last and sit on top. With clipping
        // off, content spilling past a row overlaps the rows below it. Example: with 3 children,
        // pass 0 draws child 2 and pass 2 draws child 0.
        mRecyclerView.setChildDrawingOrderCallback(new RecyclerView.ChildDrawingOrderCallback() {
            @Override
            public int onGetChildDrawingOrder(int childCount, int i) {
                return childCount > 0 ? childCount - i - 1 : 0;
            }
        });
    }

    public LinearLayoutManager getLinerLayoutManager() {
        return new LinearLayoutManager(getActivity());
    }

    public void setupHolderViewForPosition(BaseFormFieldView viewHolder, int position) {
        viewHolder.mEditable = mEditable;
        viewHolder.mPosition = position;
        String fieldIdentifier = fetchFieldIdentifierAtPosition(position);
        // The field control for this position's class must be non-null, because it binds the row.
        FormBaseField formBaseField = fetchFormFieldForClass(fetchFormFieldClassAtPosition(position));
        formBaseField.setupHolderViewForIdentifier(viewHolder, fieldIdentifier);
    }

    /**
     * Does nothing before the adapter is attached, for instance when called from a hook during
     * onCreateView before setupUI.
     */
    public void reloadFormView() {
        if (mRecyclerView != null) {
            if (mRecyclerView.getAdapter() != null) {
                mRecyclerView.getAdapter().notifyDataSetChanged();
            }
        }
    }

    public void reloadFormAtPosition(int position) {
        if (mRecyclerView != null) {
            if (mRecyclerView.getAdapter() != null) {
                mRecyclerView.getAdapter().notifyItemChanged(position);
            }
        }
    }

    public void scrollToPosition(int position) {
        mRecyclerView.scrollToPosition(position);
    }


    /**
     * Stores the listener so addRecycleViewStatusListener can attach it later if the view does not
     * exist yet. With a view, the single cached scroll listener is removed and re-added to avoid
     * duplicates; null detaches it.
     */
    public void setFormScrollListener(FormScrollListener formScrollListener) {
        mScrollerListener = formScrollListener;
        if (mRecyclerView != null) {
            if (formScrollListener != null) {
                RecyclerView.OnScrollListener listener = fetchRecyclerScrollListener();
                mRecyclerView.removeOnScrollListener(listener);
                mRecyclerView.addOnScrollListener(listener);
            } else {
                if (mRecyclerListener != null) {
                    mRecyclerView.removeOnScrollListener(mRecyclerListener);
                }
            }
        }
    }

    /**
     * form delegate dataSource method
     */
    public FormBaseField fetchFormFieldForClass(Class fieldClass) {
        // Keyed by Class.toString(), so all positions of one class share one control. A null
        // instance is not cached and creation is retried on the next call.
        FormBaseField formField = fieldMap.get(fieldClass.toString());
        if (formField == null) {
            formField = FormUtils.formFieldInstance(fieldClass, this);
            if (formField != null) {
                fieldMap.put(fieldClass.toString(), formField);
            }
        }
        return formField;
    }

    private RecyclerView.OnScrollListener fetchRecyclerScrollListener() {
        if (mRecyclerListener == null) {
            mRecyclerListener = new RecyclerView.OnScrollListener() {
                @Override
                public void onScrolled(RecyclerView recyclerView, int x, int y) {
                    if (mScrollerListener != null) {
                        mScrollerListener.onFormDidScrollTo(x, y);
                        LinearLayoutManager linearLayoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                        int visibilityPosition = linearLayoutManager.findFirstVisibleItemPosition();

                        View visibility = linearLayoutManager.findViewByPosition(visibilityPosition);
                        if (visibility == null) {
                            return;
                        }
                        int itemHeight = visibility.getHeight();
                        int top = visibility.getTop();
                        // Treats every row above as having the first visible row's height.
                        // Example: position 3, height 120 and top -40 give 360 + 40 = 400.
                        int scrollDisY = visibilityPosition * itemHeight - top;

                        mScrollerListener.onFromScrollDistanceY(scrollDisY);
                    }
                }
            };
        }
        return mRecyclerListener;
    }

}
