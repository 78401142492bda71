/*
 * Checks the score table and the settings through fresh HighScores objects, so each assertion
 * reads what was stored, not the object that wrote it.
 */
import org.junit.BeforeClass;
import org.junit.Test;

import static org.junit.Assert.*;

public class HighScoresTest {

    @BeforeClass
    public static void host() {
        // Starts the emulator once, with its in-memory record store, before any table is built.
        Host.start();
    }

    @Test
    public void newScoresShiftTheLowerSlotsAndTooLargeOnesAreCapped() {
        HighScores table = new HighScores();
        table.addHighScore(50, "A");
        table.addHighScore(30, "B");
        table.addHighScore(40, "C");
        // A score of zero only ties the default slots, so it is not added, matching isHighScore(0)
        // below.
        table.addHighScore(0, "D");
        HighScores stored = new HighScores();
        assertArrayEquals(new String[]{"A", "C", "B", "Com 1", "Com 2"}, stored.names);
        assertArrayEquals(new short[]{50, 40, 30, 0, 0}, stored.scores);
        assertFalse(stored.isHighScore(0));
        assertTrue(stored.isHighScore(1));

        // 40000 is beyond the short range, so the stored value is capped at 32767 and the other
        // entries shift down, dropping the last.
        table.addHighScore(40000, "BIG");
        assertArrayEquals(new String[]{"BIG", "A", "C", "B", "Com 1"}, table.names);
        assertArrayEquals(new short[]{32767, 50, 40, 30, 0}, new HighScores().scores);
    }

    @Test
    public void settingsAreOneRecordAndDefaultsCountAsNoSave() {
        HighScores settings = new HighScores();
        settings.saveSettings(4, 30, 60, 90);
        settings.saveSettings(5, 20, 70, 95);
        HighScores stored = new HighScores();
        assertFalse(stored.isDefault());
        assertEquals(5, stored.level);
        assertEquals(20, stored.topBar);
        assertEquals(70, stored.bottomBar);
        assertEquals(95, stored.score);

        // Level 1, full bars and zero score is what isDefault reports as no save.
        stored.saveSettings(1, 100, 100, 0);
        assertTrue(new HighScores().isDefault());
    }
}
