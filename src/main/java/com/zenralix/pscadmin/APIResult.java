/*
 * Lists the outcomes of admin API calls, and toString turns each one into a short Chinese message
 * for display; the duplicate, not-found and capacity messages speak of virtual machines.
 */
package com.zenralix.pscadmin;

public enum APIResult {
    SUCCESS,
    ERROR_GENERIC,
    ERROR_INVALID_ARGUMENT,
    ERROR_DUPLICATE,
    ERROR_NOT_FOUND,
    ERROR_CAPACITY_REACHED,
    ERROR_STORAGE,
    ERROR_SECURITY,
    ERROR_INSTANCE_STATE,
    ERROR_NO_SERVER;

    @Override
    public String toString() {
        switch (this) {
            case SUCCESS:
                return "成功";
            case ERROR_GENERIC:
                return "内部错误";
            case ERROR_INVALID_ARGUMENT:
                return "参数错误";
            case ERROR_DUPLICATE:
                return "已有同名虚拟机";
            case ERROR_NOT_FOUND:
                return "虚拟机未找到";
            case ERROR_CAPACITY_REACHED:
                return "已达到最大虚拟机数量";
            case ERROR_STORAGE:
                return "存储设备错误";
            case ERROR_SECURITY:
                return "权限不足";
            case ERROR_INSTANCE_STATE:
                return "当前虚拟机状态无法执行此操作";
            case ERROR_NO_SERVER:
                return "找不到服务器";
            // Unreachable while every constant has its own case; it only gives the switch a return
            // on all paths.
            default:
                return "APIResult{}";
        }
    }
}
