/*
 * Holds a product's id, title, image, stock and sales count as strings, plus a clicked flag for
 * selection state. Both constructors set clicked to false, and the fields are package-private, so
 * classes in the same package can read them without getters.
 */
package com.wellatra.indiana.entities;

public class SelectedProduct {
	String id;
	String title;
	String index_img;
	/**
	 * Stock and sales count are strings, so callers must parse them before comparing.
	 */
	String stock;
	String sales_num;
	boolean clicked;

	public SelectedProduct() {
		clicked = false;
	}

	public SelectedProduct(String id, String title, String index_img,
			String stock, String sales_num) {
		this.id = id;
		this.title = title;
		this.index_img = index_img;
		this.stock = stock;
		this.sales_num = sales_num;
		this.clicked = false;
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
