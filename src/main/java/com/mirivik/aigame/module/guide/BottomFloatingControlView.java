package com.mirivik.aigame.module.guide;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * The console's control panel: the script's status and settings, the run modes to pick from, and
 * the keys the console sends to the phone (multitask, home, back, lock) plus one that folds the
 * panel into its floating button.
 */
public class BottomFloatingControlView extends LinearLayout {

    /** Mode: the script runs (hangs up). */
    public static final int MODE_RUN = 102;
    /** Mode: the script stops. */
    public static final int MODE_STOP = 101;

    public interface ControlListener {
        void onModeClicked(int selectedMode);

        void onReplayClicked();

        void onNextClicked();

        void onEditClicked();

        void onSaveClicked();

        void onFinishClicked();
    }

    private final TextView statusText;
    private final TextView settingsText;
    private final Button runButton;
    private final Button stopButton;
    private ControlListener listener;

    public BottomFloatingControlView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        statusText = new TextView(context);
        settingsText = new TextView(context);
        addView(statusText);
        addView(settingsText);
        LinearLayout modes = row();
        runButton = button(modes, "挂机");
        stopButton = button(modes, "停止");
        runButton.setOnClickListener(v -> selectMode(MODE_RUN));
        stopButton.setOnClickListener(v -> selectMode(MODE_STOP));
        LinearLayout keys = row();
        button(keys, "多任务").setOnClickListener(v -> { if (listener != null) listener.onReplayClicked(); });
        button(keys, "主页").setOnClickListener(v -> { if (listener != null) listener.onEditClicked(); });
        button(keys, "返回").setOnClickListener(v -> { if (listener != null) listener.onSaveClicked(); });
        button(keys, "锁屏").setOnClickListener(v -> { if (listener != null) listener.onFinishClicked(); });
        button(keys, "收起").setOnClickListener(v -> { if (listener != null) listener.onNextClicked(); });
        showStartState();
    }

    private LinearLayout row() {
        LinearLayout row = new LinearLayout(getContext());
        addView(row);
        return row;
    }

    private Button button(LinearLayout row, String text) {
        Button button = new Button(getContext());
        button.setText(text);
        row.addView(button, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        return button;
    }

    private void selectMode(int selected) {
        if (listener != null) {
            listener.onModeClicked(selected);
        }
    }

    public void setControlClick(ControlListener listener) {
        this.listener = listener;
    }

    public void setSettingsDesc(String desc) {
        settingsText.setText(desc);
    }

    /**
     * Shows the script's status and marks the mode it is in: 102 and 103 run, 101 and -1 do not.
     */
    public void applyMode(int status, String desc) {
        statusText.setText(desc);
        boolean running = status == 102 || status == 103;
        runButton.setSelected(running);
        stopButton.setSelected(status == MODE_STOP);
        runButton.setEnabled(!running);
        stopButton.setEnabled(running);
    }

    /** Back to the state before any status arrived: no mode marked, both modes can be picked. */
    public void showStartState() {
        statusText.setText("");
        runButton.setSelected(false);
        stopButton.setSelected(false);
        runButton.setEnabled(true);
        stopButton.setEnabled(true);
    }
}
