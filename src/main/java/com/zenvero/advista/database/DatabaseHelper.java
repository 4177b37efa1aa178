/*
 * Owns the single SQLite file used for SDK logs, creating its directory up front and defining its
 * schema at version 2. getInstance builds one shared helper from the application context using
 * double-checked locking on a volatile field. onCreate makes both tables on a fresh install, while
 * onUpgrade adds only optimize_table for databases still at version 1.
 */
package com.zenvero.advista.database;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.zenvero.advista.log.ALog;
import com.zenvero.advista.log.LogUtils;

import java.io.File;

public class DatabaseHelper extends SQLiteOpenHelper {
    public static final Object LOCK = new Object();

    private static final String DB_NAME = "advista.db";

    /**
     * Volatile so a thread that sees it non-null also sees a fully built helper under
     * double-checked locking.
     */
    public static volatile DatabaseHelper helper = null;

    public static final Object dbLock = new Object();

    /**
     * Implemented in native code; callers catch UnsatisfiedLinkError for when the native method is
     * not linked.
     */
    public static native String getSecretKey();

    public DatabaseHelper(Context context) {
        // Version 2 here is what triggers onUpgrade for databases created at version 1.
        super(context, DB_NAME, null, 2);
        try {
            // SQLiteOpenHelper opens the file lazily, so the parent directory is made here before
            // the first getWritableDatabase call; a failure is only logged.
            File dbFile = context.getDatabasePath(DB_NAME);
            File dbDir = dbFile.getParentFile();
            if (dbDir != null && !dbDir.exists()) {
                boolean created = dbDir.mkdirs();
                if (!created) {
                    ALog.error("DatabaseHelper", "Failed to create database directory");
                }
            }
        } catch (Exception e) {
            try {
                e.printStackTrace();
                LogUtils.logError("DatabaseHelper", e);
            } catch (Exception exception) {
                exception.printStackTrace();
                LogUtils.logError("DatabaseHelper", exception);
            }
        }
    }

    public static DatabaseHelper getInstance(Context context) {
        if (helper == null) {
            synchronized (dbLock) {
                if (helper == null) {
                    // The application context keeps this long-lived shared helper from holding on
                    // to an activity.
                    helper = new DatabaseHelper(context.getApplicationContext());
                }
            }
        }
        return helper;
    }

    @Override
    public final void onCreate(SQLiteDatabase db) {
        try {
            // Table and column names here must match the insert, select and delete statements in
            // LogDatabase.
            db.execSQL("create table if not exists log_table("
                    + "_id integer primary key autoincrement,"
                    + "date text,content text,device text" + ")");

            // Has no if-not-exists guard, so it relies on onCreate running only against an empty
            // database.
            db.execSQL(
                    "CREATE TABLE optimize_table (_id INTEGER PRIMARY KEY AUTOINCREMENT, date INTEGER NOT NULL, sposId TEXT, type INTEGER)");
        } catch (Exception e) {
            e.printStackTrace();
            LogUtils.logError("DatabaseHelper", e);
        }
    }

    @Override
    public final void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // A version 1 database already has log_table, so only the newer table is added.
        if (oldVersion < 2) {
            try {
                db.execSQL(
                        "CREATE TABLE optimize_table (_id INTEGER PRIMARY KEY AUTOINCREMENT, date INTEGER NOT NULL, sposId TEXT, type INTEGER)");
            } catch (Exception e) {
                e.printStackTrace();
                LogUtils.logError("DatabaseHelper", e);
            }
        }
    }
}
