package com.mirivik.aigame.databinding;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.util.SparseIntArray;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.mirivik.aigame.DataBinderMapperImpl;
import com.mirivik.aigame.R;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The app's layouts inflate through DataBindingUtil into the bindings the mapper names. */
@RunWith(RobolectricTestRunner.class)
public class DataBindingTest {

    /** The screens inflate under AppTheme, as the activities that host them do. */
    private static LayoutInflater inflater() {
        Context context = new ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme);
        return LayoutInflater.from(context);
    }

    @Test
    public void upgradeDialogInflatesAsTheScreenDoesAndItsTextsReachTheViews() {
        // UpgradleDialogActivity inflates the update dialog by its layout number and fills it.
        ItemStatsBinding binding = DataBindingUtil.inflate(inflater(), 2131427460, null, false);
        assertEquals(ItemStatsBindingImpl.class, binding.getClass());
        binding.nameView.setText("notes");
        binding.countView.setText("v2");
        View root = binding.getRoot();
        assertEquals("notes", ((TextView) root.findViewById(R.id.name_view)).getText().toString());
        assertEquals("v2", ((TextView) root.findViewById(R.id.count_view)).getText().toString());
        assertSame(binding, DataBindingUtil.getBinding(root));
    }

    @Test
    public void settingsTabShowsItsLabelAndCheckedState() {
        // ScriptConfigFragment's tab binder hands the label as variable 5 and the checked state.
        ItemSelectableBaseBinding tab = DataBindingUtil.inflate(inflater(), R.layout.item_config_ui_table, null, false);
        assertTrue(tab.setVariable(5, "Combat"));
        tab.setChecked(true);
        tab.executePendingBindings();
        assertEquals("Combat", tab.titleText.getText().toString());
        assertTrue(tab.titleText.isSelected());
        tab.setChecked(false);
        tab.executePendingBindings();
        assertFalse(tab.titleText.isSelected());
    }

    @Test
    public void everyLayoutOfTheMapperInflatesIntoItsBinding() throws Exception {
        Field field = DataBinderMapperImpl.class.getDeclaredField("layoutIds");
        field.setAccessible(true);
        SparseIntArray layoutIds = (SparseIntArray) field.get(null);
        LayoutInflater inflater = inflater();
        List<String> failed = new ArrayList<>();
        for (int i = 0; i < layoutIds.size(); i++) {
            int layoutId = layoutIds.keyAt(i);
            String name = inflater.getContext().getResources().getResourceEntryName(layoutId);
            try {
                ViewDataBinding binding = DataBindingUtil.inflate(inflater, layoutId, null, false);
                if (binding == null) {
                    failed.add(name + ": no binding");
                } else {
                    // the processed tag is consumed once the binding owns the root
                    if (binding.getRoot().getTag() != null) {
                        failed.add(name + ": root tag left");
                    }
                }
            } catch (RuntimeException e) {
                failed.add(name + ": " + e);
            }
        }
        // the 168 generated layouts and the prompt the screens share
        assertEquals(169, layoutIds.size());
        assertTrue(failed.toString(), failed.isEmpty());
    }
}
