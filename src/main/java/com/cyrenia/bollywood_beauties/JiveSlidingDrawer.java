package com.cyrenia.bollywood_beauties;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.SlidingDrawer;

/**
 * The player drawer of activity_main; listeners, open, close and isOpened come from SlidingDrawer.
 */
public class JiveSlidingDrawer extends SlidingDrawer {

	/**
	 * Only the attribute constructors exist, so this drawer is made by inflating a layout, never
	 * from a bare context.
	 */
	public JiveSlidingDrawer(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public JiveSlidingDrawer(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}
}
