package com.cyrenia.bollywood_beauties;

import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;

/**
 * Pauses the player while a call rings or is taken, and resumes it when the call ends if it was
 * this listener that paused it.
 */
public class WhitePhoneStateListener extends PhoneStateListener {
	/**
	 * This is set only when this listener paused a playing song, so a song the user had paused
	 * stays paused after the call.
	 */
	boolean bPausedByCall = false;

	@Override
	public void onCallStateChanged(int state, String incomingNumber) {
		switch (state) {
		case TelephonyManager.CALL_STATE_RINGING:
		case TelephonyManager.CALL_STATE_OFFHOOK:
			// A second call event finds the player already paused and leaves bPausedByCall as it
			// is.
			if (GenericOnTouchListner.mediaPlayer != null
					&& GenericOnTouchListner.mediaPlayer.isPlaying()) {
				MainActivity.firePuaseButtonTouch();
				bPausedByCall = true;
			}
			break;
		case TelephonyManager.CALL_STATE_IDLE:
			if (bPausedByCall) {
				bPausedByCall = false;
				GenericOnTouchListner.playButtonClick(MainActivity.playButton);
			}
			break;
		}
		super.onCallStateChanged(state, incomingNumber);
	}
}
