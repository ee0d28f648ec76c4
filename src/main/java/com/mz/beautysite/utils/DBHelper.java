/*
 * SQLite helper over one local database file; each instance is bound to one table and one or two
 * search columns given at construction. Tables are ensured in onOpen rather than onCreate, and
 * query returns a cursor over all columns of the rows whose search columns contain the input.
 */
package com.mz.beautysite.utils;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * 本地库: 学校表 SCHOOL 和城市表 CITY, 供自动补全查询 (游标带 _id)
 */
public class DBHelper extends SQLiteOpenHelper {

    private String table, column, column2;

    /**
     * @param table   表名
     * @param column  按此列模糊查询
     * @param column2 另一查询列 (如拼音), "" 表示没有
     */
    public DBHelper(Context cxt, String table, String column, String column2) {
        // Every instance names the same file at version 1, so SCHOOL and CITY helpers both open
        // one database.
        super(cxt, "beautysite.db", null, 1);
        this.table = table;
        this.column = column;
        this.column2 = column2;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
    }

    // 库文件可能已由 DbService 建好, 所以在打开时建表
    @Override
    public void onOpen(SQLiteDatabase db) {
        // A read-only handle cannot run CREATE, so the tables are ensured only when the open is
        // writable.
        if (!db.isReadOnly()) {
            db.execSQL("CREATE TABLE IF NOT EXISTS SCHOOL (_id INTEGER PRIMARY KEY, SCHOOL_NAME TEXT, SCHOOL_ID INTEGER, CITY_ID INTEGER, STATUS INTEGER)");
            db.execSQL("CREATE TABLE IF NOT EXISTS CITY (_id INTEGER PRIMARY KEY, CITY_NAME TEXT, PING_YIN TEXT, CITY_ID INTEGER)");
        }
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    // 名称 (或拼音) 包含 input 的行
    public Cursor query(String input) {
        // Input is bound as a LIKE argument wrapped in %, e.g. input 北 gives %北%; a % or _ in the
        // input still acts as a wildcard, and a null input becomes the text null.
        String like = "%" + input + "%";
        // column2 must not be null, since equals is called on it; only "" selects the
        // single-column form.
        if (column2.equals("")) {
            return getReadableDatabase().query(table, null, column + " LIKE ?", new String[]{like}, null, null, null);
        }
        return getReadableDatabase().query(table, null, column + " LIKE ? OR " + column2 + " LIKE ?",
                new String[]{like, like}, null, null, null);
    }
}
