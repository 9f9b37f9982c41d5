/*
 * Stores string values by key and saved items on top of one shared DatabaseSession, opening the
 * database at the start of each operation and closing it at the end. getInstance must run before
 * any other method, because it creates the static session that the static item methods also use.
 * The key/value methods serialize on a lock held by the single instance. Saved items are written
 * with flag 1 and read back by loadAwkwardJokes as ItemInfo objects.
 */
package com.lin.cache;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;

import com.lin.model.ItemInfo;

import java.util.ArrayList;

public final class CacheStore {
    private static CacheStore instance;
    private static DatabaseSession session;
    private Object lock = new Object();

    private CacheStore() {
        super();
    }

    public static CacheStore getInstance(Context context) {
        if (instance == null) {
            instance = new CacheStore();
        }
        // One session backs all operations; replacing it while another thread uses it would
        // leave that thread without its open database.
        if (session == null) {
            session = new DatabaseSession(context);
        }
        return instance;
    }

    /**
     * Upsert by key: the lookup decides between update and insert, so a key normally maps to one
     * row; if several rows already share the key, the update rewrites all of them.
     */
    public final void putCache(String key, String value) {
        synchronized (this.lock) {
            session.open();
            ContentValues values = new ContentValues();
            values.put("value", value);
            values.put("key", key);

            Cursor cursor = session.query("select * from cache where key=?",
                    new String[]{key});
            if (cursor.getCount() > 0) {
                session.db.update("cache", values, "key=?", new String[]{key});
            } else {
                session.db.insert("cache", null, values);
            }
            cursor.close();
            session.close();
        }

    }

    /**
     * Fields the table does not hold (tags, count, type, status) get empty or zero defaults, so
     * callers can treat these like items from the network.
     */
    public static ArrayList loadAwkwardJokes() {
        session.open();
        ArrayList itemList = new ArrayList();

        Cursor cursor = session
                .query("select  * from awkward where flag=1", null);
        while (cursor.moveToNext()) {
            ItemInfo item = new ItemInfo();
            item.itemId = cursor.getInt(cursor.getColumnIndex("awkwardId"));
            item.title = cursor.getString(cursor.getColumnIndex("content"));
            item.subtitle = cursor.getString(cursor.getColumnIndex("time"));
            item.address = cursor.getString(cursor.getColumnIndex("sicon"));
            item.phone = cursor.getString(cursor.getColumnIndex("micon"));
            item.tags = new ArrayList();
            item.count = 0;
            item.type = 0;
            item.status = 0;
            itemList.add(item);
        }
        cursor.close();
        session.close();
        return itemList;
    }

    /**
     * Saves the item to the local collection (flag 1), the rows loadAwkwardJokes reads.
     */
    public static void saveAwkward(ItemInfo info) {
        session.open();
        session.db.execSQL("insert into awkward (awkwardId,content,time,sicon,micon,flag) values (?,?,?,?,?,1)",
                new Object[]{info.itemId, info.title, info.subtitle, info.address, info.phone});
        session.close();
    }

    /**
     * Removes every row with this awkwardId, whatever its flag.
     */
    public static void deleteAwkward(ItemInfo info) {
        session.open();
        session.db.delete("awkward", " awkwardId=?", new String[]{info.itemId + ""});
        session.close();
    }

    /**
     * Returns "" rather than null when the key has no row; otherwise it returns the value of the
     * first matching row.
     */
    public final String getCache(String key) {
        String value = "";
        synchronized (this.lock) {
            session.open();
            Cursor cursor = session.query("select  * from cache where key=?", new String[]{key});
            if (cursor.moveToNext()) {
                value = cursor.getString(cursor.getColumnIndex("value"));
            }
            cursor.close();
            session.close();
        }
        return value;
    }
}
