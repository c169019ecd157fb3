/*
 * Gson body of a category's channel request, with an empty list until filled.
 */
package com.app.originalTV.Callbacks;

import com.app.originalTV.models.Channel;

import java.util.ArrayList;
import java.util.List;

public class CallbackChannels {

    public String status = "";
    public List<Channel> channels = new ArrayList<>();
}
