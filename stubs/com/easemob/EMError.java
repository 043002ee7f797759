// Stand-in for the Easemob IM SDK 2.x (not served by any registry): only the error codes this project reads.
package com.easemob;

public class EMError {

    public static final int CONNECTION_CONFLICT = -1014;
}
