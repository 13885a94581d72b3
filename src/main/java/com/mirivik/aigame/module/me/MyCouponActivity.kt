/*
 * Shows the signed-in user's coupon codes in a paged list with pull-to-refresh and
 * pull-to-load-more. initViews binds the adapter to dataList and then loads the first page. A
 * refresh reloads page 0 and replaces the list, while load-more requests the page held in nextPage
 * and appends it. Both requests read the token and userId from userInfo, so initViews must set it
 * before any load. An empty first page shows the no-data layout, and a null response or an error
 * shows the network-error layout, whose retry button loads again.
 */
package com.mirivik.aigame.module.me

import android.content.Context
import android.content.Intent
import android.graphics.drawable.Drawable
import android.view.View
import android.view.WindowManager
import androidx.recyclerview.widget.LinearLayoutManager
import com.mirivik.aigame.R
import com.mirivik.aigame.analytics.ThinkingEvents
import com.mirivik.aigame.base.BaseActivity
import com.mirivik.aigame.base.StatusBarCover
import com.mirivik.aigame.adapter.BindingItemViewBinder
import com.mirivik.aigame.adapter.BindingViewHolder
import com.mirivik.aigame.databinding.ActivityListBaseBinding
import com.mirivik.aigame.databinding.CouponItemBinding
import com.mirivik.aigame.module.cloudphone.ShareAwardActivity
import com.mirivik.aigame.module.invite.bean.PayCodeListResponse
import com.mirivik.aigame.rx.RxSchedulers
import com.mirivik.aigame.support.support.rxnet.ApiProvide
import com.mirivik.aigame.user.UserInfo
import com.mirivik.aigame.user.UserManager
import com.mirivik.aigame.utility.AppPrefs
import com.mirivik.aigame.utility.ClickGuard
import com.mirivik.aigame.utility.DeviceUtils
import com.mirivik.aigame.utility.TimeFormatter2
import com.mirivik.aigame.utility.ToastUtil
import com.mirivik.aigame.utility.UIHelper
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener
import com.scwang.smart.refresh.layout.listener.OnRefreshListener
import com.scwang.smart.refresh.layout.listener.ScrollBoundaryDecider
import io.reactivex.functions.Consumer
import me.drakeet.multitype.MultiTypeAdapter

class MyCouponActivity : BaseActivity<ActivityListBaseBinding>(), View.OnClickListener {
    private var mStatusBarHelper: StatusBarCover? = null
    private var adapter: MultiTypeAdapter? = null
    //分页加载下一页 0没有
    private var nextPage = 0
    /**
     * Taken from UserManager in initViews; every request dereferences it with !!, so a missing
     * user fails at the first load.
     */
    private var userInfo: UserInfo? = null
    /**
     * This is the same list handed to the adapter through setItems and it is never reassigned, so
     * clearing or adding to it and then calling notifyDataSetChanged is how the screen updates.
     */
    private val dataList = ArrayList<PayCodeListResponse.DataBean>()

    /**
     * The getter runs again on each access and fetches the drawable anew each time.
     */
    private val brandingDrawable: Drawable
        get() = resources.getDrawable(R.drawable.branding_bg)

