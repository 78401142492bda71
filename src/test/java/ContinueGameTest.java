/*
 * Saves level 3, bars 40 and 70 and score 120, then checks that Continue shows briefing screen 52
 * and resumes play with exactly those values.
 */
import org.junit.Test;

import static org.junit.Assert.*;

public class ContinueGameTest {

    @Test
    public void continueShowsTheSavedBriefingAndResumesLevelScoreAndBars() {
        MainMidlet midlet = Host.start();
        midlet.saveData.saveSettings(3, 40, 70, 120);
        Host.menu(midlet);
        // Waits for the menu form with Continue as its first item, so the left soft key selects
        // it.
        Host.until(() -> midlet.menuScreen.menuMode == 2);
        Host.press(Host.LEFT_SOFT);
        Host.until(() -> midlet.display.getCurrent() == midlet.levelScreen);
        assertEquals(52, midlet.levelScreen.screenId);
        assertEquals("Reinforcements has", midlet.levelScreen.textLines[0]);
        Host.press(Host.LEFT_SOFT);
        Host.until(() -> midlet.display.getCurrent() == midlet.game);
        Host.launched();
        assertEquals(3, Game.level);
        assertEquals(120, Game.score);
        assertEquals(40, Game.topBar);
        assertEquals(70, Game.bottomBar);
    }
}
