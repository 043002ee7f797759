// Stand-in for the Getui push SDK (not served by any registry): a type the project's service takes; no command result arrives here.
package com.igexin.sdk.message;

public class GTCmdMessage {
}
