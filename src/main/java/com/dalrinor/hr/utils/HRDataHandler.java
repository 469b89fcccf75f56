/*
 * Holds the HR module's option sets for list dialogs and radio fields. Four enums each tie an
 * entry to a display name, an Android color resource and a code equal to its declaration index.
 * The static builders pick entries by a state value or by HRPrefs.hasOperationPermission checks,
 * then wrap each one in a ListDialogModel. A code placed in a model maps back to its entry through
 * that enum's getValueOfCode. In each non-empty built list the cancel entry comes last and is the
 * only one built with true as the final ListDialogModel argument.
 */
package com.dalrinor.hr.utils;

import com.dalrinor.R;
import com.dalrinor.crm2.sale.view.dialog.ListDialogModel;
import com.dalrinor.form.model.FormRadioFieldModel;

import java.util.ArrayList;
import java.util.List;

public class HRDataHandler {

    /**
     * 候选人新增选项
     */
    public enum CandidateListOption {
        AddNormal("", R.color.black),
        AddFromResume("从简历库导入", R.color.black),
        AddCancel("", R.color.black);

        /**
         * Each constant carries a name, a code and a color resource id, all fixed at construction.
         */
        private String name;
        private int code;
        private int color;

        CandidateListOption(String name, int color) {
            this.name = name;
            // The code is the ordinal, so reordering or inserting constants shifts every later
            // code; AddFromResume has code 1 and AddCancel code 2.
            this.code = this.ordinal();
            this.color = color;
        }

        /**
         * Linear scan over values(); because code equals ordinal, this returns the same entry as
         * getValueOfPosition for 0 to 2 and null for any other code, such as -1 or 3.
         */
        public static CandidateListOption getValueOfCode(int code) {
            for (int i = 0; i < CandidateListOption.values().length; i++) {
                if (CandidateListOption.values()[i].code == code) {
                    return CandidateListOption.values()[i];
                }
            }
            return null;
        }

        /**
         * Bounds-checked index into values(), returning null instead of throwing for a negative or
         * too-large position.
         */
        public static CandidateListOption getValueOfPosition(int position) {
            if (position >= 0 && position < values().length) {
                return values()[position];
            }
            return null;
        }

        public int getCode() {
            return code;
        }

        public int getColor() {
            return color;
        }

        public String getName() {
            return name;
        }
    }

    /**
     * 简历库操作
     */
    public enum ResumeOption {
        LookResume("", R.color.black),
        TransToColleague("", R.color.black),
        EditResume("", R.color.black),
        DeleteResume("", R.color.red),
        ResumeCancel("", R.color.black);
        private String name;
        private int code;
        private int color;

        ResumeOption(String name, int color) {
            this.name = name;
            // As in the other enums, the code is the ordinal, so DeleteResume, built with the red
            // color, has code 3 and ResumeCancel code 4.
            this.code = this.ordinal();
            this.color = color;
        }

        /**
         * A code outside 0 to 4 gives null rather than an exception.
         */
        public static ResumeOption getValueOfCode(int code) {
            for (int i = 0; i < ResumeOption.values().length; i++) {
                if (ResumeOption.values()[i].code == code) {
                    return ResumeOption.values()[i];
                }
            }
            return null;
        }

        public static ResumeOption getValueOfPosition(int position) {
            if (position >= 0 && position < values().length) {
                return values()[position];
            }
            return null;
        }

        public int getCode() {
            return code;
        }

        public int getColor() {
            return color;
        }

        public String getName() {
            return name;
        }
    }

    /**
     * 流程阶段
     */
    public enum ProcessStatus {
        ProcessStay("", R.color.black),
        ProcessInterview("", R.color.black),
        ProcessEmploy("", R.color.black),
        ProcessEntry("", R.color.black),
        ProcessCancel("", R.color.black);
        private String name;
        private int code;
        private int color;

        ProcessStatus(String name, int color) {
            this.name = name;
            // Codes follow stage order: ProcessStay 0, ProcessInterview 1, ProcessEmploy 2,
            // ProcessEntry 3, ProcessCancel 4.
            this.code = this.ordinal();
            this.color = color;
        }

        /**
         * Codes from models built by getProcessStatusOptions map back here; codes outside 0 to 4
         * yield null.
         */
        public static ProcessStatus getValueOfCode(int code) {
            for (int i = 0; i < ProcessStatus.values().length; i++) {
                if (ProcessStatus.values()[i].code == code) {
                    return ProcessStatus.values()[i];
                }
            }
            return null;
        }

