/*
 * Stand-in for Play Games' com.google.android.gms.games.snapshot.Snapshots: saved games, for a
 * GoogleApiClient that never connects. The selection intent is only reached once connected, so it
 * is null; opening or resolving a snapshot answers SIGN_IN_REQUIRED with no snapshot.
 */
package com.google.android.gms.games.snapshot;

import android.content.Intent;

import com.google.android.gms.common.api.CommonStatusCodes;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.PendingResult;
import com.google.android.gms.common.api.Result;
import com.google.android.gms.common.api.Status;

public final class Snapshots {

    public interface OpenSnapshotResult extends Result {
        Snapshot getSnapshot();

        Snapshot getConflictingSnapshot();

        String getConflictId();
    }

    public Intent getSelectSnapshotIntent(GoogleApiClient client, String title, boolean allowAddButton,
                                          boolean allowDelete, int maxSnapshots) {
        return null;
    }

    public PendingResult<OpenSnapshotResult> open(GoogleApiClient client, String fileName, boolean createIfNotFound) {
        return notSignedIn();
    }

    /**
     * Writes nothing and returns nothing, whereas Play Games commits the contents and metadata and
     * returns a pending result.
     */
    public void commitAndClose(GoogleApiClient client, Snapshot snapshot, SnapshotMetadataChange metadataChange) {
    }

    public void discardAndClose(GoogleApiClient client, Snapshot snapshot) {
    }

    /**
     * The conflict id and the chosen snapshot are ignored, whereas Play Games resolves the
     * conflict with them.
     */
    public PendingResult<OpenSnapshotResult> resolveConflict(GoogleApiClient client, String conflictId, Snapshot snapshot) {
        return notSignedIn();
    }

    private static PendingResult<OpenSnapshotResult> notSignedIn() {
        return new PendingResult<OpenSnapshotResult>() {
            @Override
            public OpenSnapshotResult await() {
                return new OpenSnapshotResult() {
                    @Override
                    public Status getStatus() {
                        return new Status(CommonStatusCodes.SIGN_IN_REQUIRED);
                    }

                    @Override
                    public Snapshot getSnapshot() {
                        return null;
                    }

                    @Override
                    public Snapshot getConflictingSnapshot() {
                        return null;
                    }

                    @Override
                    public String getConflictId() {
                        return null;
                    }
                };
            }
        };
    }
}
