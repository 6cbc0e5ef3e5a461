package com.ixnenex.conn;

/** Told the response of a task launched with a callback instead of a broadcast name. */
public interface OnRequestCompleted {
    void onRequestCompleted(HttpTaskConfig config, Response response);
}
