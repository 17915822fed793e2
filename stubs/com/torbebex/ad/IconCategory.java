// Stand-in for the core of the torbebex ad SDK (its ad views are copied into src/main/java/com/torbebex;
// the core is not served by any registry). No ad service: the ad servers the views call are not there, so
// every load ends in a failure ("no fill").
package com.torbebex.ad;

import java.util.List;

/** One category of icon ads from the server's list: its code, name and icon image addresses. */
public class IconCategory {

    private String code;
    private String name;
    private List<String> icons;

    public String getCode() { return code; }
    public void setCode(String code) { this.code = code; }
    public String getName() { return name; }
    public void setName(String name) { this.name = name; }
    public List<String> getIcons() { return icons; }
    public void setIcons(List<String> icons) { this.icons = icons; }
}
