package com.cyrenia.bollywood_beauties.util;

import android.media.AudioManager;

import com.cyrenia.bollywood_beauties.GenericOnTouchListner;
import com.cyrenia.bollywood_beauties.MainActivity;

/**
 * Pauses the player when another app takes the audio focus.
 */
public class AudioFocusChange implements AudioManager.OnAudioFocusChangeListener {

	@Override
	public void onAudioFocusChange(int focusChange) {
		// Both a permanent and a transient loss pause playback. Other changes, including regaining
		// focus, are ignored, so play does not resume by itself.
		if (focusChange == AudioManager.AUDIOFOCUS_LOSS
				|| focusChange == AudioManager.AUDIOFOCUS_LOSS_TRANSIENT) {
			if (GenericOnTouchListner.mediaPlayer != null
					&& GenericOnTouchListner.mediaPlayer.isPlaying())
				MainActivity.firePuaseButtonTouch();
		}
	}
}
