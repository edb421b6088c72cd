package com.jalnotor.basketball.android.next;

import android.content.Context;

import com.jalnotor.basketball.android.next.models.DataContainer;
import com.jalnotor.basketball.android.next.models.TeamData;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class SportsApplicationTest {

    @Test
    public void theStartFillsTheCaches() {
        Context application = RuntimeEnvironment.getApplication();
        assertTrue(application instanceof SportsApplication);

        // The team data is parsed in the background from onCreate on.
        MainLooper.idleUntil(() -> DataContainer.INSTANCE.getTeamData(application) != null);
        TeamData teamData = DataContainer.INSTANCE.getTeamData(application);
        assertFalse(teamData.listCities.isEmpty());
        assertFalse(teamData.getListTeamNames().isEmpty());

        // Without a context the engines are only handed back, never built: onCreate built them.
        assertNotNull(DataContainer.INSTANCE.getPersonaEngine(null).getRandomReporter());
        assertNotNull(DataContainer.INSTANCE.getBillyEngine(null));
    }
}
