/*
 * Carries the HTTP status of a failed GameApiClient request along with the usual message and
 * cause.
 */
package com.evvenix.support.component.volley;

/**
 * A server request that failed: no answer, or an answer that is not a success. statusCode is the
 * HTTP status, or 0 when there was no answer.
 */
public class VolleyError extends Exception {

    private final int statusCode;

    public VolleyError(int statusCode, String message, Throwable cause) {
        // A non-2xx answer has no cause; a failed connection or a body that fails to parse keeps
        // the thrown exception as its cause.
        super(message, cause);
        this.statusCode = statusCode;
    }

    public int getStatusCode() {
        return statusCode;
    }
}
