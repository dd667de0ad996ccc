/*
 * Stand-in for the SDK's network client (the rest of the SDK, not here): POSTs
 * {"service": name, "data": param} as JSON to the SDK server whose base URL the system property
 * "sdk.server" gives. The param's @Expose fields go out under their @SerializedName names.
 */
package cn.uc.gamesdk.lib.network.ok;

import com.google.gson.ExclusionStrategy;
import com.google.gson.FieldAttributes;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.Reader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import cn.uc.gamesdk.lib.gson.annotations.Expose;
import cn.uc.gamesdk.lib.gson.annotations.SerializedName;

public class SDKHttpRequest {
    public static final String SERVER_PROPERTY = "sdk.server";
    private static final Gson GSON = new GsonBuilder()
            .setFieldNamingStrategy(field -> {
                SerializedName name = field.getAnnotation(SerializedName.class);
                return name != null ? name.value() : field.getName();
            })
            .setExclusionStrategies(new ExclusionStrategy() {
                @Override
                public boolean shouldSkipField(FieldAttributes field) {
                    return field.getAnnotation(Expose.class) == null;
                }

                @Override
                public boolean shouldSkipClass(Class<?> clazz) {
                    return false;
                }
            })
            .create();
    private final String mService;
    private Object mData;

    private SDKHttpRequest(String service) {
        mService = service;
    }

    public static SDKHttpRequest thisService(String service) {
        return new SDKHttpRequest(service);
    }

    public SDKHttpRequest jsonData(Object data) {
        mData = data;
        return this;
    }

    public Response post() {
        JsonObject body = new JsonObject();
        body.addProperty("service", mService);
        body.add("data", GSON.toJsonTree(mData));
        try {
            HttpURLConnection connection = (HttpURLConnection) new URL(System.getProperty(SERVER_PROPERTY)).openConnection();
            connection.setConnectTimeout(10000);
            connection.setReadTimeout(10000);
            connection.setRequestMethod("POST");
            connection.setDoOutput(true);
            connection.setRequestProperty("Content-Type", "application/json; charset=utf-8");
            try (OutputStream out = connection.getOutputStream()) {
                out.write(body.toString().getBytes(StandardCharsets.UTF_8));
            }
            JsonObject reply;
            try (Reader in = new InputStreamReader(connection.getInputStream(), StandardCharsets.UTF_8)) {
                reply = JsonParser.parseReader(in).getAsJsonObject();
            } finally {
                connection.disconnect();
            }
            JsonElement data = reply.get("data");
            return new Response(reply.get("code").getAsInt(), reply.has("msg") ? reply.get("msg").getAsString() : null,
                    data != null && data.isJsonObject() ? new cn.uc.gamesdk.lib.gson.JsonObject(data.getAsJsonObject()) : null);
        } catch (Exception e) {
            return new Response(-1, e.toString(), null);
        }
    }
}
