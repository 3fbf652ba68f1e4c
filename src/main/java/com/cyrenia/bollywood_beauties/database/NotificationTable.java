/*
 * ORMLite mapping for NotificationTable: one row per notification, keyed by an integer id, with
 * title, description, item id, item type and image address stored as text. The class has only
 * setters, so rows are written from Java and read back through queries.
 */
package com.cyrenia.bollywood_beauties.database;

import com.j256.ormlite.field.DataType;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

@DatabaseTable(tableName = "NotificationTable")
public class NotificationTable {

	/**
	 * Field names differ from column names (notificationTitle is the column title), so queries
	 * must use these constants.
	 */
	public static final String NOTI_ID = "noti_id";
	public static final String TITLE = "title";
	public static final String DESCRIPTION = "description";
	public static final String ITEM_ID = "item_id";
	public static final String ITEM_TYPE = "item_type";
	public static final String IMAGEURI = "image_uri";

	public NotificationTable() {
		// ORMLite needs a no-arg constructor
	}

	/**
	 * The id is not generated, so setNotificationid must be given a distinct value. Otherwise the
	 * create fails on the duplicate key, since every unset id is 0.
	 */
	@DatabaseField(id = true, dataType = DataType.INTEGER, columnName = NOTI_ID)
	protected int notificationid;

	@DatabaseField(dataType = DataType.STRING, columnName = TITLE)
	protected String notificationTitle;

	@DatabaseField(dataType = DataType.STRING, columnName = DESCRIPTION)
	protected String notificationDescription;

	/**
	 * The item id and item type are plain strings, and nothing here checks them against other
	 * tables.
	 */
	@DatabaseField(dataType = DataType.STRING, columnName = ITEM_ID)
	protected String notificationItem_id;

	@DatabaseField(dataType = DataType.STRING, columnName = ITEM_TYPE)
	protected String notificationItem_type;

	@DatabaseField(dataType = DataType.STRING, columnName = IMAGEURI)
	protected String imageUri;

	public void setNotificationid(int notificationid) {
		this.notificationid = notificationid;
	}

	public void setNotificationTitle(String notificationTitle) {
		this.notificationTitle = notificationTitle;
	}

	public void setNotificationDescription(String notificationDescription) {
		this.notificationDescription = notificationDescription;
	}

	public void setNotificationItem_id(String notificationItem_id) {
		this.notificationItem_id = notificationItem_id;
	}

	public void setNotificationItem_type(String notificationItem_type) {
		this.notificationItem_type = notificationItem_type;
	}

	public void setImageUri(String imageUri) {
		this.imageUri = imageUri;
	}
}
