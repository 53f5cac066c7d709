/*
 * Called by GameApiClient.post: onStart on the caller's thread, then onSuccess or onError. The
 * same requestId is passed back each time, so one listener can tell several requests apart.
 */
package com.evvenix.support.component.volley;

import com.evvenix.bean.BaseBean;

/**
 * Told, on the main thread, how a server request went; requestId is the caller's id of the
 * request.
 */
public interface IRequestStatusListener {

    void onStart(int requestId);

    void onSuccess(int requestId, BaseBean response);

    void onError(VolleyError error, int requestId);
}
