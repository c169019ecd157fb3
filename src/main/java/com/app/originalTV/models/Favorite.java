package com.app.originalTV.models;

import java.io.Serializable;

/**
 * Local favorite record; content_id and type together identify the saved item, and id is not set
 * by either constructor.
 */
public class Favorite implements Serializable {

    public int id;
    public int content_id;
    public String title;
    public String image;
    public String type;

    public Favorite() {
    }

    public Favorite(int content_id, String title, String image, String type) {
        this.content_id = content_id;
        this.title = title;
        this.image = image;
        this.type = type;
    }

}
