/*
 * Shows packaged photo assets as a grid of square thumbnails. Tapping a thumbnail opens a detail
 * screen, and a long press offers "set as wallpaper" and "share". PhotoAdapter reads the asset
 * file names from a string array, loads thumbnails through the shared BitmapCache and sends taps
 * back to this activity through OnPhotoClickListener. Each context menu item carries the adapter
 * position as its item id and the action as its group id. The wallpaper action may first ask for
 * storage permission, saving the position in pendingPosition so the result callback can finish the
 * job. A receiver registered in onCreate and unregistered in onDestroy shows a success toast while
 * wallpaperPending is set.
 */
package com.ixlerel.dev18615.app732445;

import android.Manifest;
import android.annotation.TargetApi;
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
import android.content.res.Resources;
import android.database.Cursor;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.ContextMenu;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * The activity hosts the photo list and also acts as its tap listener, passing itself to the
 * adapter in onCreate.
 */
public class Photogallery_1589126251_f02471a7ce extends AndromoActivity
                                             implements OnPhotoClickListener {

    /**
     * Static adapter whose item count is the length of a file-name array read once in the
     * constructor; it reaches the activity only through the listener it is given.
     */
    public static final class PhotoAdapter extends RecyclerView.Adapter {
        /**
         * Holder for one grid cell; it forwards taps with the adapter position and builds the
         * long-press menu.
         */
        public static final class PhotoViewHolder extends RecyclerView.ViewHolder
                implements View.OnClickListener, View.OnCreateContextMenuListener {

            /**
             * May be null; onClick checks it before forwarding.
             */
            private OnPhotoClickListener clickListener;
            ImageView thumbnail = null;

            /**
             * width is the column width computed in onCreate and is used for both sides of the
             * thumbnail, so every cell is square.
             */
            public PhotoViewHolder(final View itemView, final int width,
                                   final OnPhotoClickListener clickListener) {
                super(itemView);
                this.clickListener = clickListener;
                itemView.setOnClickListener(this);
                // The context menu listener is attached only when at least one action is enabled,
                // so a long press shows no empty menu.
                if (wallpaperAllowed ||
                    shareAllowed) {
                    itemView.setOnCreateContextMenuListener(this);
                }
                thumbnail = itemView.findViewById(R.id.thumbnail);
                if (thumbnail != null) {
                    LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(width, width);
                    thumbnail.setLayoutParams(params);
                }
            }

            @Override
            public final void onClick(View v) {
                if (clickListener != null) {
                    // getAdapterPosition can return NO_POSITION while the holder is being removed;
                    // that value is passed to the listener as it is.
                    final int position = getAdapterPosition();
                    clickListener.onPhotoClick(position);
                }
            }

            @Override
            public final void onCreateContextMenu(ContextMenu contextMenu, View v, ContextMenu.ContextMenuInfo menuInfo) {
                // The position is stored as the menu item id and the action as the group id, so
                // onContextItemSelected can recover both from the MenuItem alone.
                int position = getAdapterPosition();
                contextMenu.setHeaderTitle(R.string.photo_context_menu_title);
                if (wallpaperAllowed) {
                    contextMenu.add(WALLPAPER_GROUP_ID, position, 0, R.string.photo_context_menu_wallpaper);
                }
                if (shareAllowed) {
                    contextMenu.add(SHARE_GROUP_ID, position, 0, R.string.photo_context_menu_share);
                }
            }
        }

        private final LayoutInflater inflater;
        /**
         * File list used for the thumbnails; getPhotoPath reads a separate array, photo_files, at
         * the same position when sharing or setting the wallpaper.
         */
        int photoListRes = R.array.Photogallery_1589126251_f02471a7ce_photo_index_files;
        String[] photoFiles;
        Resources resources;
        private OnPhotoClickListener listener;
        private int columnWidth;
        private BitmapCache bitmapCache = null;

        public PhotoAdapter(Context context,
                            int columnWidth,
                            OnPhotoClickListener listener) {
            inflater = LayoutInflater.from(context);
            bitmapCache = BitmapCache.getInstance(context);
            resources = context.getResources();
            photoFiles = resources.getStringArray(photoListRes);
            this.columnWidth = columnWidth;
            this.listener = listener;
        }

        @Override
        public final int getItemCount() {
            return photoFiles.length;
        }

        @Override
        public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            PhotoViewHolder photoHolder = (PhotoViewHolder) holder;
            if (photoHolder != null && photoHolder.thumbnail != null) {
                // The asset path is the gallery folder prefix plus the array entry, and the same
                // string is the cache key.
                String file = "Photogallery_1589126251_f02471a7ce/gallery_0/" + photoFiles[position];
                ThumbnailLoadCallback callback = new ThumbnailLoadCallback(photoHolder.thumbnail, file);
                // The tag records which file this view is waiting for; it is cleared below when a
                // cached image can be shown at once.
                photoHolder.thumbnail.setTag(file);
                BitmapDrawable cachedImage =
                    bitmapCache.getDrawable(file, callback);
                // A non-null result is already in the cache, so it is shown now and the tag is
                // removed because nothing is left pending.
                if (cachedImage != null) {
                    photoHolder.thumbnail.setImageDrawable(cachedImage);
                    photoHolder.thumbnail.setTag(null);
                }
            }
        }

        @Override
        public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // The entry is inflated without attaching it to the parent, because RecyclerView adds
            // it itself.
            View rootView = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.index_grid_entry, parent, false);
            return new PhotoViewHolder(rootView, columnWidth, listener);
        }
    }

    /**
     * Inner, non-static class, so it reads and resets the activity's wallpaperPending flag.
     */
    final class WallpaperReceiver extends BroadcastReceiver {
        @Override
        public final void onReceive(final Context context, final Intent intent) {
            // ACTION_WALLPAPER_CHANGED fires for any wallpaper change, so the toast appears only
            // when this activity started the change. The flag is reset afterwards so later changes
            // stay silent.
            if (wallpaperPending) {
                Toast.makeText(context, R.string.wallpaper_set_successfully, Toast.LENGTH_LONG).show();
                wallpaperPending = false;
            }
        }
    }

    /**
     * Handles both buttons of the storage-permission rationale dialog.
     */
    static final class StoragePermissionDialogListener implements DialogInterface.OnClickListener {
        final Photogallery_1589126251_f02471a7ce activity;

        StoragePermissionDialogListener(Photogallery_1589126251_f02471a7ce activity) {
            this.activity = activity;
        }

        @Override
        public final void onClick(DialogInterface dialog, int which) {
            // Any button other than BUTTON_POSITIVE leaves the permission unrequested.
            if (which == DialogInterface.BUTTON_POSITIVE) {
                // The request code comes from pendingPermissionRequest, which
                // onContextItemSelected sets to WRITE_STORAGE_REQUEST before showing the dialog,
                // so onRequestPermissionsResult matches it.
                ActivityCompat.requestPermissions(this.activity,
                        new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                        this.activity.pendingPermissionRequest);
            }
        }
    }

    /**
     * Group ids name the menu actions: FIRST is the wallpaper action and FIRST + 2 is share. FIRST
     * + 1 has a switch case but no item is ever added to it.
     */
    private static final int WALLPAPER_GROUP_ID = Menu.FIRST;
    private static final int SHARE_GROUP_ID = Menu.FIRST + 2;
    /**
     * Request code that onRequestPermissionsResult matches in order to resume the pending
     * wallpaper action.
     */
    private static final int WRITE_STORAGE_REQUEST = 2;

  @Override
  protected final String getActivityTypeName() { return "Photo Index"; }

  @Override
  public final String[] getActivityClasses() {
    return getResources().getStringArray(R.array.activity_000_classes);
  }

  @Override
  protected final void initContentView() {
    setContentView(R.layout.photo_index_main);
  }

  @Override
  protected final String getActivityTitle() {
    return getString(R.string.Photogallery_1589126251_f02471a7ce_activity_title);
  }

  @Override
  protected final boolean shouldShowAds() {
    return false;
  }

  @Override
  protected final boolean shouldShowAdsBanner() {
    return helper.shouldShow(this, "none");
  }

    @TargetApi(Build.VERSION_CODES.ECLAIR)
    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The receiver is registered here and unregistered in onDestroy, so it lives exactly as
        // long as the activity.
        IntentFilter intentFilter = new IntentFilter(Intent.ACTION_WALLPAPER_CHANGED);
        registerReceiver(wallpaperReceiver, intentFilter);
        // -1 marks a theme that is not loaded yet.
        if (themeId == -1) { // Theme not loaded yet
            themeId = AppConfig.getThemeId(this);
        }
        setActivityTitle(R.string.Photogallery_1589126251_f02471a7ce_activity_title);

        recyclerView = findViewById(R.id.recycler);
        if (recyclerView != null) {
            Display display = ((WindowManager)getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
            // Starts from a third of the shorter screen side, then rounds the column count up and
            // spreads the full width over it. Example at 1920x1080: min(640, 360) = 360, and 1920
            // / 360 = 5, but 5 < 5.33 so the count becomes 6 and the width becomes 1920 / 6 = 320.
            // At 1080x1920 the result is 3 columns of 360.
            columnWidth = Math.min(display.getWidth() / 3, display.getHeight() / 3);
            columnCount = display.getWidth() / columnWidth;
            if ((double)columnCount < display.getWidth() / (double)columnWidth) { ++columnCount; }
            columnWidth = display.getWidth() / columnCount;
            recyclerView.setHasFixedSize(true);
            // layoutType is fixed at 1 (grid); any other value falls through to a single-column
            // list.
            switch (layoutType) {
                default:
                case 0: {
                    layoutManager = new LinearLayoutManager(this);
                    break;
                }
                case 1: {
                    layoutManager = new GridLayoutManager(this, columnCount);
                    break;
                }
            }
            recyclerView.setLayoutManager(layoutManager);
            adapter = new PhotoAdapter(this, columnWidth, this);
            // Spacing between cells is added only in grid mode.
            if (layoutType == 1) {
                recyclerView.addItemDecoration(new GridSpacingDecoration(this, 4.0F));
            }
            recyclerView.setAdapter(adapter);
        }

        LinearLayout contentAdLayout = this.findViewById(R.id.contentAdLayout);
        // reloadAds repeats this load into the same layout.
        AdBanner.load(this, contentAdLayout);
    }

    @TargetApi(Build.VERSION_CODES.ECLAIR)
    @Override
    public void onDestroy() {
        super.onDestroy();
        unregisterReceiver(wallpaperReceiver);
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
    public void onBackPressed() { super.onBackPressed(); }

	@Override
	public final void reloadAds() {
        super.reloadAds();
        LinearLayout contentAdLayout = this.findViewById(R.id.contentAdLayout);
        AdBanner.load(this, contentAdLayout);
    }

    /**
     * -1 means not loaded; onCreate fills it from AppConfig.
     */
    int themeId = -1;

    private int lastIndex = -1;

    /**
     * Set just before a wallpaper stream is handed to WallpaperManager, and cleared by the
     * receiver or when opening the asset fails.
     */
    private boolean wallpaperPending = false;

    private final BroadcastReceiver wallpaperReceiver = new WallpaperReceiver();

    protected RecyclerView.LayoutManager layoutManager;
    private int columnWidth = 0;
    private int columnCount = 0;
    /**
     * 0 selects a vertical list and 1 a grid in onCreate.
     */
    private int layoutType = 1;

    PhotoAdapter adapter;

    protected RecyclerView recyclerView;

    @TargetApi(Build.VERSION_CODES.FROYO)
    @Override
    public boolean onContextItemSelected(MenuItem item) {
        // NO_POSITION means the view was no longer bound to an item, so the default handling
        // applies.
        int position = item.getItemId();
        if (position == RecyclerView.NO_POSITION) {
            return super.onContextItemSelected(item);
        }
        // The group id chooses the action; the item id, already read as position, chooses the
        // photo.
        switch (item.getGroupId()) {
            case WALLPAPER_GROUP_ID: {
                if (wallpaperAllowed) {
                    // The request code and position are saved before the permission check because
                    // the grant arrives later, in onRequestPermissionsResult.
                    pendingPermissionRequest = WRITE_STORAGE_REQUEST;
                    pendingPosition = position;
                    if (ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                        // When a rationale is due, a dialog explains the request before asking;
                        // otherwise the permission is requested directly. Both paths consume the
                        // item, and the wallpaper is applied only after a grant.
                        if (ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                            String message = getString(R.string.file_save_permission_request);
                            StoragePermissionDialogListener listener = new StoragePermissionDialogListener(this);
                            new android.support.v7.app.AlertDialog.Builder(this).setMessage(message).setPositiveButton(android.R.string.ok, listener).setNegativeButton(android.R.string.cancel, listener).create().show();
                        } else {
                            ActivityCompat.requestPermissions(this,
                                    new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                                    WRITE_STORAGE_REQUEST);
                        }
                        return true;
                    }
                    // Permission is already held, so the wallpaper is applied at once.
                    applyWallpaper(pendingPosition);
                }
                break;
            }
            case Menu.FIRST + 1: {
                // Group without menu items; handled as consumed
                break;
            }
            case SHARE_GROUP_ID: {
                Intent returnIntent = null;
                if (shareAllowed) {
                    Intent shareIntent = new Intent(Intent.ACTION_SEND);
                    // The MIME type is always image/jpeg, whatever the file's extension.
                    shareIntent.setType("image/jpeg");
                    String photoPath = getPhotoPath(position);
                    if (photoPath != "") {
                        // The stream URI is the app's asset provider authority followed by the
                        // asset path; an empty path starts no chooser.
                        shareIntent.putExtra(Intent.EXTRA_STREAM, Uri.parse("content://com.ixlerel.dev18615.app732445.provider.FileAssetProvider/" + photoPath));
                        returnIntent = Intent.createChooser(shareIntent, getString(R.string.share_using));
                    }
                }
                if (returnIntent != null) {
                    startActivity(returnIntent);
                }
                break;
            }
            default: {
                return super.onContextItemSelected(item);
            }
        }
        return true;
    }

    /**
     * Package-private so StoragePermissionDialogListener can read the saved request code.
     */
    int pendingPermissionRequest;
    private int pendingPosition;

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        switch (requestCode) {
            case WRITE_STORAGE_REQUEST: {
                // If request is cancelled, the result arrays are empty.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    // Uses the position saved when the menu item was chosen, not anything in the
                    // permission result.
                    applyWallpaper(pendingPosition);
                }
                break;
            }
            default: {
                super.onRequestPermissionsResult(requestCode, permissions, grantResults);
                break;
            }
        }
    }

    /**
     * Evaluated once when the class loads; it gates both the menu entries and the wallpaper
     * methods.
     */
    private static boolean wallpaperAllowed = !DeviceFlags.isRestricted();
    private static boolean shareAllowed =
      true;
    private static ActivityHelper helper = new ActivityHelper();

    @Override
    public boolean onCreateOptionsMenu(final Menu menu) {
      return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        return super.onOptionsItemSelected(item);
    }

    // Utils

    private String getPhotoPath(int position) {
        // Reads the photo_files array, not the adapter's index array. An empty entry yields an
        // empty path, which every caller treats as nothing to do; an entry such as "a.jpg" becomes
        // the gallery folder prefix plus "a.jpg".
        String photoFiles[] = getResources().getStringArray(R.array.Photogallery_1589126251_f02471a7ce_photo_files);
        String photoPath = "";
        if (!photoFiles[position].equals("")) {
            photoPath = "Photogallery_1589126251_f02471a7ce/gallery_0/" + photoFiles[position];
        }
        return photoPath;
    }

    @TargetApi(Build.VERSION_CODES.ECLAIR)
    private void applyWallpaper(final int position) {
        if (wallpaperAllowed) {
            // Below Gingerbread, and unless WallpaperFallback prefers the chooser, the asset is
            // streamed straight into WallpaperManager; otherwise the photo goes through the system
            // "set as" chooser.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.GINGERBREAD &&
                    !WallpaperFallback.prefersChooser()) {
                String photoPath = getPhotoPath(position);
                if (photoPath != "") {
                    // try-with-resources closes the asset stream once setStream returns or fails.
                    try (InputStream is = getResources().getAssets().open(photoPath)) {
                        // Set before setStream so the flag is already up when the change broadcast
                        // reaches the receiver.
                        wallpaperPending = true;
                        WallpaperManager wpManager = WallpaperManager.getInstance(this);
                        wpManager.setStream(is);
                    } catch (IOException e) {
                        wallpaperPending = false;
                        Toast.makeText(this, R.string.failed_to_set_wallpaper, Toast.LENGTH_LONG)
                                .show();
                    }
                }
            } else {
                openWallpaperChooser(position);
            }
        }
    }

    @TargetApi(Build.VERSION_CODES.ECLAIR)
    private void openWallpaperChooser(final int position) {
        if (wallpaperAllowed) {
            String photoPath = getPhotoPath(position);
            if (photoPath != "") {
                Uri exportedPhotoPath = exportPhotoToStorage(position, wallpaperAllowed);
                // ACTION_ATTACH_DATA needs a media store content URI rather than a file path; a
                // null result means no entry could be found or made, and nothing is launched.
                Uri mediaUri = findOrInsertMediaUri(this, new File(exportedPhotoPath.getPath()));
                if (mediaUri != null) {
                    Intent pickWpIntent = new Intent(Intent.ACTION_ATTACH_DATA);
                    pickWpIntent.setDataAndType(mediaUri, "image/*");
                    pickWpIntent.putExtra("mimeType", "image/*");
                    // Read and write grants let the app picked in the chooser open the media
                    // entry.
                    pickWpIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
                    Intent wpIntent = Intent.createChooser(pickWpIntent, getString(R.string.set_as_chooser_title));
                    wpIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    try {
                        startActivity(wpIntent);
                    } catch (ActivityNotFoundException e) {
                        // If no activity can handle the chooser, the fallback helper is used when
                        // present; otherwise the asset is streamed directly, as on old releases.
                        if (WallpaperFallback.hasFallback()) {
                            WallpaperFallback.showFallback(this);
                        } else {
                            try {
                                if (photoPath != "") {
                                    try (InputStream is = getResources().getAssets().open(photoPath)) {
                                        wallpaperPending = true;
                                        WallpaperManager manager = WallpaperManager.getInstance(this);
                                        manager.setStream(is);
                                    } catch (IOException ex) {
                                        wallpaperPending = false;
                                        Toast.makeText(this, R.string.failed_to_set_wallpaper, Toast.LENGTH_LONG)
                                                .show();
                                    }
                                }
                            } catch (final NullPointerException err) {
                            }
                        }
                    }
                }
            }
        }
    }

    // Looks up the media store entry of a file, inserting one if it is missing
    @TargetApi(Build.VERSION_CODES.FROYO)
    private static Uri findOrInsertMediaUri(Context context, File file) {
        // Looks for an image row whose DATA column equals the file's absolute path and builds the
        // content URI from the first match's _ID.
        final String path = file.getAbsolutePath();
        final String where = MediaStore.Images.Media.DATA + "=? ";
        final String[] selectionArgs = new String[] { path };
        final String[] projection = new String[] { MediaStore.Images.Media._ID };
        final Cursor c = context.getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                projection,
                where,
                selectionArgs,
                null);
        if (c != null && c.moveToFirst()) {
            final int idCol = c.getColumnIndex(projection[0]);
            final int id = c.getInt(idCol);
            c.close();
            return Uri.withAppendedPath(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, String.valueOf(id));
        }
        if (c != null) c.close();
        // A row is inserted only for a file that exists on disk; insert's URI, possibly null, is
        // returned.
        if (file.exists()) {
            ContentValues values = new ContentValues();
            values.put(MediaStore.Images.Media.DATA, path);
            return context.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
        }
        return null;
    }

    /**
     * Builds the export name from the asset: in wallpaper mode it is "wallpaper" plus the asset's
     * extension, so "gallery_0/b.png" becomes "wallpaper.png", or "wallpaper1.png" if that already
     * exists.
     */
    private Uri exportPhotoToStorage(int position, boolean wallpaper) {
        String photoPath = getPhotoPath(position);
        if (photoPath != "") {
            Uri photoUri = Uri.parse(photoPath);
            if (photoUri != null) {
                String photoFileFull = photoUri.getLastPathSegment();
                // lastIndexOf(".") keeps the dot in the extension, so "b.png" gives ".png".
                String photoFileExtension = photoFileFull.substring(photoFileFull.lastIndexOf("."));
                String photoFileName = "image";
                if (wallpaper) {
                    if (photoFileFull == null || "".equals(photoFileFull)) {
                        photoFileName = "wallpaper";
                        photoFileExtension = ".jpg";
                    } else {
                        photoFileExtension = photoFileFull.substring(photoFileFull.lastIndexOf("."));
                        photoFileName = "wallpaper";
                    }
                } else {
                    if (photoFileFull == null || "".equals(photoFileFull)) {
                        photoFileName = "image";
                        photoFileExtension = ".jpg";
                    } else {
                        photoFileName = photoFileFull;
                    }
                }
                File photoDir = null;
                // From Froyo on, the public Pictures directory is used; older releases build the
                // same Pictures path from the external storage root. Both use the same app
                // subfolder.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.FROYO) {
                    photoDir = new File(
                            Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES),
                            File.separator + "Rose Gold Wallpaper HD");
                } else {
                    photoDir = new File(
                            Environment.getExternalStorageDirectory() + File.separator + "Pictures" + File.separator + "Rose Gold Wallpaper HD");
                }
                File photoFile = null;
                Uri exportUri = null;
                if (photoDir != null) {
                    if (!photoDir.exists()) {
                        // The folder is created on first export.
                        photoDir.mkdirs();
                    }
                    String photoDirName = photoDir.getAbsolutePath();
                    if (photoDirName != null) {
                        String exportFileName = makeUniqueFileUri(photoDirName, photoFileName, photoFileExtension);
                        if (exportFileName != null) {
                            exportUri = Uri.parse(exportFileName);
                            if (exportUri != null)
                                photoFile = new File(exportUri.getPath());
                        }
                    }
                }
                if (photoFile != null) {
                    try {
                        // Opening through a file descriptor fails with IOException for assets
                        // stored compressed, and that failure lands in the catch below.
                        AssetFileDescriptor afd = getResources().getAssets().openFd(photoPath);
                        copyAssetToFile(afd, photoFile);
                        // Asks the media scanner to index the new file so it shows up in galleries
                        // and in the media store.
                        sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, exportUri));
                    } catch (IOException e) {
                        e.printStackTrace();
                        // A partial copy is not left to be indexed and offered as the wallpaper.
                        photoFile.delete();
                    }
                }
                // The URI is returned even if the copy failed and the file was deleted.
                // findOrInsertMediaUri then skips the insert for the missing file and returns null
                // unless an older row already matches.
                return exportUri;
            }
        }
        return null;
    }

    private static String makeUniqueFileUri(String dirName, final String name, final String ext) {
        String uniqueName = name + ext;
        File f = new File(dirName, uniqueName);
        int appendix = 0;
        while (f.exists()) {
            uniqueName = name + ++appendix + ext;
            f = new File(dirName, uniqueName);
        }
        return "file://" + dirName + File.separator + uniqueName;
    }

    private static void copyAssetToFile(AssetFileDescriptor afd, File file) throws IOException {
        InputStream aIn = null;
        OutputStream fOut = null;
        try {
            // Copies in 8 KB chunks; any read or write error is logged and rethrown so the caller
            // deletes the partial file.
            final byte[] buf = new byte[8192];
            aIn = new BufferedInputStream(afd.createInputStream());
            fOut = new BufferedOutputStream(new FileOutputStream(file));
            int read;
            while ((read = aIn.read(buf)) != -1) {
                fOut.write(buf, 0, read);
            }
        } catch (IOException e) {
            e.printStackTrace();
            throw e;
        } finally {
            // Closing also flushes the buffered output, so a failure here is rethrown too.
            try {
                if (aIn != null) {
                    aIn.close();
                }
                if (fOut != null) {
                    fOut.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
                throw e;
            }
        }
    }

    @Override
    public final void onPhotoClick(int position) {
        Class<?> activityClass = null;
        try {
            activityClass = Class.forName("com.ixlerel.dev18615.app732445.Photogallery_1589126251_f02471a7ce_Content");
            Intent i = new Intent(this, activityClass);
            i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            i.putExtra("index_position", position);
            ActivityLauncher.start(this, i);
        } catch (ClassNotFoundException e) {
        }
    }
}
