package kr.co.evrolia.howuse.backup;

import android.os.Bundle;

import java.util.List;

import kr.co.evrolia.howuse.Application;
import kr.co.evrolia.howuse.R;

/**
 * 백업 결과.
 */
public final class BackupResult {

    /**
     * 성공/실패 유무
     */
    private final boolean success;

    /**
     * 최종 업데이트 날짜.
     */
    private final long date;

    /**
     * 백업된 파일 이름.
     */
    private final List<String> files;

    /**
     * 전송받은 데이터
     */
    private final Bundle data;

    /**
     * 백업 실패 시 원인을 메시지로 전송 받는다.
     */
    private String error;

    /**
     * 생성자.
     * 네트워크 연결 오류 메시지는 공통 오류 문구로 바꾼다.
     *
     * @param success 성공/실패 유무
     * @param date 최종 업데이트 날짜.
     * @param files 백업된 파일 이름.
     * @param data 전송받은 데이터.
     * @param error 백업 실패 시 원인
     */
    public BackupResult(boolean success, long date, List<String> files, Bundle data, String error) {
        this.success = success;
        this.date = date;
        this.files = files;
        this.data = data;
        this.error = error;

        // A null error stays null. Only the three prefixes below, matched case-sensitively at the
        // start, become the shared network message; any other text is kept unchanged.
        if (error != null) {
            if (error.startsWith("Unable to resolve host")) {
                // Requires Application.getAppContext() to be ready before any failed result is
                // built.
                this.error = Application.getAppContext().getString(R.string.ioexception);
            } else if (this.error.startsWith("Unable to execute HTTP request")) {
                this.error = Application.getAppContext().getString(R.string.ioexception);
            } else if (this.error.startsWith("Failed to connect to")) {
                this.error = Application.getAppContext().getString(R.string.ioexception);
            }
        }
    }

    public Bundle getData() {
        return data;
    }

    public long getDate() {
        return date;
    }

    public String getError() {
        return error;
    }

    public List<String> getFiles() {
        return files;
    }

    public boolean isSuccess() {
        return success;
    }


}
