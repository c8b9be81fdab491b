/*
 * Builds an invite progress bar inside statusBarLayer out of a background bar, four round markers,
 * a progress bar and four number labels. All of these are rebuilt from scratch each time
 * setCurrentInviteCount runs. Positions use pixelsPerCount, which setTotalInviteCount derives from
 * barWidth and the total. Because of that, setTotalInviteCount and setMissionFriendCount must be
 * called before setCurrentInviteCount. A marker and its label get the filled look once the current
 * count reaches their mission count.
 */
package com.peldatia.android.linedeco.ui.customview;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.peldatia.android.linedeco.R;
import com.peldatia.android.linedeco.util.DisplayUtil;

import java.util.ArrayList;

public class EventMissionStatusView extends RelativeLayout {

    private FontTextView currentCountView;
    private FontTextView totalCountView;
    private RelativeLayout statusBarLayer;
    private ImageView progressBarView;

    private int currentInviteCount;
    private int totalInviteCount;

    /**
     * This is integer pixels per invite, so the remainder is dropped. For example, barWidth 305
     * and a total of 30 give 10.
     */
    private int pixelsPerCount;
    private int barWidth;
    /**
     * Indices 0 to 2 are read, so the array needs at least three entries. Entry i-1 belongs to
     * marker i.
     */
    private int[] missionFriendCounts;

    private Context context;

    private ArrayList<ImageView> markerViews;
    private ArrayList<FontTextView> markerTextViews;

    public EventMissionStatusView(Context context) {
        super(context);
        this.context = context;
        initViews();
    }

