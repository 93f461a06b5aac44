package com.dorleno;

/**
 * App-wide constants.
 */
public class Global {
    /** Seconds to wait before another verification code may be sent. */
    public static final int AuthSendTime = 60;
}
