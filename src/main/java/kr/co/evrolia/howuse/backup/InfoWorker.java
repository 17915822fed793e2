package kr.co.evrolia.howuse.backup;

import android.content.Context;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;

import org.json.JSONArray;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import kr.co.evrolia.howuse.db.QueryAppLog;
import kr.co.evrolia.howuse.db.UserInfo;
import kr.co.evrolia.howuse.http.HowUseApi;
import kr.co.evrolia.howuse.model.TaskManager;
import kr.co.evrolia.howuse.utils.DtFactory;

import org.joda.time.DateTime;

import retrofit2.Response;

/**
 * The backup info of {@link BackupService}: the files on the backup server (sorted) and the months whose
 * usage log the phone holds, broadcast as {@link BackupService#ACTION_INFO_RESPONSED}.
 */
final class InfoWorker {

    private InfoWorker() {
    }

    static void requestInfo(Context context) {
        Intent result = new Intent(BackupService.ACTION_INFO_RESPONSED);
        String error = null;
        try {
            UserInfo user = UserInfo.Companion.currentUser();
            if (user == null) {
                error = "No user signed in.";
            } else {
                Response<String> response = HowUseApi.getBackupList(user.getUserId()).execute();
                if (!response.isSuccessful()) {
                    error = "Backup list failed: " + response.code();
                } else {
                    List<String> files = BackupWorker.listFiles(new JSONArray(response.body()));
                    Collections.sort(files, BackupDataHelper.SUMMARY_COMPARATOR);
                    result.putStringArrayListExtra(BackupService.EXTRA_BACKUP_FILES, new ArrayList<>(files));
                }
            }
            result.putIntegerArrayListExtra(BackupService.EXTRA_EXISTS_YM, loggedMonths(TaskManager.getInstance(context).open(false)));
        } catch (Exception e) {
            error = String.valueOf(e.getMessage());
        }
        context.sendBroadcast(result.putExtra(BackupService.EXTRA_SUCCESS, error == null).putExtra(BackupService.EXTRA_MSG, error));
    }

    /** @return the months (year * 100 + month) that the usage log holds, in order */
    private static ArrayList<Integer> loggedMonths(SQLiteDatabase db) {
        ArrayList<Integer> months = new ArrayList<>();
        long[] range = QueryAppLog.INSTANCE.getLogTimeRange(db, 0, 0, true);
        while (range != null && range[0] > 0) {
            DateTime first = DtFactory.at(range[0]);
            if (first.getYear() >= 2050) {
                break;
            }
            months.add(BackupUtils.encodeYearMonth(first.getYear(), first.getMonthOfYear()));
            range = QueryAppLog.INSTANCE.getLogTimeRange(db, first.getYear(), first.getMonthOfYear(), true);
        }
        return months;
    }
}
