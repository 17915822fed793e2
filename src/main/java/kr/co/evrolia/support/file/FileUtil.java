/*
 * Builds cache file paths of the form root/name.suffix and deletes or writes files under them.
 * Path builders end in createFilePath, which prefers the external cache directory, falls back to
 * the internal one, creates a missing subdirectory, and defaults the name to the current millis
 * and the suffix to "temp". The delete methods build such a path only to find its directory, then
 * match file names by suffix. Timestamp names let deleteFilesOlderThan read a file's age back from
 * its name.
 */
package kr.co.evrolia.support.file;

import android.content.Context;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;

import kr.co.evrolia.support.util.Trace;

/**
 * Cache or External Cache Files Manager
 */
public class FileUtil {
	
	public static final String PATH_FORMAT = "%s/%s";
	public static final String PATH_WITH_EXT_FORMAT = "%s/%s.%s";
	
	public static final String TEMP_SUFFIX = "temp";
	
	/**
	 * For root "/c", name "a" and suffix "temp", this gives "/c/a.temp".
	 */
	private static String formatPath(String rootPath, String fileName, String suffix) {
		return String.format(PATH_WITH_EXT_FORMAT, rootPath, fileName, suffix);
	}
	
	public static String getCacheFilePath(Context context, String fileName, String suffix) {
		return formatPath(context.getCacheDir().getAbsolutePath(), fileName, suffix);
	}
	
	public static String getCacheTempPath(Context context, String fileName) {
		return formatPath(context.getCacheDir().getAbsolutePath(), fileName, TEMP_SUFFIX);
	}
	
	public static String getCacheTimestampPath(Context context) {
		return formatPath(context.getCacheDir().getAbsolutePath(), String.valueOf(System.currentTimeMillis()), TEMP_SUFFIX);
	}
	
	public static String getExternalFilePath(Context context, String fileName, String suffix) {
		return formatPath(context.getExternalCacheDir().getAbsolutePath(), fileName, suffix);
	}
	
	public static String getExternalTempPath(Context context, String fileName) {
		return formatPath(context.getExternalCacheDir().getAbsolutePath(), fileName, TEMP_SUFFIX);
	}
	
	public static String getExternalTimestampPath(Context context) {
		return formatPath(context.getExternalCacheDir().getAbsolutePath(), String.valueOf(System.currentTimeMillis()), TEMP_SUFFIX);
	}
	
	public static String getFilePathWithSuffix(Context context, String subDirectory, String suffix) {
		return createFilePath(context, subDirectory, null, suffix);
	}
	
	public static String getFilePathInSuffix(Context context, String suffix) {
		return createFilePath(context, null, null, suffix);
	}
	
	public static String getNewFilePath(Context context) {
		return createFilePath(context, null, null, null);
	}
	
	public static String createFilePath(Context context, String subDirectory, String name, String suffix) {
		String result = null;
		boolean isExternal = true;
		File dirFile = null;
		// When no external cache directory is available, paths are built under the internal cache
		// directory.
		if ((dirFile = context.getExternalCacheDir()) == null) {
			isExternal = false;
			dirFile = context.getCacheDir();
		}
		if (dirFile != null) {
			if (subDirectory != null) {
				dirFile = new File(String.format(PATH_FORMAT, dirFile.getAbsolutePath(), subDirectory));
			}
			if (!dirFile.exists()) {
				dirFile.mkdirs();
			}
			if (name == null) {
				name = String.valueOf(System.currentTimeMillis());
			}
			// The result is formatted from the cache root rather than dirFile, so the subdirectory
			// must be part of the name: subdirectory "img" and name "123" give
			// "<root>/img/123.temp".
			if (subDirectory != null) {
				name = String.format(PATH_FORMAT, subDirectory, name);
			}
			if (suffix == null) {
				suffix = TEMP_SUFFIX;
			}
			result = isExternal ? FileUtil.getExternalFilePath(context, name, suffix) : FileUtil.getCacheFilePath(context, name, suffix);
		}
		return result;
	}
	
	public static synchronized void deleteFiles(Context context, String subDirectory, String suffix) {
		try {
			// Only the parent directory of the generated path is used, and createFilePath has
			// already created it if it was missing.
			File dirFile = new File(getFilePathWithSuffix(context, subDirectory, suffix)).getParentFile();
			for (File file : dirFile.listFiles()) {
				try {
					if (file.getName().endsWith(suffix)) {
						Trace.log(file);
						file.delete();
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	public static synchronized void deleteFilesOlderThan(Context context, String subDirectory, String suffix, long diffMillis) {
		try {
			long deleteTime = System.currentTimeMillis() - diffMillis;
			File dirFile = new File(getFilePathWithSuffix(context, subDirectory, suffix)).getParentFile();
			for (File file : dirFile.listFiles()) {
				try {
					if (file.getName().endsWith(suffix)) {
						int dotIndex = file.getName().lastIndexOf(".");
						if (dotIndex != -1) {
							// The text before the last dot is read as creation millis: "1000.temp"
							// is deleted when deleteTime is 2000. A name that is not a number
							// throws inside the per-file try, so that file is skipped and the loop
							// continues.
							long time = Long.parseLong(file.getName().substring(0, dotIndex));
							if (time < deleteTime) {
								file.delete();
							}
						}
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * Returns false without writing when the file does not already exist or the content is null.
	 * Otherwise FileWriter replaces the file's contents.
	 */
	public static synchronized boolean writeText(File file, String content) throws IOException {
		boolean result = false;
		if (file != null && file.exists() && content != null) {
			BufferedWriter writer = new BufferedWriter(new FileWriter(file));
			try {
				writer.write(content);
				writer.flush();
			} finally {
				writer.close();
			}
	        result = true;
		}
		return result;
	}

}
