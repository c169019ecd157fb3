package com.app.originalTV.models;

import java.io.Serializable;

/**
 * Gson model for a live TV category; -1 stays when the id is absent.
 */
public class Category implements Serializable {

    public int category_id = -1;
    /**
     * Empty rather than null when the field is absent from the JSON.
     */
    public String category_name = "";
    public String category_image = "";

    /**
     * Gson builds through this constructor, so the defaults above stay for absent fields.
     */
    public Category() {
    }

}
