import com.nokia.mid.sound.Sound;
import com.nokia.mid.sound.SoundListener;

public final class SoundPlayer extends DataHandler implements SoundListener {

    private Sound[] sounds;

    public SoundPlayer() {
        super.active = true;
    }

    /**
     * Plays only when sound is on and soundCount is 1; gain is applied to the sound and loop is
     * passed to play().
     */
    public final void playSound(int customIndex, int gain, int soundCount, int loop) {
        if (super.active) {
            try {
                if (soundCount == 1) {
                    // A null array or a bad index throws, and the exception is ignored, so the
                    // call does nothing.
                    sounds[customIndex].setGain(gain);
                    sounds[customIndex].play(loop);
                }
            } catch (Exception e) {
            }
        }
    }

    public final void soundStateChanged(Sound sound, int event) {
    }

    /**
     * Stops a sound even when sound is off, but only when soundCount is 0.
     */
    public final void stopSound(int customIndex, int soundCount) {
        try {
            if (soundCount == 0) {
                sounds[customIndex].stop();
            }
        } catch (Exception e) {
        }
    }

    /**
     * Must run before playSound or stopSound, which otherwise fail silently on the null array.
     */
    public final void loadSounds(byte[][] data) {
        sounds = new Sound[data.length];
        for (int i = 0; i < data.length; i++) {
            sounds[i] = new Sound(data[i], Sound.FORMAT_TONE);
            sounds[i].setSoundListener(this);
            sounds[i].init(data[i], Sound.FORMAT_TONE);
        }
    }
}
