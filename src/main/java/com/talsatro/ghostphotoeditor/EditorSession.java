package com.talsatro.ghostphotoeditor;

import android.app.Activity;
import android.content.Context;
import android.graphics.BitmapFactory;
import android.os.Environment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;

/**
 * Home grid adapter: the photos EditorActivity saved, newest first, one thumbnail a cell.
 * notifyDataSetChanged reads the folder again.
 */
public class EditorSession extends BaseAdapter {

	private Activity activity;
	ArrayList<File> photos = new ArrayList<File>();
	int itemSize;

	/**
	 * The one folder EditorActivity saves into and this adapter lists: external storage when it
	 * is mounted, otherwise app-private files, as with the camera's temp.jpg.
	 */
	public static File getPhotoFolder(Context context) {
		// The storage state is checked on every call, so the folder can change between calls if it
		// changes.
		if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
			return new File(Environment.getExternalStorageDirectory(), "PhotoEditor");
		}
		return new File(context.getFilesDir(), "PhotoEditor");
	}

	public EditorSession(Activity act) {
		activity = act;
		// Three cells a row, as in the sticker grid.
		itemSize = activity.getResources().getDisplayMetrics().widthPixels / 3;
		loadPhotos();
	}

	private void loadPhotos() {
		photos.clear();
		File[] files = getPhotoFolder(activity).listFiles();
		// listFiles gives null when the folder is missing or unreadable, which leaves the grid
		// empty.
		if (files == null) {
			return;
		}
		photos.addAll(Arrays.asList(files));
		// Newest first; the saved names carry the save time, so they break ties.
		Collections.sort(photos, new Comparator<File>() {
			@Override
			public int compare(File a, File b) {
				if (a.lastModified() != b.lastModified()) {
					// Comparing longs instead of subtracting them avoids overflow when the
					// difference is cast to int.
					return a.lastModified() > b.lastModified() ? -1 : 1;
				}
				// Reverse name order. Equal-length "Ghost_<millis>" names sort by save time, so
				// the newer one comes first.
				return b.getName().compareTo(a.getName());
			}
		});
	}

	@Override
	public void notifyDataSetChanged() {
		// The list is reloaded before super so the views that redraw read the new files.
		loadPhotos();
		super.notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return photos.size();
	}

	@Override
	public Object getItem(int position) {
		return photos.get(position);
	}

	@Override
	public long getItemId(int position) {
		// Ids are positions, so they change when a reload inserts a newer photo.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// A recycled cell is always one of the ImageViews built below.
		ImageView thumbnail = (ImageView) convertView;
		if (thumbnail == null) {
			thumbnail = new ImageView(activity);
			thumbnail.setLayoutParams(new AbsListView.LayoutParams(itemSize, itemSize));
			thumbnail.setScaleType(ImageView.ScaleType.CENTER_CROP);
			thumbnail.setPadding(2, 2, 2, 2);
		}
		// Decoded at about the cell size so a full photo is never held for a thumbnail.
		String path = photos.get(position).getAbsolutePath();
		BitmapFactory.Options options = new BitmapFactory.Options();
		options.inJustDecodeBounds = true;
		BitmapFactory.decodeFile(path, options);
		// For example, a 3000x4000 photo with 360 px cells gets a sample size of 3000 / 360 = 8,
		// which decodes to 375x500. A photo smaller than a cell, or one whose bounds could not be
		// read, gets 1.
		options.inSampleSize = Math.max(1, Math.min(options.outWidth, options.outHeight) / itemSize);
		options.inJustDecodeBounds = false;
		// decodeFile gives null for a file it cannot decode, which leaves the cell blank.
		thumbnail.setImageBitmap(BitmapFactory.decodeFile(path, options));
		return thumbnail;
	}
}
