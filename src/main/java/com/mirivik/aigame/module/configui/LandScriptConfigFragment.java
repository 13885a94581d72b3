/*
 * Builds a tabbed settings form for a script from a JSON layout description and gathers the chosen
 * values into the shared result object. init splits the description into tabs and an optional
 * default_config block, fetches the settings saved on the server and, once they arrive, shows the
 * first tab. Tab clicks call changeUIContent, which turns that tab's JSON entries into control
 * beans for a MultiTypeAdapter. The inner binders draw each control, seed result from a saved
 * value or the layout's initial value, and write every user change back to result. Check boxes and
 * drop-downs record in mHashMap which named containers are shown, the container binders read it,
 * and a list refresh is posted to the main thread after each such change.
 */
package com.mirivik.aigame.module.configui;

import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Base64;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.mirivik.aigame.R;
import com.mirivik.aigame.base.BaseFragment;
import com.mirivik.aigame.databinding.AbstractRecyclerListBinding;
import com.mirivik.aigame.databinding.CheckBoxBinding;
import com.mirivik.aigame.databinding.DropDownBoxBinding;
import com.mirivik.aigame.databinding.EditTextBindingBase;
import com.mirivik.aigame.databinding.HorizontalLayoutBinding;
import com.mirivik.aigame.databinding.ItemTextBaseBinding;
import com.mirivik.aigame.databinding.RecyclerListBaseBinding;
import com.mirivik.aigame.module.configui.bean.CheckBox;
import com.mirivik.aigame.module.configui.bean.ContainerLayout;
import com.mirivik.aigame.module.configui.bean.DropDownBox;
import com.mirivik.aigame.module.configui.bean.HorizontalLayout;
import com.mirivik.aigame.module.configui.bean.InputBox;
import com.mirivik.aigame.module.configui.bean.TextBox;
import com.mirivik.aigame.rx.RxSchedulers;
import com.mirivik.aigame.adapter.BindingItemViewBinder;
import com.mirivik.aigame.adapter.BindingViewHolder;
import com.mirivik.aigame.support.support.rxnet.ApiProvide;
import com.mirivik.aigame.user.UserInfo;
import com.mirivik.aigame.user.UserManager;
import com.mirivik.aigame.utility.ClickGuard;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import me.drakeet.multitype.MultiTypeAdapter;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Acts as the click listener for the six tab views. The row binders are inner classes so they can
 * read and write this fragment's result, mHashMap and defaultConfig directly.
 */
