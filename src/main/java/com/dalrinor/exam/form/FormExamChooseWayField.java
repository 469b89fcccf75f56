/*
 * Form field for how an exam's questions are picked, stored as a SelectModule whose type is 1 for
 * manual and 2 for random. A picker sets the type and switches between a question-choosing link
 * for manual and a count input for random. The link opens a chooser activity that returns the
 * selected question ids, and the input writes the typed count. Each handler reads the current
 * module through fetchSelectModule, changes it and saves it back, so type, list and count build up
 * on one saved object. Validation needs a type, a non-zero count for random and at least one
 * question for manual.
 */
package com.dalrinor.exam.form;

import android.content.Intent;
import android.support.transition.TransitionManager;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import com.dalrinor.exam.controller.activity.ExamQuestionChooseActivity;
import com.dalrinor.exam.model.bean.requestbean.ExamCreateBean.SelectModule;
import com.dalrinor.form.controller.activity.FormResultCallActivity;
import com.dalrinor.form.controller.fragment.FormFragment;
import com.dalrinor.form.model.FormFieldModel;
import com.dalrinor.form.view.field.baseFields.FormBaseField;
import com.dalrinor.form.view.itemView.itemBaseView.BaseFormFieldView;
import com.dalrinor.foundation.utils.ToastUtils;
import com.telnozo.view.pickerview.OptionsPickerView;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class FormExamChooseWayField extends FormBaseField {
    /**
     * Picker labels; index 0 becomes type 1 and index 1 becomes type 2 through options1 + 1.
     */
    private String[] strings = {"手动", "随机"};
    /**
     * Holds the last watcher added, so the next binding can remove it from the input before adding
     * a new one; there is one per field object.
     */
    private TextWatcher textWatcher;

    public FormExamChooseWayField(FormFragment fragment) {
        super(fragment);
    }


    public static Class fieldViewClass() {
        return FormExamChooseWayView.class;
    }

    @Override
    public String checkErrorModelForValues(FormFieldModel model, Map<String, Object> values) {
        // Checks run in order: a missing module or type 0 first, then the rule for the chosen
        // type. So a random module with count 0 reports the count, and a manual module with a null
        // or empty list reports the questions.
        SelectModule value = (SelectModule) mFormFragment.valueForIdentifier(model.mFieldName);
        if (value == null || value.getType() == 0) {
            return "请选择选题方式";
        }
        if (value.getType() == 2 && value.getNum() == 0) {
            return "请输入随机选题数";
        }
        if (value.getType() == 1 && (value.getQuestions() == null || value.getQuestions().size() == 0)) {
            return "请选择题目";
        }
        return "";
    }

    @Override
    public void setupHolderViewForFieldModel(BaseFormFieldView viewHolder, FormFieldModel model) {
        super.setupHolderViewForFieldModel(viewHolder, model);
        FormExamChooseWayView view = (FormExamChooseWayView) viewHolder;
        view.textView.setOnClickListener(v -> {
            // A new picker is built on each tap, listing the two labels in one column with the
            // first preselected.
            OptionsPickerView pickView = new OptionsPickerView(mFormFragment.getActivity());

            ArrayList<String> timeList = new ArrayList<>();
            for (int i = 0; i < strings.length; i++) {
                timeList.add(strings[i]);
            }
            pickView.setPicker(timeList, null, null, true);

            pickView.setCyclic(false, false, false);
            //设置默认选中的三级项目
            pickView.setSelectOptions(0, 0, 0);
            //监听确定选择按钮
            pickView.setOnOptionsSelectListener((options1, option2, options3) -> {
                //返回的分别是三个级别的选中位置
                view.textView.setText(strings[options1]);

                // Fetched inside the callback so it reflects values saved since binding; if
                // nothing is saved yet, a new module with an empty list is made here and becomes
                // the saved value below.
                SelectModule selectModule = fetchSelectModule(viewHolder, model.mFieldName);

                // E.g. choosing 随机 gives options1 = 1 and type 2; the question list and count are
                // kept when the type changes.
                selectModule.setType(options1 + 1);

                // Animates the swap between the link and the count input.
                TransitionManager.beginDelayedTransition(viewHolder);
                if (options1 == 0) {
                    view.textView2.setVisibility(View.VISIBLE);
                    view.editText.setVisibility(View.GONE);
                } else {
                    view.textView2.setVisibility(View.GONE);
                    view.editText.setVisibility(View.VISIBLE);
                }
                saveValueForView(selectModule, viewHolder);
            });
            pickView.show();
        });


        view.textView2.setOnClickListener(v -> {
            Intent intent = new Intent(mFormFragment.getContext(), ExamQuestionChooseActivity.class);


            // The chooser needs the form's paper_id value; without it a toast asks for a bank
            // first and nothing is opened.
            Long paperId = (Long) mFormFragment.fetchCurrentValues().get("paper_id");
            if (paperId != null) {
                intent.putExtra("paper_id", paperId.longValue());

                SelectModule module1 = fetchSelectModule(viewHolder, model.mFieldName);

                // The current selection is passed so the chooser can start from it; the cast
                // requires the list to be Serializable, as the ArrayList made in fetchSelectModule
                // is.
                intent.putExtra("questions", (Serializable) module1.getQuestions());
                // Request code 2 matches the code the callback below is registered under.
                mFormFragment.getActivity().startActivityForResult(intent, 2);
                ((FormResultCallActivity) mFormFragment.getActivity()).addResultForCode(2, 153, data -> {
                    List<Integer> questions = (List<Integer>) data.getSerializableExtra("questions");

                    // A null list leaves the saved selection untouched; an empty list clears it
                    // and blanks the link text so the hint shows again.
                    if (questions != null) {
                        SelectModule selectModule = fetchSelectModule(viewHolder, model.mFieldName);
                        selectModule.setQuestions(questions);
                        if (questions.size() == 0) {
                            view.textView2.setText("");
                        } else {
                            // E.g. five ids give the text 已选5题.
                            view.textView2.setText(String.format("已选%s题", questions.size()));
                        }
                        saveValueForView(selectModule, viewHolder);
                    }
                });
            } else {
                ToastUtils.showToast("请先选择题库");
            }
        });


        // Removing the previous watcher first stops repeated binding of the same input from
        // stacking watchers that would each save the count.
        if (textWatcher != null) {
            view.editText.removeTextChangedListener(textWatcher);
        }

        SelectModule module = fetchSelectModule(viewHolder, model.mFieldName);

        // The count is written back only when it is positive and the saved type is random.
        if (module.getNum() > 0 && module.getType() == 2) {
            // This runs before the new watcher is attached, so restoring the text does not trigger
            // a save.
            view.editText.setText(String.valueOf(module.getNum()));
        }

        textWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                SelectModule selectModule = fetchSelectModule(viewHolder, model.mFieldName);
                int num = 0;
                try {
                    // Empty or non-numeric text, or a number outside int range, leaves num at 0,
                    // which validation reports in random mode.
                    num = Integer.valueOf(s.toString());
                } catch (NumberFormatException e) {

                }
                // Saved on every change, e.g. typing 1 then 2 stores 1 and then 12.
                selectModule.setNum(num);
                saveValueForView(selectModule, viewHolder);
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        };
        view.editText.addTextChangedListener(textWatcher);

        // Fetched after the watcher is attached to restore the label and visibility; type 0 or an
        // unsaved module leaves visibility as it is.
        SelectModule selectModule = fetchSelectModule(viewHolder, model.mFieldName);

        int type = selectModule.getType();
        if (type == 1) {
            view.textView.setText("手动");
            view.textView2.setVisibility(View.VISIBLE);
            view.editText.setVisibility(View.GONE);
        } else if (type == 2) {
            view.textView.setText("随机");
            view.textView2.setVisibility(View.GONE);
            view.editText.setVisibility(View.VISIBLE);
        }

        List<Integer> selectList = selectModule.getQuestions();
        // The count text is restored only for a non-empty list; a null or empty list leaves the
        // text the view already holds.
        if (selectList != null && selectList.size() > 0) {
            view.textView2.setText(String.format("已选%s题", selectList.size()));
        }
    }


    /**
     * Returns the saved module, or a new one with an empty list when none is saved. The new module
     * is not saved here, so each caller saves it through saveValueForView. A saved value of
     * another type makes the cast throw.
     */
    private SelectModule fetchSelectModule(BaseFormFieldView viewHolder, String id) {
        Object object = mFormFragment.valueForIdentifier(id);
        if (object == null) {
            SelectModule selectModule = new SelectModule();
            selectModule.setQuestions(new ArrayList<>());
            return selectModule;
        }
        return (SelectModule) object;
    }
}
