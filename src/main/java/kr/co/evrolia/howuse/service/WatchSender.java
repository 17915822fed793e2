package kr.co.evrolia.howuse.service;

import android.text.TextUtils;

import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.RequestParams;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Locale;

import kr.co.evrolia.howuse.db.QueryAppLog.LogData;
import kr.co.evrolia.howuse.exception.SendLogFailException;
import kr.co.evrolia.howuse.json.AppBuild;
import kr.co.evrolia.howuse.json.HourlyBinder;
import kr.co.evrolia.howuse.json.LogInsJson;
import kr.co.evrolia.howuse.json.UserInsUpsJson;
import kr.co.evrolia.howuse.preference.cache.RemotePreferences;
import kr.co.evrolia.howuse.preference.cache.SubPreferences;
import kr.co.evrolia.howuse.utils.DeviceReader;
import kr.co.evrolia.howuse.utils.UrQAs;
import kr.co.evrolia.support.http.XRequest;
import kr.co.evrolia.support.param.JsonUtils;
import kr.co.evrolia.support.util.Trace;

/**
 * 시간측정 프로세스의 내용을 서버로 전송하기 위한 객체<br><br>
 */
public final class WatchSender {

    private WatchSender() {}

    // 서버에서 가져온 국가코드
    static String nationCode;

    /**
     * 국가코드가 대문자인가?
     */
    static boolean isUpperCaseCode(String code) {
        if (code == null || code.length() == 0) return false;
        int length = code.length();
        for (int i = 0; i < length; i++) {
            if (!Character.isUpperCase(code.charAt(i))) {
                return false;
            }
        }
        return true;
    }

    /**
     * 국가코드를 구해 리스너에 전달한다.
     *
     * @param client   요청에 사용할 클라이언트
     * @param listener 리스너
     */
    public static void requestNationCode(AsyncHttpClient client,
                                         final OnNationResponseListener listener) {
        if (listener != null) {
            if (TextUtils.isEmpty(nationCode)) {
                client.get("http://applog.stats.example/user/nationCode.php", new XRequest.XResponse() {
                    @Override
                    protected void onContent(String content, boolean isSuccess, Throwable e) {
                        try {
                            if (isSuccess && !TextUtils.isEmpty(content)) {
                                String temp = content.trim();
                                if (temp.length() == 2 && isUpperCaseCode(temp)) {
                                    nationCode = temp;
                                    listener.onNationCodeReceived(nationCode);
                                } else {
                                    listener.onNationCodeReceived(null);
                                }
                            } else {
                                listener.onNationCodeReceived(null);
                            }
                        } catch (Exception ignore) {
                            listener.onNationCodeReceived(null);
                        }
                    }
                });
            } else {
                listener.onNationCodeReceived(nationCode);
            }
        }
    }

    /**
     * 파라미터로 전달된 로그데이터를 서버에 전송하기 위한 메서드<br><br>
     *
     * @param service {@link kr.co.evrolia.howuse.service.WatchService}
     * @param nationCode 국가 코드
     * @param list 전송할 data
     * @param position 앱 로그 배열에 해당하는 position, 항상 처음은 0을 할당한다.
     */
    public static void sendAppLog(final WatchService service,
                                  final String nationCode,
                                  final ArrayList<LogData> list,
                                  final int position) {
        try {
            if (service.categoryReceiver != null) {
                service.categoryReceiver.unregister(service);
                service.categoryReceiver = null;
            }
        } catch (Exception e) {
            try {
                Trace.error(e);
            } catch (Exception e2) {
                UrQAs.report(e2);
                return;
            }
        }

        try {
            final LogData data = list.get(position);
            String[] searchPkgs = new String[data.packages == null ? 0 : data.packages.size()];
            if (searchPkgs.length == 0) {
                UrQAs.report(new SendLogFailException("SEARCH PKG NOT FOUND"));
                return;
            }
            searchPkgs = data.packages.toArray(searchPkgs); // 패키지 배열로의 추출

            service.categoryReceiver = new CategoryReceiver(service, searchPkgs) {

                @Override
                public void onCategoriesReceived(HashMap<String, String> map) {
                    try {
                        unregister(service);
                    } catch (Exception ignore) {}
                    try {
                        String result = data.template; // 템플릿 데이터의 복사

                        // 문자열 치환
                        Iterator<String> keys = map.keySet().iterator();
                        while (keys.hasNext()) {
                            String key = keys.next();
                            String flag = String.format(Locale.ENGLISH, "%s_p_cate", key);
                            String value = map.get(key);
                            if (TextUtils.isEmpty(value)) {
                                UrQAs.report(new SendLogFailException("CATEGORY IS EMPTY, SEND APPLOG STOP"));
                                return;
                            }
                            result = result.replace(flag, value);
                        }

                        // 치환되지 않은 카테고리가 남아 있으면 전송하지 않는다
                        if (result.contains("_p_cate")) {
                            UrQAs.report(new SendLogFailException("SUFFIX_PKG_CATE_FLAG FOUNDED, SEND APPLOG STOP"));
                            return;
                        }

                        // 전송...
                        postLogs(service, nationCode, result, list, position);
                    } catch (Exception e) {
                        UrQAs.report(e);
                    }
                }
            };
        } catch (Exception e) {
            UrQAs.report(e);
        }
    }

