/*
 * Data record for one content item that Android can pass between components as a Parcelable. It is
 * built empty and filled through setters, or rebuilt from a Parcel by CREATOR, which calls the
 * protected constructor. writeToParcel and that constructor form one format: two ints, eight
 * strings, then two flag bytes, in fixed order.
 */
package com.evrenex.panduanmendidikanaksholeh.entity;

import android.os.Parcel;
import android.os.Parcelable;

public class Content implements Parcelable {
    /******** Info ALL *****/
    private int Id;
    private int resIcon;

    /******** Info Content **/
    private String name, category, type, categoryImage;

    /********* path content  */
    private String path, pathMp3, contentImage, contentTemplate;

    /**
     * Both flags default to false; setPlayed and isIsplayed, whose names do not match, are the
     * accessors for isplayed.
     */
    private boolean isplayed,
                    isDownloaded; //status download content

    public Content(){

    }

    /**
     * Reads must follow the exact order of writeToParcel; swapping or adding a field on one side
     * only shifts every later value, e.g. swapping the path and name reads would put each value in
     * the other field.
     */
    protected Content(Parcel in) {
        Id = in.readInt();
        resIcon = in.readInt();
        path = in.readString();
        name = in.readString();
        category = in.readString();
        type = in.readString();
        pathMp3 = in.readString();
        contentImage = in.readString();
        categoryImage = in.readString();
        contentTemplate = in.readString();
        isplayed = in.readByte() != 0;
        isDownloaded = in.readByte() != 0;
    }

    /**
     * The Parcelable contract looks up this public static field named CREATOR to rebuild single
     * objects and arrays.
     */
    public static final Creator<Content> CREATOR = new Creator<Content>() {
        @Override
        public Content createFromParcel(Parcel in) {
            return new Content(in);
        }

        @Override
        public Content[] newArray(int size) {
            // Returns an array of the given size with every element null.
            return new Content[size];
        }
    };

    public int getId() {
        return Id;
    }

    public void setId(int id) {
        Id = id;
    }

    public int getResIcon() {
        return resIcon;
    }

    public void setResIcon(int resIcon) {
        this.resIcon = resIcon;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getCategory() {
        return category;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getPathMp3() {
        return pathMp3;
    }

    public void setPathMp3(String pathMp3) {
        this.pathMp3 = pathMp3;
    }

    public String getContentImage() {
        return contentImage;
    }

    public void setContentImage(String contentImage) {
        this.contentImage = contentImage;
    }

    public String getCategoryImage() {
        return categoryImage;
    }

    public void setCategoryImage(String categoryImage) {
        this.categoryImage = categoryImage;
    }

    public void setPlayed(boolean isplayed) {
        this.isplayed = isplayed;
    }

    public boolean isIsplayed() {
        return isplayed;
    }

    public boolean isDownloaded() {
        return isDownloaded;
    }

    public void setDownloaded(boolean downloaded) {
        isDownloaded = downloaded;
    }

    public void setContentTemplate(String contentTemplate) {
        this.contentTemplate = contentTemplate;
    }

    public String getContentTemplate() {
        return contentTemplate;
    }

    @Override
    public int describeContents() {
        // Zero means no special contents such as file descriptors are flattened.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(Id);
        dest.writeInt(resIcon);
        // Strings may be null; Parcel writes and reads a null string back as null.
        dest.writeString(path);
        dest.writeString(name);
        dest.writeString(category);
        dest.writeString(type);
        dest.writeString(pathMp3);
        dest.writeString(contentImage);
        dest.writeString(categoryImage);
        dest.writeString(contentTemplate);
        // Written as 1 or 0; the constructor maps any nonzero byte back to true.
        dest.writeByte((byte) (isplayed ? 1 : 0));
        dest.writeByte((byte) (isDownloaded ? 1 : 0));
    }
}
