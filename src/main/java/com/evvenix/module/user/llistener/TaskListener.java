/*
 * Callbacks UserTaskActivity implements: open a page, or claim a task reward.
 */
package com.evvenix.module.user.llistener;

public interface TaskListener {
    void DownLinstener(String url);
    void ReceiveLinstener(String taskType,String gsId);
}
