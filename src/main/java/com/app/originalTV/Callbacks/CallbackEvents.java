/*
 * Gson body of the events request; events starts as an empty list.
 */
package com.app.originalTV.Callbacks;

import com.app.originalTV.models.Events;

import java.util.ArrayList;
import java.util.List;

public class CallbackEvents {

    public String status = "";
    public List<Events> events = new ArrayList<>();
}
