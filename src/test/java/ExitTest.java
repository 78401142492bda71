/*
 * Selects the last menu item by wrapping left from the first, then checks that credits screen 0
 * stays up over 1.5 seconds before another MIDlet becomes current.
 */
import org.junit.Test;

import org.microemu.MIDletBridge;

import static org.junit.Assert.*;

public class ExitTest {

    @Test
    public void creditsShowThenTheMidletEnds() {
        MainMidlet midlet = Host.start();
        Host.menu(midlet);
        Host.press(Host.LEFT, Host.LEFT_SOFT);
        Host.until(() -> midlet.display.getCurrent() == midlet.levelScreen);
        assertEquals(0, midlet.levelScreen.screenId);
        long shown = System.currentTimeMillis();
        Host.until(() -> MIDletBridge.getCurrentMIDlet() != midlet);
        assertTrue(System.currentTimeMillis() - shown > 1500);
    }
}
