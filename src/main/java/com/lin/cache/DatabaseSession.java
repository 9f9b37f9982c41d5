/*
 * Holds the helper and the most recently opened database for CacheStore. open fetches a writable
 * database, close shuts it only when it is open, and query opens one first only if none has been
 * fetched yet.
 */
package com.lin.cache;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

public final class DatabaseSession {
    SQLiteDatabase db;
    private CacheDbHelper helper;

    public DatabaseSession(Context context) {
        super();
        this.helper = new CacheDbHelper(context);
    }

    private DatabaseSession() {
        super();
    }

    public final void open() {
        this.db = this.helper.getWritableDatabase();
    }

    public final void close() {
        if ((this.db == null) || (!this.db.isOpen())) {
            return;
        }
        this.db.close();
    }

    public final Cursor query(String query, String[] args) {
        if (this.db == null) {
            open();
        }
        return this.db.rawQuery(query, args);
    }
}
