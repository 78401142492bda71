/*
 * Opens the item two steps left of the first, checks instructions screen 30, and checks that down
 * scrolls to offset -84 and up back to 0.
 */
import org.junit.Test;

import static org.junit.Assert.*;

public class InstructionsTest {

    @Test
    public void instructionsPageAndBackReturnsToTheMenu() {
        MainMidlet midlet = Host.start();
        Host.menu(midlet);
        Host.press(Host.LEFT, Host.LEFT, Host.LEFT_SOFT);
        Host.until(() -> midlet.display.getCurrent() == midlet.levelScreen);
        assertEquals(30, midlet.levelScreen.screenId);
        Host.press(Host.DOWN);
        assertEquals(-84, midlet.levelScreen.scrollOffset);
        Host.press(Host.DOWN);
        // A second press leaves the offset at -84, so the scroll is clamped at the end of the
        // text.
        assertEquals(-84, midlet.levelScreen.scrollOffset);
        Host.press(Host.UP);
        assertEquals(0, midlet.levelScreen.scrollOffset);
        Host.press(Host.RIGHT_SOFT);
        Host.until(() -> midlet.display.getCurrent() == midlet.menuScreen);
    }
}
