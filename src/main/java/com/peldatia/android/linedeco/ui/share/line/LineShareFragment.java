/*
 * Builds a LINE share screen from two serialized arguments, loads the content's LINE friends into
 * a multiple-choice list, and on the send button posts a wallpaper link to the checked friends.
 * Both server calls go through ApiManager. ShareFriendsCallback and ShareSendCallback call back
 * into showFriends, onError and callback(), and they read the content and sendButton fields
 * directly. The host activity must implement ShareCallback, because callback() casts getActivity()
 * to it.
 */
package com.peldatia.android.linedeco.ui.share.line;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.SparseBooleanArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.peldatia.android.linedeco.R;
import com.peldatia.android.linedeco.bean.ErrorType;
import com.peldatia.android.linedeco.bean.LineErrorType;
import com.peldatia.android.linedeco.bean.ShareContent;
import com.peldatia.android.linedeco.bean.serverapi.BaseLineFriendStatus;
import com.peldatia.android.linedeco.bean.serverapi.BaseMessageContent;
import com.peldatia.android.linedeco.callback.ApiManager;
import com.peldatia.android.linedeco.share.ShareTarget;
import com.peldatia.android.linedeco.share.line.LineShareType;

import java.util.ArrayList;
import java.util.List;

/**
 * Shares an event item to the LINE friends the user picks: the friend list, then the link sent
 * as a message. The result goes to the screen, a ShareCallback.
 */
public class LineShareFragment extends Fragment implements View.OnClickListener {
    ShareContent content;
    LineShareType type;
    ListView friendList;
    View sendButton;

    /**
     * The arguments go into a Bundle, so the framework keeps them when it recreates the fragment.
     * onCreateView reads them back under the same two keys, so the keys here and there must match.
     */
    public static LineShareFragment newInstance(Activity activity, ShareContent content, LineShareType type) {
        Bundle args = new Bundle();
        args.putSerializable("share_content", content);
        args.putSerializable("share_type", type);
        return (LineShareFragment) Fragment.instantiate(activity, LineShareFragment.class.getName(), args);
    }

    @SuppressWarnings("unchecked")
    ShareCallback<ShareContent> callback() {
        // Throws ClassCastException if the host does not implement ShareCallback, and returns null
        // when the fragment is detached. That is why the callbacks check isAdded() before calling
        // it.
        return (ShareCallback<ShareContent>) getActivity();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // content and type are only set once the view is created, and both onClick and the
        // callbacks rely on them being set.
        content = (ShareContent) getArguments().getSerializable("share_content");
        type = (LineShareType) getArguments().getSerializable("share_type");
        View view = inflater.inflate(R.layout.fragment_line_share, container, false);
        friendList = (ListView) view.findViewById(R.id.line_share_friends);
        // Multiple choice mode is what lets getCheckedItemPositions in onClick report every ticked
        // row.
        friendList.setChoiceMode(ListView.CHOICE_MODE_MULTIPLE);
        sendButton = view.findViewById(R.id.line_share_send);
        sendButton.setOnClickListener(this);
        // The friend request starts on every view creation, with an empty list as its second
        // argument. Its reply reaches showFriends or onError through ShareFriendsCallback.
        ApiManager.getLineFriendStatus(content.getContentSeq(), new ArrayList<String>(), new ShareFriendsCallback(this));
        return view;
    }

    void showFriends(List<BaseLineFriendStatus.LineFriend> friends) {
        // The built-in row shows each friend through its toString. The list is never null here,
        // because ShareFriendsCallback passes an empty list in place of a null one.
        friendList.setAdapter(new ArrayAdapter<BaseLineFriendStatus.LineFriend>(getActivity(),
                android.R.layout.simple_list_item_multiple_choice, friends));
    }

    /**
     * An auth error goes to onAuthFailure, any other to onShareError with the step's error.
     */
    void onError(ErrorType errorType, LineErrorType lineErrorType) {
        // Only these three ErrorType values count as auth failures. Every other value, null
        // included, goes to onShareError.
        if (errorType == ErrorType.UNAUTHORIZED || errorType == ErrorType.REAUTHORIZE || errorType == ErrorType.AUTHORIZE_FAILED) {
            callback().onAuthFailure();
        } else {
            callback().onShareError(lineErrorType);
        }
    }

    @Override
    public void onClick(View view) {
        List<String> receivers = new ArrayList<String>();
        // Rows the user never touched report false from checked.get(i), just like unticked rows.
        // For example, with rows 0 and 2 ticked, receivers holds those two friends' mids in list
        // order.
        SparseBooleanArray checked = friendList.getCheckedItemPositions();
        for (int i = 0; i < friendList.getCount(); i++) {
            if (checked.get(i)) {
                receivers.add(((BaseLineFriendStatus.LineFriend) friendList.getItemAtPosition(i)).getMid());
            }
        }
        // no friend picked: nothing to send
        if (receivers.isEmpty()) {
            return;
        }
        // A null deco type is sent as type number 0. The link is always the wallpaper link for the
        // target seq, whatever the deco type.
        int decoType = content.getDecoType() == null ? 0 : content.getDecoType().getTypeNo();
        BaseMessageContent message = new BaseMessageContent(decoType, content.getTargetSeq(), null,
                ShareTarget.WALLPAPER.getLink(content.getTargetSeq()));
        // The button is disabled before the request, so a second tap cannot send twice. Only
        // ShareSendCallback.onError turns it back on.
        sendButton.setEnabled(false);
        // The share type is sent as its enum ordinal, so reordering LineShareType's constants
        // changes the number sent.
        ApiManager.sendMessage(receivers, type.ordinal(), message, new ShareSendCallback(this));
    }
}
