/*
 * Maps one wallpaper row to the WallpaperTable table through ORMLite. Each row holds a generated
 * id, a title, an image URI and a gallery name, read and written through plain getters and
 * setters.
 */
package com.cyrenia.bollywood_beauties.database;

import com.j256.ormlite.field.DataType;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

@DatabaseTable(tableName = "WallpaperTable")
public class WalpaperTable {

	public static final String Id = "id";
	public static final String Title = "title";
	public static final String ImageURI = "imageuri";
	public static final String GalleryId = "galleryid";
	public static final String GalleryName = "galleryname";

	public WalpaperTable() {
		// ORMLite needs a no-arg constructor
	}

	/**
	 * Generated primary key, null until ORMLite inserts the row; setId boxes an int into it.
	 */
	@DatabaseField(canBeNull = false, dataType = DataType.INTEGER_OBJ, columnName = Id, generatedId = true, unique = true)
	public Integer id;

	/**
	 * Column names come from the constants above, so editing a constant changes the schema.
	 */
	@DatabaseField(columnName = Title, dataType = DataType.STRING)
	public String title;

	@DatabaseField(columnName = ImageURI, dataType = DataType.STRING)
	public String imageuri;

	@DatabaseField(columnName = GalleryName, dataType = DataType.STRING)
	public String galleryname;

	public Integer getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getImageUri() {
		return imageuri;
	}

	public void setImageUri(String imageuri) {
		this.imageuri = imageuri;
	}

	public String getGalleryName() {
		return galleryname;
	}

	public void setGalleryName(String galleryname) {
		this.galleryname = galleryname;
	}
}
