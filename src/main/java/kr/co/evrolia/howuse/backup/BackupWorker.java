package kr.co.evrolia.howuse.backup;

import android.content.Context;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;

import org.json.JSONArray;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.TreeSet;

import kr.co.evrolia.howuse.db.UserInfo;
import kr.co.evrolia.howuse.http.HowUseApi;
import kr.co.evrolia.howuse.model.TaskManager;
import kr.co.evrolia.howuse.utils.Base64GzipCodec;
import kr.co.evrolia.howuse.utils.DtFactory;
import kr.co.evrolia.howuse.utils.JsonUtils;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import retrofit2.Response;

import org.joda.time.DateTime;

/**
 * The backup of {@link BackupService}: each month's usage log is written as a compressed file named by its
 * summary (year, month and the ranges it holds) and sent to the backup server in place of the month's
 * earlier file; a month whose file on the server already holds the same ranges is not sent again.
 * The steps and the end are broadcast with the service's actions.
 */
final class BackupWorker {

    private BackupWorker() {
    }

    /**
     * Backs up {@code yearMonth} (or the first month after it with a log) and every month of
     * {@code existsYm} after it.
     */
    static void upload(Context context, int yearMonth, ArrayList<Integer> existsYm) {
        TreeSet<Integer> months = new TreeSet<>();
        if (existsYm != null) {
            months.addAll(existsYm);
        }
        Integer first = months.contains(yearMonth) ? Integer.valueOf(yearMonth) : months.higher(yearMonth);
        String error = first == null ? "Backup parameter not found." : null;
        context.sendBroadcast(new Intent(BackupService.ACTION_BACKUP_PREPARE).putExtra(BackupService.EXTRA_YM, yearMonth));
        for (Integer ym = first; error == null && ym != null; ym = months.higher(ym)) {
            error = backupMonth(context, ym);
        }
        context.sendBroadcast(new Intent(BackupService.ACTION_BACKUP_END)
                .putExtra(BackupService.EXTRA_YM, yearMonth)
                .putExtra(BackupService.EXTRA_SUCCESS, error == null)
                .putExtra(BackupService.EXTRA_MSG, error));
    }

    /**
     * The automatic backup: last month and this month.
     */
    static void autoBackup(Context context) {
        DateTime now = DtFactory.now();
        DateTime last = now.minusMonths(1);
        ArrayList<Integer> months = new ArrayList<>();
        months.add(BackupUtils.encodeYearMonth(last.getYear(), last.getMonthOfYear()));
        months.add(BackupUtils.encodeYearMonth(now.getYear(), now.getMonthOfYear()));
        upload(context, months.get(0), months);
    }

    /** @return the error, null when the month was sent or needn't be */
    private static String backupMonth(Context context, int ym) {
        try {
            UserInfo user = UserInfo.Companion.currentUser();
            if (user == null) {
                return "No user signed in.";
            }
            final long userId = user.getUserId();
            final int year = BackupUtils.decodeYear(ym);
            final int month = BackupUtils.decodeMonth(ym);
            Response<String> list = HowUseApi.getBackupList(userId).execute();
            if (!list.isSuccessful()) {
                return "Backup list failed: " + list.code();
            }
            String existing = findBackupFile(year, month, new JSONArray(list.body()));
            SQLiteDatabase db = TaskManager.getInstance(context).open(false);
            BackupInfo backup = BackupDataHelper.createBackup(db, year, month);
            if (backup == null || (backup.getApplogStart() <= 0 && backup.getTrafficStart() <= 0)) {
                return null;
            }
            if (existing != null) {
                long[] summary = BackupUtils.parseSummary(existing);
                if (summary != null && summary[2] == backup.getApplogStart() && summary[3] == backup.getApplogEnd()
                        && summary[4] == backup.getTrafficStart() && summary[5] == backup.getTrafficEnd()) {
                    return null;
                }
            }
            File file = BackupDataHelper.getBackupFile(BackupUtils.toSummary(backup));
            BackupDataHelper.writeTextFile(Base64GzipCodec.compress(JsonUtils.toJson(backup)), file);
            context.sendBroadcast(new Intent(BackupService.ACTION_BACKUP_SAVED).putExtra(BackupService.EXTRA_YM, ym));
            MultipartBody.Part part = MultipartBody.Part.createFormData("file", file.getName(),
                    RequestBody.create(file, MediaType.parse("multipart/form-data")));
            Response<String> upload = HowUseApi.uploadFile(
                    RequestBody.create(Long.toString(userId), MultipartBody.FORM), part).execute();
            BackupDataHelper.deleteBackupFiles();
            if (!upload.isSuccessful()) {
                return "Backup upload failed: " + upload.code();
            }
            context.sendBroadcast(new Intent(BackupService.ACTION_BACKUP_UPLOADED).putExtra(BackupService.EXTRA_YM, ym));
            // The month's earlier file goes only once the new one is on the server.
            if (existing != null) {
                Response<String> delete = HowUseApi.deleteBackup(userId, existing).execute();
                if (!delete.isSuccessful()) {
                    return "Backup delete failed: " + delete.code();
                }
            }
            return null;
        } catch (Exception e) {
            return String.valueOf(e.getMessage());
        }
    }

    /** @return the first file on the server of {@code year}/{@code month}, null when none */
    static String findBackupFile(int year, int month, JSONArray files) {
        for (int i = 0; i < files.length(); i++) {
            String name = files.optString(i, null);
            long[] summary = BackupUtils.parseSummary(name);
            if (summary != null && summary[0] == year && summary[1] == month) {
                return name;
            }
        }
        return null;
    }

    /** @return the files on the server, as text */
    static List<String> listFiles(JSONArray files) {
        List<String> names = new ArrayList<>();
        for (int i = 0; i < files.length(); i++) {
            names.add(files.optString(i));
        }
        return names;
    }
}
