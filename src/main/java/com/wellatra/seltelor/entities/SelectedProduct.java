/*
 * A product in a selection list: id, title, image, stock and sales count, all as strings, plus a
 * clicked flag for selection state. It does not extend BaseEntities.
 */
package com.wellatra.seltelor.entities;

/**
 * Description : 选择的商品
 */
public class SelectedProduct {
    /**
     * Fields are package-private, so classes in this package can read and write them without the
     * setters.
     */
    String id;//商品ID
    String title;//商品标题
    String index_img;//商品图片
    /**
     * stock and sales_num are plain strings; nothing here checks that they hold numbers.
     */
    String stock;//商品库存
    String sales_num;//销量
    /**
     * Starts false with either constructor; only setClicked changes it.
     */
    boolean clicked = false;

    public SelectedProduct() {
    }

    public SelectedProduct(String id, String title, String index_img, String stock, String sales_num) {
        this.id = id;
        this.title = title;
        this.index_img = index_img;
        this.stock = stock;
        this.sales_num = sales_num;
        // Already false from the field initializer; repeated here with the same value.
        clicked = false;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getIndex_img() {
        return index_img;
    }

    public void setIndex_img(String index_img) {
        this.index_img = index_img;
    }

    public String getStock() {
        return stock;
    }

    public void setStock(String stock) {
        this.stock = stock;
    }

    public String getSales_num() {
        return sales_num;
    }

    public void setSales_num(String sales_num) {
        this.sales_num = sales_num;
    }

    public boolean isClicked() {
        return clicked;
    }

    public void setClicked(boolean clicked) {
        this.clicked = clicked;
    }
}
