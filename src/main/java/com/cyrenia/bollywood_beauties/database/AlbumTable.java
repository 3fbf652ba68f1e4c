/*
 * Maps one row of the AlbumTable SQLite table through ORMLite, and every column is stored as text.
 * ORMLite builds instances with the no-arg constructor and fills the fields by reflection, so the
 * getters and setters serve only the app's own code.
 */
package com.cyrenia.bollywood_beauties.database;

import com.j256.ormlite.field.DataType;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

@DatabaseTable(tableName = "AlbumTable")
public class AlbumTable {

	/**
	 * The annotations below and any query that selects by column both use these names, so renaming
	 * a constant changes the schema.
	 */
	public static final String ALBMID = "albmId";
	public static final String TITLE = "title";
	public static final String PRIMARY_ARTIST = "primary_artist";
	public static final String IMGURI = "image_uri";
	public static final String LABEL_COLLECTION_CODE = "label_collection_code";
	public static final String ARTISTID = "artistid";
	public static final String OPEN_ID = "open_id";
	public static final String ITEM_COUNT = "item_count";
	public static final String PROGRAM_LIST_ID = "program_list_id";

	public AlbumTable() {
		// ORMLite needs a no-arg constructor
	}

	/**
	 * albmId is the primary key: creating a row whose id is already in the table fails, while
	 * createOrUpdate updates the existing row.
	 */
	@DatabaseField(id = true, dataType = DataType.STRING, columnName = ALBMID)
	protected String albmId;

	@DatabaseField(dataType = DataType.STRING, columnName = TITLE)
	protected String title;

	@DatabaseField(dataType = DataType.STRING, columnName = PRIMARY_ARTIST)
	protected String primary_artist;

	@DatabaseField(dataType = DataType.STRING, columnName = IMGURI)
	protected String image_uri;

	@DatabaseField(dataType = DataType.STRING, columnName = LABEL_COLLECTION_CODE)
	protected String label_collection_code;

	@DatabaseField(dataType = DataType.STRING, columnName = ARTISTID)
	protected String artistid;

	@DatabaseField(dataType = DataType.STRING, columnName = OPEN_ID)
	protected String open_id;

	/**
	 * The count is kept as text, so ordering on this column compares characters, and "10" sorts
	 * before "9".
	 */
	@DatabaseField(dataType = DataType.STRING, columnName = ITEM_COUNT)
	protected String item_count;

	@DatabaseField(dataType = DataType.STRING, columnName = PROGRAM_LIST_ID)
	protected String programListID;

	public String getAlbumId() {
		return albmId;
	}

	public void setAlbumId(String albmId) {
		this.albmId = albmId;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getPrimary_artist() {
		return primary_artist;
	}

	public void setPrimary_artist(String primary_artist) {
		this.primary_artist = primary_artist;
	}

	public String getImage_uri() {
		return image_uri;
	}

	public void setImage_uri(String image_uri) {
		this.image_uri = image_uri;
	}

	public String getLabel_collection_code() {
		return label_collection_code;
	}

	public void setLabel_collection_code(String label_collection_code) {
		this.label_collection_code = label_collection_code;
	}

	/**
	 * artistid, open_id and item_count have setters but no getters. Read them back through a query
	 * on their column constants or through the protected fields.
	 */
	public void setArtistid(String artistid) {
		this.artistid = artistid;
	}

	/**
	 * This writes the open_id column even though its name says Album_open_id.
	 */
	public void setAlbum_open_id(String open_id) {
		this.open_id = open_id;
	}

	public void setItem_count(String item_count) {
		this.item_count = item_count;
	}

	public String getProgramListID() {
		return programListID;
	}

	public void setProgramListID(String programListID) {
		this.programListID = programListID;
	}
}
