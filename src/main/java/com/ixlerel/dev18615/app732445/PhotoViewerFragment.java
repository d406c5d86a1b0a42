/*
 * Fragment for one photo page whose arguments bundle is also its state. newInstance stores the
 * path, title, caption and caption flag there, and onCreateView reads them to fill the views.
 * setCaptionsShown rewrites the flag, so a later view or a recreated page shows the same state.
 * The photo comes from BitmapCache, either at once from memory or later through a
 * ThumbnailLoadCallback keyed on the view's tag.
 */
package com.ixlerel.dev18615.app732445;

import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * One page of the photo detail screen: the photo, its title and its caption. The title and caption
 * show only while captions are shown. A long press on the photo opens the screen's context menu.
 */
public class PhotoViewerFragment extends Fragment
{

	private static final String ARG_ASSET_PATH = "assetPath";
	private static final String ARG_TITLE = "title";
	private static final String ARG_CAPTION = "caption";
	private static final String ARG_CAPTIONS_SHOWN = "captionsShown";

	private BitmapCache bitmapCache;
	private TextView titleView;
	private TextView captionView;

	public static PhotoViewerFragment newInstance(String assetPath, String title, String caption, boolean captionsShown, BitmapCache bitmapCache)
	{
		Bundle args = new Bundle();
		args.putString(ARG_ASSET_PATH, assetPath);
		args.putString(ARG_TITLE, title);
		args.putString(ARG_CAPTION, caption);
		args.putBoolean(ARG_CAPTIONS_SHOWN, captionsShown);
		PhotoViewerFragment fragment = new PhotoViewerFragment();
		fragment.setArguments(args);
		// The cache is held in a field, not in the bundle, so a page the framework recreates has
		// none until onCreateView fetches it.
		fragment.bitmapCache = bitmapCache;
		return fragment;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
	{
		View root = inflater.inflate(R.layout.photo_viewer, container, false);
		Bundle args = getArguments();
		String assetPath = args.getString(ARG_ASSET_PATH);
		ImageView photo = root.findViewById(R.id.photo);
		registerForContextMenu(photo);
		// A page restored by the pager was not made by newInstance.
		if (bitmapCache == null)
			bitmapCache = BitmapCache.getInstance(getActivity());
		// The tag is set before the request so the callback can tell that this view still wants
		// this path.
		photo.setTag(assetPath);
		BitmapDrawable cached = bitmapCache.getDrawable(assetPath, new ThumbnailLoadCallback(photo, assetPath));
		// null means the decode is still pending, and the callback will set the image when it is
		// done.
		if (cached != null)
			photo.setImageDrawable(cached);
		titleView = root.findViewById(R.id.photo_title);
		titleView.setText(args.getString(ARG_TITLE));
		captionView = root.findViewById(R.id.photo_caption);
		captionView.setText(args.getString(ARG_CAPTION));
		showCaptions();
		return root;
	}

	/**
	 * Shows or hides the title and caption. An unforced call changes nothing when the page
	 * already has that state; a forced one sets the view at once all the same.
	 */
	public void setCaptionsShown(boolean shown, boolean force)
	{
		Bundle args = getArguments();
		if (!force && (args.getBoolean(ARG_CAPTIONS_SHOWN) == shown))
			return;
		// The flag is stored even before the view exists; titleView is still null then, and
		// onCreateView applies the stored flag later.
		args.putBoolean(ARG_CAPTIONS_SHOWN, shown);
		if (titleView != null)
			showCaptions();
	}

	private void showCaptions()
	{
		// Needs onCreateView to have run, because both views are read here.
		int visibility = getArguments().getBoolean(ARG_CAPTIONS_SHOWN) ? View.VISIBLE : View.GONE;
		titleView.setVisibility(visibility);
		captionView.setVisibility(visibility);
	}

}
