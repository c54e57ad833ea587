package com.evbeto.apps.parttime.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.android.volley.NetworkResponse;
import com.android.volley.NoConnectionError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.TimeoutError;
import com.android.volley.VolleyError;
import com.evbeto.apps.parttime.user.core.App;
import com.evbeto.apps.parttime.user.model.response.BaseResponse;
import com.evbeto.apps.parttime.user.model.response.GetDistrictGroupsResponse;
import com.evbeto.apps.parttime.user.model.response.LoginResponse;
import com.evbeto.apps.parttime.user.model.response.OfferSummaryResponse;
import com.evbeto.apps.parttime.user.network.BaseRequest;
import com.evbeto.apps.parttime.user.network.LoginRequest;
import com.evbeto.apps.parttime.user.network.OfferSummaryRequest;
import com.evbeto.apps.parttime.user.network.RequestParam;
import com.evbeto.apps.parttime.user.util.NetworkErrorHandler;

import org.junit.Test;

import java.lang.reflect.Method;
import java.net.ServerSocket;
import java.nio.charset.StandardCharsets;
import java.util.Collections;
import java.util.Map;

/** What the app's requests carry and how their failures come back. */
public class RequestRulesTest extends AppTestCase {

    @Test
    public void statusZeroMinusOneAndBadDataBecomeTheirErrors() throws Exception {
        Result<LoginResponse> refused = send(r -> new LoginRequest(registerUser(), "wrong", r, r));
        assertTrue(refused.error instanceof BaseRequest.FailError);
        assertEquals("用户名或密码错误", refused.error.getMessage());

        Result<OfferSummaryResponse> noToken = send(r -> new OfferSummaryRequest(r, r));
        assertTrue(noToken.error instanceof BaseRequest.InvalidRequestError);
        assertEquals("请先登录", noToken.error.getMessage());

        Result<BaseResponse> page = send(r -> new BaseRequest<>(Request.Method.GET, backend.baseUrl() + "/share/job/1001",
                null, BaseResponse.class, r, r));
        assertTrue(page.error instanceof BaseRequest.ServerDataFormatInvalidError);
        assertEquals("服务器数据格式错误", page.error.getMessage());

        Result<GetDistrictGroupsResponse> invalid = send(r -> new BaseRequest<>(Request.Method.GET, backend.baseUrl() + "/pcd",
                new RequestParam[]{new RequestParam("city", "北京市")}, GetDistrictGroupsResponse.class, r, r));
        assertTrue("no districts fails validation", invalid.error instanceof BaseRequest.ServerDataFormatInvalidError);

        Method parse = BaseRequest.class.getDeclaredMethod("parseNetworkResponse", NetworkResponse.class);
        parse.setAccessible(true);
        Response<?> noCharset = (Response<?>) parse.invoke(new LoginRequest("13800000000", "x", null, null), new NetworkResponse(
                "{\"status\":0,\"message\":\"职位不存在\"}".getBytes(StandardCharsets.UTF_8),
                Collections.singletonMap("Content-Type", "application/json")));
        assertEquals("a reply naming no charset is read as utf-8", "职位不存在", noCharset.error.getMessage());
    }

    @Test
    public void theBackendChecksTheSignatureAndDeviceHeaders() {
        Result<BaseResponse> signed = send(r -> new BaseRequest<>(Request.Method.GET, backend.baseUrl() + "/recruitment_types",
                null, BaseResponse.class, r, r));
        assertNull(signed.error);
        Result<BaseResponse> tampered = send(r -> new BaseRequest<BaseResponse>(Request.Method.GET,
                backend.baseUrl() + "/recruitment_types", null, BaseResponse.class, r, r) {
            @Override
            public Map<String, String> getHeaders() {
                Map<String, String> headers = super.getHeaders();
                assertEquals("the hashed device id", 32, headers.get("X-DeviceId").length());
                headers.put("X-Salt", "00");
                return headers;
            }
        });
        assertTrue(tampered.error instanceof BaseRequest.InvalidRequestError);
        assertEquals("签名错误", tampered.error.getMessage());
    }

    @Test
    public void networkErrorHandlerWordsEachKindOfFailure() throws Exception {
        int closedPort;
        try (ServerSocket socket = new ServerSocket(0)) {
            closedPort = socket.getLocalPort();
        }
        Result<BaseResponse> unreachable = send(r -> new BaseRequest<>(Request.Method.GET,
                "http://127.0.0.1:" + closedPort + "/api/v1/adinfo", null, BaseResponse.class, r, r));
        assertTrue(unreachable.error instanceof NoConnectionError);
        NetworkErrorHandler handler = new NetworkErrorHandler(App.getInstance());
        assertEquals("网络连接失败，请检查网络设置", handler.getErrorMessage(unreachable.error));
        assertEquals("网络超时，请稍后重试", handler.getErrorMessage(new TimeoutError()));
        assertEquals("网络错误，请稍后重试", handler.getErrorMessage(new VolleyError("500")));
        BaseResponse refused = new BaseResponse();
        refused.message = "职位不存在";
        assertEquals("职位不存在", handler.getErrorMessage(new BaseRequest.FailError(refused)));
        assertEquals("操作失败", handler.getErrorMessage(new BaseRequest.FailError(new BaseResponse())));
    }
}