        public static ProcessStatus getValueOfPosition(int position) {
            if (position >= 0 && position < values().length) {
                return values()[position];
            }
            return null;
        }

        public int getCode() {
            return code;
        }

        public int getColor() {
            return color;
        }

        public String getName() {
            return name;
        }
    }

    /**
     * 职位操作选项
     */
    public enum PositionOption {
        PositionEdit("", R.color.black),
        PositionShare("", R.color.black),
        PositionOffline("", R.color.black),
        PositionOnline("", R.color.black),
        PositionDelete("", R.color.red),
        PositionCancel("", R.color.black);
        private int code;
        private String name;
        private int color;

        PositionOption(String name, int color) {
            // PositionEdit is 0 and PositionCancel is 5; PositionDelete is the only constant here
            // given the red color.
            this.code = this.ordinal();
            this.name = name;
            this.color = color;
        }

        public static PositionOption getValueOfCode(int code) {
            for (int i = 0; i < PositionOption.values().length; i++) {
                if (PositionOption.values()[i].code == code) {
                    return PositionOption.values()[i];
                }
            }
            return null;
        }

        /**
         * Null for positions outside 0 to 5, matching getValueOfCode because codes equal ordinals.
         */
        public static PositionOption getValueOfPosition(int position) {
            if (position >= 0 && position < values().length) {
                return values()[position];
            }
            return null;
        }

        public int getCode() {
            return code;
        }

        public int getColor() {
            return color;
        }

        public String getName() {
            return name;
        }
    }

    /**
     * 职位操作选项
     */
    public static List<ListDialogModel> getPositionOptions(int state) {
        // myOptionList first collects the chosen enum entries in display order; optionList
        // receives their dialog models.
        List<ListDialogModel> optionList = new ArrayList<>();
        List<PositionOption> myOptionList = new ArrayList<>();
        // State 1 offers Share and, with permission, Edit and Offline; any other state offers,
        // with permission, Edit, Online and Delete. For example, state 1 with no permissions
        // yields Share (code 1) and Cancel (code 5).
        if (state == 1) {
            if (HRPrefs.hasOperationPermission(7284L))
                myOptionList.add(PositionOption.PositionEdit);
            myOptionList.add(PositionOption.PositionShare);
            if (HRPrefs.hasOperationPermission(7286L))
                myOptionList.add(PositionOption.PositionOffline);
            myOptionList.add(PositionOption.PositionCancel);
        } else {
            // Outside state 1 with no permissions, only the Cancel entry is returned.
            if (HRPrefs.hasOperationPermission(7284L)) {
                myOptionList.add(PositionOption.PositionEdit);
            }
            if (HRPrefs.hasOperationPermission(7285L)) {
                myOptionList.add(PositionOption.PositionOnline);
            }
            if (HRPrefs.hasOperationPermission(7287L)) {
                myOptionList.add(PositionOption.PositionDelete);
            }
            myOptionList.add(PositionOption.PositionCancel);
        }
        // Converts entries in order; every model gets the same 15 and false arguments, and only
        // Cancel passes true last.
        for (int i = 0; i < myOptionList.size(); i++) {
            PositionOption positionOption = myOptionList.get(i);
            if (positionOption.equals(PositionOption.PositionCancel)) {
                optionList.add(new ListDialogModel(positionOption.getCode(), positionOption.getName(), positionOption.getColor(), 15, false, true));
            } else {
                optionList.add(new ListDialogModel(positionOption.getCode(), positionOption.getName(), positionOption.getColor(), 15, false, false));
            }
        }
        return optionList;
    }

