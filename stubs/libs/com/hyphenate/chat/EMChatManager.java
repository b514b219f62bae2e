package com.hyphenate.chat;

/** Stand-in for the Hyphenate chat SDK, which no registry serves: with no chat service there are no messages. Own code, not the vendor's. */
public class EMChatManager {
    public int getUnreadMsgsCount() {
        return 0;
    }
}
