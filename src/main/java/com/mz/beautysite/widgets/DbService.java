/*
 * Single shared SQLite helper for the local database file; its work here is the SCHOOL table.
 * getInstance hands out one helper bound to the application context. The table is created when the
 * file is first made and again, if missing, on every writable open. saveSchoolLists writes a batch
 * of schools in one transaction.
 */
package com.mz.beautysite.widgets;

import android.content.ContentValues;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.mz.beautysite.greendao.School;

import java.util.List;

/**
 * 本地数据库 beautysite.db: owns the SCHOOL table that utils.DBHelper searches for the school
 * auto-complete.
 */
public class DbService extends SQLiteOpenHelper {

    private static DbService instance;

    private DbService(Context cxt) {
        // The application context is kept, so the long-lived singleton does not hold on to an
        // activity.
        super(cxt.getApplicationContext(), "beautysite.db", null, 1);
    }

    /**
     * synchronized so two threads cannot both build a helper.
     */
    public static synchronized DbService getInstance(Context cxt) {
        if (instance == null) {
            instance = new DbService(cxt);
        }
        return instance;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        createTable(db);
    }

    @Override
    public void onOpen(SQLiteDatabase db) {
        // DBHelper may have made the file first
        if (!db.isReadOnly()) {
            // CREATE TABLE IF NOT EXISTS makes this repeatable on every open; a read-only handle
            // cannot run it, so it is skipped.
            createTable(db);
        }
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    private void createTable(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE IF NOT EXISTS SCHOOL (_id INTEGER PRIMARY KEY, SCHOOL_NAME TEXT, SCHOOL_ID INTEGER, CITY_ID INTEGER, STATUS INTEGER)");
    }

    /**
     * Inserts the schools, replacing rows with the same id.
     */
    public void saveSchoolLists(List<School> list) {
        SQLiteDatabase db = getWritableDatabase();
        // One transaction covers the whole list: unless every insert finishes and
        // setTransactionSuccessful is reached, endTransaction rolls all of them back.
        db.beginTransaction();
        try {
            for (School school : list) {
                ContentValues v = new ContentValues();
                v.put("_id", school.getId());
                v.put("SCHOOL_NAME", school.getSchoolName());
                v.put("SCHOOL_ID", school.getSchoolId());
                v.put("CITY_ID", school.getCityId());
                v.put("STATUS", school.getStatus());
                // _id is the primary key, so a school already stored with the same id is replaced
                // rather than duplicated.
                db.insertWithOnConflict("SCHOOL", null, v, SQLiteDatabase.CONFLICT_REPLACE);
            }
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
    }
}
