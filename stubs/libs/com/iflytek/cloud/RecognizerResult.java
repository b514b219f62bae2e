package com.iflytek.cloud;

/** Stand-in for the iFlytek MSC SDK, which no registry serves (a speech engine cannot be rebuilt here): one piece of dictation text (JSON). Own code, not the vendor's. */
public class RecognizerResult {
    private final String resultString;

    public RecognizerResult(String resultString) {
        this.resultString = resultString;
    }

    public String getResultString() {
        return resultString;
    }
}
