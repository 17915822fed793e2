package kr.co.evrolia.howuse.premium;

import android.content.Context;

import com.amazonaws.event.ProgressListenerChain;
import com.amazonaws.mobileconnectors.s3.transfermanager.Download;
import com.amazonaws.mobileconnectors.s3.transfermanager.Transfer;
import com.amazonaws.mobileconnectors.s3.transfermanager.TransferProgress;
import com.amazonaws.mobileconnectors.s3.transfermanager.Upload;
import com.amazonaws.mobileconnectors.s3.transfermanager.internal.DownloadImpl;
import com.amazonaws.mobileconnectors.s3.transfermanager.internal.UploadImpl;
import com.amazonaws.services.s3.model.S3ObjectSummary;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

import kr.co.evrolia.howuse.backup.BackupDataHelper;
import kr.co.evrolia.howuse.db.UserInfo;
import kr.co.evrolia.howuse.http.HowUseApi;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import org.json.JSONArray;
import org.json.JSONException;

import retrofit2.Response;

/**
 * The signed-in account's backup files on the backup server ({@link HowUseApi}, where the backup screen
 * keeps them), each named by its summary (year_month_logStart_logEnd_trafficStart_trafficEnd). The
 * transfers run while the call is made, so the {@link Transfer} returned has ended.
 */
public final class BackupManager {

    /** the backups in the order the backup screen lists them */
    public static final Comparator<S3BackupFile> BACKUP_ORDER = new Comparator<S3BackupFile>() {
        @Override
        public int compare(S3BackupFile first, S3BackupFile second) {
            return BackupDataHelper.SUMMARY_COMPARATOR.compare(first.getKey(), second.getKey());
        }
    };

    /** the signed-in account's id (0: none) */
    private static long userId() {
        final UserInfo user = UserInfo.Companion.getUserInfo();
        return user == null ? 0L : user.getUserId();
    }

    /** @return the account's backups, null when they could not be read */
    public static List<S3BackupFile> listBackupFiles(Context context) {
        try {
            final Response<String> response = HowUseApi.getBackupList(userId()).execute();
            if (!response.isSuccessful() || response.body() == null) {
                return null;
            }
            final JSONArray names = new JSONArray(response.body());
            final List<S3BackupFile> files = new ArrayList<>();
            for (int i = 0; i < names.length(); i++) {
                final S3BackupFile file = new S3BackupFile();
                file.setKey(names.getString(i));
                files.add(file);
            }
            return files;
        } catch (IOException | JSONException e) {
            return null;
        }
    }

    /** @return the account's backups (empty when they could not be read) */
    public static List<S3ObjectSummary> listSummaries(Context context) {
        final List<S3BackupFile> files = listBackupFiles(context);
        return files == null ? new ArrayList<S3ObjectSummary>() : new ArrayList<S3ObjectSummary>(files);
    }

    /** Uploads a backup file under its name. */
    public static Upload uploadFile(Context context, File file) {
        final UploadImpl upload = new UploadImpl(file.getName(), new TransferProgress(), new ProgressListenerChain(), null);
        boolean done;
        try {
            final RequestBody user = RequestBody.create(Long.toString(userId()), MultipartBody.FORM);
            final RequestBody content = RequestBody.create(file, MediaType.parse("multipart/form-data"));
            done = HowUseApi.uploadFile(user, MultipartBody.Part.createFormData("file", file.getName(), content)).execute().isSuccessful();
        } catch (IOException e) {
            done = false;
        }
        upload.setState(done ? Transfer.TransferState.Completed : Transfer.TransferState.Failed);
        return upload;
    }

    /** Downloads the backup {@code key} into the backup folder, where the database service restores it from. */
    public static Download downloadFile(Context context, String key) {
        final File file = BackupDataHelper.getBackupFileFromKey(key);
        final DownloadImpl download = new DownloadImpl(key, new TransferProgress(), new ProgressListenerChain(), null, null, null, file);
        boolean done = false;
        try {
            final Response<String> response = HowUseApi.uploadBackup(userId(), key).execute();
            final File folder = file.getParentFile();
            if (response.isSuccessful() && response.body() != null && folder != null && (folder.exists() || folder.mkdirs())) {
                try (OutputStream out = new FileOutputStream(file)) {
                    out.write(response.body().getBytes(StandardCharsets.UTF_8));
                }
                done = true;
            }
        } catch (IOException ignored) {
            // the download failed
        }
        download.setState(done ? Transfer.TransferState.Completed : Transfer.TransferState.Failed);
        return download;
    }

    /** Deletes the stored backup {@code key} (replaced by a newer one of the same month). */
    public static void deleteStaleFile(Context context, String key) {
        try {
            HowUseApi.deleteBackup(userId(), key).execute();
        } catch (IOException ignored) {
            // it stays beside the new one
        }
    }

    /** Deletes the local backup files. */
    public static void cleanup(Context context) {
        BackupDataHelper.deleteBackupFiles();
    }

    private BackupManager() {
    }
}
