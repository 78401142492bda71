/*
 * Loses with score 25, types a name, and checks that OK stores it with the score at the top of the
 * table.
 */
import org.junit.Test;

import javax.microedition.lcdui.Canvas;

import static org.junit.Assert.*;

public class NameEntryTest {

    @Test
    public void lettersAreTypedAndOkStoresTheScore() {
        MainMidlet midlet = Host.start();
        Host.newGame(midlet);
        Game.score = 25;
        Game.bottomBar = 10;
        Host.hitOwnDrawbridge();
        Host.until(() -> midlet.display.getCurrent() == midlet.levelScreen);
        assertEquals(40, midlet.levelScreen.screenId);

        // Key 2 twice gives B at position 0 and key 0 a space at 1; untouched places keep AYER,
        // and two lefts bring the cursor back to 0.
        Host.press(Canvas.KEY_NUM2, Canvas.KEY_NUM2, Host.RIGHT, Canvas.KEY_NUM0, Host.RIGHT, Host.LEFT, Host.LEFT);
        assertEquals(0, midlet.levelScreen.cursorPos);
        Host.press(Host.LEFT_SOFT);
        assertEquals(11, midlet.levelScreen.screenId);
        assertEquals("B AYER", midlet.saveData.names[0]);
        assertEquals(25, midlet.saveData.scores[0]);
        assertEquals("Com 4", midlet.saveData.names[4]);
        assertEquals("B AYER", new HighScores().names[0]);
    }
}
