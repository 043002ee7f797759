/*
 * Declares no members of its own, so it carries only what BaseObject provides.
 */
package com.wellatra.indiana.webview.Model.Segue;

import com.wellatra.indiana.webview.Model.BaseModel.BaseObject;

public class MkChannel extends BaseObject {
}
