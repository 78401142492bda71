/*
 * Base sprite drawn from a horizontal strip of frameCount equal-width frames, with a position, a
 * velocity and a rectangular area given by minX, minY, areaWidth and areaHeight. move advances the
 * animation, applies the velocity, then applies the edge rule picked by boundsMode: 1 wraps, 2
 * bounces, 3 reports leaving, and any other value clamps and stops. It returns 1 only for an
 * inactive sprite or a mode-3 sprite outside its area, and 0 otherwise. draw clips to one frame,
 * and collidesWith defers to overlaps, which subclasses may narrow.
 */
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public class Sprite {

    public Image image;
    public int frameIndex;
    public int frameStep;
    public int frameDelay;
    public int frameCounter;
    public int frameCount;
    public int x;
    public int y;
    public int width;
    public int height;
    public int depth;
    public int dx;
    public int dy;
    public int minX;
    public int minY;
    public int areaWidth;
    public int areaHeight;
    public int boundsMode;
    public boolean hidden = false;
    public int active = 1;

    public Sprite() {
    }

    public Sprite(Image image, int frameIndex, int frameStep, int frameDelay, int frameCount, int x, int y, int dx, int dy, int depth, int areaWidth, int areaHeight, int minX, int minY, int boundsMode) {
        this.frameCount = frameCount;
        this.image = image;
        setPosition(x, y);
        // frameCount is set before this line because the width divides by it; a frameCount of 0
        // throws ArithmeticException.
        width = image.getWidth() / this.frameCount;
        height = image.getHeight();
        setVelocity(dx, dy);
        this.frameIndex = frameIndex;
        this.frameStep = frameStep;
        this.frameCounter = frameDelay;
        this.frameDelay = frameDelay;
        this.depth = depth;
        this.areaWidth = areaWidth;
        this.areaHeight = areaHeight;
        this.minX = minX;
        this.minY = minY;
        this.boundsMode = boundsMode;
    }

    public final void setImage(Image image) {
        this.image = image;
        width = image.getWidth() / frameCount;
        height = image.getHeight();
    }

    public final void advanceFrame() {
        // With frameDelay 3 the counter goes 3, 2, 1, and every third call steps the frame; a
        // delay of 0 or less freezes it.
        if (frameDelay <= 0 || --frameCounter > 0) {
            return;
        }
        frameCounter = frameDelay;
        frameIndex += frameStep;
        // Stepping past the last frame restarts at 0 rather than at the remainder, and stepping
        // below 0 goes to the last frame.
        if (frameIndex >= frameCount) {
            frameIndex = 0;
            return;
        } else
        if (frameIndex < 0) {
            frameIndex = frameCount - 1;
        }
    }

    public final void setPosition(int x, int y) {
        this.x = x;
        this.y = y;
    }

    public final void setVelocity(int dx, int dy) {
        this.dx = dx;
        this.dy = dy;
    }

    public final void hide() {
        hidden = true;
    }

    public final void show() {
        hidden = false;
    }

    public int move() {
        int result = 0;
        if (active <= 0) {
            return 1;
        }
        advanceFrame();
        int nextX = x;
        int nextY = y;
        nextX += dx;
        nextY += dy;
        if (boundsMode == 1) {
            // Wraps only once the sprite is fully off an edge: with minX 0, areaWidth 176 and
            // width 10, nextX -11 becomes 176.
            if (nextX + width < minX) {
                nextX = minX + areaWidth;
            } else if (nextX > minX + areaWidth) {
                nextX = minX - width;
            }
            if (nextY + height < minY) {
                nextY = minY + areaHeight;
            } else if (nextY > minY + areaHeight) {
                nextY = minY - height;
            }
        } else if (boundsMode == 2) {
            // A bounce sets result, but the method still ends by returning 0.
            int velX = dx;
            int velY = dy;
            if (nextX < minX) {
                result = 1;
                nextX = minX;
                velX = -velX;
            } else if (nextX + width > minX + areaWidth) {
                result = 1;
                nextX = (minX + areaWidth) - width;
                velX = -velX;
            }
            if (nextY < minY) {
                result = 1;
                nextY = minY;
                velY = -velY;
            } else if (nextY + height > minY + areaHeight) {
                result = 1;
                nextY = (minY + areaHeight) - height;
                velY = -velY;
            }
            if (result == 1) {
                setVelocity(velX, velY);
            }
        } else if (boundsMode == 3) {
            // The far limits here are areaWidth and areaHeight themselves, not offset by minX and
            // minY.
            if (nextX + width < minX || nextX > areaWidth || nextY + height < minY || nextY > areaHeight) {
                return 1;
            }
        } else {
            // Clamps into the area and zeroes both velocity parts when either axis hits: nextX 180
            // in an area 0 to 176 with width 10 becomes 166.
            if (nextX < minX || nextX > (minX + areaWidth) - width) {
                nextX = Math.max(minX, Math.min(nextX, (minX + areaWidth) - width));
                setVelocity(0, 0);
            }
            if (nextY < minY || nextY > (minY + areaHeight) - height) {
                nextY = Math.max(minY, Math.min(nextY, (minY + areaHeight) - height));
                setVelocity(0, 0);
            }
        }
        setPosition(nextX, nextY);
        return 0;
    }

    public final void draw(Graphics graphics) {
        if (!hidden) {
            if (frameCount == 1) {
                graphics.setClip(x, y, width, height);
                graphics.drawImage(image, x, y, Graphics.LEFT | Graphics.TOP);
            } else {
                graphics.setClip(x, y, width, height);
                // Shifting the strip left by frameIndex widths lines the chosen frame up with the
                // clip: frame 2 at width 16 is drawn from x - 32.
                graphics.drawImage(image, x - (frameIndex * width), y, Graphics.LEFT | Graphics.TOP);
            }
        }
    }

    public final boolean collidesWith(Sprite sprite) {
        boolean result = false;
        if (sprite != this) {
            // overlaps is a virtual call, so a Fireball's narrower test applies when the fireball
            // is the caller.
            result = overlaps(sprite.x, sprite.y, sprite.width, sprite.height);
        }
        return result;
    }

    public boolean overlaps(int x, int y, int width, int height) {
        boolean result = false;
        // Strict comparisons mean boxes that only share an edge do not overlap.
        if (x < this.x + this.width && this.x < x + width && y < this.y + this.height && this.y < y + height) {
            result = true;
        }
        return result;
    }
}
