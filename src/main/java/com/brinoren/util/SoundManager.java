/*
 * Preloads three short raw sounds into one SoundPool and plays them by resource ID. The singleton
 * builds the pool on first use, with audio attributes on Lollipop and later and the older
 * constructor before that. It maps each resource ID to the sound ID that load returns.
 */
package com.brinoren.util;

import android.media.AudioAttributes;
import android.media.AudioManager;
import android.media.SoundPool;
import android.os.Build;
import android.util.SparseIntArray;

import com.brinoren.App;
import com.brinoren.R;

public class SoundManager{

    private static SoundManager sInstance = null;
    private SoundPool mSoundPool = null;
    private SparseIntArray mSoundIds = null;

    private SoundManager() {
        mSoundIds = new SparseIntArray();
        if (mSoundPool == null) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                AudioAttributes audioAttributes = new AudioAttributes.Builder()
                        .setLegacyStreamType(AudioManager.STREAM_SYSTEM)
                        .setContentType(AudioAttributes.CONTENT_TYPE_SONIFICATION)
                        .build();

                // At most one stream plays at a time.
                mSoundPool = new SoundPool.Builder()
                        .setMaxStreams(1)
                        .setAudioAttributes(audioAttributes)
                        .build();
            } else {
                mSoundPool = new SoundPool(1, AudioManager.STREAM_SYSTEM, 0);
            }
        }
        // SoundPool loads in the background, so a play right after the first getInstance may be
        // silent until loading ends.
        mSoundIds.put(R.raw.beep, mSoundPool.load(App.get(), R.raw.beep, 1));
        mSoundIds.put(R.raw.beep_hi, mSoundPool.load(App.get(), R.raw.beep_hi, 1));
        mSoundIds.put(R.raw.camera, mSoundPool.load(App.get(), R.raw.camera, 1));
    }

    public static SoundManager getInstance() {
        if (sInstance == null) {
            synchronized (SoundManager.class) {
                if (sInstance == null) {
                    sInstance = new SoundManager();
                }
            }
        }
        return sInstance;
    }

    /**
     * indexOfKey filters out unknown IDs, since get would return 0 for them. Plays at 0.2 volume
     * on both channels, priority 0, no loop and normal rate.
     */
    public void playSound(int resId) {
        if (mSoundPool != null && mSoundIds.indexOfKey(resId) >= 0) {
            mSoundPool.play(mSoundIds.get(resId), 0.2f, 0.2f, 0, 0, 1.0f);
        }
    }
}
