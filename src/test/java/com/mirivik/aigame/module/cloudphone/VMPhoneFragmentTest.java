package com.mirivik.aigame.module.cloudphone;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.mirivik.aigame.R;
import com.mirivik.aigame.module.cloudphone.model.ResponseInstanceList;
import com.mirivik.aigame.module.home.MainActivity;
import com.mirivik.aigame.module.pay.RechargeActivity;
import com.mirivik.aigame.support.support.rxnet.ApiProvide;
import com.mirivik.aigame.testing.Screens;
import com.mirivik.aigame.testing.StandIns;
import com.mirivik.aigame.user.UserManager;

import java.time.Duration;
import java.util.LinkedHashSet;
import java.util.Set;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

/** The phones page: the balance and licence cards, the phones, and what each opens. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class VMPhoneFragmentTest {

    private MainActivity main;
    private View page;
    private ResponseInstanceList.InstancesBean phone;

    @Before
    public void setUp() throws Exception {
        // each test is a new process: the account and the phone list are loaded again
        StandIns.newProcess(AccountInfoResource.class, CloudPhoneManager.class);
        StandIns.api();
        UserManager.getInstance().clearUserInfo();
    }

    @After
    public void tearDown() {
        Screens.closeAll();
    }

    /** Signs in with a phone bought, plus what else is named, and opens the page on it. */
    private void openWith(String number, String... skus) throws Exception {
        int userId = StandIns.signIn(number);
        StandIns.buy("day1");
        for (String sku : skus) {
            StandIns.buy(sku);
        }
        phone = ApiProvide.requestInstanceList(userId, UserManager.getInstance().getUserInfo().getToken())
                .blockingFirst().getInstances().get(0);
        main = Screens.startToHome();
        page = Screens.host(main, VMPhoneFragment.newInstance(null)).getView();
        // the account and the phones are shared by every page: pulled fresh, as the page's pull does
        AccountInfoResource.getInstance().refresh();
        CloudPhoneManager.getInstance().getVmListResource().refresh();
        try {
            Screens.until(() -> shown().contains("ID：" + phone.getInstanceId()));
        } catch (AssertionError e) {
            throw new AssertionError("shown: " + shown(), e);
        }
    }

    /** The texts the page shows as its list is scrolled from top to bottom. */
    private Set<String> shown() {
        RecyclerView list = page.findViewById(R.id.recycler_view);
        Set<String> texts = new LinkedHashSet<>(Screens.visibleTexts(page));
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            list.scrollToPosition(i);
            Screens.idle(Duration.ofMillis(100));
            texts.addAll(Screens.visibleTexts(page));
        }
        return texts;
    }

    @Test
    public void showsTheCardsAndPhonesAndOpensWhatTheyLeadTo() throws Exception {
        openWith("+86 13818000201", "hour10", "license_month");
        Set<String> texts = shown();
        assertTrue(texts.toString(), texts.contains("剩余时长"));
        assertTrue(texts.toString(), texts.contains("未绑定，点击去使用"));
        assertTrue(texts.toString(), texts.contains("使用中"));

        Screens.withText(page, "充值").performClick();
        Screens.started(RechargeActivity.class);

        Screens.click(Screens.withText(page, "ID：" + phone.getInstanceId()));
        ResponseInstanceList.InstancesBean opened = (ResponseInstanceList.InstancesBean)
                Screens.started(CloudDetailActivity.class).getSerializableExtra("instance");
        assertEquals(phone.getInstanceId(), opened.getInstanceId());

        ViewPager tabs = main.findViewById(R.id.view_pager);
        tabs.setCurrentItem(2, false);
        Screens.withText(page, "未绑定，点击去使用").performClick();
        assertEquals(0, tabs.getCurrentItem());
    }

    @Test
    public void deletingAPhoneAsksThenRemovesIt() throws Exception {
        openWith("+86 13818000202");
        View row = (View) Screens.withText(page, "ID：" + phone.getInstanceId()).getParent();
        row.findViewById(R.id.delete_button).performClick();
        Dialog ask = ShadowDialog.getLatestDialog();
        assertEquals("确定删除这台云手机吗？删除后数据无法恢复。",
                ((TextView) ask.findViewById(R.id.message_text)).getText().toString());
        ask.findViewById(R.id.confirm_button).performClick();
        StandIns.runUntil(() -> !Screens.visibleTexts(page).contains("ID：" + phone.getInstanceId()));
        assertTrue(ApiProvide.requestInstanceList(UserManager.getInstance().getUserInfo().getUserId(),
                UserManager.getInstance().getUserInfo().getToken()).blockingFirst().getInstances().isEmpty());
    }
}
