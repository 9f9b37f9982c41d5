/*
 * Creates and migrates the app's SQLite file: a key/value "cache" table and an "awkward" table of
 * saved items whose rows carry a flag. onCreate builds both tables, while onUpgrade only adds
 * "awkward" when it is absent and leaves "cache" as it is.
 */
package com.lin.cache;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public final class CacheDbHelper extends SQLiteOpenHelper {

    /**
     * Passed to the framework as the schema version; an installed database with a lower number
     * goes through onUpgrade when it is next opened.
     */
    private static int DB_VERSION = 3;

    public CacheDbHelper(Context context) {
        super(context, "huhu_joke.db", null, DB_VERSION);
    }

    @Override
    public final void onCreate(SQLiteDatabase db) {
        db.execSQL("create table cache( _id integer primary key autoincrement,about text,key text,value text )");
        db.execSQL("create table if not exists awkward ( _id integer primary key autoincrement,awkwardId integer,content text,time text,sicon text, micon text,flag int)");
        System.out.println("create database");
    }

    @Override
    public final void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        db.execSQL("create table if not exists awkward ( _id integer primary key autoincrement,awkwardId integer,content text,time text,sicon text, micon text,flag int)");
        System.out.println("update database");
    }
}
