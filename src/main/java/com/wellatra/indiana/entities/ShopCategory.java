/*
 * Groups a parent ClassifyInfo with its list of child ClassifyInfo entries under a vd_aid string,
 * exposed through plain getters and setters on capitalized fields. Both classify fields start
 * null, so callers must check them before iterating the children.
 */
package com.wellatra.indiana.entities;

import java.util.List;

public class ShopCategory extends BaseEntities
{

    private String vd_aid;

    private ClassifyInfo ParentClassify;

    private List<ClassifyInfo> ChildClassifys;

    public String getVd_aid()
    {
        return vd_aid;
    }

    public void setVd_aid(String vd_aid)
    {
        this.vd_aid = vd_aid;
    }

    public ClassifyInfo getParentClassify()
    {
        return ParentClassify;
    }

    public void setParentClassify(ClassifyInfo parentClassify)
    {
        ParentClassify = parentClassify;
    }

    public List<ClassifyInfo> getChildClassifys()
    {
        return ChildClassifys;
    }

    public void setChildClassifys(List<ClassifyInfo> childClassifys)
    {
        ChildClassifys = childClassifys;
    }

}
