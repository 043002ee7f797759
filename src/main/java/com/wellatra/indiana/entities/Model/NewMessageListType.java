package com.wellatra.indiana.entities.Model;

import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;

/**
 * Keeps ArrayList<NewMessages> available at runtime so that getMessage can parse msgContent.
 */
class NewMessageListType extends TypeToken<ArrayList<NewMessages>> {
    final NewMessageContent content;

    NewMessageListType(NewMessageContent content) {
        this.content = content;
    }
}
