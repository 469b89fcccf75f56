/*
 * Holds one exam's full detail as a tree of mutable beans: the exam's own times, counters and
 * status at the top, then a PaperInfoBean with a question rule, its questions and their options,
 * and a map of expected answers. The @SerializedName keys below are Gson's, and with Gson's
 * default naming every other field binds to the JSON key spelled exactly like the field, so
 * renaming a field changes which key fills it. Nothing in these classes validates, derives or
 * cross-checks a value. Each getter returns what was stored, and keys absent from the payload
 * leave ints and longs at 0 and objects and lists at null.
 */
package com.dalrinor.exam.model.bean.responsebean;

import com.google.gson.annotations.SerializedName;
import com.dalrinor.exam.model.bean.requestbean.ExamUserRangeBean;

import java.util.List;
import java.util.Map;

/**
 * Every field has a public setter and nothing is synchronized, so any holder of a shared instance
 * can change it while another reads it.
 */
public class ExamDetailBean {

    private int id;
    private String name;
    /**
     * start_time and end_time are longs and start_time_delay is an int. No code in this class
     * combines them, so a reader that needs a start plus delay, or a window check, computes it
     * itself.
     */
    private long start_time;
    private int start_time_delay;
    private long end_time;
    private int paper_id;
    private long action_time;
    /**
     * exam_num and exam_number are separate fields bound to separate keys; setting one leaves the
     * other untouched.
     */
    private int exam_num;
    private int active_number;
    private int total_number;
    /**
     * The counts and scores are copied from the payload, not computed; average_score is not
     * derived from exam_records. Because the field is an int, Gson rejects a fractional JSON value
     * such as 82.5 with a parse error instead of rounding it.
     */
    private int average_score;
    private int total_score;
    private int exam_number;
    private long insert_time;
    /**
     * Null when the payload has no paper_info object, so code reaching question_rule or
     * right_answer through it must check for null first.
     */
    private PaperInfoBean paper_info;
    private int company_id;
    private long create_uid;
    private int exam_status;
    private int action_type;
    private int is_delete;
    private long update_time;
    private long update_uid;
    /**
     * Reuses the request-side ExamUserRangeBean as its element type, so any change to that request
     * bean also changes how this response field is read.
     */
    private List<ExamUserRangeBean> exam_user_range;
    /**
     * ExamRecordsBean is the same element type ExamUserDetailBean uses for its exam_records, so
     * both beans change together if that type changes.
     */
    private List<ExamRecordsBean> exam_records;

    public long getAction_time() {
        return action_time;
    }

    public int getAction_type() {
        return action_type;
    }

    public int getActive_number() {
        return active_number;
    }

    public int getAverage_score() {
        return average_score;
    }

    public int getCompany_id() {
        return company_id;
    }

    public long getCreate_uid() {
        return create_uid;
    }

    public long getEnd_time() {
        return end_time;
    }

    public int getExam_num() {
        return exam_num;
    }

    public int getExam_number() {
        return exam_number;
    }

    /**
     * Returns the stored list itself, not a copy, so edits through it show in this bean; it is
     * null, not empty, when the list was never set.
     */
    public List<ExamRecordsBean> getExam_records() {
        return exam_records;
    }

    public int getExam_status() {
        return exam_status;
    }

    public List<ExamUserRangeBean> getExam_user_range() {
        return exam_user_range;
    }

    public int getId() {
        return id;
    }

    public long getInsert_time() {
        return insert_time;
    }

    public int getIs_delete() {
        return is_delete;
    }

    public String getName() {
        return name;
    }

    public int getPaper_id() {
        return paper_id;
    }

    public PaperInfoBean getPaper_info() {
        return paper_info;
    }

    public long getStart_time() {
        return start_time;
    }

    public int getStart_time_delay() {
        return start_time_delay;
    }

    public int getTotal_number() {
        return total_number;
    }

    public int getTotal_score() {
        return total_score;
    }

    public long getUpdate_time() {
        return update_time;
    }

    public long getUpdate_uid() {
        return update_uid;
    }

    public void setAction_time(long action_time) {
        this.action_time = action_time;
    }

    public void setAction_type(int action_type) {
        this.action_type = action_type;
    }

