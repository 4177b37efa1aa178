/*
 * Stores SDK log entries encrypted in log_table and reads them back in batches. insertLog encrypts
 * with a key from native code, then calls trimToMaxRows to cap the table at 1000 rows. queryLogs
 * decrypts the 20 oldest rows into LogBean objects, and deleteLog removes one row by _id. Every
 * method gets the connection through getDatabase, and failures are logged or swallowed, so none of
 * the query or write methods throws an Exception to its caller.
 */
package com.zenvero.advista.database;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteDatabaseLockedException;
import android.database.sqlite.SQLiteFullException;

import com.zenvero.advista.log.ALog;
import com.zenvero.advista.log.LogBean;
import com.zenvero.advista.log.LogUtils;
import com.zenvero.advista.util.AESGCM;

import java.util.ArrayList;

public class LogDatabase {
    public static volatile LogDatabase instance = null;

    public static final Object instanceLock = new Object();

    public DatabaseHelper helper;

    public SQLiteDatabase database;

    public static final class Log {

        public static final class Column {
        }
    }

    public LogDatabase(Context application) {
        Context context = application.getApplicationContext();
        try {
            // If building the helper fails, helper stays null, and getDatabase then logs the
            // resulting error and returns null on every call.
            helper = DatabaseHelper.getInstance(context);
        } catch (Exception e) {
            LogUtils.logError("LogDatabase", e);
        }
    }

    public final SQLiteDatabase getDatabase() {
        // Caches the connection and reopens it only when none exists or it was closed; if
        // reopening fails, the old reference is returned, which may be null or closed.
        if (database == null || !database.isOpen()) {
            try {
                database = helper.getWritableDatabase();
            } catch (Exception e) {
                LogUtils.logError("LogDatabase", e);
            }
        }
        return database;
    }

    /**
     * 删除日志
     *
     * @param id 日志id
     */
    public final void deleteLog(int id) {
        try {
            SQLiteDatabase database = getDatabase();
            if (database == null) {
                ALog.error("ADVISTA", "Failed to get writable database");
                return;
            }
            // The id is bound as a string parameter rather than spliced into the SQL; an id with
            // no matching row deletes nothing.
            database.execSQL("delete from " + "log_table" + " where " + "_id" + "=?", new String[]{id + ""});
        } catch (SQLiteDatabaseLockedException ignored) {
        } catch (UnsatisfiedLinkError e) {
            LogUtils.logError("LogDatabase", e);
        } catch (Exception e) {
            LogUtils.logError("LogDatabase", e);
        }
    }

    /**
     * 插入日志
     *
     * @param json 日志内容
     */
    public final void insertLog(String json) {
        try {
            SQLiteDatabase database = getDatabase();
            if (database == null) {
                ALog.error("ADVISTA", "Failed to get writable database");
                return;
            }
            String l = "";
            try {
                // If the native key lookup fails, encryption still runs with the default value
                // left in l.
                l = DatabaseHelper.getSecretKey();
            } catch (UnsatisfiedLinkError e) {
                e.printStackTrace();
                LogUtils.logError("DatabaseHelper", e);
            }
            String encrypt = AESGCM.encrypt(l, json);
            // date is stored as epoch milliseconds in text and device is left blank; content holds
            // only the ciphertext.
            database.execSQL("insert into " + "log_table" + "(" + "date"
                            + "," + "content" + "," + "device" + ")values(?,?,?)",
                    new String[]{System.currentTimeMillis() + "", encrypt, ""});
            // Trimming after every insert keeps the table at the cap; for example, the 1001st row
            // causes one deletion of the lowest _id.
            trimToMaxRows();
        } catch (SQLiteDatabaseLockedException ignored) {
        } catch (SQLiteFullException e) {
            // Disk full: delete old logs to free space.
            ALog.error("ADVISTA", "SQLiteFullException: disk full, trimming old logs");
            // On a full disk the 500 oldest rows by _id are removed; the entry that failed is not
            // retried, and a locked database above drops the entry silently.
            try {
                SQLiteDatabase database = getDatabase();
                if (database != null) {
                    database.execSQL("delete from " + "log_table" + " where " + "_id" + " in (select " +
                            "_id" + " from " + "log_table" + " order by " + "_id" + " asc limit 500)");
                }
            } catch (Exception ignored) {
            }
        } catch (Exception | UnsatisfiedLinkError e) {
            LogUtils.logError("LogDatabase", e);
        }
    }

