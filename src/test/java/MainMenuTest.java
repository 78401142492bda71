/*
 * Checks that left and right, and keys 4 and 6, move through five menu items with wraparound, and
 * that a save switches to a list with Continue first.
 */
import org.junit.Test;

import javax.microedition.lcdui.Canvas;

import static org.junit.Assert.*;

public class MainMenuTest {

    @Test
    public void leftAndRightCycleTheItemsAndASaveAddsContinue() {
        MainMidlet midlet = Host.start();
        Host.menu(midlet);
        Host.press(Host.RIGHT, Canvas.KEY_NUM6);
        assertEquals(2, midlet.menuScreen.selectedIndex);
        // From 2: left gives 1, key 4 gives 0, then left wraps to the last index, 4.
        Host.press(Host.LEFT, Canvas.KEY_NUM4, Host.LEFT);
        assertEquals(4, midlet.menuScreen.selectedIndex);
        Host.press(Host.RIGHT);
        assertEquals(0, midlet.menuScreen.selectedIndex);

        midlet.saveData.saveSettings(2, 100, 100, 60);
        Host.until(() -> midlet.menuScreen.menuMode == 2);
        Host.press(Host.LEFT);
        assertEquals(5, midlet.menuScreen.selectedIndex);
        assertEquals("Continue Game", midlet.menuScreen.itemsWithContinue[0]);
    }
}
