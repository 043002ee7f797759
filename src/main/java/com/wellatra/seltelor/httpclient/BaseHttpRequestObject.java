package com.wellatra.seltelor.httpclient;

import java.io.Serializable;

/**
 * What a request was, as handed to the IJsonHttpResponseHandler loading hooks: its URL (relative
 * path or full address) and the handler's task id.
 */
public class BaseHttpRequestObject implements Serializable {

    /**
     * Serializable, so any field added here must be serializable or transient; all three current
     * fields are.
     */
    private String url;
    private int taskId;
    private String arguments;

    public BaseHttpRequestObject() {
    }

    /**
     * Values are kept as given, with no checks; the url may be relative or full, and null stays
     * null.
     */
    public BaseHttpRequestObject(String url, int taskId, String arguments) {
        this.url = url;
        this.taskId = taskId;
        this.arguments = arguments;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public int getTaskId() {
        return taskId;
    }

    public void setTaskId(int taskId) {
        this.taskId = taskId;
    }

    public String getArguments() {
        return arguments;
    }

    public void setArguments(String arguments) {
        this.arguments = arguments;
    }
}
