/*
 * Character and server details nested inside PayParams through setRoleInfo. Like PayParams, the
 * class has setters but no getters. dataType is an int code whose values are not defined here,
 * roleVip and roleLevel are ints, and roleBalance is a float.
 */
package com.zensavia.sdk.core.model.param;

public class RoleInfoParams {
    private int dataType;
    private String roleId;
    private int roleVip;
    private String roleName;
    private int roleLevel;
    private String rolePartyId, rolePartyName;
    private float roleBalance;
    private String serverId, serverName;

    public void setDataType(int dataType) { this.dataType = dataType; }

    public void setRoleId(String roleId) { this.roleId = roleId; }

    public void setRoleVip(int roleVip) { this.roleVip = roleVip; }

    public void setRoleName(String roleName) { this.roleName = roleName; }

    public void setRoleLevel(int roleLevel) { this.roleLevel = roleLevel; }

    public void setRolePartyId(String rolePartyId) { this.rolePartyId = rolePartyId; }

    public void setRolePartyName(String rolePartyName) { this.rolePartyName = rolePartyName; }

    public void setRoleBalance(float roleBalance) { this.roleBalance = roleBalance; }

    public void setServerId(String serverId) { this.serverId = serverId; }

    public void setServerName(String serverName) { this.serverName = serverName; }
}
