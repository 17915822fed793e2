/*
 * Gathers file helpers: storage paths under the app's external files and cache directories,
 * reading a file into bytes, extension checks on file names, resolving a content or document Uri
 * to a file-system path, and launching the image picker or camera. getPathFromUri routes each Uri
 * by provider authority or scheme and passes any lookup to getDataColumn, which reads the _data
 * column. openCamera uses createImageFile and getUriForFile to give the camera an output location,
 * then returns that location.
 */
package kr.co.evrolia.howuse.utils

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.ContentUris
import android.content.Context
import android.content.Intent
import android.database.Cursor
import android.net.Uri
import android.os.Environment
import android.provider.DocumentsContract
import android.provider.MediaStore
import android.widget.Toast
import androidx.core.content.FileProvider
import java.io.ByteArrayOutputStream
import java.io.File
import java.io.FileInputStream
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import kr.co.evrolia.howuse.Application
import kr.co.evrolia.howuse.R

object FileUtils {

    /**
     * These authority checks choose which branch of getPathFromUri handles a document Uri.
     */
    private fun isExternalStorageDocument(uri: Uri): Boolean {
        return "com.android.externalstorage.documents" == uri.authority
    }

    private fun isDownloadsDocument(uri: Uri): Boolean {
        return "com.android.providers.downloads.documents" == uri.authority

    }

    private fun isMediaDocument(uri: Uri): Boolean {
        return "com.android.providers.media.documents" == uri.authority

    }

