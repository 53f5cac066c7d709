package com.anzogam.qjnn.dao;

import com.evvenix.bean.BaseBean;
import com.evvenix.qjnn.bean.CollectListBean;
import com.evvenix.support.component.volley.GameApiClient;
import com.evvenix.support.component.volley.IRequestStatusListener;

import java.util.HashMap;

/**
 * A user's favourite equips on the server: listing them and toggling one. Params are form fields
 * (params[userid], params[equipid], params[optype]: 1 collect, 0 cancel). Replies are not cached:
 * shouldCache is false for every caller.
 */
public class CollectDao {

    private static final String PATH_LIST = "game/collect/list", PATH_TOGGLE = "game/collect/toggle";

    private IRequestStatusListener mListener;

    public void setListener(IRequestStatusListener listener) {
        mListener = listener;
    }

    /**
     * The reply is a CollectListBean.
     */
    public void getCollectList(HashMap<String, String> params, int requestId, boolean shouldCache) {
        GameApiClient.post(PATH_LIST, params, CollectListBean.class, requestId, mListener);
    }

    public void goCollect(HashMap<String, String> params, int requestId, boolean shouldCache) {
        GameApiClient.post(PATH_TOGGLE, params, BaseBean.class, requestId, mListener);
    }
}
