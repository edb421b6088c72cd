/*
 * Base class for the team-creation pages; it types the host activity as CreateTeamActivity for
 * their callbacks.
 */
package com.jalnotor.basketball.android.next.fragments;

import com.jalnotor.basketball.android.next.activities.CreateTeamActivity;

public abstract class CreateTeamFragment extends SportsFragment {

	@Override
	public CreateTeamActivity getParentActivity() {
		return (CreateTeamActivity) getActivity();
	}

}
