/*
 * Stores a high score, picks the menu item right of the first, and checks hall screen 11, the
 * stored top name and that the right soft key goes back.
 */
import org.junit.Test;

import static org.junit.Assert.*;

public class HallTest {

    @Test
    public void hallShowsTheStoredTableAndBackReturnsToTheMenu() {
        MainMidlet midlet = Host.start();
        midlet.saveData.addHighScore(90, "ANNA");
        Host.menu(midlet);
        Host.press(Host.RIGHT, Host.LEFT_SOFT);
        Host.until(() -> midlet.display.getCurrent() == midlet.levelScreen);
        assertEquals(11, midlet.levelScreen.screenId);
        assertEquals("ANNA", new HighScores().names[0]);
        Host.press(Host.RIGHT_SOFT);
        Host.until(() -> midlet.display.getCurrent() == midlet.menuScreen);
    }
}