    public EventMissionStatusView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initViews();
    }

    public EventMissionStatusView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.context = context;
        initViews();
    }

    private void initViews() {
        LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        if (inflater != null) {
            inflater.inflate(R.layout.view_event_mission_status, this);
            currentCountView = (FontTextView) findViewById(R.id.event_invited_status_current_count);
            totalCountView = (FontTextView) findViewById(R.id.event_invited_status_total_count);
            statusBarLayer = (RelativeLayout) findViewById(R.id.event_status_bar_layer);
            markerViews = new ArrayList<ImageView>(4);
            markerTextViews = new ArrayList<FontTextView>(4);
        }

        barWidth = getContext().getResources().getDimensionPixelOffset(R.dimen.invite_mission_status_bar_width);
    }

    /**
     * Later children draw over earlier ones, so this order puts the progress bar above the
     * background bar and markers, and the labels above everything.
     */
    private void refreshStatusBar() {

        // 바 레이어에 있던 뷰들을 모두 지웁니다.
        statusBarLayer.removeAllViews();
        // Clearing the lists together with the layer keeps them holding only the views of the
        // latest build.
        markerViews.clear();
        markerTextViews.clear();

        // RelativeLayout 에 바를 추가합니다.
        addBackgroundBar();
        // 목표 표시 마커들을 추가합니다.
        addMarkers();
        // 프로그래스 바를 추가합니다.
        addProgressBar();
        // 마커 라벨을 추가합니다.
        addMarkerLabels();

    }


    private void addMarkerLabels() {

        ImageView backgroundImage = new ImageView(context);
        backgroundImage.setBackgroundResource(R.drawable.bg_round_b);
        // measure(0, 0) uses UNSPECIFIED for both sides, which gives the bg_round_b background's
        // own size. Each label gets that box, and its centred text sits inside it.
        backgroundImage.measure(0, 0);

        for (int i = 0; i < 4; i++) {
            FontTextView markerLabel = new FontTextView(context);
            markerLabel.setFont(FontFamily.LINE, FontWeight.REGULAR);
            markerLabel.setIncludeFontPadding(false);
            markerLabel.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 10);
            markerLabel.setGravity(Gravity.CENTER);
            // Label 0 always reads 0. Label 3 reads missionFriendCounts[2] even though its marker
            // is placed at barWidth.
            int markerTextCount = i == 0 ? 0 : missionFriendCounts[i-1];
            markerLabel.setText(String.valueOf(markerTextCount));

            // 미션 카운트를 채웠는가 여부에 따라 글씨 색상을 결정합니다.
            if(i == 0 || missionFriendCounts[i-1] <= currentInviteCount) {
                markerLabel.setTextColor(Color.parseColor("#ffffff"));
            } else {
                markerLabel.setTextColor(Color.parseColor("#99000000"));
            }

            markerLabel.setLayoutParams(createMarginParams(i, backgroundImage.getMeasuredWidth(), backgroundImage.getMeasuredHeight()));

            markerTextViews.add(markerLabel);

            statusBarLayer.addView(markerLabel);
        }

    }

    private void addMarkers() {
        for (int i = 0; i < 4; i++) {
            ImageView marker = new ImageView(context);

            if(i == 0 || missionFriendCounts[i-1] <= currentInviteCount) {
                marker.setBackgroundResource(R.drawable.bg_round_b);
            } else {
                marker.setBackgroundResource(R.drawable.bg_round_w);
            }
            marker.setLayoutParams(createMarginParams(i, LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));

            markerViews.add(marker);

            statusBarLayer.addView(marker);
        }
    }

    private LayoutParams createMarginParams(int i, int width, int height) {
        LayoutParams params = new LayoutParams(width, height);
        int barLeftMargin;
        switch (i) {
            case 0:
                barLeftMargin = 0;
                break;
            case 1:
            case 2:
                // Example: pixelsPerCount 10 and counts {5, 15, 30} place the markers at 0, 50,
                // 150 and barWidth.
                barLeftMargin = missionFriendCounts[i-1] * pixelsPerCount;
                break;
            case 3:
                barLeftMargin = barWidth;
                break;

            default:
                barLeftMargin = 0;
                break;
        }
        params.setMargins(barLeftMargin, 0, 0, 0);
        return params;
    }

    private void addBackgroundBar() {
        ImageView backgroundBarView = new ImageView(context);

        int backgroundBarWidth = context.getResources().getDimensionPixelOffset(R.dimen.invite_mission_status_bar_width);
        int backgroundBarHeight = DisplayUtil.dpToPx(15f);

        LayoutParams barParams = new LayoutParams(backgroundBarWidth, backgroundBarHeight);
        // Uses the same left margin as the progress bar, so both bars start at the same x.
        barParams.setMargins(context.getResources().getDimensionPixelOffset(R.dimen.invite_status_bubble_radius), 0, 0, 0);
        barParams.addRule(CENTER_VERTICAL);
        backgroundBarView.setLayoutParams(barParams);

        backgroundBarView.setBackgroundColor(Color.parseColor("#ffffff"));

        statusBarLayer.addView(backgroundBarView);

    }


    private void addProgressBar() {
        progressBarView = new ImageView(context);

        int progressBarWidth = barWidth;
        // Below the total, the width is proportional: 10 pixels per count and 12 invites give 120.
        // At or past the total, it is the full barWidth.
        if (totalInviteCount > currentInviteCount) {
            progressBarWidth = pixelsPerCount * currentInviteCount;
        }

        int progressBarHeight = getContext().getResources().getDimensionPixelOffset
                (R.dimen.invite_mission_status_progress_bar_height);

        LayoutParams progressBarParams = new LayoutParams(progressBarWidth, progressBarHeight);
        progressBarParams.setMargins(getContext().getResources().getDimensionPixelOffset
                (R.dimen.invite_status_bubble_radius), DisplayUtil.dpToPx(6.5f), 0, 0);
        progressBarView.setLayoutParams(progressBarParams);
        progressBarView.setBackgroundColor(Color.parseColor("#0197ff"));

        statusBarLayer.addView(progressBarView);
    }

    public void setTotalInviteCount(int totalCount) {
        totalInviteCount = totalCount;
        // A total of 0 throws ArithmeticException, so the total must be positive.
        pixelsPerCount = barWidth / totalInviteCount;
        totalCountView.setText("/" + totalInviteCount);
    }

    public void setCurrentInviteCount(int count) {
        currentInviteCount = count;
        currentCountView.setText(String.valueOf(currentInviteCount));

        refreshStatusBar();
    }

    public void setMissionFriendCount(int[] counts) {
        // Stores the array without redrawing. The new counts show on the next
        // setCurrentInviteCount.
        missionFriendCounts = counts;
    }
}
