/*
 * Turns backup, restore, delete, info and cancel requests into intents handled by a background
 * service. Each static helper logs the request through RealmLogger, puts its action and extras on
 * an intent and starts the service. onHandleIntent then runs on the IntentService worker thread,
 * one intent at a time in arrival order, and hands the work to BackupWorker, RestoreWorker or
 * InfoWorker. The action strings declared here are also used as broadcast actions that report
 * progress and results.
 */
package kr.co.evrolia.howuse.backup;

import android.app.IntentService;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import java.util.ArrayList;

import kr.co.evrolia.howuse.realm.RealmLogger;
import kr.co.evrolia.howuse.utils.ErrorLogger;

public class BackupService extends IntentService {
	
	/** 취소 */
	private static final String ACTION_CANCEL = "kr.co.evrolia.howuse.backup.action.CANCEL";
	/** 업로드 */
	private static final String ACTION_UPLOAD = "kr.co.evrolia.howuse.backup.action.UPLOAD";
	/** 자동 백업 */
	private static final String ACTION_AUTO_BACKUP = "kr.co.evrolia.howuse.backup.action.AUTO_BACKUP";
	/** 다운로드 */
	private static final String ACTION_DOWNLOAD = "kr.co.evrolia.howuse.backup.action.DOWNLOAD";
	/**
	 * Public, unlike the request actions beside it. onHandleIntent routes it into the same case as
	 * ACTION_DOWNLOAD, where it becomes the delete flag.
	 */
	public static final String ACTION_DELETE = "kr.co.evrolia.howuse.backup.action_DELETE";
	/** 정보 요청 */
	private static final String ACTION_INFO = "kr.co.evrolia.howuse.backup.action.INFO";
	/** 정보 만기날짜 */
	public static final String ACTION_EXPIRE_INFO = "kr.co.evrolia.howuse.backup.action.EXPIRE_INFO";
	/** 백업 만기날짜 */
	public static final String ACTION_EXPIRE_DATE = "kr.co.evrolia.howuse.backup.action.EXPIRE_DATE";
	
	/** 백업ym */
	public static final String EXTRA_YM = "kr.co.evrolia.howuse.backup.extra.YM";
	/** 백업 된 파일들 */
	public static final String EXTRA_BACKUP_FILES = "kr.co.evrolia.howuse.backup.extra.BACKUP_FILES";
	/** 백업 포맷ym정보 */
	public static final String EXTRA_INFO_MINMAX = "kr.co.evrolia.howuse.backup.extra.INFO_MINMAX";
	/** 백업 포맷ym정보 */
	public static final String EXTRA_EXISTS_YM = "kr.co.evrolia.howuse.backup.extra.EXISTS_YM";
	/** 백업 키 */
	public static final String EXTRA_BACKUP_KEY = "kr.co.evrolia.howuse.backup.extra.BACKUP_KEY";
	/** 성공 여부 */
	public static final String EXTRA_SUCCESS = "kr.co.evrolia.howuse.backup.extra.SUCCESS";
	/** 메시지 */
	public static final String EXTRA_MSG = "kr.co.evrolia.howuse.backup.extra.MSG";


	/** 취소 되었을때 */
	public static final String ACTION_CANCELLED = "kr.co.evrolia.howuse.backup.action.CANCELLED";
	/** 백업 정보 응답 */
	public static final String ACTION_INFO_RESPONSED = "kr.co.evrolia.howuse.backup.action.INFO_RESPONSED";
	/** 백업의 끝 */
	public static final String ACTION_BACKUP_END = "kr.co.evrolia.howuse.backup.action.BACKUP_END";

	/** 백업 준비 */
	public static final String ACTION_BACKUP_PREPARE = "kr.co.evrolia.howuse.backup.action.BACKUP_PREPARE";
	/** 데이터 추출 */
	public static final String ACTION_BACKUP_EXPORTED = "kr.co.evrolia.howuse.backup.action.BACKUP_EXPORTED";
	/** 데이터 저장*/
	public static final String ACTION_BACKUP_SAVED = "kr.co.evrolia.howuse.backup.action.BACKUP_SAVED";
	/** 업로드 */
	public static final String ACTION_BACKUP_UPLOADED = "kr.co.evrolia.howuse.backup.action.BACKUP_UPLOADED";

	/** 복원의 끝 */
	public static final String ACTION_RESTORE_END = "kr.co.evrolia.howuse.backup.action.RESTORE_END";
	/** 복원 준비 */
	public static final String ACTION_RESTORE_PREPARE = "kr.co.evrolia.howuse.backup.action.RESTORE_PREPARE";
	/** 다운로드 */
	public static final String ACTION_RESTORE_DOWNLOADED = "kr.co.evrolia.howuse.backup.action.RESTORE_DOWNLOADED";
	/** 데이터 추출 */
	public static final String ACTION_RESTORE_UNZIP = "kr.co.evrolia.howuse.backup.action.RESTORE_UNZIP";
	/** 데이터 insert */
	public static final String ACTION_RESTORE_INSERTED = "kr.co.evrolia.howuse.backup.action.RESTORE_INSERTED";
	
	public BackupService() {
		// IntentService uses this name for its worker thread.
		super("BackupService");
	}

	/**
	 * 백업/복원 취소
	 */
	public static void cancel(Context context) {
		// The log call runs on the caller's thread before the intent is queued, so the request is
		// recorded even if the service never handles it.
		RealmLogger.log(context, 0, 0, 0);

		Intent intent = new Intent(context, BackupService.class);
		intent.setAction(ACTION_CANCEL);
		context.startService(intent);
	}
	
