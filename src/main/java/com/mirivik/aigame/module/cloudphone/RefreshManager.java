/*
 * Keeps cloud phone data fresh and tells registered listeners when it changes. It covers the full
 * VM list, a single VM's info, and the current VM's screenshot. Each refresh passes through
 * RefreshThrottle, fetches from ApiProvide with the logged-in user's id and token, writes the
 * result into VMCacheManager, and then calls every listener. A background Timer repeats the
 * current-VM and screenshot refreshes every 30 seconds, unforced. An error code of 1006 from a
 * single-VM or screenshot request triggers a forced reload of the whole list. The listener list is
 * shared by all refresh paths and is not copied before iterating.
 */
package com.mirivik.aigame.module.cloudphone;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Base64;

import com.mirivik.aigame.rx.RxSchedulers;
import com.mirivik.aigame.module.cloudphone.bean.VMInstance;
import com.mirivik.aigame.module.cloudphone.bean.VMSnapshot;
import com.mirivik.aigame.module.cloudphone.model.ResponseInstanceList;
import com.mirivik.aigame.support.support.rxnet.ApiProvide;
import com.mirivik.aigame.user.UserInfo;
import com.mirivik.aigame.user.UserManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

import io.reactivex.disposables.Disposable;

/**
 * vm与截图的统一刷新管理器
 * 其他相关的view注册listener来对自己的界面进行更新
 */

public class RefreshManager {
    public static final String TAG = "RefreshManager";
    private static RefreshManager instance;
    /**
     * Replaced on every start and set to null on stop. A cancelled Timer cannot schedule again, so
     * startAutoRefresh always builds a new one.
     */
    private Timer timer = new Timer();
    private RefreshThrottle throttle = new RefreshThrottle();
    private List<RefreshListener> listeners = new ArrayList<>();

    /**
     * Lazily creates the single instance on first call. There is no locking around the null check.
     */
    public static RefreshManager getInstance() {
        if (instance == null) {
            instance = new RefreshManager();
        }
        return instance;
    }

    private RefreshManager() {

    }

