package kr.co.evrolia.howuse.backup;

import android.content.Context;
import android.content.Intent;

import java.io.File;

import kr.co.evrolia.howuse.db.UserInfo;
import kr.co.evrolia.howuse.http.HowUseApi;
import kr.co.evrolia.howuse.model.TaskManager;
import kr.co.evrolia.howuse.utils.Base64GzipCodec;
import kr.co.evrolia.howuse.utils.JsonUtils;

import retrofit2.Response;

/**
 * The restore of {@link BackupService}: the backup file of a key is fetched from the backup server and
 * its logs are put back in the usage database, or with {@code delete} the usage logs in its ranges are
 * removed (as the current backup screen does). The steps and the end are broadcast with the service's
 * actions.
 */
final class RestoreWorker {

    private RestoreWorker() {
    }

    static void handle(Context context, String backupKey, boolean delete) {
        String error = null;
        context.sendBroadcast(new Intent(BackupService.ACTION_RESTORE_PREPARE).putExtra(BackupService.EXTRA_BACKUP_KEY, backupKey));
        try {
            UserInfo user = UserInfo.Companion.currentUser();
            if (user == null || backupKey == null) {
                error = "No backup to restore.";
            } else {
                Response<String> response = HowUseApi.uploadBackup(user.getUserId(), backupKey).execute();
                if (!response.isSuccessful() || response.body() == null) {
                    error = "Backup download failed: " + response.code();
                } else {
                    File file = BackupDataHelper.getBackupFileFromKey(backupKey);
                    File parent = file.getParentFile();
                    if (parent != null && !parent.exists()) {
                        parent.mkdirs();
                    }
                    BackupDataHelper.writeTextFile(response.body(), file);
                    context.sendBroadcast(new Intent(BackupService.ACTION_RESTORE_DOWNLOADED).putExtra(BackupService.EXTRA_BACKUP_KEY, backupKey));
                    BackupInfo backup = JsonUtils.fromJson(Base64GzipCodec.decompress(BackupDataHelper.readFileText(file)), BackupInfo.class);
                    context.sendBroadcast(new Intent(BackupService.ACTION_RESTORE_UNZIP).putExtra(BackupService.EXTRA_BACKUP_KEY, backupKey));
                    if (backup == null || !BackupDataHelper.restoreBackup(TaskManager.getInstance(context).open(true), backup,
                            delete ? BackupMode.DELETE_ONLY : BackupMode.BASIC)) {
                        error = "Backup restore failed.";
                    } else {
                        context.sendBroadcast(new Intent(BackupService.ACTION_RESTORE_INSERTED).putExtra(BackupService.EXTRA_BACKUP_KEY, backupKey));
                    }
                }
            }
        } catch (Exception e) {
            error = String.valueOf(e.getMessage());
        }
        context.sendBroadcast(new Intent(BackupService.ACTION_RESTORE_END)
                .putExtra(BackupService.EXTRA_BACKUP_KEY, backupKey)
                .putExtra(BackupService.EXTRA_SUCCESS, error == null)
                .putExtra(BackupService.EXTRA_MSG, error));
    }
}
