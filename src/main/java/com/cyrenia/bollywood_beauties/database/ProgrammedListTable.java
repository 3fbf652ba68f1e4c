/*
 * ORMLite mapping for ProgrammedListTable: one row per list, keyed by its text list_id. It holds
 * list type, item type, title, address and banner thumbnail as text, plus a numeric sequence
 * number. Only the title and item type have getters.
 */
package com.cyrenia.bollywood_beauties.database;

import com.j256.ormlite.field.DataType;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

@DatabaseTable(tableName = "ProgrammedListTable")
public class ProgrammedListTable {

	public static final String LIST_ID = "list_id";
	public static final String LIST_TYPE = "list_type";
	public static final String SEQUENCE_NUMBER = "sequence_number";
	public static final String ITEM_TYPE = "item_type";
	public static final String TITLE = "title";
	/**
	 * URI and BANNER_THUMBNAIL are plain text columns, and nothing here checks their format.
	 */
	public static final String URI = "uri";
	public static final String BANNER_THUMBNAIL = "banner_thumbnail";

	public ProgrammedListTable() {
		// ORMLite needs a no-arg constructor
	}

	/**
	 * A text key set through set_listid; creating a second row with the same list_id fails.
	 */
	@DatabaseField(id = true, dataType = DataType.STRING, columnName = LIST_ID)
	protected String list_id;

	@DatabaseField(dataType = DataType.STRING, columnName = LIST_TYPE)
	protected String list_type;

	/**
	 * This is the only integer column. An unset sequence number is stored as 0, and the column
	 * sorts numerically, unlike the text columns.
	 */
	@DatabaseField(dataType = DataType.INTEGER, columnName = SEQUENCE_NUMBER)
	protected int sequence_number;

	@DatabaseField(dataType = DataType.STRING, columnName = ITEM_TYPE)
	protected String item_type;

	@DatabaseField(dataType = DataType.STRING, columnName = TITLE)
	protected String title;

	@DatabaseField(dataType = DataType.STRING, columnName = URI)
	protected String uri;

	@DatabaseField(dataType = DataType.STRING, columnName = BANNER_THUMBNAIL)
	protected String banner_thumbnail;

	/**
	 * Despite its unusual name, this setter writes the primary key.
	 */
	public void set_listid(String list_id) {
		this.list_id = list_id;
	}

	public void setList_type(String list_type) {
		this.list_type = list_type;
	}

	public void setSequence_number(int sequence_number) {
		this.sequence_number = sequence_number;
	}

	public String getItem_type() {
		return item_type;
	}

	public void setItem_type(String item_type) {
		this.item_type = item_type;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public void setUri(String uri) {
		this.uri = uri;
	}

	public void setBanner_thumbnail(String banner_thumbnail) {
		this.banner_thumbnail = banner_thumbnail;
	}
}
