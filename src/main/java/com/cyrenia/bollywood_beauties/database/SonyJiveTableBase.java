package com.cyrenia.bollywood_beauties.database;

import com.j256.ormlite.field.DataType;
import com.j256.ormlite.field.DatabaseField;

/**
 *
 * Base class for the columns shared by every song and video table
 *
 */
public class SonyJiveTableBase {
	public static final String IS_FAVOURITE = "is_favourite";

	public SonyJiveTableBase() {
		// ORMLite needs a no-arg constructor
	}

	public boolean is_favourite() {
		return is_favourite;
	}

	public void setIs_favourite(boolean is_favourite) {
		this.is_favourite = is_favourite;
	}

	/**
	 * Stored as a non-null column; a row inserted without a value starts as not a favourite ("0").
	 */
	@DatabaseField(canBeNull = false, dataType = DataType.BOOLEAN, defaultValue = "0", columnName = IS_FAVOURITE)
	protected boolean is_favourite;
}
