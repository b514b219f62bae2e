/*
 * One contact: the chat id is fixed at construction and serves as its key, while nickname and
 * avatar can be set later.
 */
package com.valbevik.zspfsc.service.hx.easeui.domain;

/**
 * A chat contact: chat id, nickname and avatar URL.
 */
public class EaseUser {
    private final String username;
    private String nick;
    private String avatar;

    public EaseUser(String username) {
        this.username = username;
    }

    public String getUsername() {
        return username;
    }

    public void setNick(String nick) {
        this.nick = nick;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }
}
