/*
 * Stand-in for Play Games' com.google.android.gms.games.snapshot.SnapshotMetadata: what the saved
 * game picker hands back (as a Parcelable extra) about a saved game.
 */
package com.google.android.gms.games.snapshot;

import android.os.Parcelable;

public interface SnapshotMetadata extends Parcelable {
    String getUniqueName();

    long getLastModifiedTimestamp();
}
