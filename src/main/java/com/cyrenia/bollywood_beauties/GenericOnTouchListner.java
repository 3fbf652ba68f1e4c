/*
 * Routes touches on the player drawer to static actions that share one MediaPlayer. Play builds a
 * player from the URI in MainActivity.playButton's tag, or resumes it if that URI is already
 * playing. Next and previous pick a neighbouring row of Constants.player_queue and replay it
 * through MainActivity, and completion either repeats the song or advances. State is held in
 * statics here, in Constants and in MainActivity's views, so these actions need MainActivity's
 * view fields to be set first.
 */
package com.cyrenia.bollywood_beauties;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.AsyncTask;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

/**
 * The one touch listener of the player drawer's buttons. It acts on ACTION_DOWN, which is also
 * what MainActivity.firePlayButtonTouch dispatches to the play button.
 */
public class GenericOnTouchListner implements View.OnTouchListener {
	/**
	 * Kept at most one at a time: a new song releases the previous player before building its own.
	 */
	public static MediaPlayer mediaPlayer;
	// data source of mediaPlayer, so the same song resumes instead of restarting
	static String strPlayerUri;

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		// Only the first touch of a gesture acts; true consumes it, while other actions and
		// unknown views return false.
		if (event.getAction() != MotionEvent.ACTION_DOWN)
			return false;
		switch (v.getId()) {
		case R.id.playBtn:
		case R.id.player_handle_play:
			playButtonClick(v);
			break;
		case R.id.pauseBtn:
		case R.id.player_handle_pause:
			pauseButtonClick(v);
			break;
		case R.id.nextBtn:
		case R.id.player_handle_nextClick:
			nextSong();
			break;
		case R.id.prevBtn:
			previousSong();
			break;
		case R.id.repeatnormalIcon:
			Constants.bRepeat = !Constants.bRepeat;
			v.setSelected(Constants.bRepeat);
			break;
		case R.id.shareIcon:
			shareSong(v.getContext());
			break;
		case R.id.downloadBtn:
			// The tag has to hold a song row; any other tag makes the button do nothing.
			if (v.getTag() instanceof String[])
				showBuyDialog(v.getContext(), (String[]) v.getTag());
			break;
		default:
			return false;
		}
		return true;
	}

	/**
	 * Plays the URI held in MainActivity.playButton's tag, or resumes it when it is already the
	 * player's song, then shows the pause buttons.
	 */
	public static void playButtonClick(View v) {
		if (MainActivity.playButton == null || MainActivity.playButton.getTag() == null)
			return;
		String uri = MainActivity.playButton.getTag().toString();
		try {
			// URIs are compared ignoring case, so the same song resumes from its paused position
			// instead of restarting.
			if (mediaPlayer != null && uri.equalsIgnoreCase(strPlayerUri)) {
				mediaPlayer.start();
			} else {
				if (mediaPlayer != null)
					mediaPlayer.release();
				// Cleared before the new source is prepared, so a failed prepare leaves no URI
				// that a later play could wrongly resume.
				strPlayerUri = null;
				mediaPlayer = new MediaPlayer();
				mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
				mediaPlayer.setDataSource(uri);
				mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
					@Override
					public void onCompletion(MediaPlayer mp) {
						if (Constants.bRepeat) {
							mp.seekTo(0);
							mp.start();
						} else
							nextSong();
					}
				});
				// prepare is synchronous, so it blocks the touching thread until the source is
				// ready.
				mediaPlayer.prepare();
				mediaPlayer.start();
				strPlayerUri = uri;
			}
		} catch (Exception e) {
			// After a failure the player is released and dropped, so the next play builds a fresh
			// one, and the buttons stay as they were.
			e.printStackTrace();
			if (mediaPlayer != null)
				mediaPlayer.release();
			mediaPlayer = null;
			strPlayerUri = null;
			return;
		}
		AudioManager am = (AudioManager) MainActivity.playButton.getContext().getSystemService(Context.AUDIO_SERVICE);
		// Focus is requested only after playback has started, and MainActivity.audioFocusChange
		// handles later focus changes.
		am.requestAudioFocus(MainActivity.audioFocusChange, AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN);
		MainActivity.pauseButton.setVisibility(View.VISIBLE);
		MainActivity.pauseHandleButton.setVisibility(View.VISIBLE);
		MainActivity.playButton.setVisibility(View.GONE);
		MainActivity.playHandleButton.setVisibility(View.GONE);
		if (Constants.strCurrentSong_Duration != null)
			MainActivity.songTotalDurationLabel.setText(Constants.strCurrentSong_Duration.replace(".", ":"));
		// a song started after onResume still needs the seek bar kept up to date
		if (MainActivity.isViewOn)
			new SeekBarHandler().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
	}

	public static void pauseButtonClick(View v) {
		MainActivity.firePuaseButtonTouch();
	}

	public static void nextSong() {
		moveInQueue(1);
	}

	public static void previousSong() {
		moveInQueue(-1);
	}

	// Steps through the queue from the current song, wrapping at both ends
	private static void moveInQueue(int step) {
		int size = Constants.player_queue.size();
		if (size == 0)
			return;
		int index = -1;
		for (int i = 0; i < size; i++) {
			// equalsIgnoreCase with a null current URL matches nothing, so the song not being
			// found makes playback start from row 0.
			if (Constants.player_queue.get(i)[Constants.SONG_URI].equalsIgnoreCase(Constants.strCurrentSong_URL)) {
				index = i;
				break;
			}
		}
		// With 3 songs and the current one at index 2, next gives (2+1+3)%3 = 0 and previous from
		// index 0 gives (0-1+3)%3 = 2.
		int next = index < 0 ? 0 : (index + step + size) % size;
		String[] row = Constants.player_queue.get(next);
		// The current song is set before play is fired, so the play action sees the new row's
		// details.
		MainActivity.SetCurrentSong(row);
		MainActivity.firePlayButtonTouch(row[Constants.SONG_URI]);
	}

	private static void shareSong(Context context) {
		Constants.bShareFromPlayer = true;
		Intent share = new Intent(Intent.ACTION_SEND);
		share.setType("text/plain");
		share.putExtra(Intent.EXTRA_SUBJECT, Constants.strCurrentSong_Name);
		// The shared text is the song name followed by its URL.
		share.putExtra(Intent.EXTRA_TEXT, Constants.strCurrentSong_Name + " " + Constants.strCurrentSong_URL);
		context.startActivity(Intent.createChooser(share, "Share song via"));
	}

	private static void showBuyDialog(Context context, String[] strData) {
		View dialogView = LayoutInflater.from(context).inflate(R.layout.dialog_buy_later, null);
		((TextView) dialogView.findViewById(R.id.buyLaterMessage)).setText("Buy " + strData[Constants.SONG_TITILE] + "?");
		AlertDialog alertDialog = new AlertDialog.Builder(context).setView(dialogView).create();
		// Both buttons receive the same row and dialog, so either one can act on the song and
		// close the dialog.
		dialogView.findViewById(R.id.btnBuy).setOnClickListener(new PurchaseClickListener(strData, alertDialog));
		dialogView.findViewById(R.id.btnLater).setOnClickListener(new BuyAndLaterClickListener(alertDialog, strData));
		alertDialog.show();
	}
}
