package com.valbevik.zspfsc.service.util;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Reads iFlytek dictation (iat) results.
 */
public class SpeechResultParser {

    /**
     * Joins the first candidate word ("ws"[i]."cw"[0]."w") of every slot; text that is not an iat
     * result gives what was read before the fault.
     */
    public static String parseIatResult(String json) {
        StringBuilder ret = new StringBuilder();
        try {
            JSONArray words = new JSONObject(json).getJSONArray("ws");
            for (int i = 0; i < words.length(); i++) {
                JSONArray candidates = words.getJSONObject(i).getJSONArray("cw");
                ret.append(candidates.getJSONObject(0).getString("w"));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return ret.toString();
    }
}
