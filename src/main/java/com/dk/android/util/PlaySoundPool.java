/*
 * Plays a short beep through a SoundPool on the music stream. The constructor calls initSounds,
 * which builds the pool, reads the current music volume and loads the beep twice. One copy is
 * stored in soundPoolMap under key 1, and the other in loadId, the sample that play uses. loadSfx
 * adds more samples to the map, but play only plays loadId.
 */
package com.dk.android.util;

import android.content.Context;
import android.media.AudioManager;
import android.media.SoundPool;

import com.dk.android.R;

import java.util.HashMap;

public class PlaySoundPool {

    private SoundPool soundPool;
    private HashMap<Integer, Integer> soundPoolMap;
    int streamVolume;
    private Context context;
    private int loadId;

    public PlaySoundPool(Context context) {
        this.context = context;
        initSounds();
    }

    public void initSounds() {
        // A repeated call releases the pool the earlier one made.
        if (soundPool != null) {
            soundPool.release();
        }
        // maxStreams is 1, so at most one sound plays at a time.
        soundPool = new SoundPool(1, AudioManager.STREAM_MUSIC, 100);
        soundPoolMap = new HashMap<Integer, Integer>();
        AudioManager mgr = (AudioManager) context
                .getSystemService(Context.AUDIO_SERVICE);
        streamVolume = mgr.getStreamVolume(AudioManager.STREAM_MUSIC);
        soundPoolMap.put(1, soundPool.load(context, R.raw.beep, 1));
        loadId = soundPool.load(context, R.raw.beep, 1);
    }

    public void loadSfx(int raw, int ID) {
        soundPoolMap.put(ID, soundPool.load(context, raw, ID));
    }

    public void play() {
        soundPool.play(loadId, 100, 100, 1, 0, 1f);
    }
}
