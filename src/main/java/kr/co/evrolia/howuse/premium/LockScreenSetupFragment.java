/*
 * Shows a six-row settings list for the lock screen and turns each row tap into a dialog whose
 * result is saved in AppPreferences and mirrored into the row. Row positions 0 to 5 tie three
 * places together: the item order in SetupAdapter's constructor, the cases of onItemClick, and the
 * indices passed to setDescription and setIconUrl. Reordering rows therefore means changing all
 * three. Each setter both persists a value and updates the adapter, and onActivityCreated replays
 * the stored values through them to fill the rows. Picking a background takes two activity results
 * in turn: the image picker, then a crop into a fixed file in app storage whose path becomes the
 * stored background.
 */
package kr.co.evrolia.howuse.premium;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.annotation.StringRes;
import android.support.v4.app.Fragment;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.rarepebble.colorpicker.ColorPickerView;
import com.soundcloud.android.crop.Crop;

import java.io.File;
import java.util.ArrayList;

import kr.co.evrolia.howuse.R;
import kr.co.evrolia.howuse.preference.AppPreferences;
import kr.co.evrolia.howuse.utils.DateFormatUtils;
import kr.co.evrolia.howuse.utils.DisplayUtils;
import kr.co.evrolia.howuse.utils.RecyclerClickHelper;
import kr.co.evrolia.howuse.view.LockScreenPreView;

/**
 * Fragment for setup lock screen
 */
public class LockScreenSetupFragment extends Fragment {

    // Blank description so the color item's background swatch stays visible
    private static final String INDENT = "    ";
    /**
     * Fixed name inside getFilesDir(). Every crop overwrites the same file, which is why icon
     * loads bypass Glide's caches.
     */
    private static final String CUSTOM_BG_FILE_NAME = "custom_lockscreen_bg";

    /**
     * Created in onActivityCreated. The setters below dereference it, so they must not run before
     * then.
     */
    private SetupAdapter mAdapter;

    /**
     * EditText of the most recently opened text dialog. Cases 1 and 3 both reassign it, and the
     * confirm handlers read it back.
     */
    private EditText mEditText;

    @Bind(R.id.ls_setup_list)
    protected RecyclerView mRecyclerView;

