/*
 * Tests the app's three request paths against Servers, which records each request's parameters and
 * uploaded files and answers a path with the JSON set by Servers.reply. Requests finish off the
 * main thread and report back through a main-looper Handler or a callback. So each test sets a
 * reply, fires the call, then waits in Idle.until, which idles the main looper and polls for up to
 * 10 seconds, before it checks the recorded request and the delivered result.
 */
package com.zallatra.pkuszh.network;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.zallatra.pkuszh.R;
import com.zallatra.pkuszh.entity.BaseEntity;
import com.zallatra.pkuszh.request.base.AppointmentModel;
import com.zallatra.pkuszh.request.base.BaseRequest;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.http.message.BasicNameValuePair;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import standin.Idle;
import standin.Servers;

/** The three ways the app talks to the hospital's servers, against the stand-in. */
@RunWith(RobolectricTestRunner.class)
public class NetworkLayerTest {
    private final Context context = RuntimeEnvironment.getApplication();
    /**
     * Filled on the main looper by the handler below and read only after Idle.until has seen it
     * become non-empty.
     */
    private final List<Message> messages = new ArrayList<>();
    private final Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            // Message.obtain copies the message because the looper recycles the original once
            // handleMessage returns; keeping msg itself would leave its what and obj reset by the
            // time the test reads them.
            messages.add(Message.obtain(msg));
        }
    };

    @Before
    public void setUp() {
        // Servers is cleared after start so that replies and recorded requests from an earlier
        // test can't satisfy or skew this one.
        Servers.start();
        Servers.clear();
    }

    /**
     * Builds the one-pair parameter list in the form requestWithParams takes.
     */
    private List<BasicNameValuePair> params(String name, String value) {
        List<BasicNameValuePair> params = new ArrayList<>();
        params.add(new BasicNameValuePair(name, value));
        return params;
    }

    @Test
    public void requestWithParamsDeliversTheDecodedReplyAndCachesIt() throws Exception {
        Servers.reply("hos/getList", "{\"status\":1,\"msg\":\"ok\",\"data\":[\"示例医院\"]}");

        // The 7 comes back as Message.what, so the caller can tell replies apart; the false just
        // before the handler makes this a live request, and "hosList" is the key the second call
        // later reads back.
        ConnectionUntil.requestWithParams(context, "hos", "getList", 7, params("unit_id", "21"), false, "hosList", false, handler);
        Idle.until(() -> !messages.isEmpty());

        // The parameters recorded for the first request to that path.
        Map<String, String> sent = Servers.requests("hos/getList").get(0);
        assertEquals("21", sent.get("unit_id"));
        assertEquals(7, messages.get(0).what);
        JSONObject reply = new JSONObject((String) messages.get(0).obj);
        assertEquals("示例医院", reply.getJSONArray("data").getString(0));
        // The pushtime the request carried comes back as request_timestamp in the JSON handed to
        // the handler.
        assertEquals(sent.get("pushtime"), reply.getString("request_timestamp"));

        messages.clear();
        // Same request with that flag set to true and what 8: it is answered from the reply cached
        // under "hosList", so the delivered JSON matches the first and Servers still holds a
        // single request.
        ConnectionUntil.requestWithParams(context, "hos", "getList", 8, params("unit_id", "21"), false, "hosList", true, handler);
        Idle.until(() -> !messages.isEmpty());

        assertEquals(reply.toString(), new JSONObject((String) messages.get(0).obj).toString());
        assertEquals(1, Servers.requests("hos/getList").size());
    }

    @Test
    public void withoutNetworkTheHandlerGetsNullAndNothingIsSent() {
        // With no active network the request must stop before anything is sent.
        shadowOf((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);

        ConnectionUntil.requestWithParams(context, "hos", "getList", 7, params("unit_id", "21"), false, "hosList", false, handler);
        Idle.until(() -> !messages.isEmpty());

        // The handler is still called, with the caller's what and a null obj, so screens waiting
        // on the reply are not left hanging.
        assertEquals(7, messages.get(0).what);
        assertNull(messages.get(0).obj);
        assertTrue(Servers.requests("hos/getList").isEmpty());
        assertEquals(context.getString(R.string.prompt_common_network_unavailable), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void baseRequestDeliversTheBaseEntity() {
        // The entity's data is built from this reply: status 1 makes isSuccess true, msg becomes
        // getMsg, and the data object becomes the text checked below.
        Servers.reply("user/getInfo", "{\"status\":1,\"msg\":\"ok\",\"data\":{\"name\":\"张三\"}}");
        Map<String, String> params = new HashMap<>();
        params.put("doctor_id", "100");
        List<BaseEntity> entities = new ArrayList<>();

        // The callback receives a response whose result is the decoded BaseEntity.
        BaseRequest.getInstance().request(context, "user", "getInfo", params, response -> entities.add(response.result), false);
        Idle.until(() -> !entities.isEmpty());

        assertEquals("100", Servers.requests("user/getInfo").get(0).get("doctor_id"));
        assertTrue(entities.get(0).isSuccess());
        assertEquals("ok", entities.get(0).getMsg());
        // getData returns the data object as text, so the name is checked by containment.
        assertTrue(entities.get(0).getData().contains("张三"));
    }

    @Test
    public void aServerErrorReachesTheErrorBranch() {
        List<BaseEntity> entities = new ArrayList<>();

        // No reply is set for user/getInfo, and the test expects the err_server toast and no
        // callback, so the wait is on the toast.
        BaseRequest.getInstance().request(context, "user", "getInfo", new HashMap<>(), response -> entities.add(response.result), false);
        Idle.until(() -> ShadowToast.getLatestToast() != null);

        assertEquals(context.getString(R.string.err_server), ShadowToast.getTextOfLatestToast());
        assertTrue(entities.isEmpty());
    }

    @Test
    public void anUploadArrivesWithItsFile() throws Exception {
        Servers.reply("mine/reply", "{\"status\":1,\"msg\":\"上传成功\"}");
        // The upload reads a real file, so one is written to the cache directory first.
        File image = new File(context.getCacheDir(), "reply.jpg");
        Files.write(image.toPath(), "jpeg bytes".getBytes(StandardCharsets.UTF_8));
        // A thread-safe list, since the upload callback may run off the main thread while
        // Idle.until polls the list.
        List<String> results = new java.util.concurrent.CopyOnWriteArrayList<>();

        AppointmentModel.uploadReplyImage(context, image, "100", new UploadFile.OkCallListener() {
            @Override
            public void onSuccess(String response) {
                results.add(response);
            }

            @Override
            public void onError(String err) {
                results.add("error " + err);
            }
        }, null);
        Idle.until(() -> !results.isEmpty());

        assertEquals("上传成功", new JSONObject(results.get(0)).getString("msg"));
        assertEquals("100", Servers.requests("mine/reply").get(0).get("doctor_id"));
        // The file's bytes arrive as the "content" part, while doctor_id goes as an ordinary form
        // field.
        assertArrayEquals("jpeg bytes".getBytes(StandardCharsets.UTF_8), Servers.files("mine/reply").get("content"));
    }
}
