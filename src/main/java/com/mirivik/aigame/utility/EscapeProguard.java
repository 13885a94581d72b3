package com.mirivik.aigame.utility;

/**
 * 标记接口: 实现该接口的Bean不参与混淆, 用于接口请求的序列化和反序列化
 */
public interface EscapeProguard {
}
