/*
 * Exercises sprite motion and collisions against a started emulator, rebuilding a level 1 game
 * state before each test: bounds handling, depth order, removal of spent sprites, bounce sides,
 * drawbridge costs and enemy speed by level.
 */
import javax.microedition.lcdui.Image;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;

import static org.junit.Assert.*;

public class SpritesTest {

    @BeforeClass
    public static void host() {
        Host.start();
    }

    /**
     * Game's state is static and tests change it, so each starts again with full bars, zero score
     * and new sliders and ball.
     */
    @Before
    public void level() {
        Game.level = 1;
        Game.topBar = 100;
        Game.bottomBar = 100;
        Game.score = 0;
        Game.gameOver = false;
        Game.paused = false;
        Game.topSlider = new EnemySprite(0, 26, 128, 38, 7, 20, 26);
        Game.bottomSlider = new HeroSprite(52, 80, 128, 48, 7, 40, 68);
        Game.ball = new Fireball(60, 50, 128, 96, 12, 30, 16, 0, 0);
    }

    /**
     * Builds a plain test sprite where only x, horizontal speed dx and the bounds mode vary.
     */
    private static Sprite sprite(int x, int dx, int mode) {
        return new Sprite(Image.createImage(20, 10), 0, 1, 0, 2, x, 20, dx, 0, 0, 100, 50, 0, 0, mode);
    }

    @Test
    public void boundsModesWrapBounceLeaveAndClamp() {
        // Mode 1 wraps: -5 to -7 stays, but a move from -9 to -11 passes the limit and the sprite
        // reappears at 100.
        Sprite wrap = sprite(-5, -2, 1);
        assertEquals(0, wrap.move());
        assertEquals(-7, wrap.x);
        wrap.x = -9;
        wrap.move();
        assertEquals(100, wrap.x);

        // Mode 2 bounces: 95 plus 3 passes the right limit, so x is held at 90 and dx turns to -3.
        Sprite bounce = sprite(95, 3, 2);
        assertEquals(0, bounce.move());
        assertEquals(90, bounce.x);
        assertEquals(-3, bounce.dx);

        // Mode 3 lets the sprite leave: 80 plus 10 stays in and move returns 0, while 95 plus 10
        // goes out and returns 1.
        assertEquals(0, sprite(80, 10, 3).move());
        assertEquals(1, sprite(95, 10, 3).move());

        // Mode 0 clamps: x stops at 90 and dx drops to 0.
        Sprite clamp = sprite(95, 3, 0);
        clamp.move();
        assertEquals(90, clamp.x);
        assertEquals(0, clamp.dx);

        Sprite inactive = sprite(50, 0, 0);
        inactive.active = 0;
        assertEquals(1, inactive.move());
    }

    @Test
    public void listKeepsDelayOrderWithEqualDelaysAfter() {
        // insertSorted keeps ascending depth and puts a sprite after any with equal depth, so d at
        // 30 lands at index 2, behind a.
        SpriteList list = new SpriteList(new Point(0, 0));
        Sprite a = sprite(0, 0, 0), b = sprite(0, 0, 0), c = sprite(0, 0, 0), d = sprite(0, 0, 0);
        a.depth = 30;
        b.depth = 10;
        c.depth = 50;
        d.depth = 30;
        list.insertSorted(a);
        list.insertSorted(b);
        list.insertSorted(c);
        assertEquals(2, list.insertSorted(d));
        assertArrayEquals(new Object[]{b, a, d, c}, list.toArray());

        // sortByDepth puts c at 5 first, while b, a and d, all at 30, keep their earlier order.
        b.depth = 30;
        c.depth = 5;
        list.sortByDepth();
        assertArrayEquals(new Object[]{c, b, a, d}, list.toArray());
    }

    @Test
    public void managerRemovesSpentSpritesAndFlashesAHitWhereTheBallIs() {
        // After updateAll the inactive sprite is gone and a hit sprite has joined the ball, placed
        // at 104,16.
        FireballManager world = new FireballManager(new Point(128, 128));
        Sprite spent = sprite(0, 0, 0);
        spent.active = 0;
        world.insertSorted(spent);
        Game.ball.setPosition(100, 18);
        Game.ball.setVelocity(4, -4);
        world.insertSorted(Game.ball);
        world.updateAll();
        assertFalse(world.contains(spent));
        assertEquals(2, world.size());
        HitSprite hit = (HitSprite) (world.elementAt(0) instanceof HitSprite ? world.elementAt(0) : world.elementAt(1));
        assertEquals(104, hit.x);
        assertEquals(16, hit.y);
    }

    @Test
    public void bounceFlipsTheSideTheBallEntered() {
        // The ball, at depth 1, sits after the target, so resolveOverlap(1, 0) pairs them.
        FireballManager world = new FireballManager(new Point(128, 128));
        Sprite target = sprite(40, 0, 0);
        target.y = 40;
        world.insertSorted(target);
        Sprite ball = sprite(36, 0, 0);
        ball.depth = 1;
        world.insertSorted(ball);

        // Entering from above, the ball is pushed back to y 33 and only dy flips; the target's
        // frame becomes 6.
        ball.setPosition(36, 36);
        ball.setVelocity(4, 4);
        world.resolveOverlap(1, 0);
        assertEquals(33, ball.y);
        assertEquals(-4, ball.dy);
        assertEquals(4, ball.dx);
        assertEquals(6, target.frameIndex);

        ball.setPosition(34, 46);
        ball.setVelocity(4, 4);
        world.resolveOverlap(1, 0);
        assertEquals(31, ball.x);
        assertEquals(-4, ball.dx);
        assertEquals(4, ball.dy);
    }

    @Test
    public void enemyDrawbridgeCostsByLevelAndScores() {
        // Pairs are level and enemy bar cost per hit, 20 at level 1 down to 0 at level 11; each
        // hit sends the ball back down, and the five hits add 50 points.
        int[][] costs = {{1, 20}, {3, 10}, {7, 5}, {10, 4}, {11, 0}};
        for (int[] cost : costs) {
            Game.level = cost[0];
            Game.topBar = 100;
            Game.ball.setPosition(100, 18);
            Game.ball.setVelocity(4, -4);
            Game.ball.move();
            assertEquals("level " + cost[0], 100 - cost[1], Game.topBar);
            assertEquals(4, Game.ball.dy);
        }
        assertEquals(50, Game.score);
    }

    @Test
    public void spentDrawbridgeParksTheBallAndEndsTheGame() {
        Game.bottomBar = 10;
        Game.ball.setPosition(5, 100);
        Game.ball.setVelocity(4, 4);
        Game.ball.move();
        assertEquals(0, Game.bottomBar);
        assertTrue(Game.gameOver);
        assertEquals(80, Game.ball.x);
        assertEquals(80, Game.ball.y);
        assertEquals(0, Game.ball.dx);
        assertEquals(0, Game.ball.dy);
    }

    @Test
    public void enemySpeedGrowsWithTheLevel() {
        // Pairs are level and the enemy slider's dx after one move from x 0, with ticks at 40 and
        // the ball at 100,100.
        int[][] speeds = {{2, 5}, {4, 7}, {7, 8}, {8, 9}};
        Game.timeTicks = 40;
        Game.ball.setPosition(100, 100);
        for (int[] speed : speeds) {
            Game.level = speed[0];
            Game.topSlider.setPosition(0, 26);
            Game.topSlider.move();
            assertEquals("level " + speed[0], speed[1], Game.topSlider.dx);
        }
    }
}
