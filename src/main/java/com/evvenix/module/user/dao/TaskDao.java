package com.evvenix.module.user.dao;

import android.content.Context;

import com.evvenix.bean.BaseBean;
import com.evvenix.module.user.bean.TaskAdvertListBean;
import com.evvenix.module.user.bean.TaskListBean;
import com.evvenix.module.user.bean.TaskPalmBean;
import com.evvenix.support.component.volley.GameApiClient;
import com.evvenix.support.component.volley.IRequestStatusListener;
import com.evvenix.support.component.volley.VolleyError;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;

/**
 * The user's tasks on the server: the task list, the welfare (game advert) list and claiming a
 * welfare reward. Params are form fields. Each request carries its caller's tag; after
 * onDestroy(tag) the answers to that tag's requests no longer reach the listener.
 */
public class TaskDao {

    private static final String PATH_LIST = "task/list", PATH_ADVERTS = "task/advert/list",
            PATH_PALM = "task/advert/receive";

    private IRequestStatusListener mListener;
    private final Set<String> mDestroyedTags = new HashSet<>();

    public TaskDao(Context context) {
    }

    public void setListener(IRequestStatusListener listener) {
        mListener = listener;
    }

    /** The reply is a TaskListBean. */
    public void getTaskList(HashMap<String, String> params, int requestId, String tag) {
        post(PATH_LIST, params, TaskListBean.class, requestId, tag);
    }

    /** params[userId]; the reply is a TaskAdvertListBean. */
    public void getTaskAdvertList(HashMap<String, String> params, int requestId, String tag) {
        post(PATH_ADVERTS, params, TaskAdvertListBean.class, requestId, tag);
    }

    /** params[deviceSignType], params[deviceSign], params[game], params[mobileGameId]; the reply is a TaskPalmBean. */
    public void getTaskPalmBean(HashMap<String, String> params, int requestId, String tag) {
        post(PATH_PALM, params, TaskPalmBean.class, requestId, tag);
    }

    public void onDestroy(String tag) {
        mDestroyedTags.add(tag);
    }

    private void post(String path, HashMap<String, String> params, Class<? extends BaseBean> replyClass,
            int requestId, final String tag) {
        GameApiClient.post(path, params, replyClass, requestId, new IRequestStatusListener() {

            @Override
            public void onStart(int requestId) {
                if (isLive()) {
                    mListener.onStart(requestId);
                }
            }

            @Override
            public void onSuccess(int requestId, BaseBean response) {
                if (isLive()) {
                    mListener.onSuccess(requestId, response);
                }
            }

            @Override
            public void onError(VolleyError error, int requestId) {
                if (isLive()) {
                    mListener.onError(error, requestId);
                }
            }

            private boolean isLive() {
                return mListener != null && !mDestroyedTags.contains(tag);
            }
        });
    }
}
