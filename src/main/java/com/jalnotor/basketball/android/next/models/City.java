package com.jalnotor.basketball.android.next.models;

import android.support.annotation.NonNull;

public class City implements Comparable<City> {

    /**
     * Cities start in conference 0 unless it is set.
     */
    public int conference = 0;

    public String name;
    public String color;

    @Override
    public int compareTo(@NonNull City another) {
        // A null name sorts before named cities, two null names are equal; otherwise names use
        // String ordering.
        return this.name == null ? (another.name == null ? 0 : -1) : another.name == null ? 1 : this.name.compareTo(another.name);
    }
}
