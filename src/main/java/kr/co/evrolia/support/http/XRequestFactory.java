package kr.co.evrolia.support.http;

import com.loopj.android.http.RequestParams;

import kr.co.evrolia.support.json.AsyncJsonParser;
import kr.co.evrolia.support.json.AsyncJsonParser.AsyncJsonCallback;

/**
 * 요청과 json 파싱을 묶어서 처리하는 팩토리
 */
public abstract class XRequestFactory<T> {

	/** 요청 객체 */
	protected XRequest request;
	/** Json 해석 클래스 */
	protected AsyncJsonParser<T> parser;
	/** 파서 대기 시간 (기본값은 100) */
	protected int sleepTime = 100;
	
	/**
	 * 생성자 (request 필수)
	 * @param request 요청 객체
	 */
	public XRequestFactory(XRequest request) {
		// request must not be null, because every request method calls it directly.
		this.request = request;
	}
	
	/**
	 * 파서 대기 시간 설정 (파서가 이미 있으면 파서에 바로 적용)
	 * @param sleepTime 대기 시간
	 */
	public void setSleepTime(int sleepTime) {
		// Before the parser exists, the value is kept for when it is created. Afterwards only the
		// parser is updated, and the field keeps its old value.
		if(parser == null) {
			this.sleepTime = sleepTime;
		} else {
			parser.setSleepTime(sleepTime);
		}
	}
	
	/**
	 * 포스트방식 요청
	 * @param response 콜백 Msg
	 * @param values 값들
	 */
	public void post(XRequest$XResponse response, String... values) {
		// buildParams may return null, and XRequest then uses empty params.
		request.post(getUrl(), buildParams(values), response);
	}

	/**
	 * 포스트방식 요청
	 * @param response 콜백 Msg
	 * @param values 값들
	 */
	@SuppressWarnings("unchecked")
	public void postJson(final XRequestFactory$OnJsonResponse<T> response, String... values) {
		final String url = getUrl();
		// getJson has the same handling; keep the two in step.
		request.post(url, buildParams(values), new XRequest$XResponse() {

			@Override
			protected void onStartCallback() {
				response.onStarted(this);
			}
			
			@Override
			public String getCharset() {
				// Called from the XResponse constructor, where the captured response is already
				// available, and again when the body is decoded; null gives the charset set there.
				final String charset = response.getCharset();
				return charset != null ? charset : super.getCharset();
			}
			
			@Override
			protected void onContent(String content, boolean isSuccess, final Throwable error) {
				if(isSuccess) {
					// 파서 생성
					if(parser == null) {
						// Created on the first successful response and reused by all later
						// requests of this factory.
						parser = new AsyncJsonParser<T>();
						parser.setSleepTime(sleepTime);
					}
					// 파서 존재 여부
					if(parser.isAlive()) {
						// preprocess runs only on successful, non-empty content, and only before
						// parsing.
						content = response.preprocess(content);
						parser.parse(content, getResponseClass(), new AsyncJsonParser.AsyncJsonCallback() {
							
							@Override
							public void onCreated(Object json) {
								// A null parse result counts as failure. error is null here,
								// because the HTTP call succeeded.
								if(json == null) {
									// 데이터 리턴 X
									response.onResult(false, getErrorResult(error), error);
								} else {
									response.onResult(true, (T)json, error);
								}
							}
						});
					} else {
						// A parser that is not alive reports failure without parsing.
						response.onResult(false, getErrorResult(error), error);
					}
				} else {
					// HTTP failure or empty body; error carries the request's throwable.
					response.onResult(false, getErrorResult(error), error);
				}
			}
		});
	}
	
	/**
	 * @deprecated
	 * 포스트방식 요청
	 * @param listener 콜백 Msg
	 * @param values 값들
	 */
	@Deprecated
	public void postWithListener(final XRequestFactory$OnResponseListener<T> listener, String... values) {
		request.post(getUrl(), buildParams(values), new XRequest$XResponse() {

			@Override
			protected void onStartCallback() {
				listener.onStart();
			}
			
			@Override
			@SuppressWarnings("unchecked")
			protected void onContent(String content, boolean isSuccess, final Throwable error) {
				// If shouldProcess returns false, or the request failed, the listener gets no
				// result call at all.
				if(listener.shouldProcess(isSuccess, content)) {
					if(isSuccess) {
						// 파서 생성
						if(parser == null) {
							parser = new AsyncJsonParser<T>();
							parser.setSleepTime(sleepTime);
						}
						// 파서 존재 여부
						if(parser.isAlive()) {
							parser.parse(content, getResponseClass(), new AsyncJsonParser.AsyncJsonCallback() {
								
								@Override
								public void onCreated(Object json) {
									// A null result falls back to getDefaultResult, so onSuccess
									// may receive null.
									if(json == null) {
										// 데이터 리턴 X
										json = getDefaultResult();
									}
									listener.onSuccess((T)json);
								}
							});
						} else {
							listener.onSuccess(getDefaultResult());
						}
					}
				}
			}
		});
	}
	
