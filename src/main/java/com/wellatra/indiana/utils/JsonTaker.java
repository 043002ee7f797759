package com.wellatra.indiana.utils;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.List;

public class JsonTaker {

    /**
     * Each element of a JSON array parsed as the class given; empty when the text is no array.
     */
    public static <T> List<T> listFromJson(String json, Class<T> clazz) {
        List<T> list = new ArrayList<T>();
        try {
            // A failure stops the loop, and elements read before it stay in the returned list.
            JsonArray array = new JsonParser().parse(json).getAsJsonArray();
            Gson gson = new Gson();
            for (JsonElement element : array) {
                list.add(gson.fromJson(element, clazz));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return list;
    }
}
