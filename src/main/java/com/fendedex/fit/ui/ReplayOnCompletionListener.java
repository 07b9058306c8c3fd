package com.fendedex.fit.ui;

import android.media.MediaPlayer;

/**
 * Only rewinds on completion. Playback stays stopped until start is called again.
 */
class ReplayOnCompletionListener implements MediaPlayer.OnCompletionListener {

    final MipcaActivityCapture activity;

    ReplayOnCompletionListener(MipcaActivityCapture activity) {
        this.activity = activity;
    }

    @Override
    public void onCompletion(MediaPlayer mediaPlayer) {
        // rewind so the sound can be played again
        mediaPlayer.seekTo(0);
    }
}
