package standin.webrtc;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.webrtc.Logging;

/** Stand-in for org.webrtc's native logging: there is no native log to enable. */
@Implements(Logging.class)
public class ShadowLogging {

    @Implementation
    protected static void enableLogToDebugOutput(Logging.Severity severity) {
    }
}
