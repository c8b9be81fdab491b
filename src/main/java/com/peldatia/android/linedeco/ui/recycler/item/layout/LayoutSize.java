package com.peldatia.android.linedeco.ui.recycler.item.layout;

/**
 * 가장 큰 span 을 차지하는 가로 폭 사용 (Fill) or 아이템의 크기 만큼의 가로 폭 사용 (Wrap)
 */
public enum LayoutSize { Fill, Wrap }
