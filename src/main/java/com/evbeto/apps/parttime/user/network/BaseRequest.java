/*
 * Serves as the base for every API call in this package. It builds the URL from optional query
 * params, attaches device stats, auth and a per-call signature as headers, sends a JSON body, and
 * turns the reply into a typed response or an error. Volley calls getUrl, getHeaders and getBody
 * when sending, then parseNetworkResponse and deliverResponse when the reply arrives. Subclasses
 * mostly choose the method, URL and response class, and some override getBody or parseJson.
 * Headers are built lazily on the first getHeaders call unless setHeaders ran earlier.
 */
package com.evbeto.apps.parttime.user.network;

import android.net.Uri;
import android.text.TextUtils;

import com.android.volley.NetworkResponse;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.HttpHeaderParser;
import com.evbeto.apps.parttime.user.R;
import com.evbeto.apps.parttime.user.core.App;
import com.evbeto.apps.parttime.user.model.common.Facts;
import com.evbeto.apps.parttime.user.model.response.BaseResponse;
import com.evbeto.apps.parttime.user.model.user.UserInfo;
import com.evbeto.apps.parttime.user.util.CommonUtils;
import com.evbeto.apps.parttime.user.util.GsonHelper;
import com.evbeto.apps.parttime.user.util.LoginManager;
import com.evbeto.apps.parttime.user.util.Logger;
import com.evbeto.apps.parttime.user.util.SignUtils;
import com.evbeto.apps.parttime.user.util.SystemInfo;
import com.google.gson.JsonSyntaxException;
import com.umeng.message.UmengRegistrar;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

public class BaseRequest<T extends BaseResponse> extends Request<T> {
    /**
     * Device and app facts shared by all requests; getStatsHeaders fills this map once and only
     * hands out copies.
     */
    private static final HashMap<String, String> sHeaders = new HashMap<>();
    private static final String PROTOCOL_CHARSET = "utf-8";

    /**
     * Resolves to "application/json; charset=utf-8", the type sent with every body.
     */
    private static final String PROTOCOL_CONTENT_TYPE =
            String.format("application/json; charset=%s", PROTOCOL_CHARSET);
    protected final Response.Listener<T> mListener;
    protected final String mUrl;
    protected final Class<T> mClazz;
    /**
     * Query parameters; null or an empty array means the URL is used as given.
     */
    protected RequestParam[] mParams;
    protected final GsonHelper mGsonHelper;
    protected Map<String, String> mHeaders;
    /**
     * Map that getBody serializes as the JSON body; null sends an empty body.
     */
    protected Map<String, String> mPostParams;

    public BaseRequest(int method, String url,
                       RequestParam[] params,
                       Class<T> clazz,
                       Response.Listener<T> listener,
                       Response.ErrorListener errorListener) {
        super(method, url, errorListener);
        mUrl = url;
        mParams = params;
        mClazz = clazz;
        mListener = listener;
        mGsonHelper = new GsonHelper();
    }

    protected T parseJson(String json) {
        return mGsonHelper.fromJson(json, mClazz);
    }

    @Override
    protected Response<T> parseNetworkResponse(NetworkResponse response) {
        Response<T> ret = null;
        try {
            // A reply that names no charset is read as the protocol's utf-8.
            String jsonStr = new String(response.data,
                    HttpHeaderParser.parseCharset(response.headers, PROTOCOL_CHARSET));

            // convert json to result
            T result = parseJson(jsonStr);

            // A null parse result, status 0, status -1 and a Validatable that fails its check all
            // become errors. For example, {"status":0,"message":"full"} reaches the error listener
            // as a FailError whose message is "full".
            if (result == null) {
                ret = Response.error(new ServerDataFormatInvalidError());
            } else if (result.status == 0) {
                ret = Response.error(new FailError(result));
            } else if (result.status == -1) {
                ret = Response.error(new InvalidRequestError(result));
            } else if (result instanceof CommonUtils.Validatable
                    && CommonUtils.isInvalid((CommonUtils.Validatable) result)) {
                ret = Response.error(new ServerDataFormatInvalidError());
            } else {
                // Any other status, e.g. 1, succeeds, with cache entries taken from the reply
                // headers.
                ret = Response.success(result, HttpHeaderParser.parseCacheHeaders(response));
            }
        } catch (UnsupportedEncodingException e) {
            Logger.e(e);
            ret = Response.error(new ServerDataFormatInvalidError(e));
        } catch (JsonSyntaxException e) {
            Logger.e(e);
            ret = Response.error(new ServerDataFormatInvalidError(e));
        }
        return ret;
    }

