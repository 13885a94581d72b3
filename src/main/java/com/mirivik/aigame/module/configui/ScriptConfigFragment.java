/*
 * Builds a script's settings screen from a JSON layout and keeps the user's choices in one
 * JSONObject, `result`, which callers read with getResult. init parses the layout: each top-level
 * array becomes a tab, and a "default_config" object holds preset values per dropdown option. It
 * then fetches the saved settings and shows the first tab. changeUIContent turns a tab's entries
 * into bean objects that the nested binders render. Each binder seeds `result` from saved or
 * initial values and writes every edit back into it. Checkboxes and dropdowns also record
 * container visibility in `mHashMap` and post a list refresh so that containers rebind with it.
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

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.beloo.widget.chipslayoutmanager.ChipsLayoutManager;
import com.mirivik.aigame.App;
import com.mirivik.aigame.R;
import com.mirivik.aigame.adapter.BindingItemViewBinder;
import com.mirivik.aigame.adapter.BindingViewHolder;
import com.mirivik.aigame.base.BaseFragment;
import com.mirivik.aigame.databinding.CheckBoxBinding;
import com.mirivik.aigame.databinding.DropDownBoxBinding;
import com.mirivik.aigame.databinding.DualListBaseBinding;
import com.mirivik.aigame.databinding.EditTextBindingBase;
import com.mirivik.aigame.databinding.ItemHorizontalLayoutBinding;
import com.mirivik.aigame.databinding.ItemSelectableBaseBinding;
import com.mirivik.aigame.databinding.ItemTextBaseBinding;
import com.mirivik.aigame.databinding.RecyclerListBaseBinding;
import com.mirivik.aigame.module.configui.bean.CheckBox;
import com.mirivik.aigame.module.configui.bean.ContainerLayout;
import com.mirivik.aigame.module.configui.bean.DropDownBox;
import com.mirivik.aigame.module.configui.bean.HorizontalLayout;
import com.mirivik.aigame.module.configui.bean.InputBox;
import com.mirivik.aigame.module.configui.bean.TextBox;
import com.mirivik.aigame.rx.RxSchedulers;
import com.mirivik.aigame.support.support.rxnet.ApiProvide;
import com.mirivik.aigame.user.UserInfo;
import com.mirivik.aigame.user.UserManager;
import com.mirivik.aigame.utility.DeviceUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import me.drakeet.multitype.MultiTypeAdapter;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Needs arguments with "ui_config" (layout JSON text), "scriptId" and "instanceId"; use one of the
 * two newInstance factories.
 */
public class ScriptConfigFragment extends BaseFragment<DualListBaseBinding> {

