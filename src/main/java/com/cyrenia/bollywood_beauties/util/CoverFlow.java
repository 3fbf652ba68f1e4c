package com.cyrenia.bollywood_beauties.util;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Gallery;

/**
 * Banner gallery at the top of HomeFragment.
 */
public class CoverFlow extends Gallery {

	public CoverFlow(Context context) {
		super(context);
	}

	/**
	 * These constructors let the gallery be built in code or inflated from layout XML.
	 */
	public CoverFlow(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public CoverFlow(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}
}