    public void setActive_number(int active_number) {
        this.active_number = active_number;
    }

    public void setAverage_score(int average_score) {
        this.average_score = average_score;
    }

    public void setCompany_id(int company_id) {
        this.company_id = company_id;
    }

    public void setCreate_uid(long create_uid) {
        this.create_uid = create_uid;
    }

    public void setEnd_time(long end_time) {
        this.end_time = end_time;
    }

    public void setExam_num(int exam_num) {
        this.exam_num = exam_num;
    }

    public void setExam_number(int exam_number) {
        this.exam_number = exam_number;
    }

    /**
     * Keeps the caller's list by reference; later changes the caller makes to that list are
     * visible through getExam_records.
     */
    public void setExam_records(List<ExamRecordsBean> exam_records) {
        this.exam_records = exam_records;
    }

    public void setExam_status(int exam_status) {
        this.exam_status = exam_status;
    }

    public void setExam_user_range(List<ExamUserRangeBean> exam_user_range) {
        this.exam_user_range = exam_user_range;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setInsert_time(long insert_time) {
        this.insert_time = insert_time;
    }

    public void setIs_delete(int is_delete) {
        this.is_delete = is_delete;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPaper_id(int paper_id) {
        this.paper_id = paper_id;
    }

    public void setPaper_info(PaperInfoBean paper_info) {
        this.paper_info = paper_info;
    }

    public void setStart_time(long start_time) {
        this.start_time = start_time;
    }

    public void setStart_time_delay(int start_time_delay) {
        this.start_time_delay = start_time_delay;
    }

    public void setTotal_number(int total_number) {
        this.total_number = total_number;
    }

    public void setTotal_score(int total_score) {
        this.total_score = total_score;
    }

    public void setUpdate_time(long update_time) {
        this.update_time = update_time;
    }

    public void setUpdate_uid(long update_uid) {
        this.update_uid = update_uid;
    }

    /**
     * Paper data nested under paper_info. question_rule carries the questions and right_answer
     * carries expected answers by key, and no code here checks that the two agree in count or in
     * keys.
     */
    public static class PaperInfoBean {

        private int id;
        private int schedule_id;
        /**
         * Independent of question_rule.question_number and of the size of question_rule.questions;
         * nothing keeps these three equal.
         */
        private int question_number;
        private QuestionRuleBean question_rule;
        private int company_id;
        private int create_uid;
        private long action_time;
        private int action_type;
        private long insert_time;
        /**
         * Keyed by question id, as user_answer is; each entry has the shape of RightAnswerBean's
         * nested beans.
         */
        private Map<Integer, RightAnswerBean._$128Bean> right_answer;
        private int is_delete;
        private int update_time;
        private int update_uid;

        public long getAction_time() {
            return action_time;
        }

        public int getAction_type() {
            return action_type;
        }

        public int getCompany_id() {
            return company_id;
        }

        public int getCreate_uid() {
            return create_uid;
        }

        public int getId() {
            return id;
        }

        public long getInsert_time() {
            return insert_time;
        }

        public int getIs_delete() {
            return is_delete;
        }

        public int getQuestion_number() {
            return question_number;
        }

        public QuestionRuleBean getQuestion_rule() {
            return question_rule;
        }

        /**
         * Returns the stored map itself. With Gson, the JSON object's string keys are parsed into
         * Integer keys, so lookups must use an Integer, and a key that is not a whole number or
         * that appears twice makes parsing fail with a JsonSyntaxException.
         */
        public Map<Integer, RightAnswerBean._$128Bean> getRight_answer() {
            return right_answer;
        }

        public int getSchedule_id() {
            return schedule_id;
        }

        public int getUpdate_time() {
            return update_time;
        }

        public int getUpdate_uid() {
            return update_uid;
        }

        public void setAction_time(long action_time) {
            this.action_time = action_time;
        }

        public void setAction_type(int action_type) {
            this.action_type = action_type;
        }

        public void setCompany_id(int company_id) {
            this.company_id = company_id;
        }

        public void setCreate_uid(int create_uid) {
            this.create_uid = create_uid;
        }

        public void setId(int id) {
            this.id = id;
        }

        public void setInsert_time(long insert_time) {
            this.insert_time = insert_time;
        }

        public void setIs_delete(int is_delete) {
            this.is_delete = is_delete;
        }

        public void setQuestion_number(int question_number) {
            this.question_number = question_number;
        }

        public void setQuestion_rule(QuestionRuleBean question_rule) {
            this.question_rule = question_rule;
        }

        public void setRight_answer(Map<Integer, RightAnswerBean._$128Bean> right_answer) {
            this.right_answer = right_answer;
        }

        public void setSchedule_id(int schedule_id) {
            this.schedule_id = schedule_id;
        }

        public void setUpdate_time(int update_time) {
            this.update_time = update_time;
        }

        public void setUpdate_uid(int update_uid) {
            this.update_uid = update_uid;
        }

        /**
         * Rule block holding its own question_number, total_score and per_score beside the
         * questions list. None of the three is computed: total_score is not per_score times
         * question_number, nor the sum of the questions' scores, but whatever the payload sent.
         */
        public static class QuestionRuleBean {

            private int id;
            private String name;
            private int question_number;
            private int total_score;
            private int per_score;
            private List<QuestionsBean> questions;

            public int getId() {
                return id;
            }

            public String getName() {
                return name;
            }

            public int getPer_score() {
                return per_score;
            }

            public int getQuestion_number() {
                return question_number;
            }

            /**
             * Returns the stored list, or null if it was never set, so callers iterating it must
             * check for null.
             */
            public List<QuestionsBean> getQuestions() {
                return questions;
            }

            public int getTotal_score() {
                return total_score;
            }

            public void setId(int id) {
                this.id = id;
            }

            public void setName(String name) {
                this.name = name;
            }

            public void setPer_score(int per_score) {
                this.per_score = per_score;
            }

            public void setQuestion_number(int question_number) {
                this.question_number = question_number;
            }

            public void setQuestions(List<QuestionsBean> questions) {
                this.questions = questions;
            }

            public void setTotal_score(int total_score) {
                this.total_score = total_score;
            }

            /**
             * One question with its options. It has paper_id and score fields that
             * ExamPageInfoBean.QuestionsBean lacks, so the two nested types are not
             * interchangeable even though they share a name.
             */
            public static class QuestionsBean {

                private int id;
                private int type;
                private String name;
                private int question_num;
                private int paper_id;
                /**
                 * A per-question score kept as sent; it is not checked against the rule's
                 * per_score.
                 */
                private int score;
                private List<OptionsBean> options;

                public int getId() {
                    return id;
                }

                public String getName() {
                    return name;
                }

                public List<OptionsBean> getOptions() {
                    return options;
                }

                public int getPaper_id() {
                    return paper_id;
                }

                public int getQuestion_num() {
                    return question_num;
                }

                public int getScore() {
                    return score;
                }

                public int getType() {
                    return type;
                }

                public void setId(int id) {
                    this.id = id;
                }

                public void setName(String name) {
                    this.name = name;
                }

                public void setOptions(List<OptionsBean> options) {
                    this.options = options;
                }

                public void setPaper_id(int paper_id) {
                    this.paper_id = paper_id;
                }

                public void setQuestion_num(int question_num) {
                    this.question_num = question_num;
                }

                public void setScore(int score) {
                    this.score = score;
                }

                public void setType(int type) {
                    this.type = type;
                }

                /**
                 * Each option carries its own question_id, which nothing here compares with the
                 * enclosing question's id. option_tile binds to the key of the same spelling, so
                 * renaming the field breaks that binding.
                 */
                public static class OptionsBean {

                    private int option_id;
                    private String option_tile;
                    private String name;
                    private int question_id;
                    /**
                     * An int, not a boolean, so Gson fails on a JSON true or false here rather
                     * than converting it to 1 or 0.
                     */
                    private int is_right;

                    public int getIs_right() {
                        return is_right;
                    }

                    public String getName() {
                        return name;
                    }

                    public int getOption_id() {
                        return option_id;
                    }

                    public String getOption_tile() {
                        return option_tile;
                    }

                    public int getQuestion_id() {
                        return question_id;
                    }

                    public void setIs_right(int is_right) {
                        this.is_right = is_right;
                    }

                    public void setName(String name) {
                        this.name = name;
                    }

                    public void setOption_id(int option_id) {
                        this.option_id = option_id;
                    }

                    public void setOption_tile(String option_tile) {
                        this.option_tile = option_tile;
                    }

                    public void setQuestion_id(int question_id) {
                        this.question_id = question_id;
                    }
                }
            }
        }

        /**
         * Only the five fixed keys below bind. With Gson, any other key in the same JSON object is
         * skipped, and a missing key leaves its field null, so each getter below can return null.
         */
        public static class RightAnswerBean {

            // The JSON keys are numeric, so they are mapped via @SerializedName
            @SerializedName("128")
            private _$128Bean _$128;
            @SerializedName("132")
            private _$132Bean _$132;
            @SerializedName("134")
            private _$134Bean _$134;
            @SerializedName("135")
            private _$135Bean _$135;
            @SerializedName("136")
            private _$136Bean _$136;

            public _$128Bean get_$128() {
                return _$128;
            }

            public _$132Bean get_$132() {
                return _$132;
            }

            public _$134Bean get_$134() {
                return _$134;
            }

            public _$135Bean get_$135() {
                return _$135;
            }

            public _$136Bean get_$136() {
                return _$136;
            }

            public void set_$128(_$128Bean _$128) {
                this._$128 = _$128;
            }

            public void set_$132(_$132Bean _$132) {
                this._$132 = _$132;
            }

            public void set_$134(_$134Bean _$134) {
                this._$134 = _$134;
            }

            public void set_$135(_$135Bean _$135) {
                this._$135 = _$135;
            }

            public void set_$136(_$136Bean _$136) {
                this._$136 = _$136;
            }

            /**
             * A score and an answer list. This class serves both as the type of the field bound to
             * key 128 and as the value type of every entry in PaperInfoBean's right_answer map.
             */
            public static class _$128Bean {

                private int score;
                /**
                 * Kept as a List, so the order and any repeated entries from the payload stay as
                 * sent; nothing here sorts or de-duplicates it.
                 */
                private List<Integer> answer;

                /**
                 * Returns the stored list; it is null when the answer key was absent, so iterate
                 * only after a null check.
                 */
                public List<Integer> getAnswer() {
                    return answer;
                }

                public int getScore() {
                    return score;
                }

                public void setAnswer(List<Integer> answer) {
                    this.answer = answer;
                }

                public void setScore(int score) {
                    this.score = score;
                }
            }

            /**
             * Same two fields as _$128Bean but a distinct class, so an instance cannot be put into
             * the right_answer map, whose values are typed _$128Bean. _$134Bean, _$135Bean and
             * _$136Bean below have the same fields and the same limit.
             */
            public static class _$132Bean {

                private int score;
                private List<Integer> answer;

                public List<Integer> getAnswer() {
                    return answer;
                }

                public int getScore() {
                    return score;
                }

                public void setAnswer(List<Integer> answer) {
                    this.answer = answer;
                }

                public void setScore(int score) {
                    this.score = score;
                }
            }

            public static class _$134Bean {

                private int score;
                private List<Integer> answer;

                public List<Integer> getAnswer() {
                    return answer;
                }

                public int getScore() {
                    return score;
                }

                public void setAnswer(List<Integer> answer) {
                    this.answer = answer;
                }

                public void setScore(int score) {
                    this.score = score;
                }
            }

            public static class _$135Bean {

                private int score;
                private List<Integer> answer;

                public List<Integer> getAnswer() {
                    return answer;
                }

                public int getScore() {
                    return score;
                }

                public void setAnswer(List<Integer> answer) {
                    this.answer = answer;
                }

                public void setScore(int score) {
                    this.score = score;
                }
            }

            public static class _$136Bean {

                private int score;
                private List<Integer> answer;

                public List<Integer> getAnswer() {
                    return answer;
                }

                public int getScore() {
                    return score;
                }

                public void setAnswer(List<Integer> answer) {
                    this.answer = answer;
                }

                public void setScore(int score) {
                    this.score = score;
                }
            }
        }
    }
}
