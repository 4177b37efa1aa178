/*
 * Stores two kinds of record in one SQLite file, stars_ad.db: ads won by bids, keyed by aid, and
 * APK downloads, keyed by path. getInstance builds the shared helper once SelvaVioSDK has a
 * context. Until then it returns a throwaway helper whose db() is null, so every method silently
 * does nothing or returns false or null. Ads are saved unused, marked used by updateAdById, and
 * purged by updateAdBid together with ads older than AD_EXPIRY_MS.
 */
package com.selvavio.core.db.impl;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.selvavio.open.api.SelvaVioSDK;
import com.selvavio.open.logging.StarsLog;

/**
 * The SDK's database: the ads won by bids (until shown, lost or expired) and the APK downloads.
 * Does nothing before SelvaVioSDK.init.
 */
public final class DataHelperFactory extends SQLiteOpenHelper {
    /** A stored bid ad older than this is dropped by updateAdBid. */
    public static final long AD_EXPIRY_MS = 30 * 60 * 1000L;
    /**
     * Guarded by getInstance's class lock, and stays null until a context is available.
     */
    private static DataHelperFactory instance;

    private DataHelperFactory(Context context) {
        super(context, "stars_ad.db", null, 1);
    }

    public static synchronized DataHelperFactory getInstance() {
        if (instance == null && SelvaVioSDK.getContext() != null) {
            instance = new DataHelperFactory(SelvaVioSDK.getContext());
        }
        // Before init, a new helper with a null context is made on every call and never stored, so
        // db() treats it as unusable.
        return instance != null ? instance : new DataHelperFactory(null);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // used holds 0 or 1. created holds epoch milliseconds, which updateAdBid compares against
        // its cutoff.
        db.execSQL("CREATE TABLE ad (aid TEXT PRIMARY KEY, slot_id INTEGER, body TEXT, used INTEGER DEFAULT 0, created INTEGER)");
        db.execSQL("CREATE TABLE download (path TEXT PRIMARY KEY, url TEXT, down_size INTEGER, total_size INTEGER, percent INTEGER, state INTEGER)");
    }

    /**
     * Does nothing, so raising the version in the constructor leaves existing tables unchanged.
     */
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    private SQLiteDatabase db() {
        // Only the stored singleton opens the database; the fallback from getInstance gets null.
        return instance == this ? getWritableDatabase() : null;
    }

    public void saveAd(String aid, long slotId, String body) {
        SQLiteDatabase db = db();
        if (db == null || aid == null) return;
        ContentValues values = new ContentValues();
        values.put("aid", aid);
        values.put("slot_id", slotId);
        values.put("body", body);
        values.put("created", System.currentTimeMillis());
        // REPLACE overwrites any row with the same aid, which also resets used to 0 and created to
        // the current time.
        db.insertWithOnConflict("ad", null, values, SQLiteDatabase.CONFLICT_REPLACE);
    }

    public boolean hasAd(String aid) {
        SQLiteDatabase db = db();
        if (db == null) return false;
        try (Cursor cursor = db.rawQuery("SELECT used FROM ad WHERE aid = ?", new String[]{aid})) {
            // Returns false both for an unknown aid and for one already marked used.
            return cursor.moveToFirst() && cursor.getInt(0) == 0;
        }
    }

    public void deleteAdById(String aid) {
        SQLiteDatabase db = db();
        if (db != null && aid != null) db.delete("ad", "aid = ?", new String[]{aid});
    }

    /** Marks the ad used up (shown, lost or destroyed). */
    public void updateAdById(String aid) {
        SQLiteDatabase db = db();
        if (db == null || aid == null) return;
        ContentValues values = new ContentValues();
        values.put("used", 1);
        db.update("ad", values, "aid = ?", new String[]{aid});
    }

    /** Drops used and expired bid ads. */
    public void updateAdBid() {
        SQLiteDatabase db = db();
        if (db == null) return;
        // For example, at now = 10,000,000 ms the cutoff is 8,200,000, so rows created before it
        // are deleted, along with used rows of any age.
        int dropped = db.delete("ad", "used = 1 OR created < ?", new String[]{String.valueOf(System.currentTimeMillis() - AD_EXPIRY_MS)});
        StarsLog.d("dropped " + dropped + " stored ads");
    }

    public void saveDownload(DownModel model) {
        SQLiteDatabase db = db();
        if (db == null || model.getPath() == null) return;
        ContentValues values = new ContentValues();
        values.put("path", model.getPath());
        values.put("url", model.getUrl());
        values.put("down_size", model.getDownSize());
        values.put("total_size", model.getTotalSize());
        values.put("percent", model.getPercent());
        values.put("state", model.getState());
        // Keyed by path, so saving the same APK path again replaces its single row.
        db.insertWithOnConflict("download", null, values, SQLiteDatabase.CONFLICT_REPLACE);
    }

    /** The stored download of this APK path, or null. */
    public DownModel getDownload(String path) {
        SQLiteDatabase db = db();
        if (db == null) return null;
        try (Cursor cursor = db.rawQuery("SELECT url, down_size, total_size, percent, state FROM download WHERE path = ?", new String[]{path})) {
            // With no row it returns null; otherwise it builds a new DownModel and takes the path
            // from the argument rather than the row.
            if (!cursor.moveToFirst()) return null;
            DownModel model = new DownModel();
            model.setPath(path);
            model.setUrl(cursor.getString(0));
            model.setDownSize(cursor.getLong(1));
            model.setTotalSize(cursor.getLong(2));
            model.setPercent(cursor.getInt(3));
            model.setState(cursor.getInt(4));
            return model;
        }
    }

    /** Forgets the download of this APK path. */
    public void delete(String apkPath) {
        SQLiteDatabase db = db();
        if (db != null && apkPath != null) db.delete("download", "path = ?", new String[]{apkPath});
    }
}
