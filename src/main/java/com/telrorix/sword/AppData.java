/*
 * Static holder for the values the game page needs from the platform SDK: app id, platform, logic
 * channel, device id, plus role and payment parameters parsed from JSON strings. init must run
 * with an activity before these fields hold real values. initRoleInfo should run before
 * initPayInfo, because the payment parameters take whatever roleInfo holds at that moment.
 */
package com.telrorix.sword;

import android.app.Activity;

import com.zensavia.sdk.ZensaVia;
import com.zensavia.sdk.core.model.param.PayParams;
import com.zensavia.sdk.core.model.param.RoleInfoParams;
import com.zensavia.sdk.core.model.result.UserInfo;
import com.zensavia.sdk.utils.DeviceUtils;
import com.zensavia.sdk.utils.SdkUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class AppData {
    /**
     * Package-wide mutable state, readable by any class in this package; empty strings until init
     * runs.
     */
    static String platform = "";
    static String channel = "";
    static String gameId = "";
    static String imei = "";

    static String gameUrl = "https://cdn.game.example/xdlh/index_dk.html";

    static String gamePath = "xdlh";
    static String interceptUrlDomain = "https://cdn.game.example";

    static UserInfo userInfo;
    static PayParams payInfo;
    static RoleInfoParams roleInfo;

    /**
     * Fills the id fields from manifest metadata, a fixed platform code, the SDK's logic channel
     * and the device id.
     */
    static void init(Activity activity) {
        // android平台id
        gameId = SdkUtils.getMetaDataValue(activity, "DK_APPID");
        // Keeps a placeholder id when the manifest has no DK_APPID value.
        if(gameId == null) gameId = "YOUR_DK_APPID";
        // android平台
        platform = "1001";
        // 逻辑渠道
        channel = String.valueOf(ZensaVia.getInstance().getLogicChannel());
        // android IMEI码
        imei = DeviceUtils.getDeviceId(activity);

    }

    /**
     * Each absent key gets a default, for example a missing roleLv gives level 1.
     */
    static void initRoleInfo(String jsonString) {
        try {
            JSONObject infoJSON = new JSONObject(jsonString);

            roleInfo = new RoleInfoParams();
            roleInfo.setDataType(infoJSON.has("type") ? infoJSON.getInt("type") : 0);
            roleInfo.setRoleId(infoJSON.has("roleId") ? infoJSON.getString("roleId") : "1");
            roleInfo.setRoleVip(infoJSON.has("roleVip") ? infoJSON.getInt("roleVip") : 0);
            roleInfo.setRoleName(infoJSON.has("roleName") ? infoJSON.getString("roleName") : "1");
            roleInfo.setRoleLevel(infoJSON.has("roleLv") ? infoJSON.getInt("roleLv") : 1);
            roleInfo.setRolePartyId(infoJSON.has("partyId") ? infoJSON.getString("partyId") : "");
            roleInfo.setRolePartyName(infoJSON.has("partyName") ? infoJSON.getString("partyName") : "");
            // The balance is read as text, then parsed. A number such as 12.5 works, but
            // non-numeric text throws NumberFormatException.
            roleInfo.setRoleBalance(infoJSON.has("balance") ?  Float.valueOf(infoJSON.getString("balance")) : 0);
            roleInfo.setServerId(infoJSON.has("serverId") ? infoJSON.getString("serverId") : "1");
            roleInfo.setServerName(infoJSON.has("serverName") ? infoJSON.getString("serverName") : "1服");

        } catch (JSONException | NumberFormatException e){
            // Any parse failure drops the previous role, so later payments carry a null role.
            roleInfo = null;
        }
    }

    /**
     * Parses payment fields the same way as the role, substituting defaults for missing keys; an
     * absent price becomes 1.
     */
    static void initPayInfo(String payInfoString) {
        try {
            JSONObject infoJSON = new JSONObject(payInfoString);

            payInfo = new PayParams();
            payInfo.setOrderId(infoJSON.has("orderId") ? infoJSON.getString("orderId") : "");
            payInfo.setPrice(infoJSON.has("price") ? Float.valueOf(infoJSON.getString("price")) : 1);
            payInfo.setCount(infoJSON.has("count") ? infoJSON.getInt("count") : 1);
            payInfo.setProductId(infoJSON.has("productId") ? infoJSON.getString("productId") : "1");
            payInfo.setProductName(infoJSON.has("productName") ? infoJSON.getString("productName") : "游戏币");
            payInfo.setProductDesc(infoJSON.has("productDesc") ? infoJSON.getString("productDesc") : "游戏中使用的货币");
            payInfo.setCurrencyName(infoJSON.has("currency") ? infoJSON.getString("currency") : "CNY");
            payInfo.setExchangeRate(infoJSON.has("exchangeRate") ? infoJSON.getInt("exchangeRate") : 10);
            payInfo.setExtension(infoJSON.has("extension") ? infoJSON.getString("extension") : "");
            // Links the role object as it stands now. This is null if initRoleInfo never ran or
            // failed.
            payInfo.setRoleInfo(roleInfo);

        } catch (JSONException | NumberFormatException e){
            payInfo = null;
        }
    }
}
