package com.dorleno.httputils;

import java.io.Serializable;

/**
 * Base of every request packet (HttpRequest.*). The whole packet, the subclass fields plus action
 * and accesstoken, is sent as the JSON body to HttpNetwork's host + action.
 */
public class HttpRequestPacket implements Serializable {

    /** Endpoint path, e.g. "/User/login". */
    public String action;
    /** Set by HttpNetwork from the stored token before sending. */
    public String accesstoken;

    public HttpRequestPacket(String action) {
        this.action = action;
    }
}
