/*
 * Collects string parameters and file parts for one request, then renders them either as a URL
 * query string or as a multipart form body. Scalar values are kept as strings in a map until
 * buildUrl or buildBody reads them, while files go straight into the multipart builder when added.
 * The add*File methods check that the file exists and differ only in the content type given to the
 * part; the *FilePath variants reject a null or empty path and then delegate.
 */
package renbeto.analytics.core.http;

import android.net.Uri;

import com.squareup.okhttp.MediaType;
import com.squareup.okhttp.MultipartBuilder;
import com.squareup.okhttp.RequestBody;

import java.io.File;
import java.io.FileNotFoundException;
import java.util.HashMap;

/**
 * Request parameters (query / multipart)
 */
public final class RequestParams {
    
    /** Media types */
    public final static MediaType MEDIA_PNG = MediaType.parse("image/png");
    public final static MediaType MEDIA_JPEG = MediaType.parse("image/jpeg");
    public final static MediaType MEDIA_GIF = MediaType.parse("image/gif");
    /**
     * Used by HttpCallbackRequest for text and JSON bodies, not by this class.
     */
    public final static MediaType MEDIA_JSON = MediaType.parse("application/json; charset=utf-8");

    /** params */
    private HashMap<String, String> params;
    
    /** multipartBuilder */
    private MultipartBuilder multipartBuilder;

    public RequestParams() {
        params = new HashMap<>();
        multipartBuilder = new MultipartBuilder();
        // The form type makes the built body multipart/form-data.
        multipartBuilder.type(MultipartBuilder.FORM);
    }

    /**
     * build URL
     */
    public String buildUrl(String url) {
        // An empty map returns the URL untouched. Otherwise keys are appended in HashMap iteration
        // order, which is unspecified, and Uri.Builder encodes each key and value.
        if (params.size() > 0) {
            Uri.Builder builder = Uri.parse(url).buildUpon();
            for (String key : params.keySet()) {
                builder.appendQueryParameter(key, params.get(key));
            }
            return builder.toString();
        }
        return url;
    }

    /**
     * Build Body with multipart
     */
    public RequestBody buildBody() {
        if (params.size() > 0) {
            // Map entries are added only at build time, so they follow any file parts that were
            // already added to the builder.
            for (String key : params.keySet()) {
                multipartBuilder.addFormDataPart(key, params.get(key));
            }
        }

        return multipartBuilder.build();
    }
    
    /**
     * Update String
     */
    public void put(String key, String value) {
        // A null value is dropped and leaves any earlier value for that key in place; a repeated
        // key overwrites the earlier value.
        if (value != null) {
            params.put(key, value);
        }
    }

    /**
     * Update long
     */
    public void put(String key, long value) {
        put(key, String.valueOf(value));
    }
    
    /**
     * put Double
     */
    public void put(String key, double value) {
        // String.valueOf turns 1.5 into "1.5" and 1e10 into "1.0E10", and the stored string is
        // what gets sent.
        put(key, String.valueOf(value));
    }
    
    /**
     * put File
     */
    public void put(String key, File file) throws FileNotFoundException {
        addFile(key, file);
    }
    
    /**
     * user add file 
     */
    public void addFile(String key, File file) throws FileNotFoundException {
        if (file == null) throw new FileNotFoundException("File == null");
        // Existence is checked now, but the file is read only when the body is written.
        if (!file.exists()) throw new FileNotFoundException("File.exists() == false");

        // A null media type leaves this part without a content type, unlike the PNG, GIF and JPEG
        // variants.
        multipartBuilder.addFormDataPart(key, file.getName(), RequestBody.create(null, file));
    }

    /**
     * file path 추가
     */
    public void addFilePath(String key, String path) throws FileNotFoundException {
        // The path is rejected here before a File is made; the message appends the path, so a null
        // shows as "null".
        if (path == null || path.length() == 0) throw new FileNotFoundException("Path is Empty : " + path);

        addFile(key, new File(path));
    }

    /**
     * 이미지 파일
     * PNG 체크
     */
    public void addPngFile(String key, File file) throws FileNotFoundException {
        if (file == null) throw new FileNotFoundException("File == null");
        if (!file.exists()) throw new FileNotFoundException("File.exists() == false");

        // Same checks as addFile; only the part's media type differs.
        multipartBuilder.addFormDataPart(key, file.getName(), RequestBody.create(MEDIA_PNG, file));
    }

    /**
     * 이미지 패스
     */
    public void addPngFilePath(String key, String path) throws FileNotFoundException {
        if (path == null || path.length() == 0) throw new FileNotFoundException("Path is Empty : " + path);

        addPngFile(key, new File(path));
    }
    
    /**
     * Gif 체크
     */
    public void addGifFile(String key, File file) throws FileNotFoundException {
        if (file == null) throw new FileNotFoundException("File == null");
        if (!file.exists()) throw new FileNotFoundException("File.exists() == false");

        multipartBuilder.addFormDataPart(key, file.getName(), RequestBody.create(MEDIA_GIF, file));
    }

    /**
     * 이미지 파일 확인
     */
    public void addGifFilePath(String key, String path) throws FileNotFoundException {
        if (path == null || path.length() == 0) throw new FileNotFoundException("Path is Empty : " + path);

        addGifFile(key, new File(path));
    }

    /**
     * jpeg 체크
     */
    public void addJpegFile(String key, File file) throws FileNotFoundException {
        if (file == null) throw new FileNotFoundException("File == null");
        if (!file.exists()) throw new FileNotFoundException("File.exists() == false");

        multipartBuilder.addFormDataPart(key, file.getName(), RequestBody.create(MEDIA_JPEG, file));
    }

    /**
     * JPEG path
     */
    public void addJpegFilePath(String key, String path) throws FileNotFoundException {
        if (path == null || path.length() == 0) throw new FileNotFoundException("Path is Empty : " + path);

        addJpegFile(key, new File(path));
    }

}
