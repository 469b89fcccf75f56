/*
 * Holds a paper as a plain bean: an id, a name, a per_score and a list of questions, each with its
 * options. Its fields are a subset of ExamDetailBean's QuestionRuleBean, without question_number
 * or total_score, and ExamUserBean holds it as its paper_info. Getters return the stored values
 * and lists as they are, with no copies or checks.
 */
package com.dalrinor.exam.model.bean.responsebean;

import java.util.List;

public class ExamPageInfoBean {

    private int id;
    private String name;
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

    /**
     * Returns the stored list, or null rather than empty when it was never set.
     */
    public List<QuestionsBean> getQuestions() {
        return questions;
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

    public void setQuestions(List<QuestionsBean> questions) {
        this.questions = questions;
    }

    /**
     * Has no paper_id or score field, unlike the detail-side QuestionsBean, so a payload carrying
     * those keys has nowhere to keep them.
     */
    public static class QuestionsBean {

        private int id;
        private int type;
        private String name;
        private int question_num;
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

        public int getQuestion_num() {
            return question_num;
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

        public void setQuestion_num(int question_num) {
            this.question_num = question_num;
        }

        public void setType(int type) {
            this.type = type;
        }

        /**
         * Same fields as the detail-side OptionsBean except question_id, so an option here cannot
         * be matched back to a question by its own data, only by the list it sits in.
         */
        public static class OptionsBean {

            private int option_id;
            private String option_tile;
            private String name;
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
        }
    }
}
