package com.hyphenate.chat;

/** Stand-in for the Hyphenate chat SDK, which no registry serves: there is no chat service, so nothing is logged in. Own code, not the vendor's. */
public class EMClient {
    private static final EMClient INSTANCE = new EMClient();
    private final EMChatManager chatManager = new EMChatManager();

    public static EMClient getInstance() {
        return INSTANCE;
    }

    public EMChatManager chatManager() {
        return chatManager;
    }
}
