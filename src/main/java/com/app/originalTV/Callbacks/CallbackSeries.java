/*
 * Gson body of the series request; series starts as an empty list.
 */
package com.app.originalTV.Callbacks;

import com.app.originalTV.models.Series;

import java.util.ArrayList;
import java.util.List;

public class CallbackSeries {

    public String status = "";
    public List<Series> series = new ArrayList<>();
}
