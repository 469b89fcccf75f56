/*
 * Lets the user browse the device's storage and pick files or a folder, and returns the choice to
 * the caller as a result intent. onCreate reads filter, view, sort and button options from the
 * launching intent, shows the list or grid view, loads a starting directory and wires the header
 * buttons to helper listeners. loadDirectory fills the shared files list and sorts it. At "/" it
 * lists only the primary external storage and one other storage volume. FileAdapter renders that
 * list and loads media thumbnails in background tasks into an LRU cache. Back walks up the tree
 * and restores saved scroll positions, and returnResult packs the current directory and
 * selectedNames into the result and closes.
 */
package com.dalrinor.file.controller.activity;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.Activity;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.storage.StorageManager;
import android.provider.MediaStore;
import android.support.v4.util.LruCache;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dalrinor.R;
import com.dalrinor.foundation.common.view.overscroll.OverScrollLayout;
import com.dalrinor.foundation.controller.activity.BasicBarScrollActivity;

import java.io.File;
import java.lang.ref.WeakReference;
import java.lang.reflect.Array;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

public class ExFilePickerActivity extends BasicBarScrollActivity {


    /**
     * Filled from the FilterExclude extra and compared with getFileExtension's lower-cased output,
     * so entries must be lower case to match; null means no exclusion.
     */
    private List<String> excludedTypes;
    /**
     * Filled from the FilterListed extra; when set, a file's extension must be in it. Null means
     * every file passes this check.
     */
    private List<String> includedTypes;
    private final String[] videoExtensions = new String[]{"", "", "", ""};
    /**
     * A file whose extension is in this list gets a MediaStore image thumbnail in getView and
     * ThumbnailTask.
     */
    private final String[] imageExtensions = new String[]{"jpeg", "jpg", "png", "gif", "bmp", ""};
    /**
     * 2 lists only directories and, with onlyOneItem, shows the folder OK button. 1 with
     * onlyOneItem drops long-click selection and the reload when selection mode ends.
     */
    int viewType;
    int sortType;
    boolean onlyOneItem = false;

    /**
     * Keyed by absolute file path; filled only by cacheThumbnail.
     */
    private LruCache<String, Bitmap> thumbnailCache;
    File currentDir;
    AbsListView listView;
    @SuppressWarnings("CanBeFinal")
    ArrayList<File> files = new ArrayList<>();

    @SuppressWarnings("CanBeFinal")
    ArrayList<String> selectedNames = new ArrayList<>();
    @SuppressWarnings("CanBeFinal")
    HashMap<String, Integer> scrollPositions = new HashMap<>();
    /**
     * When true, rows show checkboxes and back leaves selection mode instead of navigating.
     */
    boolean selectionMode = false;

    private TextView cancelView;
    private TextView titleView;
    private View emptyView;
    private ImageButton changeViewButton;
    private OverScrollLayout scrollLayout;

    @SuppressWarnings("FieldCanBeLocal")
    private final boolean selectionEnabled = false;

    @SuppressWarnings("FieldCanBeLocal")
    private final String TAG = "ExFilePicker";

    /**
     * Called with the activity is created
     */
    @Override protected void onCreate(Bundle icicle) {
        super.onCreate(icicle);

        setContentView(R.layout.efp_main_acitivity);

        scrollLayout=(OverScrollLayout)findViewById(R.id.overScroll_layout);
        // maxMemory is in bytes, so this is the heap limit in kilobytes. For example, a 256 MB
        // heap gives 262144, and dividing by 8 gives a cache size of 32768.
        final int memClass = (int) (Runtime.getRuntime().maxMemory() / 1024L);
        final int cacheSize = memClass / 8;
        thumbnailCache = new BitmapMemoryCache(this, cacheSize);

        final Intent intent = getIntent();
        onlyOneItem = intent.getBooleanExtra("OnlyOneItem", false);

        // Filtering is turned on only by the presence of the extra; otherwise the list stays null
        // and loadDirectory skips that check.
        if (intent.hasExtra("FilterExclude")) {
            excludedTypes = Arrays.asList(intent.getStringArrayExtra("FilterExclude"));
        }
        if (intent.hasExtra("FilterListed")) {
            includedTypes = Arrays.asList(intent.getStringArrayExtra("FilterListed"));
        }

        // Set up view type (list / grid)

        viewType = intent.getIntExtra("ViewType", 0);

        // Set up sorting type

        sortType = intent.getIntExtra("SortType", 0);

        // Set up list view

        emptyView = getLayoutInflater().inflate(R.layout.efp__empty, null);
        // Added as a full-screen layer; setupListView makes it the empty view, so it appears only
        // when the adapter has no entries.
        addContentView(emptyView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));

