/*
 * Plain name and code pair for a color; TeamData reads a list of these from its colors entry.
 */
package com.jalnotor.basketball.android.next.models;

public class TeamColor {

    public String name;
    public String code;

    @Override
    public String toString() {
        return "TeamColor [name=" + this.name + ", code=" + this.code + "]";
    }
}
