package com.valbevik.zspfsc.service.hx.helper;

import com.valbevik.zspfsc.service.hx.easeui.domain.EaseUser;

import java.util.HashMap;
import java.util.Map;

/**
 * Keeps the chat contacts known to the app, by chat id, for the running process.
 */
public class ChatManager {
    private static final ChatManager INSTANCE = new ChatManager();
    private final Map<String, EaseUser> users = new HashMap<>();

    public static ChatManager getInstance() {
        return INSTANCE;
    }

    /**
     * A contact saved again under the same chat id replaces the earlier one.
     */
    public void saveUser(EaseUser user) {
        users.put(user.getUsername(), user);
    }
}
