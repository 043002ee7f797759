package com.wellatra.indiana.entities;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import java.io.Serializable;
import java.util.List;

@DatabaseTable(tableName="CashMessageObject")
public class CashMessageObject implements Serializable{

    /**
     * Column names are exposed as constants so queries can refer to the custom columns. Renaming
     * either one changes the stored column.
     */
    public final static String TIMESTAMP_NAME="notice_timestamp";

    public final static String ID_NAME="message_id";

    /**
     * The database assigns this key when the row is inserted. It is separate from message_id.
     */
    @DatabaseField(generatedId = true)
	private Integer id;
	public Integer getId() {
		return id;
	}
	public void setId(Integer id) {
		this.id = id;
	}
	@DatabaseField(columnName=ID_NAME)
	private String message_id;
	@DatabaseField
	private String is_read;
	@DatabaseField
	private String message_type;
	@DatabaseField
	private String shop_id;
	@DatabaseField
	private String footer;
	@DatabaseField
	private String subtitle;
	@DatabaseField
	private String order_no;
	@DatabaseField
	private String title;
	@DatabaseField
	private String content_type;
	@DatabaseField
	private String message_ctime;
	/**
	 * Stored under the column notice_timestamp, not under the field name.
	 */
	@DatabaseField(columnName=TIMESTAMP_NAME)
	private String message_timestamp;

    @DatabaseField
    private String mobile;
	public String getMessage_id() {
		return message_id;
	}
	public void setMessage_id(String message_id) {
		this.message_id = message_id;
	}
	public void setIs_read(String is_read) {
		this.is_read = is_read;
	}
	public String getMessage_type() {
		return message_type;
	}
	public void setMessage_type(String message_type) {
		this.message_type = message_type;
	}
	public String getShop_id() {
		return shop_id;
	}
	public void setShop_id(String shop_id) {
		this.shop_id = shop_id;
	}
	public String getFooter() {
		return footer;
	}
	public void setFooter(String footer) {
		this.footer = footer;
	}
	public String getSubtitle() {
		return subtitle;
	}
	public void setSubtitle(String subtitle) {
		this.subtitle = subtitle;
	}
	public String getOrder_no() {
		return order_no;
	}
	public void setOrder_no(String order_no) {
		this.order_no = order_no;
	}
	public String getTitle() {
		return title;
	}
	public void setTitle(String title) {
		this.title = title;
	}
	public void setContent_type(String content_type) {
		this.content_type = content_type;
	}
	public String getMessage_ctime() {
		return message_ctime;
	}
	public void setMessage_ctime(String message_ctime) {
		this.message_ctime = message_ctime;
	}
	public String getMessage_timestamp() {
		return message_timestamp;
	}
	public void setMessage_timestamp(String message_timestamp) {
		this.message_timestamp = message_timestamp;
	}
	
	/**
	 * Leaves out mobile, couponSn, segue and the two lists.
	 */
	@Override
	public String toString() {
		return "CashMessageObject{id=" + id + ", message_id='" + message_id
				+ "', is_read='" + is_read + "', message_type='" + message_type
				+ "', shop_id='" + shop_id + "', footer='" + footer + "', subtitle='"
				+ subtitle + "', order_no='" + order_no + "', title='" + title
				+ "', content_type='" + content_type + "', message_ctime='"
				+ message_ctime + "', message_timestamp='" + message_timestamp
				+ "'}";
	}
	/**
	 * Kept only in memory and not written to the table.
	 */
	private List<CashMessageItemObject> contentObjects;

	public List<CashMessageItemObject> getContentObjects() {
		return contentObjects;
	}
	public void setContentObjects(List<CashMessageItemObject> contentObjects) {
		this.contentObjects = contentObjects;
	}
	
	private List<CashMessageItemObject> imgObjects;

	public List<CashMessageItemObject> getImgObjects() {
		return imgObjects;
	}
	public void setImgObjects(List<CashMessageItemObject> imgObjects) {
		this.imgObjects = imgObjects;
	}

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public void setCouponSn(String couponSn) {
        this.couponSn = couponSn;
    }

    @DatabaseField
    private String couponSn;

    public String getSegue() {
        return segue;
    }

    public void setSegue(String segue) {
        this.segue = segue;
    }

    @DatabaseField
    private String segue;
}
