/*
 * A SQLiteOpenHelper over one table, favorite, whose id column is the Content id and the primary
 * key. addFavorite writes or replaces a row, removeFavorite deletes one by id, isFavorite checks
 * whether one exists, and getAllData rebuilds Content objects in id order. Each call opens the
 * database through getWritableDatabase or getReadableDatabase, which the helper keeps open, so
 * callers close the handler when done. The nested DatabaseManager holds one application-wide
 * helper and connection.
 */
package com.evrenex.panduanmendidikanaksholeh.util;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.evrenex.panduanmendidikanaksholeh.entity.Content;

import java.util.ArrayList;

/**
 * The favourites: one row per Content, keyed by its id.
 */
public class DatabaseHandler extends SQLiteOpenHelper {

    /**
     * Raising this runs onUpgrade, which drops every saved favourite.
     */
    private static final int DATABASE_VERSION = 1;
    private static final String DATABASE_NAME = "favorite.db";
    private static final String TABLE_FAVORITE = "favorite";

    private static final String KEY_ID = "id";
    private static final String KEY_NAME = "name";
    private static final String KEY_PATH = "path";
    private static final String KEY_CATEGORY = "category";
    private static final String KEY_TYPE = "type";
    private static final String KEY_PATHMP3 = "pathmp3";
    private static final String KEY_CONTENTIMAGE = "contentimage";
    private static final String KEY_CATEGORYIMAGE = "categoryimage";
    private static final String KEY_CONTENTTEMPLATE = "contenttemplate";

    public DatabaseHandler(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // The columns match the Content fields written in addFavorite and read in getAllData; all
        // but id are TEXT.
        db.execSQL("CREATE TABLE " + TABLE_FAVORITE + " (" + KEY_ID + " INTEGER PRIMARY KEY, "
                + KEY_NAME + " TEXT, " + KEY_PATH + " TEXT, " + KEY_CATEGORY + " TEXT, "
                + KEY_TYPE + " TEXT, " + KEY_PATHMP3 + " TEXT, " + KEY_CONTENTIMAGE + " TEXT, "
                + KEY_CATEGORYIMAGE + " TEXT, " + KEY_CONTENTTEMPLATE + " TEXT)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Any version change discards the old rows and rebuilds an empty table.
        db.execSQL("DROP TABLE IF EXISTS " + TABLE_FAVORITE);
        onCreate(db);
    }

    public void addFavorite(Content content) {
        ContentValues values = new ContentValues();
        // The id is the primary key, so it decides which row is replaced.
        values.put(KEY_ID, content.getId());
        values.put(KEY_NAME, content.getName());
        values.put(KEY_PATH, content.getPath());
        values.put(KEY_CATEGORY, content.getCategory());
        values.put(KEY_TYPE, content.getType());
        values.put(KEY_PATHMP3, content.getPathMp3());
        values.put(KEY_CONTENTIMAGE, content.getContentImage());
        values.put(KEY_CATEGORYIMAGE, content.getCategoryImage());
        values.put(KEY_CONTENTTEMPLATE, content.getContentTemplate());
        // CONFLICT_REPLACE makes adding an existing id overwrite that row, so adding twice leaves
        // one row with the latest values.
        getWritableDatabase().insertWithOnConflict(TABLE_FAVORITE, null, values, SQLiteDatabase.CONFLICT_REPLACE);
    }

    public void removeFavorite(int id) {
        // Deleting an id that is not present does nothing.
        getWritableDatabase().delete(TABLE_FAVORITE, KEY_ID + " = ?", new String[]{String.valueOf(id)});
    }

    public boolean isFavorite(int id) {
        // Only the id column is fetched, since only existence matters.
        Cursor cursor = getReadableDatabase().query(TABLE_FAVORITE, new String[]{KEY_ID},
                KEY_ID + " = ?", new String[]{String.valueOf(id)}, null, null, null);
        // moveToFirst is true only when at least one row matched; the cursor is closed before
        // returning.
        boolean found = cursor.moveToFirst();
        cursor.close();
        return found;
    }

    public ArrayList<Object> getAllData() {
        ArrayList<Object> list = new ArrayList<>();
        // Ordered by id ascending, so the list follows the ids, not the order in which items were
        // added.
        Cursor cursor = getReadableDatabase().query(TABLE_FAVORITE, null, null, null, null, null, KEY_ID);
        while (cursor.moveToNext()) {
            Content content = new Content();
            // getColumnIndexOrThrow throws if a column is missing, instead of reading column -1.
            content.setId(cursor.getInt(cursor.getColumnIndexOrThrow(KEY_ID)));
            content.setName(cursor.getString(cursor.getColumnIndexOrThrow(KEY_NAME)));
            content.setPath(cursor.getString(cursor.getColumnIndexOrThrow(KEY_PATH)));
            content.setCategory(cursor.getString(cursor.getColumnIndexOrThrow(KEY_CATEGORY)));
            content.setType(cursor.getString(cursor.getColumnIndexOrThrow(KEY_TYPE)));
            content.setPathMp3(cursor.getString(cursor.getColumnIndexOrThrow(KEY_PATHMP3)));
            content.setContentImage(cursor.getString(cursor.getColumnIndexOrThrow(KEY_CONTENTIMAGE)));
            content.setCategoryImage(cursor.getString(cursor.getColumnIndexOrThrow(KEY_CATEGORYIMAGE)));
            content.setContentTemplate(cursor.getString(cursor.getColumnIndexOrThrow(KEY_CONTENTTEMPLATE)));
            // Collected as ArrayList<Object>, the type ContentListAdapter takes.
            list.add(content);
        }
        cursor.close();
        return list;
    }

    /**
     * One shared connection for screens that open the database while they show and close it when
     * they leave. A DatabaseHandler opens again on its next call after closeDatabase().
     */
    public enum DatabaseManager {
        INSTANCE;

        private DatabaseHandler dbHelper;
        private SQLiteDatabase db;

        /**
         * Opens only when no open connection is held; the application context keeps the helper
         * from holding on to a screen.
         */
        public synchronized void init(Context context) {
            if (isDatabaseClosed()) {
                dbHelper = new DatabaseHandler(context.getApplicationContext());
                db = dbHelper.getWritableDatabase();
            }
        }

        public synchronized boolean isDatabaseClosed() {
            // Also true before the first init.
            return db == null || !db.isOpen();
        }

        public synchronized void closeDatabase() {
            if (dbHelper != null) {
                // Closes the helper's connection. dbHelper is kept, but init makes a new one
                // because db is now null.
                dbHelper.close();
            }
            db = null;
        }
    }
}
