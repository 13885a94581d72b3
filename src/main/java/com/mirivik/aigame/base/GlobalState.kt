package com.mirivik.aigame.base

import com.zenralix.mqtt.LbeMqttCallback
import com.mirivik.aigame.module.cloudphone.model.ResponseScriptReturns
import com.mirivik.aigame.module.cloudphone.model.Today
import com.mirivik.aigame.module.cloudphone.model.TodayHyld
import com.mirivik.aigame.module.market.model.ResponseAppList
import com.mirivik.aigame.module.me.model.SystemMaintenanceBean
import java.util.concurrent.CopyOnWriteArrayList

/**
 * Process-wide singleton; every field here is shared by all callers for the lifetime of the
 * process.
 */
object GlobalState {
    var flagT: Boolean = false
    var stringX: String? = null
    var stringY: String? = null
    var cachedToken: String? = null
    var flagQ: Boolean = false
    var mqttFlagA: Boolean = false
    var mqttFlagB: Boolean = false
    var appList: ResponseAppList? = null
    var systemMaintenance: SystemMaintenanceBean? = null
    /**
     * These maps return null for an Int key never stored.
     */
    val todayBeanByRound = HashMap<Int, ResponseScriptReturns.ReturnsBean.TodayBean>()
    val todayHyldByRound = HashMap<Int, TodayHyld>()
    val todayByRound = HashMap<Int, Today>()
    val boolByRound = HashMap<Int, Boolean>()
    val longByRound = HashMap<Int, Long>()
    val stringByRound = HashMap<Int, String>()
    /**
     * Both times start at -1 until first assigned.
     */
    var lastRequestTime: Long = -1L
    var lastEventTime: Long = -1
    var stringK: String = ""
    var stringL: String = ""
    var stringM: String = ""
    var stringN: String = ""
    var stringO: String = ""
    var stringP: String = ""
    var stringS: String = ""
    /**
     * CopyOnWriteArrayList lets callbacks be added or removed while another thread iterates; each
     * iteration sees a snapshot.
     */
    val mqttCallbacks = CopyOnWriteArrayList<LbeMqttCallback>()
}
