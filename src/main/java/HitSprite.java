import java.io.IOException;

import javax.microedition.lcdui.Image;

public final class HitSprite extends Sprite {

    public static Image image3;

    public HitSprite() {
    }

    public HitSprite(int x, int y, int width, int length, int speed, int areaSize) {
        super(image3, 0, 1, 3, speed, x, y, 0, 0, areaSize, width, length, 0, 0, 0);
    }

    public static final void loadHitImage() throws IOException {
        image3 = Image.createImage("/Hit.png");
    }

    public final int move() {
        boolean died = false;

        // The hit effect runs through its frames once; returning 1 on the last frame marks it as
        // done.
        if (frameIndex >= frameCount - 1) {
            return 1;
        } else {
            advanceFrame();
        }

        return 0;
    }
}
