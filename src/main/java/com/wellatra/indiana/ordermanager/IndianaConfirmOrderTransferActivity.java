/*
 * Indiana variant of the order-transfer confirmation screen, adding nothing.
 */
package com.wellatra.indiana.ordermanager;

public class IndianaConfirmOrderTransferActivity extends ConfirmOrderTransferActivity {
}
