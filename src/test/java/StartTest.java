/*
 * Startup creates the game, text screen, save data and logo and shows title stage 1; one key gives
 * menu stage 2 on item 0 in menuMode 1.
 */
import org.junit.Test;

import static org.junit.Assert.*;

public class StartTest {

    @Test
    public void loadingLeadsToTitleAndFirstKeyShowsMenu() {
        MainMidlet midlet = Host.start();
        assertNotNull(midlet.game);
        assertNotNull(midlet.levelScreen);
        assertNotNull(midlet.saveData);
        assertNotNull(MainMidlet.logoImage);
        assertEquals(1, midlet.menuScreen.stage);
        Host.press(Host.UP);
        assertEquals(2, midlet.menuScreen.stage);
        assertEquals(0, midlet.menuScreen.selectedIndex);
        assertEquals(1, midlet.menuScreen.menuMode);
    }
}
