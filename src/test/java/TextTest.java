/*
 * Checks text helpers against one started MIDlet: font metrics, hex parsing and its errors, name
 * entry keys, and which briefing each level loads.
 */
import javax.microedition.lcdui.Canvas;

import org.junit.BeforeClass;
import org.junit.Test;

import static org.junit.Assert.*;

public class TextTest {

    static MainMidlet midlet;

    @BeforeClass
    public static void host() {
        midlet = Host.start();
    }

    @Test
    public void fontWidthsAndIndices() {
        // Widths depend on the font number given second, so b is 7 wide in font 2 but 8 in fonts 3
        // and 4.
        assertEquals(7, BitmapFont.charWidth('M', 1));
        assertEquals(6, BitmapFont.charWidth('q', 1));
        assertEquals(3, BitmapFont.charWidth('1', 1));
        assertEquals(4, BitmapFont.charWidth(' ', 1));
        assertEquals(2, BitmapFont.charWidth(',', 1));
        assertEquals(5, BitmapFont.charWidth('a', 1));
        assertEquals(6, BitmapFont.charWidth('L', 2));
        assertEquals(8, BitmapFont.charWidth('0', 2));
        assertEquals(10, BitmapFont.charWidth('W', 2));
        assertEquals(7, BitmapFont.charWidth('b', 2));
        assertEquals(4, BitmapFont.charWidth('!', 3));
        assertEquals(9, BitmapFont.charWidth('R', 3));
        assertEquals(8, BitmapFont.charWidth('b', 3));
        assertEquals(8, BitmapFont.charWidth('b', 4));

        assertEquals(0, BitmapFont.charIndex('A'));
        assertEquals(35, BitmapFont.charIndex('0'));
        assertEquals(43, BitmapFont.charIndex('\''));
        assertEquals(49, BitmapFont.charIndex('#'));
        assertEquals(44, BitmapFont.charIndex('~'));
    }

    @Test
    public void hexDigitsBecomeBytesAndBadInputIsRefused() throws Exception {
        // Two hex digits make one byte, so 0a gives 10 and ff gives -1 as a signed byte.
        assertArrayEquals(new byte[]{10, -1}, DataHandler.hexToBytes("0aff"));
        // Odd length, a bad single digit and a bad pair each fail with their own message.
        assertEquals("Must be an even number of hex digits", assertThrows(Exception.class, () -> DataHandler.hexToBytes("abc")).getMessage());
        assertEquals("Invalid hex digit: -", assertThrows(Exception.class, () -> DataHandler.hexToBytes("-1")).getMessage());
        assertEquals("Invalid hex digits: zz", assertThrows(Exception.class, () -> DataHandler.hexToBytes("00zz")).getMessage());
    }

    @Test
    public void nameKeysCycleTheirLettersAndABlankNameIsPlayer() {
        // Setting screen 40 directly puts the screen in name entry without the menu.
        GameScreen screen = new GameScreen(midlet);
        screen.screenId = 40;
        String typed = "";
        // Key 7 cycles P, Q, R, S, so five presses from P read Q R S P Q.
        for (int key : new int[]{Canvas.KEY_NUM7, Canvas.KEY_NUM7, Canvas.KEY_NUM7, Canvas.KEY_NUM7, Canvas.KEY_NUM7}) {
            screen.handleKey(key);
            typed += screen.nameLetters[0];
        }
        assertEquals("QRSPQ", typed);
        // Another key starts at its own first letter, so key 2 gives A.
        screen.handleKey(Canvas.KEY_NUM2);
        assertEquals("A", screen.nameLetters[0]);
        // Key 0 types a space each time; the sixth right press leaves the cursor at 5, the last
        // place.
        for (int i = 0; i < 6; i++) {
            screen.handleKey(Canvas.KEY_NUM0);
            screen.handleKey(Host.RIGHT);
        }
        assertEquals(5, screen.cursorPos);
        assertEquals("      ", screen.getName());

        // A name of only spaces is stored as PLAYER with the score, and hall screen 11 follows.
        Game.score = 70;
        screen.handleKey(Host.LEFT_SOFT);
        assertEquals(11, screen.screenId);
        assertEquals("PLAYER", midlet.saveData.names[0]);
        assertEquals(70, midlet.saveData.scores[0]);
    }

    @Test
    public void briefingFollowsTheLevelBand() {
        // Levels pair into bands, so levels 1 and 2 get the first text and 9 and 10 the fifth;
        // level 11 also gets the fifth.
        GameScreen screen = new GameScreen(midlet);
        screen.screenId = 22;
        String[] first = {"The good people of", "Reinforcements has", "Sir Francix of", "Sir Killalot is a", "The final duel."};
        for (int band = 0; band < 5; band++) {
            screen.loadText(band * 2 + 2);
            assertEquals(first[band], screen.textLines[0]);
            screen.loadText(band * 2 + 1);
            assertEquals(first[band], screen.textLines[0]);
        }
        screen.loadText(11);
        assertEquals("The final duel.", screen.textLines[0]);
    }
}
