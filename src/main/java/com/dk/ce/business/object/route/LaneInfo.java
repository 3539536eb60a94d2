/*
 * Holds one route lane as a serializable bean: the lane id plus the ids and names of its origin
 * and destination areas. Every field is a plain string that starts as null and is set and read
 * directly, with no checks.
 */
package com.dk.ce.business.object.route;

import java.io.Serializable;

public class LaneInfo implements Serializable
{
    /**
     * Lane identifier, stored and returned exactly as passed to setLaneId.
     */
    private String laneId;
    private String destAreaName;
    private String destAreaId;
    private String originAreaId;
    private String originAreaName;
    /**
     * Fixed serialization version, so stored or transmitted copies still deserialize after
     * recompiles that leave the fields unchanged.
     */
    private static final long serialVersionUID = 971662309785168990L;

    public String getLaneId()
    {
        return laneId;
    }

    public void setLaneId(String laneId)
    {
        this.laneId = laneId;
    }

    public void setDestAreaName(String destAreaName)
    {
        this.destAreaName = destAreaName;
    }

    public String getDestAreaName()
    {
        return destAreaName;
    }

    public void setDestAreaId(String destAreaId)
    {
        this.destAreaId = destAreaId;
    }

    public String getDestAreaId()
    {
        return destAreaId;
    }

    public void setOriginAreaId(String originAreaId)
    {
        this.originAreaId = originAreaId;
    }

    public String getOriginAreaId()
    {
        return originAreaId;
    }

    public void setOriginAreaName(String originAreaName)
    {
        this.originAreaName = originAreaName;
    }

    public String getOriginAreaName()
    {
        return originAreaName;
    }
}
