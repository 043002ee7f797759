/*
 * Category node on BaseEntities. It holds cat_id, cat_name and count, a separate id/name pair, a
 * sort key, a GlobalPageSegue and a list of child categories of the same type. That list lets
 * instances nest into a tree of any depth. The constructors build an empty node, a node from an id
 * alone, or a node from an id and a sort key.
 */
package com.wellatra.indiana.entities;

import com.wellatra.indiana.webview.Model.Segue.GlobalPageSegue;

import java.util.ArrayList;

public class Category extends BaseEntities {
    private String cat_id;
    private String cat_name;
    private String count;
    /**
     * Child categories. The setter stores the given list reference without copying it.
     */
    private ArrayList<Category> data;
    private String id;
    private String name;
    private GlobalPageSegue segue;
    private String sort;

    public Category() {
    }

    public Category(String id) {
        this.id = id;
    }

    /**
     * Sets only id and sort; cat_id, name and the other fields stay null.
     */
    public Category(String id, String sort) {
        this.id = id;
        this.sort = sort;
    }

    public String getCat_id() {
        return cat_id;
    }

    public String getCat_name() {
        return cat_name;
    }

    public String getCount() {
        return count;
    }

    public void setData(ArrayList<Category> data) {
        this.data = data;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getSort() {
        return sort;
    }
}
