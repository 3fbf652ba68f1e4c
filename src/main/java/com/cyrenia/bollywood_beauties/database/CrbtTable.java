/*
 * ORMLite mapping for CrbtTable: an integer key, then trackid, grid, isrc, ten CRBT_ columns and
 * an app id, all stored as text. Writes go through the setters. Only the first CRBT_ column has a
 * getter, so the other nine are read back through a query on their column-name constants.
 */
package com.cyrenia.bollywood_beauties.database;

import com.j256.ormlite.field.DataType;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

@DatabaseTable(tableName = "CrbtTable")
public class CrbtTable {

	/**
	 * The CRBT_ constants keep their mixed-case spelling as column names. SQLite matches column
	 * names case-insensitively, but code that reads result columns by exact name must use these
	 * strings.
	 */
	public static final String ID = "id";
	public static final String TRACKID = "trackid";
	public static final String GRID = "grid";
	public static final String ISRC = "isrc";
	public static final String AIRTEL = "CRBT_Airtel";
	public static final String VODAFONE = "CRBT_Vodafone";
	public static final String IDEA = "CRBT_Idea";
	public static final String AIRCEL = "CRBT_Aircel";
	public static final String TATADOCOMO = "CRBT_TataDocomo";
	public static final String RELIANCE = "CRBT_Reliance";
	public static final String BSNL = "CRBT_BSNL";
	public static final String MTS = "CRBT_MTS";
	public static final String MTNL = "CRBT_MTNL";
	public static final String UNINOR = "CRBT_Uninor";
	public static final String APPID = "appid";

	public CrbtTable() {
		// ORMLite needs a no-arg constructor
	}

	/**
	 * The key is a plain int, not a generated id, so callers must call setId. A row left at the
	 * default 0 collides with any other row left at 0.
	 */
	@DatabaseField(id = true, dataType = DataType.INTEGER, columnName = ID)
	protected int id;

	/**
	 * trackid, grid and isrc carry no unique constraint, so the same track can appear under
	 * several ids.
	 */
	@DatabaseField(dataType = DataType.STRING, columnName = TRACKID)
	protected String trackid;

	@DatabaseField(dataType = DataType.STRING, columnName = GRID)
	protected String grid;

	@DatabaseField(dataType = DataType.STRING, columnName = ISRC)
	protected String isrc;

	@DatabaseField(dataType = DataType.STRING, columnName = AIRTEL)
	protected String CRBT_Airtel;

	@DatabaseField(dataType = DataType.STRING, columnName = VODAFONE)
	protected String CRBT_Vodafone;

	@DatabaseField(dataType = DataType.STRING, columnName = IDEA)
	protected String CRBT_Idea;

	@DatabaseField(dataType = DataType.STRING, columnName = AIRCEL)
	protected String CRBT_Aircel;

	@DatabaseField(dataType = DataType.STRING, columnName = TATADOCOMO)
	protected String CRBT_TataDocomo;

	@DatabaseField(dataType = DataType.STRING, columnName = RELIANCE)
	protected String CRBT_Reliance;

	@DatabaseField(dataType = DataType.STRING, columnName = BSNL)
	protected String CRBT_BSNL;

	@DatabaseField(dataType = DataType.STRING, columnName = MTS)
	protected String CRBT_MTS;

	@DatabaseField(dataType = DataType.STRING, columnName = MTNL)
	protected String CRBT_MTNL;

	@DatabaseField(dataType = DataType.STRING, columnName = UNINOR)
	protected String CRBT_Uninor;

	@DatabaseField(dataType = DataType.STRING, columnName = APPID)
	protected String appID;

	public void setId(int id) {
		this.id = id;
	}

	public void settrackid(String trackid) {
		this.trackid = trackid;
	}

	public void setGrid(String grid) {
		this.grid = grid;
	}

	public void setisrc(String isrc) {
		this.isrc = isrc;
	}

	/**
	 * Returns null for a row where this column was never set.
	 */
	public String getCRBT_Airtel() {
		return CRBT_Airtel;
	}

	public void setCRBT_Airtel(String CRBT_Airtel) {
		this.CRBT_Airtel = CRBT_Airtel;
	}

	public void setCRBT_Vodafone(String CRBT_Vodafone) {
		this.CRBT_Vodafone = CRBT_Vodafone;
	}

	public void setCRBT_Idea(String CRBT_Idea) {
		this.CRBT_Idea = CRBT_Idea;
	}

	public void setCRBT_Aircel(String CRBT_Aircel) {
		this.CRBT_Aircel = CRBT_Aircel;
	}

	public void setCRBT_TataDocomo(String CRBT_TataDocomo) {
		this.CRBT_TataDocomo = CRBT_TataDocomo;
	}

	public void setCRBT_Reliance(String CRBT_Reliance) {
		this.CRBT_Reliance = CRBT_Reliance;
	}

	public void setCRBT_BSNL(String CRBT_BSNL) {
		this.CRBT_BSNL = CRBT_BSNL;
	}

	public void setCRBT_MTS(String CRBT_MTS) {
		this.CRBT_MTS = CRBT_MTS;
	}

	public void setCRBT_MTNL(String CRBT_MTNL) {
		this.CRBT_MTNL = CRBT_MTNL;
	}

	public void setCRBT_Uninor(String CRBT_Uninor) {
		this.CRBT_Uninor = CRBT_Uninor;
	}

	/**
	 * Stored in the column appid; the capitals in the field name only matter to Java.
	 */
	public void setappID(String appID) {
		this.appID = appID;
	}
}