    @Override
    protected void deliverResponse(T response) {
        // A null listener is allowed; the parsed result is then dropped.
        if (mListener != null) {
            mListener.onResponse(response);
        }
    }

    /**
     * Signs the request path, the encoded query and the body together with the current user and
     * the X-Digest token; returns null when the URL has no host.
     */
    private String getSignature(String url) {
        Uri requestUri = Uri.parse(url);
        String host = requestUri.getHost();
        if (host == null) {
            return null;
        }
        String query = requestUri.getEncodedQuery();
        if (query == null) {
            query = "";
        }

        // getBody is virtual, so subclasses that override it have their own JSON body signed.
        byte[] body = getBody();
        UserInfo userInfo = LoginManager.getDefault().getCurrentUser();
        // Reads X-Digest from mHeaders, so getHeaders must store the new token before calling
        // this.
        return SignUtils.sign(requestUri.getPath(), query, body, userInfo, mHeaders.get("X-Digest"));
    }

    @Override
    public Map<String, String> getHeaders() {
        ensureHeaders();
        // Each call to getHeaders makes a fresh token and a matching salt; the order of these two
        // puts matters because the signature reads the digest.
        mHeaders.put("X-Digest", SignUtils.generateRandomToken());
        mHeaders.put("X-Salt", getSignature(getUrl()));

        return mHeaders;
    }

    @Override
    public String getBodyContentType() {
        return PROTOCOL_CONTENT_TYPE;
    }

    @Override
    public byte[] getPostBody() {
        // Keeps the older post-body path on the same JSON as getBody.
        return getBody();
    }

    @Override
    public byte[] getBody() {
        // Serialized anew on each call; subclasses that keep a prebuilt JSON string override this.
        return mPostParams == null ? new byte[0] : mGsonHelper.toJson(mPostParams).getBytes();
    }

    public BaseRequest<T> setHeaders(Map<String, String> headers) {
        // Starts from a fresh copy of the stats headers, so calling this again discards earlier
        // custom headers, digest and salt.
        mHeaders = getStatsHeaders();
        UserInfo userInfo = LoginManager.getDefault().getCurrentUser();
        if (userInfo != null) {
            mHeaders.put("Authorization", userInfo.accessToken);
        }
        // Added last, so caller headers replace same-named stats headers or Authorization.
        if (headers != null) {
            mHeaders.putAll(headers);
        }
        return this;
    }

    public BaseRequest<T> setPostParams(HashMap<String, String> postParams) {
        // Stored by reference, so later changes to the map show up in the body and in the
        // signature.
        mPostParams = postParams;
        return this;
    }

    @Override
    public String getUrl() {
        // no parameter to append
        if (mParams == null || mParams.length == 0) {
            return mUrl;
        }

        // if any of the parameter is invalid, do not append params
        for (RequestParam param : mParams) {
            // One invalid param, e.g. one with an empty key, drops all params rather than sending
            // a partial query.
            if (!param.isValid()) {
                return mUrl;
            }
        }

        // escape special characters in the parameters
        return mUrl + "?" + encodeParams(mParams, PROTOCOL_CHARSET);
    }

