/*
 * Response bean carrying one page of component items, a flag telling whether more pages follow,
 * and a class-naming string. Callers read the list and the flag through getters; hasMore has no
 * setter, so only same-package code or reflection-based population sets it.
 */
package com.peldatia.android.linedeco.bean.serverapi;

import java.util.List;

//
//component item list를 가져오는 response bean
//
public class BaseComponentItemList extends BaseResponse {

	private static final long serialVersionUID = -5223575187824723401L;
	
	List<BaseComponentItem> componentList;
	boolean hasMore;
	String classNaming;
	String message;
	
	public BaseComponentItemList() {};
	
	public List<BaseComponentItem> getComponentList() {
		return componentList;
	}
	
	public void setComponentList(List<BaseComponentItem> componentList) {
		this.componentList = componentList;
	}

	@Override
	public String getMessage() {
		return null;
	}
	
	public boolean hasMore() {
		return hasMore;
	}

	public String getClassNaming() {
		return classNaming;
	}
	public void setClassNaming(String classNaming) {
		this.classNaming = classNaming;
	}
}
