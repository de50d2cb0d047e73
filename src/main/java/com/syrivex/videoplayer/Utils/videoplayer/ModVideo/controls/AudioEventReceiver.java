/*
 * A BroadcastReceiver that subclasses use for the noisy-audio event. registerForActions registers
 * it for the given actions, onReceive calls onAudioBecomingNoisy only for
 * ACTION_AUDIO_BECOMING_NOISY, and unregister undoes the registration.
 */
package com.syrivex.videoplayer.Utils.videoplayer.ModVideo.controls;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.media.AudioManager;

/**
 * Listens, while registered, for audio events such as the headphones being unplugged.
 */
public abstract class AudioEventReceiver extends BroadcastReceiver {

    private final Context context;
    private boolean registered;

    public AudioEventReceiver(Context context) {
        this.context = context;
    }

    public abstract void onAudioBecomingNoisy();

    public void registerForActions(String... actions) {
        IntentFilter filter = new IntentFilter();
        for (String action : actions) filter.addAction(action);
        context.registerReceiver(this, filter);
        registered = true;
    }

    public void unregister() {
        // The flag lets unregister run twice, or before any registration, without
        // unregisterReceiver throwing for an unknown receiver.
        if (registered) context.unregisterReceiver(this);
        registered = false;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (AudioManager.ACTION_AUDIO_BECOMING_NOISY.equals(intent.getAction())) onAudioBecomingNoisy();
    }
}
