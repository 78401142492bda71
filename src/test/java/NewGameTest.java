/*
 * With a game saved, New Game, right of Continue, first shows warning screen 20; each left soft
 * press then moves on to story 21, map 22 and level 1 with score 0.
 */
import org.junit.Test;

import static org.junit.Assert.*;

public class NewGameTest {

    @Test
    public void savedGameIsWarnedThenStoryMapAndLevelOne() {
        MainMidlet midlet = Host.start();
        midlet.saveData.saveSettings(5, 100, 100, 300);
        Host.menu(midlet);
        Host.until(() -> midlet.menuScreen.menuMode == 2);
        Host.press(Host.RIGHT, Host.LEFT_SOFT);
        Host.until(() -> midlet.display.getCurrent() == midlet.levelScreen);
        assertEquals(20, midlet.levelScreen.screenId);

        Host.press(Host.LEFT_SOFT);
        assertEquals(21, midlet.levelScreen.screenId);
        Host.press(Host.DOWN);
        assertEquals(-32, midlet.levelScreen.scrollOffset);
        Host.press(Host.LEFT_SOFT);
        assertEquals(22, midlet.levelScreen.screenId);
        // Level 1 is set once the map appears, and its briefing opens with the first band's text.
        assertEquals(1, Game.level);
        assertEquals("The good people of", midlet.levelScreen.textLines[0]);
        Host.press(Host.LEFT_SOFT);
        Host.until(() -> midlet.display.getCurrent() == midlet.game);
        Host.launched();
        assertEquals(1, Game.level);
        assertEquals(0, Game.score);
    }
}
