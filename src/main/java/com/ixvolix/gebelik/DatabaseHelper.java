/*
 * Owns the app's SQLite file and its four tables for notes, weights, kick records and needs. It
 * offers per-table insert and read methods, plus update and delete for three of the tables. Each
 * data method opens the database through getWritableDatabase, which runs onCreate on first use to
 * build the tables. Read methods return a raw cursor over the whole table, and the caller must
 * close it; BebegimeNotlar, for example, reads and then sorts notes through get_not.
 */
package com.ixvolix.gebelik;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class DatabaseHelper extends SQLiteOpenHelper {

    /**
     * Name of the database file, which the helper keeps in the app's database directory.
     */
    public static final String database_name = "gebelik.db";
    
    /**
     * The insert and update methods use these column constants, while onCreate spells the same
     * names out in its SQL, so a rename must change both places.
     */
    public static final String notlar_tablosu = "notlar_tablosu";
    public static final String notlar_tablosu_col1 = "id_not";
    public static final String notlar_tablosu_col2 = "gun_not";
    public static final String notlar_tablosu_col3 = "ay_not";
    public static final String notlar_tablosu_col4 = "yil_not";
    public static final String notlar_tablosu_col5 = "saat_not";
    public static final String notlar_tablosu_col6 = "dakika_not";
    public static final String notlar_tablosu_col7 = "text_not";

    public static final String kilolar_tablosu = "kilolar_tablosu";
    public static final String kilolar_tablosu_col1 = "id_kilo";
    public static final String kilolar_tablosu_col2 = "gun_kilo";
    public static final String kilolar_tablosu_col3 = "ay_kilo";
    public static final String kilolar_tablosu_col4 = "yil_kilo";
    public static final String kilolar_tablosu_col5 = "sonuc_kilo";

    public static final String tekmeler_tablosu = "tekmeler_tablosu";
    public static final String tekmeler_tablosu_col1 = "id_tekme";
    public static final String tekmeler_tablosu_col2 = "gun_tekme";
    public static final String tekmeler_tablosu_col3 = "ay_tekme";
    public static final String tekmeler_tablosu_col4 = "yil_tekme";
    public static final String tekmeler_tablosu_col5 = "hour_tekme";
    public static final String tekmeler_tablosu_col6 = "minute_tekme";
    public static final String tekmeler_tablosu_col7 = "dakika_tekme";
    public static final String tekmeler_tablosu_col8 = "saniye_tekme";
    public static final String tekmeler_tablosu_col9 = "adet_tekme";

    public static final String ihtiyaclar_tablosu = "ihtiyaclar_tablosu";
    public static final String ihtiyaclar_tablosu_col1 = "id_ihtiyac";
    public static final String ihtiyaclar_tablosu_col2 = "text_ihtiyac";
    public static final String ihtiyaclar_tablosu_col3 = "durum_ihtiyac";


    public DatabaseHelper(Context context) {
        // Version 1 is passed here; the helper calls onCreate when the file is new and onUpgrade
        // when this number is higher than the version stored in the file.
        super(context, database_name, null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // AUTOINCREMENT ids are never reused after a delete. The column order here fixes the
        // indexes BebegimeNotlar reads with getInt(0) through getString(6).
        db.execSQL("CREATE TABLE " + notlar_tablosu +" (id_not INTEGER PRIMARY KEY AUTOINCREMENT,gun_not INTEGER,ay_not INTEGER,yil_not INTEGER,saat_not INTEGER,dakika_not INTEGER,text_not TEXT)");
        db.execSQL("CREATE TABLE " + kilolar_tablosu +" (id_kilo INTEGER PRIMARY KEY AUTOINCREMENT,gun_kilo INTEGER,ay_kilo INTEGER,yil_kilo INTEGER,sonuc_kilo INTEGER)");
        // dakika_tekme and saniye_tekme have REAL affinity, so the long values from insert_tekme
        // are stored as floating point.
        db.execSQL("CREATE TABLE " + tekmeler_tablosu +" (id_tekme INTEGER PRIMARY KEY AUTOINCREMENT,gun_tekme INTEGER,ay_tekme INTEGER,yil_tekme INTEGER,hour_tekme INTEGER,minute_tekme INTEGER,dakika_tekme REAL,saniye_tekme REAL,adet_tekme INTEGER)");
        db.execSQL("CREATE TABLE " + ihtiyaclar_tablosu +" (id_ihtiyac INTEGER PRIMARY KEY AUTOINCREMENT,text_ihtiyac TEXT, durum_ihtiyac TEXT)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Drops all four tables and recreates them empty, so any version increase discards every
        // stored row.
        db.execSQL("DROP TABLE IF EXISTS " + notlar_tablosu);
        db.execSQL("DROP TABLE IF EXISTS " + kilolar_tablosu);
        db.execSQL("DROP TABLE IF EXISTS " + tekmeler_tablosu);
        db.execSQL("DROP TABLE IF EXISTS " + ihtiyaclar_tablosu);
        onCreate(db);
    }

    public boolean insert_not(int d, int m, int y, int hour, int minute, String not) {
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues contentValues = new ContentValues();
        contentValues.put(notlar_tablosu_col2, d);
        contentValues.put(notlar_tablosu_col3, m);
        contentValues.put(notlar_tablosu_col4, y);
        contentValues.put(notlar_tablosu_col5, hour);
        contentValues.put(notlar_tablosu_col6, minute);
        contentValues.put(notlar_tablosu_col7, not);

        // insert returns the new row id, or -1 when the insert fails; that -1 is the only case
        // mapped to false.
        long result = db.insert(notlar_tablosu, null, contentValues);
        if (result == -1) {
            return false;
        } else {
            return true;
        }
    }

    public boolean insert_kilo(int d, int m, int y, int kilo) {
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues contentValues = new ContentValues();
        contentValues.put(kilolar_tablosu_col2, d);
        contentValues.put(kilolar_tablosu_col3, m);
        contentValues.put(kilolar_tablosu_col4, y);
        contentValues.put(kilolar_tablosu_col5, kilo);

        long result = db.insert(kilolar_tablosu, null, contentValues);
        if (result == -1) {
            return false;
        } else {
            return true;
        }
    }

    /**
     * The first five values follow the same day, month, year, hour and minute layout as notes;
     * dakika, saniye and adet fill the remaining three columns.
     */
    public boolean insert_tekme(int d, int m, int y, int hour, int minute, long dakika, long saniye, int adet) {
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues contentValues = new ContentValues();
        contentValues.put(tekmeler_tablosu_col2, d);
        contentValues.put(tekmeler_tablosu_col3, m);
        contentValues.put(tekmeler_tablosu_col4, y);
        contentValues.put(tekmeler_tablosu_col5, hour);
        contentValues.put(tekmeler_tablosu_col6, minute);
        contentValues.put(tekmeler_tablosu_col7, dakika);
        contentValues.put(tekmeler_tablosu_col8, saniye);
        contentValues.put(tekmeler_tablosu_col9, adet);

        long result = db.insert(tekmeler_tablosu, null, contentValues);
        if (result == -1) {
            return false;
        } else {
            return true;
        }
    }

    public boolean insert_ihtiyac(String text, String durum) {
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues contentValues = new ContentValues();
        contentValues.put(ihtiyaclar_tablosu_col2, text);
        contentValues.put(ihtiyaclar_tablosu_col3, durum);

        long result = db.insert(ihtiyaclar_tablosu, null, contentValues);
        if (result == -1) {
            return false;
        } else {
            return true;
        }
    }

    public boolean update_not(int id, int d, int m, int y, int hour, int minute, String not) {
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues contentValues = new ContentValues();
        contentValues.put(notlar_tablosu_col2, d);
        contentValues.put(notlar_tablosu_col3, m);
        contentValues.put(notlar_tablosu_col4, y);
        contentValues.put(notlar_tablosu_col5, hour);
        contentValues.put(notlar_tablosu_col6, minute);
        contentValues.put(notlar_tablosu_col7, not);

        // update returns the number of rows changed, so an id that matches no row yields 0 and
        // this method still returns true.
        long result = db.update(notlar_tablosu, contentValues, "id_not=?", new String[]{String.valueOf(id)});
        if (result == -1) {
            return false;
        } else {
            return true;
        }
    }

    public boolean update_kilo(int id, int d, int m, int y, int kilo) {
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues contentValues = new ContentValues();
        contentValues.put(kilolar_tablosu_col2, d);
        contentValues.put(kilolar_tablosu_col3, m);
        contentValues.put(kilolar_tablosu_col4, y);
        contentValues.put(kilolar_tablosu_col5, kilo);

        long result = db.update(kilolar_tablosu, contentValues, "id_kilo=?", new String[]{String.valueOf(id)});
        if (result == -1) {
            return false;
        } else {
            return true;
        }
    }

    public boolean update_ihtiyac(int id, String text, String durum) {
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues contentValues = new ContentValues();
        contentValues.put(ihtiyaclar_tablosu_col2, text);
        contentValues.put(ihtiyaclar_tablosu_col3, durum);

        long result = db.update(ihtiyaclar_tablosu, contentValues, "id_ihtiyac=?", new String[]{String.valueOf(id)});
        if (result == -1) {
            return false;
        } else {
            return true;
        }
    }

    /**
     * Without ORDER BY the row order is not guaranteed, so callers must sort if they need an
     * order. The caller owns the cursor and must close it.
     */
    public Cursor get_not() {
        SQLiteDatabase db = this.getWritableDatabase();
        return db.rawQuery("select * from " + notlar_tablosu, null);
    }

    /**
     * Returns every weight row, with the same cursor ownership as get_not.
     */
    public Cursor get_kilo() {
        SQLiteDatabase db = this.getWritableDatabase();
        return db.rawQuery("select * from " + kilolar_tablosu, null);
    }

    public Cursor get_tekme() {
        SQLiteDatabase db = this.getWritableDatabase();
        return db.rawQuery("select * from " + tekmeler_tablosu, null);
    }

    public Cursor get_ihtiyac() {
        SQLiteDatabase db = this.getWritableDatabase();
        return db.rawQuery("select * from " + ihtiyaclar_tablosu, null);
    }

    public void delete_not(String id) {
        SQLiteDatabase db = this.getWritableDatabase();
        // The id arrives as text and is bound as the query argument; deleting an id that does not
        // exist changes nothing and reports nothing.
        db.delete(notlar_tablosu, "id_not=?", new String[]{String.valueOf(id)});
    }

    public void delete_kilo(String id) {
        SQLiteDatabase db = this.getWritableDatabase();
        db.delete(kilolar_tablosu, "id_kilo=?", new String[]{String.valueOf(id)});
    }

    public void delete_ihtiyac(String id) {
        SQLiteDatabase db = this.getWritableDatabase();
        db.delete(ihtiyaclar_tablosu, "id_ihtiyac=?", new String[]{String.valueOf(id)});
    }

}