    /**
     * Emits key=value pairs joined by '&', each part URL-encoded; ("city","a b") and ("page","1")
     * give city=a+b&page=1. At least one param is required because the trailing '&' is cut with
     * length - 1, and getUrl returns early when there are none.
     */
    private String encodeParams(RequestParam[] params, String paramsEncoding) {
        StringBuilder encodedParams = new StringBuilder();
        try {
            for (RequestParam param : params) {
                encodedParams.append(URLEncoder.encode(param.getKey(), paramsEncoding));
                encodedParams.append('=');
                encodedParams.append(URLEncoder.encode(param.getValue(), paramsEncoding));
                encodedParams.append('&');
            }
            return encodedParams.substring(0, encodedParams.length() - 1);
        } catch (UnsupportedEncodingException uee) {
            // utf-8 is a standard Java charset, so this branch is only expected to satisfy the
            // checked exception.
            throw new RuntimeException("Encoding not supported: " + paramsEncoding, uee);
        }
    }

    /**
     * Synchronized so concurrent first callers fill the shared map only once; later calls skip the
     * block because the map is no longer empty.
     */
    public synchronized static HashMap<String, String> getStatsHeaders() {
        if (sHeaders.size() == 0) {
            Facts facts = Facts.getInstance();
            sHeaders.put("X-SystemType", facts.osType);
            sHeaders.put("X-AppVersion", "" + facts.appVersionCode);
            sHeaders.put("X-DeviceId", facts.udid);
            sHeaders.put("X-Brand", facts.brand);
            sHeaders.put("X-Manufacturer", facts.manufacturer);
            sHeaders.put("X-Product", facts.product);
            sHeaders.put("X-Model", facts.model);
            sHeaders.put("X-Rom", facts.rom);
            sHeaders.put("X-Language", facts.lang);
            sHeaders.put("X-Resolution", facts.widthPixels + "x" + facts.heightPixels);
            // Locale.ENGLISH keeps a '.' as the decimal separator whatever the device language,
            // e.g. 5.5 becomes "5.50".
            sHeaders.put("X-ScreenSize", String.format(Locale.ENGLISH, "%.2f", facts.screenSize));
            sHeaders.put("X-SystemVersion", "" + facts.osVersion);
            sHeaders.put("X-DeviceToken", UmengRegistrar.getRegistrationId(App.getInstance().getBaseContext()));
            sHeaders.put("X-Channel", SystemInfo.getUmengChannel());
        }
        // Returns a copy, so per-request additions such as Authorization and X-Digest never reach
        // the shared map.
        return (HashMap<String, String>) sHeaders.clone();
    }

    private void ensureHeaders() {
        // Builds the headers lazily on first use and keeps any that were set earlier through
        // setHeaders.
        if (mHeaders == null) {
            this.setHeaders(null);
        }
    }

    /**
     * Error for replies that can't be decoded or that fail validation; every constructor uses the
     * data-format message resource.
     */
    public static class ServerDataFormatInvalidError extends VolleyError {
        public ServerDataFormatInvalidError() {
            super(App.getInstance().getString(R.string.network_error__data_format), null);
        }

        public ServerDataFormatInvalidError(Throwable cause) {
            super(App.getInstance().getString(R.string.network_error__data_format), cause);
        }

        public ServerDataFormatInvalidError(String msg) {
            super(App.getInstance().getString(R.string.network_error__data_format), null);
        }
    }

    /**
     * Raised for status -1; uses the server's message when it is non-empty, otherwise the
     * invalid-request resource string.
     */
    public static class InvalidRequestError extends VolleyError {
        public InvalidRequestError(BaseResponse response) {
            super(response != null && !TextUtils.isEmpty(response.message)
                    ? response.message
                    : App.getInstance().getString(R.string.network_error__invalid_request));
        }
    }

    /**
     * Raised for status 0; follows the same message rule as InvalidRequestError but falls back to
     * the fail resource string.
     */
    public static class FailError extends VolleyError {
        public FailError(BaseResponse response) {
            super(response != null && !TextUtils.isEmpty(response.message)
                    ? response.message
                    : App.getInstance().getString(R.string.network_error__fail));
        }
    }
}
