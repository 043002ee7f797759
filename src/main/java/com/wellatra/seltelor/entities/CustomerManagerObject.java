/*
 * Describes a customer manager with an int id, name and normalName, phone, wxid, an int ordered
 * value and a sumIncome text, and gives it full value equality. equals compares all seven fields,
 * with null-safe checks on the Strings. hashCode mixes the same seven fields, so equal objects
 * always hash alike. toString prints every field.
 */
package com.wellatra.seltelor.entities;

public class CustomerManagerObject extends BaseEntities {

    private int id;
    private String name;
    private String normalName;
    private String phone;
    private String wxid;
    private int ordered;
    private String sumIncome;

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
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        } else if (obj instanceof CustomerManagerObject) {
            CustomerManagerObject customerManagerObject = (CustomerManagerObject) obj;
            // The two int fields are compared first with ==, which can end the check before any
            // String comparison runs.
            return this.id == customerManagerObject.id
                    && this.ordered == customerManagerObject.ordered
                    && (this.name != null ? this.name.equals(customerManagerObject.name): customerManagerObject.name == null)
                    && (this.normalName != null ? this.normalName.equals(customerManagerObject.normalName): customerManagerObject.normalName == null)
                    && (this.phone != null ? this.phone.equals(customerManagerObject.phone): customerManagerObject.phone == null)
                    && (this.sumIncome != null ? this.sumIncome.equals(customerManagerObject.sumIncome): customerManagerObject.sumIncome == null)
                    && (this.wxid != null ? this.wxid.equals(customerManagerObject.wxid): customerManagerObject.wxid == null);
        }
        return false;
    }

    @Override
    public int hashCode() {
        // The hash starts from id, then for each later field multiplies by 31 and adds that
        // field's hash, using 0 for a null String. For example, id 1, all Strings null and ordered
        // 2 give 31, 961, 29791, 923521, 28629153 and finally 887503743. Larger values wrap around
        // in int arithmetic.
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
        // The output includes phone and wxid in plain text.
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
