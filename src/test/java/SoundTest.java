/*
 * Turns sound off from the main menu and checks the Sound On label in both main menu lists and the
 * in-game menu, then turns it back on from the in-game menu.
 */
import org.junit.Test;

import static org.junit.Assert.*;

public class SoundTest {

    @Test
    public void toggleRelabelsBothMenusAndSilencesTheTones() {
        MainMidlet midlet = Host.start();
        assertTrue(Game.sound instanceof SoundPlayer);
        Host.menu(midlet);
        Host.press(Host.RIGHT, Host.RIGHT, Host.LEFT_SOFT);
        assertFalse(Game.sound.active);
        assertEquals("Sound On", midlet.menuScreen.items[2]);
        assertEquals("Sound On", midlet.menuScreen.itemsWithContinue[3]);
        assertEquals("Sound On", midlet.game.menuItems[1]);

        Host.press(Host.LEFT, Host.LEFT);
        // From New Game, three left soft presses pass the story and map into level 1.
        Host.press(Host.LEFT_SOFT, Host.LEFT_SOFT, Host.LEFT_SOFT);
        Host.until(() -> midlet.display.getCurrent() == midlet.game);
        Host.press(Host.LEFT_SOFT, Host.DOWN, Host.LEFT_SOFT);
        assertTrue(Game.sound.active);
        assertEquals("Sound Off", midlet.game.menuItems[1]);
        assertEquals("Sound Off", midlet.menuScreen.items[2]);
    }
}
