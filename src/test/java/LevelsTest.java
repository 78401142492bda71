/*
 * Wins levels by emptying the enemy bar while frozen: level 1 goes straight on to level 2 in the
 * game, level 2 shows map screen 22 before level 3, and the tenth ends the game.
 */
import org.junit.Test;

import static org.junit.Assert.*;

public class LevelsTest {

    @Test
    public void oddLevelGoesOnEvenLevelShowsMapLastLevelEndsGame() {
        MainMidlet midlet = Host.start();
        Host.newGame(midlet);
        // Zeroing topBar wins the level; the win adds 60 to the score and saves level 2.
        Host.frozen(() -> Game.topBar = 0);
        Host.until(() -> Game.levelWon == 1);
        assertEquals(60, Game.score);
        assertEquals(2, midlet.saveData.level);
        Host.until(() -> Game.level == 2 && Game.levelWon == 0);
        assertSame(midlet.game, midlet.display.getCurrent());

        Host.launched();
        Host.frozen(() -> Game.topBar = 0);
        Host.until(() -> midlet.display.getCurrent() == midlet.levelScreen);
        assertEquals(22, midlet.levelScreen.screenId);
        assertEquals(3, Game.level);
        Host.press(Host.LEFT_SOFT);
        Host.until(() -> midlet.display.getCurrent() == midlet.game);
        Host.launched();
        assertEquals(3, Game.level);

        // Level 10 is the last, so emptying its bar ends the game, shows name entry screen 40 and
        // clears the save.
        Host.frozen(() -> {
            Game.level = 10;
            Game.topBar = 0;
        });
        Host.until(() -> Game.gameOver);
        Host.until(() -> midlet.display.getCurrent() == midlet.levelScreen);
        assertEquals(40, midlet.levelScreen.screenId);
        assertTrue(midlet.saveData.isDefault());
    }
}
