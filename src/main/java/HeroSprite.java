/*
 * Moves the player's knight by its current velocity inside a bounded area and animates it, one
 * step per move() call. The image is a static shared field that loadHeroImage must fill before the
 * constructor passes it to Sprite. move() reads Game.topBar, Game.bottomBar and Game.paused.
 */
import java.io.IOException;

import javax.microedition.lcdui.Image;

public final class HeroSprite extends Sprite {

    public static Image heroImage;

    public HeroSprite() {
    }

    public HeroSprite(int x, int y, int areaWidth, int areaHeight, int frameCount, int depth, int minY) {
        super(heroImage, 0, 1, 3, frameCount, x, y, 0, 0, depth, areaWidth, areaHeight, 0, minY, 0);
    }

    public static final void loadHeroImage() throws IOException {
        heroImage = Image.createImage("/Hero.png");
    }

    /**
     * The frame cycle matches the enemy's, but the bar roles are swapped. Frames 4 and 5 alternate
     * when topBar is 0, and frames 2 and 3 alternate when bottomBar is 0.
     */
    public final int move() {
        if (frameIndex == 0) {
            frameIndex = 1;
        } else if (frameIndex == 1) {
            frameIndex = 0;
        } else if (frameIndex == 6) {
            if (frameDelay > 0) {
                frameCounter--;
                if (frameCounter > 0) {
                } else {
                    frameCounter = frameDelay;
                    frameIndex = 0;
                }
            }
        } else if (Game.topBar == 0) {
            if (frameIndex == 4) {
                frameIndex = 5;

            } else if (frameIndex == 5) {
                frameIndex = 4;
            }
        } else if (Game.bottomBar == 0) {
            if (frameIndex == 2) {
                frameIndex = 3;

            } else if (frameIndex == 3) {
                frameIndex = 2;
            }
        }

        // The animation above has already advanced, so a paused hero keeps animating but does not
        // move.
        if (Game.paused) {
            return 1;
        }

        int lastX = x;
        int lastY = y;

        int newX = lastX + dx;

        int newY = lastY + dy;

        // Either bound clamps x into the range minX to minX + areaWidth - width and zeroes both
        // velocity components. The y check below does the same with the vertical range.
        if (newX < minX || newX > minX + areaWidth - width) {
            newX = Math.max(minX, Math.min(newX, minX + areaWidth - width));
            setVelocity(0, 0);
        }
        if (newY < minY || newY > minY + areaHeight - height) {
            newY = Math.max(minY, Math.min(newY, minY + areaHeight - height));
            setVelocity(0, 0);
        }

        setPosition(newX, newY);
        return 0;
    }
}
