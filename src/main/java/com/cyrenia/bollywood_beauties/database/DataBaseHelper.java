/*
 * Opens bollywood_beauties.db through ORMLite. On first open it creates the eight tables listed in
 * TABLES, and when the version number rises it drops and recreates all of them. Callers get one
 * shared helper per application context from getSingleTonDatabase and then ask it for a table's
 * DAO, which is built on first request and kept. SQL errors during setup are rethrown as unchecked
 * exceptions.
 */
package com.cyrenia.bollywood_beauties.database;

import java.sql.SQLException;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.j256.ormlite.android.apptools.OrmLiteSqliteOpenHelper;
import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.support.ConnectionSource;
import com.j256.ormlite.table.TableUtils;

public class DataBaseHelper extends OrmLiteSqliteOpenHelper {

	private static final String DATABASE_NAME = "bollywood_beauties.db";
	/**
	 * Raising this number makes the next open run onUpgrade, which deletes every row in every
	 * table.
	 */
	private static final int DATABASE_VERSION = 1;

	/**
	 * A table class missing from this array gets no table on create. Its DAO can still be built,
	 * but queries on it fail because the table does not exist.
	 */
	private static final Class<?>[] TABLES = { AlbumTable.class, ArtistTable.class, SongTable.class, PlayerQTable.class,
			CrbtTable.class, WalpaperTable.class, NotificationTable.class, ProgrammedListTable.class };

	private static DataBaseHelper dataBaseHelper;
	// the application the helper was opened for; a new application gets a new helper
	private static Context helperContext;

	private Dao<SongTable, Integer> songTableDao;
	private Dao<PlayerQTable, Integer> playerQTableDao;
	private Dao<AlbumTable, Integer> albumTableDao;
	private Dao<ArtistTable, Integer> artistTableDao;
	private Dao<CrbtTable, Integer> crbtTableDao;
	private Dao<WalpaperTable, Integer> walpaperTableDao;
	private Dao<NotificationTable, Integer> notificationTableDao;
	private Dao<ProgrammedListTable, Integer> programmedListTableDao;

	public DataBaseHelper(Context context) {
		super(context, DATABASE_NAME, null, DATABASE_VERSION);
	}

	public static synchronized DataBaseHelper getSingleTonDatabase(Context context) {
		// When getApplicationContext returns null, the given context is used instead.
		Context appContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
		// This is a reference comparison: a different application context object replaces the
		// helper, and the old helper is simply dropped from the static field.
		if (dataBaseHelper == null || helperContext != appContext) {
			dataBaseHelper = new DataBaseHelper(appContext);
			helperContext = appContext;
		}
		return dataBaseHelper;
	}

	@Override
	public void onCreate(SQLiteDatabase database, ConnectionSource connectionSource) {
		try {
			for (Class<?> table : TABLES) {
				// IfNotExists lets onCreate run over tables that already exist, which happens when
				// onUpgrade calls it.
				TableUtils.createTableIfNotExists(connectionSource, table);
			}
		} catch (SQLException e) {
			throw new RuntimeException(e);
		}
	}

	@Override
	public void onUpgrade(SQLiteDatabase database, ConnectionSource connectionSource, int oldVersion, int newVersion) {
		try {
			for (Class<?> table : TABLES) {
				// The true argument ignores errors, so a table missing from the old database does
				// not stop the loop.
				TableUtils.dropTable(connectionSource, table, true);
			}
		} catch (SQLException e) {
			throw new RuntimeException(e);
		}
		onCreate(database, connectionSource);
	}

	private <T> Dao<T, Integer> createDao(Class<T> clazz) {
		try {
			return getDao(clazz);
		} catch (SQLException e) {
			throw new RuntimeException(e);
		}
	}

	/**
	 * Synchronized so that two threads asking at the same time share one DAO; later calls return
	 * the cached instance.
	 */
	public synchronized Dao<SongTable, Integer> getSongTableDao() {
		if (songTableDao == null) {
			songTableDao = createDao(SongTable.class);
		}
		return songTableDao;
	}

	public synchronized Dao<PlayerQTable, Integer> getPlayerQTableDao() {
		if (playerQTableDao == null) {
			playerQTableDao = createDao(PlayerQTable.class);
		}
		return playerQTableDao;
	}

	public synchronized Dao<AlbumTable, Integer> getAlbumTabaleDao() {
		if (albumTableDao == null) {
			albumTableDao = createDao(AlbumTable.class);
		}
		return albumTableDao;
	}

	public synchronized Dao<ArtistTable, Integer> getArtistTabaleDao() {
		if (artistTableDao == null) {
			artistTableDao = createDao(ArtistTable.class);
		}
		return artistTableDao;
	}

	public synchronized Dao<CrbtTable, Integer> getCrbtTableDao() {
		if (crbtTableDao == null) {
			crbtTableDao = createDao(CrbtTable.class);
		}
		return crbtTableDao;
	}

	public synchronized Dao<WalpaperTable, Integer> getWalpaperTableDao() {
		if (walpaperTableDao == null) {
			walpaperTableDao = createDao(WalpaperTable.class);
		}
		return walpaperTableDao;
	}

	public synchronized Dao<NotificationTable, Integer> getNotificationTableDao() {
		if (notificationTableDao == null) {
			notificationTableDao = createDao(NotificationTable.class);
		}
		return notificationTableDao;
	}

	public synchronized Dao<ProgrammedListTable, Integer> getProgrammedListTabaleDao() {
		if (programmedListTableDao == null) {
			programmedListTableDao = createDao(ProgrammedListTable.class);
		}
		return programmedListTableDao;
	}
}
