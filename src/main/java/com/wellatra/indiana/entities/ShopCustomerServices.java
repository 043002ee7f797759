/*
 * Holds a shop's default reply, VdId and phone as strings in capitalized fields; each starts null
 * and is read and written only through plain getters and setters.
 */
package com.wellatra.indiana.entities;

public class ShopCustomerServices extends BaseEntities
{

    private String DefaultReply;

    private String VdId;

    private String Phone;

    public String getVdId()
    {
        return VdId;
    }

    public void setVdId(String vdId)
    {
        VdId = vdId;
    }

    public String getPhone()
    {
        return Phone;
    }

    public void setPhone(String phone)
    {
        Phone = phone;
    }

    public String getDefaultReply()
    {
        return DefaultReply;
    }

    public void setDefaultReply(String defaultReply)
    {
        DefaultReply = defaultReply;
    }

}
