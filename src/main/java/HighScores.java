/*
 * Keeps the five-entry high-score table and one saved game in two MIDP record stores. "Hall Of
 * Knights" holds record ids 1 to 5, each a UTF name followed by a short score. "Knights Score"
 * holds one record of four ints. The constructor loads both stores, or seeds the table when it is
 * empty. saveSettings replaces the saved-game record, and addHighScore inserts a score and
 * rewrites all five table records. Store errors are swallowed, so the in-memory fields remain the
 * working values.
 */
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;

import javax.microedition.rms.RecordEnumeration;
import javax.microedition.rms.RecordStore;

public final class HighScores {

    /**
     * These defaults are also the seed records written when the table store is empty. addHighScore
     * keeps the scores in descending order.
     */
    public String[] names = {"Com 1", "Com 2", "Com 3", "Com 4", "Com 5"};
    public short[] scores = {0, 0, 0, 0, 0};
    /**
     * True when there is no usable saved game. It controls whether the menu offers Continue.
     */
    public boolean needsDefaults = true;
    public int level;
    public int bottomBar;
    public int topBar;
    public int score;

    /**
     * These starting values are the same ones isDefault treats as "no saved game".
     */
    public HighScores() {
        level = 1;
        topBar = 100;
        bottomBar = 100;
        score = 0;
        RecordStore highScore = null;
        byte[] bytes = null;
        try {
            highScore = RecordStore.openRecordStore("Hall Of Knights", true);

            // A fresh record store numbers its records from 1, so the five seeded records get ids
            // 1 to 5, which is what this loop and setRecord rely on. If a read fails partway, the
            // remaining entries keep their defaults.
            if (highScore.getNumRecords() > 0) {
                for (int i = 0; i < names.length; i++) {

                    bytes = highScore.getRecord(i + 1);

                    DataInputStream dataInput = new DataInputStream(new ByteArrayInputStream(bytes));

                    names[i] = dataInput.readUTF();
                    scores[i] = dataInput.readShort();

                }
            } else {
                for (int i = 0; i < names.length; i++) {
                    ByteArrayOutputStream baOut = new ByteArrayOutputStream();
                    DataOutputStream dtOut = new DataOutputStream(baOut);
                    dtOut.writeUTF(names[i]);
                    dtOut.writeShort(scores[i]);
                    dtOut.flush();
                    dtOut.close();
                    bytes = baOut.toByteArray();
                    highScore.addRecord(bytes, 0, bytes.length);
                }
            }
        } catch (Exception e) {
        } finally {
            if (highScore != null) {
                try {
                    highScore.closeRecordStore();
                } catch (Exception e) {
                }
            }
        }

        try {
            // The settings are one record of four ints, in the order level, topBar,
            // bottomBar, score; a missing store leaves needsDefaults true.
            RecordStore rts = RecordStore.openRecordStore("Knights Score", false);
            RecordEnumeration renum = rts.enumerateRecords(null, null, true);
            ByteArrayInputStream bub = new ByteArrayInputStream(rts.getRecord(renum.nextRecordId()));
            DataInputStream din = new DataInputStream(bub);
            level = din.readInt();
            topBar = din.readInt();
            bottomBar = din.readInt();
            score = din.readInt();
            rts.closeRecordStore();
            needsDefaults = false;
        } catch (Exception e) {
            needsDefaults = true;
        }
    }

    /**
     * Values equal to the starting defaults count as "no save" even after saveSettings. Once this
     * method sets the flag it stays true until the next saveSettings call.
     */
    public final boolean isDefault() {

        if (score == 0 && level == 1 && bottomBar == 100 && topBar == 100) {
            needsDefaults = true;
        }

        return needsDefaults;
    }

    /**
     * Opens or creates the store and notes the first record id. It deletes that record and adds
     * the new one, so the store keeps a single record. The fields are set before any store work,
     * so they hold the new values even when writing fails.
     */
    public final void saveSettings(int level, int topBar, int bottomBar, int score) {
        RecordStore rts = null;
        RecordEnumeration rs = null;
        int id = 0;

        try {
            rts = RecordStore.openRecordStore("Knights Score", true);
            rs = rts.enumerateRecords(null, null, true);
            // On an empty store nextRecordId throws, the exception is caught, id stays 0 and
            // nothing is deleted.
            id = rs.nextRecordId();
        } catch (Exception e) {
        }

        this.level = level;
        this.topBar = topBar;
        this.bottomBar = bottomBar;
        this.score = score;

        needsDefaults = false;

        ByteArrayOutputStream baOut = new ByteArrayOutputStream();
        DataOutputStream out = new DataOutputStream(baOut);

        try {
            if (id != 0) {
                rts.deleteRecord(id);
            }

            out.writeInt(this.level);
            out.writeInt(this.topBar);
            out.writeInt(this.bottomBar);
            out.writeInt(this.score);

            byte[] bytes = baOut.toByteArray();
            rts.addRecord(bytes, 0, bytes.length);
            rts.closeRecordStore();

        } catch (Exception e) {
        }
    }

    /**
     * A tie does not qualify. Against {50, 40, 30, 20, 10}, a score of 10 returns false and 11
     * returns true.
     */
    public final boolean isHighScore(int score) {
        for (int count = 0; count < names.length; count++) {
            if (score > scores[count]) {
                return true;
            }
        }
        return false;
    }

    public final void addHighScore(int score, String userName) {
        int place = -1;

        // Finds the first entry the score strictly beats. Against {50, 40, 30, 20, 10}, a score of
        // 35 gets place 2.
        for (int ct = 0; ct < names.length; ct++) {
            if (score > scores[ct]) {
                place = ct;
                break;
            }
        }

        // the score beats no entry in the table
        if (place < 0) {
            return;
        }

        // Shifts from the bottom up toward place, dropping the last entry. With place 2, 30 moves
        // to index 3, 20 moves to index 4 and 10 is lost.
        for (int ct = names.length - 1; ct > place; ct--) {
            names[ct] = names[ct - 1];
            scores[ct] = scores[ct - 1];
        }

        names[place] = userName;
        // A record keeps the score as a short, so scores above 32767 are kept as 32767.
        scores[place] = Short.parseShort("" + Math.min(score, Short.MAX_VALUE));
        RecordStore highScore = null;

        try {
            highScore = RecordStore.openRecordStore("Hall Of Knights", true);

            for (int ct = 0; ct < names.length; ct++) {

                ByteArrayOutputStream baOut = new ByteArrayOutputStream();
                DataOutputStream dtOut = new DataOutputStream(baOut);
                dtOut.writeUTF(names[ct]);
                dtOut.writeShort(scores[ct]);
                dtOut.flush();
                dtOut.close();

                byte[] bytes = baOut.toByteArray();
                // setRecord overwrites ids 1 to 5, so it depends on the constructor having seeded
                // those records.
                highScore.setRecord(ct + 1, bytes, 0, bytes.length);
            }

        } catch (Exception e) {
        } finally {
            if (highScore != null) {
                try {
                    highScore.closeRecordStore();
                } catch (Exception ref) {
                }
            }
        }
    }
}
