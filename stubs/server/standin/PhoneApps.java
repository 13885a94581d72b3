package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.awt.Color;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Base64;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Stand-in for the cloud phones' app store side (machines the backend commands, not rebuilt): the
 * packages each phone has and its free storage, answered through the phone agent's events
 * event_storage_info, event_packages, event_install (the phone then downloads download_url and
 * installs the package when size, SHA-1 and free storage allow, and reports event_install_result
 * either way), event_uninstall and event_cancel_install.
 */
public class PhoneApps {

    static class Package {
        String packageName;
        String appName;
        int versionCode;
        long lastUpdateTime;
        boolean system;
    }

    static class Phone {
        long freeStorage = 4L << 30;
        final Map<String, Package> packages = new LinkedHashMap<>();
        final Set<String> pending = new HashSet<>();
    }

    private final PhoneAgent agent;
    private final Map<String, Phone> phones = new LinkedHashMap<>();
    private final ExecutorService downloads = Executors.newSingleThreadExecutor(r -> {
        Thread thread = new Thread(r, "phone-downloads");
        thread.setDaemon(true);
        return thread;
    });

    public PhoneApps(PhoneAgent agent) {
        this.agent = agent;
        agent.on("event_storage_info", (instance, data) -> {
            JsonObject reply = new JsonObject();
            reply.addProperty("available_size", phone(instance.name).freeStorage);
            return reply;
        });
        agent.on("event_packages", (instance, data) -> {
            JsonArray list = new JsonArray();
            for (Package p : packages(instance.name)) {
                JsonObject info = new JsonObject();
                info.addProperty("package_name", p.packageName);
                info.addProperty("app_name", p.appName);
                info.addProperty("version_code", p.versionCode);
                info.addProperty("last_update_time", p.lastUpdateTime);
                info.addProperty("is_system", p.system);
                info.addProperty("app_icon", Base64.getEncoder().encodeToString(
                        ApiServer.png(new Color(p.packageName.hashCode() | 0xff000000), null)));
                list.add(info);
            }
            JsonObject reply = new JsonObject();
            reply.add("package_infos", list);
            return reply;
        });
        agent.on("event_install", (instance, data) -> {
            String name = instance.name;
            String from = agent.requestFrom;
            String packageName = data.get("package_name").getAsString();
            synchronized (this) {
                phone(name).pending.add(packageName);
            }
            downloads.execute(() -> install(name, from, data));
            return PhoneAgent.refusal(null);
        });
        agent.on("event_uninstall", (instance, data) -> {
            synchronized (this) {
                phone(instance.name).packages.remove(data.get("package_name").getAsString());
            }
            return PhoneAgent.refusal(null);
        });
        agent.on("event_cancel_install", (instance, data) -> {
            synchronized (this) {
                phone(instance.name).pending.remove(data.get("package_name").getAsString());
            }
            return PhoneAgent.refusal(null);
        });
    }

    /** Puts an installed app on this phone (a test's call). */
    public synchronized void putPackage(String instanceName, String packageName, String appName, int versionCode) {
        Package p = new Package();
        p.packageName = packageName;
        p.appName = appName;
        p.versionCode = versionCode;
        p.lastUpdateTime = System.currentTimeMillis();
        phone(instanceName).packages.put(packageName, p);
    }

    /** Sets this phone's free storage in bytes (a test's call). */
    public synchronized void setFreeStorage(String instanceName, long bytes) {
        phone(instanceName).freeStorage = bytes;
    }

    /** The apps this phone has. */
    public synchronized List<Package> packages(String instanceName) {
        return new ArrayList<>(phone(instanceName).packages.values());
    }

    /** The package names this phone has. */
    public synchronized Set<String> packageNames(String instanceName) {
        return new HashSet<>(phone(instanceName).packages.keySet());
    }

    private Phone phone(String instanceName) {
        return phones.computeIfAbsent(instanceName, n -> new Phone());
    }

    private void install(String instanceName, String to, JsonObject request) {
        String packageName = request.get("package_name").getAsString();
        String reason = null;
        byte[] file = null;
        try {
            HttpURLConnection connection = (HttpURLConnection) new URL(request.get("download_url").getAsString()).openConnection();
            if (connection.getResponseCode() != 200) {
                reason = "download failed: HTTP " + connection.getResponseCode();
            } else {
                try (InputStream in = connection.getInputStream()) {
                    file = in.readAllBytes();
                }
            }
        } catch (Exception e) {
            reason = "download failed: " + e;
        }
        synchronized (this) {
            Phone phone = phone(instanceName);
            if (!phone.pending.remove(packageName)) {
                return;
            }
            if (reason == null && file.length != request.get("file_size").getAsLong()) {
                reason = "file size does not match";
            } else if (reason == null && !sha1(file).equalsIgnoreCase(request.get("file_sha1").getAsString())) {
                reason = "file SHA-1 does not match";
            } else if (reason == null && file.length > phone.freeStorage) {
                reason = "not enough storage";
            }
            if (reason == null) {
                phone.freeStorage -= file.length;
                putPackage(instanceName, packageName, packageName, request.has("version_code")
                        ? request.get("version_code").getAsInt() : 0);
            }
        }
        JsonObject result = new JsonObject();
        result.addProperty("package_name", packageName);
        result.addProperty("result", reason == null);
        result.addProperty("error_reason", reason == null ? "" : reason);
        agent.send(to, instanceName, "message", "event_install_result", result, 0);
    }

    private static String sha1(byte[] data) {
        try {
            StringBuilder hex = new StringBuilder();
            for (byte b : MessageDigest.getInstance("SHA-1").digest(data)) {
                hex.append(String.format("%02x", b));
            }
            return hex.toString();
        } catch (java.security.NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