    public static final String TAG = ScriptConfigFragment.class.getSimpleName();
    /**
     * Tab keys in the order the layout object's iterator yields them; also the item list of the
     * tab adapter.
     */
    private List<String> tabList = new ArrayList<>();
    /**
     * Maps each tab key to its array of row entries. It is read again on each tab switch, so the
     * beans are rebuilt each time.
     */
    private Map<String, JSONArray> hashMap = new HashMap<>();
    /**
     * Rows of the current tab. After the first setItems the config adapter holds this same list,
     * so clear() empties what it shows.
     */
    private List<Object> uiList = new ArrayList<>();
    private MultiTypeAdapter multiTypeAdapter;
    private MultiTypeAdapter configAdapter;
    /**
     * Tab whose rows are shown; TabItemBinder compares against it to mark the checked tab.
     */
    private String currentTag = "";
    /**
     * Control name to value for the whole script, across all tabs. Checkboxes store booleans,
     * input boxes strings, and dropdowns the 1-based option number. It is replaced by the saved
     * settings once they arrive.
     */
    JSONObject result = new JSONObject();
    /**
     * Container name to visibility, set by checkboxes and dropdowns as they bind or change. It is
     * cleared on each tab switch, so it only reflects controls bound since then.
     */
    private HashMap<String, Boolean> mHashMap = new HashMap<>();
    int scriptId;
    int instanceId;
    UserInfo userInfo;
    /**
     * Dropdown name to an object keyed by option number ("1", "2", ...) whose members are preset
     * values copied into result when that option is chosen; stays null if the layout has no
     * "default_config".
     */
    private JSONObject defaultConfig = null;
    /**
     * Main-thread handler used only to post adapter refreshes, so that they run after the current
     * bind or selection callback instead of inside it.
     */
    private Handler uiHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
        }
    };


    /**
     * Converts a HorizontalLayout array into a bean whose children keep the array order. Only
     * TextBox, CheckBox, InputBox, DropDownBox and ContainerLayout are recognised here; any other
     * key, a nested HorizontalLayout included, is dropped. A converter exception aborts the whole
     * row.
     */
    private HorizontalLayout array2HorizontalLayout(JSONArray array) throws JSONException {
        HorizontalLayout horizontalLayout = new HorizontalLayout();
        ArrayList<Object> arrayList = new ArrayList<>();
        for (int i = 0; i < array.length(); i++) {
            JSONObject horizontal = array.getJSONObject(i);
            // Each entry must be an object with exactly one meaningful key, the control type; only
            // the first key its iterator returns is looked at.
            String key = horizontal.keys().next();
            if ("TextBox".equals(key)) {
                arrayList.add(object2TextBox(horizontal.getJSONObject(key)));
            } else if ("CheckBox".equals(key)) {
                arrayList.add(object2CheckBox(horizontal.getJSONObject(key)));
            } else if ("InputBox".equals(key)) {
                arrayList.add(objectInputBox(horizontal.getJSONObject(key)));
            } else if ("DropDownBox".equals(key)) {
                arrayList.add(object2DropDownBox(horizontal.getJSONObject(key)));
            } else if ("ContainerLayout".equals(key)) {
                arrayList.add(object2ContainerLayout(horizontal.getJSONObject(key)));
            }
        }
        horizontalLayout.setArrayList(arrayList);
        return horizontalLayout;
    }

    /**
     * Builds and shows the rows of one tab. A JSONException inside one entry is caught per
     * iteration, so a malformed entry only drops that row and the rest of the tab still shows.
     */
    private void changeUIContent(String tag) {
        JSONArray views = hashMap.get(tag);
        currentTag = tag;
        // Notified first so the tab chips rebind and the checked state moves to the new
        // currentTag.
        multiTypeAdapter.notifyDataSetChanged();
        // 遍历views构造ui配置列表
        uiList.clear();
        // Visibility state belongs to the previous tab's controls; it is rebuilt as the new rows
        // bind.
        mHashMap.clear();
        // An unknown tag leaves the config list cleared but not notified, so the old rows stay on
        // screen until the next refresh.
        if (views == null) {
            return;
        }

        for (int i = 0; i < views.length(); i++) {
            try {
                JSONObject object = views.getJSONObject(i);
                String key = object.keys().next();
                if ("TextBox".equals(key)) {
                    TextBox textBox = object2TextBox(object.getJSONObject(key));
                    uiList.add(textBox);
                } else if ("CheckBox".equals(key)) {
                    CheckBox checkBox = object2CheckBox(object.getJSONObject(key));
                    uiList.add(checkBox);
                } else if ("InputBox".equals(key)) {
                    InputBox inputBox = objectInputBox(object.getJSONObject(key));
                    uiList.add(inputBox);
                } else if ("DropDownBox".equals(key)) {
                    DropDownBox dropDownBox = object2DropDownBox(object.getJSONObject(key));
                    uiList.add(dropDownBox);
                } else if ("HorizontalLayout".equals(key)) {
                    JSONArray horizontalLayout = object.getJSONArray(key);
                    HorizontalLayout horizontal = array2HorizontalLayout(horizontalLayout);
                    uiList.add(horizontal);
                } else if ("ContainerLayout".equals(key)) {
                    ContainerLayout containerLayout = object2ContainerLayout(object.getJSONObject(key));
                    uiList.add(containerLayout);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        // Rows bind in list order, so a controlling checkbox or dropdown placed above its
        // container fills mHashMap before the container reads it on the same pass.
        configAdapter.setItems(uiList);
        configAdapter.notifyDataSetChanged();

        String trace = "result:" + result.toString();
    }

    /**
     * Uses the caller's bundle as-is; it must carry the same keys the other factory writes, or
     * init reads null and zero.
     */
    public static ScriptConfigFragment newInstance(Bundle data) {
        ScriptConfigFragment fragment = new ScriptConfigFragment();
        fragment.setArguments(data);
        return fragment;
    }

    /**
     * Requires "PromptContent", "TextSize", "Checked" and "name"; a missing one throws and the
     * enclosing row is skipped. "ControlVisableName", if present, names the container this box
     * shows or hides.
     */
    private CheckBox object2CheckBox(JSONObject checkBoxObj) throws JSONException {
        CheckBox checkBox = new CheckBox();
        checkBox.setContent(checkBoxObj.getString("PromptContent"));
        checkBox.setTextSize(checkBoxObj.getInt("TextSize"));
        checkBox.setChecked(checkBoxObj.getBoolean("Checked"));
        checkBox.setName(checkBoxObj.getString("name"));
        if (checkBoxObj.has("ControlVisableName")) {
            checkBox.setControlVisableName(checkBoxObj.getString("ControlVisableName"));
        }

        return checkBox;
    }

    /**
     * Converts a collapsible group whose children may be any of the six row types, nested
     * containers included, by recursing. "initVisable" gives the visibility used until a
     * controller records one for this name in mHashMap.
     */
    private ContainerLayout object2ContainerLayout(JSONObject containerObj) throws JSONException {
        ContainerLayout containerLayout = new ContainerLayout();
        containerLayout.setName(containerObj.getString("name"));
        containerLayout.setInitVisable(containerObj.getBoolean("initVisable"));
        JSONArray subLayout = containerObj.getJSONArray("subLayout");
        List<Object> arrayList = new ArrayList<>();
        for (int i = 0; i < subLayout.length(); i++) {
            JSONObject cObject = subLayout.getJSONObject(i);
            String ckey = cObject.keys().next();
            if ("TextBox".equals(ckey)) {
                arrayList.add(object2TextBox(cObject.getJSONObject(ckey)));
            } else if ("CheckBox".equals(ckey)) {
                arrayList.add(object2CheckBox(cObject.getJSONObject(ckey)));
            } else if ("InputBox".equals(ckey)) {
                arrayList.add(objectInputBox(cObject.getJSONObject(ckey)));
            } else if ("DropDownBox".equals(ckey)) {
                arrayList.add(object2DropDownBox(cObject.getJSONObject(ckey)));
            } else if ("ContainerLayout".equals(ckey)) {
                arrayList.add(object2ContainerLayout(cObject.getJSONObject(ckey)));
            } else if ("HorizontalLayout".equals(ckey)) {
                HorizontalLayout horizontalLayout = array2HorizontalLayout(cObject.getJSONArray(ckey));
                arrayList.add(horizontalLayout);
            }
        }
        containerLayout.setList(arrayList);
        return containerLayout;
    }

    /**
     * "InitOption" is 1-based, matching how the binders store the selection: InitOption 2 selects
     * spinner position 1. "Options" are the shown labels in order.
     */
    private DropDownBox object2DropDownBox(JSONObject dropDownBox) throws JSONException {
        DropDownBox dropDownBox1 = new DropDownBox();
        dropDownBox1.setName(dropDownBox.getString("name"));
        int index = dropDownBox.getInt("InitOption");
        dropDownBox1.setIndex(index);

        JSONArray options = dropDownBox.getJSONArray("Options");
        ArrayList<String> objects = new ArrayList<String>();
        for (int i = 0; i < options.length(); i++) {
            objects.add(options.getString(i));
        }
        // "ControlVisable" is an array of one-key objects mapping a container name to the option
        // number that shows it. An empty array leaves the map null, so the box controls nothing.
        if (dropDownBox.has("ControlVisable")) {
            JSONArray controlVisable = dropDownBox.getJSONArray("ControlVisable");
            Map<String, Integer> hashMap = null;
            if (controlVisable.length() > 0) {
                hashMap = new HashMap<>();
            }

            for (int i = 0; i < controlVisable.length(); i++) {
                JSONObject jsonObject = controlVisable.getJSONObject(i);
                String key = jsonObject.keys().next();
                // A name repeated in the array keeps only the last option number, because a later
                // put replaces the earlier one.
                hashMap.put(key, jsonObject.getInt(key));
            }
            dropDownBox1.setControlVisiable(hashMap);
        }

        dropDownBox1.setOptions(objects);
        return dropDownBox1;
    }

    /**
     * Plain label. "textStyle" is optional and only the value "bold" changes rendering.
     */
    private TextBox object2TextBox(JSONObject textBoxObj) throws JSONException {
        TextBox textBox = new TextBox();
        textBox.setContent(textBoxObj.getString("DisplayContent"));
        textBox.setTextSize(textBoxObj.getInt("TextSize"));
        if (textBoxObj.has("textStyle")) {
            textBox.setTextStyle(textBoxObj.getString("textStyle"));
        }
        return textBox;
    }

    /**
     * A missing "InitText" is stored as an empty string. The binders show "PromptContent" as the
     * initial text, and store it as the value if nothing is saved.
     */
    private InputBox objectInputBox(JSONObject object) throws JSONException {
        InputBox inputBox = new InputBox();
        inputBox.setName(object.getString("name"));
        inputBox.setContent(object.getString("PromptContent"));
        if (object.has("InitText")) {
            inputBox.setInitText(object.getString("InitText"));
        } else {
            inputBox.setInitText("");
        }
        inputBox.setDigit(object.getBoolean("OnlyDigit"));
        inputBox.setTextSize(object.getInt("TextSize"));
        return inputBox;
    }

    /**
     * Sets each listed container visible only when its option number equals the selected one. For
     * example {A:1, B:2} with index 2 records A false and B true. A null or empty map changes
     * nothing.
     */
    private void updateControlVisable(Map<String, Integer> controlVisable, int index) {
        if (controlVisable != null && controlVisable.size() > 0) {
            Set<Map.Entry<String, Integer>> entries = controlVisable.entrySet();
            Iterator<Map.Entry<String, Integer>> iterator = entries.iterator();
            while (iterator.hasNext()) {
                Map.Entry<String, Integer> next = iterator.next();
                String key = next.getKey();
                Integer value = next.getValue();
                if (value == index) {
                    mHashMap.put(key, true);
                } else {
                    mHashMap.put(key, false);
                }
            }
        }
    }

    /**
     * Returns the live object the binders keep writing to, so it reflects edits made up to the
     * moment it is read.
     */
    public JSONObject getResult() {
        return result;
    }

    /**
     * Rebuilds everything from the arguments. The lists are cleared first because init may run
     * again on the same instance.
     */
    @Override
    protected void init() {
        tabList.clear();
        hashMap.clear();
        uiList.clear();

        userInfo = UserManager.getInstance().getUserInfo();

        Bundle bundle = getArguments();
        // Top-level keys whose values are arrays become tabs, and a "default_config" object is
        // kept aside; any other key is ignored. A parse failure leaves no tabs, so the screen
        // shows nothing.
        String json = bundle.getString("ui_config");
        scriptId = bundle.getInt("scriptId");
        instanceId = bundle.getInt("instanceId");
        try {
            JSONObject jsonObject = new JSONObject(json);
            // 获取jsonObject的key
            Iterator<String> iterator = jsonObject.keys();
            // 遍历
            while (iterator.hasNext()) {
                String key = iterator.next();
                // 如果包含这个key 且值是json数组,则是tab页签
                if (jsonObject.has(key) && (jsonObject.get(key) instanceof JSONArray)) {
                    tabList.add(key);
                    hashMap.put(key, jsonObject.getJSONArray(key));
                } else if ("default_config".equalsIgnoreCase(key)) {
                    // 如果key是默认配置，
                    defaultConfig = jsonObject.getJSONObject(key);
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // Spacing between tab chips: 4dp converted to pixels for this device.
        int padding = DeviceUtils.dpToPx(App.getInstance(), 4);
        mDataBinding.tabRecyclerView.addItemDecoration(new SpacingItemDecoration(padding));
        final ChipsLayoutManager.Builder builder = ChipsLayoutManager.newBuilder(getContext());
        builder.setScrollingEnabled(false);
        builder.setChildGravity(1);
        final ChipsLayoutManager manager = builder
                .setOrientation(ChipsLayoutManager.HORIZONTAL)
                .build();
        mDataBinding.tabRecyclerView.setLayoutManager(manager);
        // The tab adapter wraps tabList directly, so the keys collected above are what it shows.
        multiTypeAdapter = new MultiTypeAdapter(tabList);
        multiTypeAdapter.register(String.class, new TabItemBinder());
        mDataBinding.tabRecyclerView.setAdapter(multiTypeAdapter);

        LinearLayoutManager linearLayoutManager2 = new LinearLayoutManager(getContext(),
                LinearLayoutManager.VERTICAL, false);
        mDataBinding.configRecyclerView.setLayoutManager(linearLayoutManager2);
        // Every row type, and ContainerLayout inside ContainerLayout, needs a binder registered
        // here; a bean type with no binder cannot be shown.
        configAdapter = new MultiTypeAdapter();
        configAdapter.register(HorizontalLayout.class, new HorizontalLayoutBinder());
        configAdapter.register(CheckBox.class, new CheckBoxBinder());
        configAdapter.register(DropDownBox.class, new DropDownBoxBinder());
        configAdapter.register(InputBox.class, new InputBoxBinder());
        configAdapter.register(TextBox.class, new TextBoxBinder());
        configAdapter.register(ContainerLayout.class, new ContainerLayoutBinder());

        mDataBinding.configRecyclerView.setAdapter(configAdapter);

        // Tab content is built only in this callback, after result holds any saved values. Binders
        // therefore show saved values and only fill in defaults for keys the server did not
        // return.
        RxSchedulers.subscribeAsync(
                ApiProvide.requestScriptSettings(userInfo.getUserId(), userInfo.getToken(), instanceId, scriptId),
                (response) -> {
                    try {
                        if (response.getErrcode() == 0 ){
                            String settings = response.getSettings().getSettings();
                            // The settings arrive as Base64 text of a JSON object whose "config"
                            // member is itself a JSON string, so it is parsed twice. Any failure
                            // is caught below, and then no tab is shown.
                            String settingStr = new String(Base64.decode(settings, Base64.DEFAULT));
                            JSONObject jsonSetting = new JSONObject(settingStr);
                            result = new JSONObject(jsonSetting.getString("config"));
                            if (tabList.size() > 0) {
                                changeUIContent(tabList.get(0));
                            }
                        }else{
                            if (tabList.size() > 0) {
                                changeUIContent(tabList.get(0));
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                },
                (err)->err.printStackTrace());

    }

    /**
     * Packs the layout JSON and the two ids under the keys init reads.
     */
    public static ScriptConfigFragment newInstance(String config, int scriptId, int instanceId) {
        ScriptConfigFragment fragment = new ScriptConfigFragment();
        Bundle bundle = new Bundle();
        bundle.putString("ui_config", config);
        bundle.putInt("scriptId", scriptId);
        bundle.putInt("instanceId", instanceId);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int getBindLayout() {
        return R.layout.fragment_config_ui;
    }

    /**
     * Renders one tab chip and switches the config list to that tab when its title is tapped.
     */
    public class TabItemBinder extends BindingItemViewBinder<String, ItemSelectableBaseBinding> {
        @Override
        protected int getLayoutId() {
            return R.layout.item_config_ui_table;
        }

        @Override
        protected int getVariableId() {
            return 5;
        }

        /**
         * The checked flag is recomputed on each bind, so the notify in changeUIContent is what
         * moves the highlight.
         */
        @Override
        protected void bindItem(BindingViewHolder<ItemSelectableBaseBinding> itemBinding, String data) {
            ItemSelectableBaseBinding binding = itemBinding.getBinding();
            super.bindItem(itemBinding, data);

            if (data.equals(currentTag)) {
                itemBinding.getBinding().setChecked(true);
            } else {
                itemBinding.getBinding().setChecked(false);
            }
            binding.titleText.setOnClickListener((v) -> {
                changeUIContent(data);
            });
        }
    }

    /**
     * Binds a top-level checkbox to result under its name, and optionally to one container's
     * visibility in mHashMap.
     */
    public class CheckBoxBinder extends BindingItemViewBinder<CheckBox, CheckBoxBinding> {
        @Override
        protected int getLayoutId() {
            return R.layout.item_checkbox_layout;
        }

        @Override
        protected int getVariableId() {
            return 0;
        }

        @Override
        protected void bindItem(BindingViewHolder<CheckBoxBinding> itemBinding, CheckBox checkBox) {
            super.bindItem(itemBinding, checkBox);
            itemBinding.getBinding().checkBox.setText(checkBox.getContent());
            itemBinding.getBinding().checkBox.setTextSize(checkBox.getTextSize());
            // Last state seen by the listener. A refresh is posted only when the state really
            // changes, so the rebind that refresh causes does not post another.
            final boolean[] isChecked = {false};
            // Set before setChecked below, and it replaces any listener left on a reused view, so
            // the setChecked during bind reaches only this box's listener.
            itemBinding.getBinding().checkBox.setOnCheckedChangeListener((v, b) -> {
                try {
                    result.put(checkBox.getName(), b);

                    if (!TextUtils.isEmpty(checkBox.getControlVisableName())) {
                        mHashMap.put(checkBox.getControlVisableName(), b);
                        if (b != isChecked[0]) {
                            isChecked[0] = b;
                            // Posted rather than called, because setChecked can fire this during a
                            // bind, and RecyclerView rejects a data-set change while it lays out.
                            uiHandler.post(() -> configAdapter.notifyDataSetChanged());
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            });
            // A box with no name neither reads nor writes result, so it keeps whatever checked
            // state its view last had.
            if (!TextUtils.isEmpty(checkBox.getName())) {
                if (result.has(checkBox.getName())) {
                    try {
                        // isChecked is updated before setChecked, so the resulting callback sees
                        // no change and posts no refresh. getBoolean also accepts the strings
                        // "true" and "false".
                        isChecked[0] = result.getBoolean(checkBox.getName());
                        itemBinding.getBinding().checkBox.setChecked(isChecked[0]);
                        if (!TextUtils.isEmpty(checkBox.getControlVisableName())) {
                            mHashMap.put(checkBox.getControlVisableName(), isChecked[0]);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                } else {
                    isChecked[0] = checkBox.isChecked();
                    itemBinding.getBinding().checkBox.setChecked(isChecked[0]);
                    if (!TextUtils.isEmpty(checkBox.getControlVisableName())) {
                        mHashMap.put(checkBox.getControlVisableName(), checkBox.isChecked());
                    }

                    try {
                        // The default is written even when false, so result lists every named
                        // top-level checkbox.
                        result.put(checkBox.getName(), checkBox.isChecked());
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }
        }
    }

    /**
     * Binds a free-text or digits-only field whose current text is stored in result under the
     * box's name.
     */
    public class InputBoxBinder extends BindingItemViewBinder<InputBox, EditTextBindingBase> {
        @Override
        protected int getLayoutId() {
            return R.layout.item_inputbox_layout;
        }

        @Override
        protected int getVariableId() {
            return 0;
        }

        @Override
        protected void bindItem(BindingViewHolder<EditTextBindingBase> itemBinding, InputBox inputBox) {
            super.bindItem(itemBinding, inputBox);
            // A reused holder keeps the last bind's watcher, which would store the prompt shown
            // below over the saved value; it goes first. The new watcher is added afterwards, so
            // this setText writes nothing into result.
            itemBinding.getBinding().editText.removeTextChangedListener((TextWatcher) itemBinding.getBinding().editText.getTag(R.id.edit_text));
            itemBinding.getBinding().editText.setText(inputBox.getContent());
            itemBinding.getBinding().editText.setTextSize(inputBox.getTextSize());
            // OnlyDigit true gives a number keyboard; otherwise plain text.
            itemBinding.getBinding().editText.setInputType(inputBox.isDigit() ? InputType.TYPE_CLASS_NUMBER : InputType.TYPE_CLASS_TEXT);
            TextWatcher watcher = new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                }

                @Override
                public void afterTextChanged(Editable s) {
                    try {
                        result.put(inputBox.getName(), s.toString());
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                }
            };
            itemBinding.getBinding().editText.addTextChangedListener(watcher);
            // The watcher is kept in the view's tag so the next bind of this view can find and
            // remove it.
            itemBinding.getBinding().editText.setTag(R.id.edit_text, watcher);

            if (result.has(inputBox.getName())) {
                try {
                    // This setText runs after the watcher is added, so it writes the saved value
                    // back; a saved number comes back as its string form.
                    itemBinding.getBinding().editText.setText(result.getString(inputBox.getName()));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            } else {
                try {
                    // With nothing saved, the prompt text itself becomes the stored value,
                    // matching what the field shows.
                    result.put(inputBox.getName(), inputBox.getContent());
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }


    /**
     * Binds a spinner whose 1-based selection is stored in result. Choosing an option can copy
     * preset values from default_config and show or hide containers.
     */
    public class DropDownBoxBinder extends BindingItemViewBinder<DropDownBox, DropDownBoxBinding> {
        @Override
        protected int getLayoutId() {
            return R.layout.item_dropdownbox_layout;
        }

        @Override
        protected int getVariableId() {
            return 0;
        }

        @Override
        protected void bindItem(BindingViewHolder<DropDownBoxBinding> itemBinding, DropDownBox dropDownBox) {
            super.bindItem(itemBinding, dropDownBox);
            DropDownBoxBinding binding = itemBinding.getBinding();
            ArrayAdapter<String> stringArrayAdapter =
                    new ArrayAdapter<>(getContext(), android.R.layout.simple_list_item_1, dropDownBox.getOptions());
            binding.spinner.setAdapter(stringArrayAdapter);
            // Spinner position at the last handled selection, compared 0-based against the
            // callback's position.
            final int[] oldIndex = {0};
            binding.spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                    try {
                        // Stored 1-based: choosing the third entry (i = 2) stores 3, and
                        // default_config[name]["3"] supplies the presets.
                        result.put(dropDownBox.getName(), i + 1);
                        if (defaultConfig != null && defaultConfig.has(dropDownBox.getName())) {
                            JSONObject jsonObject = defaultConfig.getJSONObject(dropDownBox.getName());
                            String key = "" + (i + 1);
                            if (jsonObject.has(key)) {
                                jsonObject = jsonObject.getJSONObject(key);
                                Iterator<String> keys = jsonObject.keys();
                                while (keys.hasNext()) {
                                    String next = keys.next();
                                    // Unlike the first-bind path below, a user's choice overwrites
                                    // keys that are already in result with the presets of the new
                                    // option.
                                    result.put(next, jsonObject.get(next));
                                }
                            }
                        }
                        Map<String, Integer> control = dropDownBox.getControlVisiable();
                        if (control != null && control.size() > 0) {
                            updateControlVisable(control, i + 1);
                        }
                        // Only an actual change of option refreshes the list, so that the rows it
                        // controls and the preset values it copied show. oldIndex already holds the
                        // position that setSelection reports during bind, so that report starts no
                        // refresh.
                        if (i != oldIndex[0]) {
                            oldIndex[0] = i;
                            uiHandler.post(() -> configAdapter.notifyDataSetChanged());
                        }

                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onNothingSelected(AdapterView<?> adapterView) {

                }
            });
            // getInt also parses numeric strings. A saved value of 0 or less gives a negative
            // position for setSelection, which the spinner ignores.
            if (result.has(dropDownBox.getName())) {
                try {
                    oldIndex[0] = result.getInt(dropDownBox.getName()) - 1;
                    binding.spinner.setSelection(oldIndex[0]);
                    Map<String, Integer> control = dropDownBox.getControlVisiable();
                    if (control != null && control.size() > 0) {
                        // Uses the saved 1-based number directly, so visibility matches the option
                        // shown.
                        updateControlVisable(control, result.getInt(dropDownBox.getName()));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {
                // Nothing saved: the layout's InitOption (1-based) is selected and also written to
                // result.
                oldIndex[0] = dropDownBox.getIndex() - 1;
                binding.spinner.setSelection(oldIndex[0]);
                if (defaultConfig != null && defaultConfig.has(dropDownBox.getName())) {
                    try {
                        JSONObject jsonObject = defaultConfig.getJSONObject(dropDownBox.getName());
                        // On first bind, the defaults of the initial option are copied in key
                        // order. A key that result already holds is skipped.
                        if (jsonObject.has("" + dropDownBox.getIndex())) {
                            JSONObject controlConfig = jsonObject.getJSONObject("" + dropDownBox.getIndex());
                            Iterator<String> iterator = controlConfig.keys();
                            while (iterator.hasNext()) {
                                String next = iterator.next();
                                if (result.has(next)) {
                                    continue;
                                }
                                result.put(next, controlConfig.get(next));
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                try {
                    // Written after the presets, so the dropdown's own key always ends up with the
                    // initial option number.
                    result.put(dropDownBox.getName(), dropDownBox.getIndex());
                    Map<String, Integer> control = dropDownBox.getControlVisiable();
                    if (control != null && control.size() > 0) {
                        updateControlVisable(control, dropDownBox.getIndex());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Renders a static label; it never reads or writes result.
     */
    public class TextBoxBinder extends BindingItemViewBinder<TextBox, ItemTextBaseBinding> {
        @Override
        protected int getLayoutId() {
            return R.layout.item_textbox_layout;
        }

        @Override
        protected int getVariableId() {
            return 0;
        }

        @Override
        protected void bindItem(BindingViewHolder<ItemTextBaseBinding> itemBinding, TextBox textBox) {
            super.bindItem(itemBinding, textBox);
            itemBinding.getBinding().textView.setText(textBox.getContent());
            // Size 17 is drawn bold and any other size plain; a "bold" textStyle then forces bold
            // at any size.
            if (textBox.getTextSize() == 17) {
                itemBinding.getBinding().textView.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
            } else {
                itemBinding.getBinding().textView.setTypeface(Typeface.DEFAULT);
            }
            if ("bold".equals(textBox.getTextStyle())) {
                itemBinding.getBinding().textView.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
            }
            itemBinding.getBinding().textView.setTextSize(textBox.getTextSize());
        }
    }

    /**
     * Builds one row of side-by-side controls by inflating a view per child. These views are only
     * appended here and never removed, so the holder is marked non-recyclable to keep it from
     * being reused for another row.
     */
    public class HorizontalLayoutBinder extends BindingItemViewBinder<HorizontalLayout, ItemHorizontalLayoutBinding> {
        @Override
        protected int getLayoutId() {
            return R.layout.item_horizontal_layout;
        }

        @Override
        protected int getVariableId() {
            return 0;
        }

        @Override
        protected void bindItem(BindingViewHolder<ItemHorizontalLayoutBinding> itemBinding, HorizontalLayout data) {
            super.bindItem(itemBinding, data);
            ItemHorizontalLayoutBinding binding = itemBinding.getBinding();
            itemBinding.setIsRecyclable(false);
            ArrayList<Object> arrayList = data.getArrayList();
            for (int j = 0; j < arrayList.size(); j++) {
                Object oo = arrayList.get(j);
                if (oo instanceof TextBox) {
                    TextBox textBox = (TextBox) oo;
                    // Unlike TextBoxBinder, the nested label gets no typeface handling, so
                    // textStyle and size 17 have no effect here.
                    ItemTextBaseBinding itemTextBaseBinding = DataBindingUtil.inflate(LayoutInflater.from(getContext()), R.layout.item_textbox_layout, null, false);
                    itemTextBaseBinding.textView.setText(textBox.getContent());
                    itemTextBaseBinding.textView.setTextSize(textBox.getTextSize());
                    binding.container.addView(itemTextBaseBinding.getRoot());
                } else if (oo instanceof CheckBox) {
                    CheckBox checkBox = (CheckBox) oo;
                    CheckBoxBinding checkBoxBinding = DataBindingUtil.inflate(LayoutInflater.from(getContext()), R.layout.item_checkbox_layout, null, false);
                    checkBoxBinding.checkBox.setTextSize(checkBox.getTextSize());
                    final boolean[] isChecked = new boolean[]{false};
                    // Same state tracking as CheckBoxBinder: isChecked is set before setChecked,
                    // so only a real user change posts a refresh.
                    checkBoxBinding.checkBox.setOnCheckedChangeListener((v, b) -> {
                        try {
                            result.put(checkBox.getName(), b);
                            if (!TextUtils.isEmpty(checkBox.getControlVisableName())) {
                                mHashMap.put(checkBox.getControlVisableName(), b);
                                if (isChecked[0] != b) {
                                    isChecked[0] = b;
                                    uiHandler.post(() -> configAdapter.notifyDataSetChanged());
                                }
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    });
                    String name = checkBox.getName();
                    if (!TextUtils.isEmpty(name)) {
                        if (result.has(name)) {
                            try {
                                isChecked[0] = result.getBoolean(checkBox.getName());
                                checkBoxBinding.checkBox.setChecked(isChecked[0]);
                                if (!TextUtils.isEmpty(checkBox.getControlVisableName())) {
                                    mHashMap.put(checkBox.getControlVisableName(), isChecked[0]);
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        } else {
                            isChecked[0] = checkBox.isChecked();
                            checkBoxBinding.checkBox.setChecked(isChecked[0]);
                            if (!TextUtils.isEmpty(checkBox.getControlVisableName())) {
                                mHashMap.put(checkBox.getControlVisableName(), checkBox.isChecked());
                            }
                            // An unchecked default is not written, so the name is missing from
                            // result until the user checks or unchecks the box.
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
                } else if (oo instanceof DropDownBox) {
                    DropDownBox dropDownBox = (DropDownBox) oo;
                    DropDownBoxBinding dropdown = DataBindingUtil.inflate(LayoutInflater.from(getContext()), R.layout.item_dropdownbox_layout, null, false);
                    ArrayAdapter<String> stringArrayAdapter =
                            new ArrayAdapter<>(getContext(), android.R.layout.simple_list_item_1, dropDownBox.getOptions());
                    dropdown.spinner.setAdapter(stringArrayAdapter);
                    final int[] oldIndex = {0};
                    dropdown.spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                        @Override
                        public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                            try {
                                result.put(dropDownBox.getName(), i + 1);
                                Map<String, Integer> control = dropDownBox.getControlVisiable();
                                // Called even when the dropdown has no ControlVisable map;
                                // updateControlVisable ignores null.
                                updateControlVisable(control, i + 1);
                                // Position at bind is primed from the saved or initial option, so
                                // the setSelection below does not post a refresh.
                                if (i != oldIndex[0]) {
                                    oldIndex[0] = i;
                                    uiHandler.post(() -> configAdapter.notifyDataSetChanged());
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }

                        @Override
                        public void onNothingSelected(AdapterView<?> adapterView) {

                        }
                    });
                    if (result.has(dropDownBox.getName())) {
                        try {
                            oldIndex[0] = result.getInt(dropDownBox.getName()) - 1;
                            dropdown.spinner.setSelection(oldIndex[0]);
                            // Unlike DropDownBoxBinder, nested dropdowns never apply
                            // default_config presets.
                            updateControlVisable(dropDownBox.getControlVisiable(), oldIndex[0] + 1);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    } else {
                        oldIndex[0] = dropDownBox.getIndex() - 1;
                        dropdown.spinner.setSelection(oldIndex[0]);
                        try {
                            result.put(dropDownBox.getName(), dropDownBox.getIndex());
                            updateControlVisable(dropDownBox.getControlVisiable(), dropDownBox.getIndex());
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                    binding.container.addView(dropdown.getRoot());
                } else if (oo instanceof InputBox) {
                    InputBox inputBox = (InputBox) oo;
                    EditTextBindingBase editTextBinding =
                            DataBindingUtil.inflate(LayoutInflater.from(getContext()), R.layout.item_inputbox_layout, null, false);
                    editTextBinding.editText.setTextSize(inputBox.getTextSize());
                    // The prompt is set before the watcher is attached, so it is not written to
                    // result by this call.
                    editTextBinding.editText.setText(inputBox.getContent());
                    editTextBinding.editText.setInputType(inputBox.isDigit() ? InputType.TYPE_CLASS_NUMBER : InputType.TYPE_CLASS_TEXT);
                    editTextBinding.editText.addTextChangedListener(new TextWatcher() {
                        @Override
                        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                        }

                        @Override
                        public void onTextChanged(CharSequence s, int start, int before, int count) {

                        }

                        @Override
                        public void afterTextChanged(Editable s) {
                            try {
                                // Reads from the view rather than the Editable; both give the same
                                // current text.
                                result.put(inputBox.getName(), editTextBinding.editText.getText().toString());
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }

                        }
                    });

                    if (result.has(inputBox.getName())) {
                        try {
                            Object key = result.get(inputBox.getName());
                            // Saved values from the server may be numbers; any value is shown
                            // as its string form.
                            if (key instanceof Integer) {
                                // Both branches produce the same decimal text; any other type,
                                // such as a boolean or a double, is shown via String.valueOf.
                                editTextBinding.editText.setText("" + key);
                            } else {
                                editTextBinding.editText.setText(String.valueOf(key));
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    } else {
                        try {
                            // An empty prompt is not stored, so the name stays absent from result
                            // until the user types.
                            if (!TextUtils.isEmpty(inputBox.getContent())) {
                                result.put(inputBox.getName(), inputBox.getContent());
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                    binding.container.addView(editTextBinding.getRoot());
                } else if (oo instanceof ContainerLayout) {
                    ContainerLayout containerLayout = (ContainerLayout) oo;
                    RecyclerListBaseBinding recyclerBinding =
                            DataBindingUtil.inflate(LayoutInflater.from(getContext()), R.layout.item_container_layout, null, false);
                    String name = containerLayout.getName();
                    boolean initVisable = containerLayout.isInitVisable();

                    // A visibility recorded by a controller bound earlier wins over the layout's
                    // initVisable.
                    if (mHashMap.containsKey(name)) {
                        initVisable = mHashMap.get(name);
                    }
                    if (!initVisable) {
                        ViewGroup.LayoutParams layoutParams = recyclerBinding.recyclerView.getLayoutParams();
                        if (layoutParams != null) {
                            recyclerBinding.recyclerView.setVisibility(View.GONE);
                            layoutParams.height = 0;
                            layoutParams.width = 0;
                            recyclerBinding.recyclerView.setLayoutParams(layoutParams);
                        }
                        // A hidden container adds nothing to the row, so its place takes no room.
                        continue;
                    }
                    List<Object> list = containerLayout.getList();
                    // Each visible nested container gets its own adapter with the same binders, so
                    // its controls share this fragment's result and mHashMap.
                    MultiTypeAdapter adapter = new MultiTypeAdapter();
                    adapter.register(HorizontalLayout.class, new HorizontalLayoutBinder());
                    adapter.register(CheckBox.class, new CheckBoxBinder());
                    adapter.register(DropDownBox.class, new DropDownBoxBinder());
                    adapter.register(InputBox.class, new InputBoxBinder());
                    adapter.register(TextBox.class, new TextBoxBinder());
                    adapter.register(ContainerLayout.class, new ContainerLayoutBinder());

                    LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false);
                    recyclerBinding.recyclerView.setLayoutManager(linearLayoutManager);
                    recyclerBinding.recyclerView.setAdapter(adapter);
                    if (arrayList != null) {
                        adapter.setItems(list);
                        adapter.notifyDataSetChanged();
                    }

                    binding.container.addView(recyclerBinding.getRoot());
                    // Relies on container being a LinearLayout, whose addView gives the child
                    // LinearLayout.LayoutParams; the 20-pixel left margin indents the group.
                    LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) recyclerBinding.getRoot().getLayoutParams();
                    layoutParams.leftMargin = 20;
                    recyclerBinding.getRoot().setLayoutParams(layoutParams);
                }
            }
        }
    }



    /**
     * Shows or collapses a group of rows by name, using mHashMap first and initVisable otherwise.
     * A collapse also sets the list's size to 0 by 0, so it takes no room.
     */
    public class ContainerLayoutBinder extends BindingItemViewBinder<ContainerLayout, RecyclerListBaseBinding> {
        @Override
        protected int getLayoutId() {
            return R.layout.item_container_layout;
        }

        @Override
        protected int getVariableId() {
            return 0;
        }

        @Override
        protected void bindItem(BindingViewHolder<RecyclerListBaseBinding> itemBinding, ContainerLayout data) {
            super.bindItem(itemBinding, data);
            String name = data.getName();
            boolean initVisable = data.isInitVisable();
            if (mHashMap.containsKey(name)) {
                initVisable = mHashMap.get(name);
            }
            ViewGroup.LayoutParams layoutParams = itemBinding.getBinding().recyclerView.getLayoutParams();
            // Visible: the size is restored because a reused holder may have been collapsed
            // before, and a new adapter is built so nested rows bind with the current result and
            // visibility.
            if (initVisable) {
                itemBinding.getBinding().recyclerView.setVisibility(View.VISIBLE);
                layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
                layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
                itemBinding.getBinding().recyclerView.setLayoutParams(layoutParams);
                List<Object> list = data.getList();
                MultiTypeAdapter adapter = new MultiTypeAdapter();
                adapter.register(HorizontalLayout.class, new HorizontalLayoutBinder());
                adapter.register(CheckBox.class, new CheckBoxBinder());
                adapter.register(DropDownBox.class, new DropDownBoxBinder());
                adapter.register(InputBox.class, new InputBoxBinder());
                adapter.register(TextBox.class, new TextBoxBinder());
                adapter.register(ContainerLayout.class, new ContainerLayoutBinder());
                LinearLayoutManager items = new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false);
                itemBinding.getBinding().recyclerView.setLayoutManager(items);
                itemBinding.getBinding().recyclerView.setAdapter(adapter);
                // A null list leaves the new adapter empty, so the visible group shows no rows.
                if (list != null) {
                    adapter.setItems(list);
                    adapter.notifyDataSetChanged();
                }
            } else {
                itemBinding.getBinding().recyclerView.setVisibility(View.GONE);
                layoutParams.height = 0;
                layoutParams.width = 0;
                itemBinding.getBinding().recyclerView.setLayoutParams(layoutParams);
            }
        }
    }
}