    @JvmStatic
    fun getDownloadDirectory(): String {
        return Application.contextRef.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS)
            .toString()
    }

    @JvmStatic
    fun getSharePath(context: Context): String {
        val packageName = context.packageName
        // Builds <external Pictures dir>/<package>/share/ as a string; the directory itself is not
        // created here.
        return context.getExternalFilesDir(Environment.DIRECTORY_PICTURES).toString() + "/" +
                packageName + "/share/"
    }

    @JvmStatic
    fun getProfileTempPath(context: Context): String? {
        val file = File(context.cacheDir, "profile_tmp")
        // Returns the path when the directory already exists or was just created, and null when
        // mkdirs fails.
        return if (file.exists() || file.mkdirs()) {
            file.path
    } else null
    }

    @JvmStatic
    fun getOrCreateFile(dirPath: String, fileName: String): File? {
        val file = File(dirPath)
        // Creates the directory chain if it is missing but not the file; the returned File only
        // names dirPath/fileName.
        if (!file.exists() && !file.mkdirs()) {
            return null
        } else return File(file.path + File.separator + fileName)
    }

    /**
     * Copies the file into memory in 1024-byte chunks and returns the whole content; any exception
     * is printed and turned into null.
     */
    fun readFileBytes(file: File): ByteArray? {
        try {
            val fis = FileInputStream(file)
            val baos = ByteArrayOutputStream()
            val buffer = ByteArray(1024)
            while (true) {
                val read = fis.read(buffer)
                // read returns -1 at end of file; a shorter final read writes only the bytes it
                // actually filled.
                if (read == -1) break
                baos.write(buffer, 0, read)
            }
            val readFileBytes = baos.toByteArray()

            fis.close()
            baos.close()
            return readFileBytes
        } catch (e: Exception) {
            e.printStackTrace()
            return null
        }

    }

    /**
     * Returns null for a null uri or context, and for any document Uri that no branch below
     * resolves.
     */
    fun getPathFromUri(context: Context?, uri: Uri?): String? {
        var contentUri: Uri? = null
        var path: String? = null
        if (uri == null) {
            return null
        }
        context?.let { con ->
            // DocumentProvider
            if (DocumentsContract.isDocumentUri(con, uri)) {
                // ExternalStorageProvider
                if (isExternalStorageDocument(uri)) {
                    val docId = DocumentsContract.getDocumentId(uri)
                    // For a docId like primary:DCIM/a.jpg the split gives [primary, DCIM/a.jpg],
                    // so the result is the external storage root plus /DCIM/a.jpg; other volume
                    // types fall through to null.
                    val split = docId.split(":".toRegex()).dropLastWhile { it.isEmpty() }
                        .toTypedArray()
                    val type = split[0]

                    if ("primary".equals(type, ignoreCase = true)) {
                        return Environment.getExternalStorageDirectory().toString() + "/" + split[1]
                    }
                } else if (isDownloadsDocument(uri)) {
                    if (DocumentsContract.getDocumentId(uri).toLongOrNull() != null) {
                        val documentId = DocumentsContract.getDocumentId(uri)
                        val contentUri = ContentUris.withAppendedId(
                            Uri.parse("content://downloads/public_downloads"), java.lang.Long.valueOf(
                                documentId
                            )
                        )

                        path = getDataColumn(con, contentUri, null, null)
                    } else {
                        path = uri.path //uri = content://com.android.providers.downloads.documents/document/raw:/storage/emulated/0/Download/earvoice.mp3
                        path = path?.replace("/document/raw:", "") //remove unnecessary path
                    }
                    return path
                } else if (isMediaDocument(uri)) { // MediaProvider

                    val docId = DocumentsContract.getDocumentId(uri)
                    // A docId like image:37 selects the image table and queries _id = 37; a type
                    // other than image, video or audio leaves contentUri null, which makes the !!
                    // below throw a NullPointerException.
                    val split = docId.split(":".toRegex()).dropLastWhile { it.isEmpty() }
                        .toTypedArray()
                    val type = split[0]

                    when (type) {
                        "image" -> contentUri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI
                        "video" -> contentUri = MediaStore.Video.Media.EXTERNAL_CONTENT_URI
                        "audio" -> contentUri = MediaStore.Audio.Media.EXTERNAL_CONTENT_URI
                    }

                    val selection = "_id=?"
                    val selectionArgs = arrayOf(
                        split[1]
                    )

                    return getDataColumn(con, contentUri!!, selection, selectionArgs)
                }
            } else if ("content".equals(uri.scheme, ignoreCase = true)) {
                return getDataColumn(
                    con,
                    uri,
                    null,
                    null
                )

            } else if ("file".equals(uri.scheme, ignoreCase = true)) {
                // A file Uri already carries the path.
                return uri.path
            }

        }

        return null
    }

    private fun getDataColumn(
        context: Context, uri: Uri, selection: String?,
        selectionArgs: Array<String>?
    ): String? {
        var cursor: Cursor? = null
        val column = "_data"
        val projection = arrayOf(column)

        return try {
            // Only the _data column is requested; a null cursor or an empty result gives null, and
            // finally closes the cursor even when reading the column throws.
            cursor = context.contentResolver.query(uri, projection, selection, selectionArgs, null)
            if (cursor?.moveToFirst() == true) {
                val index = cursor.getColumnIndexOrThrow(column)
                cursor.getString(index)
            } else {
                null
            }
        } finally {
            cursor?.close()
        }
    }

    private fun createImageFile(context: Context): File? {
        val timeStamp = SimpleDateFormat("yyyyMMdd_HHmmss", Locale.getDefault()).format(Date())
        val imageFileName = "JPEG_${timeStamp}_"
        val storageDir = File(getPicturePath(context))
        // createTempFile reserves a unique name such as JPEG_<time>_<random>.jpg, and the empty
        // file is deleted at once so only the path is kept for the camera to write to.
        return if (storageDir.exists() || storageDir.mkdirs()) {
            File.createTempFile(imageFileName, ".jpg", storageDir).apply {
                delete()
            }
        } else null
    }

    @JvmStatic
    fun getPicturePath(context: Context): String {
        val packageName = context.packageName
        return context.getExternalFilesDir(Environment.DIRECTORY_PICTURES).toString() + "/" +
                packageName + "/picture/"
    }

    fun isGif(fileName: String): Boolean {
        // The check is case-sensitive and only looks at the end of the name, so a.GIF gives false.
        return fileName.endsWith("gif")
    }

    fun isImageFile(fileName: String): Boolean {
        var isImage = false
        val types =
            arrayOf(
                "jpg",
                "png",
                "jpeg"
            )
        for (i in types.indices) {
            // Stops at the first matching extension; the match is case-sensitive, so photo.JPG is
            // not an image here, unlike in isAllowedFileType.
            isImage = fileName.endsWith(types[i])
            if (isImage) break
        }
        return isImage
    }

    private fun getUriForFile(f: File): Uri {
        try {
            // Returns a content Uri from the FileProvider under this authority, and falls back to
            // a file Uri if that call throws.
            return FileProvider.getUriForFile(
                Application.contextRef,
                "kr.co.evrolia.yktime.provider",
                f
            )
        } catch (e: Exception) {
            return Uri.fromFile(f)
        }

    }

    /**
     * 현재 받을 수 있는 파일타입
     * @param fileName 파일명
     */
    fun isAllowedFileType(fileName: String): Boolean {
        // Matches by suffix without regard to case, so report.PDF is allowed.
        return arrayOf(
            "gif",
            "jpg",
            "png",
            "jpeg",
            "heic",
            "avi",
            "mpg",
            "mpeg",
            "asf",
            "mp3",
            "wav",
            "mp4",
            "mov",
            "zip",
            "txt",
            "rtf",
            "hwp",
            "pdf",
            "doc",
            "docx",
            "ppt",
            "pptx",
            "xlsx",
            "xls",
            "xml"
        ).any { type -> fileName.endsWith(type, ignoreCase = true) }
    }

    /**
     * 디바이스 이미지 불러오기 화면으로 이동하기.
     */
    fun openImagePicker(activity: Activity) {
        val intent = Intent()
        intent.type = "image/*"
        intent.putExtra(Intent.EXTRA_LOCAL_ONLY, true)
        intent.action = Intent.ACTION_GET_CONTENT
        // Asks for any image type from local sources only, through a chooser; if no activity can
        // take the intent, a toast is shown instead.
        val chooseIntent = Intent.createChooser(intent, activity.getString(R.string.select_image))
        try {
            activity.startActivityForResult(
                chooseIntent,
                17625
            )
        } catch (anf: ActivityNotFoundException) {
            ToastUtils.showToastFromResource(
                R.string.no_file_management_activity,
                Toast.LENGTH_LONG
            )
        }

    }

    /**
     * 디바이스의 카메라를 실행하여 사진을 찍고,
     * URI, FilePath를 가져옴.
     * @param activity
     * @param requestCode
     * @return Pair.Uri = 이미지 Uri, Pair.String = 이미지 파일 경로.
     */
    fun openCamera(activity: Activity, requestCode: Int): Pair<Uri, String>? {
        val file = createImageFile(activity)
        // Returns null when the picture directory cannot be made or no app handles the capture
        // intent; otherwise the camera starts with EXTRA_OUTPUT set to the file's Uri, and the Uri
        // and path are returned so the caller can read the photo once the result arrives.
        if (file != null) {
            val takePictureIntent = Intent(MediaStore.ACTION_IMAGE_CAPTURE)
            // Ensure that there's a camera activity to handle the intent
            if (takePictureIntent.resolveActivity(activity.packageManager) != null) {
                val photoURI = getUriForFile(file)

                takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, photoURI)
                activity.startActivityForResult(takePictureIntent, requestCode)
                return Pair(photoURI, file.path)
            }
        }
        return null
    }
}
