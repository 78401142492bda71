/*
 * Checks level 1 launch speed of 4 on both axes, that holding right moves the player's slider, and
 * drawbridge hits: enemy bar 100 to 80 with 10 points, own bar 100 to 90.
 */
import org.junit.Test;

import static org.junit.Assert.*;

public class PlayLevelTest {

    @Test
    public void fireballLaunchesKnightMovesAndDrawbridgeHitsCost() {
        MainMidlet midlet = Host.start();
        Host.newGame(midlet);
        assertEquals(1, Game.level);
        assertEquals(4, Math.abs(Game.ball.dx));
        assertEquals(4, Math.abs(Game.ball.dy));

        int x = Game.bottomSlider.x;
        Host.hold(Host.RIGHT, 300);
        assertTrue(Game.bottomSlider.x > x);

        // Puts the ball at the top on the side away from the enemy slider, moving up, so it
        // strikes the drawbridge.
        Host.frozen(() -> {
            Game.ball.setPosition(Game.topSlider.x > 60 ? 5 : 110, 18);
            Game.ball.setVelocity(4, -4);
        });
        Host.until(() -> Game.topBar == 80);
        assertEquals(10, Game.score);

        Host.hitOwnDrawbridge();
        Host.until(() -> Game.bottomBar == 90);
        assertEquals(80, Game.topBar);
    }
}
