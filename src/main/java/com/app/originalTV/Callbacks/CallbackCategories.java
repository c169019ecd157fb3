/*
 * Gson body of the categories request; the list starts empty rather than null.
 */
package com.app.originalTV.Callbacks;

import com.app.originalTV.models.Category;

import java.util.ArrayList;
import java.util.List;

public class CallbackCategories {

    public String status = "";
    public List<Category> categories = new ArrayList<>();
}
