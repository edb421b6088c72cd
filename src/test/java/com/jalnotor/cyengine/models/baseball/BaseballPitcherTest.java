package com.jalnotor.cyengine.models.baseball;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * The bullpen order puts rotation starters first from either side of the comparison, and a
 * starter who has not pitched yet gets an MVP score rather than NaN.
 */
public class BaseballPitcherTest {

    @Test
    public void bullpenOrderPutsRotationStarterFirst() {
        BaseballPitcher starter = new BaseballPitcher();
        BaseballPitcher reliever = new BaseballPitcher();
        reliever.setStarter(false);

        assertTrue(BaseballPitcher.BULLPEN_COMPARATOR.compare(starter, reliever) < 0);
        assertTrue(BaseballPitcher.BULLPEN_COMPARATOR.compare(reliever, starter) > 0);
    }

    @Test
    public void starterWithNoInningsHasMvpScore() {
        BaseballPitcher starter = new BaseballPitcher();

        assertEquals(10d, starter.getMvpScore(), 0d);
    }
}
