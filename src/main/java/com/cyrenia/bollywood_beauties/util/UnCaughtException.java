package com.cyrenia.bollywood_beauties.util;

import android.content.Context;
import android.util.Log;

/**
 * Logs an uncaught exception and then hands it on to the handler that was installed before.
 */
public class UnCaughtException implements Thread.UncaughtExceptionHandler {
	private final Context context;
	/**
	 * Every handler built here unwraps the one before it, so this field never holds another
	 * UnCaughtException built here.
	 */
	private final Thread.UncaughtExceptionHandler previousHandler;

	public UnCaughtException(Context context) {
		this.context = context;
		Thread.UncaughtExceptionHandler handler = Thread.getDefaultUncaughtExceptionHandler();
		// Each screen installs one of these; skip earlier ones so a crash is logged only once.
		if (handler instanceof UnCaughtException)
			handler = ((UnCaughtException) handler).previousHandler;
		previousHandler = handler;
	}

	@Override
	public void uncaughtException(Thread thread, Throwable ex) {
		// Names the screen by its class, or uses an empty name without a context.
		String strScreen = context != null ? context.getClass().getSimpleName() : "";
		Log.e("UnCaughtException", "Uncaught exception in " + thread.getName() + " " + strScreen + "\n"
				+ Log.getStackTraceString(ex));
		// Handed on after logging. Without an earlier handler, the exception stops here.
		if (previousHandler != null)
			previousHandler.uncaughtException(thread, ex);
	}
}
