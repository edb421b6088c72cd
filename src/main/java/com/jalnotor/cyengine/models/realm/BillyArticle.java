/*
 * Realm-stored article with title, body, author name and post time, tied to an author and a game
 * score by indexed string ids. The no-argument constructor stamps the current time and a random
 * UUID key. The full constructor chains to it, so every article built either way has both before
 * its text fields are filled.
 */
package com.jalnotor.cyengine.models.realm;

import io.realm.RealmObject;
import io.realm.annotations.Index;
import io.realm.annotations.PrimaryKey;

import java.util.UUID;

/**
 * Article written by Billy
 */
@SuppressWarnings({"unused", "FieldCanBeLocal"})
public class BillyArticle extends RealmObject {
    // Filled with a random UUID string at construction and serves as the Realm primary key.
    @PrimaryKey
    @Index
    private String id;

    private String title;
    private String content;
    // Milliseconds since the epoch, as returned by System.currentTimeMillis.
    private long postTime;       // In epoch time
    private String author;
    @Index
    private String authorId;
    @Index
    private String gameScoreId;

    public BillyArticle() {
        postTime = System.currentTimeMillis();
        id = UUID.randomUUID().toString();
    }

    public BillyArticle(String authorId, String author, String title, String content, String gameScoreId) {
        // Must run first so that id and postTime are set before the fields below.
        this();
        this.authorId = authorId;
        this.author = author;
        this.title = title;
        this.content = content;
        this.gameScoreId = gameScoreId;
    }

    public long getPostTime() {
        return postTime;
    }

    public String getContent() {
        return content;
    }

    public String getTitle() {
        return title;
    }
}
