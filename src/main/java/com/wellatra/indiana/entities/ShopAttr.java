/*
 * Holds a shop attribute's id, name, state and URL as strings in capitalized fields;
 * getStateBoolean turns the state string into a boolean.
 */
package com.wellatra.indiana.entities;

public class ShopAttr extends BaseEntities
{

    private String Id;

    private String Name;

    private String State;

    private String Url;

    public String getId()
    {
        return Id;
    }

    public void setId(String id)
    {
        Id = id;
    }

    public String getName()
    {
        return Name;
    }

    public void setName(String name)
    {
        Name = name;
    }

    public String getState()
    {
        return State;
    }

    public void setState(String state)
    {
        State = state;
    }

    public String getUrl()
    {
        return Url;
    }

    public void setUrl(String url)
    {
        Url = url;
    }
    
    public boolean getStateBoolean()
    {
        boolean state;
        
        try{
        	// Boolean.parseBoolean gives true only for "true" in any letter case, so "1", "yes" or
        	// null all give false.
        	state = Boolean.parseBoolean(State);
        }catch(Exception ex){
        	state = false;
        }
        return state;
    }

}
