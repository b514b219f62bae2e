package com.iflytek.cloud;

/** Stand-in for the iFlytek MSC SDK, which no registry serves (a speech engine cannot be rebuilt here). Own code, not the vendor's. */
public class ErrorCode {
    public static final int SUCCESS = 0;
}
