package kr.co.evrolia.support.file;

import android.annotation.TargetApi;
import android.app.Activity;
import android.app.LoaderManager;
import android.content.AsyncTaskLoader;
import android.content.Context;
import android.content.Loader;
import android.os.Build;
import android.os.Bundle;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;

/**
 * 파일 복사용 유틸 클랴스
 */
@TargetApi(Build.VERSION_CODES.HONEYCOMB)
abstract public class FileCopyLoaderUtil<T> implements LoaderManager.LoaderCallbacks<T> {

	/**
	 * 복사 이전(FROM) 파일 경로 키.<br>
	 */
	public static final String KEY_FROM = "LOADER_PARAM_FROM";
	/**
	 * 복사 이후(TO) 파일 경로 키.<br>
	 */
	public static final String KEY_TO = "LOADER_PARAM_TO";
	
	/**
	 * A single fixed id allows only one copy per LoaderManager at a time.
	 */
	private static final int LOADER_ID = 1;
	
	private Activity activity;
	private LoaderManager loaderManager;
	
	/**
	 * 생성자.<br>
	 * 
	 * @param activity 로더 매니저를 가져올 액티비티<br>
	 */
	public FileCopyLoaderUtil(Activity activity) {
		this.activity = activity;
		this.loaderManager = activity.getLoaderManager();
	}
	
	/**
	 * 복사 대상 액티비티 가져오기
	 * 
	 * @return 생성시 사용한 액티비티
	 */
	public Activity getActivity() {
		return activity;
	}
	
	/**
	 * 현재 로더가 동작 중이면 {@code true}
	 * 
	 * @return 로더 동작여부, 로더가 없으면 {@code false}
	 */
	public boolean isLoaderStarted() {
		Loader<T> loader = loaderManager.getLoader(LOADER_ID);
		return loader == null ? false : loader.isStarted();
	}
	
	/**
	 * 파일 복사 시작
	 * 
	 * @param fromPath 이전(From) 경로
	 * @param toPath 이후(To) 경로
	 */
	public void startLoad(String fromPath, String toPath) {
		Bundle args = new Bundle();
		args.putString(KEY_FROM, fromPath);
		args.putString(KEY_TO, toPath);
		// initLoader reuses an existing loader with this id and ignores the new paths. Use
		// restartLoad to copy different files.
		loaderManager.initLoader(LOADER_ID, args, this);
	}

	/**
	 * 파일 복사 리셋
	 * 
	 * @param fromPath 이전(From) 경로
	 * @param toPath 이후(To) 경로
	 */
	public void restartLoad(String fromPath, String toPath) {
		Bundle args = new Bundle();
		args.putString(KEY_FROM, fromPath);
		args.putString(KEY_TO, toPath);
		loaderManager.restartLoader(LOADER_ID, args, this);
	}

	/**
	 * 파일 복사 중지
	 */
	public void stopLoad() {
		Loader<T> loader = loaderManager.getLoader(LOADER_ID);
		if (loader != null) {
			loader.stopLoading();
		}
	}

	/**
	 * 파일 복사 로더 제거
	 */
	public void destroyLoader() {
		loaderManager.destroyLoader(LOADER_ID);
	}

	/**
	 * 파일 복사용 로더
	 */
	public static class CopyLoader extends AsyncTaskLoader {

		private String sourcePath;
		private String targetPath;
		private boolean copied = false;
		
		public CopyLoader(Context context, String sourcePath, String targetPath) {
			super(context);
			this.sourcePath = sourcePath;
			this.targetPath = targetPath;
			try {
				// The target is deleted as soon as the loader is built, before any copying. A
				// stopped or failed copy leaves no file or a partial one.
				File file = new File(this.targetPath);
				if (file != null && file.exists()) {
					file.delete();
				}
			} catch (Exception e) { }
		}
		
		@Override
		protected void onStartLoading() {
			// Every start forces a new copy rather than delivering an earlier result.
			forceLoad();
		}
		
		@Override
		public Object loadInBackground() {
			return copyFile();
		}
	
		/**
		 * 파일 복사 진행 메소드
		 * 
		 * @return 복사 성공 여부
		 */
		public Boolean copyFile() {
			try {
				File file = new File(sourcePath);
				if (file != null && file.exists()) {
					FileInputStream fileInputStream = new FileInputStream(file);
					try {
						FileOutputStream fileOutputStream = new FileOutputStream(new File(targetPath));
						try {
							// Copies in 1024-byte chunks; a 2500-byte file goes as 1024, 1024 and 452.
							byte[] buffer = new byte[1024];
							// isStarted is checked before each chunk, so stopLoad halts mid-file and
							// leaves a partial target.
							while(isStarted()) {
								int bytesRead = fileInputStream.read(buffer, 0, 1024);
								if (bytesRead == -1) break;
							    fileOutputStream.write(buffer, 0, bytesRead);
							}
						} finally {
							fileOutputStream.close();
						}
					} finally {
						fileInputStream.close();
					}
					// True only if the loader is still started after the last chunk, so a stopped
					// copy reports false.
					copied = isStarted();
				} else {
					copied = false;
				}
			} catch (Exception e) {
				e.printStackTrace();
				copied = false;
			}
			return copied;
		}
	}

}