    override fun initViews() {
        DeviceUtils.applyStatusBarPadding(mRootBinding!!.spacer)
        mRootBinding!!.toolbar.setTbTitle("我的卡券")
        ThinkingEvents.sdk!!.track("event_coupon_page")
        userInfo = UserManager.getInstance().userInfo
        mRootBinding!!.layoutNotNetwork.retryButton.setOnClickListener(this)
        mRootBinding!!.layoutInvite.shareButton.setOnClickListener(this)
        // The invite banner and its share button appear only while AppPrefs.isShareRewardEvent()
        // is true.
        mRootBinding!!.layoutInvite.root.visibility = if (AppPrefs.isShareRewardEvent()) View.VISIBLE else View.GONE
        //设置状态栏沉浸式
        window.decorView.systemUiVisibility = 0
        window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
        mStatusBarHelper = StatusBarCover(this)
        val drawable: Drawable = brandingDrawable
        mStatusBarHelper!!.setVisible(true).setBackground(drawable)

        val linearLayoutManager = LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false)
        mRootBinding!!.recyclerView.setLayoutManager(linearLayoutManager)
        adapter = MultiTypeAdapter()
        adapter!!.register(PayCodeListResponse.DataBean::class.java, CouponAdapter())
        mRootBinding!!.recyclerView.setAdapter(adapter)
        // The list is still empty here; rows appear once loadCoupons fills dataList.
        adapter!!.setItems(dataList)
        adapter!!.notifyDataSetChanged()
        mRootBinding!!.refreshLayout.setDragRate(0.95f)
        // The first load passes no RefreshLayout because no header is open, and it passes true so
        // a progress indicator covers the screen.
        loadCoupons(null, true)
        mRootBinding!!.refreshLayout.setOnRefreshListener(object : OnRefreshListener {
            override fun onRefresh(refreshLayout: RefreshLayout) {
                TAG
                loadCoupons(refreshLayout, false)
            }
        })
        // With auto load-more off, the next page loads only when the user pulls past the bottom,
        // and canLoadMore below gates that.
        mRootBinding!!.refreshLayout.setEnableAutoLoadMore(false)
        mRootBinding!!.refreshLayout.setOnLoadMoreListener(object : OnLoadMoreListener {
            override fun onLoadMore(refreshLayout: RefreshLayout) {
                TAG
                loadMoreCoupons(refreshLayout)
            }
        })
        mRootBinding!!.refreshLayout.setScrollBoundaryDecider(object : ScrollBoundaryDecider {
            // Load-more is allowed only at the very end of the list. For example, with range 2000,
            // offset 1400 and extent 600, 2000 <= 2000 gives true. When the view is taller than
            // the whole range, the content does not fill the screen and load-more is refused.
            override fun canLoadMore(content: View): Boolean {
                if (mRootBinding!!.recyclerView == null) {
                    return false
                }
                val offset = mRootBinding!!.recyclerView.computeVerticalScrollRange()
                val offset2 = mRootBinding!!.recyclerView.computeVerticalScrollOffset()
                val extent = mRootBinding!!.recyclerView.computeVerticalScrollExtent()
                if (mRootBinding!!.recyclerView.height > offset) {
                    return false
                }
                return offset <= offset2 + extent
            }

            // Refresh is allowed only when the list sits at its very top, with a scroll offset of
            // 0.
            override fun canRefresh(content: View): Boolean {
                if (mRootBinding!!.recyclerView == null) {
                    return false
                }
                return mRootBinding!!.recyclerView.computeVerticalScrollOffset() == 0
            }
        })
    }

    override fun onClick(v: View) {
        // A repeated tap that ClickGuard judges too fast is ignored.
        if (ClickGuard.isRapidClick(v)) {
            return
        }
        when (v.id) {
            R.id.shareButton -> {
                ShareAwardActivity.start(this)
            } //网络错误重试
            // When checkNetwork() is false the tap does nothing and the error layout stays.
            R.id.retryButton -> if (AppPrefs.checkNetwork()) {
                loadCoupons(null, true)
            }
        }
    }

    inner class CouponAdapter : BindingItemViewBinder<PayCodeListResponse.DataBean, CouponItemBinding>() {
        override fun getLayoutId(): Int = R.layout.item_exchange_code

        override fun getVariableId(): Int = 0

        override fun bindItem(holder: BindingViewHolder<CouponItemBinding>, item: PayCodeListResponse.DataBean) {
            super.bindItem(holder, item)
            val binding = holder.binding!!
            // The title comes from the duration, and the validity line runs from createTime to
            // expiryTimeStamp, both formatted by TimeFormatter2.
            binding.tvTitle.setText(TimeFormatter2.formatHoursOrDays(item.duration.toLong()) + "/兑换券")
            binding.tvCode.setText(item.code)
            binding.tvExpire.setText("有效期:  " + TimeFormatter2.formatDate(item.createTime) + "~" + TimeFormatter2.formatDate(item.expiryTimeStamp))
            // The listener is replaced on every bind, so a recycled row always copies the code of
            // the item it now shows.
            binding.copyButton.setOnClickListener { v ->
                UIHelper.copyTextToClipboard(item.code)
                ToastUtil.showToast("拷贝兑换码成功")
            }
        }
    }

    /**
     * Same request as loadCoupons, with the same token, userId, "unused" argument and page size of
     * 20, but it asks for page nextPage and appends the result instead of replacing the list.
     */
    private fun loadMoreCoupons(refreshLayout: RefreshLayout) {
        RxSchedulers.subscribeAsync(
            ApiProvide.requestPaycodelist(userInfo!!.token, userInfo!!.userId, "unused", 20, nextPage),
            Consumer<PayCodeListResponse> { data ->
                refreshLayout.closeHeaderOrFooter()
                if (data != null) {
                    // This local dataList hides the field, which is why the append below names
                    // this@MyCouponActivity.
                    val dataList = data.data
                    //添加新数据
                    dataList?.run {
                        if (size > 0) {
                            this@MyCouponActivity.dataList.addAll(dataList)
                            adapter!!.notifyDataSetChanged()
                            // nextPage moves forward only when the page has items; an empty or
                            // null page leaves it unchanged.
                            nextPage = data.next
                        }
                    }
                    // A next of 0 marks the last page, and the footer switches to its no-more-data
                    // state.
                    if (data.next == 0) { //结束加载   最后一页
                        mRootBinding!!.refreshLayout.finishLoadMoreWithNoMoreData()
                    }
                } else {
                    refreshLayout.closeHeaderOrFooter()
                }
            }, Consumer<Throwable> { t ->
                refreshLayout.closeHeaderOrFooter()
                // On failure only the footer closes, and both the list and nextPage stay as they
                // were, so the next pull asks for the same page again.
                t.printStackTrace()
            })
    }

    /**
     * Always fetches page 0. doShow says whether this call shows and hides the progress indicator,
     * and refreshLayout is non-null only when a pull-down started the call.
     */
    private fun loadCoupons(refreshLayout: RefreshLayout?, doShow: Boolean) {
        if (doShow) showProgressSticky()
        RxSchedulers.subscribeAsync(
            ApiProvide.requestPaycodelist(userInfo!!.token, userInfo!!.userId, "unused", 20, 0),
            Consumer<PayCodeListResponse> {
                if (doShow) hideProgress()
                if (refreshLayout != null) refreshLayout.closeHeaderOrFooter()
                if (it != null) {
                    val dataList = it.data
                    // A non-empty page hides both status layouts and replaces the whole list. A
                    // response whose data is null changes neither the list nor the layouts.
                    if (dataList != null && dataList.size > 0) {
                        mRootBinding!!.layoutNodata.root.visibility = View.GONE
                        mRootBinding!!.layoutNotNetwork.root.visibility = View.GONE
                        this.dataList.clear()
                        this.dataList.addAll(it.data)
                        adapter!!.notifyDataSetChanged()
                    } else if (dataList != null && dataList.size == 0) {
                        this.dataList.clear()
                        adapter!!.notifyDataSetChanged()
                        mRootBinding!!.layoutNodata.root.visibility = View.VISIBLE
                        mRootBinding!!.layoutNotNetwork.root.visibility = View.GONE
                    }
                    // nextPage is set from every non-null response, so with next = 1 the following
                    // load-more requests page 1.
                    nextPage = it.next
                    if (it.next == 0) {
                        TAG
                        mRootBinding!!.refreshLayout.finishLoadMoreWithNoMoreData()
                    }
                } else { //返回值为空，展示网络错误页面
                    // A null response is treated like a network failure: the list is emptied and
                    // the error layout with its retry button is shown.
                    this.dataList.clear()
                    adapter!!.notifyDataSetChanged()
                    mRootBinding!!.layoutNodata.root.visibility = View.GONE
                    mRootBinding!!.layoutNotNetwork.root.visibility = View.VISIBLE
                    TAG
                }
                if (it?.next == 0) {
                    mRootBinding!!.refreshLayout.finishLoadMoreWithNoMoreData()
                }
            }, Consumer<Throwable> {
                // On an error the list is emptied and the network-error layout is shown, the same
                // outcome as a null response.
                dataList.clear()
                adapter!!.notifyDataSetChanged()
                if (refreshLayout != null) refreshLayout.closeHeaderOrFooter()
                mRootBinding!!.layoutNodata.root.visibility = View.GONE
                mRootBinding!!.layoutNotNetwork.root.visibility = View.VISIBLE
                // The indicator is hidden only when this call showed it, which keeps the show and
                // hide calls paired.
                if (doShow) hideProgress()
                it.printStackTrace()
            }
        )
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_my_coupon
    }

    companion object {
        val TAG = MyCouponActivity::class.java.simpleName

        @JvmStatic
        fun start(ctx: Context) {
            // The intent carries no extras, because the screen reads the user from UserManager
            // itself.
            val intent = Intent(ctx, MyCouponActivity::class.java)
            ctx.startActivity(intent)
        }
    }
}
