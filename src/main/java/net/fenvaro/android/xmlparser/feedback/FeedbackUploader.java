/*
 * Talks to the feedback server through HTTP POSTs on HttpURLConnection. upload reads a whole file
 * into memory, posts it as an octet stream to feedback/upload and returns the name in the JSON
 * answer. send posts a form of package, version, device, SDK level, text and those names to
 * feedback/send. Both go through post, which turns a non-200 status or an unparsable body into
 * IOException, so callers handle one exception type.
 */
package net.fenvaro.android.xmlparser.feedback;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.text.TextUtils;

import com.fenvaro.equalizer10.R;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicBoolean;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Sends feedback to the maker's feedback server (the feedback_base_url setting): each attached file
 * goes up on its own (feedback/upload), then the text with the names the server gave the files
 * (feedback/send). The server answers {"code":200,...} when it took the call.
 */
public final class FeedbackUploader {
    /** Where the uploads and the result collection run. */
    public static final class UploadExecutors {
        /**
         * Each cached pool starts a thread for every task that finds no idle one, so a batch's
         * uploads can run at the same time.
         */
        public final ExecutorService taskExecutor = Executors.newCachedThreadPool();
        public final ExecutorService resultExecutor = Executors.newCachedThreadPool();
    }

    /** Set when the form goes away: a batch still running is dropped. */
    public final AtomicBoolean cancelled = new AtomicBoolean();
    public final UploadExecutors executors = new UploadExecutors();
    public final Context context;
    public final String baseUrl;

    public FeedbackUploader(Context context) {
        // Keeps the application context rather than the activity passed in, so no activity
        // reference is held here.
        this.context = context.getApplicationContext();
        // The endpoint paths are appended with no separator, so this value must end where a path
        // can follow.
        this.baseUrl = this.context.getString(R.string.feedback_base_url);
    }

    /** Uploads one attached file and returns the name the server keeps it under. */
    public String upload(String path) throws IOException {
        File file = new File(path);
        URL url = new URL(baseUrl + "feedback/upload?name=" + URLEncoder.encode(file.getName(), "UTF-8"));
        byte[] bytes;
        try (InputStream in = new FileInputStream(file)) {
            bytes = readAll(in);
        }
        JSONObject answer = post(url, "application/octet-stream", bytes);
        // optString gives an empty string when the answer has no name field, so a missing name
        // raises no error here.
        return answer.optString("name");
    }

    /** Sends the text with the uploaded attachments; true when the server took it. */
    public boolean send(String message, List<String> attachments) throws IOException {
        // LinkedHashMap keeps the fields in insertion order in the encoded body.
        Map<String, String> fields = new LinkedHashMap<>();
        fields.put("pkg", context.getPackageName());
        fields.put("app_ver", appVersion());
        fields.put("model", Build.MANUFACTURER + " " + Build.MODEL);
        fields.put("sdk", String.valueOf(Build.VERSION.SDK_INT));
        fields.put("content", message);
        // An empty attachment list gives an empty files value.
        fields.put("files", TextUtils.join(",", attachments));
        StringBuilder form = new StringBuilder();
        for (Map.Entry<String, String> field : fields.entrySet()) {
            if (form.length() > 0) {
                form.append('&');
            }
            // URLEncoder applies form encoding, so "a b&c" becomes a+b%26c and cannot split a
            // field.
            form.append(URLEncoder.encode(field.getKey(), "UTF-8")).append('=')
                    .append(URLEncoder.encode(field.getValue(), "UTF-8"));
        }
        JSONObject answer = post(new URL(baseUrl + "feedback/send"), "application/x-www-form-urlencoded",
                form.toString().getBytes(StandardCharsets.UTF_8));
        // post has already required HTTP 200; this checks the server's own code field, which
        // optInt reads as 0 when it is absent.
        return answer.optInt("code") == 200;
    }

    /**
     * Returns an empty version when the package lookup fails.
     */
    private String appVersion() {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        // Appends up to 4096 bytes per pass until read returns -1 at the end of the stream.
        for (int n; (n = in.read(buffer)) > 0; ) {
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }

    private static JSONObject post(URL url, String contentType, byte[] body) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) url.openConnection();
        try {
            // Fifteen-second limits on connecting and on each read, so a stalled server ends in an
            // IOException instead of blocking the thread.
            connection.setConnectTimeout(15000);
            connection.setReadTimeout(15000);
            connection.setRequestMethod("POST");
            connection.setDoOutput(true);
            connection.setRequestProperty("Content-Type", contentType);
            // Closing the stream completes the request body before the status is read.
            try (OutputStream out = connection.getOutputStream()) {
                out.write(body);
            }
            if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
                throw new IOException("feedback server answered " + connection.getResponseCode());
            }
            try (InputStream in = connection.getInputStream()) {
                // A body that is not JSON raises JSONException, which the catch below rethrows as
                // IOException.
                return new JSONObject(new String(readAll(in), StandardCharsets.UTF_8));
            }
        } catch (JSONException e) {
            throw new IOException(e);
        } finally {
            // Disconnects on every path, whether the call succeeds or throws.
            connection.disconnect();
        }
    }
}
