/*
 * Grid entry: an image URI and a flag choosing its decode path.
 */
package com.talsatro.stickers;

public class StickerItem {
	public String path;
	public boolean fromAssets;
	public StickerItem(String path, boolean fromAssets) {
		this.path = path;
		this.fromAssets = fromAssets;
	}
}
