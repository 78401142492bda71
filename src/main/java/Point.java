/*
 * Holds an x/y pair that SpriteList keeps as its origin. resetColor reads the graphics context's
 * current color and sets that same color again.
 */
import javax.microedition.lcdui.Graphics;

public final class Point {

    public int x;
    public int y;

    public Point(int x, int y) {
        this.x = x;
        this.y = y;
    }

    public final void resetColor(Graphics g) {
        int c = g.getColor();
        g.setColor(c);
    }
}
