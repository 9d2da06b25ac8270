/*
 * Holds one purchase. SDKBase.pay fills it field by field, and platform pay code and createOrder
 * read it; nothing is validated.
 */
package com.yy.sdk.lib;

public class PayInfo {
    public int    gameId;         // 游戏ID

    public int    productId;      // 产品ID
    public String productName;    // 产品名称
    public int    way;

    public int cost;        //消费元宝  单位分

    public String userInfo;
    public String orderId;

    public String token;

    public String openid;

    public int    pid;

    public int count;

    public String nick;

    public String server; //服务器名

    public int    banance;
    public int    lv;
    public String party; // 门派/阵营
    public int    vipLv;

}