    private static final int MAX_LOG_ROWS = 1000;

    /**
     * Called after each insertion to trim oldest logs if exceeding the limit.
     * Any failure here is logged and not rethrown.
     */
    public final void trimToMaxRows() {
        Cursor cursor = null;
        try {
            SQLiteDatabase database = getDatabase();
            if (database == null || !database.isOpen()) return;
            cursor = database.rawQuery(
                    "select count(*) from " + "log_table", null);
            // count stays 0 when the cursor has no row, which takes the early return below.
            int count = 0;
            if (cursor != null && cursor.moveToFirst()) {
                count = cursor.getInt(0);
            }
            if (count <= MAX_LOG_ROWS) {
                return;
            }
            // Example: with 1003 rows, deleteCount is 3, so the three rows with the smallest _id
            // are deleted, leaving 1000.
            int deleteCount = count - MAX_LOG_ROWS;
            database.execSQL("delete from " + "log_table"
                    + " where " + "_id" + " in (select " + "_id"
                    + " from " + "log_table" + " order by " + "_id"
                    + " asc limit " + deleteCount + ")");
        } catch (SQLiteFullException e) {
            ALog.error("ADVISTA", "SQLiteFullException in trimToMaxRows: disk full");
        } catch (Exception | UnsatisfiedLinkError e) {
            LogUtils.logError("LogDatabase", e);
        } finally {
            // Closed in finally so the cursor is released on the early return and on every error
            // path.
            if (cursor != null) {
                try {
                    cursor.close();
                } catch (Exception e) {
                    LogUtils.logError("LogDatabase", e);
                }
            }
        }
    }

    /**
     * 查询20条日志
     *
     */
    public final ArrayList queryLogs() {
        ArrayList logs = new ArrayList<>();
        Cursor cursor = null;
        try {
            SQLiteDatabase database = getDatabase();
            if (database == null) {
                ALog.error("ADVISTA", "Failed to get writable database");
                return logs;
            }
            // Ascending _id returns the oldest 20 first, the same end that trimming and the
            // disk-full path delete from.
            cursor = database.rawQuery("select " + "_id"
                    + "," + "date" + "," + "content" + " from "
                    + "log_table" + " order by " + "_id" + " asc limit 20", null);
            while (cursor != null && cursor.moveToNext()) {
                // A row whose decryption fails is logged and skipped but stays in the table, so it
                // is read again on every later call.
                try {
                    int id = cursor.getInt(cursor.getColumnIndex("_id"));
                    // The date is read but discarded; only the id and decrypted text reach the
                    // LogBean.
                    cursor.getString(cursor.getColumnIndex("date"));
                    String content = cursor.getString(cursor.getColumnIndex("content"));
                    String l = "";
                    try {
                        l = DatabaseHelper.getSecretKey();
                    } catch (UnsatisfiedLinkError e) {
                        e.printStackTrace();
                        LogUtils.logError("DatabaseHelper", e);
                    }
                    String decrypt = AESGCM.decrypt(l, content);
                    LogBean logBean = new LogBean(id, decrypt);
                    logs.add(logBean);
                } catch (Exception | UnsatisfiedLinkError e) {
                    LogUtils.logError("LogDatabase", e);
                }
            }
        } catch (Exception | UnsatisfiedLinkError e) {
            LogUtils.logError("LogDatabase", e);
        } finally {
            if (cursor != null) {
                try {
                    cursor.close();
                } catch (Exception e) {
                    LogUtils.logError("LogDatabase", e);
                }
            }
        }
        // Returns an empty list rather than null when the database is unavailable or the query
        // fails.
        return logs;
    }
}
