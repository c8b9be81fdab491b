/*
 * Carries an event's name, description, start and end timestamps, participant count and a nested
 * instance of the same type, on top of the fields of BaseResponse. Times are kept as epoch
 * milliseconds; setters take the raw long, and getters build a new Date from it on every call.
 */
package com.peldatia.android.linedeco.bean;

import com.peldatia.android.linedeco.bean.serverapi.BaseResponse;

import java.util.Date;

public class BaseLineShareEvent extends BaseResponse {
	private static final long serialVersionUID = 1957148935124578455L;

	String name; // 이벤트 이름
    String desc; // 이벤트 설명 
    long startDateTime; // 시작일 (new Date(startDateTime)으로 처리할것)
    long endDateTime; // 종료일 (new Date(endDateTime)으로 처리할것)
    int person; //(이벤트 참여인원)
    /**
     * Nested event of this same type, stored and returned by reference; it stays null until
     * setLineShare is called.
     */
    BaseLineShareEvent LineShare;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }
    
    /**
     * An unset timestamp stays 0, so this returns the epoch instant rather than null.
     */
    public Date getStartDateTime() {
        return new Date(startDateTime);
    }

    public void setStartDateTime(long startDateTime) {
        this.startDateTime = startDateTime;
    }
    
    public Date getEndDateTime() {
        return new Date(endDateTime);
    }

    public void setEndDateTime(long endDateTime) {
        this.endDateTime = endDateTime;
    }
    
    public int getPerson() {
        return person;
    }

    public void setPerson(int person) {
        this.person = person;
    }
    
    public BaseLineShareEvent getLineShare() {
        return LineShare;
    }

    public void setLineShare(BaseLineShareEvent LineShare) {
        this.LineShare = LineShare;
    }
    
}
