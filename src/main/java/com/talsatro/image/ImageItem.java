package com.talsatro.image;

/**
 * One image entry together with its selected state. */
public class ImageItem {
  /**
   * Path passed to the image loader for this item.
   */
  public String             path;    // image path of this item
  /**
   * Chooses which display options the adapter uses.
   */
  public Boolean           selected; // Indicate selected state of the item

  public ImageItem(String path, Boolean selected) {
    this.path     = path;
    this.selected = selected;
  }
}
