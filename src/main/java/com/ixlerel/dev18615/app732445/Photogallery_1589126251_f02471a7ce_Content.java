/*
 * Shows a swipeable gallery of photos stored in the app's assets, one fragment per page, and lets
 * the user toggle captions, share the current photo or set it as wallpaper. The photo list comes
 * from a string-array resource. Both getPhotoPath and the pager adapter build asset paths from
 * that array, so pager positions are array indexes. Sharing copies the asset into internal storage
 * and passes a FileProvider URI to a chooser. Setting wallpaper first needs external-storage write
 * permission, then either exports the photo to the public Pictures folder and offers an
 * attach-data chooser, or streams the asset into WallpaperManager. Caption visibility survives
 * recreation through the saved-instance bundle.
 */
package com.ixlerel.dev18615.app732445;

import android.Manifest;
import android.app.WallpaperManager;
import android.content.ActivityNotFoundException;
import android.content.BroadcastReceiver;
import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.content.res.AssetFileDescriptor;
import android.content.res.AssetManager;
import android.content.res.Resources;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.content.FileProvider;
import android.support.v4.view.ViewPager;
import android.util.TypedValue;
import android.view.ContextMenu;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.ixlerel.dev18615.app732445.ads.AdPlacements;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Map;

/**
 * Registers itself as the pager's page-change listener in onCreate, so scroll and selection events
 * keep each visible fragment's caption state in step with captionsShown.
 */
public class Photogallery_1589126251_f02471a7ce_Content extends AndromoActivity implements ViewPager.OnPageChangeListener {

    /**
     * Bundle key under which captionsShown is written in onSaveInstanceState and read back in
     * onCreate and onRestoreInstanceState.
     */
    private static String CAPTION_STATE_KEY = "CaptionState";

    // Context menu groups and item ids
    private static final int WALLPAPER_GROUP = 1;
    /**
     * onContextItemSelected consumes selections in this group without acting, and
     * onCreateContextMenu adds no item to it.
     */
    private static final int MAP_GROUP = 2;
    private static final int SHARE_GROUP = 3;
    /**
     * Both item ids are 0, so context-menu selections are told apart only by their group id.
     */
    private static final int SET_WALLPAPER_ID = 0;
    private static final int SHARE_ID = 0;

    int pendingIndex = -1;
    PhotoPagerAdapter pagerAdapter;
    PhotoViewPager pager;
    /**
     * Set to 2 in startSetWallpaper and passed from the rationale dialog to requestPermissions;
     * onRequestPermissionsResult only acts on that same code 2.
     */
    private int permissionRequestCode; // Saves the currently requested permission
    /**
     * When true, onCreate opens the pager on the page given by the launching intent's
     * "index_position" extra.
     */
    private boolean useIntentIndex = true;
    /**
     * When DeviceFlags.isRestricted() is true, the wallpaper entries are left out of both menus
     * and the wallpaper methods return without effect.
     */
    private boolean wallpaperEnabled = !DeviceFlags.isRestricted();
    private boolean shareEnabled = true;
    private boolean captionsAvailable = true;
    /**
     * Only an initial value; onCreate reassigns it from the saved bundle or from
     * captionsAvailable.
     */
    private boolean captionsShown = captionsAvailable;
    /**
     * Obtained in onCreate and handed to every fragment that getItem creates.
     */
    private BitmapCache bitmapCache;
    /**
     * Registered for ACTION_WALLPAPER_CHANGED in onCreate and unregistered in onDestroy; the two
     * calls must stay paired.
     */
    private final BroadcastReceiver wallpaperReceiver = new WallpaperSetReceiver();
    /**
     * Set to true only just before a direct WallpaperManager.setStream call, so the chooser path
     * never produces the success toast.
     */
    private boolean wallpaperPending = false;
    /**
     * Static, so every instance of this activity shares one helper.
     */
    private static AndromoActivity.ActivityHelper helper = new AndromoActivity.ActivityHelper();

