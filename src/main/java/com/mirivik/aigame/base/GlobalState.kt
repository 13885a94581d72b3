/*
 * Holds process-wide mutable state in a single object that any class can read and write. It covers
 * a cached token, cached responses, six per-round maps sharing an Int key, server endpoint
 * strings, and maintenance and voucher flags. The @JvmField members compile to static fields, so
 * Java code uses them directly without getters. Apart from mqttCallbacks, nothing here is
 * synchronized, so code on different threads must order its own reads and writes.
 */
package com.mirivik.aigame.base

import com.zenralix.mqtt.LbeMqttCallback
import com.mirivik.aigame.module.cloudphone.model.ResponseScriptReturns
import com.mirivik.aigame.module.cloudphone.model.Today
import com.mirivik.aigame.module.cloudphone.model.TodayHyld
import com.mirivik.aigame.module.market.model.ResponseAppList
import com.mirivik.aigame.module.me.model.SystemMaintenanceBean
import java.util.concurrent.CopyOnWriteArrayList

object GlobalState {
    var flagT: Boolean = false
    var stringX: String? = null
    var stringY: String? = null
    @JvmField var cachedToken: String? = null
    var flagQ: Boolean = false
    @JvmField var updateDownloading: Boolean = false
    @JvmField var deviceControlOpen: Boolean = false
    @JvmField var appList: ResponseAppList? = null
    @JvmField var systemMaintenance: SystemMaintenanceBean? = null
    /**
     * These HashMaps are not synchronized. Callers that write from several threads must coordinate
     * access themselves.
     */
    val todayBeanByRound = HashMap<Int, ResponseScriptReturns.ReturnsBean.TodayBean>()
    val todayHyldByRound = HashMap<Int, TodayHyld>()
    val todayByRound = HashMap<Int, Today>()
    val boolByRound = HashMap<Int, Boolean>()
    val longByRound = HashMap<Int, Long>()
    val stringByRound = HashMap<Int, String>()
    /**
     * Both start at -1 until first assigned, so an unset time can be told apart from any
     * non-negative timestamp.
     */
    @JvmField var lastRequestTime: Long = -1L
    @JvmField var lastEventTime: Long = -1
    /**
     * These start as empty strings rather than null, so readers test for emptiness instead of
     * null.
     */
    var stringK: String = ""
    var stringL: String = ""
    var stringM: String = ""
    var stringN: String = ""
    var stringO: String = ""
    var stringP: String = ""
    var stringS: String = ""
    /**
     * CopyOnWriteArrayList lets callbacks be added or removed while another thread iterates. Each
     * iteration walks a snapshot taken when it began.
     */
    @JvmField val mqttCallbacks = CopyOnWriteArrayList<LbeMqttCallback>()

    /**
     * Server addresses, written by AppUrls.applyConfig when the app starts.
     */
    @JvmField var baseUrl: String = ""
    /**
     * The non-null endpoints default to empty strings, while shareAwardArg and uploadDeviceInfoUrl
     * default to null.
     */
    @JvmField var apiListPath: String = ""
    @JvmField var wsScheme: String = ""
    @JvmField var mqttUrl: String = ""
    @JvmField var midasUrl: String = ""
    @JvmField var shareAwardUrl: String = ""
    @JvmField var shareAwardArg: String? = null
    @JvmField var uploadDeviceInfoUrl: String? = null

    /**
     * Set by the first maintenance answer (errcode 200503), cleared when a version check succeeds.
     */
    @JvmField var inMaintenance: Boolean = false
    /**
     * Like inMaintenance, these are plain fields with no guard, so the last write wins.
     */
    @JvmField var skipVersionCheck: Boolean = false
    @JvmField var showVoucher: Boolean = false
    @JvmField var voucherMessage: String? = null
}
