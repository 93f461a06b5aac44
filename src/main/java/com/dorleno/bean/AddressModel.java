/*
 * Reads a region table from a local SQLite database through static methods. The table is organised
 * in levels, and each row points to its parent by upid, so getAddressList walks one level at a
 * time and the name lookups turn ids into display text. Every public method first calls initdb,
 * which opens the database once into the shared static db handle and reuses it afterwards. Rows
 * are read by column position, assuming the order id, name, level, upid.
 */
package com.dorleno.bean;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.dorleno.App;
import com.dorleno.utils.SqliteUtil;

import java.util.ArrayList;

public class AddressModel {
	public ArrayList<AddressItem> address = new ArrayList<>();
	static SqliteUtil sqliteUtil;
	static SQLiteDatabase db;
	static String tb_name = "cs_district";
	static String db_name = "address";
	/**
	 * A new SqliteUtil is built on every call, but openDatabase runs only while db is still null,
	 * so the first call decides which database all later calls use.
	 */
	static void initdb(){
		sqliteUtil = new SqliteUtil(db_name);
		if (db == null){
			db = sqliteUtil.openDatabase(App.getInstance(), db_name);
		}
	}
	public static ArrayList<AddressItem> getAddressList(int level,int upid){
		initdb();
		Cursor cursor;
		// At level 0 the query also keeps only ids below 35; other levels return every child of
		// upid. An empty list comes back when no row matches.
		if(level==0)
		cursor = db.query(tb_name ,null, "level=? and upid=? and id<35" , 
				new String[]{level+"",upid+""}, null, null, null);
		else
			cursor = db.query(tb_name ,null, "level=? and upid=?" , 
					new String[]{level+"",upid+""}, null, null, null);
					if(cursor==null)return new ArrayList<AddressItem>();
					ArrayList<AddressItem> list = new ArrayList<AddressItem>();
					while(cursor.moveToNext()){
						AddressItem item = new AddressItem();
						item.id = cursor.getInt(0);
						item.name=cursor.getString(1);
						item.level=cursor.getInt(2);
						item.upid=cursor.getInt(3);
						list.add(item);
					}//id,name,level,upid
					cursor.close();
					return list;
	}
	public static String getStateValue(int id){
		initdb();
		Cursor cursor = db.query(tb_name ,null, "level=1 and id=?" , 
				new String[]{id+""}, null, null, null);
				if(cursor==null)return "";
				while(cursor.moveToNext()){
					// Adding an empty string turns a null name into the text "null" rather than
					// returning null.
					String ret = cursor.getString(1)+"";
					cursor.close();
					return ret;
				}
				cursor.close();
				return "";
	}
	public static String getCityValue(int id){
		initdb();
		Cursor cursor = db.query(tb_name ,null, "level=2 and id=?" , 
				new String[]{id+""}, null, null, null);
				if(cursor==null)return "";
				while(cursor.moveToNext()){
					String ret = cursor.getString(1)+"";
					cursor.close();
					return ret;
				}
				cursor.close();
				return "";
	}
	public static String getAreaValue(int id){
		initdb();
		Cursor cursor = db.query(tb_name ,null, "level=3 and id=?" , 
				new String[]{id+""}, null, null, null);
				if(cursor==null)return "";
				while(cursor.moveToNext()){
					String ret = cursor.getString(1)+"";
					cursor.close();
					return ret;
				}
				cursor.close();
				return "";
	}
	/**
	 * Builds a space-separated path: with state "A", city "B" and area "C" the result is "A B C".
	 * It stops early, giving "" with no state row, "A" with no city row and "A B" with no area
	 * row.
	 */
	public static String getAddressValue(int stateid,int cityid,int areaid){
		initdb();
		Cursor cursor = db.query(tb_name ,null, "level=1 and id=?" , 
				new String[]{stateid+""}, null, null, null);
				if(cursor==null)return "";
				while(cursor.moveToNext()){
					String ret = cursor.getString(1)+"";
					cursor.close();
					cursor = db.query(tb_name ,null, "level=2 and id=?" , 
							new String[]{cityid+""}, null, null, null);
							if(cursor==null)return ret;
							while(cursor.moveToNext()){
								ret = ret+" "+cursor.getString(1)+"";
								cursor.close();
								cursor = db.query(tb_name ,null, "level=3 and id=?" , 
										new String[]{areaid+""}, null, null, null);
										if(cursor==null)return ret;
										if(cursor.moveToNext()){
											ret = ret+" "+cursor.getString(1);
											
										}
										cursor.close();
										return ret;
							}
							cursor.close();
							return ret;
				}
				cursor.close();
				return "";
	}
	/**
	 * Looks up the state, then the city, the same way; with no state row it returns "", and with
	 * no city row only the state name.
	 */
	public static String getAddressValue(int stateid,int cityid){
		initdb();
		Cursor cursor = db.query(tb_name ,null, "level=1 and id=?" , 
				new String[]{stateid+""}, null, null, null);
				if(cursor==null)return "";
				while(cursor.moveToNext()){
					String ret = cursor.getString(1)+"";
					cursor.close();
					cursor = db.query(tb_name ,null, "level=2 and id=?" , 
							new String[]{cityid+""}, null, null, null);
							if(cursor==null)return ret;
							while(cursor.moveToNext()){
								ret = ret+" "+cursor.getString(1)+"";
								cursor.close();
								if(cursor.moveToNext()){
									ret = ret+" "+cursor.getString(1);
								}
								cursor.close();
								return ret;
							}
							cursor.close();
							return ret;
				}
				cursor.close();
				return "";
	}
	public static class AddressItem{
		public String name;
		public int id;
		public int level;
		public int upid;
	}
}
