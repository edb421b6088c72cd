/*
 * Implements the social engine contract on Google Play Games services through one GoogleApiClient.
 * init must run first, because it builds the client that every other method uses. The UI methods
 * launch Play Games screens with startActivityForResult and the request codes declared here, so
 * the hosting activity receives the outcome in onActivityResult. writeGameSave and loadGameSave
 * instead block on the snapshot calls and return their result directly. The connection callbacks
 * are empty, so connection state can only be read by polling isConnected.
 */
package com.jalnotor.basketball.android.next.api.social.google;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.Log;

import com.jalnotor.basketball.android.next.R;
import com.jalnotor.basketball.android.next.api.social.ISocialEngine;
import com.jalnotor.basketball.android.next.api.social.SocialPlayer;
import com.jalnotor.basketball.android.next.models.GameSave;
import com.jalnotor.basketball.android.next.tools.Converter;
import com.crashlytics.android.Crashlytics;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.drive.Drive;
import com.google.android.gms.games.Games;
import com.google.android.gms.games.GamesStatusCodes;
import com.google.android.gms.games.Player;
import com.google.android.gms.games.snapshot.Snapshot;
import com.google.android.gms.games.snapshot.SnapshotMetadataChange;
import com.google.android.gms.games.snapshot.Snapshots;

import io.fabric.sdk.android.Fabric;

import java.util.concurrent.TimeUnit;

