/*
 * Drops the player's bar to 10 and sends the fireball into their drawbridge, so one hit empties
 * it, ends the game with score 0, clears the save and shows hall screen 11.
 */
import org.junit.Test;

import static org.junit.Assert.*;

public class LosingTest {

    @Test
    public void emptyBarEndsTheGameClearsTheSaveAndShowsTheHall() {
        MainMidlet midlet = Host.start();
        Host.newGame(midlet);
        Game.bottomBar = 10;
        Host.hitOwnDrawbridge();
        Host.until(() -> Game.gameOver);
        assertEquals(0, Game.bottomBar);
        Host.until(() -> midlet.display.getCurrent() == midlet.levelScreen);
        assertEquals(11, midlet.levelScreen.screenId);
        assertTrue(midlet.saveData.isDefault());
    }
}
