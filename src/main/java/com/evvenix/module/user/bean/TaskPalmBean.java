package com.evvenix.module.user.bean;

import com.evvenix.bean.BaseBean;

import java.util.List;

/**
 * Answer to a welfare reward claim (request 102): the messages to show the user, and the answer's
 * code.
 */
public class TaskPalmBean extends BaseBean {

    public List<String> data;

    private String code;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }
}