    @Override
    protected final boolean shouldShowAdsBanner() {
        return helper.shouldShow(this, "none");
    }
    @Override
    protected final boolean shouldShowAds() {
        return true;
    }
    @Override
    protected final String getActivityTitle() {
        return getString(R.string.Photogallery_1589126251_f02471a7ce_activity_title);
    }
    @Override
    protected final String getActivityTypeName() { return "Photo"; }
    @Override
    public final String[] getActivityClasses() { return getResources().getStringArray(R.array.activity_000_classes); }
    @Override
    protected final int getThemeStyle() {
        // Swaps each unpinned detail theme for its pinned counterpart; any other theme id from the
        // base class is returned unchanged.
        int themeId = super.getThemeStyle();
        if (themeId == R.style.DetailOverrides_UnpinnedWithBackgroundImage) {
            themeId = R.style.DetailOverrides_PinnedWithBackgroundImage;
        } else if (themeId == R.style.DetailOverrides_UnpinnedNoImage) {
            themeId = R.style.DetailOverrides_PinnedNoImage;
        }
        return themeId;
    }
    @Override
    protected final void initContentView() {
        setContentView(R.layout.photo_main);
    }
    @Override
    public final void onPageScrollStateChanged(int state){ }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setActivityTitle(R.string.Photogallery_1589126251_f02471a7ce_activity_title);

        // A restored bundle wins. A missing key defaults to shown, and a fresh start follows
        // captionsAvailable.
        if (savedInstanceState != null) {
            captionsShown = savedInstanceState.getBoolean(CAPTION_STATE_KEY, true);
        } else {
            captionsShown = captionsAvailable;
        }

        bitmapCache = BitmapCache.getInstance(this);

        IntentFilter filter = new IntentFilter(Intent.ACTION_WALLPAPER_CHANGED);
        registerReceiver(wallpaperReceiver, filter);

