/*
 * ORMLite mapping for SongTable: the VideoTableBase columns plus four flags, a youTube_uri, item
 * and programmed-list ids, a promotional title, service and in-app ids, a sequence number and a
 * panel image. Every column except the flags is text.
 */
package com.cyrenia.bollywood_beauties.database;

import com.j256.ormlite.field.DataType;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

@DatabaseTable(tableName = "SongTable")
public class SongTable extends VideoTableBase {
	/**
	 * PANELIMGURI repeats PlayerQTable's column name, but here it names a column in this table.
	 */
	public static final String FROM_BANNER = "fromBannerApi";
	public static final String FROM_ALBUMDETAILS = "fromAlbumDetailsApi";
	public static final String FROM_DISCOVER = "fromDiscoverApi";
	public static final String FROM_LANG = "fromLangApi";
	public static final String YOUTUBEURI = "youTube_uri";
	public static final String ITEMID = "itemId";
	public static final String PROGRAMMED_LIST_ID = "programmed_list_id";
	public static final String PROMOTITLE = "promotionalTitle";
	public static final String SERVICEID = "serviceId";
	public static final String INAPPSECRETID = "inAppSecretId";
	public static final String SEQNO = "seqNo";
	public static final String PANELIMGURI = "panelImage_uri";

	public SongTable() {
		super();
		// Every instance, including those ORMLite builds when reading rows, starts with
		// start_alpha set to ALL until the read sets that column's stored value.
		start_alpha = "ALL";
	}

	/**
	 * A song may have several of the four flags set at once, and nothing here makes them
	 * exclusive.
	 */
	public void setFromBannerApi(boolean fromBannerApi) {
		this.fromBannerApi = fromBannerApi;
	}

	public void setFromAlbumDetailsApi(boolean fromAlbumDetailsApi) {
		this.fromAlbumDetailsApi = fromAlbumDetailsApi;
	}

	public void setFromDiscoverApi(boolean fromDiscoverApi) {
		this.fromDiscoverApi = fromDiscoverApi;
	}

	public void setFromLangApi(boolean fromLangApi) {
		this.fromLangApi = fromLangApi;
	}

	public String getYouTube_uri() {
		return youTube_uri;
	}

	public void setYouTube_uri(String youTube_uri) {
		this.youTube_uri = youTube_uri;
	}

	public void setItemId(String itemId) {
		this.itemId = itemId;
	}

	/**
	 * Despite its name, this stores a list id string in programmedListId and links no object.
	 */
	public void setProgrammedListTable(String programmedListId) {
		this.programmedListId = programmedListId;
	}

	public String getPromotionalTitle() {
		return promotionalTitle;
	}

	public void setPromotionalTitle(String promotionalTitle) {
		this.promotionalTitle = promotionalTitle;
	}

	public void setServiceId(String serviceId) {
		this.serviceId = serviceId;
	}

	public void setInAppSecretId(String inAppSecretId) {
		this.inAppSecretId = inAppSecretId;
	}

	/**
	 * seqNo is text, so ordering on it compares characters, and "10" sorts before "2".
	 */
	public String getSeqNo() {
		return seqNo;
	}

	public void setSeqNo(String seqNo) {
		this.seqNo = seqNo;
	}

	public String getPanelImage_uri() {
		return panelImage_uri;
	}

	public void setPanelImage_uri(String panelImage_uri) {
		this.panelImage_uri = panelImage_uri;
	}

	/**
	 * The four flags are declared not null with a default of 0, so every row holds true or false,
	 * never null.
	 */
	@DatabaseField(canBeNull = false, dataType = DataType.BOOLEAN, defaultValue = "0", columnName = FROM_BANNER)
	protected boolean fromBannerApi;

	@DatabaseField(canBeNull = false, dataType = DataType.BOOLEAN, defaultValue = "0", columnName = FROM_ALBUMDETAILS)
	protected boolean fromAlbumDetailsApi;

	@DatabaseField(canBeNull = false, dataType = DataType.BOOLEAN, defaultValue = "0", columnName = FROM_DISCOVER)
	protected boolean fromDiscoverApi;

	@DatabaseField(canBeNull = false, dataType = DataType.BOOLEAN, defaultValue = "0", columnName = FROM_LANG)
	protected boolean fromLangApi;

	@DatabaseField(dataType = DataType.STRING, columnName = YOUTUBEURI)
	protected String youTube_uri;

	/**
	 * itemId and programmedListId are plain text with no foreign key to ProgrammedListTable.
	 */
	@DatabaseField(dataType = DataType.STRING, columnName = ITEMID)
	protected String itemId;

	@DatabaseField(dataType = DataType.STRING, columnName = PROGRAMMED_LIST_ID)
	protected String programmedListId;

	@DatabaseField(dataType = DataType.STRING, columnName = PROMOTITLE)
	protected String promotionalTitle;

	/**
	 * serviceId and inAppSecretId have setters only. Read them back through a query on their
	 * column constants.
	 */
	@DatabaseField(dataType = DataType.STRING, columnName = SERVICEID)
	protected String serviceId;

	@DatabaseField(dataType = DataType.STRING, columnName = INAPPSECRETID)
	protected String inAppSecretId;

	@DatabaseField(dataType = DataType.STRING, columnName = SEQNO)
	protected String seqNo;

	@DatabaseField(dataType = DataType.STRING, columnName = PANELIMGURI)
	protected String panelImage_uri;
}
