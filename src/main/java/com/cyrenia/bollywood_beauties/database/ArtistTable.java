/*
 * ORMLite mapping for the ArtistTable SQLite table: six text columns keyed by artistid. ORMLite
 * fills the fields by reflection when rows are read.
 */
package com.cyrenia.bollywood_beauties.database;

import com.j256.ormlite.field.DataType;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

@DatabaseTable(tableName = "ArtistTable")
public class ArtistTable {

	/**
	 * IMGURI and OPEN_ID have the same strings as AlbumTable's constants, but they name columns in
	 * a separate table.
	 */
	public static final String ARTISTID = "artistid";
	public static final String NAME = "name";
	public static final String IMGURI = "image_uri";
	public static final String OPEN_ID = "open_id";
	public static final String ROLE = "role";
	public static final String PROGRAM_LIST_ID = "program_list_id";

	public ArtistTable() {
		// ORMLite needs a no-arg constructor
	}

	/**
	 * This is the primary key and setId is its only setter, so two rows with the same id cannot
	 * both be created.
	 */
	@DatabaseField(id = true, dataType = DataType.STRING, columnName = ARTISTID)
	protected String artistid;

	@DatabaseField(dataType = DataType.STRING, columnName = NAME)
	protected String name;

	@DatabaseField(dataType = DataType.STRING, columnName = IMGURI)
	protected String image_uri;

	@DatabaseField(dataType = DataType.STRING, columnName = OPEN_ID)
	protected String open_id;

	@DatabaseField(dataType = DataType.STRING, columnName = ROLE)
	protected String role;

	/**
	 * The Java field is programListID but the column is program_list_id, so queries must use the
	 * constant.
	 */
	@DatabaseField(dataType = DataType.STRING, columnName = PROGRAM_LIST_ID)
	protected String programListID;

	public void setId(String artistid) {
		this.artistid = artistid;
	}

	public void setName(String name) {
		this.name = name;
	}

	public void setImage_uri(String image_uri) {
		this.image_uri = image_uri;
	}

	public void setOpen_id(String open_id) {
		this.open_id = open_id;
	}

	public void setRole(String role) {
		this.role = role;
	}

	public void setProgramListID(String programListID) {
		this.programListID = programListID;
	}
}
