/*
 * A list-row bean for the customer management page with value semantics. equals and hashCode use
 * all seven fields, so two rows are equal only when the id, the order count and every text field
 * match, with null matching null. toString prints every field on one line.
 */
package com.wellatra.indiana.entities;

/**
 * 客户管理页面列表数据源
 */
public class CustomerManagerObject extends BaseEntities {
    /**
     * Being an int, the id reads 0 when never set, while the String fields read null.
     */
    private int id;//customerId
    private String name;//nickName
    private String normalName;//顾客名
    private String phone;//手机
    private String wxid;//微信号
    private int ordered;//下单次数
    /**
     * Kept as text, so equality compares the exact string: "10" and "10.0" count as different
     * rows.
     */
    private String sumIncome;//累计收入

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getNormalName() {
        return normalName;
    }

    public void setNormalName(String normalName) {
        this.normalName = normalName;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getWxid() {
        return wxid;
    }

    public void setWxid(String wxid) {
        this.wxid = wxid;
    }

    public int getOrdered() {
        return ordered;
    }

    public void setOrdered(int ordered) {
        this.ordered = ordered;
    }

    public String getSumIncome() {
        return sumIncome;
    }

    public void setSumIncome(String sumIncome) {
        this.sumIncome = sumIncome;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // instanceof also rejects null and accepts subclasses, so an instance of a subclass can
        // compare equal to this class.
        if (!(o instanceof CustomerManagerObject)) return false;

        CustomerManagerObject that = (CustomerManagerObject) o;

        if (id != that.id) return false;
        if (ordered != that.ordered) return false;
        // Each text field uses the same pattern: if this side is null the other must also be null,
        // otherwise String.equals decides.
        if (name != null ? !name.equals(that.name) : that.name != null) return false;
        if (normalName != null ? !normalName.equals(that.normalName) : that.normalName != null)
            return false;
        if (phone != null ? !phone.equals(that.phone) : that.phone != null) return false;
        if (sumIncome != null ? !sumIncome.equals(that.sumIncome) : that.sumIncome != null)
            return false;
        if (wxid != null ? !wxid.equals(that.wxid) : that.wxid != null) return false;

        return true;
    }

    @Override
    public int hashCode() {
        // A 31-multiplier hash over the same fields that equals uses, so equal objects give equal
        // hashes. For example, id 1 with every string null and ordered 0 steps through 31, 961,
        // 29791, 923521, 28629151 and ends at 887503681.
        int result = id;
        result = 31 * result + (name != null ? name.hashCode() : 0);
        result = 31 * result + (normalName != null ? normalName.hashCode() : 0);
        result = 31 * result + (phone != null ? phone.hashCode() : 0);
        result = 31 * result + (wxid != null ? wxid.hashCode() : 0);
        result = 31 * result + ordered;
        result = 31 * result + (sumIncome != null ? sumIncome.hashCode() : 0);
        return result;
    }

    @Override
    public String toString() {
        return "CustomerManagerObject{" +
                "id=" + id +
                ", name='" + name + '\'' +
                ", normalName='" + normalName + '\'' +
                ", phone='" + phone + '\'' +
                ", wxid='" + wxid + '\'' +
                ", ordered=" + ordered +
                ", sumIncome='" + sumIncome + '\'' +
                '}';
    }
}
