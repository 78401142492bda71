/*
 * A one-shot hit effect that steps its animation on each move() and returns 1 once it reaches its
 * last frame. The shared image must be loaded by loadHitImage before the constructor runs.
 */
import java.io.IOException;

import javax.microedition.lcdui.Image;

public final class HitSprite extends Sprite {

    public static Image hitImage;

    public HitSprite() {
    }

    public HitSprite(int x, int y, int areaWidth, int areaHeight, int frameCount, int depth) {
        super(hitImage, 0, 1, 3, frameCount, x, y, 0, 0, depth, areaWidth, areaHeight, 0, 0, 0);
    }

    public static final void loadHitImage() throws IOException {
        hitImage = Image.createImage("/Hit.png");
    }

    public final int move() {
        // Once frameIndex reaches frameCount - 1, the call stops advancing and returns 1; until
        // then it advances one frame and returns 0.
        if (frameIndex >= frameCount - 1) {
            return 1;
        } else {
            advanceFrame();
        }

        return 0;
    }
}