    /**
     * 开启后台轮询任务，该任务固定刷新当前vm数据和当前vm截图
     */
    public void startAutoRefresh() {
        int time = 30;
        String content = "后台刷新任务被设置！间隔" + time + "秒进行";
        // Cancelling first means a repeated start leaves only one periodic task running.
        if (timer != null) {
            timer.cancel();
        }
        timer = new Timer();
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                refreshCurrentVm(RefreshSource.BackTask, false);
                refreshCurrentScreenshot(RefreshSource.BackTask, false);
            }
        }, 10, time * 1000);
    }

    /**
     * 关闭后台轮询任务
     */
    public void stopAutoRefresh() {
        try {
            if (timer != null) {
                timer.cancel();
            }
            // Nulling the timer lets startAutoRefresh tell a stopped manager apart. Calling stop
            // twice is harmless.
            timer = null;
        } catch (Exception err) {
            err.printStackTrace();
            err.getMessage();
        }
    }

    /**
     * 通用刷新单个VM属性信息的方法
     * 先根据force来允许刷新
     * 然后判空 -> 进行网络请求 -> 成功后对VMInstance进行替换 -> 调用refreshListener
     * <p>
     * force属性
     * 若为强制刷新，则无条件进行刷新
     * 若不为强制刷新，则要通过时间判断间隔是否足够，会有一些刷新被放弃
     */
    public Disposable refreshVmInfo(RefreshSource source, boolean force, int vmId) {
        Disposable disposable = null;
        // The throttle stamps the time before the request is sent. A request that later fails
        // still blocks unforced refreshes of that VM for 30 seconds.
        if (throttle.allowVmStateRefresh(source, force, vmId)) {
            UserInfo ui = UserManager.getInstance().getUserInfo();
            if (ui != null) {
                disposable = RxSchedulers.subscribeAsync(
                        ApiProvide.requestInstanceInfo(ui.getUserId(), ui.getToken(), vmId),
                        r -> {
                            if (r != null && r.getErrcode() == 0 && "SUCCESS".equals(r.getErrmsg())) {
                                //instance信息获取正确
                                VMInstance newInstance = VMInstance.instance2VMObject(r.getInstance());
                                int indexReplace = -1;
                                //在instance列表中找到相同id的来替换
                                for (int i = 0; i < VMCacheManager.getInstance().getInstances().size(); i++) {
                                    // Matches by instance id. The result is applied only if that
                                    // id is already in the cached list.
                                    if (VMCacheManager.getInstance().getInstances().get(i).getInstanceId() == newInstance.getInstanceId()) {
                                        indexReplace = i;
                                        break;
                                    }
                                }
                                if (indexReplace >= 0) {
                                    // The list entry and the map entry are both replaced so
                                    // lookups by index and by id return the same object. Listeners
                                    // hear about it only when a match was found, so an instance
                                    // missing from the cache is dropped without notice.
                                    VMCacheManager.getInstance().getInstances().set(indexReplace, newInstance);
                                    VMCacheManager.getInstance().getInstanceMap().put(newInstance.getInstanceId(), newInstance);
                                    for (RefreshListener listener : listeners) {
                                        listener.onVmUpdated(source, newInstance, null, -1);
                                    }
                                }

                            } else if (r != null && r.getErrcode() == 1006) {
                                //错误码为1006时，强制刷新vmList
                                RefreshManager.getInstance().refreshVmList(RefreshSource.BackTask, true);
                            }
                        },
                        err -> {
                            err.printStackTrace();
                            String errorMessage = "refreshSingleVmState:" + err.getMessage();
                        }
                );
            }
        } else {
            //被放弃的刷新，disposable返回空
        }
        // Null when the throttle refused the refresh or no user is logged in. Otherwise it is the
        // subscription to the pending request.
        return disposable;
    }

    /**
     * 刷新当前选中的VM属性
     */
    public Disposable refreshCurrentVm(RefreshSource source, boolean force) {
        VMInstance instance = VMCacheManager.getInstance().getCurrentInstance();
        if (instance != null) {
            // Returns null when there is no current instance, the same as a refused refresh.
            return refreshVmInfo(source, force, instance.getInstanceId());
        } else {
            String content = source + "无法找到当前vm，放弃刷新Vm信息！";
        }
        return null;
    }

    /**
     * 将错误信息推送给listener
     */
    private void notifyListenersError(RefreshSource refreshSource, Throwable err) {
        for (RefreshListener l : listeners) {
            // Errors are reported only through onVmListUpdated, with a null list. Single-VM and
            // screenshot failures are not sent to listeners.
            l.onVmListUpdated(refreshSource, (List<VMInstance>) null, err, -1);
        }
    }

    /**
     * 刷新当前VM截图
     */
    public void refreshCurrentScreenshot(RefreshSource source, boolean force) {
        VMInstance instance = VMCacheManager.getInstance().getCurrentInstance();
        // Placeholder instances are skipped, so no screenshot is requested for them.
        if (instance != null && !instance.isPlaceholder()) {
            refreshVmScreenshot(source, force, instance.getInstanceId());
        } else {
            String content = source + "无法找到当前vm，放弃刷新截图！";
        }
    }

    /**
     * 刷新指定vm的截屏
     */
    private void refreshVmScreenshot(RefreshSource source, boolean force, int vmId) {
        if (throttle.allowVmSnapshotRefresh(source, force, vmId)) {
            UserInfo ui = UserManager.getInstance().getUserInfo();
            if (ui != null) {
                Disposable disposable = RxSchedulers.subscribeAsync(
                        ApiProvide.requestGetScreenshot(ui.getUserId(), ui.getToken(), vmId),
                        r -> {
                            if (r != null && r.getErrcode() == 0 && "SUCCESS".equals(r.getErrmsg())) {
                                try {
                                    // Decoding and bitmap creation sit inside the try so malformed
                                    // Base64 or a null screenshot is caught. In that case no
                                    // snapshot is cached and no listener is called.
                                    byte[] bytes = Base64.decode(r.getScreenshot(), Base64.DEFAULT);
                                    Bitmap bitmap = BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
                                    VMSnapshot snapshot = VMCacheManager.getInstance().createSnapshot(vmId, bitmap);
                                    //放入缓存
                                    VMCacheManager.getInstance().putSnapshot(snapshot);
                                    //通知更新
                                    for (RefreshListener l : listeners) {
                                        l.onSnapshotUpdated(source, snapshot, null, -1);
                                    }
                                } catch (Exception exc) {
                                    exc.printStackTrace();
                                }
                            } else if (r != null && r.getErrcode() == 1006) {
                                //错误码为1006时，强制刷新vmList
                                RefreshManager.getInstance().refreshVmList(RefreshSource.BackTask, true);
                            }
                        }
                );
            }
        }
    }

    /**
     * 添加监听
     */
    public void addListener(RefreshListener... l) {
        // Null arrays and null entries are ignored. The same listener added twice is kept twice
        // and notified twice per event.
        if (l != null) {
            for (RefreshListener l1 : l) {
                if (l1 != null) {
                    listeners.add(l1);
                }
            }
        }
    }

    /**
     * 移除监听
     */
    public void removeListener(RefreshListener... l) {
        if (l != null) {
            for (RefreshListener l1 : l) {
                // Compares by identity and keeps iterating after a match, so every copy of each
                // given listener is removed.
                for (Iterator<RefreshListener> iterator = listeners.iterator(); iterator.hasNext(); ) {
                    RefreshListener item = iterator.next();
                    if (l1 == item) {
                        iterator.remove();
                    }
                }
            }
        }
    }

    /**
     * 刷新整个VM列表信息
     */
    public void refreshVmList(RefreshSource refreshSource, boolean force) {
        if (throttle.allowListRefresh(refreshSource, force)) {
            UserInfo ui = UserManager.getInstance().getUserInfo();
            if (ui != null) {
                //调用接口进行获取
                Disposable disposable = RxSchedulers.subscribeAsync(
                        ApiProvide.requestInstanceList(ui.getUserId(), ui.getToken()),
                        r -> {
                            // Any response not both errcode 0 and errmsg "SUCCESS" is reported to
                            // listeners as an error.
                            if (r == null || !"SUCCESS".equals(r.getErrmsg()) || r.getErrcode() != 0) {
                                notifyListenersError(refreshSource, new Exception("statusisnull"));
                            } else {
                                List<ResponseInstanceList.InstancesBean> resultList = r.getInstances();
                                if (resultList == null) {
                                    // A null instance list from the server is treated as an empty
                                    // account.
                                    resultList = new ArrayList<>();
                                }
                                handleVmListSuccess(refreshSource, resultList);
                            }
                        },
                        err -> {
                            err.printStackTrace();
                            notifyListenersError(refreshSource, err);
                        }
                );
            } else {
                //未登录直接调用方法
                handleVmListSuccess(refreshSource, new ArrayList<>());
            }

        }
    }


    /**
     * 处理VM列表加载成功
     * 会在刷新后对VMInstance列表进行提取，然后调用listener的onVmListUpdated进行通知
     */
    private void handleVmListSuccess(RefreshSource refreshSource, List<ResponseInstanceList.InstancesBean> resultList) {
        String str = "handleVmListDataSuccess() " + refreshSource + "成功获取VM列表信息";
        List<VMInstance> vmObjects = VMCacheManager.getInstance().toVMInstances(resultList);
        // The whole cached list is replaced before listeners run, so they can read the new state
        // from VMCacheManager.
        VMCacheManager.getInstance().setInstances(vmObjects);

        for (RefreshListener l : listeners) {
            l.onVmListUpdated(refreshSource, vmObjects, null, -1);
        }

    }

    public enum RefreshType {
        ALL_VM,
        Single_VM,
        Single_SnapShot
    }

    /**
     * Passed through to listeners so they can tell why a refresh happened. Timer ticks and 1006
     * recovery both use BackTask.
     */
    public enum RefreshSource {
        Purchase,
        ViewPagerSlide,
        LiveDataLoad,
        BackTask,
        Resume,
        Rename,
        LiveDataObserve,
        NetworkRetry,
        Nil,
    }

    /**
     * err is null on every success call made here, and the index argument is always -1.
     * onVmUpdated and onSnapshotUpdated fire only on success, while onVmListUpdated also reports
     * failures.
     */
    public interface RefreshListener {
        /**
         * 当vm刷新成功时候进行下发
         */
        void onVmUpdated(RefreshSource source, VMInstance instance, Throwable err, int outerIndex);

        /**
         * 当Snapshot刷新成功时候进行下发
         */
        void onSnapshotUpdated(RefreshSource source, VMSnapshot snapshot, Throwable err, int index);

        /**
         * 当vm列表刷新成功或失败时候进行下发
         */
        void onVmListUpdated(RefreshSource source, List<VMInstance> list, Throwable err, int index);
    }

    /**
     * 用来节流刷新的类型
     */
    private static class RefreshThrottle {
        /**
         * -1 is a sentinel, so the first unforced list refresh always passes.
         */
        private long lastListTime = -1;
        /**
         * Last allowed time per VM id. Entries are added on first use and never removed.
         */
        private Map<Integer, Long> vmStateTimes = new HashMap<>();
        private Map<Integer, Long> vmSnapshotTimes = new HashMap<>();

        /**
         * Methods are synchronized because the Timer thread and other callers can reach the
         * throttle at the same time.
         */
        public synchronized boolean allowListRefresh(RefreshSource type, boolean force) {
            long current = System.currentTimeMillis();
            if (force) {
                // A forced refresh also stamps the time, which pushes back the next unforced one
                // by a full 30 seconds.
                lastListTime = current;
                return true;
            } else {
                boolean allow;
                // Math.abs means a clock set backwards also counts as elapsed time. Example: with
                // the last stamp at 80000 ms, a call at 100000 is refused (20000 < 30000) and a
                // call at 110000 passes and becomes the new stamp.
                allow = Math.abs(current - lastListTime) >= 30 * 1000L;
                if (allow) {
                    lastListTime = current;
                } else {
                    String content = type + "被放弃的重复刷新:refreshAll";
                }
                return allow;
            }
        }

        public synchronized boolean allowVmStateRefresh(RefreshSource type, boolean force, int vmId) {
            long current = System.currentTimeMillis();
            if (force) {
                vmStateTimes.put(vmId, current);
                return true;
            } else {
                boolean allow;
                if (!vmStateTimes.containsKey(vmId)) {
                    // A new VM id starts at -1 so its first unforced refresh passes.
                    vmStateTimes.put(vmId, -1L);
                }
                allow = Math.abs(current - vmStateTimes.get(vmId)) >= 30 * 1000L;
                if (allow) {
                    vmStateTimes.put(vmId, current);
                } else {
                    String content = type + "被放弃的重复刷新:refreshVmState";
                }
                return allow;
            }

        }

        public synchronized boolean allowVmSnapshotRefresh(RefreshSource type, boolean force, int vmId) {
            long current = System.currentTimeMillis();
            if (force) {
                vmSnapshotTimes.put(vmId, current);
                return true;
            } else {
                boolean allow;
                if (!vmSnapshotTimes.containsKey(vmId)) {
                    // Same rule as for VM state, but with its own map, so a snapshot refresh and a
                    // state refresh of one VM do not block each other.
                    vmSnapshotTimes.put(vmId, -1L);
                }
                allow = Math.abs(current - vmSnapshotTimes.get(vmId)) >= 30 * 1000L;
                if (allow) {
                    vmSnapshotTimes.put(vmId, current);
                } else {
                    String content = type + "被放弃的重复刷新:refreshVmSnapShot";
                }
                return allow;
            }

        }

    }
}