	/**
	 * get 방식 요청
	 * @param response 콜백 oMsg
	 * @param values 값들
	 */
	public void get(XRequest$XResponse response, String... values) {
		request.get(getUrl(), buildParams(values), response);
	}

	/**
	 * get방식 json 파싱 요청
	 * @param response 콜백 Msg
	 * @param values 값들
	 */
	@SuppressWarnings("unchecked")
	public void getJson(final XRequestFactory$OnJsonResponse<T> response, String... values) {
		final String url = getUrl();
		request.get(url, buildParams(values), new XRequest$XResponse() {

			@Override
			protected void onStartCallback() {
				response.onStarted(this);
			}
			
			@Override
			public String getCharset() {
				final String charset = response.getCharset();
				return charset != null ? charset : super.getCharset();
			}
			
			@Override
			protected void onContent(String content, boolean isSuccess, final Throwable error) {
				if(isSuccess) {
					// 파서 생성
					if(parser == null) {
						parser = new AsyncJsonParser<T>();
						parser.setSleepTime(sleepTime);
					}
					// 파서 존재 여부
					if(parser.isAlive()) {
						content = response.preprocess(content);
						parser.parse(content, getResponseClass(), new AsyncJsonParser.AsyncJsonCallback() {
							
							@Override
							public void onCreated(Object json) {
								if(json == null) {
									// 데이터 리턴 X
									response.onResult(false, getErrorResult(error), error);
								} else {
									response.onResult(true, (T)json, error);
								}
							}
						});
					} else {
						response.onResult(false, getErrorResult(error), error);
					}
				} else {
					response.onResult(false, getErrorResult(error), error);
				}
			}
		});
	}

	/**
	 * @deprecated
	 * get방식 json 파싱 요청
	 * @param listener 콜백 Msg
	 * @param values 값들
	 */
	@Deprecated
	public void getWithListener(final XRequestFactory$OnResponseListener<T> listener, String... values) {
		// Same handling as postWithListener; keep the two in step.
		request.get(getUrl(), buildParams(values), new XRequest$XResponse() {

			@Override
			protected void onStartCallback() {
				listener.onStart();
			}
			
			@Override
			@SuppressWarnings("unchecked")
			protected void onContent(String content, boolean isSuccess, final Throwable error) {
				if(listener.shouldProcess(isSuccess, content)) {
					if(isSuccess) {
						// 파서 생성
						if(parser == null) {
							parser = new AsyncJsonParser<T>();
							parser.setSleepTime(sleepTime);
						}
						// 파서 존재 여부
						if(parser.isAlive()) {
							parser.parse(content, getResponseClass(), new AsyncJsonParser.AsyncJsonCallback() {
								
								@Override
								public void onCreated(Object json) {
									if(json == null) {
										// 데이터 리턴 X
										json = getDefaultResult();
									}
									listener.onSuccess((T)json);
								}
							});
						} else {
							listener.onSuccess(getDefaultResult());
						}
					}
				}
			}
		});
	}

	/**
	 * 팩토리 종료 (파서를 종료한다)
	 */
	public void shutdown() {
		// parser stays assigned, so later responses reuse this instance and go through its isAlive
		// check.
		if(parser != null) parser.shutdown();
	}
	
	/** 실패했을 경우 기본 값 */
	protected T getErrorResult(Throwable e) {
		// Handed to onResult on every failure; returns null unless overridden.
		return null;
	}
	
	/** 기본값 */
	@Deprecated
	protected T getDefaultResult() {
		return null;
	}
	
	/** .json을 리턴 받을 클래스 */
	abstract protected Class<T> getResponseClass();
	
	/** 요청 url */
	abstract protected String getUrl();

	/** 추가 params  */
	protected RequestParams buildParams(String... params) {
		// By default no extra params are sent; XRequest replaces null with empty params.
		return null;
	}

}
