package com.evvenix.module.user.bean;

import com.evvenix.bean.BaseBean;

import java.util.ArrayList;

/**
 * Task list response (request 100 of UserTaskActivity): every task, new-user and daily alike; the
 * screen sorts them and splits them by type.
 */
public class TaskListBean extends BaseBean {

    private ArrayList<TaskMasterBean> data;

    public ArrayList<TaskMasterBean> getData() {
        return data;
    }

    public void setData(ArrayList<TaskMasterBean> data) {
        this.data = data;
    }

    /**
     * One task. type "1" or "4" is a new-user task; weight and create_time (both numbers as text)
     * order the list; score_type "1" rewards score_a gold, "2" score_b beans; btn_display "1" shows
     * the button labelled btn_text, which goes to btn_jump_text the way btn_jump_type says (inner,
     * outer or func).
     */
    public static class TaskMasterBean {
        public String type, weight, create_time, score_type, score_a, score_b, content;
        public String btn_display, btn_text, btn_jump_type, btn_jump_text, name;

        public String getType() {
            return type;
        }

        public String getWeight() {
            return weight;
        }

        public String getCreate_time() {
            return create_time;
        }

        public String getScore_type() {
            return score_type;
        }

        public String getScore_a() {
            return score_a;
        }

        public String getScore_b() {
            return score_b;
        }

        public String getContent() {
            return content;
        }

        public String getBtn_display() {
            return btn_display;
        }

        public String getBtn_text() {
            return btn_text;
        }

        public String getBtn_jump_type() {
            return btn_jump_type;
        }

        public String getBtn_jump_text() {
            return btn_jump_text;
        }

        public String getName() {
            return name;
        }
    }
}
