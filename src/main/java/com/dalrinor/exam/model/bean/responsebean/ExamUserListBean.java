/*
 * Response for the user-side exam list, shaped like ExamListBean with in-progress and ended
 * groups, counts and identity, but with a different entry type. Each entry adds the user's own
 * record through a nested RecordInfo, a total score and a start delay, and leaves out
 * ExamListBean's total_number, active_number and exam_number. Values are kept as received, and the
 * counts are not tied to list sizes.
 */
package com.dalrinor.exam.model.bean.responsebean;

import java.util.List;

public class ExamUserListBean {

    /**
     * in_progress_total_count : 0
     * in_progress_total_list : []
     * end_total_count : 1
     * identity : 0
     * end_list : [{"create_uid":3,"exam_status":2,"exam_num":2,"total_score":300,"start_time":1482479500000,"end_time":1482479900000,"id":156,"start_time_delay":0,"name":"调试用的","record_info":{"right_number":1,"record_id":14,"score":50,"exam_time":1482481554000,"wrong_number":0},"user_exam_number":208}]
     */

    private int in_progress_total_count;
    /**
     * Count for the ended group, set separately from end_list; the sample shows it as 1 with one
     * entry.
     */
    private int end_total_count;
    /**
     * A long like ExamListBean's identity; the sample sends 0 here.
     */
    private long identity;
    /**
     * The sample's empty in_progress_total_list sits beside a count of 0, but the two fields are
     * set independently.
     */
    private List<ListBean> in_progress_total_list;
    private List<ListBean> end_list;

    public int getIn_progress_total_count() {
        return in_progress_total_count;
    }

    public List<ListBean> getEnd_list() {
        return end_list;
    }

    public int getEnd_total_count() {
        return end_total_count;
    }

    public List<ListBean> getIn_progress_total_list() {
        return in_progress_total_list;
    }

    public long getIdentity() {
        return identity;
    }

    public void setEnd_list(List<ListBean> end_list) {
        this.end_list = end_list;
    }

    public void setEnd_total_count(int end_total_count) {
        this.end_total_count = end_total_count;
    }

    public void setIdentity(long identity) {
        this.identity = identity;
    }

    public void setIn_progress_total_count(int in_progress_total_count) {
        this.in_progress_total_count = in_progress_total_count;
    }

    public void setIn_progress_total_list(List<ListBean> in_progress_total_list) {
        this.in_progress_total_list = in_progress_total_list;
    }

    /**
     * One exam entry as seen by a user. It has user_exam_number where ExamListBean's entry has
     * exam_number.
     */
    public static class ListBean {
        /**
         * create_uid : 3
         * exam_status : 2
         * exam_num : 2
         * total_score : 300
         * start_time : 1482479500000
         * end_time : 1482479900000
         * id : 156
         * start_time_delay : 0
         *
         * record_info : {"right_number":1,"record_id":14,"score":50,"exam_time":1482481554000,"wrong_number":0}
         * user_exam_number : 208
         */

        private long create_uid;
        /**
         * Times are longs because sample values like 1482479900000 overflow an int.
         */
        private long end_time;
        private int exam_status;
        private long id;
        /**
         * Present as a field even though the sample key list above omits it; the sample JSON does
         * carry a name.
         */
        private String name;
        private long start_time;
        private int exam_num;
        /**
         * Total score of the exam as an int, unrelated to the user's own score in record_info.
         */
        private int total_score;
        /**
         * An int taken as given; the sample sends 0.
         */
        private int start_time_delay;
        /**
         * Null until setRecord_info is called, so readers must handle an entry without a record.
         */
        private RecordInfo record_info;
        /**
         * Kept apart from exam_num; in the sample they differ (208 and 2).
         */
        private int user_exam_number;


        public long getCreate_uid() {
            return create_uid;
        }

        public long getEnd_time() {
            return end_time;
        }

        public int getExam_num() {
            return exam_num;
        }

        public int getExam_status() {
            return exam_status;
        }

        public long getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public RecordInfo getRecord_info() {
            return record_info;
        }

        public long getStart_time() {
            return start_time;
        }

        public int getStart_time_delay() {
            return start_time_delay;
        }

        public int getTotal_score() {
            return total_score;
        }

        public int getUser_exam_number() {
            return user_exam_number;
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

        public void setExam_status(int exam_status) {
            this.exam_status = exam_status;
        }

        public void setId(long id) {
            this.id = id;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setRecord_info(RecordInfo record_info) {
            this.record_info = record_info;
        }

        public void setStart_time(long start_time) {
            this.start_time = start_time;
        }

        public void setStart_time_delay(int start_time_delay) {
            this.start_time_delay = start_time_delay;
        }

        public void setTotal_score(int total_score) {
            this.total_score = total_score;
        }

        public void setUser_exam_number(int user_exam_number) {
            this.user_exam_number = user_exam_number;
        }

        /**
         * The user's answer record attached to an entry. It carries the same counts and score as
         * ExamRecordsBean under a record_id key, but with no uid.
         */
        public static class RecordInfo {
            /**
             * right_number : 1
             * record_id : 14
             * score : 50
             * exam_time : 1482481554000
             * wrong_number : 0
             */

            private int right_number;
            /**
             * An int here, while ExamRecordsBean keeps the record id as a long.
             */
            private int record_id;
            /**
             * The user's score for this record; the sample has 50 against the entry's total_score
             * of 300.
             */
            private int score;
            /**
             * A long, since values like 1482481554000 do not fit in an int.
             */
            private long exam_time;
            /**
             * Stored independently of right_number, with no check that the two add up to any
             * question count.
             */
            private int wrong_number;


            public long getExam_time() {
                return exam_time;
            }

            public int getRecord_id() {
                return record_id;
            }

            public int getRight_number() {
                return right_number;
            }

            public int getScore() {
                return score;
            }

            public int getWrong_number() {
                return wrong_number;
            }

            public void setExam_time(long exam_time) {
                this.exam_time = exam_time;
            }

            public void setRecord_id(int record_id) {
                this.record_id = record_id;
            }

            public void setRight_number(int right_number) {
                this.right_number = right_number;
            }

            public void setScore(int score) {
                this.score = score;
            }

            public void setWrong_number(int wrong_number) {
                this.wrong_number = wrong_number;
            }
        }
    }
}