        cancelView = (TextView) findViewById(R.id.menu_cancel1);

        // Must run before loadDirectory, whose sortFiles calls notifyDataSetChanged on listView's
        // adapter, and before updateViewTypeButton, which reads listView.
        setupListView();
        showSelectionHeader(false);

        // Set current folder
        File startingDir = null;

        if (intent.hasExtra("StartDirectory")) {
            String startingDirPath = intent.getStringExtra("StartDirectory");
            // Falls back to the root unless the path is non-empty and names an existing directory.
            if (startingDirPath != null && startingDirPath.length() > 0) {
                File startingDirFile = new File(startingDirPath);
                if (startingDirFile.exists() && startingDirFile.isDirectory()) {
                    startingDir = startingDirFile;
                }
            }
        }

        if (startingDir == null) {
            // Loading "/" shows the storage volumes rather than the real root contents.
            startingDir = new File("/");
        }

        loadDirectory(startingDir);

        // Set up title bar
        titleView = (TextView) findViewById(R.id.title);
        // Reads currentDir, so it must come after loadDirectory.
        updateTitle();

        // Set up "New folder" button
        ImageButton createFolderBtn = (ImageButton) findViewById(R.id.menu_new_folder);

        // The default of true hides the button unless the caller passes false.
        if (!intent.getBooleanExtra("DisableNewFolderButton", true)) {
            createFolderBtn.setOnClickListener(new NewFolderClickListener(this));
        } else {
            createFolderBtn.setVisibility(View.GONE);
        }


        // Set up "Sort files" buttons (1 & 2)
        ImageButton sortBtn1 = (ImageButton) findViewById(R.id.menu_sort1);
        ImageButton sortBtn2 = (ImageButton) findViewById(R.id.menu_sort2);

        // Both sort buttons share one listener and are hidden by default, like the new-folder
        // button.
        if (!intent.getBooleanExtra("DisableSortButton", true)) {
            final View.OnClickListener sortBtnListener = new SortButtonClickListener(this);
            sortBtn1.setOnClickListener(sortBtnListener);
            sortBtn2.setOnClickListener(sortBtnListener);
        } else {
            sortBtn1.setVisibility(View.GONE);
            sortBtn2.setVisibility(View.GONE);
        }

        // Set up "Change view" and cancel buttons
        changeViewButton = (ImageButton) findViewById(R.id.menu_change_view);
        // Shows the icon for the view the button would switch to, and points the over-scroll
        // layout at the visible list.
        updateViewTypeButton();
        changeViewButton.setOnClickListener(new OkClickListener(this));

        // Unlike the other button flags, this one defaults to showing the button.
        if (intent.getBooleanExtra("EnableCancelButton", true)) {
            cancelView.setOnClickListener(new UpNavigationClickListener(this));
        } else {
            cancelView.setVisibility(View.GONE);
        }

        // Set up cancel button (2)
        findViewById(R.id.menu_cancel2).setOnClickListener(new DoneClickListener(this));

        // Set up OK button (1)
        ImageButton okBtn1 = (ImageButton) findViewById(R.id.menu_ok1);
        View delimiter = findViewById(R.id.ok1_delimiter);