	/**
	 * 백업 정보 요청 
	 */
	public static void requestInfo(Context context) {
		RealmLogger.log(context, 3, 0, 0);

		Intent intent = new Intent(context, BackupService.class);
		intent.setAction(ACTION_INFO);
		context.startService(intent);
	}
	
	
	public static void startAutoBackup(Context context) {

		// Uses the same first log argument as upload, but passes zeros where upload passes a year
		// and month.
		RealmLogger.log(context, 1, 0, 0);

		Intent intent = new Intent(context, BackupService.class);
		intent.setAction(ACTION_AUTO_BACKUP);
		context.startService(intent);
	}
	
	/**
	 * 백업 업로드
	 * @param yearMonth 업로드 날짜
	 */
	public static void upload(Context context, final int yearMonth, ArrayList<Integer> existsYm) {

		// The packed yearMonth is split with BackupUtils so the log gets separate year and month
		// values.
		RealmLogger.log(context, 1, BackupUtils.decodeYear(yearMonth), BackupUtils.decodeMonth(yearMonth));

		Intent intent = new Intent(context, BackupService.class);
		intent.setAction(ACTION_UPLOAD);
		intent.putExtra(EXTRA_YM, yearMonth);
		intent.putExtra(EXTRA_EXISTS_YM, existsYm);
		context.startService(intent);
	}
	
	/**
	 * 데이터 다운로드
	 * @param backupKey 백업된 키
	 */
	public static void download(Context context, String backupKey) {

		// The first two elements of the parsed key are cast to int and logged in the slots where
		// upload logs its decoded year and month.
		long[] arr = BackupUtils.parseSummary(backupKey);
		RealmLogger.log(context, 2, (int) arr[0], (int) arr[1]);

		Intent intent = new Intent(context, BackupService.class);
		intent.setAction(ACTION_DOWNLOAD);
		intent.putExtra(EXTRA_BACKUP_KEY, backupKey);
		context.startService(intent);
	}

	/**
	 * 데이터 삭제
	 * @param backupKey 백업된 키
	 */
	public static void delete(Context context, String backupKey) {

		// Parses the key the same way download does. Only the first log argument differs.
		long[] arr = BackupUtils.parseSummary(backupKey);
		RealmLogger.log(context, 4, (int) arr[0], (int) arr[1]);

		Intent intent = new Intent(context, BackupService.class);
		intent.setAction(ACTION_DELETE);
		intent.putExtra(EXTRA_BACKUP_KEY, backupKey);
		context.startService(intent);
	}



	@Override
	protected void onHandleIntent(Intent intent) {
		if (intent != null) {
			final String action = intent.getAction();
			// A null intent or a null action falls through and does nothing.
			if (action != null)
				switch (action) {
				case ACTION_UPLOAD:
					try {
						// If the YM extra is missing, 0 is read and passed on unchanged.
						int yearMonth = intent.getIntExtra(EXTRA_YM, 0);
						ArrayList<Integer> ymList = intent.getIntegerArrayListExtra(EXTRA_EXISTS_YM);
						BackupWorker.upload(this, yearMonth, ymList);
					} catch (Exception e) {
						ErrorLogger.log(e);
					}
					break;
				// Delete and download share one body. Which one runs is passed as the boolean, so
				// a delete reaches RestoreWorker.handle with true and a download with false.
				case ACTION_DELETE:
				case ACTION_DOWNLOAD:
					try {
						String backupKey = intent.getStringExtra(EXTRA_BACKUP_KEY);
						RestoreWorker.handle(this, backupKey, action.equals(ACTION_DELETE));
					} catch (Exception e) {
						ErrorLogger.log(e);
					}
					break;
				case ACTION_AUTO_BACKUP:
					// Unlike the other cases, this call has no try/catch, so anything it throws is
					// not passed to ErrorLogger and leaves onHandleIntent.
					BackupWorker.autoBackup(this);
					break;
				case ACTION_INFO:
					try {
						InfoWorker.requestInfo(this);
					} catch (Exception e) {
						ErrorLogger.log(e);
					}
					break;
				case ACTION_CANCEL:
					// Cancel only broadcasts ACTION_CANCELLED and does no work here. Intents are
					// handled one after another, so this broadcast is sent only after every intent
					// queued before it has finished.
					sendBroadcast(new Intent(ACTION_CANCELLED));
					break;
				default:
					break;
				}
		}
	}
	
	/**
	 * Broadcasts the year-month list with ym and msg. EXTRA_SUCCESS is set from
	 * TextUtils.isEmpty(msg), so a null or empty msg gives false and any other text gives true.
	 */
	private void broadcastExists(final String action, final int ym, ArrayList<Integer> exists, String msg) {
		sendBroadcast(new Intent(action)
				.putExtra(EXTRA_EXISTS_YM, exists)
				.putExtra(EXTRA_YM, ym)
				.putExtra(EXTRA_MSG, msg)
				.putExtra(EXTRA_SUCCESS, !TextUtils.isEmpty(msg)));
	}
	
	/**
	 * Same shape as broadcastExists, but carries a backup key in place of the year-month list.
	 */
	private void broadcastBackupKey(final String action, final int ym, String backupKey, String msg) {
		sendBroadcast(new Intent(action)
				.putExtra(EXTRA_BACKUP_KEY, backupKey)
				.putExtra(EXTRA_YM, ym)
				.putExtra(EXTRA_MSG, msg)
				.putExtra(EXTRA_SUCCESS, !TextUtils.isEmpty(msg)));
	}

}
