/*
 * Uses file storage in a temporary home, wins level 1 and adds a score, then restarts and checks
 * that the level, score, full bars and hall entry are read back.
 */
import java.nio.file.Files;

import org.junit.Test;

import static org.junit.Assert.*;

public class SavingTest {

    @Test
    public void settingsAndHallSurviveARestart() throws Exception {
        // Points user.home at a new empty folder so no files from earlier runs are read.
        System.setProperty("user.home", Files.createTempDirectory("home").toString());
        MainMidlet midlet = Host.start("file");
        Host.newGame(midlet);
        Host.frozen(() -> Game.topBar = 0);
        Host.until(() -> midlet.saveData.level == 2);
        midlet.saveData.addHighScore(60, "ANNA");
        midlet.notifyDestroyed();

        MainMidlet again = Host.start("file");
        assertEquals(2, again.saveData.level);
        assertEquals(60, again.saveData.score);
        assertEquals(100, again.saveData.topBar);
        assertEquals(100, again.saveData.bottomBar);
        assertEquals("ANNA", again.saveData.names[0]);
        assertEquals(60, again.saveData.scores[0]);
    }
}
