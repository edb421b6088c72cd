/*
 * Callback reporting which team logo index the user picked.
 */
package com.jalnotor.basketball.android.next.interfaces;

public interface ITeamLogoListener {

    void onTeamLogoSelected(int index);

}
