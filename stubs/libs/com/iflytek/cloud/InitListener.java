package com.iflytek.cloud;

/** Stand-in for the iFlytek MSC SDK, which no registry serves (a speech engine cannot be rebuilt here): told the engine's start-up code (ErrorCode.SUCCESS or an error). Own code, not the vendor's. */
public interface InitListener {
    void onInit(int code);
}
