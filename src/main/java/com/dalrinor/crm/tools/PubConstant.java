/*
 * Groups enums that turn integer menu positions into query column names, sort directions, filter
 * values and operator codes, and build PubCMCondition lists from them. Each enum adds a
 * valueOf(Integer) that indexes values() by ordinal and falls back to a default constant on null
 * or out-of-range input instead of throwing. The getPubConditions methods pair a field name with a
 * constant's value and a QueryType code, and they get that code from QueryType.getConditionType.
 */
package com.dalrinor.crm.tools;

import com.dalrinor.crm.bean.PubCMCondition;

import java.util.ArrayList;
import java.util.List;

public interface PubConstant {
    /**
     * Each constant's type equals its ordinal, so the numeric code and the position in values()
     * agree; reordering or inserting constants would break that match.
     */
    enum QueryType {
        UnKnown(0),
        Equal(1),
        UnEqual(2),
        Like(3),
        UnLike(4),
        Start(5),
        Greater(6),
        Greater_or_Equal(7),
        Less(8),
        Less_or_Equal(9),
        MutilSel(10),
        Limits(11);

        QueryType(int _type) {
            type = _type;
        }

        private int type;

        public int getType() {
            return type;
        }

        public static QueryType valueOf(Integer i) {
            return (i == null || i < 0 || i >= QueryType.values().length) ?
                    QueryType.UnKnown : QueryType.values()[i];
        }

        /**
         * Returns i for 0 to 11 and 0 (UnKnown) for any other value, because valueOf falls back to
         * UnKnown and each code matches its ordinal.
         */
        public static int getConditionType(int i) {
            return QueryType.valueOf(i).type;
        }
    }

    enum LastFollowTime {
        Yesterday("-2"),
        Today("-1"),
        ThisWeek("-3");

        LastFollowTime(String v) {
            this.v = v;
        }

        private String v;

        public String getV() {
            return v;
        }

        public static LastFollowTime valueOf(Integer i) {
            return (i == null || i < 0 || i >= LastFollowTime.values().length) ?
                    LastFollowTime.Yesterday : LastFollowTime.values()[i];
        }

        /**
         * Yields a one-element list whose value is the constant's string and whose operator code
         * is 0. Example: position 1 gives Today, so the value is "-1"; position 7 is out of range
         * and falls back to Yesterday, so the value is "-2".
         */
        public static List<PubCMCondition> getPubConditions(String filedName, int position) {
            List<PubCMCondition> cmConditions = new ArrayList<>();
            cmConditions.add(new PubCMCondition(filedName,
                    valueOf(position).getV(),
                    QueryType.getConditionType(0)));
            return cmConditions;
        }
    }

    enum ChangeOrBackCount {
        First("1", "3"),
        Second("4", "7"),
        Third("8", "10"),
        /**
         * Has only a start value, so its end stays null, which is why getPubConditions handles
         * position 3 separately.
         */
        Four("10");

        public String getStart() {
            return start;
        }

        /**
         * The setters change the single shared constant, so a change is seen by every later
         * getPubConditions call in the process.
         */
        public void setStart(String start) {
            this.start = start;
        }

        public String getEnd() {
            return end;
        }

        public void setEnd(String end) {
            this.end = end;
        }

        private String start;
        private String end;

        ChangeOrBackCount(String start) {
            this.start = start;
        }

        ChangeOrBackCount(String start, String end) {
            this.start = start;
            this.end = end;
        }

        public static ChangeOrBackCount valueOf(Integer i) {
            return (i == null || i < 0 || i >= ChangeOrBackCount.values().length) ?
                    ChangeOrBackCount.First : ChangeOrBackCount.values()[i];
        }

        public static List<PubCMCondition> getPubConditions(String filedName, int position) {
            List<PubCMCondition> cmConditions = new ArrayList<>();
            // Position 3 (Four) sends start "10" with code 7, Greater_or_Equal. Other positions
            // send "start,end" with code 11, Limits; for example, position 1 gives "4,7", and an
            // out-of-range position falls back to First, "1,3".
            if (position == 3) {
                cmConditions.add(new PubCMCondition(filedName,
                        valueOf(position).getStart(),
                        QueryType.getConditionType(7)));
            } else {
                cmConditions.add(new PubCMCondition(filedName,
                        valueOf(position).getStart() + "," + valueOf(position).getEnd(),
                        QueryType.getConditionType(11)));
            }
            return cmConditions;
        }
    }

    enum SiftField {
        ChangeOwnerCount("change_owner_count"),
        BackCount("back_opensea_count"),
        LastFollowTime("last_active_time");

        private final String v;

        private SiftField(String v) {
            this.v = v;
        }

        /**
         * The column name is returned by toString, which getFiledName relies on; for example,
         * getFiledName(2) gives "last_active_time".
         */
        @Override
        public String toString() {
            return v;
        }

        public static SiftField valueOf(Integer i) {
            return (i == null || i < 0 || i >= SiftField.values().length) ?
                    SiftField.ChangeOwnerCount : SiftField.values()[i];
        }

        public static String getFiledName(int i) {
            return valueOf(i).toString();
        }
    }

    /**
     * Pairs each column with a fixed sort direction; an unknown position falls back to UpdateTime,
     * so getFiledName and getSort still return "update_time" and "desc".
     */
    enum SortField {
        UpdateTime("update_time", "desc"),
        BackCount("back_opensea_count", "asc");

        private final String v;
        private final String sort;

        SortField(String v, String sort) {
            this.v = v;
            this.sort = sort;
        }


        public String getSort() {
            return sort;
        }

        public String getV() {
            return v;
        }

        public static SortField valueOf(Integer i) {
            return (i == null || i < 0 || i >= SortField.values().length) ?
                    SortField.UpdateTime : SortField.values()[i];
        }

        public static String getFiledName(int i) {
            return valueOf(i).v;
        }

        public static String getSort(int i) {
            return valueOf(i).sort;
        }
    }
}
