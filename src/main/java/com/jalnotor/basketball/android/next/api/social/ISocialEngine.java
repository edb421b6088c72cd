/*
 * Declares the operations the game uses from a social gaming service: connection handling,
 * achievements, leaderboards, the signed-in player, video capture and cloud game saves. Callers
 * depend on this contract rather than on a particular service. Methods that take an Activity
 * launch a screen from it, while the save methods return their result to the caller.
 */
package com.jalnotor.basketball.android.next.api.social;

import android.app.Activity;
import android.content.Context;

import com.jalnotor.basketball.android.next.models.GameSave;

public interface ISocialEngine {

    void init(Context context);

    void connect();

    boolean blockingConnect();

    void disconnect();

    boolean isConnected();

    void seeAchievements(Activity context);

    boolean unlockAchievement(String achievementId);

    void seeLeaderboards(Activity context);

    void postLeaderboardScore(String leaderboardId, int points);

    SocialPlayer getPlayer();

    void startVideoRecording(Activity context);

    // Game save cloud
    void showLoadGameUi(Activity context);

    void showSaveGameUi(Activity context);

    boolean writeGameSave(String saveId, GameSave gameSave, String saveDescription);

    GameSave loadGameSave(String saveId);

}
