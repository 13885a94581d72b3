package standin;

import jakarta.servlet.http.HttpServlet;
import jakarta.servlet.http.HttpServletRequest;
import jakarta.servlet.http.HttpServletResponse;

import java.io.IOException;
import java.nio.file.Files;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CountDownLatch;

import me.desair.tus.server.TusFileUploadService;
import me.desair.tus.server.upload.UploadInfo;

import org.eclipse.jetty.ee10.servlet.ServletContextHandler;
import org.eclipse.jetty.ee10.servlet.ServletHolder;
import org.eclipse.jetty.server.Server;
import org.eclipse.jetty.server.ServerConnector;

/**
 * Stand-in for the upload server UploadMetadata names: a tus server (tus-java-server) in an
 * embedded Jetty on 127.0.0.1. Uploads go to "/files/" (UploadMetadata's putUrl) and a finished
 * one is downloaded at getUrl + uid, as a cloud phone fetches it to install. When a request
 * completes an upload, the API stand-in learns its uid for the upload's cid, so UploadMetadata
 * for the same checksum names the file the server already holds.
 */
public class UploadServer {

    private final ApiServer api;
    private TusFileUploadService tus;
    private Server server;
    private final Map<String, CountDownLatch> held = new ConcurrentHashMap<>();
    private final Map<String, Integer> created = new ConcurrentHashMap<>();

    public UploadServer(ApiServer api) {
        this.api = api;
    }

    /** Starts on 127.0.0.1 at this port (0: a free one) and answers the port. */
    public int start(int port) throws Exception {
        tus = new TusFileUploadService()
                .withUploadUri("/files/")
                .withStoragePath(Files.createTempDirectory("tus-standin").toString())
                .withDownloadFeature();
        server = new Server();
        ServerConnector connector = new ServerConnector(server);
        connector.setHost("127.0.0.1");
        connector.setPort(port);
        server.addConnector(connector);
        ServletContextHandler context = new ServletContextHandler();
        context.setContextPath("/");
        context.addServlet(new ServletHolder(new HttpServlet() {
            @Override
            protected void service(HttpServletRequest request, HttpServletResponse response) throws IOException {
                String method = request.getHeader("X-HTTP-Method-Override");
                CountDownLatch gate = held.get(method != null ? method : request.getMethod());
                if (gate != null) {
                    try {
                        gate.await();
                    } catch (InterruptedException e) {
                        Thread.currentThread().interrupt();
                    }
                }
                tus.process(request, response);
                if (response.getStatus() == 201) {
                    created(response.getHeader("Location"));
                }
                finished(request.getRequestURI());
            }
        }), "/files/*");
        server.setHandler(context);
        server.start();
        return connector.getLocalPort();
    }

    /** http://127.0.0.1:port, what setUploadHost takes. */
    public String baseUrl() {
        return "http://127.0.0.1:" + ((ServerConnector) server.getConnectors()[0]).getLocalPort();
    }

    /** Holds the requests of this method (PATCH: an upload's data, GET: a download) until release (a test's call). */
    public void hold(String method) {
        held.put(method, new CountDownLatch(1));
    }

    /** Lets the held requests of this method go on. */
    public void release(String method) {
        CountDownLatch gate = held.remove(method);
        if (gate != null) {
            gate.countDown();
        }
    }

    /** How many uploads were created for this cid (a test's call). */
    public int uploadsCreated(String cid) {
        return created.getOrDefault(cid, 0);
    }

    public void stop() throws Exception {
        server.stop();
    }

    private void created(String uri) {
        UploadInfo info = info(uri);
        if (info != null && info.getMetadata().get("cid") != null) {
            created.merge(info.getMetadata().get("cid"), 1, Integer::sum);
        }
    }

    private void finished(String uri) {
        String uid = uri.substring(uri.lastIndexOf('/') + 1);
        if (uid.isEmpty()) {
            return;
        }
        UploadInfo info = info(uri);
        if (info != null && !info.isUploadInProgress() && info.getMetadata().get("cid") != null) {
            api.uploadFinished(info.getMetadata().get("cid"), uid);
        }
    }

    /** The upload at this URI, or null when it names none this server holds. */
    private UploadInfo info(String uri) {
        try {
            return tus.getUploadInfo(uri);
        } catch (Exception e) {
            return null;
        }
    }
}