    @Nullable @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_lock_screen_setup, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Fills mRecyclerView through the generated ViewBinder; this must happen before
        // setLayoutManager is called on it.
        ButterKnife.bind(this, view);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // Without an activity, setup is skipped and mAdapter stays null.
        if(getActivity() != null) {

            final Context context = getContext();
            mAdapter = new SetupAdapter(context);
            // Each call reads a stored value and hands it to a setter that writes it back and
            // updates its row, so rows 0 to 3 show the saved state before the adapter is attached.
            setBackgroundPath(AppPreferences.getLockScreenBackground(context));
            setMessageText(AppPreferences.getLockScreenMessage(context));
            updateDdayDate(AppPreferences.getDdayDate(context));
            setDdayContent(AppPreferences.getDdayContent(context));
            mAdapter.setDescription(4, INDENT);

            mRecyclerView.setAdapter(mAdapter);

            // The tap position is the adapter position, which onItemClick switches on.
            RecyclerClickHelper.setOnItemClickListener(mRecyclerView, this::onItemClick);
        }

    }

    /**
     * Row 0 shows the image at this path as its icon. Null clears the stored path, and the row's
     * own icon resource remains as placeholder.
     */
    private void setBackgroundPath(String path) {
        AppPreferences.setLockScreenBackground(getContext(), path);
        mAdapter.setIconUrl(0, path);
    }

    private void setMessageText(String message) {
        AppPreferences.setLockScreenMessage(getContext(), message);
        mAdapter.setDescription(1, message);
    }

    /**
     * Stores the date in both branches. Row 2 shows the formatted date, or the disable label when
     * the date is disabled or formatting throws.
     */
    private void updateDdayDate(AppPreferences.LockScreenDate lockScreenDate) {
        final int year = lockScreenDate.getYear();
        final int month = lockScreenDate.getMonth();
        final int day = lockScreenDate.getDay();

        try {
            final String dateStr = DateFormatUtils.format(0, year, month, day);
            AppPreferences.setDdayDate(getContext(), lockScreenDate);
            final String description = (lockScreenDate.isDisabled()) ? getString(R.string.disable) : dateStr;
            mAdapter.setDescription(2, description);

        } catch (Exception e) {
            AppPreferences.setDdayDate(getContext(), lockScreenDate);
            mAdapter.setDescription(2, getString(R.string.disable));
        }

    }

    private void setDdayContent(String message) {
        AppPreferences.setDdayContent(getContext(), message);
        mAdapter.setDescription(3, message);
    }

    /**
     * No-op listener used for the color dialog's cancel button.
     */
    static void ignoreDialogClick(DialogInterface dialog, int which) { }


    public void onItemClick(View view, int position) {
        switch (position) {
            case 0 : {

                showBackgroundDialog();

                break;
            }

            case 1 : {
                // Keeps the dialog's EditText so onMessageConfirmed can read the typed text; the
                // same string resource serves as both title and hint.
                mEditText = showTextInputDialog
                    (R.string.title_custom_lockscreen_msg, R.string.title_custom_lockscreen_msg,
                        this::onMessageConfirmed);
                // Prefills the already shown dialog with the stored message.
                mEditText.setText(AppPreferences.getLockScreenMessage(getContext()));

                break;
            }

            case 2 : {

                final Context context = getContext();
                final AppPreferences.LockScreenDate lockScreenDate = AppPreferences.getDdayDate(context);
                final DatePicker picker = (DatePicker) View.inflate(context, R.layout.view_date_picker, null);
                // DatePicker months count from 0, so the stored month is reduced by one: a stored
                // 3 is passed as 2.
                picker.updateDate(lockScreenDate.getYear(), lockScreenDate.getMonth() - 1, lockScreenDate.getDay());

                // The positive button passes false to fromPicker and the neutral button passes
                // true. Either date then goes through updateDdayDate, which saves it and refreshes
                // row 2.
                new AlertDialog.Builder(getActivity())
                    .setView(picker)
                    .setPositiveButton(R.string.ok, (dialog, which) -> onDateDisabled(picker, dialog, which))
                    .setNegativeButton(R.string.cancel, null)
                    .setNeutralButton(R.string.disable, (dialog, which) -> onDateConfirmed(picker, dialog, which))
                    .show();

                break;
            }

            case 3 : {
                mEditText = showTextInputDialog
                    (R.string.title_custom_lockscreen_dd_content, R.string.title_custom_lockscreen_dd_content,
                        this::onDdayContentConfirmed);
                mEditText.setText(AppPreferences.getDdayContent(getContext()));

                break;
            }

            case 4: {
                // The picker starts at the stored message color; only OK saves a new one.
                final ColorPickerView colorPickerView = new ColorPickerView(getContext());
                colorPickerView.setColor(AppPreferences.getLockScreenMessageColor(getContext()));
                new AlertDialog.Builder(getContext())
                    .setView(colorPickerView)
                    .setNegativeButton(R.string.cancel, LockScreenSetupFragment::ignoreDialogClick)
                    .setPositiveButton(R.string.ok, (dialog, which) -> onColorConfirmed(colorPickerView, dialog, which))
                    .show();
                break;
            }

            case 5: {
                final LockScreenPreView preView = new LockScreenPreView(getContext());
                final AlertDialog dialog = new AlertDialog.Builder(getContext())
                    .setView(preView)
                    .create();
                // The preview dialog has no buttons, so its unlock view is what closes it.
                preView.mUnlock.setOnClickListener(view1 -> dismissDialog(dialog, view1));
                dialog.show();
                break;
            }

        }
    }

    /**
     * Runs on OK in the message dialog and reads the EditText saved by case 1.
     */
    final void onMessageConfirmed(DialogInterface dialog, int which) {
        setMessageText(mEditText.getText().toString());
    }

    final void onDateDisabled(DatePicker datePicker, DialogInterface dialog, int which) {
        updateDdayDate(AppPreferences.LockScreenDate.fromPicker(datePicker, false));
    }

    private void onDateConfirmed(DatePicker datePicker, DialogInterface dialog, int which) {
        updateDdayDate(AppPreferences.LockScreenDate.fromPicker(datePicker, true));
    }

    final void onDdayContentConfirmed(DialogInterface dialog, int which) {
        setDdayContent(mEditText.getText().toString());
    }

    /**
     * Saves the color, then rebinds row 4 so onBindViewHolder repaints its swatch from the new
     * preference value.
     */
    private void onColorConfirmed(final ColorPickerView colorPickerView, DialogInterface dialog, int which) {
        AppPreferences.setLockScreenMessageColor(getContext(), colorPickerView.getColor());
        mAdapter.setDescription(4, INDENT);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

        // On a crop error, shows the message of the Throwable in the "error" extra and stops. If
        // that extra can't be read, the exception is caught and handling continues with the checks
        // below.
        if(resultCode == Crop.RESULT_ERROR) {
            try {
                final Throwable error = (Throwable) data.getSerializableExtra("error");
                Toast.makeText(getActivity(), error.getMessage(), Toast.LENGTH_LONG).show();
                return;
            } catch (Exception e) { }
        }

        if(resultCode == Activity.RESULT_OK && data != null) {
            final Context context = getContext();
            // Result of the picker started in onPickBackground with the same request code. It
            // chains straight into the crop step.
            if(requestCode == 17401) {

                final Uri src;
                if (Build.VERSION.SDK_INT < 19) {
                    // Pre-KitKat
                    src = data.getData();
                } else {
                    // KitKat+
                    src = data.getData();
                    // A URI from ACTION_OPEN_DOCUMENT can have its read grant persisted, so it
                    // stays readable later. Results from the older GET_CONTENT path are used as
                    // they are.
                    context.getContentResolver().takePersistableUriPermission(src, Intent.FLAG_GRANT_READ_URI_PERMISSION);
                }

                // The crop output always goes to the same file, replacing the previous background.
                final Uri out = Uri.fromFile(new File(context.getFilesDir(), CUSTOM_BG_FILE_NAME));
                // The aspect follows the screen's width to height; for example, a 1080 by 1920
                // screen gives a 9:16 crop.
                final Crop crop = Crop.of(src, out).withAspect(DisplayUtils.getScreenWidth(), DisplayUtils.getScreenHeight());
                crop.start(context, this);

            }

            else if(requestCode == Crop.REQUEST_CROP) {
                // After a successful crop the fixed file holds the new image. Its path is stored
                // and row 0 reloads its icon.
                final File file = new File(context.getFilesDir(), CUSTOM_BG_FILE_NAME);
                String path = Uri.fromFile(file).getPath();
                setBackgroundPath(path);

            }

        }

    }

    /**
     * Storing null removes the custom background and clears row 0's image URL.
     */
    final void onBackgroundReset(DialogInterface dialog, int which) {
        setBackgroundPath(null);
    }

    private void onPickBackground(DialogInterface dialog, int which) {
        // Below API 19 this uses GET_CONTENT through a chooser; from API 19 it uses OPEN_DOCUMENT,
        // whose URI is persisted in onActivityResult. Both paths ask only for local images.
        if (Build.VERSION.SDK_INT < 19) {
            Intent intent = new Intent();
            intent.setType("image/*");
            intent.putExtra(Intent.EXTRA_LOCAL_ONLY, true);
            intent.setAction(Intent.ACTION_GET_CONTENT);
            startActivityForResult(Intent.createChooser(intent, getString(R.string.picture_choose_app)), 17401);
        } else {
            Intent intent = new Intent(Intent.ACTION_OPEN_DOCUMENT);
            intent.setType("image/*");
            intent.putExtra(Intent.EXTRA_LOCAL_ONLY, true);
            intent.addCategory(Intent.CATEGORY_OPENABLE);
            startActivityForResult(intent, 17401);
        }
    }

    /**
     * Init resets the background, the neutral button starts the picker, and cancel just closes.
     */
    private void showBackgroundDialog() {
        final String chooserMessage = getString(R.string.title_custom_lockscreen_bg);
        new AlertDialog.Builder(getActivity())
            .setMessage(chooserMessage)
            .setPositiveButton(R.string.init, this::onBackgroundReset)
            .setNeutralButton(chooserMessage, this::onPickBackground)
            .setNegativeButton(R.string.cancel, null)
            .show();
    }

    /**
     * Returns the EditText so the caller can prefill it now and read it later in the confirm
     * listener. The dialog has only an OK button.
     */
    private EditText showTextInputDialog(@StringRes int titleRes, @StringRes int hintRes, DialogInterface.OnClickListener confirmClickListener) {
         final EditText editText = new EditText(getContext());
         editText.setHint(hintRes);
         new AlertDialog.Builder(getActivity())
             .setTitle(titleRes)
             .setView(editText)
             .setPositiveButton(R.string.ok, confirmClickListener)
             .show();
        return editText;
    }

    private static void dismissDialog(AlertDialog dialog, View view) {
        dialog.dismiss();
    }


    /**
     * Title and icon resource for one row. The icon serves as placeholder whenever no image URL is
     * set for that row.
     */
    private static final class SetupItem {

        private int titleRes;
        private int iconRes;

        private SetupItem(int titleRes, int iconRes) {
            this.titleRes = titleRes;
            this.iconRes = iconRes;
        }

        public int getTitleRes() {
            return titleRes;
        }

        public int getIconRes() {
            return iconRes;
        }

    }

    /**
     * Its row views are injected in the constructor by the generated holder binder.
     */
    protected static final class SetupHolder extends RecyclerView.ViewHolder {

        @Bind(R.id.ls_setup_item_ic)
        protected ImageView mIcon;
        @Bind(R.id.ls_setup_item_title)
        protected TextView mTitle;
        @Bind(R.id.ls_setup_item_desc)
        protected TextView mDesc;

        public SetupHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

    }

    /**
     * The constructor fixes the row order. Descriptions and icon URLs are sparse extras keyed by
     * the same positions, so a row without an entry simply gets null.
     */
    private static final class SetupAdapter extends RecyclerView.Adapter<SetupHolder> {

        private final LayoutInflater mInflater;
        private final ArrayList<SetupItem> mItems = new ArrayList<>();
        private final SparseArray<String> mDescriptions = new SparseArray<>();
        private final SparseArray<String> mIconUrls = new SparseArray<>();

        private SetupAdapter(Context context) {
            super();
            mInflater = LayoutInflater.from(context);
            mItems.add(new SetupItem(R.string.title_custom_lockscreen_bg, R.drawable.lockscreen_bg));
            mItems.add(new SetupItem(R.string.title_custom_lockscreen_msg, R.drawable.setting_lock_edit));
            mItems.add(new SetupItem(R.string.title_custom_lockscreen_dd_date, R.drawable.setting_lock_dday_date));
            mItems.add(new SetupItem(R.string.title_custom_lockscreen_dd_content, R.drawable.setting_lock_dday_write));
            mItems.add(new SetupItem(R.string.title_custom_lockscreen_msg_color, R.drawable.premium_btn_yellow_s));
            mItems.add(new SetupItem(R.string.title_custom_lockscreen_preview, R.drawable.setting_ico_dpm));
        }

        /**
         * Replaces any earlier value for that position and rebinds only that row.
         */
        public void setDescription(int position, String description) {
            mDescriptions.put(position, description);
            notifyItemChanged(position);
        }

        public void setIconUrl(int position, String iconUrl) {
            mIconUrls.put(position, iconUrl);
            notifyItemChanged(position);
        }

        @Override
        public SetupHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new SetupHolder(mInflater.inflate(R.layout.view_lockscreen_setup_item, parent, false));
        }

        @Override
        public void onBindViewHolder(SetupHolder holder, int position) {
            final SetupItem setupItem = mItems.get(position);
            holder.mTitle.setText(setupItem.getTitleRes());
            holder.mDesc.setText(mDescriptions.get(position));

            // Row 4 uses its description's background as a color swatch read from preferences.
            // Other rows reset it to transparent because holders are reused across positions.
            if (position == 4) {
                holder.mDesc.setBackgroundColor(AppPreferences.getLockScreenMessageColor(mInflater.getContext()));

            }else {
                holder.mDesc.setBackgroundResource(R.color.transparent);
            }

            // Null or empty text hides the description; the preview row, which never gets one, is
            // an example.
            holder.mDesc.setVisibility(TextUtils.isEmpty(holder.mDesc.getText()) ? View.GONE : View.VISIBLE);
            loadIcon(holder.mIcon, mIconUrls.get(position), setupItem.getIconRes());
        }

        private void loadIcon(ImageView icon, String iconUrl, int placeholder) {
            // Both caches are skipped so a re-cropped background at the unchanged path loads fresh
            // instead of showing the old picture.
            Glide.with(icon.getContext()).load(iconUrl).diskCacheStrategy(DiskCacheStrategy.NONE).skipMemoryCache(true).placeholder(placeholder).into(icon);
        }

        @Override
        public int getItemCount() {
            return mItems.size();
        }

    }

}
