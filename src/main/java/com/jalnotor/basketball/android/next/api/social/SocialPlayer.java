/*
 * Holds an id and a display name fixed at construction, plus a title and two avatar strings that
 * are set afterwards.
 */
package com.jalnotor.basketball.android.next.api.social;

/**
 * The signed-in player of the social engine
 */
public class SocialPlayer {

    private String playerId;
    private String displayName;
    private String title;
    private String highResAvatar;
    private String avatar;

    /**
     * The title and both avatars stay null until their setters run.
     */
    public SocialPlayer(String playerId, String displayName) {
        this.playerId = playerId;
        this.displayName = displayName;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setHighResAvatar(String highResAvatar) {
        this.highResAvatar = highResAvatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }
}