        // The header OK button for taking the current folder appears only in single-pick,
        // folders-only mode.
        if ((onlyOneItem && viewType == 2)) {
            okBtn1.setVisibility(View.VISIBLE);
            delimiter.setVisibility(View.VISIBLE);
            okBtn1.setOnClickListener(new SelectFolderClickListener(this));
        } else {
            okBtn1.setVisibility(View.GONE);
            delimiter.setVisibility(View.GONE);
        }

        // Selection buttons
        ImageButton selectAllBtn = (ImageButton) findViewById(R.id.menu_select_all);
        ImageButton deselectAllBtn = (ImageButton) findViewById(R.id.menu_deselect);
        ImageButton invertSelectionBtn = (ImageButton) findViewById(R.id.menu_invert);

        // With a single pick, the select-all, deselect and invert buttons are hidden and left
        // without listeners.
        if (onlyOneItem) {
            selectAllBtn.setVisibility(View.GONE);
            deselectAllBtn.setVisibility(View.GONE);
            invertSelectionBtn.setVisibility(View.GONE);
        } else {
            selectAllBtn.setOnClickListener(new SelectAllClickListener(this));
            deselectAllBtn.setOnClickListener(new ClearSelectionClickListener(this));
            invertSelectionBtn.setOnClickListener(new InvertSelectionClickListener(this));
        }

        ((ImageButton) findViewById(R.id.menu_ok2)).setOnClickListener(new ConfirmSelectionClickListener(this));
        Toolbar toolbar= (Toolbar) getToolBarView();
        // Moves the layout's bar view into the toolbar after clearing the toolbar. The bar is
        // first removed from its old parent because a view can have only one parent.
        toolbar.removeAllViews();
        RelativeLayout rlLinearLayout= (RelativeLayout) findViewById(R.id.main);
        View View_tool_merimage=findViewById(R.id.bar);
        rlLinearLayout.removeView(View_tool_merimage);
        toolbar.addView(View_tool_merimage);

    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {

        // Back is handled here and always consumed, so the default back handling never runs; other
        // keys go to the superclass.
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
            if (event.getAction() == KeyEvent.ACTION_UP) {
                if (selectionMode) {
                    exitSelectionMode();
                } else {
                    // Only "/" has no parent here, so back at the root returns the current result.
                    final File parent = currentDir.getParentFile();

                    if (parent == null) {
                        returnResult(null);
                    } else {
                        // From either storage root, back goes to the virtual "/" listing instead
                        // of the real parent directory.
                        if ((currentDir.getAbsolutePath().equals(getExternalStoragePath()) || currentDir.getAbsolutePath().equals(getOtherStoragePath()))) {
                            loadDirectory(new File("/"));
                        } else {
                            loadDirectory(parent);
                        }

                        // Uses the absolute path, the same key form as scrollPositions.
                        final String canonicalPath = currentDir.getAbsolutePath();

                        if (scrollPositions.containsKey(canonicalPath)) {
                            final int position = scrollPositions.get(canonicalPath);

                            listView.setSelection(position);

                            // Removed after use so each saved position is restored only once.
                            scrollPositions.remove(canonicalPath);
                        }

                        updateTitle();
                    }
                }
            } else if (event.getAction() == KeyEvent.ACTION_DOWN) {
                // A long press of back clears the selection and returns the current directory with
                // nothing picked.
                if ((event.getFlags() & KeyEvent.FLAG_LONG_PRESS) == KeyEvent.FLAG_LONG_PRESS) {
                    selectedNames.clear();
                    returnResult(null);
                }
            }

            return true;
        }

