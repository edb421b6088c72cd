/*
 * Stand-in for Play Games' com.google.android.gms.games.snapshot.SnapshotContents: the bytes of a
 * saved game.
 */
package com.google.android.gms.games.snapshot;

public interface SnapshotContents {
    boolean writeBytes(byte[] content);

    byte[] readFully();
}
