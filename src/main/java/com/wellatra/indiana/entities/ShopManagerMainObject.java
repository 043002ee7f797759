/*
 * Models one product row on the marketing home page: a numeric id, image, title, type code, price,
 * commission, stock, sales count and favorites count. equals and hashCode compare every field, so
 * two rows holding the same data are equal and collapse to one entry in a set or map.
 */
package com.wellatra.indiana.entities;

/**
 * 营销首页中的商品对象
 */
public class ShopManagerMainObject extends BaseEntities {

    /**
     * 主营商品
     */
    public static final int TYPE_ZY = 1;

    /**
     * 代销商品
     */
    public static final int TYPE_DX = 2;

    private int id;//商品编号

    private String imageUrl;//商品图片地址

    private String title;//商品标题

    /**
     * setType accepts any int. TYPE_ZY (1) and TYPE_DX (2) are defined above, but nothing here
     * limits type to them.
     */
    private int type;//商品类型

    private double price;//商品价格

    private double commission;//商品佣金

    private int store;//商品库存

    private int sale;//商品售出数

    private int collect;//商品收藏数

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public double getPrice() {
        return price;
    }

    public void setPrice(double price) {
        this.price = price;
    }

    public double getCommission() {
        return commission;
    }

    public void setCommission(double commission) {
        this.commission = commission;
    }

    public int getStore() {
        return store;
    }

    public void setStore(int store) {
        this.store = store;
    }

    public int getSale() {
        return sale;
    }

    public void setSale(int sale) {
        this.sale = sale;
    }

    public int getCollect() {
        return collect;
    }

    public void setCollect(int collect) {
        this.collect = collect;
    }

    /**
     * Every field takes part, so changing any field after the object is put in a HashSet or used
     * as a HashMap key makes it impossible to find there.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof ShopManagerMainObject)) return false;

        ShopManagerMainObject that = (ShopManagerMainObject) o;

        if (collect != that.collect) return false;
        // Double.compare keeps equals consistent with hashCode: NaN equals NaN, while 0.0 and -0.0
        // count as different.
        if (Double.compare(that.commission, commission) != 0) return false;
        if (id != that.id) return false;
        if (Double.compare(that.price, price) != 0) return false;
        if (sale != that.sale) return false;
        if (store != that.store) return false;
        if (type != that.type) return false;
        if (imageUrl != null ? !imageUrl.equals(that.imageUrl) : that.imageUrl != null)
            return false;
        if (title != null ? !title.equals(that.title) : that.title != null) return false;

        return true;
    }

    @Override
    public int hashCode() {
        int result;
        long temp;
        // Folds the same fields that equals compares, using a multiplier of 31, so equal objects
        // always get the same hash. Each double is first reduced by XORing the high and low 32
        // bits of its bit pattern.
        result = id;
        result = 31 * result + (imageUrl != null ? imageUrl.hashCode() : 0);
        result = 31 * result + (title != null ? title.hashCode() : 0);
        result = 31 * result + type;
        // Example: price 0.0 has bits 0 and adds nothing, while -0.0 has only the sign bit set and
        // gives a different hash, which matches Double.compare in equals.
        temp = Double.doubleToLongBits(price);
        result = 31 * result + (int) (temp ^ (temp >>> 32));
        temp = Double.doubleToLongBits(commission);
        result = 31 * result + (int) (temp ^ (temp >>> 32));
        result = 31 * result + store;
        result = 31 * result + sale;
        result = 31 * result + collect;
        return result;
    }

    @Override
    public String toString() {
        return "ShopManagerMainObject{" +
                "id=" + id +
                ", imageUrl='" + imageUrl + '\'' +
                ", title='" + title + '\'' +
                ", type=" + type +
                ", price=" + price +
                ", commission=" + commission +
                ", store=" + store +
                ", sale=" + sale +
                ", collect=" + collect +
                '}';
    }
}
