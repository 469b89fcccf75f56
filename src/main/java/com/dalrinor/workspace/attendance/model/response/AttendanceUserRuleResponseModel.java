/*
 * Holds a user's attendance rule: a list of levels, each with an in and an out detail record, a
 * list of Wi-Fi entries given as SSID name and address, a rule address with coordinates, an
 * integer distance, and photo and face recognition settings. Every value is a plain field reached
 * by its getter and setter, and the class does no checks or conversions. AttendanceSsid and
 * AttendanceLevel are static nested classes that can be built on their own. AttendanceDetailData
 * is an inner class of AttendanceLevel and needs a level to exist first.
 */
package com.dalrinor.workspace.attendance.model.response;

import java.io.Serializable;
import java.util.List;

public class AttendanceUserRuleResponseModel implements Serializable{

    /**
     * These two fields share their names with the nested types. Inside this class the simple name
     * AttendanceLevel in an expression means the field, while in a type position it means the
     * nested class.
     */
    private List<AttendanceLevel> AttendanceLevel;
    private List<AttendanceSsid> AttendanceSsid;
    private String address;
    /**
     * Lists stay null when absent. The getters return the stored reference, so changes a caller
     * makes to the returned list show up here.
     */
    private List<Double> address_xy;
    /**
     * distance and is_photo get an explicit 0 default. face_recognition and face_recognition_rate
     * also start at 0 because they are ints.
     */
    private int distance = 0;
    private int is_photo = 0;
    private int face_recognition;
    private int face_recognition_rate;
    /**
     * Being an int, any value outside the two commented ones is stored unchecked.
     */
    private int similarityResult; //人脸识别结果 1同一个人 0不是同一个人

    public List<AttendanceLevel> getAttendanceLevel() {
        return AttendanceLevel;
    }

    /**
     * The assignment needs no this. prefix because the parameter name starts lowercase and so does
     * not shadow the capitalised field.
     */
    public void setAttendanceLevel(List<AttendanceLevel> attendanceLevel) {
        AttendanceLevel = attendanceLevel;
    }

    public List<AttendanceSsid> getAttendanceSsid() {
        return AttendanceSsid;
    }

    public void setAttendanceSsid(List<AttendanceSsid> attendanceSsid) {
        AttendanceSsid = attendanceSsid;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setAddress_xy(List<Double> address_xy) {
        this.address_xy = address_xy;
    }

    public String getAddress() {
        return address;
    }

    public List<Double> getAddress_xy() {
        return address_xy;
    }

    public int getDistance() {
        return distance;
    }

    public void setDistance(int distance) {
        this.distance = distance;
    }

    public int getIs_photo() {
        return is_photo;
    }

    public void setIs_photo(int is_photo) {
        this.is_photo = is_photo;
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

    /*AttendanceSsid*/
    public static class AttendanceSsid implements Serializable {

        /**
         * Both values are strings stored as given; no format is enforced for the address.
         */
        private String ssid_address;
        private String ssid_name;

        public String getSsid_address() {
            return ssid_address;
        }

        public void setSsid_address(String ssid_address) {
            this.ssid_address = ssid_address;
        }

        public String getSsid_name() {
            return ssid_name;
        }

        public void setSsid_name(String ssid_name) {
            this.ssid_name = ssid_name;
        }
    }

    /*AttendanceLevel*/
    public static class AttendanceLevel implements Serializable{

        /**
         * Each level has one in record and one out record, and either may be null when it was
         * never set.
         */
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

        /*In|Out*/
        public class AttendanceDetailData implements Serializable {
            /**
             * Because this class is inner to AttendanceLevel, an instance can only be created
             * through an existing level, as in level.new AttendanceDetailData().
             */
            private String address;
            private List<Double> address_xy;
            /**
             * Held as an int, so values above 2147483647 cannot be stored in this field.
             */
            private int attendance_id;
            private String comment;
            /**
             * The four time fields are boxed Long so they can be null when absent. The int status,
             * status_type and type fields read 0 instead.
             */
            private Long end_handle_time;
            private Long handle_time;
            private Long normal_time;
            private List<String> pics;
            private Long start_handle_time;
            private int status;
            private int status_type;
            private int type;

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

            public int getAttendance_id() {
                return attendance_id;
            }

            public void setAttendance_id(int attendance_id) {
                this.attendance_id = attendance_id;
            }

            public String getComment() {
                return comment;
            }

            public void setComment(String comment) {
                this.comment = comment;
            }

            public Long getEnd_handle_time() {
                return end_handle_time;
            }

            public void setEnd_handle_time(Long end_handle_time) {
                this.end_handle_time = end_handle_time;
            }

            public Long getHandle_time() {
                return handle_time;
            }

            public void setHandle_time(Long handle_time) {
                this.handle_time = handle_time;
            }

            public Long getNormal_time() {
                return normal_time;
            }

            public void setNormal_time(Long normal_time) {
                this.normal_time = normal_time;
            }

            public List<String> getPics() {
                return pics;
            }

            public void setPics(List<String> pics) {
                this.pics = pics;
            }

            public Long getStart_handle_time() {
                return start_handle_time;
            }

            public void setStart_handle_time(Long start_handle_time) {
                this.start_handle_time = start_handle_time;
            }

            public int getStatus() {
                return status;
            }

            public void setStatus(int status) {
                this.status = status;
            }

            public int getStatus_type() {
                return status_type;
            }

            public void setStatus_type(int status_type) {
                this.status_type = status_type;
            }

            public int getType() {
                return type;
            }

            public void setType(int type) {
                this.type = type;
            }
        }
    }

}
