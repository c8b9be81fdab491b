/*
 * Shows one mission step: a title, an invite count, a reward text and a step image, with the image
 * and colors depending on whether the mission is complete. missionStep comes from styleable index
 * 1 or from setMissionStep, and it picks entry missionStep-1 of the three static arrays. Only
 * steps 1 to 3 change the image, colors or reward; any other value leaves them as they are.
 */
package com.peldatia.android.linedeco.ui.customview;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.peldatia.android.linedeco.R;

public class EventMissionView extends RelativeLayout {

    /**
     * The three arrays are parallel: index k holds the image, the completed image and the reward
     * string for step k+1.
     */
    private static int[] missionImageIds = new int[]{
            R.drawable.img_mission1,
            R.drawable.img_mission2,
            R.drawable.img_mission3
    };

    private static int[] completedMissionImageIds = new int[]{
            R.drawable.img_mission1_completed,
            R.drawable.img_mission2_completed,
            R.drawable.img_mission3_completed
    };

    private static int[] rewardStringIds = new int[] {
            R.string.android_event_mission_1_reward_point,
            R.string.android_event_mission_2_reward_point,
            R.string.android_event_mission_3_reward_point
    };

    private int missionStep;

    private FontTextView stepView;
    private FontTextView inviteCountView;
    private ImageView stepImageView;
    private FontTextView rewardView;

    private boolean missionComplete;
    /**
     * This constructor reads no attributes, so missionStep stays 0 until setMissionStep is called.
     */
    public EventMissionView(Context context) {
        super(context);
        initViews();
    }

    public EventMissionView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public EventMissionView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initViews();
        applyAttributes(attrs, defStyle);
    }

    private void initViews() {
        LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        if (inflater != null) {
            inflater.inflate(R.layout.view_event_mission, this);
            stepView = (FontTextView)findViewById(R.id.mission_step);
            inviteCountView = (FontTextView)findViewById(R.id.mission_invite_count);
            stepImageView = (ImageView)findViewById(R.id.mission_step_image_view);
            // At this point rewardView is still null and missionStep is 0, so this call changes
            // nothing. The null checks in updateColors cover this early call.
            updateColors();
            rewardView = (FontTextView) findViewById(R.id.mission_reward);
        }
    }

    private void applyAttributes(AttributeSet attrs, int defStyle) {
        if (attrs != null) {
            TypedArray a = getContext().obtainStyledAttributes(attrs, R.styleable.EventMissionView, defStyle, 0);
            String title = a.getString(0);
            missionStep = a.getInt(1, 0);
            // Runs after missionStep is read, so the image and colors match the step given in XML.
            // missionComplete is still false here, so the not-completed look applies.
            updateColors();
            a.recycle();
            stepView.setText(title);
        }
    }

    private void updateColors() {
        if (missionStep >= 1 && missionStep <= 3) {
            if (missionComplete) {
                stepImageView.setImageResource(completedMissionImageIds[missionStep - 1]);
                stepView.setTextColor(Color.parseColor("#313131"));
                inviteCountView.setTextColor(Color.parseColor("#aeaeae"));
                if (rewardView != null) rewardView.setTextColor(Color.parseColor("#b3b3b3"));
            } else {
                stepImageView.setImageResource(missionImageIds[missionStep - 1]);
                stepView.setTextColor(Color.parseColor("#424242"));
                inviteCountView.setTextColor(Color.parseColor("#10c257"));
                if (rewardView != null) rewardView.setTextColor(Color.parseColor("#ff6600"));
            }
        }
    }


    public void setMissionStep(int step) {
        // Only stores the step. The image and colors update on the next setMissionComplete, and
        // setReward picks its string by step, so set the step first.
        missionStep = step;
    }

    public void setMissionComplete(boolean complete) {
        missionComplete = complete;
        updateColors();
    }

    public void setInviteCount(int inviteCount) {
        if(inviteCountView != null) inviteCountView.setText(getResources().getString(R.string.android_event_mission_invte_count, inviteCount));
    }


    public void setReward(int reward) {
        if (missionStep >= 1 && missionStep <= 3 && rewardView != null) {
            // Example: step 2 with a reward of 50 formats the second reward string with 50. Step 0
            // or 4 leaves the text unchanged.
            rewardView.setText(getResources().getString(rewardStringIds[missionStep-1], reward));
        }
    }

    public void setTitle (String title) {
        if (stepView != null) {
            stepView.setText(title);
        }
    }
}
