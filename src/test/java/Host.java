import java.util.function.BooleanSupplier;

import javax.microedition.midlet.MIDlet;

import org.microemu.MIDletBridge;
import org.microemu.app.Headless;

import static org.junit.Assert.assertTrue;

/** Starts MainMidlet in MicroEmulator's headless mode, in this JVM, and presses keys as the host does. */
final class Host {

    /**
     * Key codes as the emulator sends them; the soft and arrow keys are negative.
     */
    static final int LEFT_SOFT = -6, RIGHT_SOFT = -7, UP = -1, DOWN = -2, LEFT = -3, RIGHT = -4;

    static MainMidlet start() {
        return start("memory");
    }

    static MainMidlet start(String rms) {
        MIDlet old = MIDletBridge.getCurrentMIDlet();
        // Headless.main runs on its own thread so this method can return; "--usesystemclassloader"
        // makes the tests and the MIDlet share classes such as Game and their statics.
        new Thread(() -> Headless.main(new String[]{"--usesystemclassloader", "--rms", rms, "MainMidlet"})).start();
        // Waits for a new MainMidlet, not one left over from an earlier test in this JVM.
        until(() -> MIDletBridge.getCurrentMIDlet() instanceof MainMidlet && MIDletBridge.getCurrentMIDlet() != old);
        MainMidlet midlet = (MainMidlet) MIDletBridge.getCurrentMIDlet();
        // Waits until the title is up, which menu and the tests start from.
        until(() -> midlet.menuScreen.screenState == 1);
        return midlet;
    }

    /** From the title: any key brings up the menu. */
    static void menu(MainMidlet midlet) {
        press(UP);
        until(() -> midlet.menuScreen.stage == 2);
    }

    /** From the title, with no game saved: New Game, the story, the map, then level 1 until the fireball is launched. */
    static void newGame(MainMidlet midlet) {
        menu(midlet);
        press(LEFT_SOFT);
        until(() -> midlet.levelScreen.screenId == 21 && midlet.display.getCurrent() == midlet.levelScreen);
        press(LEFT_SOFT);
        until(() -> midlet.levelScreen.screenId == 22);
        press(LEFT_SOFT);
        until(() -> midlet.display.getCurrent() == midlet.game);
        launched();
    }

    static void launched() {
        until(() -> Game.ball.dx != 0 && Game.timeTicks > 33);
    }

    /** Changes the game's state while its update timer stands still. */
    static void frozen(Runnable change) {
        Game.paused = true;
        // The 200 ms lets an update already under way finish, so it cannot overwrite the change.
        sleep(200);
        change.run();
        Game.paused = false;
    }

    /** Sends the fireball down into the player's drawbridge, away from the knight. */
    static void hitOwnDrawbridge() {
        frozen(() -> {
            // The ball is placed on the side away from the knight: x 5 when the knight is right of
            // 60, else 110.
            Game.ball.setPosition(Game.bottomSlider.x > 60 ? 5 : 110, 100);
            Game.ball.setVelocity(4, 4);
        });
    }

    static void press(int... codes) {
        for (int code : codes) {
            hold(code, 0);
        }
    }

    static void hold(int code, long ms) {
        MIDletBridge.getMIDletAccess().getDisplayAccess().keyPressed(code);
        sleep(ms);
        MIDletBridge.getMIDletAccess().getDisplayAccess().keyReleased(code);
        // The pause after release gives the MIDlet time to handle the key before the next press or
        // assert.
        sleep(150);
    }

    static void until(BooleanSupplier condition) {
        // After 15 seconds the test fails instead of hanging.
        long end = System.currentTimeMillis() + 15000;
        while (!condition.getAsBoolean()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            sleep(20);
        }
    }

    static void sleep(long ms) {
        try {
            Thread.sleep(ms);
        } catch (InterruptedException e) {
            // Rethrown unchecked so callers need no throws clause.
            throw new RuntimeException(e);
        }
    }
}
