/*
 * Holds a named URL together with an optional token. The constructor sets the name and URL through
 * the setters, and the token stays null until setToken is called.
 */
package com.meldelix.livepoker;

import java.net.URL;

public class HttpEndpoint {
    private String name;
    private URL url;
    private String token;
    
    public HttpEndpoint(String name, URL url) { 
        setName(name);
        setUrl(url);
    }
    
    public String getName() { return name; }
    public void   setName(String name) { this.name = name; }
    public URL    getUrl() { return url; }
    public void   setUrl(URL url) { this.url = url; }
    public String getToken() { return token; }
    public void   setToken(String token) { this.token = token; }
}
