/*
 * Moves a bouncing fireball, picks its frame from its direction and height, and charges the
 * drawbridge bars when it hits the top or bottom of its area. Each move sets depth, chooses a
 * frame from 0 to 11, reflects off the edges and updates Game's bars, score and game-over state.
 * The static hitDrawbridge flag is cleared at the start of each move and set on a top or bottom
 * hit, so a caller must read it straight after that fireball moves. loadImage must run before the
 * constructor, which reads the shared image.
 */
import java.io.IOException;

import javax.microedition.lcdui.Image;

public final class Fireball extends Sprite {

    public static Image fireballImage;
    public int lastDepth;
    public static boolean hitDrawbridge;

    public Fireball() {
    }

    public Fireball(int x, int y, int areaWidth, int areaHeight, int frameCount, int depth, int minY, int dx, int dy) {
        // Frame step and delay go unused because this class's move never calls advanceFrame;
        // bounds mode 2 selects the bounce handling in move.
        super(fireballImage, 0, 1, 1, frameCount, x, y, dx, dy, depth, areaWidth, areaHeight, 0, minY, 2);
    }

    public static final void loadImage() throws IOException {
        fireballImage = Image.createImage("/Fireball.png");
    }

    /**
     * Unlike Sprite.move, this never checks active and always returns 0, so the manager's removal
     * test never drops a fireball.
     */
    public final int move() {
        hitDrawbridge = false;
        int nextX = x;
        int nextY = y;
        nextX += dx;
        nextY += dy;
        int boundsResult = 0;
        int bounceDx = dx;
        int bounceDy = dy;
        lastDepth = depth;
        // frameIndex still holds the previous move's frame here, so frames 4 and up force depth 50
        // before the slider tests run.
        if (frameIndex > 3) {
            depth = 50;
        } else if (nextY <= Game.topSlider.y + 6) {
            depth = 10;
        } else if (nextY >= Game.bottomSlider.y + 6) {
            depth = 50;
        } else {
            depth = 30;
        }
        int sectorHeight = (MainMidlet.screenHeight / 2 - minY) / 3;
        if (nextY < 50) {
            Game.redrawHud = true;
        }
        // frame is chosen by vertical direction, horizontal direction and screen sector
        if (dy >= 0) {
            // The tests use the ball's vertical centre. With a 208-pixel screen, minY 14 and
            // height 10, sectorHeight is (104 - 14) / 3 = 30, so a falling ball centred beyond 104
            // gets 0 or 1, one centred from 45 to 74 gets 8 or 9, and any other gets 4 or 5; odd
            // frames go with dx of zero or more.
            if (nextY + height / 2 > MainMidlet.screenHeight / 2) {
                frameIndex = dx < 0 ? 0 : 1;
            } else if (nextY + height / 2 <= MainMidlet.screenHeight / 2 - sectorHeight && nextY + height / 2 > minY + sectorHeight) {
                if (nextY + height / 2 > minY + sectorHeight) {
                    frameIndex = dx < 0 ? 8 : 9;
                }
            } else {
                frameIndex = dx < 0 ? 4 : 5;
            }
        } else if (nextY + height / 2 < MainMidlet.screenHeight / 2) {
            // With the same numbers, a rising ball centred above 104 gets 2 or 3, one centred from
            // 134 to 163 gets 10 or 11, and any other gets 6 or 7.
            frameIndex = dx < 0 ? 2 : 3;
        } else if (nextY + height / 2 >= MainMidlet.screenHeight / 2 + sectorHeight && nextY + height / 2 < MainMidlet.screenHeight - minY - sectorHeight) {
            if (nextY + height / 2 < MainMidlet.screenHeight - minY - sectorHeight) {
                frameIndex = dx < 0 ? 10 : 11;
            }
        } else {
            frameIndex = dx < 0 ? 6 : 7;
        }
        // These edge tests include the boundary itself, unlike the strict tests in Sprite.move.
        if (boundsMode == 2) {
            if (nextX <= minX) {
                boundsResult = 1;
                nextX = minX;
                bounceDx = -bounceDx;
            } else if (nextX + width >= minX + areaWidth) {
                boundsResult = 1;
                nextX = minX + areaWidth - width;
                bounceDx = -bounceDx;
            }
            // Reaching the top edge costs the enemy's drawbridge, more on lower levels. A level above
            // 10 costs nothing.
            if (nextY <= minY) {
                Game.sound.stopSound(4, 1);
                Game.sound.stopSound(3, 1);
                Game.sound.playSound(4, 50, 1, 1);
                hitDrawbridge = true;
                // Level 5, for example, takes 5 from topBar before the clamp below.
                if (Game.level == 1) {
                    Game.topBar -= 20;
                } else if (Game.level <= 3) {
                    Game.topBar -= 10;
                } else if (Game.level <= 7) {
                    Game.topBar -= 5;
                } else if (Game.level <= 10) {
                    Game.topBar -= 4;
                }
                if (Game.topBar < 0) {
                    Game.topBar = 0;
                }
                Game.score += 10;
                Game.redrawHud = true;
                boundsResult = 1;
                nextY = minY;
                bounceDy = -bounceDy;
            } else if (nextY + height >= minY + areaHeight) {
                Game.sound.stopSound(4, 1);
                Game.sound.stopSound(3, 1);
                Game.sound.playSound(4, 50, 1, 1);
                // The bottom edge costs bottomBar 10 whatever the level; reaching 0 plays sound 1,
                // sets gameOver and resets Game.timeTicks.
                Game.bottomBar -= 10;
                if (Game.topBar <= 0) {
                    setVelocity(0, 0);
                    setPosition(80, 80);
                    Game.topBar = 0;
                }
                if (Game.bottomBar <= 0) {
                    setVelocity(0, 0);
                    setPosition(80, 80);
                    Game.bottomBar = 0;
                    Game.sound.playSound(1, 50, 1, 1);
                    Game.gameOver = true;
                    Game.timeTicks = 0;
                }
                hitDrawbridge = true;
                Game.redrawHud = true;
                boundsResult = 1;
                nextY = minY + areaHeight - height;
                bounceDy = -bounceDy;
            }
            if (boundsResult == 1) {
                setVelocity(bounceDx, bounceDy);
            }
        }
        setPosition(nextX, nextY);
        // When either drawbridge's bar is spent, the ball is parked at 80,80 with no velocity.
        // This overrides any bounce set above.
        if (Game.bottomBar <= 0 || Game.topBar <= 0) {
            setVelocity(0, 0);
            setPosition(80, 80);
        }
        return 0;
    }

    /**
     * Example: with this box at x 0 and width 10, a box at x 8 and width 4 overlaps it by two
     * pixels, yet 8 + 2 < 10 fails, so it does not count.
     */
    public final boolean overlaps(int x, int y, int width, int height) {
        boolean result = false;
        // The insets of 2 left, 2 right, 4 top and 1 bottom shrink the other box before
        // testing, so glancing contact does not count.
        if (x + 2 < this.x + this.width && this.x < x + width - 2 && y + 4 < this.y + this.height && this.y < y + height - 1) {
            result = true;
        }
        return result;
    }
}
