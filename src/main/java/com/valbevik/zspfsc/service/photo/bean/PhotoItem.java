/*
 * Holds one photo entry, made of an optional decoded bitmap plus title, subtitle, path and name
 * strings, all set through plain setters.
 */
package com.valbevik.zspfsc.service.photo.bean;

import android.graphics.Bitmap;

public class PhotoItem {

	private Bitmap bitmap;

	private String title;

	private String subtitle;

	private String path;

	private String name;

	public Bitmap getBitmap() {
		return bitmap;
	}

	/**
	 * The title, name and subtitle getters turn null into an empty string, while getPath and
	 * getBitmap return the stored value, which stays null until set.
	 */
	public String getTitle() {
		return title == null ? "" : title;
	}

	public String getPath() {
		return path;
	}

	public String getName() {
		return name == null ? "" : name;
	}

	public String getSubtitle() {
		return subtitle == null ? "" : subtitle;
	}

	public void setBitmap(Bitmap bitmap) {
		this.bitmap = bitmap;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public void setPath(String path) {
		this.path = path;
	}

	public void setName(String name) {
		this.name = name;
	}

	public void setSubtitle(String subtitle) {
		this.subtitle = subtitle;
	}
}
