/*
 * Hides the game behind another screen and checks that it pauses, with the ball position and tick
 * count held, and that ticks resume once the in-game menu is opened and closed.
 */
import org.junit.Test;

import javax.microedition.lcdui.Form;

import static org.junit.Assert.*;

public class PauseTest {

    @Test
    public void hiddenGameStopsMovingUntilItsMenuIsClosed() {
        MainMidlet midlet = Host.start();
        Host.newGame(midlet);
        midlet.display.setCurrent(new Form("Call"));
        Host.until(() -> Game.paused);
        // Lets any update already under way finish before the values are sampled.
        Host.sleep(200);
        int x = Game.ball.x, y = Game.ball.y, ticks = Game.timeTicks;
        Host.sleep(500);
        assertEquals(x, Game.ball.x);
        assertEquals(y, Game.ball.y);
        assertEquals(ticks, Game.timeTicks);

        midlet.display.setCurrent(midlet.game);
        Host.until(() -> midlet.display.getCurrent() == midlet.game);
        Host.press(Host.LEFT_SOFT, Host.RIGHT_SOFT);
        Host.until(() -> Game.timeTicks > ticks);
    }
}
