/*
 * Wraps one AppConfig; getApp returns null until setApp is called or reflection fills the field.
 */
package com.wellatra.indiana.entities.Model;

import java.io.Serializable;

public class ClientConfig implements Serializable
{
    private com.wellatra.indiana.entities.Model.AppConfig app = null;

    public com.wellatra.indiana.entities.Model.AppConfig getApp()
    {
        return app;
    }

    public void setApp(com.wellatra.indiana.entities.Model.AppConfig app)
    {
        this.app = app;
    }
}
