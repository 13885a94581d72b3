package com.xiaomi.mipush.sdk;

import java.util.List;

/**
 * Stand-in for Xiaomi MiPush's command result bean (com.xiaomi.mipush.sdk, in no public
 * registry): a command such as "register", its arguments and its result code (0 is success).
 */
public class MiPushCommandMessage {
    private String command;
    private List<String> commandArguments;
    private long resultCode;

    public String getCommand() {
        return command;
    }

    public void setCommand(String command) {
        this.command = command;
    }

    public List<String> getCommandArguments() {
        return commandArguments;
    }

    public void setCommandArguments(List<String> commandArguments) {
        this.commandArguments = commandArguments;
    }

    public long getResultCode() {
        return resultCode;
    }

    public void setResultCode(long resultCode) {
        this.resultCode = resultCode;
    }
}
