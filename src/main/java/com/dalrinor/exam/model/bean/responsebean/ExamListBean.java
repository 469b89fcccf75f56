/*
 * Response for the exam list, split into in-progress and ended groups. Each group has its own
 * total count and a list of ListBean entries, and identity rides alongside them. The count fields
 * are plain ints set on their own, so nothing here ties them to the sizes of the lists.
 */
package com.dalrinor.exam.model.bean.responsebean;

import java.util.List;

public class ExamListBean {

    /**
     * in_progress_total_count : 1
     * in_progress_total_list : [{"id":157,"exam_status":1,"exam_num":2,"create_uid":1,"start_time":1482507788000,"end_time":1482847788000,"name":"考试1469106531","exam_number":209,"total_number":2,"active_number":1}]
     * end_total_count : 1
     * identity : 1482570796000
     * end_list : [{"exam_num":2,"create_uid":1,"start_time":1482479500000,"end_time":1482479900000,"id":156,"exam_status":2,"exam_number":208,"total_number":2,"active_number":0,"name":"调试用的"}]
     */
    private int in_progress_total_count;
    /**
     * Count for the ended group, set separately from end_list.
     */
    private int end_total_count;
    /**
     * A long, since values such as the sample's 1482570796000 exceed int's maximum of 2147483647.
     */
    private long identity;
    /**
     * Both groups share the ListBean entry type, so code that renders entries can treat
     * in-progress and ended exams alike.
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
     * One exam entry in either list. Its fields mirror the keys in the sample above, and exam_num
     * and exam_number are separate fields with separate values in the sample (2 and 209).
     */
    public static class ListBean {
        /**
         * id : 157
         * exam_status : 1
         * exam_num : 2
         * create_uid : 1
         * start_time : 1482507788000
         * end_time : 1482847788000
         * name : 考试1469106531
         * exam_number : 209
         * total_number : 2
         * active_number : 1
         */

        private long id;
        /**
         * Kept as the raw int code from the response, with no mapping to named states here.
         */
        private int exam_status;
        /**
         * Distinct from exam_number; the two must not be swapped, since they differ in the sample.
         */
        private int exam_num;
        private long create_uid;
        /**
         * Times are longs because sample values like 1482507788000 overflow an int.
         */
        private long start_time;
        private long end_time;
        /**
         * The name is free text and may hold any characters, as the sample shows.
         */
        private String name;
        private int exam_number;
        /**
         * Both counters are plain ints taken as given, with no check that active_number stays at
         * or below total_number.
         */
        private int total_number;
        private int active_number;



        public int getActive_number() {
            return active_number;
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

        public int getExam_status() {
            return exam_status;
        }

        public long getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public long getStart_time() {
            return start_time;
        }

        public int getTotal_number() {
            return total_number;
        }

        public void setActive_number(int active_number) {
            this.active_number = active_number;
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

        public void setExam_status(int exam_status) {
            this.exam_status = exam_status;
        }

        public void setId(long id) {
            this.id = id;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setStart_time(long start_time) {
            this.start_time = start_time;
        }

        public void setTotal_number(int total_number) {
            this.total_number = total_number;
        }
    }

}
