/*
 * Holds one rebate record as plain getter/setter state. All thirteen fields are Strings except
 * status, which is an int. Amounts such as money and ex_rebate are therefore kept as text, and any
 * arithmetic on them needs parsing first. The class is not Parcelable, and every String reads null
 * until set.
 */
package com.melrevan.update399.bean;

public class RebateBean {
    private String app_id;

    private String app_name;

    private String create_time;

    private String ex_rebate;

    private String gameaccount;

    private String icon;

    private String id;
    private String remark;

    private String info;

    private String money;

    /**
     * The only non-String field, so it reads 0 rather than null when never set.
     */
    private int status;

    private String rolename;

    private String serverinfo;

    public String getApp_id() {
        return app_id;
    }

    public String getApp_name() {
        return app_name;
    }

    public String getCreate_time() {
        return create_time;
    }

    public String getEx_rebate() {
        return ex_rebate;
    }

    public String getGameaccount() {
        return gameaccount;
    }

    public String getIcon() {
        return icon;
    }

    public String getId() {
        return id;
    }

    public String getInfo() {
        return info;
    }

    public String getMoney() {
        return money;
    }

    public String getRemark() {
        return remark;
    }

    public String getRolename() {
        return rolename;
    }

    public String getServerinfo() {
        return serverinfo;
    }

    public int getStatus() {
        return status;
    }

    public void setApp_id(String app_id) {
        this.app_id = app_id;
    }

    public void setApp_name(String app_name) {
        this.app_name = app_name;
    }

    public void setCreate_time(String create_time) {
        this.create_time = create_time;
    }

    public void setEx_rebate(String ex_rebate) {
        this.ex_rebate = ex_rebate;
    }

    public void setGameaccount(String gameaccount) {
        this.gameaccount = gameaccount;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setInfo(String info) {
        this.info = info;
    }

    public void setMoney(String money) {
        this.money = money;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public void setRolename(String rolename) {
        this.rolename = rolename;
    }

    public void setServerinfo(String serverinfo) {
        this.serverinfo = serverinfo;
    }

    public void setStatus(int status) {
        this.status = status;
    }
}