        pagerAdapter = new PhotoPagerAdapter(getSupportFragmentManager());
        pager = findViewById(R.id.pager);
        // Converts 16dp to pixels for the gap between pages; for example, a density of 2.0 gives
        // 32 pixels.
        final int margin_width = (int)TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 16.0f, getResources().getDisplayMetrics());
        pager.setPageMargin(margin_width);
        pager.setAdapter(pagerAdapter);
        pager.setOnPageChangeListener(this);

        if (useIntentIndex == true) {
            // default to index_position in bundle (highlighted item index)
            int iIndex = -1;
            // An absent extras bundle or a missing key leaves iIndex at -1, so the pager stays on
            // its first page.
            Bundle params = getIntent().getExtras();

            if (params != null) {
                iIndex = params.getInt("index_position", -1);
            }

            if (iIndex != -1) {
                // Passing false jumps straight to the page without the scroll animation.
                pager.setCurrentItem(iIndex, false);
            }
        }

        AdBanner.load(this, this.findViewById(R.id.contentAdLayout), AdPlacements.CONTENT);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Without this the registered receiver would outlive the activity.
        unregisterReceiver(wallpaperReceiver);
    }

    @Override
    public final void reloadAds() {
        super.reloadAds();
        AdBanner.load(this, this.findViewById(R.id.contentAdLayout), AdPlacements.CONTENT);
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    /**
     * Copies the asset into internal storage under a timestamp name and returns an ACTION_SEND
     * intent carrying its content URI. It returns null when sharing is off, the position has no
     * photo, or the copy or URI lookup throws.
     */
    private Intent buildShareIntent(int index) {
        if (!shareEnabled)
            return null;

        Intent shareIntent = new Intent(Intent.ACTION_SEND);
        shareIntent.setType("image/*");

        String assetPath = getPhotoPath(index);
        if (assetPath != "") {
            // The extension keeps its dot, so with a time of 12345 ms, "a.png" becomes the file
            // "12345.png".
            final String extension = assetPath.substring(assetPath.lastIndexOf("."));
            long curTime = System.currentTimeMillis();
            String fileName = curTime + extension;
            File file = new File(getFilesDir(), fileName);

            AssetManager am = getAssets();
            InputStream inputStream = null;
            OutputStream outputStream = null;

            try {
                inputStream = am.open(assetPath);
                byte[] buffer = new byte[1024];
                int read;
                outputStream = new FileOutputStream(file);
                // read returns -1 at end of stream, which ends the loop.
                while ((read = inputStream.read(buffer, 0, 1024)) > 0) {
                    outputStream.write(buffer, 0, read);
                }
                outputStream.close();
                inputStream.close();

                // FileProvider.getUriForFile needs this authority to match a provider configured
                // for the app; otherwise it throws, and the catch below returns null.
                String authority = getPackageName() + ".provider";
                Uri fileUri = FileProvider.getUriForFile(this.getApplicationContext(),
                        authority,
                        file);
                // Lets the app picked in the chooser read the content URI without holding any
                // storage permission of its own.
                shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                shareIntent.putExtra(Intent.EXTRA_STREAM, fileUri);
                return shareIntent;
            } catch (Exception e) {
                // Closes whatever was opened before the failure and returns null, so callers skip
                // startActivity.
                try {
                    if (inputStream != null) inputStream.close();
                    if (outputStream != null) outputStream.close();
                } catch (IOException ignored) {
                }
                return null;
            }
        } else {
            return null;
        }
    }

    private Intent createShareChooser(int pos) {
        if (!shareEnabled)
            return null;

        Intent shareIntent = buildShareIntent(pos);
        if (shareIntent != null) {
            // A null from buildShareIntent propagates unchanged, and both callers then skip
            // starting an activity.
            return Intent.createChooser(shareIntent, getString(R.string.share_using));
        } else {
            return null;
        }
    }

    private String getPhotoPath(int position) {
        // get static photo resource
        final String[] photoFiles = getResources().getStringArray(R.array.Photogallery_1589126251_f02471a7ce_photo_files);

        if (position >= 0 && position < photoFiles.length && !photoFiles[position].equals("")) {
            // For example, an entry "a.jpg" yields the gallery folder, then "gallery_0/", then
            // "a.jpg": the same path getItem gives the fragment.
            return "Photogallery_1589126251_f02471a7ce" + "/" + "gallery_0" + "/" + photoFiles[position];
        }

        return "";
    }

    private void updateFragment(int position, boolean animate, boolean force) {
        // The bounds check matters because onPageScrolled also passes position + 1, which is past
        // the end while the last page is shown.
        if ((position >=0) && position < pagerAdapter.getCount()) {
            // instantiateItem returns the existing fragment for the position or creates one, and
            // also refreshes that position's entry in fragmentRefs.
            PhotoViewerFragment fragment = (PhotoViewerFragment) this.pagerAdapter.instantiateItem(this.pager, position);
            if (fragment != null) {
                fragment.setCaptionsShown(animate, force);
            }
        }
    }

    @Override
    public final void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        // While a drag is under way, both the page leaving and the page entering the view get the
        // current caption state.
        updateFragment(position, captionsShown, false);
        updateFragment(position + 1, captionsShown, false);
    }

    @Override
    public final void onPageSelected(int position) {
        pager.d = null;
        updateFragment(position, captionsShown, false);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        MenuInflater inflater = getMenuInflater();
        inflater.inflate(R.menu.photo_viewer_options_menu, menu);

        // Entries for disabled features are taken out of the inflated menu, so they never appear.
        if (menu != null) {
            if (captionsAvailable == false) {
                menu.removeItem(R.id.captions);
            }
            if (wallpaperEnabled == false) {
                menu.removeItem(R.id.set_as_wallpaper);
            }
        }

        // The share entry is added in code rather than inflated, and is always shown in the action
        // bar with its icon.
        if (shareEnabled) {
            MenuItem shareItem = menu.add(Menu.NONE, R.id.share, Menu.NONE, R.string.options_menu_share);
            if (shareItem != null) {
                shareItem.setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
                shareItem.setIcon(R.drawable.ic_share_black_24dp);
            }
        }
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int currentPosition;
        switch (item.getItemId()) {
            case R.id.share:
                currentPosition = pager.getCurrentItem();
                Intent shareIntent = createShareChooser(currentPosition);
                if (shareIntent != null) {
                    startActivity(shareIntent);
                }
                return true;
            case R.id.set_as_wallpaper:
                startSetWallpaper();
                return true;
            case R.id.captions:
                // The current page gets a forced update. Other live fragments are reached through
                // their weak references, and any already collected are skipped. Pages created
                // later pick up captionsShown in getItem.
                captionsShown = !captionsShown;
                final int currentItem = pager.getCurrentItem();
                updateFragment(currentItem, captionsShown, true);
                for (int position = 0; position < pagerAdapter.getCount(); position++) {
                    Fragment cached = null;
                    WeakReference<Fragment> ref = pagerAdapter.fragmentRefs.get(position);
                    if (ref != null) {
                        cached = ref.get();
                    }
                    PhotoViewerFragment fragment = (PhotoViewerFragment) cached;
                    if ((position != currentItem) && (fragment != null)) {
                        fragment.setCaptionsShown(captionsShown, false);
                    }
                }
                return true;

            default:
                return super.onOptionsItemSelected(item);
        }
    }

    /**
     * The export path writes into the public Pictures folder, so write permission is checked
     * first. If it is granted, the wallpaper is set at once. Otherwise the flow resumes in
     * onRequestPermissionsResult with request code 2.
     */
    private void startSetWallpaper() {
        this.permissionRequestCode = 2;

        if (android.support.v4.content.ContextCompat.checkSelfPermission(this,
                android.Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            // Permission is not granted
            // Should we show an explanation?
            if (ActivityCompat.shouldShowRequestPermissionRationale(this,
                    android.Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                // Show an explanation to the user *asynchronously* -- don't block
                // this thread waiting for the user's response! After the user
                // sees the explanation, try again to request the permission.
                String message = getString(R.string.file_save_permission_request);

                // Show permission request
                DialogInterface.OnClickListener listener = new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int whichButton) {
                        if (whichButton == DialogInterface.BUTTON_POSITIVE) {
                            ActivityCompat.requestPermissions(Photogallery_1589126251_f02471a7ce_Content.this,
                                    new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                                    permissionRequestCode);
                        }
                    }
                };

                // Both dialog buttons share this listener, which requests the permission only for
                // the positive button.
                showPermissionRationale(message, listener);
            } else {
                // No explanation needed, we can request the permission.
                ActivityCompat.requestPermissions(this,
                        new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                        2);

            }
        } else {
            setWallpaperFromPhoto(pager.getCurrentItem());
        }
    }

    private void showPermissionRationale(final String message, final DialogInterface.OnClickListener listener) {
        final android.support.v7.app.AlertDialog.Builder alertDialogBuilder = new android.support.v7.app.AlertDialog.Builder(this);
        alertDialogBuilder.setMessage(message)
                .setPositiveButton(android.R.string.ok, listener)
                .setNegativeButton(android.R.string.cancel, listener);

        // OK and Cancel both report to the same listener, which tells them apart by button id.
        alertDialogBuilder.create().show();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           String permissions[], int[] grantResults) {
        switch (requestCode) {
            case 2: {
                // If request is cancelled, the result arrays are empty.
                if (grantResults.length > 0
                        && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    // Uses the page that is current when the result arrives, not the page shown
                    // when the request was made.
                    setWallpaperFromPhoto(pager.getCurrentItem());
                }
                break;
            }
            default: {
                // Any other request code is left to the base class.
                super.onRequestPermissionsResult(requestCode, permissions, grantResults);
                break;
            }
        }
    }

    @Override
    public void onCreateContextMenu(ContextMenu menu, View v, ContextMenu.ContextMenuInfo menuInfo) {
        super.onCreateContextMenu(menu, v, menuInfo);
        menu.setHeaderTitle(R.string.photo_context_menu_title);
        // The two items share id 0, so onContextItemSelected dispatches on group id.
        if (wallpaperEnabled) {
            menu.add(WALLPAPER_GROUP, SET_WALLPAPER_ID, 0, R.string.photo_context_menu_wallpaper);
        }
        if (shareEnabled) {
            menu.add(SHARE_GROUP, SHARE_ID, 0, R.string.photo_context_menu_share);
        }
    }

    @Override
    public boolean onContextItemSelected(MenuItem item) {
        final int currentPosition = pager.getCurrentItem();
        // With no current page there is nothing to act on, and the base class handles the item.
        if (currentPosition == -1) {
            return super.onContextItemSelected(item);
        }

        switch (item.getGroupId()) {
            case WALLPAPER_GROUP:
                if (wallpaperEnabled == true) {
                    startSetWallpaper();
                }
                break;
            // Consumed without action; it still reaches return true below.
            case MAP_GROUP:
                break;
            case SHARE_GROUP:
                if (shareEnabled == true) {
                    Intent intent = createShareChooser(currentPosition);
                    if (intent != null) {
                        startActivity(intent);
                    }
                }
                break;
            default:
                return super.onContextItemSelected(item);
        }
        return true;
    }

    /**
     * From GINGERBREAD on, or when WallpaperFallback.prefersChooser() is true, the intent path is
     * used; otherwise the asset is streamed straight into WallpaperManager.
     */
    private void setWallpaperFromPhoto(int position) {
        if (!wallpaperEnabled) {
            return;
        }
        // From API level 9 on, the intent path is always taken, whatever prefersChooser returns.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.GINGERBREAD || WallpaperFallback.prefersChooser()) {
            // Try new api:
            setWallpaperViaIntent(position);
        } else {
            // Set wallpaper without intent:
            String uri = getPhotoPath(position);
            if (uri == "") {
                return;
            }

            // try-with-resources closes the asset stream. The pending flag is raised before
            // setStream, so the ACTION_WALLPAPER_CHANGED broadcast that follows finds it set.
            try (InputStream is = getResources().getAssets().open(uri)) {
                wallpaperPending = true;
                WallpaperManager wm = WallpaperManager.getInstance(this);
                wm.setStream(is);
            } catch (IOException e) {
                // Clearing the flag on failure stops a later, unrelated wallpaper change from
                // showing the success toast.
                wallpaperPending = false;
                Toast.makeText(this, R.string.failed_to_set_wallpaper, Toast.LENGTH_LONG).show();
            }
        }
    }

    // INTENT SETS WALLPAPER BASED ON ATTACHED IMAGE (DEPENDENT ON WALLPAPER APPS)
    private void setWallpaperViaIntent(int position) {
        if (!wallpaperEnabled) {
            return;
        }
        String uri = getPhotoPath(position);
        if (uri == "") {
            return;
        }

        // Grab photo from assets and store in photos directory (default: Pictures folder)
        Uri exported = exportPhotoToPictures(position, wallpaperEnabled);
        Uri imageUri = findMediaUri(this, new File(exported.getPath()));
        if (imageUri != null) {
            Intent intent = new Intent(Intent.ACTION_ATTACH_DATA);
            intent.setDataAndType(imageUri, "image/*");
            intent.putExtra("mimeType", "image/*");
            // Gives the chosen app read and write access to the MediaStore URI.
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
            Intent chooser = Intent.createChooser(intent, getString(R.string.set_as_chooser_title));
            // NEW_TASK lets the chooser start as a separate task.
            chooser.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

            try {
                startActivity(chooser);
            } catch (ActivityNotFoundException ex) {
                // Used only when no activity can handle the chooser: WallpaperFallback handles it
                // if it has a fallback, otherwise the asset is streamed straight into
                // WallpaperManager.
                if (WallpaperFallback.hasFallback()) {
                    WallpaperFallback.showFallback(this);
                } else {
                    // No app handles the chooser, so set the wallpaper directly
                    try (InputStream is = getResources().getAssets().open(uri)) {
                        if (uri != "") {
                            wallpaperPending = true;
                            WallpaperManager wm = WallpaperManager.getInstance(this);
                            wm.setStream(is);
                        }
                    } catch (IOException e) {
                        wallpaperPending = false;
                        Toast.makeText(this, R.string.failed_to_set_wallpaper, Toast.LENGTH_LONG).show();
                    } catch (NullPointerException npe) {
                    }
                }
            }
        }
    }

    /**
     * First looks for an existing MediaStore row whose DATA column equals the absolute path; for
     * example, _ID 42 gives EXTERNAL_CONTENT_URI/42. With no row but an existing file, it inserts
     * a row for that path and returns what insert returns. Otherwise it returns null.
     */
    private static Uri findMediaUri(Context context, File imageFile) {
        final String filePath = imageFile.getAbsolutePath();
        final Cursor cursor = context.getContentResolver().query(
                MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                new String[] { MediaStore.Images.Media._ID },
                MediaStore.Images.Media.DATA + "=? ",
                new String[] { filePath }, null);

        if (cursor != null && cursor.moveToFirst()) {
            final int imageID = cursor.getInt(cursor.getColumnIndex(MediaStore.MediaColumns._ID));
            cursor.close();
            return Uri.withAppendedPath(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, String.valueOf(imageID));
        }
        // Also closes a cursor that came back empty.
        if (cursor != null) cursor.close();

        if (imageFile.exists()) {
            final ContentValues values = new ContentValues();
            values.put(MediaStore.Images.Media.DATA, filePath);
            return context.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
        }

        return null;
    }

    /**
     * Appends an increasing counter until the name is free: with "wallpaper.jpg" and
     * "wallpaper1.jpg" present, "wallpaper", ".jpg" gives "wallpaper2.jpg". Only existence is
     * checked, so the name is not reserved.
     */
    private static String uniqueFileUri(final String directory,
                                        final String prefix,
                                        final String extension) {
        int copy_count = 0;
        String unique_filename = prefix + extension;

        File unique_file = new File(directory, unique_filename);
        while (unique_file.exists()) {
            unique_filename = prefix + (++copy_count) + extension;
            unique_file = new File(directory, unique_filename);
        }
        return "file://" + directory + File.separator + unique_filename;
    }

    /**
     * Copies through buffered streams in 8192-byte blocks until read returns -1. Any IOException,
     * including one from closing, is printed and rethrown to the caller.
     */
    private static void copyStream(final AssetFileDescriptor in, final File out) throws IOException {
        BufferedInputStream inStream = null;
        OutputStream outStream = null;

        try {
            final byte[] buffer = new byte [8192];
            inStream = new BufferedInputStream(in.createInputStream());
            outStream = new BufferedOutputStream(new FileOutputStream(out));

            for (;;) {
                final int bytes_read = inStream.read(buffer);
                if (bytes_read == -1) break;

                outStream.write(buffer, 0, bytes_read);
            }
        } catch (final IOException e) {
            e.printStackTrace();
            throw e;
        } finally {
            try {
                if (null != inStream) inStream.close();
                if (null != outStream) outStream.close();
            } catch (final IOException e) {
                e.printStackTrace();
                throw e;
            }
        }
    }

    /**
     * Picks a free name in a fixed subfolder of the public Pictures directory and copies the asset
     * there. It returns that file URI, or null when the position has no photo.
     */
    private Uri exportPhotoToPictures(int position, boolean wallpaperPhoto) {
        String assetPath = getPhotoPath(position);
        AssetFileDescriptor imageAsset = null;
        File imageFile = null;
        String imagePrefix = "image";
        String imageExtension = ".jpg";

        if (assetPath != "") {
            Uri uri = Uri.parse(assetPath);
            if (uri != null) {
                String lastPathSegment = uri.getLastPathSegment();
                imageExtension = lastPathSegment.substring(lastPathSegment.lastIndexOf("."));
                if (wallpaperPhoto) {
                    // Wallpaper exports are named "wallpaper" plus the asset's extension, so
                    // repeated exports become wallpaper.png, wallpaper1.png, and so on.
                    imagePrefix = "wallpaper";
                    if (lastPathSegment != null && !"".equals(lastPathSegment)) {
                        // get file extension
                        imageExtension = lastPathSegment.substring(lastPathSegment.lastIndexOf("."));
                    } else {
                        imageExtension = ".jpg";
                    }
                } else {
                    if (lastPathSegment != null && !"".equals(lastPathSegment)) {
                        // For non-wallpaper exports, the whole last path segment becomes the name
                        // prefix.
                        imagePrefix = lastPathSegment;
                    } else {
                        imagePrefix = "image";
                        imageExtension = ".jpg";
                    }
                }

                File photo_directory;
                // API level 8 and later use the platform's public Pictures directory; older builds
                // build the same folder under the external storage root.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.FROYO) {
                    photo_directory = new File(Environment.getExternalStoragePublicDirectory(
                            Environment.DIRECTORY_PICTURES), File.separator + "Rose Gold Wallpaper HD");
                } else {
                    photo_directory = new File(Environment.getExternalStorageDirectory(), "Pictures" + File.separator + "Rose Gold Wallpaper HD");
                }

                // Creates the subfolder and any missing parents before a unique name is chosen in
                // it.
                if (!photo_directory.exists()) photo_directory.mkdirs();
                String photoFileUri = uniqueFileUri(photo_directory.getAbsolutePath(), imagePrefix, imageExtension);
                Uri fileUri = null;
                if (photoFileUri != null) {
                    fileUri = Uri.parse(photoFileUri);
                    if (fileUri != null) {
                        imageFile = new File(fileUri.getPath());
                    }
                }

                if (imageFile != null) {
                    try {
                        // openFd works only on assets stored uncompressed; otherwise it throws
                        // IOException, which is logged, any partial copy is deleted, and the URI
                        // is still returned.
                        imageAsset = getResources().getAssets().openFd(assetPath);
                        copyStream(imageAsset, imageFile);
                        // Asks the media scanner to index the new file, so findMediaUri can find
                        // it by path.
                        sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, fileUri));
                    } catch (IOException e) {
                        e.printStackTrace();
                        // Removes any partial copy; the caller still gets fileUri back.
                        imageFile.delete();
                    }
                }
                return fileUri;
            }
        }
        return null;
    }

    @Override
    public void onSaveInstanceState(Bundle savedInstanceState) {
        super.onSaveInstanceState(savedInstanceState);
        if (savedInstanceState != null) {
            // Read back both in onCreate and in onRestoreInstanceState, with true as the default
            // if the key is missing.
            savedInstanceState.putBoolean(CAPTION_STATE_KEY, captionsShown);
        }
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        if (savedInstanceState != null) {
            // Reads the same key onCreate already read, before the base class restores its state.
            captionsShown = savedInstanceState.getBoolean(CAPTION_STATE_KEY, true);
        }
        super.onRestoreInstanceState(savedInstanceState);
    }

    /**
     * Runs on every ACTION_WALLPAPER_CHANGED broadcast, but shows the toast only while a direct
     * set from this activity is pending. Clearing the flag limits it to one toast per direct set.
     */
    final class WallpaperSetReceiver extends BroadcastReceiver {
        @Override
        public final void onReceive(Context context, Intent intent) {
            if (wallpaperPending) {
                Toast.makeText(context, R.string.wallpaper_set_successfully, Toast.LENGTH_LONG).show();
                wallpaperPending = false;
            }
        }
    }

    /**
     * Holds weak references to live page fragments by position, so the caption toggle can reach
     * them without keeping destroyed pages in memory.
     */
    public final class PhotoPagerAdapter extends FragmentStatePagerAdapter {
        Map<Integer, WeakReference<Fragment>> fragmentRefs = new HashMap<>();

        public PhotoPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public final int getCount() {
            // Re-reads the resource on each call; the page count is always the length of the
            // file-name array.
            return getResources().getStringArray(R.array.Photogallery_1589126251_f02471a7ce_photo_files).length;
        }

        @Override
        public final Fragment getItem(int position) {
            final Resources resources = getResources();
            if (resources != null) {
                final String[] photoFiles = resources.getStringArray(R.array.Photogallery_1589126251_f02471a7ce_photo_files);
                final String[] photoTitles = resources.getStringArray(R.array.Photogallery_1589126251_f02471a7ce_photo_titles);
                final String[] photoCaptions = resources.getStringArray(R.array.Photogallery_1589126251_f02471a7ce_photo_captions);

                if ((photoFiles != null) && (photoTitles != null) && (photoCaptions != null)) {
                    return PhotoViewerFragment.newInstance( "Photogallery_1589126251_f02471a7ce" + "/" + "gallery_0" + "/" + photoFiles[position],
                            photoTitles[position], photoCaptions[position], captionsShown, bitmapCache);
                }
            }
            return null;
        }

        @Override
        public final void destroyItem(ViewGroup container, int position, Object object) {
            super.destroyItem(container, position, object);
            // The map entry stays but its reference is cleared, so later lookups for that position
            // get null from get().
            WeakReference<Fragment> ref = fragmentRefs.get(position);
            if(ref != null) {
                ref.clear();
            }
        }

        @Override
        public final Object instantiateItem(ViewGroup container, int position) {
            // The base class returns an existing fragment or one made by getItem; any older
            // reference for the position is cleared and replaced.
            Object object = super.instantiateItem(container, position);
            if(object != null) {
                PhotoViewerFragment fragment = (PhotoViewerFragment)object;
                WeakReference<Fragment> ref = fragmentRefs.get(position);
                if(ref != null) {
                    ref.clear();
                }
                ref = new WeakReference<>(fragment);
                fragmentRefs.put(position, ref);
            }
            return object;
        }
    }
}
