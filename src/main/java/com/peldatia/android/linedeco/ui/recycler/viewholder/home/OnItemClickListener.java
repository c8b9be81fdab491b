/*
 * Callback for a click on one item, giving the clicked view, its cell and its position.
 */
package com.peldatia.android.linedeco.ui.recycler.viewholder.home;

import android.view.View;

import com.peldatia.android.linedeco.bean.serverapi.BaseCell;

/**
 * 클릭 이벤트 핸들러를 위한 인터페이스입니다.
 */
public interface OnItemClickListener {

    void onItemClick(View itemView, BaseCell item, int position);
}
