/*
 * Holds a title, a font size and a color as strings, all null, and declares no accessors.
 */
package com.wellatra.indiana.entities.Model;

import com.wellatra.indiana.webview.Model.BaseModel.BaseObject;

/**
 * 模块板块的字符串信息
 */
public class FontString extends BaseObject {

    private String title = null;
    private String font_size = null;
    private String color = null;
}
