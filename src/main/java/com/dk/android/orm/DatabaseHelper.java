/*
 * Wraps a caller-supplied SQLiteDatabase in one ORMLite AndroidConnectionSource, built on first
 * use. It caches one DAO per entity type, so repeated getter calls return the same object. The two
 * BeforeClear getters first create their table if it is missing and delete all its rows, then hand
 * back the same cached DAO as the matching plain getter. close only drops the references held
 * here.
 */
package com.dk.android.orm;

import android.database.sqlite.SQLiteDatabase;

import com.dk.android.pojo.QFCarrierMember;
import com.dk.android.pojo.QFCity;
import com.dk.android.pojo.QFCountry;
import com.dk.android.pojo.QFLocation;
import com.dk.android.pojo.QFRegion;
import com.dk.android.pojo.QFTown;
import com.j256.ormlite.android.AndroidConnectionSource;
import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.dao.DaoManager;
import com.j256.ormlite.support.ConnectionSource;
import com.j256.ormlite.table.TableUtils;

import java.sql.SQLException;

/**
 * Provides lazily created DAOs over an already opened database.
 */
public class DatabaseHelper {

	/**
	 * Built once by getConnectionSource and shared by every DAO this helper creates.
	 */
	private ConnectionSource connectionSource;
	
	/**
	 * Each DAO field stays null until its getter first runs; the raw Dao type leaves entity and id
	 * typing to callers.
	 */
	private Dao countryDao;
	private Dao regionDao;
	private Dao cityDao;
	private Dao townDao;
	private Dao locationDao;
	private Dao carrierMemberDao;
	
	private SQLiteDatabase sQLiteDatabase;
	
	public DatabaseHelper(SQLiteDatabase sQLiteDatabase) {
		this.sQLiteDatabase = sQLiteDatabase;
	}
	
	/**
	 * The first call creates the DAO over the shared connection source; later calls return the
	 * cached instance.
	 */
	public Dao getCountryDao() throws SQLException {
		if (countryDao != null) {
			return countryDao;
		} else {
			countryDao = DaoManager.createDao(getConnectionSource(), QFCountry.class);
			return countryDao;
		}
	}
	
	public Dao getRegionDao() throws SQLException {
		if (regionDao != null) {
			return regionDao;
		} else {
			regionDao = DaoManager.createDao(getConnectionSource(), QFRegion.class);
			return regionDao;
		}
	}
	
	public Dao getCityDao() throws SQLException {
		if (cityDao != null) {
			return cityDao;
		} else {
			cityDao = DaoManager.createDao(getConnectionSource(), QFCity.class);
			return cityDao;
		}
	}
	
	public Dao getTownDao() throws SQLException {
		if (townDao != null) {
			return townDao;
		} else {
			townDao = DaoManager.createDao(getConnectionSource(), QFTown.class);
			return townDao;
		}
	}
	
	public Dao getLocationDao() throws SQLException {
		if (locationDao != null) {
			return locationDao;
		} else {
			locationDao = DaoManager.createDao(getConnectionSource(), QFLocation.class);
			return locationDao;
		}
	}
	
	public Dao getCarrierMemberDao() throws SQLException {
		if (carrierMemberDao != null) {
			return carrierMemberDao;
		} else {
			carrierMemberDao = DaoManager.createDao(getConnectionSource(), QFCarrierMember.class);
			return carrierMemberDao;
		}
	}
	
	public Dao getLocationDaoBeforeClear() throws SQLException {
		// The table is created before clearing because clearing a table that does not exist would
		// throw; afterwards it exists and holds no rows.
		TableUtils.createTableIfNotExists(getConnectionSource(), QFLocation.class);
		TableUtils.clearTable(getConnectionSource(), QFLocation.class);
		
		if (locationDao != null) {
			return locationDao;
		} else {
			locationDao = DaoManager.createDao(getConnectionSource(), QFLocation.class);
			return locationDao;
		}
	}
	
	public Dao getCarrierMemberDaoBeforeClear() throws SQLException {
		// Same create-then-clear order as for locations, applied to the carrier member table.
		TableUtils.createTableIfNotExists(getConnectionSource(), QFCarrierMember.class);
		TableUtils.clearTable(getConnectionSource(), QFCarrierMember.class);
		
		if (carrierMemberDao != null) {
			return carrierMemberDao;
		} else {
			carrierMemberDao = DaoManager.createDao(getConnectionSource(), QFCarrierMember.class);
			return carrierMemberDao;
		}
	}

	public ConnectionSource getConnectionSource() throws SQLException {
		if (connectionSource != null) {
			return connectionSource;
		} else {
			// Wraps the database passed to the constructor; the helper never opens or closes that
			// database itself.
			connectionSource = new AndroidConnectionSource(sQLiteDatabase);
		}
		return connectionSource;
	}
	
	public void close() {
		// Only references are dropped; the database and the connection source are not closed here.
		sQLiteDatabase = null;
		countryDao = null;
		regionDao = null;
		cityDao = null;
		townDao = null;
		locationDao = null;
		carrierMemberDao = null;
		connectionSource = null;
	}

}
