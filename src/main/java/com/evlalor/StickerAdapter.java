/*
 * Supplies an adapter view with square cells, each one third of the display width, and shows one
 * ImageItem per cell. Each cell's image is loaded through the shared Universal Image Loader
 * instance. One of two DisplayImageOptions sets is chosen per item from its selected flag. Rows
 * are recycled through a ViewHolder kept in the view's tag.
 */
package com.evlalor;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.talsatro.image.ImageItem;
import com.talsatro.ghostphotoeditor.R;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;

public class StickerAdapter extends BaseAdapter {
private LayoutInflater inflater = null;
ArrayList<ImageItem> items = new ArrayList<ImageItem>();
private Activity activity;
ImageLoader imageLoader;
DisplayImageOptions defaultOptions,selectedOptions;
/**
 * Cell edge in pixels, one third of the display width, used for both width and height so cells are
 * square; for example, a display 1080 px wide gives 360.
 */
int itemSize;

/**
 * Caches the two child views of an inflated row so findViewById runs only when a row is first
 * created, not on each recycle.
 */
public class ViewHolder
{
	LinearLayout border;
	ImageView image;
}

public StickerAdapter(Activity act,ArrayList<ImageItem> images, ImageLoader imgLoader) {
	activity = act;
	// The caller's list is kept by reference, so later changes to it show up here once the adapter
	// is told the data changed.
	items = images;
	imageLoader = imgLoader;
	inflater = LayoutInflater.from(activity);
	inflater = activity.getLayoutInflater();
	itemSize = (activity.getResources().getDisplayMetrics().widthPixels/3) ;

}

@Override
public int getCount() {
      return items.size();
}

@Override
public Object getItem(int position) {
      return items.get(position);
}

@Override
public long getItemId(int position) {
      // The position doubles as the id, so ids shift whenever items are inserted or removed.
      return position;
}

@Override
public View getView(final int position, View convertView, ViewGroup parent) {
      View vi = convertView;
      final ViewHolder holder;
      // A null convertView means there is no row to recycle, so one is inflated and its holder is
      // attached as the tag.
      if(convertView==null) {
      holder=new ViewHolder();
    // Inflate the layout
       vi = inflater.inflate(R.layout.sub_sticker_imge_raw, null);

      // Inflating with a null parent gives no list layout params, so the square size is set here
      // explicitly.
      vi.setLayoutParams(new AbsListView.LayoutParams(itemSize,itemSize));
      holder.border=(LinearLayout) vi.findViewById(R.id.ll_border);
      holder.image=(ImageView)vi.findViewById(R.id.ivpip_tiny);
      holder.image.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
      vi.setTag(holder);
      } else {
      holder=(ViewHolder) vi.getTag();
      }
    
    ImageItem item=items.get(position);

    // Selected items are loaded with selectedOptions and all others with defaultOptions.
    if(item.selected){
    	imageLoader.displayImage(item.path, holder.image, selectedOptions);
    }else{
    	imageLoader.displayImage(item.path, holder.image, defaultOptions);
    }
    
      
      return vi;
}

}
