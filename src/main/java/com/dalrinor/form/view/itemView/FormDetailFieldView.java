/*
 * Renders a sub-table field as a grid of columns and hands edits to a separate detail editor.
 * setDetailView rebuilds the grid from fieldModel: one vertical column per sub-field, keyed by
 * name in layoutMap, plus a left-title column for fixed-count tables. Each column gets one cell
 * per row, and summable columns add a totals row. fieldDefValue carries the JSON handed to the
 * editor; intentToDetail opens the editor, and getResult takes its rows, saves them in the
 * fragment and asks for a reload. setFieldModel must be called before any method that reads
 * fieldModel.
 */
package com.dalrinor.form.view.itemView;

import app.log.LogUtil2;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.reflect.TypeToken;
import com.dalrinor.R;
import com.dalrinor.core.utils.JSONUtils;
import com.dalrinor.core.utils.StringUtils;
import com.dalrinor.file.controller.activity.FileListActivity;
import com.dalrinor.form.controller.activity.DetailsFormActivity;
import com.dalrinor.form.controller.fragment.FormFragment;
import com.dalrinor.form.controller.fragment.FormTypeFragment;
import com.dalrinor.form.interfaces.FormDetailResultListener;
import com.dalrinor.form.model.FormDetailFieldModel;
import com.dalrinor.form.model.FormDetailNetModel;
import com.dalrinor.form.model.FormFieldModel;
import com.dalrinor.form.utils.FormUtils;
import com.dalrinor.form.view.customView.FormDetailItemView;
import com.dalrinor.form.view.field.FormCustomerSelectField;
import com.dalrinor.form.view.field.FormDetailCustomerSelectField;
import com.dalrinor.form.view.field.FormDetailOrderSelectField;
import com.dalrinor.form.view.field.FormOrderSelectField;
import com.dalrinor.form.view.field.FormUploadField;
import com.dalrinor.form.view.itemView.itemBaseView.BaseFormFieldView;
import com.dalrinor.foundation.utils.SizeUtils;
import com.dalrinor.im2.utils.ImageLoadUtils;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class FormDetailFieldView extends BaseFormFieldView {

    private LinearLayout lyContent;
    private ImageButton btnAdd;
    private TextView mHintTextView;
    /**
     * Column containers keyed by sub-field name, plus the key fixTitle for the left-title column.
     * Each setDetailView rebuilds them.
     */
    private HashMap<String, LinearLayout> layoutMap = new HashMap<>();
    /**
     * Only setDefaultValues fills this, and nothing clears it, so the default row is built once
     * per view.
     */
    private List<Map<String, Object>> result = new ArrayList<>();
    /**
     * JSON of the rows handed to the editor. setDetailView, getValueJsonList, setDefaultValues and
     * getResult each reset or rewrite it.
     */
    private String fieldDefValue;
    private FormDetailFieldModel fieldModel;
    /**
     * Running column sums as decimal strings, keyed by sub-field name; add2Total fills it during
     * setDetailView.
     */
    private Map<String,String> total = new HashMap<>();
    /**
     * Names of sub-fields whose type FormUtils marks for totals. Only the presence of a key is
     * checked.
     */
    private Map<String, Boolean> showTotalMap = new HashMap<>();

    public FormDetailFieldView(Activity context, FormFragment formFragment) {
        super(context, formFragment);
        clearFocus();
    }

    /**
     * Adds through Double.toString and BigDecimal, so the sum follows the decimal text: add(0.1,
     * 0.2) returns 0.3, where plain double addition gives 0.30000000000000004.
     */
    public static double add(double v1, double v2) {
        BigDecimal b1 = new BigDecimal(Double.toString(v1));
        BigDecimal b2 = new BigDecimal(Double.toString(v2));
        return b1.add(b2).doubleValue();
    }

    private void add2Total(String mFieldName, String value) {
        // The first value for a column, or any value for a column whose stored sum is empty, is
        // stored as given. Later non-empty values are added exactly: "1.5" then "2.25" gives
        // "3.75". An empty value leaves an existing sum unchanged, and non-numeric text makes
        // BigDecimal throw NumberFormatException.
        if (total.containsKey(mFieldName)) {
            String temp = total.get(mFieldName);
            if (!TextUtils.isEmpty(temp)) {
                BigDecimal a = new BigDecimal(temp);
                if(!TextUtils.isEmpty(value)){
                    BigDecimal b = new BigDecimal(value);
                    String result = a.add(b).toString();
                    total.put(mFieldName, result);
                }
            } else {
                total.put(mFieldName, value);
            }
        } else {
            total.put(mFieldName, value);
        }
    }

    /**
     * Data cell for summable columns, right-aligned so the digits line up above the total cell.
     */
    private FormDetailItemView addNumberTable(String itemString) {
        FormDetailItemView tableItem = addTable(itemString);
        tableItem.setGravity(Gravity.END | Gravity.CENTER_VERTICAL);

        return tableItem;
    }

    private FormDetailItemView addTable(String itemString) {
        // Data and header cells are 35dp tall; total cells use 25dp.
        return addTable(itemString, SizeUtils.dp2px(mContext,35));
    }

    private FormDetailItemView addTitleTable(String itemString) {
        FormDetailItemView tableItem = addTable(itemString);
        // Header cells get a border drawable and centered text on top of the plain cell style.
        tableItem.setBackgroundDrawable(ContextCompat.getDrawable(mContext, R.drawable.shape_border_view));
        tableItem.setGravity(Gravity.CENTER);

        return tableItem;
    }

    private FormDetailItemView addTotalTable(String itemString) {
        FormDetailItemView tableItem = addTable(itemString,SizeUtils.dp2px(mContext,25));
        tableItem.setGravity(Gravity.END | Gravity.CENTER_VERTICAL);
        return tableItem;
    }

    private Class changeFieldClassIfNeed(Class fieldClass){
        // Matches exact classes only, so subclasses of the two select fields keep their own class.
        // Other field classes pass through unchanged for preview formatting.
        if(fieldClass.equals(FormCustomerSelectField.class)){
            return FormDetailCustomerSelectField.class;
        }else if(fieldClass.equals(FormOrderSelectField.class)){
            return FormDetailOrderSelectField.class;
        }else {
            return fieldClass;
        }
    }

    private FormFieldModel fetchFormModelForIdentifier(String identifier) {
        // Linear scan of the sub-fields by name. The first match wins, and null comes back when
        // none matches.
        for (FormFieldModel model : fieldModel.mFields) {
            if (model.mFieldName.equals(identifier)) {
                return model;
            }
        }
        return null;
    }

    private String formFieldPreviewShowValue(String identifier, Object value) {
        FormFieldModel fieldModel = fetchFormModelForIdentifier(identifier);
        if (fieldModel != null) {
            // FormUtils reads values from a map, so the single value is wrapped under its field
            // name.
            HashMap<String, Object> fieldValue = new HashMap<>();
            fieldValue.put(fieldModel.mFieldName, value);
            // The cast requires the hosting fragment to be a FormTypeFragment; any other fragment
            // makes this throw ClassCastException.
            return FormUtils.formFieldPreviewShowValue(changeFieldClassIfNeed(((FormTypeFragment) mFormFragment).formClassWithFieldModel(fieldModel)), fieldModel, fieldValue);
        } else {
            // An unknown identifier shows as an empty cell.
            return "";
        }
    }

    private LinearLayout getContainer() {
        // One grid column, stacked top to bottom: the header cell, one cell per row, then an
        // optional total cell.
        LinearLayout cellView = new LinearLayout(mFormFragment.mContent);

        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);

        cellView.setOrientation(LinearLayout.VERTICAL);
        cellView.setLayoutParams(params);
        return cellView;
    }

    private void intentToDetailEdit() {
        intentToDetail(true);
    }

    private boolean isFileType(String fileType) {
        // These three field types hold files; their cells open the file list instead of the row
        // detail.
        return fileType.equals("attachments") || fileType.equals("photograph") || fileType.equals("images");
    }

    private boolean needSetFixData() {
        // True only when there is a positive fixed row count and at least one left title. Only
        // then is the left-title column built and filled.
        if (fieldModel.mFixCount != null && fieldModel.mFixCount > 0 && fieldModel.mLeftTitles != null && fieldModel.mLeftTitles.size() > 0) {
            return true;
        }
        return false;
    }

    private void setDefaultValues() {
        // The default row maps every sub-field name to its default value, so the editor opens with
        // one prefilled row.
        if (result.isEmpty()) {
            Map<String, Object> defaultValue = new HashMap<>();

            for (FormFieldModel field : fieldModel.mFields) {
                defaultValue.put(field.mFieldName, field.mDefaultValue);
            }
            result.add(defaultValue);
        }
        fieldDefValue = JSONUtils.toJson(result);
    }

    public boolean actionLinkForFile(Object obValue, String fileType) {
        if (isFileType(fileType)) {
            // Opens the file list read-only. containAttachment is true only for the attachments
            // type.
            Intent intent = new Intent(mFormFragment.getActivity(), FileListActivity.class);
            intent.putExtra("files", (ArrayList) FormUploadField.formEffectiveValue(obValue));
            intent.putExtra("fileCanEdit",false);
            if (fileType.equals("attachments")) {
                intent.putExtra("containAttachment", true);
            } else {
                intent.putExtra("containAttachment", false);
            }
            mFormFragment.getActivity().startActivity(intent);
            return true;
        }
        return false;
    }

    public void didSelectDetailItem(FormDetailItemView tabItem) {
        // File cells are handled by the file list, and handling stops here.
        if (actionLinkForFile(tabItem.mOriginValue, tabItem.mFieldModel.mFieldType)) {
            return;
        }
        List<Map<String, Object>> lists = getValueJsonList();
        // mPositionY is the zero-based row index. It follows the order from getValueJsonList,
        // which includes padded rows for fixed-count tables.
        Map<String, Object> currentMap = lists.get(tabItem.mPositionY);

        List<Map<String, Object>> currentList = new ArrayList<>();
        currentList.add(currentMap);

        String currentListJson = JSONUtils.toJson(currentList);

        // The title gets a one-based row number: row index 0 of a field titled Items gives Items1.
        // The single-row list is shown read-only.
        intentToDetailItemLine(fieldModel.mTitle + (tabItem.mPositionY + 1), currentListJson);
    }

    public void getResult(List<Map<String, Object>> values) {

        // The rows are serialized once for fieldDefValue, then wrapped in FormDetailNetModel.Value
        // and serialized again. The saved string is therefore JSON that holds the rows' JSON as a
        // string.
        String json = JSONUtils.toJson(values);
        fieldDefValue = json;

        FormDetailNetModel.Value value = new FormDetailNetModel.Value();
        value.setValue(json);
        json = JSONUtils.toJson(value);
        mFormFragment.saveValueForIdentifier(json, fieldModel.mFiledName);
        mFormFragment.reloadFormView();
    }

    public List<Map<String, Object>> getValueJsonList() {
        // Parses mContent. Without a positive fixed count, the parsed list is returned as is.
        List<Map<String, Object>> valuesList = JSONUtils.fromJson(fieldModel.mContent, new TypeToken<List<Map<String, Object>>>() {
        }.getType());
        if (fieldModel.mFixCount != null && fieldModel.mFixCount > 0) {
            // 固定条数处理
            List<Map<String, Object>> _valuesList = new ArrayList<>();
            // Normalizes to exactly mFixCount rows. With a count of 3 and one stored row the
            // result is [row0, {}, {}]; with five stored rows only the first three are kept.
            for (int i = 0; i < fieldModel.mFixCount; i++) {

                Map<String, Object> _item;
                if (valuesList != null && valuesList.size() > i) {
                    _item = valuesList.get(i);
                } else {
                    _item = new HashMap<>();
                }
                _valuesList.add(_item);
            }
            valuesList = _valuesList;
            // Side effect: the editor will receive the padded list, not the raw content.
            fieldDefValue = JSONUtils.toJson(_valuesList);
        }
        return valuesList;
    }

    public void intentToDetail() {
        intentToDetail(false);
    }

    public void intentToDetailItemLine(String title, String json) {
        DetailsFormActivity.intentForItemDetail(mFormFragment.mContent, title, fieldModel.mFields, json, false);
    }

    public boolean isLinkType(String fileType) {
        if (isFileType(fileType)) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Clearing the views and the three maps first lets repeated calls start from scratch. A model
     * without sub-fields returns before anything is cleared or drawn.
     */
    public void setDetailView() {
        if (fieldModel.mFields == null) {
            return;
        }

        lyContent.removeAllViews();
        layoutMap.clear();
        total.clear();
        showTotalMap.clear();
        // fieldDefValue starts from the raw content; getValueJsonList or setDefaultValues below
        // may replace it.
        fieldDefValue = fieldModel.mContent;
        if (needSetFixData()) {
            String _leftHeadTitle = TextUtils.isEmpty(fieldModel.mLeftHeadTitle) ? "" : fieldModel.mLeftHeadTitle;
            LinearLayout cellHeadLayout = getContainer();
            cellHeadLayout.addView(addTitleTable(_leftHeadTitle));
            lyContent.addView(cellHeadLayout);
            // The fixTitle column is added before the data columns, so the left titles come first
            // in lyContent.
            layoutMap.put("fixTitle", cellHeadLayout);
        }

        // Inside this loop fieldModel is the sub-field. The expression after the colon still reads
        // the detail field's own model.
        for (FormFieldModel fieldModel : fieldModel.mFields) {
            LinearLayout layout = getContainer();
            layout.setTag(fieldModel);
            layoutMap.put(fieldModel.mFieldName, layout);
            String fieldTilt = "";
            if (!TextUtils.isEmpty(fieldModel.mUnitString)) {
                // A unit is appended in parentheses: title Weight with unit kg gives the header
                // Weight(kg).
                fieldTilt = "(" + fieldModel.mUnitString + ")";
            }

            FormDetailItemView tabItem = addTitleTable(fieldModel.mTitle + (fieldTilt));
            layout.addView(tabItem);
            lyContent.addView(layout);
            if (FormUtils.needTotalFieldType(fieldModel.mFieldType)) {
                showTotalMap.put(fieldModel.mFieldName, true);
            }
        }

        // Empty content with no fixed count draws no data rows and only prepares a default row for
        // the editor. A fixed count draws its padded rows even when the content is empty.
        if (TextUtils.isEmpty(fieldModel.mContent)&&(fieldModel.mFixCount==null||fieldModel.mFixCount==0)) {
            setDefaultValues();
        } else {
            List<Map<String, Object>> values = getValueJsonList();
            if (values != null) {
                LogUtil2.logWarning(" values ==> " + values);

                int fixCount = 0;
                for (Map<String, Object> item : values) {
                    if (needSetFixData()) {
                        // Rows beyond the list of left titles get no left cell, so that column can
                        // end shorter than the data columns.
                        if (fieldModel.mLeftTitles.size() > fixCount) {
                            String leftTitle = fieldModel.mLeftTitles.get(fixCount);
                            FormDetailItemView formItemLayout = addTable(leftTitle);
                            layoutMap.get("fixTitle").addView(formItemLayout);
                        }
                        fixCount++;
                    }
                    // Here fieldModel is again the sub-field, shadowing the detail field's model.
                    for (FormFieldModel fieldModel : fieldModel.mFields) {
                        String subFieldName = fieldModel.mFieldName;
                        Object obValue = item.get(subFieldName);
                        LinearLayout layout = layoutMap.get(subFieldName);
                        String subValue = formFieldPreviewShowValue(subFieldName, obValue);

                        FormDetailItemView tabItem;
                        if (showTotalMap.get(subFieldName) != null) {
                            tabItem = addNumberTable(subValue);
                        } else {
                            tabItem = addTable(subValue);
                        }
                        tabItem.mOriginValue = obValue;
                        tabItem.mFieldModel = (FormFieldModel) layout.getTag();
                        // The column holds its header plus one cell per earlier row, read before
                        // this cell is added. For the first data row the count is 1, so mPositionY
                        // is 0.
                        tabItem.mPositionY = layout.getChildCount() - 1;
                        // Cells react to taps only when mEditable is false.
                        if (!mEditable) {
                            tabItem.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    didSelectDetailItem((FormDetailItemView) v);
                                }
                            });
                        }
                        if (tabItem.mFieldModel != null) {
                            // File-type cells are drawn in the theme color to set them apart as
                            // links.
                            if (isLinkType(tabItem.mFieldModel.mFieldType)) {
                                tabItem.setTextColor(getResources().getColor(R.color.theme_color));
                            }
                        }

                        layout.addView(tabItem);
                        if (showTotalMap.containsKey(subFieldName)) {
                            // The cast requires values of summable columns to be strings or null;
                            // any other value type throws ClassCastException.
                            add2Total(subFieldName, (String) obValue);
                        }
                    }

                }

            }
        }

        // Every sub-field column gets a total cell, left empty when the column is not summable, so
        // the columns keep equal length. The left-title column gets no total cell.
        if (showTotalMap.size() > 0) {
            for (FormFieldModel totalFieldModel : fieldModel.mFields) {
                String totalFieldName = totalFieldModel.mFieldName;
                LinearLayout layout = layoutMap.get(totalFieldName);
                Object obTotal = total.get(totalFieldName);
                String totalString = "";

                if (showTotalMap.containsKey(totalFieldName) && obTotal != null) {
                    totalString = "" + obTotal;
                    if (!TextUtils.isEmpty(totalString)) {
                        Double dTotal = Double.valueOf(totalString);
                        int iTotal = (int) Double.valueOf(totalString).doubleValue();
                        // Whole numbers in number columns keep their stored text, so "12" shows as
                        // 合计: 12 and "12.0" as 合计: 12.0. Anything else goes through the pattern
                        // 0.00####, which asks for two to six decimals: 12.5 becomes 合计: 12.50,
                        // and a whole total in a non-number column such as 12 becomes 合计: 12.00.
                        if (iTotal==dTotal&&totalFieldModel.mFieldType.equals("number")) {
                            totalString = "合计: " + totalString;
                        } else {
                            totalString = "合计: " + StringUtils.decimal(Double.valueOf(totalString), "0.00####");
                        }
                    }
                }
                FormDetailItemView tabItem = addTotalTable(totalString);

                layout.addView(tabItem);
            }
        }
        lyContent.clearFocus();
    }

    public void setFieldModel(FormDetailFieldModel fieldModel) {
        // Must be called before setDetailView, intentToDetail or any other method that reads
        // fieldModel.
        this.fieldModel = fieldModel;

    }

    public void setTitleHintString(String title) {
        // Needs setupContentLayout to have created the hint view.
        mHintTextView.setText(title);
    }

    @Override
    public void setViewActionEnabled(boolean enabled) {
        super.setViewActionEnabled(enabled);

        if (enabled) {
            // Each enable sets a new listener in place of the previous one. The add button opens
            // the editor in edit mode.
            btnAdd.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    intentToDetailEdit();
                }
            });
            btnAdd.setVisibility(View.VISIBLE);
            // The disclosure indicator is hidden while the add button shows, and shown while the
            // button is gone.
            setupDisclosureIndicatorHidden(true);
        } else {
            btnAdd.setVisibility(View.GONE);
            setupDisclosureIndicatorHidden(false);
        }
    }

    @Override
    public void setupBottomLayout(LinearLayout mBackLayout) {
        super.setupBottomLayout(mBackLayout);
        LayoutInflater inflater = mContext.getLayoutInflater();
        View view = inflater.inflate(R.layout.view_form_detail, mBackLayout, true);
        lyContent = (LinearLayout) view.findViewById(R.id.ly_content);
        // A 1px padding over the white border drawable leaves the border visible around the cells.
        lyContent.setPadding(1,1,1,1);
        Drawable bgDrawable = ContextCompat.getDrawable(mContext, R.drawable.shape_border_white_view);
        lyContent.setBackgroundDrawable(bgDrawable);
    }

    @Override
    public void setupContentLayout(LinearLayout mBackLayout) {
        super.setupContentLayout(mBackLayout);

        RelativeLayout addLayout = new RelativeLayout(mContext);
        RelativeLayout.LayoutParams addLayoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
        addLayout.setLayoutParams(addLayoutParams);
        mBackLayout.addView(addLayout);

        btnAdd = new ImageButton(mContext);
        // The id lets the hint text be positioned with RIGHT_OF relative to the button.
        btnAdd.setId(R.id.form_addBtn);
        btnAdd.setImageDrawable(ContextCompat.getDrawable(mContext, R.drawable.add_control));
        btnAdd.setBackgroundDrawable(null);
        // Padding here is in raw pixels, not dp.
        btnAdd.setPadding(60, 20, 0, 20);
        addLayout.addView(btnAdd);
        RelativeLayout.LayoutParams btnAddParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        btnAddParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        btnAdd.setLayoutParams(btnAddParams);

        TextView hintTextView = new TextView(mContext);
        hintTextView.setTextColor(mContext.getResources().getColor(R.color.text_gray));
        hintTextView.setGravity(Gravity.CENTER_VERTICAL);
        addLayout.addView(hintTextView);
        mHintTextView = hintTextView;
        RelativeLayout.LayoutParams hintParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.MATCH_PARENT);
        hintParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
        hintParams.addRule(RelativeLayout.RIGHT_OF, R.id.form_addBtn);
        hintTextView.setLayoutParams(hintParams);
    }

    /**
     * Left titles are copied only for a positive fixed count. A null mLeftTitles then gives an
     * empty list. The editor's result comes back through getResult.
     */
    public void intentToDetail(boolean isEditEnabled) {

        boolean isContainHeadTitle = fieldModel.mFixCount != null && fieldModel.mFixCount > 0;
        ArrayList<String> leftTitleArray = null;
        if (isContainHeadTitle) {
            if (fieldModel.mLeftTitles != null) {
                leftTitleArray = new ArrayList<>(fieldModel.mLeftTitles);
            } else {
                leftTitleArray = new ArrayList<>();
            }
        }

        // fieldDefValue holds whatever setDetailView, getValueJsonList, setDefaultValues or
        // getResult wrote last. The listener forwards the editor's rows to this view's getResult.
        DetailsFormActivity.intentForDetail(mFormFragment.mContent, fieldModel.mTitle, fieldModel.mFields, fieldDefValue, isEditEnabled, isContainHeadTitle, leftTitleArray, new FormDetailResultListener() {
            @Override
            public void getResult(List<Map<String, Object>> values) {
                FormDetailFieldView.this.getResult(values);
            }
        });
    }

    private FormDetailItemView addTable(String itemString, int height) {
        FormDetailItemView tabItem = new FormDetailItemView(mFormFragment.mContent);
        // Each cell is a quarter of the screen width, so four columns fill the screen width.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ImageLoadUtils.getScreenWidth() / 4, height);
        Drawable bgDrawable = ContextCompat.getDrawable(mContext, R.drawable.shape_border_white_view);
        tabItem.setBackgroundDrawable(bgDrawable);
        tabItem.setText(itemString);
        tabItem.setPadding(10, 10, 10, 10);
        tabItem.setTextColor(mFormFragment.mContent.getResources().getColor(R.color.chat_content_text_color));
        // setTextSize(float) uses sp, so cells render at 12sp. Single-line mode with an end
        // ellipsis cuts long values instead of growing the row.
        tabItem.setTextSize(12);
        tabItem.setEllipsize(TextUtils.TruncateAt.END);
        tabItem.setSingleLine();
        tabItem.setGravity(Gravity.START | Gravity.CENTER_VERTICAL);
        tabItem.setLayoutParams(params);
        return tabItem;
    }


}