        return super.dispatchKeyEvent(event);
    }

    final void exitSelectionMode() {
        showSelectionHeader(false);

        selectionMode = false;

        selectedNames.clear();

        // Reloads only for viewType 1 in multi-pick mode; otherwise the redraw just clears the row
        // check states.
        if (viewType == 1) {
            if (!onlyOneItem) {
                loadDirectory(currentDir);
            }
        }

        ((BaseAdapter) listView.getAdapter()).notifyDataSetChanged();
    }

    /**
     * Toggles between the two views. On the first call, or when the grid is showing, it shows the
     * list view; otherwise it shows the grid. It then binds a fresh FileAdapter and click
     * listeners to the view now shown.
     */
    final void setupListView() {
        final int hideId;
        final int showId;
        @SuppressWarnings("TypeMayBeWeakened") AbsListView hideView;

        if (listView != null && listView.getId() != R.id.gridview) {
            hideId = R.id.listview;
            showId = R.id.gridview;
        } else {
            hideId = R.id.gridview;
            showId = R.id.listview;
        }

        hideView = (AbsListView) findViewById(hideId);
        listView = (AbsListView) findViewById(showId);
        // The empty view follows whichever of the two views is visible.
        listView.setEmptyView(emptyView);

        final int itemLayoutId;

        if (showId == R.id.listview) {
            itemLayoutId = R.layout.efp__list_item;
        } else {
            itemLayoutId = R.layout.efp__grid_item;
        }

        final FileAdapter simpleFileAdapter = new FileAdapter(this, itemLayoutId);


        if (showId == R.id.listview) {

            listView.setAdapter(simpleFileAdapter);
        } else {

            listView.setAdapter(simpleFileAdapter);
        }

        listView.setOnItemClickListener(new FileItemClickListener(this));

        // Long-click selection is left off only for viewType 1 combined with single-pick mode.
        if (viewType != 1 || !onlyOneItem) {
            listView.setOnItemLongClickListener(new FileItemLongClickListener(this));
        }

        hideView.setVisibility(View.GONE);
        listView.setVisibility(View.VISIBLE);

    }

    final void updateViewTypeButton() {
        // Keeps the over-scroll layout tied to the view that setupListView made visible.
        scrollLayout.setTargetView(listView);
        if (listView.getId() == R.id.gridview) {
            changeViewButton.setImageResource(R.drawable.efp_light__ic_action_list);
            changeViewButton.setContentDescription(getString(R.string.efp__action_list));
        } else {
            changeViewButton.setImageResource(R.drawable.efp_light__ic_action_grid);
            changeViewButton.setContentDescription(getString(R.string.efp__action_grid));
        }
    }

    final void sortFiles() {
        // Orders files with the comparator from UserIconClickListener and redraws; every
        // loadDirectory ends here.
        Collections.sort(files, new UserIconClickListener(this));
        ((BaseAdapter) listView.getAdapter()).notifyDataSetChanged();
    }

    final void updateTitle() {
        if (TextUtils.isEmpty(currentDir.getName())) {
            cancelView.setText("");
        } else {
            cancelView.setText("");
        }
        // The root File has an empty name, so the title is blank at "/".
        titleView.setText(currentDir.getName());
    }

    /**
     * Finds a storage volume other than the primary external storage by calling
     * StorageManager.getVolumeList and StorageVolume.getPath through reflection. It returns the
     * first path that differs from getExternalStoragePath, or "" when none differs or a reflection
     * step fails.
     */
    public String getOtherStoragePath() {
        StorageManager mStorageManager = (StorageManager) getSystemService(Context.STORAGE_SERVICE);
        try {
            Class<?> storageVolumeClazz =Class.forName("android.os.storage.StorageVolume");
            Method getVolumeList = mStorageManager.getClass().getMethod("getVolumeList");
            Method getPath = storageVolumeClazz.getMethod("getPath");
            // Serves as a presence check: if isRemovable is missing, NoSuchMethodException ends
            // the search with the fallback.
            storageVolumeClazz.getMethod("isRemovable");
            Object result = getVolumeList.invoke(mStorageManager);
            final int length = Array.getLength(result);
            for (int i = 0; i < length; i++) {
                Object storageVolumeElement = Array.get(result, i);
                String path =(String) getPath.invoke(storageVolumeElement);
                // The first non-primary path wins. For example, with volumes /storage/emulated/0
                // (primary) and /storage/ABCD-1234, the second is returned.
                if(!path.equals(getExternalStoragePath())){
                    return path;
                }
            }
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        } catch (InvocationTargetException e) {
            e.printStackTrace();
        } catch (NoSuchMethodException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }
        return "";
    }

    public String getExternalStoragePath() {
        return Environment.getExternalStorageDirectory().getPath();
    }

    @SuppressLint("DefaultLocale")
    private String getFileExtension(String url) {
        // Takes the text after the last dot and lower-cases it. For example, "Photo.JPG" gives
        // "jpg" and "a.tar.gz" gives "gz"; a name with no dot has no extension.
        final int dot = url.lastIndexOf(".");

        if (dot == -1) {
            return "";
        } else {
            return url.substring(dot + 1, url.length()).toLowerCase(Locale.getDefault());
        }
    }

    /**
     * The parameter shadows the field; this only swaps the two header bars, and callers set the
     * field themselves.
     */
    void showSelectionHeader(boolean selectionMode) {
        if (selectionMode) {
            findViewById(R.id.header1).setVisibility(View.GONE);
            findViewById(R.id.header2).setVisibility(View.VISIBLE);
        } else {
            findViewById(R.id.header1).setVisibility(View.VISIBLE);
            findViewById(R.id.header2).setVisibility(View.GONE);
        }
    }

    /**
     * With a null object, the result is built from currentDir plus a trailing slash and
     * selectedNames, and filePath gets that path joined to the first selected name. A passed-in
     * object is sent unchanged with an empty filePath.
     */
    void returnResult(ExFilePickerParcelObject object) {
        String file = "";
        if (object == null) {
            String path = currentDir.getAbsolutePath();
            // Adds the separator so a name can be appended directly; "/" already ends with one.
            if (!path.endsWith("/")) {
                path += "/";
            }
            object = new ExFilePickerParcelObject(path, selectedNames, selectedNames.size());
            if (!TextUtils.isEmpty(object.path) && !selectedNames.isEmpty()) {
                file = object.path + selectedNames.get(0);
                Log.e(" path ", "" + file);
            }
        }

        Intent i = new Intent();
        // Copies the launching intent's apply extra into the result under the key event.
        i.putExtra("event", getIntent().getStringExtra("apply"));
        i.putExtra(ExFilePickerParcelObject.class.getCanonicalName(), object);
        i.putExtra("filePath", file);
        setResult(Activity.RESULT_OK, i);

            // With needScrollKey, the inherited scroll helper's exit animation runs instead of
            // finish(); otherwise the activity finishes with no transition.
            if (getIntent().getBooleanExtra("needScrollKey",false)){
                mScrollHelper.exitWithAnimation();
            }else{
                finish();
                overridePendingTransition(0,0);
            }
    }

    /**
     * Sets currentDir and rebuilds files. At "/" it adds the primary external storage and the
     * other volume. Elsewhere it adds the directory's children that pass the view-type and
     * extension filters. It then sorts and redraws.
     */
    @SuppressWarnings("TryFinallyCanBeTryWithResources")
    void loadDirectory(final File file) {
        currentDir = file;
        files.clear();

        // The loop body runs once; break is used as an early exit from the root branch.
        while (true) {
            if (file.getAbsolutePath().equals("/")) {
                for (File f : new File[]{new File(getExternalStoragePath()),new File(getOtherStoragePath())}) {
                    // Leaves out a volume whose File has an empty name, as happens when
                    // getOtherStoragePath finds nothing.
                    if (!f.getName().equals("")){
                        files.add(f);
                    }
                }
                break;
            }
            final File[] children = file.listFiles();

            // listFiles returns null for a path that is not a readable directory, which leaves the
            // list empty.
            if (children != null) {
                for (final File child : children) {
                    // In folders-only mode (viewType 2) only directories pass. The extension
                    // filters apply only to files, so a directory never fails them.
                    if (viewType != 2 || child.isDirectory()) {
                        if (child.isFile()) {
                            final String ext = getFileExtension(child.getName());

                            // The include list is checked first, then the exclude list. For
                            // example, with include {pdf} and exclude {pdf}, a .pdf passes the
                            // first check and is dropped by the second.
                            if (includedTypes != null && !includedTypes.contains(ext)) {
                                continue;
                            }

                            if (excludedTypes != null && excludedTypes.contains(ext)) {
                                continue;
                            }
                        }

                        files.add(child);
                    }
                }

            }


            break;
        }

        sortFiles();
    }

    void setItemActivated(final View view, final boolean activated) {
            if (activated) {
                // Selected rows get the activated background; 0 removes any background.
                view.setBackgroundResource(getThemeResourceId(R.drawable.efp_light__activated_background_holo));
            } else {
                view.setBackgroundResource(0);
            }
    }

    int getThemeResourceId(final int androidAttrId) {
        // Resolves the given attribute from the current theme, returning 0 when it has no
        // resource.
        return getTheme().obtainStyledAttributes(new int[]{androidAttrId}).getResourceId(0, 0);
    }

    /**
     * Adapter over the activity's files list. Each getView inflates a fresh row rather than
     * reusing convertView, so each ThumbnailTask writes into its own row's image.
     */
    class FileAdapter extends BaseAdapter {
        private Context context;
        private int layoutId;

        public FileAdapter(Context context, int textViewResourceId) {
            this.context = context;
            layoutId = textViewResourceId;
        }

        /**
         * Picks the largest unit whose power of 1024 the size reaches, then rounds. For example,
         * 1536 gives 1.5, rounded to 2 with units[1], and 3000000 is below 1024^3 but reaches
         * 1024^2, giving 2.86, rounded to 3 with units[2]. A size of 0 skips the loop and ends
         * with units[0].
         */
        String formatFileSize(final long size) {
            final String[] units = getResources().getStringArray(R.array.efp__size_units);

            for (int i = units.length - 1; i >= 0; i--) {
                if (size >= Math.pow(1024, i)) {
                    return Math.round(size / Math.pow(1024, i)) + " " + units[i];
                }
            }

            return size + " " + units[0];
        }

        public int getCount() {
            return files.size();
        }

        public Object getItem(int position) {
            return files.get(position);
        }

        public long getItemId(int position) {
            return position;
        }

        public View getView(int position, View convertView, ViewGroup parent) {
            final File file = files.get(position);
            final View row = LayoutInflater.from(context).inflate(layoutId, parent, false);
            final ImageView thumbnail = (ImageView) row.findViewById(R.id.thumbnail);
            final CheckBox checkbox = (CheckBox) row.findViewById(R.id.checkbox);

            // Matched by name, which is enough because names are unique within one directory.
            if (selectedNames.contains(file.getName())) {
                checkbox.setChecked(true);
                setItemActivated(row, true);
            } else {
                checkbox.setChecked(false);
                setItemActivated(row, false);
            }

            // The checkbox is only made visible here; a fresh row starts from its layout default
            // otherwise.
            if (selectionMode) {
                checkbox.setVisibility(View.VISIBLE);
            }

            if (file.isDirectory()) {
                thumbnail.setImageResource(R.drawable.efp__ic_folder);
            } else {
                // A file with an extension from either media list gets a cached thumbnail or a
                // background load; other files get the generic file icon.
                if (Build.VERSION.SDK_INT >= 5 && (Arrays.asList(videoExtensions).contains(getFileExtension(file.getName())) || Arrays.asList(imageExtensions).contains(getFileExtension(file.getName())))) {
                    final Bitmap thumb = getCachedThumbnail(file.getAbsolutePath());

                    if (thumb == null) {
                        // Starts one task per uncached row; the task caches its result for rows
                        // drawn later.
                        new ThumbnailTask(thumbnail).execute(file);
                    } else {
                        thumbnail.setImageBitmap(thumb);
                    }
                } else {
                    thumbnail.setImageResource(R.drawable.efp__ic_file);
                }
            }

            final TextView fname = (TextView) row.findViewById(R.id.filename);
            fname.setText(file.getName());

            final TextView fsize = (TextView) row.findViewById(R.id.filesize);

            // An item layout without a filesize view skips the size display.
            if (fsize != null) {
                if (file.isFile()) {
                    fsize.setText(formatFileSize(file.length()));
                } else {
                    fsize.setText("");
                }
            }
            return row;
        }

        /**
         * Loads a MediaStore thumbnail off the main thread. It holds the target ImageView only
         * weakly, so a discarded row can be collected before the task ends.
         */
        class ThumbnailTask extends AsyncTask<File, Void, Bitmap> {
            private final WeakReference<ImageView> imageViewRef;

            public ThumbnailTask(ImageView imageView) {
                imageViewRef = new WeakReference<ImageView>(imageView);
            }

            @TargetApi(5) @Override protected Bitmap doInBackground(File... params) {
                final File file = params[0];
                Bitmap thumb = null;

                if (file != null) {
                    try {
                        final ContentResolver cr = getContentResolver();

                        if (Arrays.asList(videoExtensions).contains(getFileExtension(file.getName()))) {
                            final String[] columns = new String[]{""};
                            final String select = "_data=?";
                            // Finds the media row whose _data column equals the file's path; the
                            // first column's int is passed as the id to the thumbnail lookup.
                            final Cursor cursor = cr.query(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, columns, select, new String[]{file.getAbsolutePath()}, null);

                            if (cursor != null) {
                                if (cursor.getCount() > 0) {
                                    cursor.moveToFirst();
                                    thumb = MediaStore.Video.Thumbnails.getThumbnail(cr, cursor.getInt(0), MediaStore.Video.Thumbnails.MICRO_KIND, null);
                                }

                                cursor.close();
                            }
                        } else if (Arrays.asList(imageExtensions).contains(getFileExtension(file.getName()))) {
                            final String[] columns = new String[]{""};
                            final String select = "_data=?";
                            final Cursor cursor = cr.query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, columns, select, new String[]{file.getAbsolutePath()}, null);

                            if (cursor != null) {
                                if (cursor.getCount() > 0) {
                                    cursor.moveToFirst();
                                    thumb = MediaStore.Images.Thumbnails.getThumbnail(cr, cursor.getInt(0), MediaStore.Images.Thumbnails.MINI_KIND, null);
                                }

                                cursor.close();
                            }
                        }


                    } catch (Exception e) { e.printStackTrace(); } catch (Error e) { e.printStackTrace(); }
                }

                if (thumb != null) {
                    // Stored under the absolute path, the same key getView looks up.
                    cacheThumbnail(file.getAbsolutePath(), thumb);
                }

                return thumb;
            }

            @Override protected void onPostExecute(Bitmap value) {
                if (imageViewRef != null) {
                    final ImageView imageView = imageViewRef.get();

                    // If the row is gone, the bitmap is only kept in the cache.
                    if (imageView != null) {
                        if (value == null) {
                            imageView.setImageResource(R.drawable.efp__ic_file);
                        } else {
                            imageView.setImageBitmap(value);
                        }
                    }
                }
            }
        }

    }

    /**
     * Keeps the API 12 getByteCount call in its own class so it is reached only on devices at that
     * level or above.
     */
    private class BitmapSizer{
        @TargetApi(12) private int sizeOf(final Bitmap bitmap) {
            return bitmap.getByteCount();
        }
    }

    /**
     * Returns the byte size of a bitmap. Before API 12 it multiplies row bytes by height; for
     * example, a 100-pixel-wide 4-byte-per-pixel bitmap 80 high gives 400 × 80 = 32000.
     */
    int getBitmapSize(final Bitmap bitmap) {
        if (Build.VERSION.SDK_INT >= 12) {
            return new BitmapSizer().sizeOf(bitmap);
        } else {
            return bitmap.getRowBytes() * bitmap.getHeight();
        }
    }

    private void cacheThumbnail(final String key, final Bitmap bitmap) {
        // The first bitmap stored for a path is kept, and later ones are ignored.
        if (getCachedThumbnail(key) == null) {
            thumbnailCache.put(key, bitmap);
        }
    }

    private Bitmap getCachedThumbnail(final String key) {
        return thumbnailCache.get(key);
    }

}
