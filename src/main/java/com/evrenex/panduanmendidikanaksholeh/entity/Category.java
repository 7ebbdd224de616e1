/*
 * A fixed pair of a name and an image name; ContentDataset keeps one per name.
 */
package com.evrenex.panduanmendidikanaksholeh.entity;

/**
 * A category of the content list: its name and its optional image.
 */
public class Category {
    /**
     * Compared with equals in ContentDataset to keep names unique.
     */
    private String name;
    private String imageName;

    public Category(String name, String imageName) {
        this.name = name;
        this.imageName = imageName;
    }

    public String getName() {
        return name;
    }

    public String getImageName() {
        return imageName;
    }
}
