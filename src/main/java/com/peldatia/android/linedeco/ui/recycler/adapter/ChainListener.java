package com.peldatia.android.linedeco.ui.recycler.adapter;

/**
 * Holder 의 클릭을 상위 holder 가 받을 수 있도록 구성한다.
 */
public interface ChainListener {
    /**
     * Receives the clicked holder's chain, with the clicked entry first and the clicked view
     * attached to it.
     */
    void onChainClick(DecoList chain);
}
