/*
 * Callbacks a player raises for login notices, errors, warnings, status, capture and focus
 * changes, heartbeats, log text and closing, plus nested helpers that turn a byte code into
 * display text.
 */
package com.zenralix.pscplayer;

import com.zenralix.pscplayer.packets.ControlResponse;
import com.zenralix.pscplayer.packets.LoginResponse;
import com.zenralix.pscplayer.packets.LoginResponseRtc;

public interface PlayerListener {
    void onNotify(LoginResponse resp);

    void onError(ControlResponse error);

    void onWarning(ControlResponse warn);

    void onStatus(ControlResponse status);

    void onCaptureChanged(boolean paused);

    void onFocusGained(ControlResponse status);

    void onFocusLost(ControlResponse status);

    void onHeartbeat(LoginResponseRtc packet);

    void onLog(String text, boolean warning);

    void onClosed();

    /**
     * Uses the shared table with ok false, so code 0 gives the client-request text.
     */
    class InputErrorText extends BaseErrorText {
        public static String describe(byte code) {
            return describe(code, false);
        }
    }

    class PermissionErrorText extends BaseErrorText {
        public static String describe(byte code) {
            // Code 3 has its own message; every other code uses the shared table with ok true.
            if (code == 3) {
                return "没有权限";
            }
            return BaseErrorText.describe(code, true);
        }
    }

    class ControlErrorText extends BaseErrorText {
        public static String describe(byte code) {
            return describe(code, false);
        }
    }

    class DeviceErrorText extends BaseErrorText {
        public static String describe(byte code) {
            return describe(code, false);
        }
    }

    class AuthErrorText extends BaseErrorText {
        public static String describe(byte code) {
            // Codes 3 and 4 get their own messages before falling back to the shared table with ok
            // true.
            if (code == 3) {
                return "认证失败";
            } else if (code == 4) {
                return "设备已关机";
            }
            return describe(code, true);
        }
    }

    class BaseErrorText {
        /**
         * Codes 0 to 2 map to fixed messages, and ok chooses between two texts for code 0. Any
         * other code, including negative values since byte is signed, gives a fixed prefix
         * followed by the number.
         */
        public static String describe(byte code, boolean ok) {
            if (code == 0) {
                return ok ? "操作完成" : "客户端请求";
            } else if (code == 1) {
                return "内部错误";
            } else if (code == 2) {
                return "服务器请求";
            } else {
                return "未知状态:" + code;
            }
        }
    }
}
