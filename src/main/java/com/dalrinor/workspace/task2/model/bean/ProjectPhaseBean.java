package com.dalrinor.workspace.task2.model.bean;

import java.io.Serializable;
import java.util.List;

public class ProjectPhaseBean implements Serializable {

    private String name;
    private List<StagesBean> stages;

    public String getName() {
        return name;
    }

    public List<StagesBean> getStages() {
        return stages;
    }

    public void setStages(List<StagesBean> stages) {
        this.stages = stages;
    }

    public static class StagesBean implements Serializable, Cloneable {

        private Long id;
        private String stage_name;
        private List<TasksBean> tasks;
        private int viewType;
        private boolean check;

        public Long getId() {
            return id;
        }

        public void setId(Long id) {
            this.id = id;
        }

        public String getStage_name() {
            return stage_name;
        }

        public void setStage_name(String stage_name) {
            this.stage_name = stage_name;
        }

        public List<TasksBean> getTasks() {
            return tasks;
        }

        public void setTasks(List<TasksBean> tasks) {
            this.tasks = tasks;
        }

        public int getViewType() {
            return viewType;
        }

        public void setViewType(int viewType) {
            this.viewType = viewType;
        }

        public boolean isCheck() {
            return check;
        }

        @Override
        public StagesBean clone() {
            try {
                return (StagesBean) super.clone();
            } catch (CloneNotSupportedException e) {
                throw new AssertionError(e);
            }
        }

        public static class TasksBean implements Serializable {

            private Long id;
            private String name;
            private int status;
            private int priority;
            private String priority_color;
            private int is_remind;
            private int is_follow;
            private List<Long> tag_ids;
            private long start_time;
            private long end_time;
            private int task_total;
            private int finish_task_total;
            private long principal;

            public Long getId() {
                return id;
            }

            public String getName() {
                return name;
            }

            public int getStatus() {
                return status;
            }

            public int getPriority() {
                return priority;
            }

            public String getPriority_color() {
                return priority_color;
            }

            public int getIs_remind() {
                return is_remind;
            }

            public int getIs_follow() {
                return is_follow;
            }

            public List<Long> getTag_ids() {
                return tag_ids;
            }

            public long getStart_time() {
                return start_time;
            }

            public long getEnd_time() {
                return end_time;
            }

            public int getTask_total() {
                return task_total;
            }

            public int getFinish_task_total() {
                return finish_task_total;
            }

            public long getPrincipal() {
                return principal;
            }
        }
    }
}
