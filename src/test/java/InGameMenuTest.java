/*
 * Checks that the in-game menu pauses play, that up and down wrap its cursor over three items,
 * that the right soft key closes and unpauses, and that key 5 in the reopened menu saves score 30
 * and returns to the main menu.
 */
import org.junit.Test;

import javax.microedition.lcdui.Canvas;

import static org.junit.Assert.*;

public class InGameMenuTest {

    @Test
    public void menuOpensMovesClosesAndMainMenuSaves() {
        MainMidlet midlet = Host.start();
        Host.newGame(midlet);
        Host.press(Host.LEFT_SOFT);
        assertEquals(1, midlet.game.menuOpen);
        assertTrue(Game.paused);
        Host.press(Host.UP);
        assertEquals(2, midlet.game.menuCursor);
        Host.press(Host.DOWN);
        assertEquals(0, midlet.game.menuCursor);
        Host.press(Host.RIGHT_SOFT);
        assertEquals(0, midlet.game.menuOpen);
        assertFalse(Game.paused);

        Game.score = 30;
        Host.press(Host.LEFT_SOFT, Canvas.KEY_NUM5);
        Host.until(() -> midlet.display.getCurrent() == midlet.menuScreen);
        assertEquals(30, midlet.saveData.score);
        // The saved game makes the main menu offer Continue.
        Host.until(() -> midlet.menuScreen.menuMode == 2);
    }
}
