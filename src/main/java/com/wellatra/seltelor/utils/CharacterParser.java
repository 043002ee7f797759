/*
 * Lazily created singleton that runs text through an ICU transliterator and removes the spaces it
 * inserts.
 */
package com.wellatra.seltelor.utils;

import android.icu.text.Transliterator;

/**
 * Turns Chinese characters into pinyin (without tones); other characters stay as they are.
 */
public class CharacterParser {

    private static CharacterParser instance;

    private Transliterator transliterator;

    private CharacterParser() {
        // The compound ID first converts Han characters to Latin script, then folds accented Latin
        // letters to plain ASCII, which drops the tone marks.
        transliterator = Transliterator.getInstance("Han-Latin; Latin-ASCII");
    }

    public static synchronized CharacterParser getInstance() {
        if (instance == null) {
            instance = new CharacterParser();
        }
        return instance;
    }

    public String getSelling(String chs) {
        if (chs == null) {
            return "";
        }
        // Spaces are removed after transliteration, so syllables come out joined, and spaces
        // already in the input are lost too.
        return transliterator.transliterate(chs).replace(" ", "");
    }
}
