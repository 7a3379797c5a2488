/*
 * Turns calls on a service interface proxy into asynchronous HTTP POSTs and reports their outcome
 * to an AsyncServiceCallback. invoke reads the method's ServiceMethod value and Param-annotated
 * arguments into a JSON object, posts it as one form field, and returns null at once. The response
 * handler parses the body into the method's return type. It then queues end, success or failure
 * messages to ServiceMessageHandler, which calls the callback. Every instance shares static state:
 * one HTTP client, a set of cancelled result class names, and a key map that a
 * GlobalMapImagesEntity result installs and a later GlobalMapEntity response needs for decoding.
 */
package org.pelrirel.android.v6.mvc.service;

import android.annotation.SuppressLint;
import android.os.Handler;
import android.os.Message;
import android.util.Base64;
import android.util.Log;
import android.util.SparseIntArray;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonIOException;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;
import com.google.gson.JsonSyntaxException;
import com.google.gson.TypeAdapter;
import com.google.gson.internal.Primitives;
import com.google.gson.internal.bind.JsonTreeWriter;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;

import cz.msebera.android.httpclient.Header;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.io.Serializable;
import java.io.StringWriter;
import java.lang.annotation.Annotation;
import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Type;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Objects;

import app.animation.flash.AppUtils;

import org.pelrirel.android.v6.PelriRelV6App;
import org.pelrirel.android.v6.mvc.entity.map.GlobalMapEntity;
import org.pelrirel.android.v6.mvc.entity.map.GlobalMapImagesEntity;
import org.pelrirel.android.v6.mvc.entity.map.HoiEntity;
import org.pelrirel.android.v6.mvc.service.annotation.Param;
import org.pelrirel.android.v6.mvc.service.annotation.ServiceMethod;

public class AsyncServiceInvocationHandler implements InvocationHandler {

	private static final String TAG = "AsyncServiceInvocationH";

	/**
	 * Message codes for ServiceMessageHandler; no method here sends START, because fireOnStart
	 * calls the callback directly instead.
	 */
	private static final int MSG_REQUEST_START = 0;
	private static final int MSG_REQUEST_END = 1;
	private static final int MSG_REQUEST_SUCCESS = 2;
	private static final int MSG_REQUEST_FAILED = 3;

	/**
	 * Keys of the JSON request: the whole object is sent under form field "request", holding
	 * "method" and, when the call has arguments, "params".
	 */
	private static final String PARAM_REQUEST = "request";
	private static final String PARAM_PARAMS = "params";
	private static final String PARAM_METHOD = "method";

	/**
	 * One client serves all instances, so every call shares its cookie store and the 25-second
	 * timeout set below.
	 */
	private static AsyncHttpClient client = new AsyncHttpClient();
	/**
	 * Canonical names of result classes whose pending result should be dropped; filled by
	 * addCancelledEntity, cleared when such a result arrives or a new call for that type starts,
	 * with one entry removed when a call for that type fails.
	 */
	private static HashSet<String> cancelledEntities = new HashSet<>();

	/**
	 * Maps a key character to the length of the chunk that follows it in an encoded
	 * GlobalMapEntity response; null until provideKey sees a non-empty chars list, and reset to
	 * null by an empty one.
	 */
	private static SparseIntArray keyMap;

	private static final int DEFAULT_CLIENT_SOCKET_TIMEOUT_MILLIS = 25000;

	static {
		client.setCookieStore(PelriRelV6App.cookieStore);
		// default socket timeout = 25 sec
		client.setTimeout(DEFAULT_CLIENT_SOCKET_TIMEOUT_MILLIS);
		client.setLoggingEnabled(false);
	}

	private static final String SESSION_COOKIE_FORMAT = "%s=%s; domain=%s";

	private static final String IO_SESSION_COOKIE_NAME = "PHPSESSID";

	/**
	 * When null, every fire method does nothing, so no messages are queued.
	 */
	private AsyncService.AsyncServiceCallback callback;

