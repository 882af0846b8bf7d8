package com.app.nativex.statussaver.models;

/**
 * One status shown in a grid: where it is (a content URI for a recent status, a file path for a
 * saved one), whether it is an "image" or a "video", and its selection and download state.
 */
public class VideoModel {

    private String mimeType;
    private boolean selected;
    private boolean multiselectMode;
    private String str_path;
    private String str_thumb;
    private int duration;
    private int id;
    private boolean downloaded;

    public String getMimeType() {
        return mimeType;
    }

    public void setMimeType(String mimeType) {
        this.mimeType = mimeType;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    /** Flips the selection. */
    public void toggle() {
        selected = !selected;
    }

    public boolean isMultiselectMode() {
        return multiselectMode;
    }

    public void setMultiselectMode(boolean multiselectMode) {
        this.multiselectMode = multiselectMode;
    }

    public String getStr_path() {
        return str_path;
    }

    public void setStr_path(String str_path) {
        this.str_path = str_path;
    }

    public void setStr_thumb(String str_thumb) {
        this.str_thumb = str_thumb;
    }

    /** Length of a video in milliseconds; 0 when unknown or for an image. */
    public int getDuration() {
        return duration;
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }

    public void setId(int id) {
        this.id = id;
    }

    /** True when a file of the same name is already in the saved folder. */
    public boolean isDownloaded() {
        return downloaded;
    }

    public void setDownloaded(boolean downloaded) {
        this.downloaded = downloaded;
    }
}