    /**
     * 실제 전송이 이루어지는 지점
     */
    static void postLogs(final WatchService service,
                         final String nationCode,
                         String data,
                         final ArrayList<LogData> list,
                         final int position) {
        RequestParams params = new RequestParams();
        params.put("u_idx", SubPreferences.getInstance(service).userIdxPref.get());
        params.put("email", service.settings.email);
        params.put("nation", nationCode);
        params.put("job", service.settings.job);
        params.put("sex", service.settings.sex);
        params.put("year", service.settings.year);
        params.put("lang", Locale.getDefault().getLanguage());
        params.put("data", data);
        params.put("app_ver", DeviceReader.getAppVersion(service));
        params.put("device_id", DeviceReader.getDeviceId(service));

        if (service.settings.includedPackages != null && service.settings.includedPackages.length > 0) {
            params.put("i_package", TextUtils.join("^", service.settings.includedPackages));
        }

        // 사용된 태그 인덱스들을 추출한다.
        if (service.flags.tagIndexes.size() > 0) {
            params.put("t_idx", TextUtils.join(",", service.flags.tagIndexes));
            service.flags.tagIndexes.clear();
        }

        service.httpClient.get("http://timelog.stats.example/?mode=log_ins", params, new XRequest.XResponse() {
            @Override
            protected void onContent(String content, boolean isSuccess, Throwable e) {
                if (isSuccess) {
                    LogInsJson json = JsonUtils.fromJson(content, LogInsJson.class);
                    if (json != null && "ok".equals(json.status)) {
                        RemotePreferences.getInstance(service).sendedLogIdPref.put(list.get(position).id);
                        // 다음 로그 전송
                        if (list.size() > position + 1) {
                            sendAppLog(service, nationCode, list, position + 1);
                        }
                    } else {
                        UrQAs.report(new SendLogFailException(content));
                    }
                }
            }
        });
    }

    /**
     * 사용자의 정보를 서버에 전송하고
     * 성공하면 전송한 내용을 저장해둔다.
     *
     * @param appBuild 빌드
     */
    public static void sendUserJoin(final WatchService service,
                                    final AppBuild appBuild,
                                    String nationCode) {
        try {
            appBuild.nationCode = nationCode;
            final String requestJson = JsonUtils.toJson(appBuild);
            RequestParams params = new RequestParams();
            Field[] fields = appBuild.getClass().getFields();
            for (int i = 0; i < fields.length; i++) {
                params.put(fields[i].getName(), fields[i].get(appBuild));
            }
            params.put("type", "ups");

            service.httpClient.get("http://applog.stats.example/user/how.php?mode=join", params, new XRequest.XResponse() {
                @Override
                protected void onContent(String content, boolean isSuccess, Throwable e) {
                    if (isSuccess) {
                        UserInsUpsJson userJson = JsonUtils.fromJson(content, UserInsUpsJson.class);
                        if (userJson != null && "ok".equals(userJson.status) && userJson.u_idx > 0) {
                            RemotePreferences.getInstance(service).sendedUserPref.put(requestJson);
                        }
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 사용자의 사용현황을 전송한다.
     *
     * @param binder 전송할 데이터 객체
     * @param nationCode 국가 코드
     */
    public static void sendHourlyLog(final WatchService service,
                                     final HourlyBinder binder,
                                     String nationCode) {
        try {
            binder.nationCode = nationCode;
            binder.setData(JsonUtils.toJson(binder.getHourlyUsages()));

            RequestParams params = new RequestParams();
            Field[] fields = binder.getClass().getFields();
            for (int i = 0; i < fields.length; i++) {
                params.put(fields[i].getName(), fields[i].get(binder));
            }

            service.httpClient.get("http://timelog.stats.example/timelog.php", params, new XRequest.XResponse() {
                @Override
                protected void onContent(String content, boolean isSuccess, Throwable e) {
                    if (isSuccess) {
                        if ("ok".equals(content)) {
                            RemotePreferences
                                    .getInstance(service)
                                    .sendedHourlyMillisPref
                                    .put(binder.getBindMillis());
                        }
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 국가 리스너
     */
    public static interface OnNationResponseListener {
        public abstract void onNationCodeReceived(String code);
    }
}
