package com.ixnenex.conn.cache;

import com.ixnenex.conn.Response;

import java.io.Serializable;
import java.util.Calendar;

/** A response kept for a url, with the time it was stored. */
public class CacheItem implements Serializable {
    private static final long serialVersionUID = 1L;

    public String url;
    public Calendar calendar;
    public Response response;
}
