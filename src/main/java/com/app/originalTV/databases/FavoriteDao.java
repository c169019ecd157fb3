/*
 * Room queries over favorites, where a content id alone is ambiguous, so each lookup and delete
 * matches it together with its type.
 */
package com.app.originalTV.databases;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.Query;

import com.app.originalTV.models.Favorite;

import java.util.List;

@Dao
public interface FavoriteDao {

    @Insert
    void addFavorite(Favorite favorite);

    /**
     * Deletes every matching row, duplicates included.
     */
    @Query("DELETE FROM favorite WHERE content_id = :contentId AND type = :type")
    void removeFavorite(int contentId, String type);

    /**
     * True when at least one matching row exists, so duplicates still count as one favorite.
     */
    @Query("SELECT COUNT(*) > 0 FROM favorite WHERE content_id = :contentId AND type = :type")
    boolean isFavorite(int contentId, String type);

    /**
     * Newest first.
     */
    @Query("SELECT * FROM favorite ORDER BY id DESC")
    List<Favorite> getAllFavorites();
}
