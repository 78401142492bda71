/*
 * Moves an enemy sprite that chases the fireball and guards the player's knight, one step per call
 * to move(). Every instance shares a static image, so loadEnemyImage must run before the
 * constructor hands that image to Sprite, and loadVariant can later swap the image of one
 * instance. Each move() reads shared Game state, advances the animation frame and picks a new
 * velocity. It then clamps the step to the play area and returns 1 when the game is paused,
 * otherwise 0.
 */
import java.io.IOException;

import javax.microedition.lcdui.Image;

public final class EnemySprite extends Sprite {

    /**
     * The constructor reads this field when it runs, so an enemy built before loadEnemyImage
     * receives whatever the field held at that moment.
     */
    public static Image enemyImage;

    public EnemySprite() {
    }

    public EnemySprite(int x, int y, int areaWidth, int areaHeight, int frameCount, int depth, int minY) {
        super(enemyImage, 0, 1, 3, frameCount, x, y, 0, 0, depth, areaWidth, areaHeight, 0, minY, 0);
    }

    public static final void loadEnemyImage() throws IOException {
        enemyImage = Image.createImage("/Enemy1.png");
    }

    /**
     * Builds the resource path from the index: index 3 gives "/Enemy3.png". A missing or
     * unreadable file is swallowed and the current image stays.
     */
    public final void loadVariant(int index) {
        try {
            setImage(Image.createImage("/Enemy" + index + ".png"));
        } catch (Exception e) {
        }
    }

    public final int move() {
        int lastX = x;
        int lastY = y;
        int ballX = Game.ball.x;
        int ballY = Game.ball.y;
        int ballWidth = Game.ball.width;
        // The enemy steers toward the player's knight's y while it is above the fireball and
        // overlapping it horizontally.
        int targetY = Game.bottomSlider.y;


        // The step uses the velocity left by the previous call. Velocity changes made further down
        // only take effect on the next frame.
        int newX = lastX + dx;

        int newY = lastY + dy;

        // A step that lands above y 50 flags the HUD for a redraw.
        if (newY < 50) {
            Game.redrawHud = true;
        }

        int speed = 5;
        // Speed steps with the level: levels 0-2 give 5, 3-4 give 7, 5-7 give 8, and 8 or more
        // give 9.
        if (Game.level < 3) {
            speed = 5;
        } else if (Game.level < 5) {
            speed = 7;
        } else if (Game.level < 8) {
            speed = 8;
        } else {
            speed = 9;
        }

        // Frames 0 and 1 alternate on every call. Frame 6 is held for frameDelay calls, counting
        // frameCounter down, and then drops back to 0; with frameDelay 0 it stays on 6. Otherwise
        // frames 4 and 5 alternate while bottomBar is 0, and frames 2 and 3 alternate while topBar
        // is 0 and bottomBar is not.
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
        } else if (Game.bottomBar == 0) {
            if (frameIndex == 4) {
                frameIndex = 5;

            } else if (frameIndex == 5) {
                frameIndex = 4;
            }
        } else if (Game.topBar == 0) {
            if (frameIndex == 2) {
                frameIndex = 3;

            } else if (frameIndex == 3) {
                frameIndex = 2;
            }
        }

        // Steering starts only once Game.timeTicks passes 33; before that the enemy keeps its
        // current velocity.
        if (Game.timeTicks > 33) {
            // More than 30 pixels above the fireball: an enemy in the fireball's column holds 20 to
            // 50 pixels above the player's knight, while any other enemy moves sideways toward the
            // fireball.
            if (ballY - (y + height) > 30) {
                // Horizontal overlap test. With a ball at x 40 and width 10, an enemy at x 45 with
                // width 20 passes, because 45 <= 50 and 65 >= 40.
                if (this.x <= ballX + ballWidth && this.x + this.width >= ballX) {
                    if (targetY - (y + height) > 50) {
                        setVelocity(0, speed);
                    } else if (targetY - (y + height) < 20) {
                        setVelocity(0, -speed);
                    } else {
                        setVelocity(0, 0);
                    }
                } else {
                    // A 2-pixel dead zone on each side. When neither test holds, the previous
                    // velocity is kept.
                    if (this.x - (ballX + ballWidth) > 2) {
                        setVelocity(-speed, 0);
                    }
                    if (ballX - (this.x + this.width) > 2) {
                        setVelocity(speed, 0);
                    }
                }
            } else {
                // Within 30 pixels above the ball, or below it, the enemy chases sideways. A
                // 5-pixel margin keeps it from turning while it still overlaps the ball's edge.
                if (x + 5 > ballX + ballWidth) {
                    setVelocity(-speed, 0);
                } else if (x + width - 5 < ballX) {
                    setVelocity(speed, 0);
                }
                // Both gaps must be under 10. With the ball at x 100 and width 10, an enemy x from
                // 91 to 119 qualifies.
                if (ballX - x < 10 && x - (ballX + ballWidth) < 10) {
                    if (Game.level > 7) {
                        // From level 8 on, an enemy near the fireball snaps to its x.
                        setPosition(ballX, y);
                    }
                }
            }
            // This runs last, so an enemy below the fireball moves upward whatever was set above.
            if (ballY < y) {
                setVelocity(0, -speed);
            }
        }

        // Clamps x to the range minX to minX + areaWidth - width and stops the enemy. With minX 0,
        // areaWidth 176 and width 16, a newX of 163 becomes 160.
        if (newX < minX) {
            newX = Math.max(minX, Math.min(newX, minX + areaWidth - width));
            setPosition(newX, newY);
            setVelocity(0, 0);
        } else if (newX > minX + areaWidth - width) {
            newX = Math.max(minX, Math.min(newX, minX + areaWidth - width));
            setPosition(newX, newY);
            setVelocity(0, 0);
        }

        if (newY < minY) {
            newY = Math.max(minY, Math.min(newY, minY + areaHeight - height));
            setPosition(newX, newY);
            setVelocity(0, 0);
        } else if (newY > minY + areaHeight - height) {
            newY = Math.max(minY, Math.min(newY, minY + areaHeight - height));
            setPosition(newX, newY);
            setVelocity(0, 0);
        }


        // The clamping branches above have already called setPosition, so a clamped position is
        // applied even while paused. An unclamped step is not applied.
        if (Game.paused) {
            return 1;
        }
        setPosition(newX, newY);
        return 0;
    }
}
