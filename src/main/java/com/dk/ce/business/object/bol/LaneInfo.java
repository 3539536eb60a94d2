/*
 * Serializable bean for a transport lane: a lane id plus an origin and a destination, each kept as
 * an area id and an area name. The id and name on each side are set separately and never checked
 * against each other.
 */
package com.dk.ce.business.object.bol;

import java.io.Serializable;

/**
 * 运输线路
 */
public class LaneInfo implements Serializable{

    /**
     * The lowercase l makes this a long literal; serialized lanes stay readable only while the
     * value is unchanged.
     */
    private  static final long serialVersionUID = 971662309785168990l;
    private String originAreaId;        //起点
    private String originAreaName;
    private String destAreaName;        //目的地
    private String destAreaId;
    private String laneId;

    public String getLaneId() {
        return laneId;
    }

    public void setLaneId(String laneId) {
        this.laneId = laneId;
    }

    public void setDestAreaName(String destAreaName) {
        this.destAreaName = destAreaName;
    }

    public String getDestAreaName() {
        return destAreaName;
    }

    public void setDestAreaId(String destAreaId) {
        this.destAreaId = destAreaId;
    }

    public String getDestAreaId() {
        return destAreaId;
    }

    /**
     * 设置起点id
     * @param originAreaId 起点id
     */
    public void setOriginAreaId(String originAreaId){
        this.originAreaId = originAreaId;
    }

    /**
     * 获取起点id
     *
     * @return 起点id
     */
    public String getOriginAreaId(){
        return this.originAreaId;
    }
    
    /**
     * 设置originAreaName
     * @param originAreaName 起点的originAreaName
     */
    public void setOriginAreaName(String originAreaName){
        this.originAreaName = originAreaName;
    }

    /**
     * 获取起点的area名称
     *
     * @return 获取起点的area名称
     */
    public String getOriginAreaName(){
        return this.originAreaName;
    }
}
