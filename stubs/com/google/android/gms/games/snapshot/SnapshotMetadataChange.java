/*
 * Stand-in for Play Games' com.google.android.gms.games.snapshot.SnapshotMetadataChange: the
 * description committed with a saved game.
 */
package com.google.android.gms.games.snapshot;

public final class SnapshotMetadataChange {

    /**
     * Unlike Play Games, this stub has no getDescription, so the stored description is never read
     * back.
     */
    private final String description;

    private SnapshotMetadataChange(String description) {
        this.description = description;
    }

    public static final class Builder {

        private String description;

        public Builder setDescription(String description) {
            this.description = description;
            return this;
        }

        public SnapshotMetadataChange build() {
            return new SnapshotMetadataChange(description);
        }
    }
}
