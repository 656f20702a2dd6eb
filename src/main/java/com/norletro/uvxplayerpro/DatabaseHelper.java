/*
 * Stores favourite videos in one table of favorites.db, holding name, size, duration, path, height
 * and width as text with an autoincrement ID. Callers insert rows, read all rows, delete a row by
 * ID, and look up an ID by path. FavoritesAdapter combines getID and deleteData to remove a
 * favourite by its path.
 */
package com.norletro.uvxplayerpro;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import androidx.annotation.Nullable;

public class DatabaseHelper extends SQLiteOpenHelper {
    public static final String DATABASE_NAME = "favorites.db";
    public static final String TABLE_NAME = "favorites_table";
    public static final String COL_1 = "ID";
    public static final String COL_2 = "NAME";
    public static final String COL_3 = "SIZE";
    public static final String COL_4 = "DURATION";
    public static final String COL_5 = "PATH";
    public static final String COL_6 = "HEIGHT";
    public static final String COL_7 = "WIDTH";


    public DatabaseHelper(@Nullable Context context) {
        // Schema version 1. Raising this number makes onUpgrade drop the table, which deletes
        // every stored favourite.
        super(context, DATABASE_NAME, null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // PATH has no uniqueness rule, so the same video can be inserted more than once under
        // different IDs.
        db.execSQL(" create table "+ TABLE_NAME +" (ID INTEGER PRIMARY KEY AUTOINCREMENT,NAME TEXT,SIZE TEXT,DURATION TEXT,PATH TEXT,HEIGHT TEXT,WIDTH TEXT) ");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        db.execSQL("DROP TABLE IF EXISTS "+ TABLE_NAME);
        onCreate(db);
    }

    // insert value method
    public boolean insertData(String name, String size, String duration, String path, String height, String width){
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues contentValues = new ContentValues();
        contentValues.put(COL_2, name);
        contentValues.put(COL_3, size);
        contentValues.put(COL_4, duration);
        contentValues.put(COL_5, path);
        contentValues.put(COL_6, height);
        contentValues.put(COL_7, width);

        // SQLiteDatabase.insert returns the new row ID, or -1 when the insert fails.
        long result = db.insert(TABLE_NAME, null, contentValues ); // return -1 if data has been wrong inserted.

        if (result == -1){
            return false;
        }else {
            return true;
        }
    }


    // Get data

    public Cursor getAllData(){
        SQLiteDatabase db = this.getWritableDatabase();
        // The caller receives an open cursor over all rows and is responsible for closing it.
        Cursor res = db.rawQuery("select * from "+TABLE_NAME, null);
        return res;
    }

    // delete method.
    public Integer deleteData (String ID){

        SQLiteDatabase db = this.getWritableDatabase();
        // Returns the number of rows removed, which is 0 when no row has that ID; getID's "0"
        // fallback therefore deletes nothing.
        return db.delete(TABLE_NAME, "ID = ?" , new String[] {ID});
    }

    // Returns the ID of the last row with the given path, or "0" if there is none.

    public String getID(String path){
        SQLiteDatabase db = this.getWritableDatabase();
        Cursor cursor = db.rawQuery("select ID from "+TABLE_NAME+" where PATH = ?",new String[]{path});
        String id = "0";
        // Each matching row overwrites id, so the last row the query returns wins.
        while (cursor.moveToNext()){
            id = cursor.getString(0);
        }
        cursor.close();
        return id;
    }


}
