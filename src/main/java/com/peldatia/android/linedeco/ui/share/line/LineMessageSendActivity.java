/*
 * Screen that lists the user's LINE friends for a multi-choice pick and sends a message about one
 * theme or widget pack to those picked. onCreate reads the item and builds the list and a
 * StateView, then loadFriends asks the server. FriendListCallback calls back into showFriends or
 * puts the StateView into its error state. One click handler serves both the send button and the
 * StateView's retry, telling them apart by the view.
 */
package com.peldatia.android.linedeco.ui.share.line;

import android.os.Bundle;
import android.util.SparseBooleanArray;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.peldatia.android.linedeco.R;
import com.peldatia.android.linedeco.bean.serverapi.BaseDeco;
import com.peldatia.android.linedeco.bean.serverapi.BaseLineFriendStatus;
import com.peldatia.android.linedeco.bean.serverapi.BaseMessageContent;
import com.peldatia.android.linedeco.bean.serverapi.BaseWidgetPack;
import com.peldatia.android.linedeco.callback.ApiManager;
import com.peldatia.android.linedeco.share.ShareTarget;
import com.peldatia.android.linedeco.ui.base.BaseActivity;
import com.peldatia.android.linedeco.ui.common.StateView;
import com.peldatia.android.linedeco.ui.common.ViewState;

import java.util.ArrayList;
import java.util.List;

/**
 * Sends a LINE message about a theme or widget pack to the friends the user picks. The item and
 * the message type come in the extras of createExtras.
 */
public class LineMessageSendActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Package-visible so that FriendListCallback can reach stateView and the screen's methods.
     */
    BaseDeco deco;
    int type;
    ListView friendList;
    View sendButton;
    StateView stateView;

    public static Bundle createExtras(BaseDeco deco, int type) {
        Bundle extras = new Bundle();
        extras.putSerializable("deco", deco);
        extras.putInt("type", type);
        return extras;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_line_message_send);
        // Read from the intent only, not from savedInstanceState; the keys must match
        // createExtras, and a missing type gives 0.
        deco = (BaseDeco) getIntent().getSerializableExtra("deco");
        type = getIntent().getIntExtra("type", 0);
        getTitleView().setText(R.string.android_share_line_message);
        ((TextView) findViewById(R.id.line_message_item)).setText(deco.getDisplayName());
        friendList = (ListView) findViewById(R.id.line_message_friends);
        // Multiple choice lets getCheckedItemPositions report every ticked row for the send loop.
        friendList.setChoiceMode(ListView.CHOICE_MODE_MULTIPLE);
        sendButton = findViewById(R.id.line_message_send);
        sendButton.setOnClickListener(this);
        stateView = StateView.create(this);
        stateView.attachTo((ViewGroup) findViewById(R.id.line_message_frame));
        stateView.setOnRetryClickListener(this);
        loadFriends();
    }

    void loadFriends() {
        stateView.setState(ViewState.LOADING);
        // Each call, including a retry, puts the view back to LOADING and starts a fresh request.
        ApiManager.getLineFriendStatus(deco.getDecoSeq(), new ArrayList<String>(), new FriendListCallback(this));
    }

    void showFriends(List<BaseLineFriendStatus.LineFriend> friends) {
        friendList.setAdapter(new ArrayAdapter<BaseLineFriendStatus.LineFriend>(this,
                android.R.layout.simple_list_item_multiple_choice, friends));
        stateView.setState(ViewState.CONTENT);
    }

    @Override
    public void onClick(View view) {
        // Only two views register this listener, so any view other than the send button is the
        // StateView's retry.
        if (view != sendButton) {
            loadFriends();
            return;
        }
        List<String> receivers = new ArrayList<String>();
        SparseBooleanArray checked = friendList.getCheckedItemPositions();
        // Walks every row and keeps the mids of the checked ones: with three friends and rows 0
        // and 2 ticked, receivers holds two mids. SparseBooleanArray.get gives false for rows
        // never touched.
        for (int i = 0; i < friendList.getCount(); i++) {
            if (checked.get(i)) {
                receivers.add(((BaseLineFriendStatus.LineFriend) friendList.getItemAtPosition(i)).getMid());
            }
        }
        // no friend picked: nothing to send
        if (receivers.isEmpty()) {
            return;
        }
        // A widget pack gets a widget pack link and anything else gets a pack link; a null deco
        // type is sent as type number 0.
        ShareTarget target = deco instanceof BaseWidgetPack ? ShareTarget.WIDGETPACK : ShareTarget.PACK;
        BaseMessageContent content = new BaseMessageContent(deco.getDecoType() == null ? 0 : deco.getDecoType().getTypeNo(),
                deco.getDecoSeq(), deco.getDisplayName(), target.getLink(deco.getDecoSeq()));
        // Disabled before the request, so further taps can't send the same message again while it
        // runs.
        sendButton.setEnabled(false);
        ApiManager.sendMessage(receivers, type, content, new MessageSendCallback(this));
    }

    @Override
    protected void onResume() {
        resumeWithScreenName(LineMessageSendActivity.class.getSimpleName());
    }
}
