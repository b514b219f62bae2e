/*
 * Plays one bundled raw sound through a shared SoundPool. load decodes the resource and play
 * starts it.
 */
package com.valbevik.zspfsc.service.util.sound;

import android.content.Context;
import android.media.AudioManager;
import android.media.SoundPool;

import com.valbevik.zspfsc.service.R;

public class SoundPlayer {
    private static SoundPlayer instance;

    public static SoundPlayer getInstance() {
        synchronized (SoundPlayer.class) {
            if (instance == null) {
                synchronized (SoundPlayer.class) {
                    instance = new SoundPlayer();
                    // With a single stream, starting the sound again cuts off a copy that is still
                    // playing.
                    if (soundPool == null)
                        soundPool = new SoundPool(1, AudioManager.STREAM_MUSIC, 0);
                }
            }
            return instance;
        }
    }

    private static SoundPool soundPool;
    private static int soundId;

    public void load(Context context) {
        // Loading is asynchronous, so a play right after it can be silent until decoding finishes.
        soundId = soundPool.load(context.getApplicationContext(), R.raw.ddtsnv, 1);
    }

    public void play() {
        try {
            // Full volume on both channels, priority 0, no repeat, normal speed. soundId is 0
            // before load, which plays nothing.
            soundPool.play(soundId, 1f, 1, 0, 0, 1);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
