/*
 * Name and logo value for a team, read by Gson from the titles list.
 */
package com.jalnotor.basketball.android.next.models;

public class TeamName {

    private String name;

    private int logo;

    public String getName() {
        return name;
    }

    public int getLogo() {
        return logo;
    }
}
