/*
 * Stores favorite recipe ids in a local SQLite table named pastas, one id per row in column
 * idpastas. Callers build a helper on database BDPASTAS and check membership with
 * validateExistFavorite before drawing their buttons. They then add or remove ids on click, and
 * insertFavorite adds a row only when no row already holds the id.
 */
package com.cyvemex.model;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.ArrayList;
import java.util.List;

public class SQLite_OpenHelper extends SQLiteOpenHelper {
	public SQLite_OpenHelper(Context context, String name, SQLiteDatabase.CursorFactory factory, int version){
		super(context, name, factory, version);
	}
	@Override
	public void onCreate(SQLiteDatabase db) {
		db.execSQL("create table pastas(id integer primary key autoincrement, idpastas integer);");
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

	}
	
	/**
	 * Returns every stored id as a String, in cursor order; an empty table gives an empty list.
	 */
	public List getFavorites() {
		List favorites = new ArrayList();
		
		SQLiteDatabase db = getReadableDatabase();
		
		if (db==null) {
			return null;
		}
		
		Cursor c = db.rawQuery("select idpastas from pastas",null);
		
		while (c.moveToNext()) {
			favorites.add(c.getString(c.getColumnIndex("idpastas")));
	    }
		
		c.close();
	    db.close();
		
		return favorites;
	}
	
	/**
	 * Returns the number of rows holding val, so 0 means not a favorite and callers treat any
	 * other count as present.
	 */
	public int validateExistFavorite(int val) {
		
		SQLiteDatabase db = getReadableDatabase();
		
		Cursor c = db.rawQuery("select idpastas from pastas where idpastas = " + String.valueOf(val),null);
		
		int count = c.getCount();
		c.close();
		return count;
	}
	
	public boolean insertFavorite(int val) {
		
		if (validateExistFavorite(val) == 0) {
			
			ContentValues newFavorite = new ContentValues();
			
			newFavorite.put("idpastas", val);
			
			SQLiteDatabase db = getWritableDatabase();
			
			db.insert("pastas", null, newFavorite);
			
			return true;

		} else {
			
			return false;
			
		}
	}
	
	public void deleteFavorite(int val) {
		SQLiteDatabase db = getWritableDatabase();
		
		db.execSQL("DELETE FROM pastas WHERE idpastas=" + val);
		db.close();
	}
	
	public void openConnection () {
		getWritableDatabase();
	}
	
	public void closeConnection () {
		close();
	}
}
