/*
 * Describes the attendance rule for a user: whether a photo is required, the permitted address and
 * radius, face-recognition settings and a list of AttendanceLevel entries. Each level has a name
 * and two AttendanceDetailData objects, in and out. Each of these holds the times, place, photos,
 * status, type and comment for its side. Only is_photo, distance and the detail's status and type
 * get explicit defaults; every reference field is null until set.
 */
package com.dalrinor.oa.attendance.model.response;

import java.io.Serializable;
import java.util.List;

public class AttendanceUserRuleResponseModel implements Serializable {

    private int is_photo = 0; //是否需要拍照(0：不需要，1：需要)
    private String address;
    /**
     * Coordinates as a list of Double. No size is enforced here, and the list is null until set.
     */
    private List<Double> address_xy;
    private int distance = 0; // 距离半径： 0：不限制距离
    /**
     * face_recognition, similarityResult and face_recognition_rate are plain ints with no
     * initializer, so each reads 0 when never set.
     */
    private int face_recognition;
    private int similarityResult;
    private int face_recognition_rate;
    /**
     * The field and the nested type share the name AttendanceLevel. Under Java's obscuring rules
     * the simple name means this field in an expression, such as the getter's return, and means
     * the class in a type position.
     */
    private List<AttendanceLevel> AttendanceLevel;

    public int getIs_photo() {
        return is_photo;
    }

    public void setIs_photo(int is_photo) {
        this.is_photo = is_photo;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public List<Double> getAddress_xy() {
        return address_xy;
    }

    public void setAddress_xy(List<Double> address_xy) {
        this.address_xy = address_xy;
    }

    public List<AttendanceLevel> getAttendanceLevel() {
        return AttendanceLevel;
    }

    public void setAttendanceLevel(List<AttendanceLevel> attendanceLevel) {
        AttendanceLevel = attendanceLevel;
    }

    public int getDistance() {
        return distance;
    }

    public void setDistance(int distance) {
        this.distance = distance;
    }

    public int getFace_recognition() {
        return face_recognition;
    }

    public void setFace_recognition(int face_recognition) {
        this.face_recognition = face_recognition;
    }

    public int getFace_recognition_rate() {
        return face_recognition_rate;
    }

    public void setFace_recognition_rate(int face_recognition_rate) {
        this.face_recognition_rate = face_recognition_rate;
    }

    public int getSimilarityResult() {
        return similarityResult;
    }

    public void setSimilarityResult(int similarityResult) {
        this.similarityResult = similarityResult;
    }

    /**
     * Static nested class, so it can be created without an outer rule object.
     */
    public static class AttendanceLevel implements Serializable {
        private String level_name;
        private AttendanceDetailData in;
        private AttendanceDetailData out;

        public String getLevel_name() {
            return level_name;
        }

        public void setLevel_name(String level_name) {
            this.level_name = level_name;
        }

        public AttendanceDetailData getIn() {
            return in;
        }

        public void setIn(AttendanceDetailData in) {
            this.in = in;
        }

        public AttendanceDetailData getOut() {
            return out;
        }

        public void setOut(AttendanceDetailData out) {
            this.out = out;
        }

        /**
         * Non-static inner class of AttendanceLevel. Creating one needs an existing level, as
         * level.new AttendanceDetailData(), and serializing it also serializes that level.
         */
        public class AttendanceDetailData implements Serializable {
            /**
             * An int id here, while PunchDetailResponseModel identifies its records by a Long id.
             */
            private int attendance_id;
            private Long handle_time;   //考勤时间
            private String address;
            private List<Double> address_xy;
            private Long normal_time;   //正常打卡时间
            private List<String> pics;
            private int status = 0;      //考勤状态(0：正常，非0：异常)
            /**
             * Unlike status and type it has no initializer, but as an int it still starts at 0,
             * which matches neither listed value.
             */
            private int status_type;   //上下班（1：上班打卡，2：下班打卡）
            /**
             * The default 0 falls outside the 1 and 2 in the comment, so a detail whose type was
             * never set is neither normal nor outwork.
             */
            private int type = 0;         //1：正常考勤 2：外勤考勤
            /**
             * start_handle_time and end_handle_time are boxed Long and stay null when unset, so
             * code that reads them as long must check for null first.
             */
            private Long start_handle_time; //考勤开始时间
            private Long end_handle_time;   //考勤结束时间
            private String comment;  //备注

            public int getAttendance_id() {
                return attendance_id;
            }

            public void setAttendance_id(int attendance_id) {
                this.attendance_id = attendance_id;
            }

            public Long getHandle_time() {
                return handle_time;
            }

            public void setHandle_time(Long handle_time) {
                this.handle_time = handle_time;
            }

            public String getAddress() {
                return address;
            }

            public void setAddress(String address) {
                this.address = address;
            }

            public List<Double> getAddress_xy() {
                return address_xy;
            }

            public void setAddress_xy(List<Double> address_xy) {
                this.address_xy = address_xy;
            }

            public List<String> getPics() {
                return pics;
            }

            public void setPics(List<String> pics) {
                this.pics = pics;
            }

            public int getStatus() {
                return status;
            }

            public void setStatus(int status) {
                this.status = status;
            }

            public int getType() {
                return type;
            }

            public void setType(int type) {
                this.type = type;
            }

            public Long getStart_handle_time() {
                return start_handle_time;
            }

            public void setStart_handle_time(Long start_handle_time) {
                this.start_handle_time = start_handle_time;
            }

            public Long getNormal_time() {
                return normal_time;
            }

            public void setNormal_time(Long normal_time) {
                this.normal_time = normal_time;
            }

            public Long getEnd_handle_time() {
                return end_handle_time;
            }

            public void setEnd_handle_time(Long end_handle_time) {
                this.end_handle_time = end_handle_time;
            }

            public String getComment() {
                return comment;
            }

            public void setComment(String comment) {
                this.comment = comment;
            }

            public int getStatus_type() {
                return status_type;
            }

            public void setStatus_type(int status_type) {
                this.status_type = status_type;
            }
        }

    }
}
