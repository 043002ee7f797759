/*
 * Describes one product in the shop manager list: id, image, title, type code, price and
 * commission in yuan, stock, sales and likes. equals, hashCode and toString each cover all nine
 * instance fields, so instances compare by value. type is expected to hold TYPE_ZY or TYPE_DX, but
 * setType accepts any int.
 */
package com.wellatra.seltelor.entities;

/*
【type】 int,商品类型，1：自营；2：代销
【id】 int,商品id
【title】 string,商品标题
【imageUrl】 string,商品主图
【price】 float,商品价格（元）
【commission】 float,商品佣金（元）
【store】 int,商品库存
【sale】 int,商品销量
【collect】 int,商品点赞数
*/

public class ShopManagerMainObject extends BaseEntities {
    private int id;//商品id
    private String imageUrl;//商品主图
    private String title;//商品标题
    /**
     * Nothing enforces the range; any int stored here is returned and compared as is.
     */
    private int type;//商品类型，1：自营；2：代销(TYPE_ZY = 1, TYPE_DX = 2)
    /**
     * Stored as double, so decimal prices such as 0.1 are held as the nearest binary value.
     */
    private double price;//商品价格（元）
    private double commission;//商品佣金（元）
    private int store;//库存
    private int sale;//销量
    private int collect;//点赞数
    /**
     * These two constants match the codes 1 and 2 in the header comment; the static constants take
     * part in neither equals nor hashCode.
     */
    public static final int TYPE_ZY = 1;
    public static final int TYPE_DX = 2;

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
     * Doubles go through Double.compare, so NaN equals NaN while 0.0 and -0.0 count as different.
     * The strings are compared null-safely.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof ShopManagerMainObject)) return false;

        ShopManagerMainObject that = (ShopManagerMainObject) o;

        if (collect != that.collect) return false;
        if (Double.compare(that.commission, commission) != 0) return false;
        if (id != that.id) return false;
        if (Double.compare(that.price, price) != 0) return false;
        if (sale != that.sale) return false;
        if (store != that.store) return false;
        if (type != that.type) return false;
        if (imageUrl != null ? !imageUrl.equals(that.imageUrl) : that.imageUrl != null)
            return false;
        // The double negation returns true only when the titles match, with two nulls counting as
        // a match.
        return !(title != null ? !title.equals(that.title) : that.title != null);

    }

    /**
     * Uses the 31-based scheme, folding each double's bit pattern by xor of its high and low 32
     * bits. doubleToLongBits agrees with Double.compare on NaN and signed zero, so equal objects
     * always hash alike.
     */
    @Override
    public int hashCode() {
        int result;
        long temp;
        result = id;
        result = 31 * result + (imageUrl != null ? imageUrl.hashCode() : 0);
        result = 31 * result + (title != null ? title.hashCode() : 0);
        result = 31 * result + type;
        temp = Double.doubleToLongBits(price);
        result = 31 * result + (int) (temp ^ (temp >>> 32));
        temp = Double.doubleToLongBits(commission);
        result = 31 * result + (int) (temp ^ (temp >>> 32));
        result = 31 * result + store;
        result = 31 * result + sale;
        result = 31 * result + collect;
        return result;
    }

    /**
     * Lists all nine instance fields, quoting only imageUrl and title.
     */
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
