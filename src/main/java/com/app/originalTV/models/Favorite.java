package com.app.originalTV.models;

import androidx.room.Entity;
import androidx.room.Ignore;
import androidx.room.PrimaryKey;

import java.io.Serializable;

@Entity(tableName = "favorite")
public class Favorite implements Serializable {

    @PrimaryKey(autoGenerate = true)
    public int id;
    public int content_id;
    public String title;
    public String image;
    public String type;

    public Favorite() {
    }

    /**
     * Room builds rows with the no-arg constructor; this one leaves id at 0 so Room assigns a new
     * key on insert.
     */
    @Ignore
    public Favorite(int content_id, String title, String image, String type) {
        this.content_id = content_id;
        this.title = title;
        this.image = image;
        this.type = type;
    }

}
