/*
 * ORMLite mapping for PlayerQTable: the VideoTableBase columns plus one panel image column.
 */
package com.cyrenia.bollywood_beauties.database;

import com.j256.ormlite.field.DataType;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

@DatabaseTable(tableName = "PlayerQTable")
public class PlayerQTable extends VideoTableBase {
	public static final String PANELIMGURI = "panelImage_uri";

	public PlayerQTable() {
		super();
		// Every new instance starts with the inherited start_alpha set to ALL.
		start_alpha = "ALL";
	}

	public String getPanelImage_uri() {
		return panelImage_uri;
	}

	public void setPanelImage_uri(String panelImage_uri) {
		this.panelImage_uri = panelImage_uri;
	}

	/**
	 * SongTable uses the same column name, but in a separate table.
	 */
	@DatabaseField(dataType = DataType.STRING, columnName = PANELIMGURI)
	protected String panelImage_uri;
}
