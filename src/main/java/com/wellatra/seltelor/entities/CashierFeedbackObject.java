/*
 * Feedback payload identical to FeedbackObject; it adds no fields or behavior.
 */
package com.wellatra.seltelor.entities;

public class CashierFeedbackObject extends FeedbackObject {
}
