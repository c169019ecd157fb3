/*
 * Room database holding the favorites table, opened once per process through a lazily built shared
 * instance that hands out the favorites DAO.
 */
package com.app.originalTV.databases;

import android.content.Context;

import androidx.room.Database;
import androidx.room.Room;
import androidx.room.RoomDatabase;

import com.app.originalTV.models.Favorite;

/**
 * The local database file; queries must run off the main thread.
 */
@Database(entities = {Favorite.class}, version = 1, exportSchema = false)
public abstract class AppDatabase extends RoomDatabase {

    private static AppDatabase instance;

    public abstract FavoriteDao favoriteDao();

    // Synchronized on the class, so concurrent first calls build only one instance; the
    // application context is kept rather than the caller's Activity.
    public static synchronized AppDatabase getInstance(Context context) {
        if (instance == null) {
            instance = Room.databaseBuilder(context.getApplicationContext(), AppDatabase.class, "original_tv.db").build();
        }
        return instance;
    }
}