	@SuppressLint("HandlerLeak")
	private ServiceMessageHandler handler;

	/**
	 * Delivers queued messages to the callback on the thread whose Looper it was created with,
	 * which is the thread that constructed the invocation handler.
	 */
	public static class ServiceMessageHandler extends Handler {
		public AsyncService.AsyncServiceCallback callback;

		public ServiceMessageHandler(AsyncService.AsyncServiceCallback callback) {
			this.callback = callback;
		}

		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case MSG_REQUEST_START:

				break;
			case MSG_REQUEST_END:
				if (callback != null) {
					callback.onServiceCallFinish();
				}
				break;

			case MSG_REQUEST_SUCCESS:
				try {
					if (callback != null) {
						// A result whose class is in cancelledEntities is swallowed and the whole
						// set is cleared, so one cancellation drops only the next matching result;
						// a null result skips the check and is passed on as null. Any exception
						// thrown by the callback turns into onServiceCallFailed.
						Serializable serviceResult = (Serializable) msg.obj;
						if (cancelledEntities != null && !cancelledEntities.isEmpty() && serviceResult != null
								&& cancelledEntities.contains(serviceResult.getClass().getCanonicalName())) {
							cancelledEntities.clear();
						} else {
							callback.onServiceResult(serviceResult);
						}
					}
				} catch (Exception exc) {
					exc.printStackTrace();
					if (callback != null) {
						callback.onServiceCallFailed();
					}
				}
				break;

			case MSG_REQUEST_FAILED:
				if (callback != null) {
					callback.onServiceCallFailed();
				}
				break;

