/*
 * Defines the persisted columns of a video or track row on top of SonyJiveTableBase, mapped by
 * ORMLite through the DatabaseField annotations below. Identity is the track id alone, since
 * equals and hashCode both use trackid. Two rows with different generated ids but the same track
 * id therefore count as equal in sets and maps. getPlayListTableObj copies the shared values into
 * a new PlayerQTable so a row can be queued for the player.
 */
package com.cyrenia.bollywood_beauties.database;

import com.j256.ormlite.field.DataType;
import com.j256.ormlite.field.DatabaseField;

/**
 *
 * Base class for abstracting the video table columns which needs to be
 * abstracted
 *
 *
 */
public class VideoTableBase extends SonyJiveTableBase {
	/**
	 * These strings are the literal column names used in the annotations below. Changing a value
	 * renames the database column and breaks existing tables and any query built from the
	 * constant.
	 */
	public static final String ALBMNM = "album_name";
	public static final String ALBUM = "whichalbum";
	public static final String ALPHA = "alpha";
	public static final String ARTSTNM = "artist_name";
	public static final String DURTN = "duration";
	public static final String IMGURI = "image_uri";
	public static final String IN_PLAYERQ = "inPlayLerQ";
	public static final String ISALPHA = "isAlpha";
	public static final String SNGTITL = "song_title";
	public static final String SNGURI = "song_uri";
	public static final String SONGCATG = "category";
	public static final String TRACKID = "trackId";
	public static final String _ID = "_id";

	public VideoTableBase() {
		super();
	}

	/**
	 * Only trackid is compared. A null argument, an object that is not a VideoTableBase, or a null
	 * trackid on this object throws inside the try; the exception is printed and false is
	 * returned. A non-null trackid here against a null one on the other object simply gives false.
	 */
	@Override
	public boolean equals(Object obj) {
		boolean compare = false;
		try {
			VideoTableBase newObj = (VideoTableBase) obj;

			compare = this.trackid.equals(newObj.trackid);

		} catch (Exception e) {
			e.printStackTrace();
		}
		return compare;
	}

	public String getAlbmName() {
		return albmName;
	}

	public AlbumTable getAlbum() {
		return album;
	}

	public String getArtistName() {
		return artistName;
	}

	public String getCategory() {
		return category;
	}

	public String getDuration() {
		return duration;
	}

	public Integer getId() {
		return id;
	}

	public String getImage_uri() {
		return image_uri;
	}

	/**
	 * Builds a new, unsaved PlayerQTable from this row's values. The generated id is not copied,
	 * so the new row gets its own id when stored. The favourite flag is read through
	 * is_favourite() from the parent class.
	 */
	public PlayerQTable getPlayListTableObj() {
		PlayerQTable playerTableObj = new PlayerQTable();

		playerTableObj.setAlbmName(this.getAlbmName());
		playerTableObj.setArtistName(this.getArtistName());
		playerTableObj.setAlbum(this.getAlbum());
		playerTableObj.setAlpha(this.isAlpha());
		playerTableObj.setCategory(this.getCategory());
		playerTableObj.setDuration(this.getDuration());
		playerTableObj.setImage_uri(this.getImage_uri());
		playerTableObj.setInPlayerQ(this.isInPlayerQ());
		playerTableObj.setIs_favourite(this.is_favourite());
		playerTableObj.setStart_alpha(this.getStart_alpha());
		playerTableObj.setSong_url(this.getSong_url());
		playerTableObj.setSongTitle(this.getSongTitle());
		playerTableObj.setTrackid(this.getTrackid());

		return playerTableObj;
	}

	public String getSongTitle() {
		return songTitle;
	}

	public String getSong_url() {
		return song_url;
	}

	public String getStart_alpha() {
		return start_alpha;
	}

	public String getTrackid() {
		return trackid;
	}

	/**
	 * Hashes trackid alone to match equals. It throws NullPointerException if trackid has not been
	 * set, so set it before the object goes into a hash-based collection.
	 */
	@Override
	public int hashCode() {
		return this.trackid.hashCode();
	}

	public boolean isAlpha() {
		return isAlpha;
	}

	public boolean isInPlayerQ() {
		return inPlayerQ;
	}

	public void setAlbmName(String albmName) {
		this.albmName = albmName;
	}

	public void setAlbum(AlbumTable album) {
		this.album = album;
	}

	public void setAlpha(boolean isAlpha) {
		this.isAlpha = isAlpha;
	}

	public void setArtistName(String artistName) {
		this.artistName = artistName;
	}

	public void setCategory(String category) {
		this.category = category;
	}

	public void setDuration(String duration) {
		this.duration = duration;
	}

	public void setImage_uri(String image_uri) {
		this.image_uri = image_uri;
	}

	public void setInPlayerQ(boolean inPlayerQ) {
		this.inPlayerQ = inPlayerQ;
	}

	public void setSongTitle(String songTitle) {
		this.songTitle = songTitle;
	}

	public void setSong_url(String song_url) {
		this.song_url = song_url;
	}

	public void setStart_alpha(String start_alpha) {
		this.start_alpha = start_alpha;
	}

	public void setTrackid(String trackid) {
		this.trackid = trackid;
	}

	/**
	 * Boxes the int into the Integer id; ORMLite normally fills this field itself because the
	 * column is generated.
	 */
	public void set_Id(int id) {
		this.id = id;
	}

	@DatabaseField(canBeNull = false, dataType = DataType.INTEGER_OBJ, columnName = _ID, generatedId = true, unique = true)
	protected Integer id;

	/**
	 * Required and unique, so inserting a second row with the same track id fails at the database.
	 */
	@DatabaseField(canBeNull = false, dataType = DataType.STRING, columnName = TRACKID, unique = true)
	protected String trackid;

	/**
	 * Required column whose default is the string ALL.
	 */
	@DatabaseField(canBeNull = false, dataType = DataType.STRING, defaultValue = "ALL", columnName = ALPHA)
	protected String start_alpha;

	/**
	 * Both flags are stored as BOOLEAN with a column default of 0, meaning false.
	 */
	@DatabaseField(canBeNull = false, dataType = DataType.BOOLEAN, defaultValue = "0", columnName = ISALPHA)
	protected boolean isAlpha;

	@DatabaseField(canBeNull = false, dataType = DataType.BOOLEAN, defaultValue = "0", columnName = IN_PLAYERQ)
	protected boolean inPlayerQ;

	@DatabaseField(dataType = DataType.STRING, columnName = SNGURI)
	protected String song_url;

	@DatabaseField(dataType = DataType.STRING, columnName = SNGTITL)
	protected String songTitle;

	/**
	 * Foreign reference stored in the whichalbum column and matched against AlbumTable's albmId
	 * column. foreignAutoRefresh makes ORMLite load the full album whenever this row is read.
	 */
	@DatabaseField(foreign = true, foreignAutoRefresh = true, foreignColumnName = "albmId", columnName = ALBUM)
	protected AlbumTable album;

	@DatabaseField(dataType = DataType.STRING, columnName = ALBMNM)
	protected String albmName;

	/**
	 * Required, so inserting a row whose image_uri is null fails.
	 */
	@DatabaseField(canBeNull = false, dataType = DataType.STRING, columnName = IMGURI)
	protected String image_uri;

	@DatabaseField(dataType = DataType.STRING, columnName = DURTN)
	protected String duration;

	@DatabaseField(canBeNull = true, dataType = DataType.STRING, columnName = SONGCATG)
	protected String category;

	@DatabaseField(dataType = DataType.STRING, columnName = ARTSTNM)
	protected String artistName;
}
