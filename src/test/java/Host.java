import java.util.function.BooleanSupplier;

import org.microemu.MIDletBridge;
import org.microemu.app.Headless;

import static org.junit.Assert.assertTrue;

/** Starts MainMidlet in MicroEmulator's headless mode, in this JVM, and presses keys as the host does. */
final class Host {

    static final int LEFT_SOFT = -6, RIGHT_SOFT = -7, UP = -1, DOWN = -2, LEFT = -3, RIGHT = -4;

    static MainMidlet start() {
        new Thread(() -> Headless.main(new String[]{"--usesystemclassloader", "--rms", "memory", "MainMidlet"})).start();
        until(() -> MIDletBridge.getCurrentMIDlet() != null);
        MainMidlet midlet = (MainMidlet) MIDletBridge.getCurrentMIDlet();
        until(() -> midlet.menuScreen.screenState == 1);
        return midlet;
    }

    static void press(int... codes) {
        for (int code : codes) {
            MIDletBridge.getMIDletAccess().getDisplayAccess().keyPressed(code);
            MIDletBridge.getMIDletAccess().getDisplayAccess().keyReleased(code);
            sleep(150);
        }
    }

    static void until(BooleanSupplier condition) {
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
            throw new RuntimeException(e);
        }
    }
}