    /**
     * 流程阶段
     */
    public static List<ListDialogModel> getProcessStatusOptions(int status) {
        List<ListDialogModel> optionList = new ArrayList<>();
        List<ProcessStatus> myOptionList = new ArrayList<>();
        // There is no default branch, so any status other than 1, 2 or 3 returns an empty list.
        switch (status) {
            // Each later status drops the earlier stages: 1 offers all four, 2 starts at Interview
            // and 3 starts at Employ, with Cancel last.
            case 1:
                myOptionList.add(ProcessStatus.ProcessStay);
                myOptionList.add(ProcessStatus.ProcessInterview);
                // Two statements share this line; both Employ and Entry are added here.
                myOptionList.add(ProcessStatus.ProcessEmploy);myOptionList.add(ProcessStatus.ProcessEntry);
                myOptionList.add(ProcessStatus.ProcessCancel);
                break;
            case 2:
                myOptionList.add(ProcessStatus.ProcessInterview);
                myOptionList.add(ProcessStatus.ProcessEmploy);
                myOptionList.add(ProcessStatus.ProcessEntry);
                myOptionList.add(ProcessStatus.ProcessCancel);
                break;
            case 3:
                myOptionList.add(ProcessStatus.ProcessEmploy);
                myOptionList.add(ProcessStatus.ProcessEntry);
                myOptionList.add(ProcessStatus.ProcessCancel);
                break;
        }
        // Models keep the enum ordinal as code, so status 3 yields codes 2, 3 and 4.
        for (int i = 0; i < myOptionList.size(); i++) {
            ProcessStatus processStatus = myOptionList.get(i);
            if (processStatus.equals(ProcessStatus.ProcessCancel)) {
                optionList.add(new ListDialogModel(processStatus.getCode(), processStatus.getName(), processStatus.getColor(), 15, false, true));
            }else {
                optionList.add(new ListDialogModel(processStatus.getCode(), processStatus.getName(), processStatus.getColor(), 15, false, false));
            }
        }
        return optionList;
    }

    /**
     * 简历库操作
     */
    public static List<ListDialogModel> getResumeOptions() {
        List<ListDialogModel> optionList = new ArrayList<>();
        List<ResumeOption> myOptionList = new ArrayList<>();
        // Look and TransToColleague need no permission; Edit and Delete depend on operation IDs
        // 7291 and 7292.
        myOptionList.add(ResumeOption.LookResume);
        myOptionList.add(ResumeOption.TransToColleague);
        if (HRPrefs.hasOperationPermission(7291L))
            myOptionList.add(ResumeOption.EditResume);
        if (HRPrefs.hasOperationPermission(7292L))
            myOptionList.add(ResumeOption.DeleteResume);
        myOptionList.add(ResumeOption.ResumeCancel);
        // Codes come from the enum, not from list position, so without edit permission the codes
        // are 0, 1, 3 and 4, and a selected index cannot stand in for a code.
        for (int i = 0; i < myOptionList.size(); i++) {
            ResumeOption resumeOption = myOptionList.get(i);
            if (resumeOption.equals(ResumeOption.ResumeCancel)) {
                optionList.add(new ListDialogModel(resumeOption.getCode(), resumeOption.getName(), resumeOption.getColor(), 15, false, true));
            } else {
                optionList.add(new ListDialogModel(resumeOption.getCode(), resumeOption.getName(), resumeOption.getColor(), 15, false, false));
            }
        }
        return optionList;
    }

    public static List<FormRadioFieldModel> getRadioOptions() {
        List<FormRadioFieldModel> optionList = new ArrayList<>();
        // Five fixed entries keyed 1 to 5 in ascending order, built fresh on each call.
        optionList.add(new FormRadioFieldModel("1", ""));
        optionList.add(new FormRadioFieldModel("2", ""));
        optionList.add(new FormRadioFieldModel("3", ""));
        optionList.add(new FormRadioFieldModel("4", ""));
        optionList.add(new FormRadioFieldModel("5", ""));
        return optionList;
    }

    /**
     * 候选人新增选项
     */
    public static List<ListDialogModel> getCandidateListOptions() {
        List<ListDialogModel> optionList = new ArrayList<>();
        // Walks all three constants in declaration order; getValueOfPosition cannot return null
        // here because i stays below values().length.
        for (int i = 0; i < CandidateListOption.values().length; i++) {
            CandidateListOption candidateOption = CandidateListOption.getValueOfPosition(i);
            //无权限时不显示从简历库导入
            if (candidateOption.equals(CandidateListOption.AddFromResume) && !HRPrefs.hasOperationPermission(7288L)) {
                continue;
            }
            // Cancel is the last constant, so the list holds two entries when operation 7288 is
            // not permitted and three when it is.
            if (candidateOption.equals(CandidateListOption.AddCancel)) {
                optionList.add(new ListDialogModel(candidateOption.getCode(), candidateOption.getName(), candidateOption.getColor(), 15, false, true));
            } else {
                optionList.add(new ListDialogModel(candidateOption.getCode(), candidateOption.getName(), candidateOption.getColor(), 15, false, false));
            }
        }
        return optionList;
    }

}
