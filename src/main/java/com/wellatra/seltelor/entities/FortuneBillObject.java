/*
 * Holds one bill entry as plain mutable fields: id, image link, title, the date both as text and
 * as a numeric timestamp, a status code, an amount and a marker type. Equality and hashing cover
 * all eight fields, so two instances with the same data match in hash-based collections and list
 * lookups. toString prints every field for logging.
 */
package com.wellatra.seltelor.entities;

/**
 * 账单属性
 */
public class FortuneBillObject extends BaseEntities
{
    //账单id
    private int id;
    //消息图片链接
    private String imageUrl;
    //账单标题
    private String title;
    //账单日期字符串
    private String timeString;
    //账单日期时间戳
    private long timestamp;
    //账单类型
    private int status;
    //账单金额
    private double price;


    //实体标记
    private int attrType;

    public int getId()
    {
        return id;
    }

    public void setId(int id)
    {
        this.id = id;
    }

    public String getImageUrl()
    {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl)
    {
        this.imageUrl = imageUrl;
    }

    public String getTitle()
    {
        return title;
    }

    public void setTitle(String title)
    {
        this.title = title;
    }

    public String getTimeString()
    {
        return timeString;
    }

    public void setTimeString(String timeString)
    {
        this.timeString = timeString;
    }

    public long getTimestamp()
    {
        return timestamp;
    }

    public void setTimestamp(long timestamp)
    {
        this.timestamp = timestamp;
    }

    public int getStatus()
    {
        return status;
    }

    public void setStatus(int status)
    {
        this.status = status;
    }

    public double getPrice()
    {
        return price;
    }

    public void setPrice(double price)
    {
        this.price = price;
    }

    public int getAttrType()
    {
        return attrType;
    }

    public void setAttrType(int attrType)
    {
        this.attrType = attrType;
    }

   

    /**
     * Uses instanceof, so a subclass instance with equal fields also compares equal. Price goes
     * through Double.compare rather than ==, so two NaN prices are equal and 0.0 differs from
     * -0.0; this matches the bit-based hash of price below.
     */
    @Override
	public boolean equals(Object o) {
		if (this == o) return true;
        if (!(o instanceof FortuneBillObject)) return false;

        FortuneBillObject f = (FortuneBillObject) o;

        if (attrType != f.attrType) return false;
        if (id != f.id) return false;
        if (Double.compare(f.price, price) != 0) return false;
        if (status != f.status) return false;
        if (timestamp != f.timestamp) return false;
        // String fields are compared null-safely: two nulls match, and a null never matches a
        // non-null.
        if (imageUrl != null ? !imageUrl.equals(f.imageUrl) : f.imageUrl != null) return false;
        if (timeString != null ? !timeString.equals(f.timeString) : f.timeString != null)
            return false;
        return !(title != null ? !title.equals(f.title) : f.title != null);

        
	}

	@Override
	public int hashCode() {
		
		// Folds the same eight fields as equals with the usual multiply-by-31 chain, so equal
		// objects always get equal hashes.
		int result = id;
        result = 31 * result + (imageUrl != null ? imageUrl.hashCode() : 0);
        result = 31 * result + (title != null ? title.hashCode() : 0);
        result = 31 * result + (timeString != null ? timeString.hashCode() : 0);
        // Folds the 64-bit value into 32 bits by XOR of its halves; for example, a timestamp of
        // 0x100000002 gives 0x2 ^ 0x1 = 3.
        result = 31 * result + (int) (timestamp ^ (timestamp >>> 32));
        result = 31 * result + status;
        long temp = Double.doubleToLongBits(price);
        result = 31 * result + (int) (temp ^ (temp >>> 32));
        result = 31 * result + attrType;
        return result;
	}

	@Override
	public String toString()
	{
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
