/*
 * Adds nothing to Gallery. Each constructor passes its arguments straight through, so scrolling
 * and selection work exactly as in Gallery.
 */
package com.cyrenia.bollywood_beauties;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Gallery;

/**
 * Horizontal strip of list titles in HomeFragment.
 */
public class HorizontalListView extends Gallery {

	public HorizontalListView(Context context) {
		super(context);
	}

	/**
	 * Layout inflation calls this constructor.
	 */
	public HorizontalListView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public HorizontalListView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}
}
