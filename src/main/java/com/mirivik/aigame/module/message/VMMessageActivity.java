/*
 * Shows recent messages in a single list with no split by type. It observes
 * MessageViewModel.getRecentMessages and replaces the adapter's items on each non-empty update. It
 * also calls markAsRead with an empty type each time the screen resumes, and the toolbar's home
 * item finishes the activity.
 */
package com.mirivik.aigame.module.message;

import android.view.MenuItem;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.mirivik.aigame.R;
import com.mirivik.aigame.base.BaseActivity;
import com.mirivik.aigame.databinding.ActivityVmMessageBinding;

import java.util.ArrayList;
import java.util.List;

import me.drakeet.multitype.MultiTypeAdapter;
import qiu.niorgai.StatusBarCompat;

public class VMMessageActivity extends BaseActivity<ActivityVmMessageBinding> {

    private ActivityVmMessageBinding binding2 = null;
    private MessageViewModel viewModel;
    private MultiTypeAdapter adapter = null;
    private LinearLayoutManager layoutManager = null;

    @Override
    protected void initViews() {
        StatusBarCompat.setStatusBarColor(this, getResources().getColor(R.color.colorPrimaryDark), 153);
        // Sets the content view through DataBindingUtil from activity_message_layout and keeps
        // that binding in binding2, which every later view access here uses.
        binding2 = DataBindingUtil.setContentView(this, R.layout.activity_message_layout);
        //设置ToolBar
        setSupportActionBar(binding2.toolbar);

        layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        binding2.rvMessages.setLayoutManager(layoutManager);

        // Only one type is registered, VMMessage, and MessageItemAdapter renders it.
        adapter = new MultiTypeAdapter(new ArrayList<>(), 1);
        adapter.register(VMMessage.class, new MessageItemAdapter());
        binding2.rvMessages.setAdapter(adapter);

        RecyclerView.ItemAnimator itemAnim = new DefaultItemAnimator();
        itemAnim.setAddDuration(1000);
        binding2.rvMessages.setItemAnimator(itemAnim);

        viewModel = ViewModelProviders.of(this).get(MessageViewModel.class);
        viewModel.getRecentMessages().observe(this, new Observer<List<VMMessage>>() {
            @Override
            public void onChanged(@Nullable List<VMMessage> vmMessages) {
                // A null or empty update keeps the rows already shown.
                if (vmMessages != null && vmMessages.size() > 0) {
                    adapter.setItems(vmMessages);
                    adapter.notifyDataSetChanged();
                }
            }
        });
    }


    @Override
    protected int getLayoutId() {
        return R.layout.activity_message_layout;
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Closes the screen for the toolbar's home item; every other item goes to the superclass.
        if(item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, not only on first display.
        MessageRepository.getInstance().markAsRead("");
    }

}
