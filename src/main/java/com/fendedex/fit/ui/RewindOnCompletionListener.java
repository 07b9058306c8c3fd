/*
 * Completion listener for the capture activity's media player. It only moves the playback position
 * back to zero and does not start playback again.
 */
package com.fendedex.fit.ui;

import android.media.MediaPlayer;

class RewindOnCompletionListener implements MediaPlayer.OnCompletionListener {

    final MipcaActivityCapture activity;

    RewindOnCompletionListener(MipcaActivityCapture activity) {
        this.activity = activity;
    }

    @Override
    public void onCompletion(MediaPlayer mediaPlayer) {
        // rewind so the sound can be played again
        mediaPlayer.seekTo(0);
    }
}
