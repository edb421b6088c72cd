/*
 * Realm-stored message from a persona, holding content, author, priority and indexed links to the
 * author id and game score id. Both constructors give a fresh UUID key, the current time in
 * milliseconds and a false hasBillyArticle flag. Callers may later overwrite the post time and set
 * the flag through setters. The game score id field is spelled gamescoreId, but it is read through
 * getGameScoreId.
 */
package com.jalnotor.cyengine.models.realm;

import io.realm.RealmObject;
import io.realm.annotations.Index;
import io.realm.annotations.PrimaryKey;

import java.util.UUID;

/**
 * Message from a character in the game
 */
public class PersonaMessage extends RealmObject {
    @PrimaryKey
    @Index
    private String id;

    private String content;
    private long postTime;       // In epoch time
    private String author;
    @Index
    private String authorId;
    /**
     * Stored exactly as passed in; no range is enforced here.
     */
    private int priority;

    /**
     * Starts false in the constructor and changes only through setHasBillyArticle.
     */
    private boolean hasBillyArticle;
    @Index
    private String gamescoreId;

    public PersonaMessage() {
        postTime = System.currentTimeMillis();
        hasBillyArticle = false;
        id = UUID.randomUUID().toString();
    }

    public PersonaMessage(String authorId, String author, String content, String gamescoreId, int priority) {
        this();
        this.authorId = authorId;
        this.author = author;
        this.content = content;
        this.gamescoreId = gamescoreId;
        this.priority = priority;
    }

    public String getAuthorId() {
        return authorId;
    }

    public String getAuthor() {
        return author;
    }

    public String getContent() {
        return content;
    }

    /**
     * Replaces the timestamp taken at construction, so messages can carry a time other than their
     * creation time.
     */
    public void setPostTime(long postTime) {
        this.postTime = postTime;
    }

    public void setHasBillyArticle(boolean hasBillyArticle) {
        this.hasBillyArticle = hasBillyArticle;
    }

    public boolean hasBillyArticle() {
        return hasBillyArticle;
    }

    public String getGameScoreId() {
        return gamescoreId;
    }

    public String getId() {
        return id;
    }

    public int getPriority() {
        return priority;
    }

    public long getPostTime() {
        return postTime;
    }
}
