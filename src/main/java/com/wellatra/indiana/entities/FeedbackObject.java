/*
 * Holds the text and contact string of one feedback entry, with value equality and hashing over
 * both fields.
 */
package com.wellatra.indiana.entities;

public class FeedbackObject extends BaseEntities {
    private String content;
    private String contact;

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getContact() {
        return contact;
    }

    public void setContact(String contact) {
        this.contact = contact;
    }

    @Override
    public boolean equals(Object o) {
        // Two objects are equal when content and contact both match, with null matching only null.
        if (this == o) return true;
        if (!(o instanceof FeedbackObject)) return false;

        FeedbackObject that = (FeedbackObject) o;

        if (contact != null ? !contact.equals(that.contact) : that.contact != null) return false;
        if (content != null ? !content.equals(that.content) : that.content != null) return false;

        return true;
    }

    @Override
    public int hashCode() {
        // Combines the content hash and then the contact hash with multiplier 31, counting nulls
        // as 0, which keeps it consistent with equals.
        int result = content != null ? content.hashCode() : 0;
        result = 31 * result + (contact != null ? contact.hashCode() : 0);
        return result;
    }

    @Override
    public String toString() {
        return "FeedbackObject{" +
                "content='" + content + '\'' +
                ", contact='" + contact + '\'' +
                '}';
    }
}
