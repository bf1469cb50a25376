/*
 * Extends HttpEndpoint with title, label and caption texts, a secure flag, a retry count and an
 * offline flag. The constructor sets the three texts to empty strings, both flags to false and the
 * retry count to 0 through the setters. The texts therefore read as non-null until a setter stores
 * null.
 */
package com.meldelix.livepoker;

import java.net.URL;

public class TrackedEndpoint extends HttpEndpoint {
    private String title;
    private String label;
    private String caption;
    private boolean secure;
    private int retryCount;
    private boolean offline;
    
    public TrackedEndpoint(String name, URL url) {
        // The parent stores the name and URL; its token remains null.
        super(name, url);
        setTitle("");
        setLabel("");
        setCaption("");
        setSecure(false);
        setRetryCount(0);
        setOffline(false);
    }
    
    public String getTitle() {
        return title;
    }
    public void setTitle(String title) {
        this.title = title;
    }
    public String getLabel() {
        return label;
    }
    public void setLabel(String label) {
        this.label = label;
    }
    public String getCaption() {
        return caption;
    }
    public void setCaption(String caption) {
        this.caption = caption;
    }
    public boolean isSecure() {
        return secure;
    }
    public void setSecure(boolean secure) {
        this.secure = secure;
    }
    public int getRetryCount() {
        return retryCount;
    }
    public void setRetryCount(int retryCount) {
        this.retryCount = retryCount;
    }
    public boolean isOffline() {
        return offline;
    }
    public void setOffline(boolean offline) {
        this.offline = offline;
    }
}