			default:
				break;
			}
		}
	}

	/**
	 * Messages go through handler so the callback runs on its Looper thread rather than on the
	 * HTTP client's callback thread.
	 */
	private void sendMessage(int what, Object obj) {
		Message msg = handler.obtainMessage(what, obj);
		handler.sendMessage(msg);
	}

	/**
	 * Must run on a thread with a Looper, because the no-argument Handler constructor binds to the
	 * current thread's Looper.
	 */
	public AsyncServiceInvocationHandler(AsyncService.AsyncServiceCallback callback) {
		this.callback = callback;
		handler = new ServiceMessageHandler(callback);
	}

	/**
	 * Only the first Param annotation of each parameter counts; parameters without one, and null
	 * arguments, are left out. Numbers, booleans and strings become JSON primitives, anything else
	 * goes through serializeParamValue; e.g. sendChatMessage(5, "hi") yields
	 * {"chatId":5,"message":"hi"}.
	 */
	private void addArguments(JsonObject requestMap, Object[] args, Method method) {
		Annotation[][] annotations = method.getParameterAnnotations();
		for (int paramIndex = 0; paramIndex < annotations.length; paramIndex++) {
			for (int annotationIndex = 0; annotationIndex < annotations[paramIndex].length; annotationIndex++) {
				if (Param.class.equals(annotations[paramIndex][annotationIndex].annotationType())) {
					Param annotation = (Param) annotations[paramIndex][annotationIndex];
					Object object = args[paramIndex];
					if (object != null) {
						String paramName = annotation.value();
						if (object instanceof Number) {
							JsonElement primitive = new JsonPrimitive((Number) object);
							requestMap.add(paramName, primitive);
						} else if (object instanceof Boolean) {
							JsonElement primitive = new JsonPrimitive((Boolean) object);
							requestMap.add(paramName, primitive);
						} else if (object instanceof String) {
							JsonElement primitive = new JsonPrimitive((String) object);
							requestMap.add(paramName, primitive);
						} else {
							JsonElement element = serializeParamValue(object);
							requestMap.add(paramName, element);
						}
					}
					break;
				}
			}
		}
	}

	/**
	 * Marks the next successful result of this class to be discarded instead of delivered; this
	 * holds only until another call for the same type is invoked, since invoke then clears the
	 * set.
	 */
	public static void addCancelledEntity(Class<? extends Serializable> entityClass) {
		if (cancelledEntities != null) {
			cancelledEntities.add(entityClass.getCanonicalName());
		}
	}

	/**
	 * Serializes the request object with the shared Gson and wraps it as the single form field
	 * "request"; an IOException from the writer is rethrown unchecked.
	 */
	private RequestParams createPostParams(JsonObject requestMap) {
		StringWriter writer = new StringWriter();
		try {
			Gson helper = AppUtils.getCachedHelper();
			JsonWriter jsonWriter;
			jsonWriter = helper.newJsonWriter(writer);
			helper.toJson(requestMap, jsonWriter);
		} catch (IOException e) {
			throw new JsonIOException(e);
		}
		String string = writer.toString();
		RequestParams requestParams = new RequestParams(PARAM_REQUEST, string);
		return requestParams;
	}

	private JsonObject createRequestParamMap(Method method, Object[] args) {
		JsonObject paramMap = new JsonObject();
		addArguments(paramMap, args, method);
		return paramMap;
	}

	/**
	 * The server method "109" is posted to defaultBaseUrl; every other method, and a null one,
	 * goes to getBaseUrl().
	 */
	private void doHttpPost(JsonObject requestMap, final Class<? extends Serializable> clazz, String method) {
		RequestParams params = createPostParams(requestMap);
		if (PelriRelV6App.isWww18Server) {
			Log.d(TAG, PelriRelV6App.getBaseUrl() + "[POST]" + params.toString());
		}
		String requestUrl;
		if (null == method) {
			requestUrl = PelriRelV6App.getBaseUrl();
		} else {
			if (method.equals("109")) {
				requestUrl = PelriRelV6App.defaultBaseUrl;
			} else {
				requestUrl = PelriRelV6App.getBaseUrl();
			}
		}
		client.post(requestUrl, params, new AsyncHttpResponseHandler(true) {
			@Override
			public void onStart() {

			}

			@Override
			public void onFinish() {

			}

			@Override
			public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
				boolean logResponse = true;
				String body = null;
				// A GlobalMapEntity response is decoded only once keyMap is set; if it parses as
				// HoiEntity, the decoded text replaces the body and is not logged, otherwise the
				// raw bytes are used.
				if (clazz.equals(GlobalMapEntity.class) && keyMap != null) {
					Reader reader = new InputStreamReader(new ByteArrayInputStream(responseBody));
					Gson helper = AppUtils.getCachedHelper();
					HoiEntity hoiEntity = helper.fromJson(new JsonReader(reader), HoiEntity.class);
					if (hoiEntity != null) {
						logResponse = false;
						body = processHoi(hoiEntity);
					} else {
						body = new String(responseBody);
					}
				} else {
					// Bytes become text with the platform default charset.
					body = new String(responseBody);
				}
				processContent(clazz, body, logResponse);
			}

			@Override
			public void onFailure(int statusCode, Header[] headers, byte[] errorResponse, Throwable e) {
				Log.e(TAG, "Service call failed: " + ((errorResponse != null) ? (new String(errorResponse)) : "EMPTY"),
						e);
				// A failed call removes only its own type's cancellation, so that cancellation
				// cannot swallow a later result.
				cancelledEntities.remove(clazz.getCanonicalName());
				fireOnFailure();
			}
		});
	}

	/**
	 * The ServiceMethod value becomes the "method" field; a method without that annotation cannot
	 * be sent and throws.
	 */
	private String getMethodParam(Method method) {
		String methodName = null;
		if (method.isAnnotationPresent(ServiceMethod.class)) {
			ServiceMethod serviceMethod = method.getAnnotation(ServiceMethod.class);
			methodName = serviceMethod.value();
		} else {
			throw new IllegalArgumentException(
					"Method " + method.getName() + " missing required ServiceMethod annotation");
		}
		return methodName;
	}

	@SuppressWarnings("unchecked")
	private Class<? extends Serializable> getResultType(Method method) {
		Class<? extends Serializable> resultType;
		Class<?> returnType = method.getReturnType();
		if (Serializable.class.isAssignableFrom(returnType)) {
			resultType = (Class<? extends Serializable>) returnType;
		} else {
			throw new IllegalArgumentException("The return type of " + method.getName() + " is not Serializable");
		}
		return resultType;
	}

	/**
	 * Logs content in numbered 4000-character pieces because logcat cuts longer lines; the caller
	 * must pass more than 4000 characters, or the first substring throws. Example: 9000 characters
	 * log as [1] 0–4000, [2] 4000–8000, [3] the last 1000.
	 */
	private static void logLongContent(String content) {
		int substringBound = 4000;
		int index = 1;
		Log.d(TAG, "Response [" + (index++) + "]: " + content.substring(0, substringBound));
		String substring = content.substring(substringBound);
		int offset = substringBound;
		while (substring.length() > 4000) {
			Log.d(TAG, "Response [" + (index++) + "]: " + substring.substring(0, substringBound));
			offset += substringBound;
			substring = content.substring(offset);
		}
		Log.d(TAG, "Response [" + (index++) + "]: " + substring);
	}

	private void processContent(Class<? extends Serializable> clazz, String content, boolean log) {
		// Responses are logged only when log is true and isWww18Server is set.
		if (log) {
			if (PelriRelV6App.isWww18Server) {
				if (content != null && content.length() > 4000) {
					logLongContent(content);
				} else {
					Log.d(TAG, "Response: " + content);
				}
			}
		}

		fireOnSuccess(content, clazz);
	}

	/**
	 * Each entry holds its key character at index 4 and the chunk length from index 5 on; e.g. an
	 * entry "abcdk12" maps 'k' to 12. A tail that is not an integer throws NumberFormatException.
	 */
	private static void provideKey(GlobalMapImagesEntity globalMapImagesEntity) {
		String[] chars = globalMapImagesEntity.getChars();
		if (chars == null || chars.length == 0) {
			keyMap = null;
			return;
		}
		keyMap = new SparseIntArray();
		for (String str : chars) {
			char id = str.charAt(IMAGE_ID_START_INDEX);
			int key = Integer.valueOf(str.substring(IMAGE_KEY_START_INDEX));
			keyMap.put(id, key);
		}
	}

	private static final int IMAGE_ID_START_INDEX = 4;
	private static final int IMAGE_KEY_START_INDEX = 5;

	/**
	 * Walks the text as key character then chunk: keyMap gives the chunk length, the chunk is
	 * appended, and reading resumes after it; the joined chunks are then Base64-decoded. E.g. with
	 * 'k'→3, "kABCkDE" gives "ABC" then "DE" (cut at the end), so "ABCDE" is decoded. An unmapped
	 * character gets length 0 and is skipped, and a lone last character is never read as a key.
	 */
	private String processHoi(HoiEntity hoi) {
		StringBuilder base64 = new StringBuilder();
		char[] chunks = hoi.getHoisatep().toCharArray();
		int size = chunks.length;
		int i = 0;
		// each key char maps to the length of the chunk that follows it
		while (i < size - 1) {
			int dummyLength = 0;
			char dummy = chunks[i];
			dummyLength = keyMap.get(dummy);
			char[] partChar = Arrays.copyOfRange(chunks, ++i, i + dummyLength > size ? size : i + dummyLength);
			base64.append(partChar);

			i += dummyLength;
		}
		String clearBase64 = base64.toString();
		byte[] data = Base64.decode(clearBase64, Base64.DEFAULT);
		return new String(data);
	}

	/**
	 * Queues END before SUCCESS, so onServiceCallFinish runs before onServiceResult. A JSON syntax
	 * error fails the call for GlobalMapEntity; for other types it is logged and a null result is
	 * delivered as a success.
	 */
	public <E extends Serializable> void fireOnSuccess(String jsonResult, Class<E> clazz) {
		Serializable entity = null;
		fireOnFinish();
		if (callback != null) {
			Gson helper = AppUtils.getCachedHelper();
			try {
				Object result = helper.fromJson(jsonResult, (Type) clazz);
				Objects.requireNonNull(clazz);
				// primitive result types are cast through their wrapper class
				Class<?> wrapper = Primitives.wrap(clazz);
				entity = (Serializable) wrapper.cast(result);
			} catch (JsonSyntaxException e) {
				if (clazz.equals(GlobalMapEntity.class)) {
					fireOnFailure();
					return;
				}
				Log.e(TAG, "Error parsing response", e);
			}
			// A map-images result installs the key map used to decode later GlobalMapEntity
			// responses.
			if (entity != null && entity instanceof GlobalMapImagesEntity) {
				GlobalMapImagesEntity globalMapImagesEntity = (GlobalMapImagesEntity) entity;
				provideKey(globalMapImagesEntity);
			}
			sendMessage(MSG_REQUEST_SUCCESS, entity);
		}
	}

	public void fireOnFinish() {
		if (callback != null) {
			sendMessage(MSG_REQUEST_END, null);
		}
	}

	/**
	 * Unlike the other fire methods, this calls the callback directly on the invoking thread.
	 */
	public void fireOnStart() {
		if (callback != null) {
			callback.onServiceCallStart();
		}
	}

	/**
	 * Queues END before FAILED, the same order as on success.
	 */
	public void fireOnFailure() {
		fireOnFinish();
		if (callback != null) {
			sendMessage(MSG_REQUEST_FAILED, null);
		}
	}

	@Override
	public Object invoke(Object proxy, Method method, Object[] args) throws Throwable {
		fireOnStart();
		JsonObject requestMap = new JsonObject();
		if (args != null && args.length != 0) {
			JsonElement params = createRequestParamMap(method, args);
			if (params == null) {
				params = JsonNull.INSTANCE;
			}
			requestMap.add(PARAM_PARAMS, params);
		}
		Class<? extends Serializable> resultType = getResultType(method);
		// Starting a new call for a cancelled type drops every pending cancellation, not just the
		// one for that type.
		if (cancelledEntities != null && cancelledEntities.contains(resultType.getCanonicalName())) {
			cancelledEntities.clear();
		}
		String methodName = getMethodParam(method);
		JsonElement param = new JsonPrimitive(methodName);
		requestMap.add(PARAM_METHOD, param);
		doHttpPost(requestMap, resultType, methodName);
		return null;
	}

	@SuppressWarnings({ "unchecked", "rawtypes" })
	private JsonElement serializeParamValue(Object obj) {
		JsonElement element;
		Gson jsonHelper = AppUtils.getCachedHelper();
		if (obj == null) {
			element = JsonNull.INSTANCE;
		} else {
			Class<?> cls = obj.getClass();
			JsonTreeWriter jsonWriterMemory = new JsonTreeWriter();

			TypeAdapter adapter = jsonHelper.getAdapter(TypeToken.get(cls));
			boolean oldLenient = jsonWriterMemory.isLenient();
			jsonWriterMemory.setLenient(true);
			boolean oldHtmlSafe = jsonWriterMemory.isHtmlSafe();
			jsonWriterMemory.setHtmlSafe(jsonHelper.htmlSafe());
			boolean oldSerializeNulls = jsonWriterMemory.getSerializeNulls();
			jsonWriterMemory.setSerializeNulls(jsonHelper.serializeNulls());
			try {
				adapter.write(jsonWriterMemory, obj);
			} catch (IOException e) {
				throw new JsonIOException(e);
			} catch (AssertionError e) {
				// An AssertionError from the adapter is rethrown with a labelled message and the
				// original as its cause.
				AssertionError assertionError = new AssertionError("AssertionError (GSON 2.8.5): " + e.getMessage());
				assertionError.initCause(e);
				throw assertionError;
			} finally {
				jsonWriterMemory.setLenient(oldLenient);
				jsonWriterMemory.setHtmlSafe(oldHtmlSafe);
				jsonWriterMemory.setSerializeNulls(oldSerializeNulls);
			}
			element = jsonWriterMemory.get();
		}
		return element;

	}

}
