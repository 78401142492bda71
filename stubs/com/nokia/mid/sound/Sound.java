// Stand-in for Nokia's tone player (com.nokia.mid.sound.Sound), which no registry serves.
// It plays nothing.
package com.nokia.mid.sound;

public class Sound {

    public static final int FORMAT_TONE = 1;

    public Sound(byte[] data, int type) {
    }

    public void init(byte[] data, int type) {
    }

    /**
     * The listener is dropped and never called; Nokia's Sound reports play and stop events to it.
     */
    public void setSoundListener(SoundListener listener) {
    }

    public void setGain(int gain) {
    }

    public void play(int loop) {
    }

    public void stop() {
    }
}
