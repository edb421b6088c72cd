/*
 * Stand-in for Play Games' com.google.android.gms.games.Player: the signed-in player's profile.
 */
package com.google.android.gms.games;

import android.net.Uri;

public interface Player {
    String getPlayerId();

    String getDisplayName();

    String getTitle();

    boolean hasHiResImage();

    Uri getHiResImageUri();

    boolean hasIconImage();

    Uri getIconImageUri();
}
