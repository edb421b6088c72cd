/*
 * Stand-in for Play Games' com.google.android.gms.games.Games: the Play Games entry points, for a
 * GoogleApiClient that never connects. Callers only reach the intents and the player after
 * checking that the client is connected, so these answer null; the other calls do nothing.
 */
package com.google.android.gms.games;

import android.content.Intent;

import com.google.android.gms.common.Scopes;
import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.Scope;
import com.google.android.gms.games.snapshot.Snapshots;

public final class Games {

    public static final Api API = new Api();
    public static final Scope SCOPE_GAMES = new Scope(Scopes.GAMES);

    public static final AchievementsApi Achievements = new AchievementsApi();
    public static final LeaderboardsApi Leaderboards = new LeaderboardsApi();
    public static final PlayersApi Players = new PlayersApi();
    public static final VideosApi Videos = new VideosApi();
    public static final Snapshots Snapshots = new Snapshots();

    public static final class AchievementsApi {
        public Intent getAchievementsIntent(GoogleApiClient client) {
            return null;
        }

        public void unlock(GoogleApiClient client, String achievementId) {
        }
    }

    public static final class LeaderboardsApi {
        public Intent getAllLeaderboardsIntent(GoogleApiClient client) {
            return null;
        }

        public void submitScore(GoogleApiClient client, String leaderboardId, long score) {
        }
    }

    public static final class PlayersApi {
        public Player getCurrentPlayer(GoogleApiClient client) {
            return null;
        }
    }

    public static final class VideosApi {
        public Intent getCaptureOverlayIntent(GoogleApiClient client) {
            return null;
        }
    }
}