public class PlayGamesEngine implements ISocialEngine,
        GoogleApiClient.ConnectionCallbacks, GoogleApiClient.OnConnectionFailedListener {

    // Request codes
    public static final int REQUEST_ACHIEVEMENTS = 501;
    private static final int REQUEST_LEADERBOARD = 502;
    private static final int REQUEST_STREAMING = 777;

    public static final int REQUEST_LOAD_GAME = 700;
    public static final int REQUEST_SAVE_GAME = 701;
    /**
     * Caps how many saves the snapshot selection screen shows; both showLoadGameUi and
     * showSaveGameUi pass it.
     */
    public static final int MAX_GAMESAVES = 5;

    /**
     * This stays null until init runs, and the null checks below make earlier calls do nothing or
     * report not connected.
     */
    private GoogleApiClient googleApiClient;


    @Override
    public void init(Context context) {
        // The Drive API with the app folder scope is added alongside Games because the snapshot
        // saves used below rely on it.
        googleApiClient = new GoogleApiClient.Builder(context)
                .addConnectionCallbacks(this)
                .addOnConnectionFailedListener(this)
                .addApi(Games.API).addScope(Games.SCOPE_GAMES)
                .addApi(Drive.API)
                .addScope(Drive.SCOPE_APPFOLDER)
                .build();
    }

    @Override
    public void connect() {
        if (googleApiClient != null) {
            googleApiClient.connect();
        }
    }

    @Override
    public boolean blockingConnect() {
        if (googleApiClient == null) {
            return false;
        } else if (!googleApiClient.isConnected()) {
            // Blocks the calling thread for up to two seconds. The result is then read from
            // isConnected rather than from the returned ConnectionResult, so a timeout and a
            // failure both give false.
            googleApiClient.blockingConnect(2, TimeUnit.SECONDS);
            return googleApiClient.isConnected();
        }

        return true;
    }

    @Override
    public void disconnect() {
        if (googleApiClient != null && googleApiClient.isConnected()) {
            googleApiClient.disconnect();
        }
    }

    @Override
    public boolean isConnected() {
        return googleApiClient != null && googleApiClient.isConnected();
    }

    @Override
    public void seeAchievements(Activity context) {
        // Like the other viewing and scoring methods, this silently does nothing when the client
        // is not connected.
        if (isConnected()) {
            context.startActivityForResult(Games.Achievements.getAchievementsIntent(googleApiClient), REQUEST_ACHIEVEMENTS);
        }
    }

    @Override
    public boolean unlockAchievement(String achievementId) {
        if (isConnected()) {
            Games.Achievements.unlock(googleApiClient, achievementId);
            // True only means the unlock request was issued; its result is not awaited.
            return true;
        }
        return false;
    }

    @Override
    public void seeLeaderboards(Activity context) {
        if (isConnected()) {
            context.startActivityForResult(Games.Leaderboards.getAllLeaderboardsIntent(googleApiClient), REQUEST_LEADERBOARD);
        }
    }

    @Override
    public void postLeaderboardScore(String leaderboardId, int points) {
        if (isConnected()) {
            // Nothing reports whether the submitted score was accepted.
            Games.Leaderboards.submitScore(googleApiClient, leaderboardId, points);
        }
    }

    @Override
    public SocialPlayer getPlayer() {
        if (!isConnected()) {
            // Callers must handle null when the client is not connected.
            return null;
        }

        Player player = Games.Players.getCurrentPlayer(googleApiClient);

        SocialPlayer socialPlayer = new SocialPlayer(player.getPlayerId(), player.getDisplayName());
        socialPlayer.setTitle(player.getTitle());
        // Each avatar field is set only when the player has that image, so either may stay unset;
        // the URIs are stored as strings.
        if (player.hasHiResImage()) {
            socialPlayer.setHighResAvatar(player.getHiResImageUri().toString());
        }
        if (player.hasIconImage()) {
            socialPlayer.setAvatar(player.getIconImageUri().toString());
        }

        return socialPlayer;
    }


    @Override
    public void startVideoRecording(Activity context) {
        if (isConnected()) {
            Intent intent = Games.Videos.getCaptureOverlayIntent(googleApiClient);
            context.startActivityForResult(intent, REQUEST_STREAMING);
        }
    }

    @Override
    public void showLoadGameUi(Activity context) {
        // Any exception thrown while building or launching the picker is printed and does not
        // propagate. It is also reported to Crashlytics when Fabric has been initialised.
        // showSaveGameUi has no such guard.
        try {
            if (isConnected()) {
                // Passing false hides the create button and true allows deleting, so this picker
                // offers only existing saves.
                final Intent intent = Games.Snapshots.getSelectSnapshotIntent(googleApiClient,
                        context.getString(R.string.load_game), false, true, MAX_GAMESAVES);
                context.startActivityForResult(intent, REQUEST_LOAD_GAME);
            }
        } catch (Exception e) {
            e.printStackTrace();

            if (Fabric.isInitialized()) {
                Crashlytics.logException(e);
            }
        }
    }

    @Override
    public void showSaveGameUi(Activity context) {
        if (isConnected()) {
            // Unlike the load picker, this one enables the add button, so the player can create a
            // new save slot as well as pick an existing one.
            final Intent intent = Games.Snapshots.getSelectSnapshotIntent(googleApiClient,
                    context.getString(R.string.save_your_progress), true, true, MAX_GAMESAVES);
            context.startActivityForResult(intent, REQUEST_SAVE_GAME);
        }
    }

    /**
     * Blocks the calling thread on await, and creates the save if saveName is new. Returns false
     * when anything throws, including on a non-OK open status. True only means the commit was
     * requested, because commitAndClose is not awaited.
     */
    @Override
    public boolean writeGameSave(String saveName, GameSave gameSave, String saveDescription) {
        boolean success;
        Snapshot snapshot = null;
        try {
            Snapshots.OpenSnapshotResult openSnapshot =
                    Games.Snapshots.open(googleApiClient, saveName, true).await();
            snapshot = openSnapshot.getSnapshot();
            // A snapshot opened in conflict, without its contents or not at all is not written.
            if (openSnapshot.getStatus().getStatusCode() != GamesStatusCodes.STATUS_OK) {
                throw new IllegalStateException("Snapshot open status: "
                        + openSnapshot.getStatus().getStatusCode());
            }
            // The whole serialized save replaces the snapshot's previous contents.
            snapshot.getSnapshotContents().writeBytes(Converter.serialize(gameSave));

            SnapshotMetadataChange metadataChange = new SnapshotMetadataChange.Builder()
                    .setDescription(saveDescription)
                    .build();

            Games.Snapshots.commitAndClose(googleApiClient, snapshot, metadataChange);
            success = true;
        } catch (Exception e) {
            e.printStackTrace();
            if (snapshot != null) {
                // Releases a snapshot that was opened but never committed, so it is not left open.
                Games.Snapshots.discardAndClose(googleApiClient, snapshot);
            }
            success = false;
        }

        return success;
    }

    @Override
    public GameSave loadGameSave(String saveName) {
        // For unhandled statuses and for any exception, which is only printed, gameSave stays null
        // and is returned as null.
        GameSave gameSave = null;
        Snapshot snapshot = null;

        try {
            // The false flag: loading a name that does not exist yet creates no save.
            Snapshots.OpenSnapshotResult openSnapshot =
                    Games.Snapshots.open(googleApiClient, saveName, false).await();

            int status = openSnapshot.getStatus().getStatusCode();

            switch (status) {
                case GamesStatusCodes.STATUS_OK:
                    snapshot = openSnapshot.getSnapshot();

                    gameSave = (GameSave) Converter.deserialize(snapshot.getSnapshotContents().readFully());
                    break;
                // This status is handled exactly like STATUS_OK: the snapshot is read as returned.
                case GamesStatusCodes.STATUS_SNAPSHOT_CONTENTS_UNAVAILABLE:
                    snapshot = openSnapshot.getSnapshot();

                    gameSave = (GameSave) Converter.deserialize(snapshot.getSnapshotContents().readFully());
                    break;
                case GamesStatusCodes.STATUS_SNAPSHOT_CONFLICT:
                    snapshot = openSnapshot.getSnapshot();
                    Snapshot conflictSnapshot = openSnapshot.getConflictingSnapshot();

                    // Keep the most recently modified snapshot
                    Snapshot mResolvedSnapshot;
                    // The strictly earlier timestamp loses. With timestamps 1000 and 2000 the
                    // conflicting copy wins, and on equal timestamps the originally opened
                    // snapshot is kept.
                    if (snapshot.getMetadata().getLastModifiedTimestamp()
                            < conflictSnapshot.getMetadata().getLastModifiedTimestamp()) {
                        mResolvedSnapshot = conflictSnapshot;
                    } else {
                        mResolvedSnapshot = snapshot;
                    }

                    // Waits for the resolution before reading the chosen snapshot. The resolution
                    // comes back opened, so it is the snapshot discarded below.
                    snapshot = Games.Snapshots.resolveConflict(googleApiClient, openSnapshot.getConflictId(),
                            mResolvedSnapshot).await().getSnapshot();

                    // Reads from the chosen snapshot object, not from the one the resolution
                    // returned.
                    gameSave = (GameSave) Converter.deserialize(mResolvedSnapshot.getSnapshotContents().readFully());
                    break;
                default:
                    // Any other status is logged with its code and leaves gameSave null.
                    Log.e("BS", "Error while loading the gameSave: " + status);
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // The snapshot is only read, so it is discarded rather than committed.
            if (snapshot != null) {
                Games.Snapshots.discardAndClose(googleApiClient, snapshot);
            }
        }

        return gameSave;
    }

    /**
     * init registers these callbacks, but they are empty, so connecting, suspension and failure
     * have no effect beyond what isConnected reports.
     */
    @Override
    public void onConnected(@Nullable Bundle bundle) {
    }

    @Override
    public void onConnectionSuspended(int i) {
    }

    @Override
    public void onConnectionFailed(@NonNull ConnectionResult connectionResult) {
    }
}
