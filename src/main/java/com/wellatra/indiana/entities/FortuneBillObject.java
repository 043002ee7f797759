/*
 * Models one balance bill entry for a list: image, title, time as both display text and a
 * millisecond timestamp, success status, amount, and a numeric category code. Unlike the
 * neighbouring entities, it uses typed fields (int, long, double) and defines value equality.
 * equals and hashCode use the same eight fields, so two entries with identical content act as one
 * key in sets and maps, and toString prints every field.
 */
package com.wellatra.indiana.entities;

/**
 * 余额账单表数据实体
 */
public class FortuneBillObject extends BaseEntities {


    // id
    private int id;

    // 显示图片的url
    private String imageUrl;

    // 标题
    private String title;

    // 时间字符串
    private String timeString;

    // 时间戳，毫秒为单位
    private long timestamp;

    // 状态，0：失败，1：成功
    private int status;

    // 金额
    private double price;

    /**
     * 属性字段,0:余额充值,1:夺宝提现,2:夺宝分享,3:中奖抽成,4:区域代理抽成
     * 5:分享收益,6:用户消费抽成,7:抢红包收益,8当前金额
     */
    private int attrType;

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

    public String getTimeString() {
        return timeString;
    }

    public void setTimeString(String timeString) {
        this.timeString = timeString;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public double getPrice() {
        // The price is a double, so amounts such as 0.1 are stored inexactly, and rounding is
        // needed before display or summing.
        return price;
    }

    public void setPrice(double price) {
        this.price = price;
    }

    public int getAttrType() {
        return attrType;
    }

    public void setAttrType(int attrType) {
        this.attrType = attrType;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // Using instanceof instead of a class check lets a subclass instance compare equal to a
        // FortuneBillObject. Any state held in BaseEntities is not compared.
        if (!(o instanceof FortuneBillObject)) return false;

        FortuneBillObject that = (FortuneBillObject) o;

        if (attrType != that.attrType) return false;
        if (id != that.id) return false;
        // Double.compare treats NaN as equal to NaN and 0.0 as different from -0.0. This matches
        // the doubleToLongBits step in hashCode, so equal objects hash alike.
        if (Double.compare(that.price, price) != 0) return false;
        if (status != that.status) return false;
        if (timestamp != that.timestamp) return false;
        if (imageUrl != null ? !imageUrl.equals(that.imageUrl) : that.imageUrl != null) return false;
        if (timeString != null ? !timeString.equals(that.timeString) : that.timeString != null)
            return false;
        if (title != null ? !title.equals(that.title) : that.title != null) return false;

        return true;
    }

    @Override
    public int hashCode() {
        int result;
        long temp;
        result = id;
        result = 31 * result + (imageUrl != null ? imageUrl.hashCode() : 0);
        result = 31 * result + (title != null ? title.hashCode() : 0);
        result = 31 * result + (timeString != null ? timeString.hashCode() : 0);
        // Folds the 64-bit timestamp into 32 bits by XORing its two halves. For example, a
        // timestamp of 4294967296 (1L << 32) gives 0x100000001, which casts to the int 1.
        result = 31 * result + (int) (timestamp ^ (timestamp >>> 32));
        result = 31 * result + status;
        temp = Double.doubleToLongBits(price);
        result = 31 * result + (int) (temp ^ (temp >>> 32));
        result = 31 * result + attrType;
        return result;
    }

    @Override
    public String toString() {
        return "FortuneBillObject{" +
                "id=" + id +
                ", imageUrl='" + imageUrl + '\'' +
                ", title='" + title + '\'' +
                ", timeString='" + timeString + '\'' +
                ", timestamp=" + timestamp +
                ", status=" + status +
                ", price=" + price +
                ", attrType=" + attrType +
                '}';
    }
}
