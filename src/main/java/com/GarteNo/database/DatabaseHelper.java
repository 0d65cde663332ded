package com.GarteNo.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import com.GarteNo.ulti.History;

import java.util.ArrayList;
import java.util.List;

/**
 * Holds the translation history table; the write methods open the database, do one statement, then
 * close it.
 */
public class DatabaseHelper extends SQLiteOpenHelper {

    private SQLiteDatabase db;

    // thong tin cau truc co so du lieu
    public static final int DATA_VERSION = 1;
    public static final String DATABASE_NAME = "history.db";

    // thong tin cau truc table
    public static final String TABLE_HIS = "tb_history";
    public static final String KEY_ID = "id";
    public static final String KEY_TEXTFROM = "textfrom";
    public static final String KEY_LANGFROM = "langfrom";
    public static final String KEY_LANGTO = "langto";
    /**
     * This column is named txtto; reads use column positions, not this name.
     */
    public static final String KEY_TEXTTO = "txtto";

    /**
     * Column order is id, textfrom, langfrom, langto, txtto; getAllHis reads by index 0 to 4, so
     * reordering columns here changes what each History receives.
     */
    public static final String CREATE_TABLE = "CREATE TABLE " + TABLE_HIS + "(" + KEY_ID + " INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL,"
            + KEY_TEXTFROM + " TEXT NOT NULL, "
            + KEY_LANGFROM + " TEXT NOT NULL,"
            + KEY_LANGTO + " TEXT NOT NULL,"
            + KEY_TEXTTO + " TEXT NOT NULL" + ")";

    public DatabaseHelper(Context context) {
        super(context, DATABASE_NAME, null, DATA_VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        try {
            db.execSQL(CREATE_TABLE);
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

    /**
     * Empty, so raising DATA_VERSION leaves an existing table as it is.
     */
    @Override
    public void onUpgrade(SQLiteDatabase sqLiteDatabase, int oldVersion, int newVersion) {

    }

    public void open() {
        try {
            db = getWritableDatabase();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void close() {
        if (db != null && db.isOpen()) {
            try {
                db.close();
            } catch (SQLException e) {
                e.printStackTrace();
            }
        }
    }

    //them 1 ban ghi vao tb hisroty
    public void addHis(History his) {
        open();
        ContentValues values = new ContentValues();
        // The id comes from the History object rather than from AUTOINCREMENT. A duplicate id
        // breaks the primary key, and insert then returns -1 instead of throwing.
        values.put(KEY_ID, his.getId());
        values.put(KEY_TEXTFROM, his.getTextfrom());
        values.put(KEY_LANGFROM, his.getLangfrom());
        values.put(KEY_LANGTO, his.getLangto());
        values.put(KEY_TEXTTO, his.getTextto());
        Log.i("TAG_DatabaseHelper", his.getLangfrom() + " " + his.getTextfrom());
        db.insert(TABLE_HIS, null, values);
        close();
    }

    //xoa 1 ban ghi trong tb
    public void deleteHis(int id_item) {
        open();
        db.delete(TABLE_HIS, KEY_ID + " = ?", new String[]{
                String.valueOf(id_item)
        });
        close();
    }

    /**
     * Empties the table, so getIdMax returns 0 afterwards.
     */
    public void deleteAlls() {
        open();
        db.execSQL("delete from "+TABLE_HIS);
        close();
    }

    //lay tat ca cac item va tra ve danh sach
    public List<History> getAllHis() {
        List<History> hisList = new ArrayList<>();
        String query = "SELECT * FROM " + TABLE_HIS;
        db = this.getReadableDatabase();
        Cursor cursor = db.rawQuery(query, null);
        History his;
        cursor.moveToFirst();
        while (!cursor.isAfterLast()) {
            // Values are read by position, following the CREATE_TABLE column order.
            his = new History(cursor.getInt(0), cursor.getString(1), cursor.getString(2), cursor.getString(3), cursor.getString(4));
            Log.i("TAG_DatabaseHelper", cursor.getString(1) + " " + his.getLangfrom() + " " + his.getTextfrom());
            hisList.add(his);
            cursor.moveToNext();
        }
        cursor.close();
        return hisList;
    }

//    get id max trong database
    public int getIdMax() {
        int max = 0;
        String query = "SELECT * FROM " + TABLE_HIS;
        db = this.getReadableDatabase();
        Cursor cursor = db.rawQuery(query, null);
        cursor.moveToFirst();
        while (!cursor.isAfterLast()) {
            max = cursor.getInt(0);
            cursor.moveToNext();
        }
        cursor.close();
        return max;
    }
}
