/*
 * Holds one app entry's name, icon URL, link and description in package-visible fields with
 * getters and setters. The list adapters read the name and icon URL, and the exit list also reads
 * the description.
 */
package com.solbenia.batterycooler.batterystatus;

public class AppItem {
    String name, iconUrl, link, description;


    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public void setIconUrl(String iconUrl) {
        this.iconUrl = iconUrl;
    }

    public String getLink() {
        return link;
    }

    public void setLink(String link) {
        this.link = link;
    }
}