public class LandScriptConfigFragment extends BaseFragment<AbstractRecyclerListBinding> implements View.OnClickListener {
    public static final String TAG = LandScriptConfigFragment.class.getSimpleName();
    /**
     * Adapter for the top-level list. Binders post notifyDataSetChanged on it when a visibility
     * switch changes, which rebinds every row of the current tab.
     */
    private MultiTypeAdapter configAdapter;
    /**
     * Filled by init in the order allContent.keys() yields the array-valued keys. Position i here
     * is tab view i+1, and only the first six can be shown.
     */
    private List<String> tabList = new ArrayList<>();     //ui界面有几个tab
    /**
     * Holds each tab's raw JSON array. changeUIContent parses fresh beans from it on every tab
     * switch, so no bean state survives a switch; only what was written to result does.
     */
    private Map<String, JSONArray> hashMap = new HashMap<>();   //每个tab下的控件描述
    private List<Object> uiList = new ArrayList<>(); //当前tab的控件对象，如TextBox、CheckBox等
    /**
     * Set by changeUIContent even when the name has no entry in hashMap.
     */
    private String currentTag = "";     //当前的tab是哪个
    /**
     * Read from the arguments in init and sent with instanceId and the user's credentials to fetch
     * the saved settings.
     */
    int scriptId;       //当前脚本的id
    int instanceId;
    /**
     * Keys are control names. Values are a boolean for a check box, a one-based option number for
     * a drop-down and text for an input box. The settings callback in init may replace this object
     * with the saved configuration.
     */
    JSONObject result = new JSONObject(); //所填写的参数
    /**
     * Visibility of containers by name: true shows, false hides. Cleared on each tab switch and
     * refilled by the check box and drop-down binders. A container with no entry falls back to its
     * initVisable flag.
     */
    private HashMap<String, Boolean> mHashMap = new HashMap<>();
    /**
     * Used by DropDownBoxBinder: maps a drop-down name to an object keyed by option number as
     * text, whose pairs are copied into result when that option is chosen, e.g.
     * {"mode":{"2":{"speed":5}}}.
     */
    private JSONObject defaultConfig = null;    //脚本的参数的默认配置
    /**
     * Bound to the main looper and used only through post. Posting defers the list refresh until
     * the current listener returns, and that listener may itself be running inside a bind.
     */
    private Handler uiHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
        }
    };

    /**
     * Read in init from UserManager; its user id and token go with the settings request.
     */
    UserInfo userInfo;

    /**
     * 切换Tab时，改变界面上Text的颜色
     *
     * @param position 选中的tab序号
     */
    private void updateTextColor(int position) {
        // Relies on initTab having filled all six titleTexts. The chosen tab turns red and the
        // other five turn gray, hidden ones included.
        for (int i = 0; i < titleTexts.length; i++) {
            if (i == position) {
                titleTexts[i].setTextColor(getResources().getColor(R.color.colorRed));
            } else {
                titleTexts[i].setTextColor(getResources().getColor(R.color.colorGray));
            }
        }
    }


    /**
     * Returns the live object the binders keep writing to, not a snapshot. A reference taken
     * before the saved settings arrive points at the object init later replaces, so it will not
     * see edits made after that.
     */
    public JSONObject getResult() {
        return result;
    }

    /**
     * The bundle must carry the ui_config, scriptId and instanceId keys that init reads.
     */
    public static LandScriptConfigFragment newInstance(Bundle args) {
        LandScriptConfigFragment fragment = new LandScriptConfigFragment();
        fragment.setArguments(args);
        return fragment;

    }

    /**
     * Packs the layout JSON text and both ids under the keys init reads back.
     */
    public static LandScriptConfigFragment newInstance(String uiDescription, int scriptId, int instanceId) {
        LandScriptConfigFragment fragment = new LandScriptConfigFragment();
        Bundle bundle = new Bundle();
        bundle.putString("ui_config", uiDescription);
        bundle.putInt("scriptId", scriptId);
        bundle.putInt("instanceId", instanceId);
        fragment.setArguments(bundle);
        return fragment;
    }


    /**
     * DisplayContent and TextSize are required and throw JSONException when missing. textStyle is
     * optional, and TextBoxBinder only acts on the value bold.
     */
    private TextBox object2TextBox(JSONObject textBox) throws JSONException {
        TextBox text = new TextBox();
        String content = textBox.getString("DisplayContent");
        int textSize = textBox.getInt("TextSize");
        text.setContent(content);
        text.setTextSize(textSize);
        if (textBox.has("textStyle")) {
            String textStyle = textBox.getString("textStyle");
            text.setTextStyle(textStyle);
        }
        return text;
    }

    /**
     * Each array element is an object with one key naming the control type, and only the first key
     * is read. HorizontalLayout keys and unknown types are skipped, so horizontal rows do not nest
     * directly inside each other.
     */
    private HorizontalLayout array2HorizontalLayout(JSONArray jsonArray) throws JSONException {
        HorizontalLayout horizontalLayout = new HorizontalLayout();
        ArrayList<Object> subList = new ArrayList<>();
        for (int i = 0; i < jsonArray.length(); i++) {
            JSONObject subObject = jsonArray.getJSONObject(i);
            Iterator keyIterator = subObject.keys();
            String key = (String) keyIterator.next();
            if ("TextBox".equals(key)) {
                TextBox textBox = object2TextBox(subObject.getJSONObject(key));
                subList.add(textBox);
            } else if ("CheckBox".equals(key)) {
                CheckBox checkBox = object2CheckBox(subObject.getJSONObject(key));
                subList.add(checkBox);
            } else if ("InputBox".equals(key)) {
                InputBox inputBox = objectInputBox(subObject.getJSONObject(key));
                subList.add(inputBox);
            } else if ("DropDownBox".equals(key)) {
                DropDownBox dropDownBox = object2DropDownBox(subObject.getJSONObject(key));
                subList.add(dropDownBox);
            } else if ("ContainerLayout".equals(key)) {
                ContainerLayout containerLayout = object2ContainerLayout(subObject.getJSONObject(key));
                subList.add(containerLayout);
            }
        }
        horizontalLayout.setArrayList(subList);
        return horizontalLayout;
    }

    /**
     * Needs PromptContent, TextSize, Checked and name. The optional ControlVisableName names the
     * container whose visibility follows this box's checked state.
     */
    private CheckBox object2CheckBox(JSONObject checkObject) throws JSONException {
        CheckBox checkBox = new CheckBox();
        String content = checkObject.getString("PromptContent");
        int textSize = checkObject.getInt("TextSize");
        boolean ischecked = checkObject.getBoolean("Checked");
        String checkState = checkObject.getString("name");
        checkBox.setContent(content);
        checkBox.setTextSize(textSize);
        checkBox.setChecked(ischecked);
        checkBox.setName(checkState);
        if (checkObject.has("ControlVisableName")) {
            String controlVisableName = checkObject.getString("ControlVisableName");
            checkBox.setControlVisableName(controlVisableName);
        }
        return checkBox;
    }

    /**
     * Needs name, InitOption and Options. InitOption is one-based: the binders select spinner
     * position InitOption - 1 and store InitOption itself in result, so 1 picks the first option.
     */
    private DropDownBox object2DropDownBox(JSONObject dropObject) throws JSONException {
        DropDownBox dropDownBox = new DropDownBox();
        String checkState = dropObject.getString("name");
        int initOption = dropObject.getInt("InitOption");

        JSONArray optionJson = dropObject.getJSONArray("Options");
        ArrayList<String> optionsList = new ArrayList<>();
        for (int i = 0; i < optionJson.length(); i++) {
            String text = optionJson.getString(i);
            optionsList.add(text);
        }
        // ControlVisable is an array of one-key objects mapping a container name to the option
        // number that shows it; [{"a":1},{"b":2}] becomes {a=1, b=2}. A repeated name keeps its
        // last number.
        if (dropObject.has("ControlVisable")) {
            JSONArray jsonArray = dropObject.getJSONArray("ControlVisable");
            Map<String, Integer> map = null;
            // An empty array leaves the map null, which updateControlVisable treats as nothing to
            // update.
            if (jsonArray.length() > 0) {
                map = new HashMap<String, Integer>();
            }
            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject controlJson = jsonArray.getJSONObject(i);
                Iterator iterator = controlJson.keys();
                String key = (String) iterator.next();
                map.put(key, controlJson.getInt(key));
            }
            dropDownBox.setControlVisiable(map);
        }
        dropDownBox.setName(checkState);
        dropDownBox.setIndex(initOption);
        dropDownBox.setOptions(optionsList);
        return dropDownBox;
    }

    /**
     * Parses name, initVisable and the subLayout array, recursing into nested containers and
     * horizontal rows. A bad child throws out of the whole container, so changeUIContent drops the
     * top-level entry that held it.
     */
    private ContainerLayout object2ContainerLayout(JSONObject containerLayout) throws JSONException {
        ContainerLayout containerLayout1 = new ContainerLayout();
        String containerName = containerLayout.getString("name");
        boolean initVisable = containerLayout.getBoolean("initVisable");
        JSONArray jsonArray = containerLayout.getJSONArray("subLayout");
        List<Object> list = new ArrayList<>();
        for (int i = 0; i < jsonArray.length(); i++) {
            JSONObject subObject = jsonArray.getJSONObject(i);
            Iterator iterator = subObject.keys();
            String value = (String) iterator.next();
            if ("TextBox".equals(value)) {
                list.add(object2TextBox(subObject.getJSONObject(value)));
            } else if ("CheckBox".equals(value)) {
                list.add(object2CheckBox(subObject.getJSONObject(value)));
            } else if ("InputBox".equals(value)) {
                list.add(objectInputBox(subObject.getJSONObject(value)));
            } else if ("DropDownBox".equals(value)) {
                list.add(object2DropDownBox(subObject.getJSONObject(value)));
            } else if ("ContainerLayout".equals(value)) {
                list.add(object2ContainerLayout(subObject.getJSONObject(value)));
            } else if ("HorizontalLayout".equals(value)) {
                list.add(array2HorizontalLayout(subObject.getJSONArray(value)));
            }
        }
        containerLayout1.setList(list);
        containerLayout1.setName(containerName);
        containerLayout1.setInitVisable(initVisable);
        return containerLayout1;
    }

    /**
     * Needs name, PromptContent, OnlyDigit and TextSize; InitText defaults to an empty string when
     * absent. The binders show PromptContent as the starting text.
     */
    private InputBox objectInputBox(JSONObject objectInputBox) throws JSONException {
        InputBox inputBox = new InputBox();
        String name = objectInputBox.getString("name");
        String content = objectInputBox.getString("PromptContent");
        if (objectInputBox.has("InitText")) {
            String defaultContent = objectInputBox.getString("InitText");
            inputBox.setInitText(defaultContent);
        } else {
            inputBox.setInitText("");
        }
        boolean isDigit = objectInputBox.getBoolean("OnlyDigit");
        int textSize = objectInputBox.getInt("TextSize");
        inputBox.setName(name);
        inputBox.setContent(content);
        inputBox.setDigit(isDigit);
        inputBox.setTextSize(textSize);
        return inputBox;
    }

    @Override
    protected int getBindLayout() {
        return R.layout.fragment_config_ui_land;
    }

    /**
     * Six fixed tab titles, filled by initTab and indexed by tab position in updateTextColor.
     */
    private TextView[] titleTexts = new TextView[6];

    /**
     * Assumes init has already filled tabList. Tab views past tabList.size() stay as the layout
     * declares them, and with more than six tabs no branch matches, so none is made visible.
     */
    private void initTab() {
        titleTexts[0] = mDataBinding.title1;
        titleTexts[1] = mDataBinding.title2;
        titleTexts[2] = mDataBinding.title3;
        titleTexts[3] = mDataBinding.title4;
        titleTexts[4] = mDataBinding.title5;
        titleTexts[5] = mDataBinding.title6;
        if (tabList.size() == 1) {
            mDataBinding.tab1.setVisibility(View.VISIBLE);
            mDataBinding.title1.setText(tabList.get(0));
        } else if (tabList.size() == 2) {
            mDataBinding.tab1.setVisibility(View.VISIBLE);
            mDataBinding.tab2.setVisibility(View.VISIBLE);
            mDataBinding.title1.setText(tabList.get(0));
            mDataBinding.title2.setText(tabList.get(1));
        } else if (tabList.size() == 3) {
            mDataBinding.tab1.setVisibility(View.VISIBLE);
            mDataBinding.tab2.setVisibility(View.VISIBLE);
            mDataBinding.tab3.setVisibility(View.VISIBLE);
            mDataBinding.title1.setText(tabList.get(0));
            mDataBinding.title2.setText(tabList.get(1));
            mDataBinding.title3.setText(tabList.get(2));
        } else if (tabList.size() == 4) {
            mDataBinding.tab1.setVisibility(View.VISIBLE);
            mDataBinding.tab2.setVisibility(View.VISIBLE);
            mDataBinding.tab3.setVisibility(View.VISIBLE);
            mDataBinding.tab4.setVisibility(View.VISIBLE);
            mDataBinding.title1.setText(tabList.get(0));
            mDataBinding.title2.setText(tabList.get(1));
            mDataBinding.title3.setText(tabList.get(2));
            mDataBinding.title4.setText(tabList.get(3));
        } else if (tabList.size() == 5) {
            mDataBinding.tab1.setVisibility(View.VISIBLE);
            mDataBinding.tab2.setVisibility(View.VISIBLE);
            mDataBinding.tab3.setVisibility(View.VISIBLE);
            mDataBinding.tab4.setVisibility(View.VISIBLE);
            mDataBinding.tab5.setVisibility(View.VISIBLE);
            mDataBinding.title1.setText(tabList.get(0));
            mDataBinding.title2.setText(tabList.get(1));
            mDataBinding.title3.setText(tabList.get(2));
            mDataBinding.title4.setText(tabList.get(3));
            mDataBinding.title5.setText(tabList.get(4));
        } else if (tabList.size() == 6) {
            mDataBinding.tab1.setVisibility(View.VISIBLE);
            mDataBinding.tab2.setVisibility(View.VISIBLE);
            mDataBinding.tab3.setVisibility(View.VISIBLE);
            mDataBinding.tab4.setVisibility(View.VISIBLE);
            mDataBinding.tab5.setVisibility(View.VISIBLE);
            mDataBinding.tab6.setVisibility(View.VISIBLE);
            mDataBinding.title1.setText(tabList.get(0));
            mDataBinding.title2.setText(tabList.get(1));
            mDataBinding.title3.setText(tabList.get(2));
            mDataBinding.title4.setText(tabList.get(3));
            mDataBinding.title5.setText(tabList.get(4));
            mDataBinding.title6.setText(tabList.get(5));
        }
        // Listeners go on all six tab views whatever the count; onClick ignores a tab whose index
        // has no tabList entry.
        mDataBinding.tab1.setOnClickListener(this);
        mDataBinding.tab2.setOnClickListener(this);
        mDataBinding.tab3.setOnClickListener(this);
        mDataBinding.tab4.setOnClickListener(this);
        mDataBinding.tab5.setOnClickListener(this);
        mDataBinding.tab6.setOnClickListener(this);
        // Marks the first tab as selected, matching the tab the settings callback shows first.
        updateTextColor(0);
    }

    @Override
    protected void init() {
        // Clears earlier state so a repeated call to init does not append tabs to old ones.
        tabList.clear();
        hashMap.clear();
        uiList.clear();
        userInfo = UserManager.getInstance().getUserInfo();
        Bundle bundle = getArguments();
        // A malformed description throws into the catch below and leaves tabList empty: no tab is
        // shown and the settings callback has nothing to display.
        String ui_config = bundle.getString("ui_config");
        scriptId = bundle.getInt("scriptId");
        instanceId = bundle.getInt("instanceId");
        try {
            JSONObject allContent = new JSONObject(ui_config);
            Iterator iterator = allContent.keys();
            while (iterator.hasNext()) {
                String currentKey = (String) iterator.next();
                // Array-valued keys become tabs. Among the other keys only default_config, matched
                // case-insensitively, is kept; the rest are ignored.
                if (allContent.has(currentKey) && allContent.get(currentKey) instanceof JSONArray) {
                    tabList.add(currentKey);
                    hashMap.put(currentKey, allContent.getJSONArray(currentKey));
                } else {
                    if ("default_config".equalsIgnoreCase(currentKey)) {
                        defaultConfig = allContent.getJSONObject(currentKey);
                    }
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Runs after parsing so the tab titles come from tabList.
        initTab();
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false);
        mDataBinding.recyclerView.setLayoutManager(layoutManager);
        // Registers one binder for each bean type that changeUIContent can produce.
        configAdapter = new MultiTypeAdapter();
        configAdapter.register(HorizontalLayout.class, new HorizontalLayoutBinder());
        configAdapter.register(CheckBox.class, new CheckBoxBinder());
        configAdapter.register(DropDownBox.class, new DropDownBoxBinder());
        configAdapter.register(InputBox.class, new InputBoxBinder());
        configAdapter.register(TextBox.class, new TextBoxBinder());
        configAdapter.register(ContainerLayout.class, new ContainerLayoutBinder());
        mDataBinding.recyclerView.setAdapter(configAdapter);
        // The first tab is drawn only inside this callback, after the saved values are in result,
        // so binders seed from saved data rather than layout defaults. If the request itself
        // fails, only the stack trace is printed and no tab is shown.
        RxSchedulers.subscribeAsync(ApiProvide.requestScriptSettings(userInfo.getUserId(),
                userInfo.getToken(), instanceId, scriptId), responseScriptSettings -> {
            try {
                // A non-zero errcode keeps result as it was and still shows the first tab, built
                // from layout defaults.
                if (responseScriptSettings.getErrcode() == 0) {//数据成功
                    String settings = responseScriptSettings.getSettings().getSettings();
                    // The settings text is Base64. The decoded JSON holds the configuration as a
                    // string under config, which is then parsed a second time.
                    String realSettings = new String(Base64.decode(settings, Base64.DEFAULT));
                    JSONObject settingsJson = new JSONObject(realSettings);
                    result = new JSONObject(settingsJson.getString("config"));
                    // Drops any default_config entry so it is not mixed with control values.
                    if (result.has("default_config")) {
                        result.remove("default_config");
                    }
                    if (tabList.size() > 0) {
                        changeUIContent(tabList.get(0));
                    }
                } else {
                    if (tabList.size() > 0) {
                        changeUIContent(tabList.get(0));
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }, throwable -> throwable.printStackTrace());
    }

    /**
     * Same as the three-argument form with ui false: visibility is updated and result is left
     * alone.
     */
    private void updateControlVisable(Map<String, Integer> map, int index) {
        updateControlVisable(map, index, false);
    }


    /**
     * Each map entry pairs a container name with the one-based option number that shows it. For
     * {adv=2}, index 2 sets adv to true in mHashMap and index 1 sets it to false. With ui true, a
     * container being shown also has any result entry under its own name removed. A null or empty
     * map changes nothing.
     */
    private void updateControlVisable(Map<String, Integer> map, int index, boolean ui) {
        if (map != null && map.size() > 0) {
            Iterator<Map.Entry<String, Integer>> iterator = map.entrySet().iterator();
            while (iterator.hasNext()) {
                Map.Entry<String, Integer> entry = iterator.next();
                String key = entry.getKey();
                int value = entry.getValue();
                if (value == index) {
                    mHashMap.put(key, true);
                    if (ui != false) {
                        if (result.has(key)) {
                            result.remove(key);
                        }
                    }

                } else {
                    mHashMap.put(key, false);
                }
            }
        }
    }

    /**
     * Each tab case returns early when tabList has no entry at that index, so clicks on unused
     * tabs change nothing.
     */
    @Override
    public void onClick(View v) {
        // ClickGuard filters rapid repeat clicks on the same view.
        if (ClickGuard.isRapidClick(v)) {
            return;
        }
        switch (v.getId()) {
            case R.id.tab1: {
                if (tabList.size() <= 0) {
                    return;
                }
                changeUIContent(tabList.get(0));
                updateTextColor(0);
            }
            break;
            case R.id.tab2: {
                if (tabList.size() <= 1) {
                    return;
                }
                changeUIContent(tabList.get(1));
                updateTextColor(1);
            }
            break;
            case R.id.tab3: {
                if (tabList.size() <= 2) {
                    return;
                }
                changeUIContent(tabList.get(2));
                updateTextColor(2);
            }
            break;
            case R.id.tab4: {
                if (tabList.size() <= 3) {
                    return;
                }
                changeUIContent(tabList.get(3));
                updateTextColor(3);
            }
            break;
            case R.id.tab5: {
                if (tabList.size() <= 4) {
                    return;
                }
                changeUIContent(tabList.get(4));
                updateTextColor(4);
            }
            break;
            case R.id.tab6: {
                if (tabList.size() <= 5) {
                    return;
                }
                changeUIContent(tabList.get(5));
                updateTextColor(5);
            }
            break;
        }
    }

    /**
     * Rebuilds the list for one tab. A tab name missing from hashMap clears uiList and mHashMap
     * and returns before the adapter is refreshed.
     */
    private void changeUIContent(String tagName) {
        JSONArray jsonArray = hashMap.get(tagName);
        currentTag = tagName;
        uiList.clear();
        // Visibility is rebuilt by the new tab's binders as they bind, so entries from the
        // previous tab do not carry over.
        mHashMap.clear();
        if (jsonArray == null) {
            return;
        }
        for (int i = 0; i < jsonArray.length(); i++) {
            // A JSONException drops only this entry; the rest of the tab still renders.
            try {
                JSONObject currentItem = jsonArray.getJSONObject(i);
                Iterator iterator = currentItem.keys();
                // Only the first key of each entry is read as the control type; unknown types are
                // skipped.
                String value = (String) iterator.next();
                if ("TextBox".equals(value)) {
                    TextBox textBox = object2TextBox(currentItem.getJSONObject(value));
                    uiList.add(textBox);
                } else if ("CheckBox".equals(value)) {
                    CheckBox checkBox = object2CheckBox(currentItem.getJSONObject(value));
                    uiList.add(checkBox);
                } else if ("InputBox".equals(value)) {
                    InputBox inputBox = objectInputBox(currentItem.getJSONObject(value));
                    uiList.add(inputBox);
                } else if ("DropDownBox".equals(value)) {
                    DropDownBox dropDownBox = object2DropDownBox(currentItem.getJSONObject(value));
                    uiList.add(dropDownBox);
                } else if ("HorizontalLayout".equals(value)) {
                    HorizontalLayout horizontalLayout = array2HorizontalLayout(currentItem.getJSONArray(value));
                    uiList.add(horizontalLayout);
                } else if ("ContainerLayout".equals(value)) {
                    ContainerLayout containerLayout = object2ContainerLayout(currentItem.getJSONObject(value));
                    uiList.add(containerLayout);
                }

            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        // Set after the loop so the adapter receives the full list at once.
        configAdapter.setItems(uiList);
        configAdapter.notifyDataSetChanged();

        String data = "result:" + result.toString();

    }

    /**
     * Shows or hides a nested list of controls by name. A visible container gets a new adapter
     * with all six binders on every bind, so containers nest as deep as the JSON goes.
     */
    public class ContainerLayoutBinder extends BindingItemViewBinder<ContainerLayout, RecyclerListBaseBinding> {

        @Override
        protected int getLayoutId() {
            return R.layout.item_container_layout;
        }

        /**
         * mHashMap overrides initVisable. Controllers write mHashMap as they bind, so a container
         * bound before its controller uses whatever mHashMap held at that moment, until a
         * controller change posts a refresh.
         */
        @Override
        protected void bindItem(@NonNull BindingViewHolder<RecyclerListBaseBinding> holder, ContainerLayout containerLayout) {
            super.bindItem(holder, containerLayout);
            String name = containerLayout.getName();
            boolean isvisable = containerLayout.isInitVisable();
            // An entry exists only once a check box or drop-down naming this container has bound
            // or changed on the current tab.
            if (mHashMap.containsKey(name)) {
                isvisable = mHashMap.get(name);
            }

            ViewGroup.LayoutParams layoutParams = holder.getBinding().recyclerView.getLayoutParams();
            if (isvisable) {
                holder.getBinding().recyclerView.setVisibility(View.VISIBLE);
                layoutParams.height = RecyclerView.LayoutParams.WRAP_CONTENT;
                layoutParams.width = RecyclerView.LayoutParams.MATCH_PARENT;
                holder.getBinding().recyclerView.setLayoutParams(layoutParams);

                List<Object> list = containerLayout.getList();
                MultiTypeAdapter recyclerAdapter = new MultiTypeAdapter();
                recyclerAdapter.register(HorizontalLayout.class, new HorizontalLayoutBinder());
                recyclerAdapter.register(CheckBox.class, new CheckBoxBinder());
                recyclerAdapter.register(DropDownBox.class, new DropDownBoxBinder());
                recyclerAdapter.register(InputBox.class, new InputBoxBinder());
                recyclerAdapter.register(TextBox.class, new TextBoxBinder());
                recyclerAdapter.register(ContainerLayout.class, new ContainerLayoutBinder());
                LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false);
                holder.getBinding().recyclerView.setLayoutManager(linearLayoutManager);
                holder.getBinding().recyclerView.setAdapter(recyclerAdapter);

                if (list != null) {
                    recyclerAdapter.setItems(list);
                    recyclerAdapter.notifyDataSetChanged();
                }
            } else {
                // A hidden container also gets zero width and height, not just GONE, so its row
                // takes no space.
                holder.getBinding().recyclerView.setVisibility(View.GONE);
                layoutParams.height = 0;
                layoutParams.width = 0;
                holder.getBinding().recyclerView.setLayoutParams(layoutParams);
            }
        }

        @Override
        protected int getVariableId() {
            return 0;
        }
    }

    /**
     * Lays out several controls in one row by inflating each into binding.container, repeating the
     * standalone binders' logic with the differences noted below.
     */
    public class HorizontalLayoutBinder extends BindingItemViewBinder<HorizontalLayout, HorizontalLayoutBinding> {
        @Override
        protected int getLayoutId() {
            return R.layout.item_horizontal_layout;
        }

        @Override
        protected void bindItem(@NonNull BindingViewHolder<HorizontalLayoutBinding> holder, HorizontalLayout horizontalLayout) {
            super.bindItem(holder, horizontalLayout);
            HorizontalLayoutBinding binding = holder.getBinding();
            // Keeps RecyclerView from handing this holder, with the child views added below, to
            // another row.
            holder.setIsRecyclable(false);
            ArrayList<Object> arrayList = horizontalLayout.getArrayList();
            for (int i = 0; i < arrayList.size(); i++) {
                Object object = arrayList.get(i);
                if (object instanceof TextBox) {
                    final TextBox textBox = (TextBox) object;
                    // Text boxes in a row take content and size only; the size 17 and bold
                    // textStyle rules of TextBoxBinder do not apply here.
                    ItemTextBaseBinding textBaseBinding = DataBindingUtil.inflate(LayoutInflater.from(getContext()), R.layout.item_textbox_layout, null, false);
                    textBaseBinding.textView.setText(textBox.getContent());
                    textBaseBinding.textView.setTextSize(textBox.getTextSize());
                    binding.container.addView(textBaseBinding.getRoot());
                } else if (object instanceof CheckBox) {
                    final CheckBox checkBox = (CheckBox) object;
                    CheckBoxBinding checkBoxBinding = DataBindingUtil.inflate(LayoutInflater.from(getContext()), R.layout.item_checkbox_layout, null, false);
                    checkBoxBinding.checkBox.setTextSize(checkBox.getTextSize());
                    // Holds the last known state; the listener compares against it so a refresh is
                    // posted only on a real change.
                    boolean[] isChecked = {false};
                    // Attached before the initial setChecked below, so that call also runs this
                    // listener and writes result and mHashMap.
                    checkBoxBinding.checkBox.setOnCheckedChangeListener((buttonView, isChecked1) -> {
                        try {
                            result.put(checkBox.getName(), isChecked1);
                            if (!TextUtils.isEmpty(checkBox.getControlVisableName())) {//控制其他ui的显示
                                mHashMap.put(checkBox.getControlVisableName(), isChecked1);
                                if (isChecked1 != isChecked[0]) {
                                    uiHandler.post(() -> configAdapter.notifyDataSetChanged());
                                    isChecked[0] = isChecked1;
                                }
                            }

                        } catch (JSONException e) {
                            e.printStackTrace();
                        }

                    });
                    String checkBoxName = checkBox.getName();
                    if (!TextUtils.isEmpty(checkBoxName)) {//传入了name
                        if (result.has(checkBoxName)) {//默认填已保存的数据

                            try {
                                // isChecked[0] is set before setChecked, so the listener fired by
                                // setChecked sees no change and posts no refresh.
                                isChecked[0] = result.getBoolean(checkBox.getName());
                                checkBoxBinding.checkBox.setChecked(isChecked[0]);
                                if (!TextUtils.isEmpty(checkBox.getControlVisableName())) {
                                    mHashMap.put(checkBox.getControlVisableName(), isChecked[0]);

                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        } else {//默认填ui界面中的数据
                            isChecked[0] = checkBox.isChecked();
                            checkBoxBinding.checkBox.setChecked(isChecked[0]);
                            if (!TextUtils.isEmpty(checkBox.getControlVisableName())) {
                                mHashMap.put(checkBox.getControlVisableName(), checkBox.isChecked());
                            }
                            // Unlike CheckBoxBinder, an unchecked default writes nothing to result
                            // here; a checked one stores true.
                            if (checkBox.isChecked()) {
                                try {
                                    result.put(checkBox.getName(), true);
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                            }
                        }
                    }
                    checkBoxBinding.checkBox.setText(checkBox.getContent());
                    binding.container.addView(checkBoxBinding.getRoot());
                } else if (object instanceof DropDownBox) {
                    final DropDownBox dropDownBox = (DropDownBox) object;
                    DropDownBoxBinding dropDownBoxBinding = DataBindingUtil.inflate(LayoutInflater.from(getContext()), R.layout.item_dropdownbox_layout, null, false);
                    ArrayAdapter arrayAdapter = new ArrayAdapter(getContext(), android.R.layout.simple_list_item_1, dropDownBox.getOptions());
                    dropDownBoxBinding.spinner.setAdapter(arrayAdapter);
                    int[] defaultSelect = {0};
                    // The listener is cleared while the starting selection is set and attached
                    // again afterwards.
                    dropDownBoxBinding.spinner.setOnItemSelectedListener(null);
                    if (result.has(dropDownBox.getName())) {//该下拉框是否在已保存的配置中能查询到上一次的选择
                        try {
                            // Saved values are one-based: a stored 3 selects spinner position 2,
                            // and the visibility check uses 3 again.
                            defaultSelect[0] = result.getInt(dropDownBox.getName()) - 1;
                            dropDownBoxBinding.spinner.setSelection(defaultSelect[0]);
                            Map<String, Integer> map = dropDownBox.getControlVisiable();
                            updateControlVisable(map, defaultSelect[0] + 1);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    } else { //按照ui界面config
                        // With no saved value, InitOption is both selected and stored, so result
                        // carries the drop-down's number even if the user never touches it.
                        defaultSelect[0] = dropDownBox.getIndex() - 1;
                        dropDownBoxBinding.spinner.setSelection(defaultSelect[0]);
                        try {
                            result.put(dropDownBox.getName(), dropDownBox.getIndex());
                            Map<String, Integer> map = dropDownBox.getControlVisiable();
                            updateControlVisable(map, dropDownBox.getIndex());
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    dropDownBoxBinding.spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                        @Override
                        public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                            try {
                                // Skips the callback for the position already recorded, such as
                                // the one for the starting selection. Picking position 1 stores 2
                                // and shows containers mapped to 2.
                                if (i != defaultSelect[0]) {
                                    result.put(dropDownBox.getName(), i + 1);
                                    Map<String, Integer> map = dropDownBox.getControlVisiable();
                                    // ui true also removes result entries named like a container
                                    // being shown. This row version applies no defaultConfig
                                    // values.
                                    updateControlVisable(map, i + 1, true);
                                    uiHandler.post(() -> configAdapter.notifyDataSetChanged());
                                    defaultSelect[0] = i;
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }

                        @Override
                        public void onNothingSelected(AdapterView<?> adapterView) {

                        }
                    });
                    binding.container.addView(dropDownBoxBinding.getRoot());
                } else if (object instanceof InputBox) {
                    final InputBox inputBox = (InputBox) object;
                    EditTextBindingBase editTextBindingBase = DataBindingUtil.inflate(LayoutInflater.from(getContext()),
                            R.layout.item_inputbox_layout, null, false);
                    editTextBindingBase.editText.setTextSize(inputBox.getTextSize());
                    // The prompt is set before the watcher is attached, so it is not written to
                    // result by the watcher.
                    editTextBindingBase.editText.setText(inputBox.getContent());
                    editTextBindingBase.editText.setInputType(inputBox.isDigit() ? InputType.TYPE_CLASS_NUMBER : InputType.TYPE_CLASS_TEXT);
                    // Every edit stores the full text as a string under the box's name.
                    editTextBindingBase.editText.addTextChangedListener(new TextWatcher() {
                        @Override
                        public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                        }

                        @Override
                        public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                        }

                        @Override
                        public void afterTextChanged(Editable editable) {
                            try {
                                result.put(inputBox.getName(), editable.toString());
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }

                        }
                    });
                    // A saved value wins over the prompt text. Integers are shown as digits; any
                    // other value is shown as its string form.
                    if (result.has(inputBox.getName())) {
                        // The watcher is already attached, so setting the saved text also writes
                        // it back as a string: a saved 5 becomes "5" in result.
                        try {
                            Object value = result.get(inputBox.getName());
                            if (value instanceof Integer) {
                                editTextBindingBase.editText.setText(value + "");
                            } else {
                                editTextBindingBase.editText.setText(String.valueOf(value));
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    } else {
                        try {
                            String content = inputBox.getContent();
                            if (!TextUtils.isEmpty(content)) {
                                // Only a non-empty prompt is stored; InputBoxBinder stores the
                                // prompt even when it is empty.
                                result.put(inputBox.getName(), inputBox.getContent());
                            }

                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    binding.container.addView(editTextBindingBase.getRoot());
                } else if (object instanceof ContainerLayout) {
                    // Uses the same visibility rule as ContainerLayoutBinder, looked up when this
                    // row binds.
                    ContainerLayout containerLayout = (ContainerLayout) object;
                    RecyclerListBaseBinding recyclerListBaseBinding = DataBindingUtil.inflate(LayoutInflater.from(getContext()),
                            R.layout.item_container_layout, null, false);
                    String name = containerLayout.getName();
                    boolean isvisable = containerLayout.isInitVisable();
                    if (mHashMap.containsKey(name)) {
                        isvisable = mHashMap.get(name);
                    }
                    // A hidden container is not added to the row at all. Its view was inflated
                    // without a parent, so its layout params may be null, hence the check.
                    if (!isvisable) {
                        ViewGroup.LayoutParams layoutParams = recyclerListBaseBinding.recyclerView.getLayoutParams();
                        if (layoutParams != null) {
                            recyclerListBaseBinding.recyclerView.setVisibility(View.GONE);
                            layoutParams.height = 0;
                            layoutParams.width = 0;
                            recyclerListBaseBinding.recyclerView.setLayoutParams(layoutParams);
                        }

                        continue;
                    }
                    List<Object> list = containerLayout.getList();
                    MultiTypeAdapter recyclerAdapter = new MultiTypeAdapter();
                    recyclerAdapter.register(HorizontalLayout.class, new LandScriptConfigFragment.HorizontalLayoutBinder());
                    recyclerAdapter.register(CheckBox.class, new CheckBoxBinder());
                    recyclerAdapter.register(DropDownBox.class, new LandScriptConfigFragment.DropDownBoxBinder());
                    recyclerAdapter.register(InputBox.class, new InputBoxBinder());
                    recyclerAdapter.register(TextBox.class, new TextBoxBinder());
                    recyclerAdapter.register(ContainerLayout.class, new ContainerLayoutBinder());
                    LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false);
                    recyclerListBaseBinding.recyclerView.setLayoutManager(linearLayoutManager);
                    recyclerListBaseBinding.recyclerView.setAdapter(recyclerAdapter);
                    if (arrayList != null) {
                        recyclerAdapter.setItems(list);
                        recyclerAdapter.notifyDataSetChanged();
                    }
                    binding.container.addView(recyclerListBaseBinding.getRoot());
                    // After addView the root carries the container's layout params; the cast
                    // expects binding.container to be a LinearLayout, and the 20-pixel left margin
                    // indents the nested list.
                    LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) recyclerListBaseBinding.getRoot().getLayoutParams();
                    layoutParams.leftMargin = 20;
                    recyclerListBaseBinding.getRoot().setLayoutParams(layoutParams);
                }
            }
        }

        @Override
        protected int getVariableId() {
            return 0;
        }
    }

    /**
     * Shows a label in bold when its text size is exactly 17 or its textStyle is bold: size 14
     * with bold is bold, and size 17 with no style is bold too.
     */
    public class TextBoxBinder extends BindingItemViewBinder<TextBox, ItemTextBaseBinding> {
        @Override
        protected int getVariableId() {
            return 0;
        }

        @Override
        protected int getLayoutId() {
            return R.layout.item_textbox_layout;
        }

        @Override
        protected void bindItem(@NonNull BindingViewHolder<ItemTextBaseBinding> holder, TextBox textBox) {
            super.bindItem(holder, textBox);
            holder.getBinding().textView.setText(textBox.getContent());
            // Both branches set a typeface, so a reused holder does not keep bold from an earlier
            // item.
            if (textBox.getTextSize() == 17) {
                holder.getBinding().textView.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
            } else {
                holder.getBinding().textView.setTypeface(Typeface.DEFAULT);
            }
            if ("bold".equals(textBox.getTextStyle())) {
                holder.getBinding().textView.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
            }
            holder.getBinding().textView.setTextSize(textBox.getTextSize());
        }
    }

    /**
     * Edit field tied to result under the box's name. Its watcher is kept in the view tag
     * R.id.edit_text so the next bind can detach it.
     */
    public class InputBoxBinder extends BindingItemViewBinder<InputBox, EditTextBindingBase> {
        @Override
        protected int getLayoutId() {
            return R.layout.item_inputbox_layout;
        }

        @Override
        protected void bindItem(@NonNull BindingViewHolder<EditTextBindingBase> holder, InputBox inputBox) {
            super.bindItem(holder, inputBox);
            // A reused holder keeps the last bind's watcher, which would store the prompt shown
            // below over the saved value; it goes first, as the check boxes drop their listener.
            holder.getBinding().editText.removeTextChangedListener((TextWatcher) holder.getBinding().editText.getTag(R.id.edit_text));
            // The prompt is set while no watcher is attached.
            holder.getBinding().editText.setText(inputBox.getContent());
            holder.getBinding().editText.setTextSize(inputBox.getTextSize());
            holder.getBinding().editText.setInputType(inputBox.isDigit() ? InputType.TYPE_CLASS_NUMBER : InputType.TYPE_CLASS_TEXT);
            TextWatcher watcher = new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                }

                @Override
                public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                }

                @Override
                public void afterTextChanged(Editable editable) {
                    try {
                        result.put(inputBox.getName(), editable.toString());
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                }
            };
            holder.getBinding().editText.addTextChangedListener(watcher);
            holder.getBinding().editText.setTag(R.id.edit_text, watcher);
            // getString turns a saved number into text, and setText here runs the new watcher,
            // which stores that text back as a string.
            if (result.has(inputBox.getName())) {
                try {
                    holder.getBinding().editText.setText(result.getString(inputBox.getName()));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            } else {
                try {
                    // With no saved value, the prompt itself, even an empty one, becomes the
                    // stored value.
                    result.put(inputBox.getName(), inputBox.getContent());
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }

        @Override
        protected int getVariableId() {
            return 0;
        }
    }

    /**
     * Standalone drop-down: besides selection and visibility, it copies the defaultConfig values
     * tied to the chosen option into result.
     */
    public class DropDownBoxBinder extends BindingItemViewBinder<DropDownBox, DropDownBoxBinding> {
        @Override
        protected int getLayoutId() {
            return R.layout.item_dropdownbox_layout;
        }

        @Override
        protected void bindItem(@NonNull BindingViewHolder<DropDownBoxBinding> holder, DropDownBox dropDownBox) {
            super.bindItem(holder, dropDownBox);
            DropDownBoxBinding binding = holder.getBinding();
            ArrayAdapter arrayAdapter = new ArrayAdapter(getContext(), android.R.layout.simple_list_item_1, dropDownBox.getOptions());
            binding.spinner.setAdapter(arrayAdapter);
            int[] defaultSelect = {0};
            // The listener is removed so setting the starting position cannot run the previous
            // listener.
            binding.spinner.setOnItemSelectedListener(null);
            if (result.has(dropDownBox.getName())) {//该下拉框是否在已保存的配置中能查询到上一次的选择
                try {
                    defaultSelect[0] = result.getInt(dropDownBox.getName()) - 1;
                    binding.spinner.setSelection(defaultSelect[0]);
                    Map<String, Integer> map = dropDownBox.getControlVisiable();
                    // Visibility uses the saved number as is, which matches the one-based numbers
                    // in the ControlVisable map.
                    updateControlVisable(map, result.getInt(dropDownBox.getName()));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else { //按照ui界面config
                // No saved value: InitOption is selected, its defaultConfig values are merged in,
                // and InitOption is stored.
                defaultSelect[0] = dropDownBox.getIndex() - 1;
                binding.spinner.setSelection(defaultSelect[0]);
                //处理前置依赖项
                if (defaultConfig != null && defaultConfig.has(dropDownBox.getName())) {//包含默认配置

                    try {
                        JSONObject jsonObject = defaultConfig.getJSONObject(dropDownBox.getName());
                        // Options are looked up by their number as text: InitOption 2 reads the
                        // object under "2" in this drop-down's defaultConfig entry.
                        if (jsonObject.has("" + dropDownBox.getIndex())) {
                            JSONObject selectJson = jsonObject.getJSONObject("" + dropDownBox.getIndex());
                            Iterator iterator = selectJson.keys();
                            while (iterator.hasNext()) {
                                String key = (String) iterator.next();
                                // On this first bind, keys already in result, such as saved
                                // values, win over defaults.
                                if (result.has(key)) {
                                    continue;
                                }
                                result.put(key, selectJson.get(key));
                            }
                        }

                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                }


                try {
                    // Stored after the defaults, so a default using the drop-down's own name is
                    // overwritten by InitOption.
                    result.put(dropDownBox.getName(), dropDownBox.getIndex());
                    Map<String, Integer> map = dropDownBox.getControlVisiable();
                    updateControlVisable(map, dropDownBox.getIndex());
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            binding.spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                    try {
                        // The one-based choice is stored on every callback, including one for the
                        // starting position.
                        result.put(dropDownBox.getName(), i + 1);
                        //处理依赖项
                        if (i != defaultSelect[0]) {


                            // Only a changed selection applies that option's defaults, and unlike
                            // the first bind these overwrite existing result values. With
                            // {"mode":{"3":{"speed":8}}}, choosing position 2 sets mode to 3 and
                            // speed to 8.
                            if (defaultConfig != null && defaultConfig.has(dropDownBox.getName())) {
                                JSONObject jsonObject = defaultConfig.getJSONObject(dropDownBox.getName());
                                if (jsonObject.has("" + (i + 1))) {
                                    JSONObject selectJson = jsonObject.getJSONObject("" + (i + 1));
                                    Iterator iterator = selectJson.keys();
                                    while (iterator.hasNext()) {
                                        String key = (String) iterator.next();
                                        result.put(key, selectJson.get(key));
                                    }
                                }

                            }


                            Map<String, Integer> map = dropDownBox.getControlVisiable();
                            // ui is false here, so result keeps entries named like the containers
                            // being shown.
                            updateControlVisable(map, i + 1);
                            // Refreshes the tab so containers pick up the new mHashMap values;
                            // defaultSelect then records the choice so a repeat callback for the
                            // same position applies nothing.
                            uiHandler.post(() -> configAdapter.notifyDataSetChanged());
                            defaultSelect[0] = i;
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onNothingSelected(AdapterView<?> adapterView) {

                }
            });
        }

        @Override
        protected int getVariableId() {
            return 0;
        }
    }

    /**
     * Check box tied to result under its name as a boolean, optionally driving one container's
     * visibility through ControlVisableName.
     */
    public class CheckBoxBinder extends BindingItemViewBinder<CheckBox, CheckBoxBinding> {
        @Override
        protected int getLayoutId() {
            return R.layout.item_checkbox_layout;
        }

        @Override
        protected void bindItem(@NonNull BindingViewHolder<CheckBoxBinding> holder, CheckBox checkBox) {
            super.bindItem(holder, checkBox);
            holder.getBinding().checkBox.setText(checkBox.getContent());
            holder.getBinding().checkBox.setTextSize(checkBox.getTextSize());
            boolean[] isChecked = {false};
            String checkBoxName = checkBox.getName();
            // Clearing the listener first stops setChecked on a reused holder from running the
            // previous item's listener.
            holder.getBinding().checkBox.setOnCheckedChangeListener(null);
            // A box without a name is neither seeded from nor written to result here, and
            // isChecked[0] stays false.
            if (!TextUtils.isEmpty(checkBoxName)) {//传入了name
                if (result.has(checkBox.getName())) {//默认填已保存的数据

                    try {
                        isChecked[0] = result.getBoolean(checkBox.getName());
                        holder.getBinding().checkBox.setChecked(isChecked[0]);
                        if (!TextUtils.isEmpty(checkBox.getControlVisableName())) {
                            mHashMap.put(checkBox.getControlVisableName(), isChecked[0]);

                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                } else {//默认填ui界面中的数据
                    isChecked[0] = checkBox.isChecked();
                    holder.getBinding().checkBox.setChecked(isChecked[0]);
                    if (!TextUtils.isEmpty(checkBox.getControlVisableName())) {
                        mHashMap.put(checkBox.getControlVisableName(), checkBox.isChecked());
                    }
                    try {
                        // The default state is stored even when false, so every named box appears
                        // in result.
                        result.put(checkBox.getName(), checkBox.isChecked());

                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }
            // Attached last, so only user changes and later setChecked calls reach it.
            holder.getBinding().checkBox.setOnCheckedChangeListener((buttonView, isChecked1) -> {
                try {
                    result.put(checkBox.getName(), isChecked1);
                    if (!TextUtils.isEmpty(checkBox.getControlVisableName())) {//控制其他ui的显示
                        mHashMap.put(checkBox.getControlVisableName(), isChecked1);
                        // A refresh is posted only when the box controls a container and the state
                        // differs from the last value seen.
                        if (isChecked1 != isChecked[0]) {
                            uiHandler.post(() -> configAdapter.notifyDataSetChanged());
                            isChecked[0] = isChecked1;
                        }
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }

            });

        }

        @Override
        protected int getVariableId() {
            return 0;
        }
    }

}
