package com.valbevik.zspfsc.service.hx.chat;

/**
 * App-side access to the chat client. The chat SDK here is a stand-in with no service, so no chat
 * session is ever opened and signing out has nothing to end.
 */
public class ChatClientManager {
    private static final ChatClientManager INSTANCE = new ChatClientManager();

    public static ChatClientManager getInstance() {
        return INSTANCE;
    }

    /**
     * callback may be null; it runs at once since no session is open.
     */
    public void logout(boolean unbindDeviceToken, Runnable callback) {
        if (callback != null) {
            callback.run();
        }
    }
}
